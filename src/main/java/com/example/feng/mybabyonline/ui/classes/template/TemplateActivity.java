/*
 * Shows a vertical list of a grade's growth templates, pairing each one with the copy this child
 * has already filled in. Every onResume runs two chained POST requests tagged with getTagName().
 * The first fetches the child's filled templates and indexes them by grade template id. Only when
 * it succeeds does the second fetch the grade's templates. Both results, plus the child's id,
 * parent id and name, then go into a fresh TemplateAdapter.
 */
package com.example.feng.mybabyonline.ui.classes.template;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.ui.classes.adapters.TemplateAdapter;
import com.example.feng.mybabyonline.ui.classes.bean.ChildGrowthTemplate;
import com.example.feng.mybabyonline.ui.classes.bean.GradeGrowthTemplate;
import com.example.uilibrary.utils.LogUtil;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 成长档案：列出班级的成长模板，已经填写过的模板带上孩子填好的内容
 */
public class TemplateActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Sent as gradeId in the second request only.
     */
    String greadId;//班级id
    /**
     * Sent as childId in both requests and handed to the adapter.
     */
    String babyid;
    String parentsid;
    String babyname;

    @Override
    protected int setRootViewId() {
        return R.layout.activity_template;
    }

    @Override
    protected void initData() {
        titleTv.setText("成长档案");
        // The parent id is read from the extra key "babyparentsid", which differs from the field
        // name.
        greadId = getIntent().getStringExtra("greadId");
        babyid = getIntent().getStringExtra("babyid");
        parentsid = getIntent().getStringExtra("babyparentsid");
        babyname = getIntent().getStringExtra("babyname");
        // Only the layout manager is set here; the adapter is attached later, once both requests
        // have returned.
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void setupInjector() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 填写完模板回来之后重新获取，已完成的状态会变化
        getChildTemplate();
    }

    /**
     * 先取孩子已经填写的模板，再取班级的模板
     */
    private void getChildTemplate() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("requestCode", "GET_CHILD_GROWTH_TEMPLATE_LIST");
            jsonObject.put("childId", babyid);
            // The progress shown here is stopped only in the second request's success callback, so
            // it stays visible across both requests.
            showProgress("获取信息中");
            OkGo.post().tag(getTagName()).upJson(jsonObject).execute(new MyCallback<List<ChildGrowthTemplate>>(this) {
                @Override
                public void onSuccess(List<ChildGrowthTemplate> childGrowthTemplates, Call call, Response response) {
                    // Keyed by the grade template id, so the adapter can look up a grade
                    // template's filled copy; if two entries share an id, the later one wins.
                    Map<Long, ChildGrowthTemplate> childGrowThMap = new HashMap<>();
                    // A null list leaves the map empty, and the grade list still loads with
                    // nothing marked as filled.
                    if (childGrowthTemplates != null) {
                        for (ChildGrowthTemplate template : childGrowthTemplates) {
                            childGrowThMap.put(template.getGradeTemplateId(), template);
                        }
                    }
                    // The second request starts only from this success callback, so a failed first
                    // request never shows the grade list.
                    getGradeTemplate(childGrowThMap);
                }
            });
        } catch (Exception e) {
            // Failures while building the JSON or enqueuing the request are only logged; the user
            // sees no message.
            LogUtil.e("TemplateActivity.java", "getChildTemplate-->>" + e);
        }
    }

    private void getGradeTemplate(final Map<Long, ChildGrowthTemplate> childGrowThMap) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("requestCode", "GET_GRADE_GROWTH_TEMPLATE_LIST");
            jsonObject.put("gradeId", greadId);
            // childId is sent alongside gradeId, so the grade list request is made for this
            // specific child.
            jsonObject.put("childId", babyid);
            OkGo.post().tag(getTagName()).upJson(jsonObject).execute(new MyCallback<List<GradeGrowthTemplate>>(this) {
                @Override
                public void onSuccess(List<GradeGrowthTemplate> gradeGrowthTemplates, Call call, Response response) {
                    stopProgress();
                    // A new adapter is built on each resume and replaces the previous one, rather
                    // than updating it.
                    recyclerview.setAdapter(new TemplateAdapter(babyid, parentsid, babyname, childGrowThMap, gradeGrowthTemplates, TemplateActivity.this));
                }
            });
        } catch (Exception e) {
            LogUtil.e("TemplateActivity.java", "getGradeTemplate-->>" + e);
        }
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked(View view) {
        finishActivity();
    }
}
