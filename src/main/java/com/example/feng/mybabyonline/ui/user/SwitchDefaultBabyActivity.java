/*
 * Lets the logged-in parent see their children and choose the default one. On open it posts
 * GET_CHILD with the user's id, shows the relations in a three-column grid under a header, and
 * stores the relation with statue 0 as the default baby, posting RxBus code 12 when that default
 * changed. The login button sends SWITCH_CHILD for the adapter's pre-selected relation. On success
 * it saves that child and either resets the user's school id or chains GET_GRADE_BY_CHILDID then
 * GET_GRADE_BY_ID to store school and grade before finishing. The progress dialog opened in
 * getClassId is closed on every ending of that chain.
 */
package com.example.feng.mybabyonline.ui.user;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.bean.BabyInfo;
import com.example.feng.mybabyonline.bean.ClassInfo;
import com.example.feng.mybabyonline.bean.ParentRelationtBean;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.support.adapter.SwitchDefaultBabyAdapter;
import com.example.feng.mybabyonline.support.rxbus.RxBus;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.support.utils.SPUtils;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.contract.OnBaseListener;
import com.example.frecyclerviewlibrary.manager.MyGridLayoutManager;
import com.example.frecyclerviewlibrary.utils.DensityUtil;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.example.uilibrary.utils.NetUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class SwitchDefaultBabyActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.frefresh_layout)
    FRefreshLayout frefreshLayout;

    /**
     * Built by hand in initData; setupInjector does nothing, so no field here is injected.
     */
    SwitchDefaultBabyAdapter adapter;
    private FRefreshManager freshManager;
    private PreferencesUtil preferencesUtil;
    private User user;

    @Override
    protected int setRootViewId() {
        return R.layout.activity_switch_default_baby;
    }

    @Override
    protected void setupInjector() {

    }

    @Override
    protected void initData() {
        preferencesUtil = new PreferencesUtil(this);
        // Read once; getDataFromServer uses user.getId(), so initData has to run before any
        // request.
        user = preferencesUtil.getUser();
        titleTv.setText(R.string.title_switch_default_baby);

        //添加头部
        View headerView = View.inflate(this, R.layout.head_switch_default_baby, null);
        // 310 dp converted to pixels and passed as the header's height, with the width matching
        // the parent.
        int deleteWidth = DensityUtil.dp2px(this, 310);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, deleteWidth);
        headerView.setLayoutParams(layoutParams);
        adapter = new SwitchDefaultBabyAdapter(this);
        adapter.addHeaderView(headerView);

        // Wires the adapter and layout to a three-column grid with gray dividers; a pull calls
        // getData(false).
        freshManager = new FRefreshManager(Fapp.application, adapter, frefreshLayout)
                .setLayoutManager(new MyGridLayoutManager(this, 3))
                .dividerDefaultDecoration(getResources().getColor(R.color.gray), 20, false, true)
                .setOnRefreshListener(new OnBaseListener.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        getData(false);
                    }
                })
                .build();
        // Taps do nothing here; the choice is read later through adapter.getPreSelectBean() when
        // the button is pressed.
        adapter.setOnItemClick(new SwitchDefaultBabyAdapter.OnItemClick() {
            @Override
            public void onItemClick(ParentRelationtBean data, int position) {

            }
        });

        // Both this first load and every pull go through the same server request.
        getData(true);
    }

    private void getData(boolean isFresh) {
        getDataFromServer();
    }

    private void getDataFromServer() {
        // Without a connection only a toast is shown and no request is made.
        if (NetUtil.isConnected(this)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("requestCode", "GET_CHILD");
                jsonObject.put("parentsId", user.getId());
            } catch (Exception e) {
                LogUtil.e("BabyListPresenter.java", "getData(行数：64)-->>[]" + e);
            }
            PostRequest postRequest = OkGo.post().upJson(jsonObject);
            postRequest.execute(new MyCallback<List<ParentRelationtBean>>(this) {

                @Override
                public void onSuccess(List<ParentRelationtBean> parents, Call call, Response response) {
                    // The stored default is read before the loop overwrites it, so the two can be
                    // compared.
                    BabyInfo temp = preferencesUtil.getDefaultBaby();
                    try {
                        freshManager.refreshComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // No children: the stored default is cleared and code 12 is posted with "没有了".
                    if(MyCommonUtil.isEmpty(parents)){
                        preferencesUtil.saveDefaultBaby(null);
                        RxBus.getDefault().postWithCode(12, "没有了");
                    }

                    for (ParentRelationtBean relation : parents) {
                        // Every relation with statue 0 is saved in turn, so if several match, the
                        // last one stays stored. Example: stored default id 5 and a match with
                        // childId 7 saves child 7 and posts "切换了"; a match with childId 5 saves
                        // without posting.
                        if (relation.getStatue() == 0) {
                            preferencesUtil.saveDefaultBaby(relation.getChild());
                            SPUtils.put(SwitchDefaultBabyActivity.this,"dafaugradeid", relation.getChild().getGradeId());
                            if (temp == null || temp.getId() != relation.getChildId()) {
                                RxBus.getDefault().postWithCode(12, "切换了");
                            }
                        }
                    }
                    // The adapter gets the whole list after the preferences are updated.
                    adapter.setNewData(parents);

                }

                @Override
                public void onMyError(int code, String errorMsg) {
                    try {
                        freshManager.refreshComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            showShortToast(getString(R.string.error_net));
        }
    }

    @OnClick({R.id.back_btn, R.id.login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finishActivity();
                break;
            case R.id.login_btn:
                switchDefaultBaby();
                break;
        }
    }

    private void switchDefaultBaby() {
        // Null means nothing is selected, and the button then does nothing.
        final ParentRelationtBean preSelectBean = adapter.getPreSelectBean();
        if (preSelectBean != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("requestCode", "SWITCH_CHILD");
                jsonObject.put("childId", preSelectBean.getChildId());
            } catch (Exception e) {
                LogUtil.e("BabyListPresenter.java", "getData(行数：64)-->>[]" + e);
            }
            // Tagged with getTagName() like the later requests in the chain.
            OkGo.post().tag(getTagName()).upJson(jsonObject)
                    .execute(new MyCallback<String>() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            BabyInfo child = preSelectBean.getChild();
                            preferencesUtil.saveDefaultBaby(child);
                            // isOpen 1 leads to the class lookup; any other value sets the school
                            // id to 0, posts code 12 and finishes right away.
                            if (child.getIsOpen() == 1) {//开启班级成功,班级班牌功能
                                getClassId(child);
                            } else {//没有开启班级班牌功能
                                User user = preferencesUtil.getUser();
                                user.setSchoolId(0);
                                preferencesUtil.saveUser(user);
                                RxBus.getDefault().postWithCode(12,"切换了");
                                showShortToast("切换成功");
                                finish();
                            }

                        }
                    });
        }
    }

    /**
     * First step of the chain: the response body is taken as the grade id and passed on to
     * getClassInfo. The default baby is already saved by then, so going offline here leaves that
     * save in place while the activity stays open.
     */
    public void getClassId(final BabyInfo babyInfo) {
        if (NetUtil.isConnected(this)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("requestCode", "GET_GRADE_BY_CHILDID");
                jsonObject.put("childId", babyInfo.getId());
            } catch (Exception e) {
                LogUtil.e("JoinClassPresenter.java", "joinClass(行数：73)-->>[classInfo, schoolInfo]" + e);
            }
            showProgress("获取信息中");
            PostRequest postRequest = OkGo.post().tag(getTagName()).upJson(jsonObject);
            postRequest.execute(new MyCallback<String>(this) {


                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // An empty body ends the chain: progress stops and a generic error toast
                    // appears.
                    if (MyCommonUtil.isEmpty(s)) {
                        stopProgress();
                        showShortToast(R.string.error_other);
                    } else {
                        getClassInfo(s);
                    }
                }

                @Override
                public void onMyError(int code, String errorMsg) {
                    // Runs the base error handling before closing the dialog opened above.
                    super.onMyError(code, errorMsg);
                    stopProgress();
                }
            });
        }
    }

    /**
     * Second step: loads the class for the grade id and stores its school and grade for the user.
     */
    public void getClassInfo(String classId) {
        if (NetUtil.isConnected(this)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("requestCode", "GET_GRADE_BY_ID");
                jsonObject.put("gradeId", classId);
            } catch (Exception e) {
                LogUtil.e("SchoolListPresenter.java", "getData(行数：83)-->>[schoolName]" + e);
            }
            PostRequest postRequest = OkGo.post().tag(getTagName()).upJson(jsonObject);
            postRequest.execute(new MyCallback<ClassInfo>(this) {

                @Override
                public void onSuccess(ClassInfo classInfo, Call call, Response response) {
                    if(classInfo!=null){
                        // The progress view is stopped here and also in the other branch and
                        // onMyError.
                        stopProgress();
                        // Updates the user's school and default grade, and also writes the grade
                        // id under "dafaugradeid", the same key the GET_CHILD path writes.
                        User user = preferencesUtil.getUser();
                        user.setSchoolId(classInfo.getSchoolId());
                        user.setDefaultGradeId(classInfo.getId()+"");
                        preferencesUtil.saveUser(user);
                        SPUtils.put(SwitchDefaultBabyActivity.this,"dafaugradeid", classInfo.getId()+"");
                        // Broadcasts action "intent" with the grade id so receivers elsewhere can
                        // follow the switch.
                        Intent i = new Intent("intent");
                        i.putExtra("gradeid", classInfo.getId()+"");
                        sendBroadcast(i);
                        showShortToast("切换成功");
                        RxBus.getDefault().postWithCode(12,"切换了");
                        finish();
                    }else{
                        stopProgress();
                        showShortToast(R.string.error_other);
                    }
                }

                @Override
                public void onMyError(int code, String errorMsg) {
                    // Shows the server code and message, since this is where the chain ends on
                    // failure.
                    stopProgress();
                    showShortToast("错误代码：" + code + "," + errorMsg);
                }
            });
        } else {
            // Closes the dialog opened by getClassId when the connection is gone at this step.
            stopProgress();
        }
    }

}
