/*
 * Lists TeacherInfo contacts loaded by the presenter and lets the user pick recipients, handing
 * the result back by posting a SelectTeacher event with code 21 on RxBus and then closing. The
 * adapter's isSelectEnble flag switches between two modes. In normal mode a tap picks that one
 * contact at once. In select mode taps toggle each row's isSelected, and the cancel, select-all
 * and submit buttons run Rx pipelines over adapter.getData(). enterSelect and quitSelect swap the
 * tool bar and select bar and redraw every row. The presenter's refreshSuccess and refreshFaild
 * callbacks end the refresh and either replace the list or show the error.
 */
package com.example.feng.mybabyonline.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nekocode.rxlifecycle.RxLifecycle;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.bean.SelectTeacher;
import com.example.feng.mybabyonline.bean.TeacherInfo;
import com.example.feng.mybabyonline.mvp.component.DaggerAddressBookComponent;
import com.example.feng.mybabyonline.mvp.contract.AddressBookContract;
import com.example.feng.mybabyonline.mvp.module.AddressBookModule;
import com.example.feng.mybabyonline.mvp.presenter.AddressBookPresenter;
import com.example.feng.mybabyonline.support.adapter.AddressBookAdapter;
import com.example.feng.mybabyonline.support.rxbus.RxBus;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

//选择联系人
public class AddressBookActivity extends BaseActivity implements AddressBookContract.View {

    @Inject
    AddressBookPresenter presenter;
    @Inject
    AddressBookAdapter adapter;
    @Inject
    FRefreshManager fRefreshManager;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.frefresh_layout)
    FRefreshLayout frefreshLayout;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    @BindView(R.id.select_all_btn)
    TextView selectAllBtn;
    @BindView(R.id.submit_btn)
    TextView submitBtn;
    @BindView(R.id.tool_bar)
    RelativeLayout toolBar;
    @BindView(R.id.select_bar)
    RelativeLayout selectBar;
    @BindView(R.id.select_btn)
    TextView selectBtn;

    @Override
    protected int setRootViewId() {
        return R.layout.activity_address_book;
    }

    @Override
    public void initData() {
        try {
            titleTv.setText("选择联系人");
            // The progress view stays up until the presenter's load ends in refreshSuccess or
            // refreshFaild.
            frefreshLayout.showProgressView();
            adapter.setOnItemClickListener(new AddressBookAdapter.OnItemClickListener() {
                @Override
                public void onItemClickListener(TeacherInfo data, int position) {
                    // The same tap means toggle in select mode and pick-and-close in normal mode.
                    if (adapter.isSelectEnble) {
                        //将点击的状态，进行转换
                        data.isSelected = !data.isSelected;
                        //进行刷新
                        adapter.notifyItemChanged(position);
                    } else {
                        List<TeacherInfo> temp = new ArrayList<>();
                        temp.add(data);
                        //添加完毕后，需要发送一个RXbus，然后将界面销毁
                        RxBus.getDefault().postWithCode(21, new SelectTeacher(temp));
                        finishActivity();
                    }
                }

                @Override
                public void onItemLongClickListener(TeacherInfo data, int position) {
                    //点击取反
                    adapter.isSelectEnble = !adapter.isSelectEnble;
                    if (adapter.isSelectEnble) {
                        //切换状态
                        enterSelect();
                    } else {
                        quitSelect();
                    }
                }

                @Override
                public void onSelectClickListener(TeacherInfo data, int position) {
                }
            });
            // The loaded list arrives in refreshSuccess, and a failure arrives in refreshFaild.
            presenter.initData();
        } catch (Exception e) {
            LogUtil.e("AddressBookActivity.java", "initData(行数：61)-->>[]" + e);
        }
    }

    @Override
    protected void setupInjector() {
        DaggerAddressBookComponent.builder()
                .addressBookModule(new AddressBookModule(AddressBookActivity.this, frefreshLayout))
                .build().inject(AddressBookActivity.this);
    }

    @OnClick({R.id.back_btn, R.id.select_btn, R.id.cancel_btn, R.id.select_all_btn, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                //返回
                finishActivity();
                break;
            case R.id.submit_btn:
                //完成
                getSelected();
                break;
            case R.id.select_all_btn:
                //全选
                selectAll();
                break;
            case R.id.cancel_btn:
                //取消
                quitSelect();
                break;
            case R.id.select_btn:
                //进入编辑模式
                enterSelect();
                break;
        }
    }

    @Override
    public void refreshSuccess(List<TeacherInfo> teacherInfoList) {
        try {
            // refreshComplete runs first in both callbacks, so the refresh indicator stops
            // whatever the outcome.
            fRefreshManager.refreshComplete();
            // The whole list is replaced, so selection flags come from the new objects rather than
            // from earlier taps.
            adapter.setNewData(teacherInfoList);
        } catch (Exception e) {
            LogUtil.e("AddressBookActivity.java", "refreshSuccess(行数：128)-->>[userList]" + e);
        }
    }

    @Override
    public void refreshFaild(String error) {
        try {
            fRefreshManager.refreshComplete();
            showSnackBar(error);
        } catch (Exception e) {
            LogUtil.e("AddressBookActivity.java", "refreshFaild(行数：138)-->>[error]" + e);
        }
    }

    //进入编辑模式
    private void enterSelect() {
        toolBar.setVisibility(View.GONE);
        selectBar.setVisibility(View.VISIBLE);
        //改变状态
        adapter.isSelectEnble = true;
        // A full redraw is needed because every row, not just one, changes with the mode.
        adapter.notifyDataSetChanged();
    }

    //退出编辑模式
    private void quitSelect() {
        toolBar.setVisibility(View.VISIBLE);
        selectBar.setVisibility(View.GONE);
        adapter.isSelectEnble = false;
        //全部取消选择
        Observable.fromIterable(adapter.getData())
                .map(new Function<TeacherInfo, TeacherInfo>() {
                    @Override
                    public TeacherInfo apply(@NonNull TeacherInfo teacherInfo) throws Exception {
                        teacherInfo.isSelected = false;
                        return teacherInfo;
                    }
                })
                .toList()
                .compose(RxLifecycle.bind(this).<List<TeacherInfo>>withSingle())
                .subscribe(new SingleObserver<List<TeacherInfo>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull List<TeacherInfo> teacherInfos) {
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        showShortToast("未知异常");
                    }
                });
    }

    //全选
    private void selectAll() {
        // The select flag is set here too, so select-all also works on rows drawn in normal mode;
        // unlike enterSelect, the bars are not swapped.
        adapter.isSelectEnble = true;
        //全选
        Observable.fromIterable(adapter.getData())
                .map(new Function<TeacherInfo, TeacherInfo>() {
                    @Override
                    public TeacherInfo apply(@NonNull TeacherInfo teacherInfo) throws Exception {
                        teacherInfo.isSelected = true;
                        return teacherInfo;
                    }
                })
                .toList()
                .compose(RxLifecycle.bind(this).<List<TeacherInfo>>withSingle())
                .subscribe(new SingleObserver<List<TeacherInfo>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull List<TeacherInfo> teacherInfos) {
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        showShortToast("未知异常");
                    }
                });
    }

    //确认并返回选中的人
    private void getSelected() {
        //遍历筛选
        Observable.fromIterable(adapter.getData())
                .filter(new Predicate<TeacherInfo>() {
                    @Override
                    public boolean test(@NonNull TeacherInfo teacherInfo) throws Exception {
                        return teacherInfo.isSelected;
                    }
                })
                .toList()
                .compose(RxLifecycle.bind(this).<List<TeacherInfo>>withSingle())
                .subscribe(new SingleObserver<List<TeacherInfo>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull List<TeacherInfo> teacherInfos) {
                        if (MyCommonUtil.isEmpty(teacherInfos)) {
                            showSnackBar("您没有选择收件人");
                        } else {
                            //将list传给去
                            RxBus.getDefault().postWithCode(21, new SelectTeacher(teacherInfos));
                            finishActivity();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        showShortToast("未知异常");
                    }
                });
    }
}
