/*
 * Shows a pull-to-refresh list of records with a collapsing header, in one of two modes picked by
 * the bean field: when bean is null it serves the default child kept in PreferencesUtil, otherwise
 * it shows the ClassMemberInfo passed through setBean. setupInjector uses Dagger to supply the
 * presenter, adapter, image picker and refresh manager. The presenter reports back through the
 * RecordContract.View callbacks, which fill the adapter or switch between the list and the empty
 * layout. In child mode, RxBus events trigger reloads. Selected record ids gather in temp for an
 * export flow that posts JSON requests through OkGo and opens TemplateActivity.
 */
package com.example.feng.mybabyonline.ui.record;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.imtianx.popmenu.dialog.ActionSheetDialog;
import cn.nekocode.rxlifecycle.compact.RxLifecycleCompact;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.app.BaseFragment;
import com.example.feng.mybabyonline.bean.BabyInfo;
import com.example.feng.mybabyonline.bean.ClassMemberInfo;
import com.example.feng.mybabyonline.bean.RecordInfo;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.mvp.component.DaggerRecordComponent;
import com.example.feng.mybabyonline.mvp.contract.RecordContract;
import com.example.feng.mybabyonline.mvp.module.RecordModule;
import com.example.feng.mybabyonline.mvp.presenter.RecordPresenter;
import com.example.feng.mybabyonline.support.adapter.RecordAdapter;
import com.example.feng.mybabyonline.support.other.OnDialogSelectListener;
import com.example.feng.mybabyonline.support.rxbus.RxBus;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.support.utils.ShowDialogUtil;
import com.example.feng.mybabyonline.support.utils.ShowImageUtil;
import com.example.feng.mybabyonline.ui.classes.template.TemplateActivity;
import com.example.feng.mybabyonline.ui.init.AddBabyActivity;
import com.example.feng.mybabyonline.ui.init.JoinSchoolActivity;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.utils.AppBarStateChangeListener;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;
import com.example.uilibrary.ninergridview.ImageInfo;
import com.example.uilibrary.ninergridview.ImagePreviewActivity;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.example.uilibrary.utils.NetUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**成长记录
 */

public class RecordFragment extends BaseFragment implements RecordContract.View  {

    /**
     * Codes passed to showEmpty, which only tests for NO_CHILD; any other value takes its second
     * branch.
     */
    public static final int NO_CHILD = 121;//无孩子
    public static final int NO_CLASS = 122;//无班级
    public static final int NO_RECORD = 123;//无记录

    /**
     * Filled by the Dagger component in setupInjector, so these are null until injection has run.
     */
    @Inject
    FRefreshManager fRefreshManager;
    @Inject
    RecordAdapter adapter;
    @Inject
    ImagePicker imagePicker;
    @Inject
    RecordPresenter presenter;

    /**
     * Cached copies that dealData, initHead, onViewClicked, getGradeleid and CheckboxClick each
     * re-read from PreferencesUtil; a babyInfo that is null or has a negative id is treated as "no
     * child" throughout.
     */
    User user;
    BabyInfo babyInfo;
    PreferencesUtil preferencesUtil;
    @BindView(R.id.add_btn)
    LinearLayout addBtn;
    @BindView(R.id.empty_layout)
    NestedScrollView emptyLayout;
    @BindView(R.id.baby_info_label)
    LinearLayout babyInfoLabel;

    @BindView(R.id.fab_btn)
    ImageView fabBtn;
    @BindView(R.id.info_tv)
    TextView infoTv;
    @BindView(R.id.baby_name_tv)
    TextView babyNameTv;
    @BindView(R.id.baby_birthday_tv)
    TextView babyBirthdayTv;
    @BindView(R.id.back_btn)
    ImageView ivBack;
    /**
     * tj and Fbzj take part in the export flow: the reset paths in onViewClicked and CheckboxClick
     * hide tj and show Fbzj again.
     */
    @BindView(R.id.tj)
    FloatingActionButton tj;
    @BindView(R.id.Fbzj)
    FloatingActionButton Fbzj;
    @BindView(R.id.frefresh_layout)
    FRefreshLayout frefreshLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;

    @BindView(R.id.bg_image)
    ImageView bgImage;//背景图片
    @BindView(R.id.top_bar)
    RelativeLayout topBar;
    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * Null selects the default child's own record page; non-null selects the class-member view. It
     * decides the layout, whether onVisible reloads, how the app bar reacts, and whether swipe
     * delete is allowed.
     */
    private ClassMemberInfo bean;


    /**
     * Returns this so it can be chained on a new instance; it must be set before the view is
     * created, because initView reads bean to choose the layout.
     */
    public RecordFragment setBean(ClassMemberInfo bean) {
        this.bean = bean;
        return this;
    }

    public ClassMemberInfo getBean() {
        return bean;
    }

    @Override
    protected int initView() {
        Log.e("111", "initView: >>>>>initView>>>>>");
        // A class-member view gets the copy layout; the default child's page gets the regular one.
        return bean == null ? R.layout.fragment_record : R.layout.fragment_record_copy;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("111", "onCreate: >>>>>onCreate>>>>>");
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        Log.e("111", "onVisible: >>>>>onVisible>>>>>");
        // In class-member mode the data is loaded once in onCreateView, so returning here avoids a
        // refetch each time the fragment becomes visible.
        if (bean != null) {
            return;
        }

        // initHead runs first because it re-reads the default baby from preferences, so a child
        // added or switched elsewhere is seen before the empty check below.
        initHead();
        if (babyInfo == null || babyInfo.getId() < 0) {
            Log.e("111", "onVisible: >>>>>babyInfo是空>>>>>");
            showEmpty(NO_CHILD);
        } else {
            Log.e("111", "onVisible: >>>>>babyInfo不是空>>>>>");
            presenter.getData(true);// 第一次刷新数据
            presenter.initData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.e("111", "onCreateView: >>>>>onCreateView>>>>>");
        // The base class inflates the layout from initView and binds the views; everything below
        // uses those bound views. The whole body sits in a try, so a failure is only logged and
        // root is still returned.
        root = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState); //绑定View
        try {

            // In child mode the top bar appears only when the header is collapsed, and the name
            // label and avatar come back on expand only if a valid child exists. In class-member
            // mode the top bar stays visible in both states.
            appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                @Override
                public void onStateChanged(AppBarLayout appBarLayout, State state) {
                    if (bean == null) {
                        //小孩成长记录页面
                        if (state == State.COLLAPSED) {//设置Collapsing工具栏折叠
                            topBar.setVisibility(View.VISIBLE);
                            babyInfoLabel.setVisibility(View.GONE);
                            fabBtn.setVisibility(View.GONE);
                        } else {//Collapsing工具栏展开
                            topBar.setVisibility(View.GONE);
                            //如果小孩个人信息不为空的时候才显示，否则不显示
                            if (babyInfo != null && babyInfo.getId() >= 0) {
                                babyInfoLabel.setVisibility(View.VISIBLE);
                                fabBtn.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        //班级动态
                        topBar.setVisibility(View.VISIBLE);
                        if (state == State.COLLAPSED) {//设置Collapsing工具栏折叠
                            babyInfoLabel.setVisibility(View.GONE);
                            fabBtn.setVisibility(View.GONE);
                        } else {//Collapsing工具栏展开
                            babyInfoLabel.setVisibility(View.VISIBLE);
                            fabBtn.setVisibility(View.VISIBLE);

                        }

                    }


                }
            });

            //初始化头部顶部栏
            topBar.setVisibility(View.GONE);
            // Inflated without a parent and attached as an adapter header only in child mode, so
            // its select button exists in class-member mode but is never shown.
            View headView = LayoutInflater.from(getActivity()).inflate(R.layout.view_header_record, null, false);
            ImageView selectBtn = headView.findViewById(R.id.select_btn);


            // Runs in both modes and may call showEmpty when no default baby exists; in
            // class-member mode the later showContent call undoes that so the member's list is
            // still shown.
            dealData();
            //根据list的地方传进来的bean，判断是小孩还是班级
            if (bean == null) {
                //小孩成长记录页面
                //头部的add_btn，点击发布成长记录
                adapter.addHeaderView(headView);
                selectBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//仅在小孩成长记录页面显示，不在班级动态页面显示
                        //去发布成长记录页面
                        openActivity(SendRecordActivity.class);
                    }
                });
                //bgImage是在顶部的一个背景
                bgImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (babyInfo != null && babyInfo.getId() >= 0) {
                            //选择并且上传背景图
                            new ShowDialogUtil(getActivity()).showDialog("修改背景", new OnDialogSelectListener.OnDissmissListener() {
                                        @Override
                                        public void onDissmissListener() {
                                        }
                                    }, new OnDialogSelectListener.OnSubmitListener() {
                                        @Override
                                        public void onSubmitListener() {
                                            Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                                            // Request code 14 is matched by the case in
                                            // onActivityResult, which uploads the first picked
                                            // image as the new background.
                                            startActivityForResult(intent, 14);
                                        }
                                    }
                            );
                        } else {
                            showShortToast("请先添加孩子后再修改");
                        }
                    }
                });

                // Each subscription is bound to this fragment's lifecycle through
                // RxLifecycleCompact. Code 11 refreshes the list after a record is published, code
                // 4 only reloads the header, and code 12 reruns dealData so the empty-or-content
                // check is redone for the new default baby.
                RxBus.getDefault().toObservableWithCode(11, String.class)
                        .compose(RxLifecycleCompact.bind(this).withObservable())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(@NonNull String s) throws Exception {
                                Log.e("111", "accept: >>收到发布成长记录成功的广播>>" + s);
                                presenter.getData(true);
                            }
                        });

                RxBus.getDefault().toObservableWithCode(4, String.class)
                        .compose(RxLifecycleCompact.bind(this).withObservable())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(@NonNull String s) throws Exception {
                                Log.e("111", "accept: >>收到更新默认宝宝信息的广播>>" + s);
                                //修改成功，可能包括修改姓名、头像、背景和默认宝宝更改
                                initHead();
                            }
                        });

                RxBus.getDefault().toObservableWithCode(12, String.class)
                        .compose(RxLifecycleCompact.bind(this).withObservable())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(@NonNull String s) throws Exception {
                                Log.e("111", "accept: >>收到切换默认宝宝的广播>>" + s);
                                //修改成功，可能包括修改姓名、头像、背景和默认宝宝更改
                                dealData();
                            }
                        });


            } else {
                //班级动态页面
                titleTv.setText("成长足迹");
                // The back button exists only in class-member mode and closes the hosting
                // activity.
                ivBack.setVisibility(View.VISIBLE);
                ivBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });
                //加载数据
                presenter.getData(true);

                babyNameTv.setText(bean.getName());
                // The member's icon is passed as-is, while the background name is appended to a
                // fixed server path; bundled drawables are the fallbacks.
                ShowImageUtil.showImage(this, true, bean.getUserIcon(), fabBtn, R.mipmap.ic_baby_head);
                ShowImageUtil.showImage(this, true, "http://203.0.113.1:9012/macs_kindy/childBackgroundImage/" + bean.getGrowBg(),
                        bgImage, R.mipmap.bg_record_head);
                showContent();
            }


            adapter.setOnItemClick(new RecordAdapter.OnItemClick() {
                @Override
                public void onItemClick(RecordInfo recordInfo, int position) {
                    // While adapter.isOut is true a tap does not open the image preview, so taps
                    // in that state only go through the check callback.
                    if (!adapter.isOut) {
                        presenter.imageClick(recordInfo, position);//预览图片
                    }
                }

                @Override
                public void onItemcheckClick(RecordInfo recordInfo, int position) {
                    // Toggles the flag and redraws, then keeps temp in step. The id is read from
                    // the presenter's cache at the same position, so the adapter and that cache
                    // must stay aligned. Unchecking removes every matching entry, so repeated ids
                    // are cleared together.
                    recordInfo.setChecked(!recordInfo.isChecked());

                    adapter.notifyDataSetChanged();

                    if (recordInfo.isChecked()) {
                        temp.add(presenter.getRecordInfoListCache().get(position).getId());
                    } else {
                        Iterator<Integer> it = temp.iterator();
                        while (it.hasNext()) {
                            Integer x = it.next();
                            if (x == presenter.getRecordInfoListCache().get(position).getId()) {
                                it.remove();  // 使用迭代器的remove()方法删除元素
                            }
                        }
                    }
                }

                @Override
                public void onDeleteClick(RecordInfo recordInfo, int position, SwipeMenuLayout swipeMenu) {
                    // Swipe delete only works on the child's own page. Cancelling the confirm
                    // dialog closes the swipe menu so the row does not stay open.
                    if (bean == null) { //只有小孩成长记录页面可以删除
                        new ShowDialogUtil(getActivity()).showDialog("您确定要删除？", new OnDialogSelectListener.OnDissmissListener() {
                                    @Override
                                    public void onDissmissListener() {
                                        swipeMenu.smoothClose();
                                    }
                                }, new OnDialogSelectListener.OnSubmitListener() {
                                    @Override
                                    public void onSubmitListener() {
                                        presenter.deleteClick(recordInfo, position);

                                    }
                                }
                        );
                    }


                }

                @Override
                public void onEditStatus(RecordInfo recordInfo, int position, SwipeMenuLayout swipeMenu) {
                }

                @Override
                public void onMenuClick(RecordInfo data, int position) {
                    // Builds a three-item sheet: share, toggle public/private, and delete. Unlike
                    // swipe delete, the sheet's delete has no bean check. The toggle label is
                    // computed when the sheet is built: isOpen 0 shows "设为公开", any other value
                    // shows "设为私密".
                    ActionSheetDialog dialog = new ActionSheetDialog(getActivity()).builder()
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(true);
                    dialog.addSheetItem("分享", ActionSheetDialog.SheetItemColor.Blue,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {

                                            // The share title uses babyInfo from preferences, so
                                            // the default baby's name appears even in class-member
                                            // mode. Only the error callback gives feedback.
                                            new ShareAction(getActivity())
                                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                                    .withTitle(babyInfo.getBabyName() + "小朋友的成长足迹")
                                                    .withText("爱看宝宝--让爱看的见")
                                                    .withTargetUrl("http://203.0.113.1:9012/macs_kindy/system/index.html?growthId=" + data.getId())
                                                    .setCallback(new UMShareListener() {
                                                        @Override
                                                        public void onResult(SHARE_MEDIA share_media) {


                                                        }

                                                        @Override
                                                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                                            showShortToast("分享失败");
                                                        }

                                                        @Override
                                                        public void onCancel(SHARE_MEDIA share_media) {

                                                        }
                                                    }).share();

                                        }
                                    }).
                            addSheetItem(data.getIsOpen() == 0 ? "设为公开" : "设为私密", ActionSheetDialog.SheetItemColor.Blue,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            editStatus(data);
                                        }
                                    })
                            .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Red,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            new ShowDialogUtil(getActivity()).showDialog("您确定要删除？", new OnDialogSelectListener.OnDissmissListener() {
                                                        @Override
                                                        public void onDissmissListener() {

                                                        }
                                                    }, new OnDialogSelectListener.OnSubmitListener() {
                                                        @Override
                                                        public void onSubmitListener() {
                                                            presenter.deleteClick(data, position);
                                                        }
                                                    }
                                            );

                                        }
                                    })
                            .build();
                    dialog.show();
                }
            });
        } catch (Exception e) {

            LogUtil.e("RecordFragment.java", "initData(行数：90)-->>[]" + e);

        }

        return root;
    }

    @Override
    protected void initData() {


    }


    //若状态为0  则设为公开  状态为1  则为私密
    //0私密，1公开
    private void editStatus(final RecordInfo data) {
        // Sends the flipped state as a string. For example, isOpen 0 sends "1", and on success the
        // local value becomes 1, so the next time the sheet opens it offers "设为私密". The local
        // value changes only after the server answers with success.
        try {
            final JSONObject json = new JSONObject();
            json.put("isOpen", data.getIsOpen() == 0 ? "1" : "0");
            json.put("childId", data.getChildId());
            json.put("id", data.getId());
            json.put("requestCode", "UPDATE_IS_OPEN");
            PostRequest post = OkGo.post();
            post.upJson(json).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    showShortToast("操作成功");
                    data.setIsOpen(data.getIsOpen() == 0 ? 1 : 0);
                    Log.e("111", "editStatus:>>>>>>editStatus>>>>>>>" + s);
                }

                //过程出错时调用的方法
                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    showShortToast("操作失败");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /*
    获取登陆人信息以及默认宝宝情况
     */
    private void dealData() {
        // Creates a fresh PreferencesUtil on every call. A missing user or user id only shows a
        // toast; the baby check and the header load still run afterwards.
        preferencesUtil = new PreferencesUtil(getContext());
        user = preferencesUtil.getUser();
        babyInfo = preferencesUtil.getDefaultBaby();

        if (user == null || MyCommonUtil.isEmpty(user.getId())) {
            showShortToast(R.string.error_login_out_time);
        }
        //设置默认宝宝的信息
        if (babyInfo == null || babyInfo.getId() < 0) {
            showEmpty(NO_CHILD);
        } else {
            //设置界面的头像、背景信息
            showContent();
            initHead();
            presenter.initData();
        }
    }

    //设置界面的头像、背景信息
    private void initHead() {
        // The presenter gets the user and baby before any view is touched, so its later requests
        // use the current default child. If babyInfo is null, the name lookup throws, the catch
        // only logs it, and the header is left as it was.
        try {
            preferencesUtil = new PreferencesUtil(getContext());
            babyInfo = preferencesUtil.getDefaultBaby();
            user = preferencesUtil.getUser();
            presenter.setUser(user);
            presenter.setBabyInfo(babyInfo);

            babyNameTv.setText(babyInfo.getBabyName());
            babyBirthdayTv.setText("生日：" + babyInfo.getBirthDate());

            fabBtn.setVisibility(View.VISIBLE);
            babyInfoLabel.setVisibility(View.VISIBLE);
            ShowImageUtil.showImage(this, true, "http://203.0.113.1:9012/macs_kindy/child/" + babyInfo.getUserIcon(), fabBtn, R.mipmap.ic_baby_head);

            // An empty background name falls back to the bundled header drawable instead of
            // building a server path with no file name.
            if (MyCommonUtil.isEmpty(babyInfo.getGrowthBackground())) {
                ShowImageUtil.showImage(this, false, R.mipmap.bg_record_head, bgImage, R.mipmap.bg_record_head);
            } else {
                ShowImageUtil.showImage(this, false, "http://203.0.113.1:9012/macs_kindy/childBackgroundImage/" + babyInfo.getGrowthBackground(), bgImage, R.mipmap.bg_record_head);
            }
        } catch (Exception e) {

            LogUtil.e("RecordFragment.java", "initHead(行数：222)-->>[]" + e);

        }
    }

    @Override
    protected void setupInjector() {
        Log.e("111", "setupInjector: >>>>>setupInjector>>>>>");
        // The module receives this fragment as the view and frefreshLayout, so that layout must
        // already be bound when this runs, or the module gets null.
        DaggerRecordComponent
                .builder()
                .recordModule(new RecordModule(this, frefreshLayout))
                .build()
                .inject(this);
    }

    @Override
    protected boolean initIsWithViewPager() {//不包含ViewPager
        return false;
    }

    /**
     * Hides the list and shows the empty layout. In child mode the add button opens
     * AddBabyActivity for NO_CHILD, and otherwise JoinSchoolActivity with the current babyInfo.
     * For any code other than NO_CHILD the child page switches straight back to the list. So
     * refreshSuccess with no records leaves an empty list visible there, while a class-member view
     * keeps the empty layout.
     */
    private void showEmpty(final int isBabyEmpty) {
        frefreshLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);

        //只有小孩成长记录页面显示添加按钮
        if (bean == null) {
            addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isBabyEmpty == NO_CHILD) {
                        openActivity(AddBabyActivity.class);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("babyInfo", babyInfo);
                        openActivity(JoinSchoolActivity.class, bundle);
                    }
                }
            });

            if (isBabyEmpty == NO_CHILD) {
                fabBtn.setVisibility(View.GONE);
                babyNameTv.setVisibility(View.GONE);
                babyBirthdayTv.setVisibility(View.GONE);
                babyInfoLabel.setVisibility(View.GONE);
                infoTv.setText(R.string.error_baby_empty);
                // Looked up through root because the empty-state image has no bound field.
                ImageView emptyImage = root.findViewById(R.id.iv_noinfo);
                emptyImage.setImageResource(R.mipmap.bg_no_child);
            } else {
                emptyLayout.setVisibility(View.GONE);
                frefreshLayout.setVisibility(View.VISIBLE);
            }

        }

    }

    private void showContent() {
        emptyLayout.setVisibility(View.GONE);
        frefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshSuccess(List<RecordInfo> recordInfoList) {
        try {
            // Stops the refresh indicator before the list is touched, so it ends even if filling
            // the adapter throws.
            fRefreshManager.refreshComplete();
            // A null or zero-size result gives the adapter a new empty list rather than null
            // before the empty state is shown.
            if (recordInfoList == null || recordInfoList.size() == 0) {
                adapter.setNewData(new ArrayList<RecordInfo>());
                showEmpty(NO_RECORD);
            } else {
                adapter.setNewData(recordInfoList);
            }

        } catch (Exception e) {

            LogUtil.e("RecordFragment.java", "refreshSuccess(行数：188)-->>[recordInfoList]" + e);

        }
    }

    @Override
    public void loadMoreSuccess(List<RecordInfo> recordInfoList) {
        try {
            // Appends before the check, so a non-empty last page is still shown.
            adapter.addData(recordInfoList);
            // The footer shows "no more" once a page comes back empty, or null past the last page.
            if (MyCommonUtil.isEmpty(recordInfoList)) {
                adapter.showLoadMoreNone();
            }
        } catch (Exception e) {

            LogUtil.e("RecordFragment.java", "loadMoreSuccess(行数：198)-->>[recordInfoList]" + e);

        }
    }

    @Override
    public void deleteSuccess(RecordInfo recordInfo, int position) {
        showShortToast("删除成功");
        // Removes only the adapter row at the position the presenter reported back.
        adapter.remove(position);
    }

    @Override
    public void refreshFaild(String error) {
        try {
            showShortToast(error);
            // Ends the refresh indicator so a failed pull does not stay spinning.
            fRefreshManager.refreshComplete();
        } catch (Exception e) {

            LogUtil.e("RecordFragment.java", "refreshFaild(行数：199)-->>[error]" + e);

        }
    }

    @Override
    public void loadMoreFaild(String error) {
        try {
            showShortToast(error);
            adapter.showLoadMoreFaild();
        } catch (Exception e) {

            LogUtil.e("RecordFragment.java", "loadMoreFaild(行数：210)-->>[error]" + e);

        }
    }

    @Override
    public void showImage(String url) {
        // The url argument is ignored; the header is rebuilt from whatever the preferences hold
        // now.
        initHead();
    }


    @OnClick({R.id.fab_btn, R.id.Fbzj, R.id.tj})
    public void onViewClicked(View v) {
        int i = v.getId();
        if (i == R.id.Fbzj) {
            // Stores the default baby's id and parent id as strings, so an id of 7 becomes "7",
            // for the extras getGradeleid passes to TemplateActivity. If there is no default baby,
            // nothing happens.
            preferencesUtil = new PreferencesUtil(getContext());
            babyInfo = preferencesUtil.getDefaultBaby();
            if (babyInfo != null) {
                babyId = babyInfo.getId() + "";
                parentsid = babyInfo.getParentsId() + "";
                getGradeleid();
            }

        } else if (i == R.id.fab_btn) {
            //点击小孩的头像显示大图
            try {
                // Guarded by the default baby's icon even in class-member mode, where the member's
                // own icon is shown instead. A null babyInfo throws here and is only logged. The
                // preview gets a one-item list starting at index 0, and the activity transition
                // runs with no animation.
                if (!MyCommonUtil.isEmpty(babyInfo.getUserIcon())) {

                    ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                    ImageInfo info = new ImageInfo();
                    if (bean != null) {
                        if (!TextUtils.isEmpty(bean.getUserIcon())) {
                            info.setThumbnailUrl(bean.getUserIcon());
                            info.setBigImageUrl(bean.getUserIcon());
                        }
                    } else {
                        //加载小孩头像  查看大图
                        info.setThumbnailUrl("http://203.0.113.1:9012/macs_kindy/child/" + babyInfo.getUserIcon());
                        info.setBigImageUrl("http://203.0.113.1:9012/macs_kindy/child/" + babyInfo.getUserIcon());
                    }
                    imageInfo.add(info);
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("IMAGE_INFO", imageInfo);
                    bundle1.putInt("CURRENT_ITEM", 0);
                    openActivity(ImagePreviewActivity.class, bundle1); // 查看图片
                    getActivity().overridePendingTransition(0, 0);
                }
            } catch (Exception e) {

                LogUtil.e("UserFragment.java", "onClick(行数：97)-->>[v]" + e);

            }
        } else if (i == R.id.tj) {
            // An empty id string means nothing is checked, so the toast is shown and selection
            // mode is left: tj is hidden, Fbzj comes back, and isOut is cleared. Otherwise the
            // grade lookup starts.
            if (getids().equals("")) {
                Toast.makeText(getContext(), "请选择需要导出的成长档案", Toast.LENGTH_SHORT).show();
                tj.setVisibility(View.GONE);
                Fbzj.setVisibility(View.VISIBLE);
                adapter.isOut = false;
                adapter.notifyDataSetChanged();
            } else {
                getGradeleid();
            }

        }


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry data and have result code 1004 are handled; only the first image
        // in the returned list is uploaded.
        if (data != null && resultCode == 1004) {
            try {
                switch (requestCode) {
                    case 14: //选择背景图片
                        List<ImageItem> selectImageList = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        //选择好了上传图片
                        presenter.uploadBgImage(selectImageList.get(0).path);
                        break;
                }
            } catch (Exception e) {

                LogUtil.e("AddBabyActivity.java", "onActivityResult(行数：149)-->>[requestCode, resultCode, data]" + e);

            }
        }
    }

    //////////提交ids/////////////
    List<Integer> temp = new ArrayList<>();
    /**
     * Set by the Fbzj branch of onViewClicked and passed on by getGradeleid. When the export
     * starts from tj, they hold whatever the last Fbzj click stored. The checked record ids are
     * kept in temp just above.
     */
    String babyId;
    String parentsid;
    String greadId;

    /**
     * Joins temp with commas in insertion order, for example [3, 8, 15] becomes "3,8,15". An empty
     * selection gives "", which onViewClicked checks for.
     */
    public String getids() {

        //集合转化为字符串
        StringBuilder strBuilder = new StringBuilder();
        try {
            //遍历集合
            for (int i = 0; i < temp.size(); i++) {
                strBuilder.append(temp.get(i) + ",");
            }
            if (strBuilder.length() > 0) {
                // Every id is followed by a comma, so the final one is dropped.
                strBuilder.deleteCharAt(strBuilder.length() - 1);//跳过最后一个逗号


            }

        } catch (Exception e) {

            LogUtil.e("HealthRecordAddActivity.java", "getBabyId(行数：214)-->>[]" + e);
        }
        return strBuilder.toString();


    }

    //请求班级id
    public void getGradeleid() {

        // Re-reads the default baby and, when online, posts GET_GRADE_BY_CHILDID with its id while
        // a progress dialog is shown. The raw response body is used as the grade id: an empty body
        // means the child is in no class, and anything else opens TemplateActivity with the grade,
        // baby and parent ids and the displayed name.
        preferencesUtil = new PreferencesUtil(getContext());
        babyInfo = preferencesUtil.getDefaultBaby();
        if (NetUtil.isConnected(getActivity())) {


            JSONObject jsonObject = new JSONObject();
            try {

                jsonObject.put("requestCode", "GET_GRADE_BY_CHILDID");
                jsonObject.put("childId", babyInfo.getId());


            } catch (Exception e) {
                LogUtil.e("UpdateBabyPresenter.java", "updateBaby(行数：88)-->>[userIcon, babyName, babySex, height, weight, birthDate, type, createDate, id]" + e);
            }

            // Returns before sending if the fragment is no longer attached, because the callback
            // and progress dialog need an activity.
            if (getActivity() == null) {
                return;
            }

            PostRequest post = OkGo.post();
            showProgress("获取班级信息中");
            // The OkGo tag groups this request under the fragment's tag name, and MyCallback
            // receives the fragment itself.
            post.tag(getTagName()).upJson(jsonObject).execute(new MyCallback<String>(this) {

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    if (RecordFragment.this == null) {

                        return;
                    } else {
                        stopProgress();
                        // A null or empty body is taken to mean that no class was found for the
                        // child.
                        if (s == null || s.equals("")) {

                            Toast.makeText(getContext(), "抱歉！您的孩子没有加入任何班级不能导出档案", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(getContext(), TemplateActivity.class);
                            intent.putExtra("greadId", s);
                            intent.putExtra("babyid", babyId);
                            intent.putExtra("babyparentsid", parentsid);
                            intent.putExtra("babyname", babyNameTv.getText().toString().trim());
                            startActivity(intent);

                        }
                    }


                }


            });


        } else {
            if (getActivity() == null) {
                return;
            }
            showSnackBar(getString(R.string.error_net));
        }

    }

    /**
     * Posts CHILD_GROWTH_DOWNLOAD_SAVE with the comma-joined record ids, the grade id and the
     * parent and child details, reading user from the field. On success it clears temp and leaves
     * selection mode the same way the empty-selection path does.
     */
    public void CheckboxClick(String ids, String greadid) {
        preferencesUtil = new PreferencesUtil(getContext());
        babyInfo = preferencesUtil.getDefaultBaby();
        if (NetUtil.isConnected(getActivity())) {
            JSONObject jsonObject = new JSONObject();
            JSONObject json = new JSONObject();
            try {
                json.put("childGrowthIds", ids);
                json.put("parentsId", babyInfo.getParentsId());
                json.put("gradeId", greadid);
                json.put("parentsName", user.getUserName());
                json.put("childId", babyInfo.getId());
                json.put("childName", babyInfo.getBabyName());
                jsonObject.put("requestCode", "CHILD_GROWTH_DOWNLOAD_SAVE");
                // The inner object goes in as a JSON string under "object", not as a nested
                // object, so the receiving side has to parse it a second time.
                jsonObject.put("object", json.toString());

            } catch (Exception e) {
                LogUtil.e("UpdateBabyPresenter.java", "updateBaby(行数：88)-->>[userIcon, babyName,id]" + e);
            }

            if (getActivity() == null) {
                return;
            }

            PostRequest post = OkGo.post();
            post.tag(getTagName()).upJson(jsonObject).execute(new MyCallback<String>(this) {

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    if (RecordFragment.this == null) {

                        return;
                    } else {
                        Toast.makeText(getContext(), "操作成功，请联系老师获取档案相册", Toast.LENGTH_SHORT).show();
                        // Emptying temp makes the next export start with no ids; the visibility
                        // and isOut changes then return the screen to its normal mode.
                        temp.clear();
                        tj.setVisibility(View.GONE);
                        Fbzj.setVisibility(View.VISIBLE);
                        adapter.isOut = false;
                        adapter.notifyDataSetChanged();
                    }


                }


            });


        } else {
            if (getActivity() == null) {
                return;
            }
            showSnackBar(getString(R.string.error_net));
        }

    }


}
