package com.example.feng.mybabyonline.ui.user;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.TestSupport;
import com.example.feng.mybabyonline.ui.home.HomeActivity;
import com.example.stubserver.StubTables;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MailJobsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /** Job 45: the inbox holds the class teachers' letters; opening one marks it read, deleting asks first. */
    @Test
    public void readAndDeleteInboxMessages() throws Exception {
        HomeActivity home = TestSupport.parentWithBabyInClass("13800000451");
        for (int i = 0; i < 23; i++) {
            JsonObject letter = new JsonObject();
            letter.addProperty("gradeId", 11);
            letter.addProperty("sendUserId", 103);
            letter.addProperty("sendUserName", "张老师");
            letter.addProperty("name", "旧通知" + i);
            letter.addProperty("createTime", 1700000000000L + i);
            StubTables.table("classMails").add(letter);
        }
        MessageControlActivity mailbox = openMailbox(home);
        MessageReceiveBoxFragment receiveBox = (MessageReceiveBoxFragment) fragment(mailbox, MessageReceiveBoxFragment.class);
        View inbox = receiveBox.getView();
        // 20 a page: the rest comes when the list is scrolled to its end.
        assertEquals(20, receiveBox.adapter.getData().size());
        first(inbox, RecyclerView.class).scrollBy(0, 100000);
        TestSupport.idle();
        assertEquals(25, receiveBox.adapter.getData().size());
        first(inbox, RecyclerView.class).scrollToPosition(0);
        assertEquals(list("本周的手工作业", "欢迎来到小一班", "旧通知22"), texts(inbox, R.id.name_tv).subList(0, 3));
        assertEquals(list("发件人：李老师", "发件人：王老师"), texts(inbox, R.id.person_tv).subList(0, 2));

        click(row(inbox, 0));
        TestSupport.idle();
        Activity show = TestSupport.next(mailbox);
        assertEquals(MessageShowActivity.class, show.getClass());
        assertEquals("李老师", ((TextView) show.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(list("请和宝宝一起用树叶做一幅贴画，周五带来。"), texts(show.findViewById(R.id.frefresh_layout), R.id.content_tv));
        assertEquals(View.VISIBLE, show.findViewById(R.id.bottom_bar).getVisibility());
        assertEquals(1, inboxRow("本周的手工作业").get("isRead").getAsInt());

        // Cancelling the question keeps the message; confirming deletes it here and on the server.
        row(inbox, 1).findViewById(R.id.delete_btn).performClick();
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您确定要删除？"));
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消"));
        TestSupport.idle();
        assertEquals(25, receiveBox.adapter.getData().size());
        row(inbox, 1).findViewById(R.id.delete_btn).performClick();
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        TestSupport.idle();
        assertEquals(list("本周的手工作业", "旧通知22"), texts(inbox, R.id.name_tv).subList(0, 2));
        assertEquals(24, receiveBox.adapter.getData().size());
        assertNull(inboxRow("欢迎来到小一班"));
    }

    /**
     * Job 46: a new message to the teachers picked in the address book, and a reply to a letter;
     * both reach the teachers, and the sent box shows them.
     */
    @Test
    public void sendNewMessageAndReply() throws Exception {
        HomeActivity home = TestSupport.parentWithBabyInClass("13800000461");
        MessageControlActivity mailbox = openMailbox(home);
        mailbox.findViewById(R.id.send_btn).performClick();
        Activity send = TestSupport.next(mailbox);
        send.findViewById(R.id.send_btn).performClick();
        TestSupport.idle();
        assertTrue(shows(send, "请填写标题"));
        ((EditText) send.findViewById(R.id.title_edit)).setText("请假");
        send.findViewById(R.id.send_btn).performClick();
        TestSupport.idle();
        assertTrue(shows(send, "请填写内容"));
        ((EditText) send.findViewById(R.id.content_edit)).setText("明天宝宝发烧请假一天。");
        assertEquals("189", ((TextView) send.findViewById(R.id.content_number_edit)).getText().toString());
        send.findViewById(R.id.send_btn).performClick();
        TestSupport.idle();
        assertTrue(shows(send, "请选择收件人"));

        // The address book: picking nobody is refused, "select all" takes both class teachers.
        send.findViewById(R.id.select_btn).performClick();
        Activity book = TestSupport.next(send);
        View teachers = book.findViewById(R.id.frefresh_layout);
        assertEquals(list("王老师", "李老师"), texts(teachers, R.id.name_tv));
        book.findViewById(R.id.select_btn).performClick();
        TestSupport.idle();
        book.findViewById(R.id.submit_btn).performClick();
        TestSupport.idle();
        assertTrue(shows(book, "您没有选择收件人"));
        book.findViewById(R.id.select_all_btn).performClick();
        TestSupport.idle();
        book.findViewById(R.id.submit_btn).performClick();
        TestSupport.idle();
        assertTrue(book.isFinishing());
        assertEquals("王老师,李老师", ((TextView) send.findViewById(R.id.person_tv)).getText().toString());
        send.findViewById(R.id.send_btn).performClick();
        TestSupport.idle();
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertTrue(send.isFinishing());
        assertEquals(list("101", "102"), teacherInboxes("请假"));

        // A reply goes to the letter's sender, with no address book.
        View inbox = fragment(mailbox, MessageReceiveBoxFragment.class).getView();
        click(row(inbox, 0));
        TestSupport.idle();
        Activity show = TestSupport.next(mailbox);
        show.findViewById(R.id.reply_tv).performClick();
        Activity reply = TestSupport.next(show);
        assertEquals("李老师", ((TextView) reply.findViewById(R.id.person_tv)).getText().toString());
        assertEquals(View.GONE, reply.findViewById(R.id.select_btn).getVisibility());
        ((EditText) reply.findViewById(R.id.title_edit)).setText("回复：手工作业");
        ((EditText) reply.findViewById(R.id.content_edit)).setText("收到，周五带来。");
        reply.findViewById(R.id.send_btn).performClick();
        TestSupport.idle();
        assertEquals(list("102"), teacherInboxes("回复：手工作业"));

        View sentBox = fragment(openMailbox(home), MessageSendBoxFragment.class).getView();
        assertEquals(list("回复：手工作业", "请假"), texts(sentBox, R.id.name_tv));
        assertEquals(list("收件人：李老师", "收件人：王老师,李老师"), texts(sentBox, R.id.person_tv));
    }

    // ------------------------------------------------------------------ helpers

    public static MessageControlActivity openMailbox(HomeActivity home) {
        click(find(laidOut(fragment(home, UserFragment.class).getView()), "我的邮件"));
        return (MessageControlActivity) TestSupport.next(home);
    }

    /** The teachers whose inbox on the server holds a message with this title. */
    static List<String> teacherInboxes(String name) {
        List<String> teachers = new ArrayList<>();
        for (JsonObject row : StubTables.table("mailboxes")) {
            if (name.equals(row.get("name").getAsString()) && row.get("ownerType").getAsInt() == 1) {
                teachers.add(row.get("ownerId").getAsString());
            }
        }
        return teachers;
    }

    static JsonObject inboxRow(String name) {
        for (JsonObject row : StubTables.table("mailboxes")) {
            if (name.equals(row.get("name").getAsString()) && row.get("ownerType").getAsInt() == 0) {
                return row;
            }
        }
        return null;
    }

    public static Fragment fragment(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    public static View row(View root, int position) {
        return laidOut(root).getLayoutManager().findViewByPosition(position);
    }

    /** The first list under root, laid out tall enough to hold the rows a test looks at. */
    public static RecyclerView laidOut(View root) {
        RecyclerView list = first(root, RecyclerView.class);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The texts of the views with this id in the list's rows, in order. */
    public static List<String> texts(View root, int id) {
        RecyclerView list = laidOut(root);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    public static <T> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Whether the screen shows this text, waiting up to 3 s: a snackbar waits until the one before
     * it has gone.
     */
    public static boolean shows(Activity activity, String text) {
        for (int second = 0; find(activity.getWindow().getDecorView(), text) == null; second++) {
            if (second == 3) {
                return false;
            }
            TestSupport.later(1);
        }
        return true;
    }

    /** The view showing this text, or null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view, or the nearest parent that takes clicks. */
    public static void click(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    public static List<String> list(String... items) {
        List<String> list = new ArrayList<>();
        for (String item : items) {
            list.add(item);
        }
        return list;
    }
}
