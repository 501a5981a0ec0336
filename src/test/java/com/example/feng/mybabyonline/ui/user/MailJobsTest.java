/*
 * Robolectric tests of a parent's mailbox: the inbox with paging, reading and deleting letters,
 * and sending a new message or a reply. Each test reaches the mailbox from the me page through
 * openMailbox and checks the screens against the stub server. Server-side effects are read
 * directly from the "mailboxes" stub table: teacherInboxes collects the owners of rows with
 * ownerType 1, inboxRow returns the row with ownerType 0.
 */
package com.example.feng.mybabyonline.ui.user;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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

import static com.example.feng.mybabyonline.TestSupport.click;
import static com.example.feng.mybabyonline.TestSupport.find;
import static com.example.feng.mybabyonline.TestSupport.first;
import static com.example.feng.mybabyonline.TestSupport.fragment;
import static com.example.feng.mybabyonline.TestSupport.list;
import static com.example.feng.mybabyonline.TestSupport.openMe;
import static com.example.feng.mybabyonline.TestSupport.row;
import static com.example.feng.mybabyonline.TestSupport.shows;
import static com.example.feng.mybabyonline.TestSupport.text;
import static com.example.feng.mybabyonline.TestSupport.texts;
import static com.example.feng.mybabyonline.TestSupport.type;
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

    /** The inbox holds the class teachers' letters; opening one marks it read, deleting asks first. */
    @Test
    public void readAndDeleteInboxMessages() throws Exception {
        HomeActivity home = TestSupport.parentWithBabyInClass("13800000451");
        // The 23 letters go to class 11 with createTime rising by 1 ms each, so 旧通知22 is the
        // newest of them and follows the two letters the server already holds.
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
        MessageReceiveBoxFragment receiveBox = fragment(mailbox, MessageReceiveBoxFragment.class);
        View inbox = receiveBox.getView();
        // 20 a page: the rest comes when the list is scrolled to its end.
        assertEquals(20, receiveBox.adapter.getData().size());
        first(inbox, RecyclerView.class).scrollBy(0, 100000);
        TestSupport.idle();
        // 25 letters are 23 added here plus 2 already on the server; with 20 a page, scrolling to
        // the end fetches the last 5.
        assertEquals(25, receiveBox.adapter.getData().size());
        // Scrolling back to the top lays the first rows out again, so row() and texts() see the
        // newest letters.
        first(inbox, RecyclerView.class).scrollToPosition(0);
        assertEquals(list("本周的手工作业", "欢迎来到小一班", "旧通知22"), texts(inbox, R.id.name_tv).subList(0, 3));
        assertEquals(list("发件人：李老师", "发件人：王老师"), texts(inbox, R.id.person_tv).subList(0, 2));

        click(row(inbox, 0));
        Activity show = TestSupport.next(mailbox);
        assertEquals(MessageShowActivity.class, show.getClass());
        assertEquals("李老师", text(show, R.id.title_tv));
        assertEquals(list("请和宝宝一起用树叶做一幅贴画，周五带来。"), texts(show.findViewById(R.id.frefresh_layout), R.id.content_tv));
        assertEquals(View.VISIBLE, show.findViewById(R.id.bottom_bar).getVisibility());
        // Opening the letter sets isRead to 1 in the parent's copy on the server, the row with
        // ownerType 0.
        assertEquals(1, inboxRow("本周的手工作业").get("isRead").getAsInt());

        // Cancelling the question keeps the message; confirming deletes it here and on the server.
        row(inbox, 1).findViewById(R.id.delete_btn).performClick();
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您确定要删除？"));
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消"));
        assertEquals(25, receiveBox.adapter.getData().size());
        row(inbox, 1).findViewById(R.id.delete_btn).performClick();
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // Row 1 was 欢迎来到小一班, so after the delete the letter that was third moves up and the count
        // drops from 25 to 24.
        assertEquals(list("本周的手工作业", "旧通知22"), texts(inbox, R.id.name_tv).subList(0, 2));
        assertEquals(24, receiveBox.adapter.getData().size());
        assertNull(inboxRow("欢迎来到小一班"));
    }

    /**
     * A new message to the teachers picked in the address book, and a reply to a letter;
     * both reach the teachers, and the sent box shows them.
     */
    @Test
    public void sendNewMessageAndReply() throws Exception {
        HomeActivity home = TestSupport.parentWithBabyInClass("13800000461");
        MessageControlActivity mailbox = openMailbox(home);
        mailbox.findViewById(R.id.send_btn).performClick();
        Activity send = TestSupport.next(mailbox);
        // The send screen checks its fields in a fixed order: title, then content, then
        // recipients; each press here shows the next message.
        send.findViewById(R.id.send_btn).performClick();
        TestSupport.idle();
        assertTrue(shows(send, "请填写标题"));
        type(send, R.id.title_edit, "请假");
        send.findViewById(R.id.send_btn).performClick();
        TestSupport.idle();
        assertTrue(shows(send, "请填写内容"));
        type(send, R.id.content_edit, "明天宝宝发烧请假一天。");
        // After 11 characters of content the counter field shows 189.
        assertEquals("189", text(send, R.id.content_number_edit));
        send.findViewById(R.id.send_btn).performClick();
        TestSupport.idle();
        assertTrue(shows(send, "请选择收件人"));

        // The address book: picking nobody is refused, "select all" takes both class teachers.
        send.findViewById(R.id.select_btn).performClick();
        Activity book = TestSupport.next(send);
        View teachers = book.findViewById(R.id.frefresh_layout);
        assertEquals(list("王老师", "李老师"), texts(teachers, R.id.name_tv));
        // Pressing select_btn and then submitting leaves nobody picked, which the address book
        // refuses.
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
        // The picked teachers are joined with commas in list order.
        assertEquals("王老师,李老师", text(send, R.id.person_tv));
        send.findViewById(R.id.send_btn).performClick();
        TestSupport.idle();
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertTrue(send.isFinishing());
        // Both class teachers get a copy on the server, one row each with ownerType 1.
        assertEquals(list("101", "102"), teacherInboxes("请假"));

        // A reply goes to the letter's sender, with no address book.
        View inbox = fragment(mailbox, MessageReceiveBoxFragment.class).getView();
        click(row(inbox, 0));
        Activity show = TestSupport.next(mailbox);
        show.findViewById(R.id.reply_tv).performClick();
        Activity reply = TestSupport.next(show);
        // The reply's recipient is the sender of the opened letter, so only that teacher's inbox
        // gets it.
        assertEquals("李老师", text(reply, R.id.person_tv));
        assertEquals(View.GONE, reply.findViewById(R.id.select_btn).getVisibility());
        type(reply, R.id.title_edit, "回复：手工作业");
        type(reply, R.id.content_edit, "收到，周五带来。");
        reply.findViewById(R.id.send_btn).performClick();
        TestSupport.idle();
        assertEquals(list("102"), teacherInboxes("回复：手工作业"));

        // A reopened mailbox shows the sent box newest first: the reply, then the leave request.
        View sentBox = fragment(openMailbox(home), MessageSendBoxFragment.class).getView();
        assertEquals(list("回复：手工作业", "请假"), texts(sentBox, R.id.name_tv));
        assertEquals(list("收件人：李老师", "收件人：王老师,李老师"), texts(sentBox, R.id.person_tv));
    }

    // ------------------------------------------------------------------ helpers

    static MessageControlActivity openMailbox(HomeActivity home) {
        // The "我的邮件" entry of the me page must start MessageControlActivity, or this cast fails.
        return (MessageControlActivity) openMe(home, "我的邮件");
    }

    /** The teachers whose inbox on the server holds a message with this title. */
    static List<String> teacherInboxes(String name) {
        // Every row in "mailboxes" must have name and ownerType, since Gson returns null for a
        // missing member and the calls on it would then fail.
        List<String> teachers = new ArrayList<>();
        for (JsonObject row : StubTables.table("mailboxes")) {
            if (name.equals(row.get("name").getAsString()) && row.get("ownerType").getAsInt() == 1) {
                teachers.add(row.get("ownerId").getAsString());
            }
        }
        return teachers;
    }

    /**
     * Returns the first row with this title and ownerType 0, or null when none is left, which is
     * how a deletion is checked.
     */
    static JsonObject inboxRow(String name) {
        for (JsonObject row : StubTables.table("mailboxes")) {
            if (name.equals(row.get("name").getAsString()) && row.get("ownerType").getAsInt() == 0) {
                return row;
            }
        }
        return null;
    }
}
