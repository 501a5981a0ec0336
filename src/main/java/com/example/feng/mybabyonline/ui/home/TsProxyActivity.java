/*
 * Hosts one feature page of the special-school grid. It mirrors ProxyActivity but has six pages,
 * in the order of KindergartenFragment.XDtitles. The "index" extra (default 0) picks the fragment
 * and "title" sets the header. On page 0 the camera button opens SendClassNewsActivity, using the
 * "classId" extra when it is non-empty and otherwise fetching the default baby's class id first.
 */
package com.example.feng.mybabyonline.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.bean.BabyInfo;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.ui.classes.ClassMemberFragment;
import com.example.feng.mybabyonline.ui.classes.ClassNewsFragment;
import com.example.feng.mybabyonline.ui.classes.ClassNoticeFragment;
import com.example.feng.mybabyonline.ui.classes.RecipesFragment;
import com.example.feng.mybabyonline.ui.classes.SchoolAlbumFragment;
import com.example.feng.mybabyonline.ui.classes.SchoolNewsFragment;
import com.example.feng.mybabyonline.ui.classes.SendClassNewsActivity;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.NetUtil;
import com.lzy.okgo.OkGo;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 传入index 选择对应页面
 * 代理fragment
 * 特殊幼儿园
 */
public class TsProxyActivity extends BaseActivity {


    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.camera_btn)
    ImageView ivCamera;

    @Override
    protected int setRootViewId() {
        return R.layout.activity_proxy;
    }

    /**
     * Cached user read at the start of initData; only its school type is used, to decide whether
     * the camera is shown.
     */
    User user;

    @Override
    protected void initData() {
        user = PreferencesUtil.getUser();
        Intent intent = getIntent();
        Fragment fragment = null;
        int index = intent.getIntExtra("index", 0);
        String title = intent.getStringExtra("title");
        // Declared final so the camera listener can capture it. KindergartenFragment sets it only
        // for position 0, and it is null until that fragment's class lookup has replied.
        final String classId = intent.getStringExtra("classId");
        titleTv.setText(title);
        switch (index) {
            case 0://班级圈

                // KindergartenFragment opens this activity only when the cached school type is 1,
                // so on that path the button starts hidden. A null user or any other type shows
                // it, and the listener is attached either way.
                if (user != null && user.getSchoolType() == 1) {
                    ivCamera.setVisibility(View.GONE);
                } else {
                    ivCamera.setVisibility(View.VISIBLE);
                }

                ivCamera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: a tap in the fragment before its GET_GRADE_BY_CHILDID reply
                        // arrived leaves classId null, so this branch asks the server instead.
                        if (TextUtils.isEmpty(classId)) {
                            PreferencesUtil preferencesUtil = new PreferencesUtil(TsProxyActivity.this);
                            getClassId(preferencesUtil.getDefaultBaby());
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("classId", classId);
                            openActivity(SendClassNewsActivity.class, bundle);
                        }
                    }
                });
                fragment = new ClassNewsFragment();
                break;
            // Cases 1 to 5 follow XDtitles positions; for example, "通知公告" at position 3 opens
            // ClassNoticeFragment.
            case 1://班级成员
                ivCamera.setVisibility(View.GONE);
                fragment = new ClassMemberFragment();
                break;
            case 2://营养食谱
                ivCamera.setVisibility(View.GONE);
                fragment = new RecipesFragment();
                break;
            case 3://通知公告
                ivCamera.setVisibility(View.GONE);
                fragment = new ClassNoticeFragment();
                break;
            case 4://校园相册
                ivCamera.setVisibility(View.GONE);
                fragment = new SchoolAlbumFragment();
                break;
            case 5://校园动态
                ivCamera.setVisibility(View.GONE);
                fragment = new SchoolNewsFragment();
                break;
        }
        // Puts the chosen fragment in R.id.content in place of any current one; commit schedules
        // the change rather than applying it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    }

    @Override
    protected void setupInjector() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick back handler to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finishActivity();
    }

    /**
     * Sends the same request as ProxyActivity.getClassId. The reply goes to SendClassNewsActivity
     * and is not kept, so the next tap without a classId extra asks the server again. babyInfo
     * must be non-null because its id is read while the request is built.
     */
    public void getClassId(BabyInfo babyInfo) {
        if (NetUtil.isConnected(this)) {
            //有宝宝
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("requestCode", "GET_GRADE_BY_CHILDID");
                jsonObject.put("childId", babyInfo.getId());
            } catch (Exception e) {
                LogUtil.e("JoinClassPresenter.java", "joinClass(行数：73)-->>[classInfo, schoolInfo]" + e);
            }

            OkGo.<String>post()
                    .tag(getTagName())
                    .upJson(jsonObject)
                    .execute(new MyCallback<String>(this) {
                        @Override
                        public void onSuccess(String gradeId, Call call, okhttp3.Response response) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("classId", gradeId);
                            openActivity(SendClassNewsActivity.class, bundle);
                        }
                    });
        } else {
            showSnackBar(getString(R.string.error_net));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
