/*
 * Composes and sends a message, either as a new message to teachers picked elsewhere or as a reply
 * to a MessageInfo passed in the intent. initData reads the optional message, sets the recipient
 * label and subscribes to SelectTeacher events on RxBus; those events fill userList after the
 * select button opens AddressBookActivity. On send, the title, content and recipient fields are
 * checked in turn. A reply then rebuilds userList from the original sender, presenter.reply
 * receives the texts and the list, and replySuccess shows a toast and closes the screen.
 */
package com.example.feng.mybabyonline.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nekocode.rxlifecycle.RxLifecycle;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.bean.MessageInfo;
import com.example.feng.mybabyonline.bean.SelectTeacher;
import com.example.feng.mybabyonline.bean.TeacherInfo;
import com.example.feng.mybabyonline.mvp.component.DaggerMessageSendComponent;
import com.example.feng.mybabyonline.mvp.contract.MessageSendContract;
import com.example.feng.mybabyonline.mvp.module.MessageSendModule;
import com.example.feng.mybabyonline.mvp.presenter.MessageSendPresenter;
import com.example.feng.mybabyonline.support.other.MyTextNumberWatcher;
import com.example.feng.mybabyonline.support.rxbus.RxBus;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MessageSendActivity extends BaseActivity implements MessageSendContract.View {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.send_btn)
    TextView sendBtn;
    @BindView(R.id.tool_bar)
    RelativeLayout toolBar;
    @BindView(R.id.title_edit)
    EditText titleEdit;
    @BindView(R.id.content_edit)
    EditText contentEdit;
    @BindView(R.id.content_number_edit)
    TextView contentNumberEdit;
    @BindView(R.id.person_tv)
    TextView personTv;
    @BindView(R.id.select_btn)
    ImageView selectBtn;

    /**
     * Assigned through MessageSendActivity_MembersInjector when setupInjector runs; initData and
     * the send button both call it.
     */
    @Inject
    MessageSendPresenter presenter;

    //外部传递进来的数据
    MessageInfo tempMessageInfo;
    /**
     * Recipients handed to presenter.reply. Each non-empty SelectTeacher event replaces this list,
     * and in reply mode it is cleared and refilled with the single original sender.
     */
    List<TeacherInfo> userList = new ArrayList<>();

    public MessageSendActivity() {
    }

    @Override
    protected int setRootViewId() {
        return R.layout.activity_message_send;
    }

    @Override
    public void initData() {
        try {
            titleTv.setText("我的邮件");
            //获取外部传进来的数据
            tempMessageInfo = (MessageInfo) getIntent().getSerializableExtra("messageInfo");
            // A non-null message means reply mode: the recipient label shows the original sender's
            // name, and the select button below is hidden.
            if (tempMessageInfo != null) {
                personTv.setText(MyCommonUtil.getTextString(tempMessageInfo.getSendUserName()));
            }

            // Every edit of the content box is reported to MyTextNumberWatcher, which is given the
            // counter view and 200.
            contentEdit.addTextChangedListener(new MyTextNumberWatcher(contentNumberEdit, 200));
            //传递messageInfo进来说明是在回复邮件操作，隐藏选择按钮
            selectBtn.setVisibility(tempMessageInfo == null ? View.VISIBLE : View.GONE);

            presenter.initData();

            // Listens for SelectTeacher events posted with code 21. The RxLifecycle binding ties
            // the subscription to this activity's lifecycle, and events are handled on the main
            // thread because they update personTv. A null event or an empty teacher list leaves
            // the current recipients unchanged.
            RxBus.getDefault().toObservableWithCode(21, SelectTeacher.class)
                    .compose(RxLifecycle.bind(this).<SelectTeacher>withObservable())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<SelectTeacher>() {
                        @Override
                        public void accept(@NonNull SelectTeacher selectTeacher) throws Exception {
                            if (selectTeacher != null && !MyCommonUtil.isEmpty(selectTeacher.teacherInfoList)) {
                                userList = selectTeacher.teacherInfoList;
                                personTv.setText(MyCommonUtil.getTextString(getSelectString(userList)));
                            }
                        }
                    });
        } catch (Exception e) {
            // Any exception during setup is logged and swallowed, so the screen stays open with
            // whatever was set up before the failure.
            LogUtil.e("MessageSendActivity.java", "initData(行数：95)-->>[]" + e);
        }
    }

    /**
     * Builds the MessageSendComponent with a module wrapping this view, then injects the presenter
     * field.
     */
    @Override
    protected void setupInjector() {
        //Dagger2注入
        DaggerMessageSendComponent.builder().messageSendModule(new MessageSendModule(this)).build().inject(this);
    }

    @Override
    public void getDataSuccess(List<MessageInfo> messageList) {

    }

    @Override
    public void replySuccess() {
        showShortToast("发送成功");
        finishActivity();
    }

    @OnClick({R.id.back_btn, R.id.send_btn,R.id.select_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finishActivity();
                break;
            case R.id.send_btn:
                // The checks run in the order title, content, recipient. The first empty field
                // shows its prompt and stops the send.
                if(MyCommonUtil.isEmpty(titleEdit)){
                    showSnackBar("请填写标题");
                    return;
                }else if(MyCommonUtil.isEmpty(contentEdit)){
                    showSnackBar("请填写内容");
                    return;
                }else if(MyCommonUtil.isEmpty(personTv)){
                    showSnackBar("请选择收件人");
                    return;
                }

                // In reply mode any picked recipients are discarded and replaced by one
                // TeacherInfo built from the original sender's id and name, so a reply goes only
                // to that sender.
                if (tempMessageInfo != null) {
                    //回复邮件
                    userList.clear();
                    TeacherInfo teacherInfo = new TeacherInfo();
                    teacherInfo.setId(tempMessageInfo.getSendUserId());
                    teacherInfo.setTeacherName(tempMessageInfo.getSendUserName());
                    userList.add(teacherInfo);
                }

                presenter.reply(MyCommonUtil.getTextString(titleEdit),MyCommonUtil.getTextString(contentEdit),userList);
                break;
            case R.id.select_btn:
                // Opens the address book with isSelect set to true. This activity receives picked
                // teachers only through the RxBus subscription set up in initData.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isSelect",true);
                openActivity(AddressBookActivity.class,bundle);
                break;
        }
    }

    //拼接所选教师的姓名，以逗号分隔
    private String getSelectString(List<TeacherInfo> temp) {
        // Appends each name followed by a comma, then drops the final comma. For example, names A
        // and B give "A,B," and then "A,B". An empty list skips the trim and yields an empty
        // string. If temp is null, the exception is logged and the empty builder's text is
        // returned.
        StringBuilder stringBuilder = new StringBuilder();
        try {
            for (int i = 0; i < temp.size(); i++) {
                stringBuilder.append(temp.get(i).getTeacherName() + ",");
            }
            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
        } catch (Exception e) {
            LogUtil.e("StringUtil.java", "getSelectString(行数：571)-->>[temp]" + e);
        }
        return "" + stringBuilder;
    }

}
