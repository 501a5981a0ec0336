/*
 * Robolectric tests that drive the class live-video screens and the order screen against the stub
 * server, whose port is kept so a test can post a payment notification to it directly. How long
 * the package runs is set by writing endTime on the parent's stub row, and expected dates come
 * from date(), which reads the current clock. One test assigns WXAPIFactory.weChat a lambda that
 * captures pay requests; tearDown clears it. The tests post code 27 on the RxBus and then check
 * the toast, the end date and the order records.
 */
package com.example.feng.mybabyonline.ui.videoground;

import android.app.Activity;
import android.widget.ListView;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.TestSupport;
import com.example.feng.mybabyonline.support.rxbus.RxBus;
import com.example.feng.mybabyonline.ui.classes.ClassVideoFragment;
import com.example.feng.mybabyonline.ui.classes.VideoPlayActivity;
import com.example.feng.mybabyonline.ui.home.HomeActivity;
import com.example.feng.mybabyonline.ui.user.UserFragment;
import com.example.stubserver.StubTables;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.videolan.vlc.VlcVideoView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.example.feng.mybabyonline.TestSupport.click;
import static com.example.feng.mybabyonline.TestSupport.find;
import static com.example.feng.mybabyonline.TestSupport.text;
import static com.example.feng.mybabyonline.ui.videoground.VideoJobsTest.fragments;
import static com.example.feng.mybabyonline.ui.videoground.VideoJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The class live video and the live-video package: buy, renew, past orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    /**
     * The port returned by startServer, needed to build the wxPayNotify URL.
     */
    private int port;

    @Before
    public void setUp() throws Exception {
        port = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Cleared before the server stops, so a capturing lambda set by one test is not seen by
        // the next.
        WXAPIFactory.weChat = null;
        TestSupport.stopServer();
    }

    /**
     * Builds the end-date text as shown on the order screen; date(30) is the prefix followed by
     * the yyyy-MM-dd of now plus 30 × 86,400,000 ms.
     */
    private static String date(long daysFromNow) {
        return "到期时间:" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + daysFromNow * DAY));
    }

    /** Home's centre button: the class live video of the default baby's class. */
    private static Activity classVideo(HomeActivity home) {
        home.findViewById(R.id.tab_look_baby).performClick();
        return TestSupport.next(home);
    }

    /**
     * Takes the first UserFragment anywhere in the home's fragment tree, taps the entry whose text
     * is 会员中心 and returns the activity it starts.
     */
    private static Activity orders(HomeActivity home) {
        UserFragment user = fragments(home.getSupportFragmentManager(), UserFragment.class).get(0);
        click(find(user.getView(), "会员中心"));
        return TestSupport.next(home);
    }

    @Test
    @Config(qualifiers = "h1500dp")
    public void watchClassLiveVideo() throws Exception {
        TestSupport.parentWithBabyInClass("13700000017");
        // endTime is set one day ahead before logging in again, so the package is running from
        // that login on.
        StubTables.find("parents", "phone", "13700000017").addProperty("endTime", System.currentTimeMillis() + DAY);
        HomeActivity home = VideoJobsTest.loginAgain("13700000017");
        Activity proxy = classVideo(home);
        List<String> cameras = texts(fragments(((android.support.v4.app.FragmentActivity) proxy).getSupportFragmentManager(),
                ClassVideoFragment.class).get(0).getView());
        assertTrue(cameras.toString(), cameras.contains("小一班教室") && cameras.contains("小一班操场"));
        // Three cameras refuse to play, each with its own toast: offline, not switched on, and
        // outside its opening hours.
        click(find(proxy.getWindow().getDecorView(), "小一班午睡室"));
        assertEquals("设备不在线", ShadowToast.getTextOfLatestToast());
        click(find(proxy.getWindow().getDecorView(), "小一班食堂"));
        assertEquals("设备未开启", ShadowToast.getTextOfLatestToast());
        click(find(proxy.getWindow().getDecorView(), "小一班活动室"));
        assertEquals("不在开放时间段", ShadowToast.getTextOfLatestToast());

        // Open all day: the live player, with the class's cameras beside it; another one plays on tap.
        click(find(proxy.getWindow().getDecorView(), "小一班操场"));
        VideoPlayActivity player = (VideoPlayActivity) TestSupport.next(proxy);
        assertEquals("小一班操场", text(player, R.id.title_tv));
        VlcVideoView vlc = (VlcVideoView) player.findViewById(R.id.player);
        assertTrue(vlc.isPlaying());
        click(find(player.findViewById(R.id.frefresh_layout), "小一班教室"));
        assertEquals("小一班教室", text(player, R.id.title_tv));
        assertTrue(vlc.isPlaying());
        player.finish();

        // The package ends while a camera is opened: VIDEO_IS_OPEN ends the play.
        click(find(proxy.getWindow().getDecorView(), "小一班教室"));
        // endTime is moved to a day ago after the tap but before the player is fetched, so the
        // package check happens while the camera is opening.
        StubTables.find("parents", "phone", "13700000017").addProperty("endTime", System.currentTimeMillis() - DAY);
        player = (VideoPlayActivity) TestSupport.next(proxy);
        assertEquals("播放已经结束", ShadowToast.getTextOfLatestToast());
        assertEquals("播放结束", text(player, R.id.info));

        // At the next login the package is over: the list gives way to the renew panel, which leads to the orders.
        home = VideoJobsTest.loginAgain("13700000017");
        proxy = classVideo(home);
        assertEquals("爱看宝宝班级直播功能试用已经到期", text(proxy, R.id.tv_hint_overdue));
        proxy.findViewById(R.id.btn_renewals).performClick();
        assertEquals(OrderTypeAvtivity.class, TestSupport.next(proxy).getClass());
    }

    @Test
    public void buyPackageStaysUnpaidUntilWeChatReportsIt() throws Exception {
        HomeActivity home = TestSupport.parentWithBabyInClass("13700000043");
        Activity orders = orders(home);
        assertEquals("家长0043", text(orders, R.id.tv_parent_name));
        // A new parent's package ends today, shown as date(0).
        assertEquals(date(0), text(orders, R.id.tv_overdue_date));
        ListView types = orders.findViewById(R.id.lv_order_type);
        assertEquals(2, types.getCount());

        // Nothing chosen: nothing is bought. Chosen, without WeChat: the order stays unpaid.
        orders.findViewById(R.id.tv_confirm_order).performClick();
        TestSupport.idle();
        assertEquals(0, StubTables.table("orders").size());
        // Picking the first of the two package types sets the total to ￥30.0.
        types.performItemClick(types.getChildAt(0), 0, 0);
        assertEquals("总价￥30.0", text(orders, R.id.tv_order_total));
        orders.findViewById(R.id.tv_confirm_order).performClick();
        TestSupport.idle();
        // With no WeChat entry point set, confirming still creates the order, with payStatus
        // notPay.
        assertEquals("notPay", StubTables.table("orders").get(0).get("payStatus").getAsString());

        // WeChat (the test) gets the request; not paid yet, then paid: the package runs 30 days longer.
        List<PayReq> sent = new ArrayList<>();
        // The lambda records each request the app sends, so the test can read its prepayId.
        WXAPIFactory.weChat = req -> sent.add((PayReq) req);
        orders.findViewById(R.id.tv_confirm_order).performClick();
        TestSupport.idle();
        assertEquals(1, sent.size());
        // Before the notification, code 27 shows 未支付 and leaves the end date and the order records
        // unchanged.
        RxBus.getDefault().postWithCode(27, "");
        TestSupport.idle();
        assertEquals("未支付", ShadowToast.getTextOfLatestToast());
        assertEquals(date(0), text(orders, R.id.tv_overdue_date));
        assertEquals(0, ((ListView) orders.findViewById(R.id.lv_order_record)).getCount());

        // Posts the captured prepayid to the stub server's notify endpoint as a form, the way a
        // payment report would arrive; the response is closed at once.
        new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:" + port + "/macs_kindy/api/order/wxPayNotify")
                .post(new FormBody.Builder().add("prepayid", sent.get(0).prepayId).build()).build()).execute().close();
        RxBus.getDefault().postWithCode(27, "");
        TestSupport.idle();
        // After the notification the same post moves the end date 30 days on and shows one order
        // record.
        assertEquals(date(30), text(orders, R.id.tv_overdue_date));
        assertEquals(1, ((ListView) orders.findViewById(R.id.lv_order_record)).getCount());
    }

    @Test
    public void couponsPayAllThenPastOrdersAndDelete() throws Exception {
        HomeActivity home = TestSupport.parentWithBabyInClass("13700000443");
        Activity orders = orders(home);
        assertEquals("5张", text(orders, R.id.tv_cash_coupon_count));
        ListView types = orders.findViewById(R.id.lv_order_type);
        types.performItemClick(types.getChildAt(0), 0, 0);
        // This parent's coupons bring the first type's price down to ￥0.0, so confirming pays at
        // once with no WeChat request.
        assertEquals("总价￥0.0", text(orders, R.id.tv_order_total));
        orders.findViewById(R.id.tv_confirm_order).performClick();
        TestSupport.idle();
        assertEquals("支付成功,您的套餐时间增加了", ShadowToast.getTextOfLatestToast());
        // The coupon count falls from 5 to 2: three coupons were spent on this order.
        assertEquals("2张", text(orders, R.id.tv_cash_coupon_count));
        assertEquals(date(30), text(orders, R.id.tv_overdue_date));

        ListView records = orders.findViewById(R.id.lv_order_record);
        List<String> shown = texts(records);
        assertTrue(shown.toString(), shown.contains("月度套餐") && shown.contains("班级直播30天"));
        // Deleting the only record removes it from the screen and the order from the stub server.
        records.getChildAt(0).findViewById(R.id.delete_btn).performClick();
        TestSupport.idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, records.getCount());
        assertEquals(0, StubTables.table("orders").size());
    }
}
