/*
 * Runs the kindergarten home tab, which shows either an empty state or a 3-column grid of class
 * and school features and opens the page for a tapped feature. onViewCreated calls dealData and
 * calls it again whenever RxBus delivers code 12, 4 or 25. dealData reads the default baby from
 * preferences and, for a baby whose isOpen is 1, asks the server for its school. A successful
 * school reply sets the title, stores the school type on the cached user and calls initData, which
 * builds the grid for that type and then fetches the class id into the classId field. A grid tap
 * puts the position, its title and, for position 0, that classId into a Bundle for ProxyActivity
 * or TsProxyActivity, whose index switches follow the same order as the arrays here.
 */
package com.example.feng.mybabyonline.ui.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.nekocode.rxlifecycle.compact.RxLifecycleCompact;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.app.BaseFragment;
import com.example.feng.mybabyonline.bean.BabyInfo;
import com.example.feng.mybabyonline.bean.LayoutBean;
import com.example.feng.mybabyonline.bean.SchoolInfo;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.support.adapter.KindergartenAdapter;
import com.example.feng.mybabyonline.support.rxbus.RxBus;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.support.utils.SPUtils;
import com.example.feng.mybabyonline.ui.init.AddBabyActivity;
import com.example.feng.mybabyonline.ui.init.JoinSchoolActivity;
import com.example.feng.mybabyonline.ui.user.NotifactionActivity;
import com.example.frecyclerviewlibrary.decoration.SpaceDecoration;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.NetUtil;
import com.example.uilibrary.utils.ScreenUtil;
import com.lzy.okgo.OkGo;

import io.reactivex.annotations.Nullable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 幼儿园
 */
public class KindergartenFragment extends BaseFragment {
    /**
     * Parallel arrays for the ordinary grid: titles[i] goes with drawRes[i], and position i is the
     * index ProxyActivity switches on. Both arrays must keep nine entries in the order of its
     * cases; for example, position 5 "每周课表" opens CourseTableFragment.
     */
    public static final String[] titles = {"班级动态", "宝宝直播","班级成员","健康记录","营养食谱","每周课表","通知公告","校园相册", "校园动态"};
    public static final int[] drawRes = {R.mipmap.ic_class_news, R.mipmap.ic_class_online, R.mipmap.ic_class_member, R.mipmap.ic_health_record, R.mipmap.ic_recipes, R.mipmap.ic_course_table, R.mipmap.ic_notice, R.mipmap.ic_school_album, R.mipmap.ic_school_news};

    //特殊园
    public static final String[] XDtitles = {"班级动态", "班级成员","营养食谱","通知公告","校园相册", "校园动态"};
    /**
     * XDdrawRes[i] pairs with XDtitles[i], and position i is the index TsProxyActivity switches
     * on. Both arrays need six entries in its case order; for example, position 2 "营养食谱" opens
     * RecipesFragment.
     */
    public static final int[] XDdrawRes = {R.mipmap.ic_class_news, R.mipmap.ic_class_member, R.mipmap.ic_recipes, R.mipmap.ic_notice, R.mipmap.ic_school_album, R.mipmap.ic_school_news};
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    Unbinder unbinder;
    /**
     * Red dot for new notices. This class only ever makes it visible, on RxBus code 29.
     */
    @BindView(R.id.redRadio)
    ImageView RedRadio;

    /**
     * Class id of the default baby, filled by the asynchronous reply in getClassId. It stays null
     * until that reply arrives, and position 0 passes whatever value it holds at tap time.
     */
    private String classId;
    @BindView(R.id.iv_noinfo)
    ImageView ivNoinfo;
    @BindView(R.id.info_tv)
    TextView infoTv;
    @BindView(R.id.add_btn)
    LinearLayout addBtn;
    @BindView(R.id.empty_layout)
    RelativeLayout emptyLayout;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * Cached user as read by the latest initData; its school type picks which grid is built.
     */
    private User user = null;
    private SpaceDecoration spaceDecoration;
    @Override
    protected int initView() {
        return R.layout.fragment_kindergarten;
    }

    @Override
    protected void setupInjector() {
    }

    @Override
    protected boolean initIsWithViewPager() {
        return false;
    }

    @Override
    protected void initData() {
        // The grid is made as tall as the screen is wide, so with 3 columns the nine ordinary
        // items fill 3 rows and the six special items fill 2.
        int screenWidth = ScreenUtil.getScreenWidth(getContext());
        ViewGroup.LayoutParams layoutParams = recyclerview.getLayoutParams();
        layoutParams.height = screenWidth;
        recyclerview.setLayoutParams(layoutParams);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerview.setLayoutManager(layoutManager);
        ArrayList<LayoutBean> datas = new ArrayList<>();
        // With no cached user no adapter is set and no class id is fetched, so the grid stays
        // empty.
        user = PreferencesUtil.getUser();
        if (user != null) {
            // initData also runs again after every successful school lookup, so the previous
            // SpaceDecoration is removed before a new one is added.
            if (spaceDecoration != null) recyclerview.removeItemDecoration(spaceDecoration);
            spaceDecoration = new SpaceDecoration(2);
            recyclerview.addItemDecoration(spaceDecoration);
            //判断特殊幼儿园
            if (user.getSchoolType() == 1) {
                Log.e("111", "initData: 进的是特殊幼儿园SchoolType()==1 ");
                // The bound 6 must equal the length of XDtitles and XDdrawRes, or the indexing
                // below throws ArrayIndexOutOfBoundsException.
                for (int i = 0; i < 6; i++) {
                    datas.add(new LayoutBean(XDdrawRes[i], XDtitles[i]));
                }
                KindergartenAdapter adapter = new KindergartenAdapter(datas);
                adapter.setOnItemClick(new KindergartenAdapter.OnItemClick() {
                    @Override
                    public void onClick(LayoutBean data, int pos) {
                        Bundle bundle = new Bundle();
                        //班级动态需要班级id
                        if (pos == 0) {
                            bundle.putString("classId", classId);
                        }
                        bundle.putInt("index", pos);
                        bundle.putString("title", XDtitles[pos]);
                        // TsProxyActivity reads index, title and classId from this Bundle. At
                        // other positions classId is absent, so its getStringExtra returns null
                        // there.
                        openActivity(TsProxyActivity.class, bundle);

                    }
                });
                recyclerview.setAdapter(adapter);
                // The class id is requested only after the adapter is set, so a tap made before
                // the reply arrives sends a null classId.
                getClassId();
            } else {
                Log.e("111", "initData: 进的是统一幼儿园SchoolType()==0");
                // The bound 9 must match the length of titles and drawRes.
                for (int i = 0; i < 9; i++) {
                    datas.add(new LayoutBean(drawRes[i], titles[i]));
                }
                KindergartenAdapter adapter = new KindergartenAdapter(datas);
                adapter.setOnItemClick(new KindergartenAdapter.OnItemClick() {
                    @Override
                    public void onClick(LayoutBean data, int pos) {
                        Bundle bundle = new Bundle();
                        //班级动态需要班级id
                        if (pos == 0) {
                            bundle.putString("classId", classId);
                        }
                        bundle.putInt("index", pos);
                        bundle.putString("title", titles[pos]);
                        // Uses the same keys as the special branch; ProxyActivity looks the class
                        // id up again when its camera button is tapped.
                        openActivity(ProxyActivity.class, bundle);
                    }
                });
                recyclerview.setAdapter(adapter);
                getClassId();
            }
        }
    }

    /**
     * Posts GET_GRADE_BY_CHILDID for the default baby and keeps the returned grade id both in
     * classId and in SharedPreferences under "dafaugradeid". With no network it only shows a
     * snackbar. With no baby, or a baby whose id is -1, it switches to the add-baby empty state
     * and sends nothing.
     */
    public void getClassId() {
        PreferencesUtil preferencesUtil = new PreferencesUtil(getContext());
        BabyInfo babyInfo = preferencesUtil.getDefaultBaby();
        if (NetUtil.isConnected(getActivity())) {
            //无宝宝
            if (babyInfo == null) {
                showEmpty();
                return;
            } else if (babyInfo.getId() == -1) {
                showEmpty();
                return;
            }
            //有宝宝
            JSONObject jsonObject = new JSONObject();
            // A failed put is only logged; the request below is still sent with whatever fields
            // were added.
            try {
                jsonObject.put("requestCode", "GET_GRADE_BY_CHILDID");
                jsonObject.put("childId", babyInfo.getId());
            } catch (Exception e) {
                LogUtil.e("JoinClassPresenter.java", "joinClass(行数：73)-->>[classInfo, schoolInfo]" + e);
            }
            // Stops when the fragment has no activity, because the reply writes preferences
            // through getActivity().
            if (getActivity() == null) return;
            OkGo.<String>post()
                    .tag(getTagName())
                    .upJson(jsonObject)
                    .execute(new MyCallback<String>(this) {
                        @Override
                        public void onSuccess(String gradeId, Call call, okhttp3.Response response) {
                            classId = gradeId;
                            SPUtils.put(getActivity(), "dafaugradeid", gradeId);
                        }
                    });
        } else {
            showSnackBar(getString(R.string.error_net));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RxBus.getDefault().toObservableWithCode(12, String.class)
                .compose(RxLifecycleCompact.bind(this).<String>withObservable())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull String s) throws Exception {
                        dealData();
                    }
                });
        RxBus.getDefault().toObservableWithCode(4, String.class)
                .compose(RxLifecycleCompact.bind(this).<String>withObservable())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull String s) throws Exception {
                        dealData();
                    }
                });
        RxBus.getDefault().toObservableWithCode(25, String.class)
                .compose(RxLifecycleCompact.bind(this).<String>withObservable())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull String s) throws Exception {
                        dealData();
                    }
                });
        dealData();
        //收到新的通知的广播
        RxBus.getDefault().toObservableWithCode(29, String.class)
                .compose(RxLifecycleCompact.bind(this).<String>withObservable())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull String s) throws Exception {
                        showRed();
                        Log.e("111", "accept: >>>>>>>>>>接收到新通知的广播");
                    }
                });

    }

    private void showRed() {
        RedRadio.setVisibility(View.VISIBLE);
    }


    /**
     * Picks one of three states from the default baby. No baby gives the add-baby empty state
     * titled "幼儿园"; isOpen 1 shows the content and requests the school; any other isOpen shows the
     * join-class empty state. The content is shown before the school reply, so the title and grid
     * update later.
     */
    private void dealData() {
        PreferencesUtil preferencesUtil = new PreferencesUtil(getContext());
        // Declared final because the join button's listener captures it and passes it to
        // JoinSchoolActivity.
        final BabyInfo babyInfo = preferencesUtil.getDefaultBaby();
        if (babyInfo == null) {
            showEmpty();
            titleTv.setText("幼儿园");
        } else {
            //已加入班级
            if (babyInfo.getIsOpen() == 1) {
                getSchoolInfo(babyInfo.getId());
                llContent.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);

            } else {
                llContent.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                infoTv.setText(R.string.error_class_empty);
                ivNoinfo.setImageResource(R.mipmap.bg_no_class);
                // The listener is replaced on each call, so the button always follows the most
                // recent state.
                addBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("babyInfo", babyInfo);
                        openActivity(JoinSchoolActivity.class, bundle);
                    }
                });
            }
        }
    }

    /**
     * Empty state for a missing baby, used by both dealData and getClassId; its button opens
     * AddBabyActivity with no extras.
     */
    private void showEmpty() {
        llContent.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        addBtn.setVisibility(View.VISIBLE);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(AddBabyActivity.class);
            }
        });
    }

    /**
     * Without a network connection it does nothing and shows no message. A null SchoolInfo resets
     * the title to "幼儿园" and leaves the grid as it was, and errors reach the empty onMyError
     * below.
     */
    public void getSchoolInfo(int childId) {
        if (NetUtil.isConnected(getContext())) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("requestCode", "GET_SCHOOL_BY_CHILDID");
                jsonObject.put("childId", childId);
            } catch (Exception e) {
                LogUtil.e("SchoolListPresenter.java", "getData(行数：83)-->>[schoolName]" + e);
            }
            OkGo.<SchoolInfo>post()
                    .upJson(jsonObject)
                    .execute(new MyCallback<SchoolInfo>() {
                        @Override
                        public void onSuccess(SchoolInfo info, Call call, okhttp3.Response response) {
                            if (info != null) {
                                titleTv.setText(info.getSchoolName());
                                // This reads the cached user again instead of using the field;
                                // with no cached user the school type is not stored.
                                User user = PreferencesUtil.getUser();
                                if (user != null) {
                                    user.setSchoolType(info.getSchoolType());
                                    PreferencesUtil.saveUser(user);
                                }
                                // Rebuilding here is what switches between the six-item and
                                // nine-item lists once the type is saved, and it also starts
                                // another getClassId request.
                                initData();
                            } else {
                                titleTv.setText("幼儿园");
                            }
                        }

                        @Override
                        public void onMyError(int code, String errorMsg) {
                        }
                    });
        }
    }

    @OnClick(R.id.iv_msg)
    public void onViewClicked() {
        openActivity(NotifactionActivity.class);
    }
}
