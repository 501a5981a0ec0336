/*
 * Hosts the main screen: a view pager of four fragments driven by a bottom alpha indicator, plus a
 * separate look-baby tab. onCreate starts the update check and turns push on; initData, which
 * onNewIntent also reruns, builds the fragment list, adapter and page listener and subscribes to
 * RxBus code 23 for the activity's lifetime. The look-baby tab's selected state is toggled on
 * click, read by the page listener to post code 22, and cleared by code 23. Back presses go
 * through a two-press exit guarded by a static flag and a timer.
 */
package com.example.feng.mybabyonline.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nekocode.rxlifecycle.compact.RxLifecycleCompact;

import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.bean.BabyInfo;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.support.rxbus.RxBus;
import com.example.feng.mybabyonline.support.update.MyCPCheckUpdateCallback;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.ui.record.RecordFragment;
import com.example.feng.mybabyonline.ui.user.UserFragment;
import com.example.feng.mybabyonline.ui.videoground.VideoGroundPageFragment;
import com.example.uilibrary.viewpager.AlphaIndicator;
import com.example.uilibrary.viewpager.AlphaViewCopy;
import com.example.uilibrary.viewpager.MyViewPager;
import com.igexin.sdk.PushManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity  {
    @BindView(R.id.viewPager)
    MyViewPager viewPager;
    /**
     * List order fixes the page positions: 0 kindergarten, 1 record, 2 video ground, 3 user.
     */
    List<Fragment> fragmentList;
    @BindView(R.id.tab_look_baby)
    AlphaViewCopy tabLookBaby;
    @BindView(R.id.alphaIndicator)
    AlphaIndicator alphaIndicator;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    /**
     * Last selected page, 0 at start; it survives initData reruns, so the indicator re-highlights
     * the same tab after onNewIntent.
     */
    int curItem;
    /**
     * Static, so the pending-exit state is shared by all instances and is cleared from the timer's
     * thread.
     */
    private static boolean isExit = false;
    /**
     * Compared with pager positions in onPageSelected; fragmentList holds RecordFragment at this
     * position.
     */
    public static final int VIDEO_PAGE_INDEX = 1;

    enum HomeType {
        RECORD, CLASS, VIDEO_GROUND, USER;

        /**
         * Maps each constant to a fixed index, RECORD 0 through USER 3.
         */
        public static int getPosition(HomeType type) {
            switch (type) {
                case RECORD:
                    return 0;
                case CLASS:
                    return 1;
                case VIDEO_GROUND:
                    return 2;
                case USER:
                    return 3;
            }
            // Every constant has a case; this return exists because Java does not treat an enum
            // switch as exhaustive.
            return -1;
        }
    }

    /**
     * Builds a JSON body with the saved user's id, user type 1, phone type "2" and the push client
     * id, then posts it; only success is logged, and a JSON build error is printed and dropped.
     */
    private void saveClientId(String clientid) {
        try {
            User user = PreferencesUtil.getUser();
            JSONObject js = new JSONObject();
            js.put("requestCode", "SAVE_CLIENT_ID");
            js.put("userId", user.getId());
            js.put("userType", 1);
            js.put("phoneType", "2");
            js.put("clientId", clientid);
            (OkGo.<String>post().upJson(js))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Log.i("TTT", "clientid上传成功");
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Errors from the update SDK or the push manager are logged rather than thrown, so the
        // home screen still opens.
        try {
            /******************************百度自动更新******************************************/
            BDAutoUpdateSDK.cpUpdateCheck(this,new MyCPCheckUpdateCallback(this));

            ///////////////// 开启推送////////////////
            boolean pushTurnedOn = PushManager.getInstance().isPushTurnedOn(this);
            // Push is turned on only if it is currently off.
            if (!pushTurnedOn){
                PushManager.getInstance().turnOnPush(this);
            }
            Log.e("isPushTurnedOn", "isPushTurnedOn:  "+PushManager.getInstance().isPushTurnedOn(this));

        }catch (Exception e){
            Log.e("111", "onCreate: HomeActivity异常："+e );
        }


    }




    User user;
    @OnClick(R.id.tab_look_baby)
    public void onViewClicked() {
        user = PreferencesUtil.getUser();
        if (user!=null){
            Log.e("111", "HomeActivityonViewClicked:user: "+user);
        }else {
            Log.e("111", "HomeActivityonViewClicked:user是空空如也" );
        }
        // Users whose school type is 1 get no response from this tab at all.
        if(user!=null&&user.getSchoolType()==1){
            return;
        }
        // The selection flips before the baby checks, so it changes even when one of the toasts
        // below is shown.
        tabLookBaby.setSelected(!tabLookBaby.isSelected());
        tabLookBaby.setIconAlpha(tabLookBaby.isSelected() ? 1.0f : 0.0f);

        PreferencesUtil mPreferencesUtil = new PreferencesUtil(this);
        BabyInfo baby = mPreferencesUtil.getDefaultBaby();
        if (baby == null) {
            showShortToast("请先添加宝宝");
            return;
        }
        // Only a baby with isOpen 1 opens ProxyActivity, at index 1 with the matching kindergarten
        // title; any other value shows the not-enrolled toast.
        if (baby.getIsOpen() == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("index", 1);
            bundle.putString("title", KindergartenFragment.titles[1]);
            openActivity(ProxyActivity.class, bundle);
        } else {
            showShortToast("宝宝还未入园");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Rebuilds everything: new fragments and adapter, plus another page listener and another
        // code 23 subscription.
        initData();
    }

    @Override
    protected int setRootViewId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initData() {
        fragmentList = new ArrayList<>();
        fragmentList.add(new KindergartenFragment());
        fragmentList.add(new RecordFragment());
        fragmentList.add(new VideoGroundPageFragment());
        fragmentList.add(new UserFragment());
        viewPager.setAdapter(new ContentAdapter(getSupportFragmentManager()));
        // A limit of 4 is at least the three neighbours of any page, so all four fragments stay
        // alive while swiping.
        viewPager.setOffscreenPageLimit(4);
        alphaIndicator.setViewPager(viewPager);
        alphaIndicator.resetState();
        // curItem must be below the tab count, 4, or this lookup fails.
        alphaIndicator.getAlphaViews().get(curItem).setIconAlpha(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                curItem = position;
                // Example: swiping to position 1 while the look-baby tab is selected posts code
                // 22; with the tab unselected nothing is posted.
                if (position == VIDEO_PAGE_INDEX && tabLookBaby.isSelected())
                    RxBus.getDefault().postWithCode(22, "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The RxLifecycleCompact binding ties the subscription to this activity; each code 23
        // event deselects the tab and hides its icon.
        RxBus.getDefault().toObservableWithCode(23, String.class)
                .compose(RxLifecycleCompact.bind(this).withObservable())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String s) throws Exception {
                        tabLookBaby.setSelected(false);
                        tabLookBaby.setIconAlpha(tabLookBaby.isSelected() ? 1.0f : 0.0f);
                    }
                });
    }

    @Override
    protected void setupInjector() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key counts toward exiting; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitByTwoClick();
            // super is skipped for the back key so the default back handling does not run
            // alongside the two-press exit.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * First press sets isExit and shows a toast, and a timer clears the flag after 2000 ms; a
     * press at 1.5 s finishes the activity, while one at 2.5 s just starts a new window.
     */
    private void exitByTwoClick() {
        Timer tExit = null;
        if (isExit == false) {
            isExit = true; // 准备退出
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 2秒内没有再次按键，则取消退出状态
        } else {
            finish();
        }
    }

    /**
     * Serves pages straight from fragmentList, so its count is the list size, 4 after initData.
     */
    private class ContentAdapter extends FragmentPagerAdapter {
        public ContentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }
    }


}
