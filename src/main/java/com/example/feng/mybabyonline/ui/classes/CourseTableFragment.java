/*
 * Shows the default baby's weekly course timetable as a five-column grid of course cells, with a
 * one-column list of row labels beside it. initData reads the stored user, sets up both
 * non-scrolling grids, fills them with 4 rows of empty placeholders and then calls getClassId.
 * getClassId's success stores classId and chains into getData, which fetches the schedule and
 * rebuilds both adapters. classId and selectTermInfo are shared between these calls and shape each
 * later schedule request.
 */
package com.example.feng.mybabyonline.ui.classes;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.app.BaseFragment;
import com.example.feng.mybabyonline.bean.BabyInfo;
import com.example.feng.mybabyonline.bean.ClassInfo;
import com.example.feng.mybabyonline.bean.CourseInfo;
import com.example.feng.mybabyonline.bean.CourseTableInfo;
import com.example.feng.mybabyonline.bean.TermInfo;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.support.adapter.CourseTableAdapter;
import com.example.feng.mybabyonline.support.adapter.CourseTableLeftAdapter;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.frecyclerviewlibrary.decoration.SpaceDecoration;
import com.example.frecyclerviewlibrary.manager.MyGridLayoutManager;
import com.example.uilibrary.utils.DateUtil;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 课程表
 */
public class CourseTableFragment extends BaseFragment {

    /**
     * Filled in by CourseTableFragment_ViewBinding from R.id.table_rv; the left list below comes
     * from R.id.table_left_rv.
     */
    @BindView(R.id.table_rv)
    RecyclerView tableRv;
    @BindView(R.id.table_left_rv)
    RecyclerView tableLeftRv;

    CourseTableAdapter adapter;
    CourseTableLeftAdapter courseTableLeftAdapter;

    User user;
    /**
     * Set only by getClassId's success callback from the raw response string, and sent by getData
     * as "gradeId", so getData needs getClassId to have succeeded first.
     */
    String classId;
    PreferencesUtil preferencesUtil;
    /**
     * Null until the first non-empty schedule response; while null getData asks by "currentDate",
     * afterwards by "termId".
     */
    TermInfo selectTermInfo;
    ClassInfo selectClassInfo;
    /**
     * Holds the last non-empty schedule list received by getData.
     */
    List<CourseTableInfo> courseTableInfoList;

    @Override
    protected int initView() {
        return R.layout.fragment_course_table;
    }

    @Override
    protected void initData() {
        preferencesUtil = new PreferencesUtil(getActivity());
        user = preferencesUtil.getUser();
        // Without a stored user id nothing is set up: the adapters stay null and no class or
        // schedule request is made.
        if (user == null || MyCommonUtil.isEmpty(user.getId())) {
            return;
        }
        adapter = new CourseTableAdapter();
        courseTableLeftAdapter = new CourseTableLeftAdapter();
        // Five columns, one per weekday; getData places each course at column dayOfWeek - 1.
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(getActivity(), 5);
        // Both grids have scrolling turned off.
        layoutManager.setScrollEnabled(false);
        MyGridLayoutManager lm = new MyGridLayoutManager(getActivity(), 1);
        lm.setScrollEnabled(false);
        tableRv.setLayoutManager(layoutManager);
        tableLeftRv.setLayoutManager(lm);
        tableRv.setAdapter(adapter);
        tableLeftRv.setAdapter(courseTableLeftAdapter);
        tableRv.addItemDecoration(new SpaceDecoration(25));
        tableLeftRv.addItemDecoration(new SpaceDecoration(25));

        // 20 empty cells fill 4 rows of 5, matching the 4 left labels and the 4-row minimum that
        // getData keeps.
        for (int i = 0; i < 20; i++) {
            adapter.addData(new CourseInfo());
        }
        for (int i = 0; i < 4; i++) {
            courseTableLeftAdapter.addData("shabi" + i);
        }
        // Starts the request chain for the stored default baby: class id first, then the schedule.
        getClassId(preferencesUtil.getDefaultBaby());
    }

    @Override
    protected void setupInjector() {
    }

    @Override
    protected boolean initIsWithViewPager() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only on the first call; onViewCreated clears isFirstLoad, so later
        // calls hand back the same root view with its bound state.
        if (isFirstLoad)
            root = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isFirstLoad = false;
    }

    /**
     * Posts a GET_GRADE_BY_CHILDID request for the baby's id; a JSON error is only logged and the
     * request still goes out.
     */
    public void getClassId(BabyInfo babyInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("requestCode", "GET_GRADE_BY_CHILDID");
            jsonObject.put("childId", babyInfo.getId());
        } catch (Exception e) {
            LogUtil.e("JoinClassPresenter.java", "joinClass(行数：73)-->>[classInfo, schoolInfo]" + e);
        }
        // A fragment no longer attached to an activity sends no request.
        if (getActivity() == null) {
            return;
        }
        OkGo.<String>post()
                .tag(getTagName())
                .upJson(jsonObject)
                .execute(new MyCallback<String>(this) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        classId = s;
                        getData();
                    }
                });
    }

    /**
     * Posts a FIND_SCHEDULE request for classId, then turns the rows of the response into a flat
     * row-major list of cells of width 5 for the grid adapter.
     */
    public void getData() {
        user = preferencesUtil.getUser();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("requestCode", "FIND_SCHEDULE");
            jsonObject.put("gradeId", classId);
            // A chosen term takes priority; otherwise the server is given today's date.
            if (selectTermInfo != null)
                jsonObject.put("termId", selectTermInfo.getId());
            else
                jsonObject.put("currentDate", DateUtil.getCurDateStr(DateUtil.FORMAT_YMD));
        } catch (Exception e) {
            LogUtil.e("SignInMonthPresenter.java", "getData(行数：53)-->>[date]" + e);
        }

        if (getActivity() == null) {
            return;
        }
        OkGo.<List<CourseTableInfo>>post()
                .tag(getTagName())
                .upJson(jsonObject)
                .execute(new MyCallback<List<CourseTableInfo>>(this) {
                    @Override
                    public void onMyError(int code, String errorMsg) {
                        // Failures only show a toast with the code and message; the grid keeps its
                        // current contents.
                        showShortToast("错误代码：" + code + "," + errorMsg);
                    }

                    @Override
                    public void onSuccess(List<CourseTableInfo> courseTableInfos, Call call, Response response) {
                        stopProgress();
                        // An empty response returns early and leaves the previous grid and labels
                        // in place.
                        if (MyCommonUtil.isEmpty(courseTableInfos))
                            return;
                        courseTableInfoList = courseTableInfos;
                        int maxSort = 0;
                        List<CourseInfo> temp = new ArrayList<>();
                        for (CourseTableInfo courseTableInfo : courseTableInfos) {
                            // Updated for each entry, so selectTermInfo ends up with the term id
                            // of the last entry in the list.
                            if (selectTermInfo == null) {
                                selectTermInfo = new TermInfo(courseTableInfo.getTermId());
                            } else
                                selectTermInfo.setId(courseTableInfo.getTermId());
                            if (MyCommonUtil.isEmpty(courseTableInfo.getRelations()))
                                continue;
                            for (CourseTableInfo.CourseRelation relation : courseTableInfo.getRelations()) {
                                // Sort is the 1-based row and dayOfWeek the 1-based column; for
                                // example sort 2 and dayOfWeek 3 give (2-1)*5+3-1 = 7, the third
                                // cell of the second row.
                                int position = (relation.getSort() - 1) * 5 + courseTableInfo.getDayOfWeek() - 1;
                                maxSort = maxSort > relation.getSort() ? maxSort : relation.getSort();
                                // temp is padded with empty cells up to sort*5 (sort 3 needs 15)
                                // so that set(position) falls inside the list whenever dayOfWeek
                                // is between 1 and 5.
                                int requestSize = relation.getSort() * 5;
                                int curSize = temp.size();
                                if (curSize < requestSize) {
                                    for (int i = 0; i < requestSize - curSize; i++) {
                                        temp.add(new CourseInfo());
                                    }
                                }
                                temp.set(position, relation.getCourse());
                            }
                        }
                        // The grid always keeps at least 4 rows, even when the largest sort is
                        // smaller.
                        maxSort = maxSort >= 4 ? maxSort : 4;
                        adapter.setNewData(temp);
                        // Pads the grid up to whole rows; for example maxSort 4 with 10 cells in
                        // temp adds 10 empty cells to reach 20.
                        int t = maxSort * 5 - adapter.getData().size();
                        if (t > 0) {
                            for (int i = 0; i < t; i++) {
                                adapter.addData(new CourseInfo());
                            }
                        }
                        // The left list is rebuilt with one label per grid row.
                        courseTableLeftAdapter.clearData();
                        for (int i = 0; i < maxSort; i++) {
                            courseTableLeftAdapter.addData("shabi" + i);
                        }
                    }
                });
    }
}
