/*
 * Shows the classes of one school so the user can pick one or search them by name. The school
 * arrives as the Serializable intent extra "school"; initData sends its id to the presenter and
 * asks for the first load. Every trigger here calls presenter.getData: pull-down, typing, and the
 * search button. The presenter replies through refreshSuccess or refreshFaild. A tap on a row goes
 * to presenter.selectClick. Any String posted on the RxBus with code 8 closes the screen.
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

import cn.nekocode.rxlifecycle.RxLifecycle;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.bean.ClassInfo;
import com.example.feng.mybabyonline.bean.SchoolInfo;
import com.example.feng.mybabyonline.mvp.component.DaggerClassListComponent;
import com.example.feng.mybabyonline.mvp.contract.ClassListContract;
import com.example.feng.mybabyonline.mvp.module.ClassListModule;
import com.example.feng.mybabyonline.mvp.presenter.ClassListPresenter;
import com.example.feng.mybabyonline.support.adapter.ClassListAdapter;
import com.example.feng.mybabyonline.support.rxbus.RxBus;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.ptrlib.ptr.PtrDefaultHandler;
import com.example.frecyclerviewlibrary.ptrlib.ptr.PtrHandler;
import com.example.frecyclerviewlibrary.widget.FPtrFrameLayout;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

public class ClassListActivity extends BaseActivity implements ClassListContract.View {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.search_btn)
    ImageView searchBtn;
    @BindView(R.id.class_edit)
    EditText classEdit;
    @BindView(R.id.frefresh_layout)
    FRefreshLayout frefreshLayout;

    @Inject
    ClassListPresenter presenter;

    @Inject
    ClassListAdapter adapter;

    @Inject
    FRefreshManager fRefreshManager;

    SchoolInfo schoolInfo;
    @Override
    protected int setRootViewId() {
        return R.layout.activity_class_list;
    }

    @Override
    protected void initData() {
        try {
            titleTv.setText(R.string.activity_select_class);

            frefreshLayout.showProgressView();
            adapter.setOnItemClick(new ClassListAdapter.OnItemClick() {
                @Override
                public void onItemClick(ClassInfo data, int position) {
                    // Reads the schoolInfo field when the tap happens. That field is only set
                    // further down, so rows clicked before it is set would pass null.
                    presenter.selectClick(schoolInfo,data, position);
                }
            });
            frefreshLayout.setEnabled(true);
            frefreshLayout.setPtrHandler(new PtrHandler() {
                @Override
                public boolean checkCanDoRefresh(FPtrFrameLayout frame, View content, View header) {
                    // pull-down is decided by the inner list, not by the content view
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame,
                            frefreshLayout.getRecyclerview(), header);
                }

                @Override
                public void onRefreshBegin(FPtrFrameLayout frame) {
                    try {
                        frefreshLayout.showProgressView();
                        // A refresh reloads with the current search text, so pulling down keeps
                        // the active filter.
                        presenter.getData(MyCommonUtil.getTextString(classEdit));
                    } catch (Exception e) {
                        LogUtil.e("SchoolListActivity.java", "onRefreshBegin(行数：90)-->>[frame]" + e);
                    }
                }
            });

            classEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // Empty text sends no request, so clearing the field leaves the last
                        // results on screen.
                        if (s.length()>0) {
                            frefreshLayout.showProgressView();
                            // Appending "" turns the Editable into a String snapshot of the
                            // current text.
                            presenter.getData(s+"");
                        }
                    } catch (Exception e) {
                        LogUtil.e("ClassListActivity.java", "afterTextChanged(行数：128)-->>[s]" + e);
                    }
                }
            });
            // If the extras bundle or the "school" entry is missing, the exception is caught by
            // the outer catch and logged. The presenter is then never given a school id, and the
            // bus subscription is never made.
            schoolInfo =(SchoolInfo) getIntent().getExtras().getSerializable("school");

            presenter.setSchoolId(schoolInfo.getId());
            presenter.initData();

            // The subscription is tied to this activity's lifecycle, so it ends with the screen.
            // The string's content is ignored.
            RxBus.getDefault().toObservableWithCode(8, String.class)
                    .compose(RxLifecycle.bind(this).withObservable())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(@NonNull String s) throws Exception {
                            finishActivity();
                        }
                    });
        } catch (Exception e) {
            LogUtil.e("SchoolListActivity.java", "initData(行数：61)-->>[]" + e);
        }
    }

    @Override
    protected void setupInjector() {
        // The module gets the frefreshLayout field itself, so whatever that field holds when this
        // runs is what the injected objects receive.
        DaggerClassListComponent
                .builder()
                .classListModule(new ClassListModule(this,frefreshLayout))
                .build()
                .inject(this);
    }


    @Override
    public void refreshSuccess(List<ClassInfo> classList) {
        try {
            // The list is replaced, not appended to. Each search or refresh shows only the newest
            // result.
            adapter.setNewData(classList);
            // Called on the success path and also in refreshFaild, so the pull header is closed
            // whatever the outcome.
            frefreshLayout.refreshComplete();
        } catch (Exception e) {
            LogUtil.e("BabyListActivity.java", "refreshSuccess(行数：68)-->>[babyList]" + e);
        }

    }


    @Override
    public void refreshFaild(String error) {
        try {
            showSnackBar(error);
            frefreshLayout.refreshComplete();
        } catch (Exception e) {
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
                // An empty field gives a snackbar prompt instead of a request.
                if (MyCommonUtil.isEmpty(classEdit)) {
                    showSnackBar("请输入要查找的班级");
                } else {
                    frefreshLayout.showProgressView();
                    presenter.getData(MyCommonUtil.getTextString(classEdit));
                }
                break;
        }
    }
}
