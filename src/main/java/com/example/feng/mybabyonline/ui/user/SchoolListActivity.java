/*
 * Shows a searchable list of schools for the city passed in the launching intent and leaves the
 * loading to an injected presenter. Dagger fills the adapter, refresh manager and presenter from a
 * module that holds this view and the refresh layout. Pull-to-refresh, typing in the search box
 * and the search button each call presenter.getData with the current text. The presenter answers
 * through refreshSuccess or refreshFaild, and both of these end the refresh state.
 */
package com.example.feng.mybabyonline.ui.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.bean.SchoolInfo;
import com.example.feng.mybabyonline.mvp.component.DaggerSchoolListComponent;
import com.example.feng.mybabyonline.mvp.contract.SchoolListContract;
import com.example.feng.mybabyonline.mvp.module.SchoolListModule;
import com.example.feng.mybabyonline.mvp.presenter.SchoolListPresenter;
import com.example.feng.mybabyonline.support.adapter.SchoolListAdapter;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.ptrlib.ptr.PtrDefaultHandler;
import com.example.frecyclerviewlibrary.ptrlib.ptr.PtrHandler;
import com.example.frecyclerviewlibrary.widget.FPtrFrameLayout;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;

import java.util.List;

import javax.inject.Inject;

/**
 * 说明:学校列表
 */
public class SchoolListActivity extends BaseActivity implements SchoolListContract.View{
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.frefresh_layout)
    FRefreshLayout frefreshLayout;
    @BindView(R.id.school_edit)
    EditText schoolEdit;
    @BindView(R.id.search_btn)
    ImageView searchBtn;

    @Inject
    SchoolListAdapter adapter;
    @Inject
    FRefreshManager fRefreshManager;
    @Inject
    SchoolListPresenter presenter;

    /**
     * Read from the "city" intent extra in initData and handed to the presenter before its first
     * load.
     */
    String city;

    @Override
    protected int setRootViewId() {
        return R.layout.activity_school_list;
    }

    @Override
    protected void setupInjector() {
        // Builds the component from a module that gets this view and the refresh layout, then
        // injects the three @Inject fields into this activity.
        DaggerSchoolListComponent.builder().schoolListModule(new SchoolListModule(this,frefreshLayout)).build().inject(this);
    }

    @Override
    protected void initData() {
        try{
            titleTv.setText(R.string.activity_select_school);

            // Puts the layout into its loading state before the first request; refreshSuccess and
            // refreshFaild both call refreshComplete to leave it.
            frefreshLayout.showProgressView();
            frefreshLayout.setEnabled(true);
            frefreshLayout.setLastUpdateTimeRelateObject(this);
            frefreshLayout.setPtrHandler(new PtrHandler() {
                @Override
                public boolean checkCanDoRefresh(FPtrFrameLayout frame, View content, View header) {
                    // Passes the inner recycler view instead of the content view, so the pull
                    // check is made on the list itself.
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame,frefreshLayout.getRecyclerview(),header);
                }

                @Override
                public void onRefreshBegin(FPtrFrameLayout frame) {
                    try {
                        // A pull re-queries with whatever is typed, so a refresh keeps the current
                        // search filter.
                        presenter.getData(MyCommonUtil.getTextString(schoolEdit));
                    }catch (Exception e){
                        LogUtil.e("SchoolListActivity.java", "onRefreshBegin(行数：90)-->>[frame]" + e);
                    }
                }
            });
            schoolEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // Only non-empty text starts a query, so clearing the box leaves the last
                        // list on screen; typing "ab" sends two requests, one for "a" and one for
                        // "ab".
                        if (s.length() > 0)  {
                            frefreshLayout.showProgressView();
                            presenter.getData(s + "");
                        }
                    } catch (Exception e) {
                        LogUtil.e("SchoolListActivity.java", "afterTextChanged(行数：116)-->>[s]" + e);
                    }
                }
            });
            adapter.setOnItemClick(new SchoolListAdapter.OnItemClick() {
                @Override
                public void onItemClick(SchoolInfo data,int position) {
                    // The tapped school and its position go to the presenter, which decides what
                    // selecting it does.
                    presenter.selectClick(data,position);
                }
            });

            // getExtras() is null when the intent carries no extras, and the resulting exception
            // is caught below, so setCity and initData are then skipped.
            city = getIntent().getExtras().getString("city");
            presenter.setCity(city);
            // Runs after setCity so that the first load already has the city.
            presenter.initData();
        }catch (Exception e){
            LogUtil.e("SchoolListActivity.java", "initData(行数：61)-->>[]" + e);
        }
    }


    @Override
    public void refreshSuccess(List<SchoolInfo> schoolList) {
        try{
            // Replaces the whole list rather than appending, because each query returns a complete
            // result.
            adapter.setNewData(schoolList);
            frefreshLayout.refreshComplete();
        }catch (Exception e){
            LogUtil.e("BabyListActivity.java", "refreshSuccess(行数：68)-->>[babyList]" + e);
        }
    }

    @Override
    public void refreshFaild(String error) {
        try{
            // The error goes to a snackbar, and refreshComplete still runs so the loading
            // indicator stops.
            showSnackBar(error);
            frefreshLayout.refreshComplete();
        }catch (Exception e){
            LogUtil.e("BabyListActivity.java", "refreshFaild(行数：72)-->>[error]" + e);
        }
    }

    @OnClick({R.id.back_btn, R.id.search_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finishActivity();
                break;
            case R.id.search_btn:
                // An empty box gets a prompt and no request; a non-empty one repeats the query
                // even if the text has not changed since the last one.
                if (MyCommonUtil.isEmpty(schoolEdit)) {
                    showSnackBar("请输入要查找的学校");
                    return;
                }
                frefreshLayout.showProgressView();
                presenter.getData(MyCommonUtil.getTextString(schoolEdit));
                break;
        }
    }
}
