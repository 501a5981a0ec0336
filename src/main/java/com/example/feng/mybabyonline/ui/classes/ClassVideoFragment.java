/*
 * Lists a class's video devices in a refreshable RecyclerView and, on tap, decides whether a
 * device's stream may be requested, as the view side of ClassVideoContract. onCreateView reads a
 * stored permission state and shows either the list or an expired panel. initData registers the
 * tap handler and then asks the presenter to load; the presenter answers through refreshSuccess
 * and refreshFaild. A RESULT_OK return from the order screen, started by the renewal button,
 * reopens the list and reloads it.
 */
package com.example.feng.mybabyonline.ui.classes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseFragment;
import com.example.feng.mybabyonline.bean.VideoInfo;
import com.example.feng.mybabyonline.bean.VideoManagerSwitch;
import com.example.feng.mybabyonline.mvp.component.DaggerClassVideoComponent;
import com.example.feng.mybabyonline.mvp.contract.ClassVideoContract;
import com.example.feng.mybabyonline.mvp.module.ClassVideoModule;
import com.example.feng.mybabyonline.mvp.presenter.ClassVideoPresenter;
import com.example.feng.mybabyonline.support.adapter.ClassVideoAdapter;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.ui.videoground.OrderTypeAvtivity;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.manager.MyGridLayoutManager;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;
import com.example.uilibrary.utils.DateUtil;
import com.example.uilibrary.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class ClassVideoFragment extends BaseFragment implements ClassVideoContract.View {


    @Inject
    ClassVideoPresenter presenter;
    @Inject
    ClassVideoAdapter adapter;
    @Inject
    FRefreshManager fRefreshManager;
    @Inject
    MyGridLayoutManager myGridLayoutManager;

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.frefresh_layout)
    FRefreshLayout frefreshLayout;
    Unbinder unbinder;
    @BindView(R.id.rl_overdue)
    RelativeLayout rlOverdue;
    @BindView(R.id.tv_hint_overdue)
    TextView tvHintOverdue;

    @BindView(R.id.iv_overdue)
    ImageView ivOverdue;

    @BindView(R.id.emptyTemplate)
    RelativeLayout emptyTemplate;

    /**
     * Read from PreferencesUtil in onCreateView; values 1 and 2 select the overdue panel, and any
     * other value shows the list.
     */
    private int permissionStat;
    /**
     * Request code that ties the order screen's result back to onActivityResult.
     */
    private final static int REQUEST_ORDER=100;
    /**
     * Set from outside through setIsEmpty; initData shows the empty template only for 1, so the
     * default 0 hides it.
     */
    private int isEmpty;
    @Override
    protected int initView() {
        return R.layout.fragment_class_video;
    }

    public int getIsEmpty() {
        return isEmpty;
    }

    public void setIsEmpty(int isEmpty){
        this.isEmpty = isEmpty;
    }

    @Override
    protected void initData() {
        try {

            Log.e("111","initData: getIsEmpty=="+getIsEmpty());

            if(getIsEmpty() == 1){

                emptyTemplate.setVisibility(View.VISIBLE);

            }else{

                emptyTemplate.setVisibility(View.GONE);

            }


            // The surrounding try only spans registering this listener and the presenter call, so
            // an exception thrown later inside onItemClick is not caught by it.
            adapter.setOnItemClick(new ClassVideoAdapter.OnItemClick() {
                @Override
                public void onItemClick(VideoInfo data, int position) {

                    // Only type 1 goes on to the status check, and only status 1 to the
                    // time-window check; any other value ends with a toast and no presenter call.
                    if (data.getType() == 1) {  //设备是否在线

                        if (data.getStatus() == 1) {  //是否开启

                            List<VideoManagerSwitch> videoManagerSwitch = data.getVideoManagerSwitch();
                            //判断开启时间
                            int size = videoManagerSwitch.size();
                            // An empty switch list means no time restriction, so the play URL is
                            // requested with window index -1.
                            if (size == 0) {
                                presenter.getPlayUrl(data, position,-1);
                            } else {
                                for (int i = 0; i < size; i++) {
                                    VideoManagerSwitch videoSwitch = videoManagerSwitch.get(i);
                                    String startDate = videoSwitch.getStartDate();
                                    String endtDate = videoSwitch.getEndtDate();
                                    //设备当天日期
                                    Date date = new Date();
                                    String s = new SimpleDateFormat("yyyy-MM-dd").format(date);

                                    // Start and end are combined with today's date in yyyy-MM-dd
                                    // form and parsed with the matching pattern, so a start of
                                    // 08:00:00 becomes 08:00:00 today.
                                    Date start = DateUtil.parse(s + " " + startDate, "yyyy-MM-dd HH:mm:ss");
                                    Date end = DateUtil.parse(s + " " + endtDate, "yyyy-MM-dd HH:mm:ss");

                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTime(start);
                                    long startTime = calendar.getTimeInMillis();
                                    calendar.setTime(end);
                                    long endTime = calendar.getTimeInMillis();
                                    long current = date.getTime();
                                    calendar.setTime(date);
                                    long currentTime = calendar.getTimeInMillis();

                                    int weekDay = videoSwitch.getWeekDay();
                                    int dayofweek = DateUtil.getDayofweek("");
                                    Log.e("111", "onItemClick:weekDay+ getDayofweek==" + weekDay + "---" + dayofweek);

                                    // weekDay 0 lets the window apply every day; any other value
                                    // must equal getDayofweek minus one, so weekDay 3 matches only
                                    // when it returns 4. Both time bounds are inclusive.
                                    if (weekDay == 0) {
                                        if (startTime <= current && current <= endTime) {
                                            // The first matching window wins: its index goes to
                                            // the presenter and the loop stops.
                                            presenter.getPlayUrl(data, position,i);
                                            break;
                                        }
                                    } else {
                                        if (dayofweek - 1 == weekDay &&
                                                startTime <= current && current <= endTime) {
                                            presenter.getPlayUrl(data, position,i);
                                            break;
                                        }
                                    }
                                    // This check runs on every pass but only fires on the last
                                    // one, reached only when no earlier window matched; a match on
                                    // the last window breaks before it. With two windows that both
                                    // miss, the toast shows at i = 1.
                                    if (i == size - 1)
                                        showShortToast("不在开放时间段");
                                }
                            }
                        } else {
                            showShortToast("设备未开启");
                        }
                    } else {
                        showShortToast("设备不在线");
                    }
                }
            });
            presenter.initData();
        } catch (Exception e) {
            Log.e("111","initData: ClassVideoFragment设备列表异常=="+e);
            LogUtil.e("ClassVideoFragment.java", "initData(行数：51)-->>[]" + e);
        }
    }

    @Override
    protected void setupInjector() {
        DaggerClassVideoComponent.builder()
                .classVideoModule(new ClassVideoModule(this, frefreshLayout))
                .build()
                .inject(this);
    }

    @Override
    protected boolean initIsWithViewPager() {
        return false;
    }


    @OnClick(R.id.btn_renewals)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_renewals:
                Intent  intent = new Intent(getContext(), OrderTypeAvtivity.class);
                startActivityForResult(intent,REQUEST_ORDER);
                break;
        }
    }

    @Override
    public void refreshSuccess(List<VideoInfo> videoList) {
        try {
            // Progress, refresh indicator and data are updated in that order inside one try, so a
            // throw skips the later steps and is only logged.
            stopProgress();
            fRefreshManager.refreshComplete();
            adapter.setNewData(videoList);
        } catch (Exception e) {
            LogUtil.e("VideoGroundFragment.java", "refreshSuccess(行数：62)-->>[videos]" + e);
        }
    }

    @Override
    public void refreshFaild(String error) {
        try {
            showShortToast(error);
            fRefreshManager.refreshComplete();
        } catch (Exception e) {
            LogUtil.e("ClassVideoFragment.java", "refreshFaild(行数：92)-->>[error]" + e);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bound views are used as soon as super.onCreateView returns, so they must already be
        // bound by then.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        permissionStat =  new PreferencesUtil(getContext()).getPermissionStat();


        // Values 1 and 2 choose different expiry hints, hide the list and refresh layout, and show
        // the overdue panel. Any other value shows the list and leaves the refresh layout's
        // visibility as it is.
        if (permissionStat == 1 || permissionStat == 2) {
            tvHintOverdue.setText(permissionStat == 1 ? "爱看宝宝班级直播功能试用已经到期" : "爱看宝宝班级直播功能套餐已经到期");
            rv.clearAnimation();
            rv.setVisibility(View.GONE);
            frefreshLayout.setVisibility(View.GONE);
            rlOverdue.setVisibility(View.VISIBLE);
        } else {
            rv.setVisibility(View.VISIBLE);
            rlOverdue.setVisibility(View.GONE);
        }
        // The adapter is attached in both branches, so the list is ready as soon as it is made
        // visible again.
        rv.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to REQUEST_ORDER clears the expired state: it shows the list and
        // refresh layout, hides the panel and asks the presenter for data. Any other result leaves
        // the panel in place.
        if (requestCode == REQUEST_ORDER && resultCode == Activity.RESULT_OK) {
            rv.setVisibility(View.VISIBLE);
            frefreshLayout.setVisibility(View.VISIBLE);
            rlOverdue.setVisibility(View.GONE);
            presenter.getData();
        }

    }
}
