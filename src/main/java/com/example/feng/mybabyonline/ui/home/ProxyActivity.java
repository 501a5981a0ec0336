/*
 * Hosts one feature page of the ordinary kindergarten grid: the "index" extra picks a fragment for
 * R.id.content and the "title" extra sets the header. Index 0, which is also the default when the
 * extra is missing, shows ClassNewsFragment and keeps the camera button. Tapping that button
 * fetches the default baby's class id from the server and opens SendClassNewsActivity with it.
 * Indices 1 to 8 hide the button.
 */
package com.example.feng.mybabyonline.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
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
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.ui.classes.ClassMemberFragment;
import com.example.feng.mybabyonline.ui.classes.ClassNewsFragment;
import com.example.feng.mybabyonline.ui.classes.ClassNoticeFragment;
import com.example.feng.mybabyonline.ui.classes.ClassVideoFragment;
import com.example.feng.mybabyonline.ui.classes.CourseTableFragment;
import com.example.feng.mybabyonline.ui.classes.HealthRecordFragment;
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
 */
public class ProxyActivity extends BaseActivity {


    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.camera_btn)
    ImageView ivCamera;

    @Override
    protected int setRootViewId() {
        return R.layout.activity_proxy;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        Log.e("ProxyActivity", "init");
        Fragment fragment = null;
        // Indices follow KindergartenFragment.titles; for example, a tap on "健康记录" sends 3 and
        // lands on HealthRecordFragment.
        int index = intent.getIntExtra("index", 0);
        String title = intent.getStringExtra("title");
        intent.getStringExtra("classId");
        titleTv.setText(title);
        switch (index) {
            case 0:
                // The camera stays visible only on this page, and the class id is looked up when
                // the button is tapped, not taken from the intent.
                ivCamera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getClassId(PreferencesUtil.getDefaultBaby());
                    }
                });
                fragment = new ClassNewsFragment();
                break;
            case 1:
                ivCamera.setVisibility(View.GONE);
                fragment = new ClassVideoFragment();
                break;
            case 2:
                ivCamera.setVisibility(View.GONE);
                fragment = new ClassMemberFragment();
                break;
            case 3:
                ivCamera.setVisibility(View.GONE);
                fragment = new HealthRecordFragment();
                break;
            case 4:
                ivCamera.setVisibility(View.GONE);
                fragment = new RecipesFragment();
                break;
            case 5:
                ivCamera.setVisibility(View.GONE);
                fragment = new CourseTableFragment();
                break;
            case 6:
                ivCamera.setVisibility(View.GONE);
                fragment = new ClassNoticeFragment();
                break;
            case 7:
                ivCamera.setVisibility(View.GONE);
                fragment = new SchoolAlbumFragment();
                break;
            case 8:
                ivCamera.setVisibility(View.GONE);
                fragment = new SchoolNewsFragment();
                break;
        }
        // replace swaps whatever R.id.content holds for the chosen fragment; commit schedules the
        // change rather than applying it at once.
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
     * Sends the same GET_GRADE_BY_CHILDID request as KindergartenFragment.getClassId, but hands
     * the reply straight to SendClassNewsActivity under "classId" instead of storing it. The
     * baby's id is read while the request is built, so the caller must pass a non-null BabyInfo.
     * With no network it only shows a snackbar.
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
