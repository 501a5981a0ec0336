/*
 * Shows the class news feed and handles likes, comments, replies and deletion on its posts. Dagger
 * fills the adapter, presenter and refresh manager in setupInjector; initData then loads through
 * the presenter, listens on RxBus for code 10 events to load again, and wires item clicks. These
 * clicks call the presenter directly or open a bottom input popup through showEdit. The presenter
 * reports back through the MVP callbacks, which either update the adapter or patch the visible
 * row's views and the post's own like list in place.
 */
package com.example.feng.mybabyonline.ui.classes;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import cn.nekocode.rxlifecycle.compact.RxLifecycleCompact;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseFragment;
import com.example.feng.mybabyonline.bean.ClassNewsInfo;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.mvp.component.DaggerClassNewsComponent;
import com.example.feng.mybabyonline.mvp.contract.ClassNewsContract;
import com.example.feng.mybabyonline.mvp.module.ClassNewsModule;
import com.example.feng.mybabyonline.mvp.presenter.ClassNewsPresenter;
import com.example.feng.mybabyonline.support.adapter.ClassNewsAdapter;
import com.example.feng.mybabyonline.support.other.OnDialogSelectListener;
import com.example.feng.mybabyonline.support.rxbus.RxBus;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.support.utils.ShowDialogUtil;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 班级圈
 */

public class ClassNewsFragment extends BaseFragment implements ClassNewsContract.View {

    @Inject
    ClassNewsAdapter adapter;

    @Inject
    ClassNewsPresenter presenter;

    @Inject
    FRefreshManager fRefreshManager;

    private PreferencesUtil preferencesUtil;
    private User user;
    /**
     * Holds the popup from the latest showEdit call; each call creates a new popup and overwrites
     * this field.
     */
    private PopupWindow editWindow;
    @BindView(R.id.frefresh_layout)
    FRefreshLayout frefreshLayout;

    @Override
    protected int initView() {
        return R.layout.fragment_class_news;
    }

    @Override
    protected void initData() {
        try {
            preferencesUtil = new PreferencesUtil(Fapp.application);
            user = preferencesUtil.getUser();

            presenter.initData();
            // Any String posted on the bus with code 10 triggers presenter.getData(true), and the
            // payload itself is ignored; RxLifecycleCompact ties the subscription to this
            // fragment's lifecycle so it stops along with it.
            RxBus.getDefault().toObservableWithCode(10, String.class)
                    .compose(RxLifecycleCompact.<String>bind(this).<String>withObservable())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(@NonNull String aBoolean) throws Exception {
                            presenter.getData(true);
                        }
                    });

            adapter.setOnItemClick(new ClassNewsAdapter.OnItemClick() {
                @Override
                public void onItemClick(ClassNewsInfo data, int position) {

                }

                @Override
                public void onCommentClick(ClassNewsInfo data, int position) {
                    // A comment on a post passes no comment and -1, since only replies point at a
                    // comment row inside the post.
                    showEdit(true, data, position, null, -1);
                }

                @Override
                public void onReplyClick(ClassNewsInfo classNewsInfo, ClassNewsInfo.CommentInfo commentInfo, int parentPosition, int curPosition) {
                    // A comment with a negative id is skipped too; ownership is checked by
                    // comparing the user's string id with the comment's numeric userId turned into
                    // text.
                    if (commentInfo.getId() < 0 || user.getId().equalsIgnoreCase(commentInfo.getUserId() + "")) {//回复自己的评论时，不显示输入框
                        return;
                    }
                    showEdit(false, classNewsInfo, parentPosition, commentInfo, curPosition);
                }

                @Override
                public void onPointClick(ClassNewsInfo data, int position) {
                    presenter.pointClick(data, position);
                }

                @Override
                public void onDeleteClick(final ClassNewsInfo data, final int position) {
                    //展示删除对话框
                    new ShowDialogUtil(getActivity()).showDialog("您确定要删除？", new OnDialogSelectListener.OnDissmissListener() {
                        @Override
                        public void onDissmissListener() {
                        }
                    }, new OnDialogSelectListener.OnSubmitListener() {
                        @Override
                        public void onSubmitListener() {
                            // Deletion happens only on confirm; dismissing the dialog does
                            // nothing.
                            presenter.deleteClick(data, position);
                        }
                    });
                }

                @Override
                public void onHeadClick(ClassNewsInfo data, int position) {
                    // Head taps on posts of type 1 are ignored.
                    if (data.getType() == 1) {
                        return;
                    }
                    int id = data.getUserId();

                }
            });
            frefreshLayout.getRecyclerview().scrollTo(0, 0);
        } catch (Exception e) {
            LogUtil.e("ClassNewsFragment.java", "initData(行数：" + (81) + ")-->>" + "[]" + e);
        }
    }


    /**
     * Opens a full-width popup at the bottom of root with a text box and a send button, and forces
     * the soft keyboard up. isComment picks the target: true sends a comment on classNewsInfo at
     * parentPosition, false sends a reply to commentInfo at curPosition inside that post.
     */
    private void showEdit(final boolean isComment, final ClassNewsInfo classNewsInfo, final int parentPosition, final ClassNewsInfo.CommentInfo commentInfo, final int curPosition) {
        View editView = LayoutInflater.from(getContext()).inflate(R.layout.view_replay_input, null);
        final EditText replyEdit = (EditText) editView.findViewById(R.id.reply_edit);
        TextView sendBtn = (TextView) editView.findViewById(R.id.send_btn);
        editWindow = new PopupWindow(editView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches dismiss the popup, which relies on the background drawable set below;
        // being focusable lets its EditText receive key input.
        editWindow.setOutsideTouchable(true);
        editWindow.setFocusable(true);
        editWindow.setBackgroundDrawable(new ColorDrawable(0xffcccccc));
        //适配软键盘
        editWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // ADJUST_RESIZE resizes the popup's window for the keyboard so the input row stays visible
        // above it.
        editWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        editWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
        replyEdit.setFocusable(true);
        replyEdit.requestFocus();
        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED toggles the keyboard on here; the send handler toggles it again to close it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        //弹窗关闭时隐藏软键盘
        editWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                hideKeyboard(root);
            }
        });
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text sends nothing, but the keyboard and popup still close below.
                if (!MyCommonUtil.isEmpty(replyEdit)) {
                    if (isComment) {
                        presenter.commentClick(MyCommonUtil.getTextString(replyEdit), classNewsInfo, parentPosition);
                    } else {
                        presenter.replyClick(MyCommonUtil.getTextString(replyEdit), classNewsInfo, commentInfo, parentPosition, curPosition);
                    }
                }
                // While the input method is active, a second toggle hides the keyboard opened in
                // showEdit; the dismiss that follows also runs hideKeyboard through the listener.
                if (imm.isActive()) {
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
                if (editWindow != null) {
                    editWindow.dismiss();
                }
            }
        });
    }

    @Override
    protected void setupInjector() {
        // The module receives this view and frefreshLayout as they are now, so the layout must be
        // bound before this runs.
        DaggerClassNewsComponent.builder().classNewsModule(new ClassNewsModule(this, frefreshLayout)).build().inject(this);
    }

    @Override
    protected boolean initIsWithViewPager() {
        return false;
    }


    //////////////////////////////////////////MVP/////////////////////////////////////////

    @Override
    public void showImage(String url) {}

    @Override
    public void refreshSuccess(List<ClassNewsInfo> classNewsInfoList) {
        try {
            // Ends the refresh, replaces the whole feed with the new list and scrolls back to the
            // top.
            fRefreshManager.refreshComplete();
            adapter.setNewData(classNewsInfoList);
            frefreshLayout.getRecyclerview().scrollTo(0, 0);
        } catch (Exception e) {
            LogUtil.e("ClassNewsFragment.java", "refreshSuccess(行数：" + (68) + ")-->>" + "[classNewsInfoList]" + e);
        }
    }

    @Override
    public void refreshFaild(String error) {
        try {
            // Reports the error as a snackbar and ends the refresh on the layout directly.
            showSnackBar(error);
            frefreshLayout.refreshComplete();
        } catch (Exception e) {
            LogUtil.e("ClassNewsFragment.java", "refreshFaild(行数：" + (99) + ")-->>" + "[error]" + e);
        }
    }

    @Override
    public void loadMoreSuccess(List<ClassNewsInfo> classNewsInfoList) {
        try {
            // An empty page marks the end of loading; a page with news lets the next one load.
            if (MyCommonUtil.isEmpty(classNewsInfoList)) {
                adapter.showLoadMoreEnd();
                return;
            }
            adapter.addData(classNewsInfoList);
        } catch (Exception e) {
            LogUtil.e("ClassNewsFragment.java", "loadMoreSuccess(行数：" + (78) + ")-->>" + "[classNewsInfoList]" + e);
        }
    }

    @Override
    public void loadMoreFaild(String error) {
        try {
            showShortToast(error);
            // A failed page shows a toast and marks load-more as failed in the adapter, instead of
            // ending it as an empty page does.
            adapter.showLoadMoreFaild();
        } catch (Exception e) {
            LogUtil.e("ClassNewsFragment.java", "loadMoreFaild(行数：" + (109) + ")-->>" + "[error]" + e);
        }
    }

    @Override
    public void pointSuccess(User user, ClassNewsInfo classNewsInfo, int position) {
        try {
            // The flag flips first and the branch below follows the new value: now false means the
            // user's like is removed, now true means one is added.
            classNewsInfo.setPoint(!classNewsInfo.isPoint());
            // findViewHolderForAdapterPosition returns null for a row that is not laid out; the
            // first holder access then throws and is only logged, so only the flipped flag
            // remains.
            ClassNewsAdapter.ClassNewsHolder classNewsHolder = (ClassNewsAdapter.ClassNewsHolder) (frefreshLayout.getRecyclerview().findViewHolderForAdapterPosition(position));

            if (!classNewsInfo.isPoint()) {
                classNewsHolder.pointBtn.setImageResource(R.mipmap.ic_point_white);
                classNewsHolder.pointLabel.setImageResource(R.mipmap.ic_point_white);
                //获取点赞信息list,将自己的信息移除
                List<ClassNewsInfo.PointInfo> points = classNewsInfo.getPoints();
                // Only the first entry matching the user's id is removed: likes from ids 5 and 7
                // with user id "5" leave [7] and a count of 1.
                for (int i = 0; i < points.size(); i++) {
                    if (user.getId().equalsIgnoreCase(points.get(i).getUserId() + "")) {
                        points.remove(i);
                        break;
                    }
                }
                classNewsInfo.setPoints(points);
                if (MyCommonUtil.isEmpty(points)) {
                    classNewsHolder.pointLabel.setImageResource(R.mipmap.ic_point_white);
                    classNewsHolder.pointPersonTv.setText("");
                    classNewsHolder.pointPersonLayout.setVisibility(View.GONE);
                } else {
                    classNewsHolder.pointPersonLayout.setVisibility(View.VISIBLE);
                    classNewsHolder.pointLabel.setImageResource(R.mipmap.ic_point_yellow);
                    // Names are joined with commas, empty ones skipped and the trailing comma cut:
                    // ["Ann", "", "Bo"] gives "Ann,Bo"; if every name is empty, the fixed
                    // placeholder text is shown instead.
                    StringBuffer stringBuffer = new StringBuffer();
                    for (ClassNewsInfo.PointInfo pointInfo : points) {
                        if (MyCommonUtil.isEmpty(pointInfo.getUserName())) {
                            continue;
                        }
                        stringBuffer.append(pointInfo.getUserName() + ",");
                    }
                    if (stringBuffer.length() > 0) {
                        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                    }
                    String temp = stringBuffer.toString();
                    classNewsHolder.pointPersonTv.setText(MyCommonUtil.isEmpty(temp) ? "匿名" : temp);
                }
                classNewsHolder.pointNumberTv.setText("点赞数：" + points.size());
            } else {
                classNewsHolder.pointBtn.setImageResource(R.mipmap.ic_point_yellow);
                classNewsHolder.pointLabel.setImageResource(R.mipmap.ic_point_yellow);
                //获取点赞信息list,为自己增加一个点赞信息
                List<ClassNewsInfo.PointInfo> points = null;
                // When isEmpty reports no likes, a new ArrayList takes their place so the user's
                // entry can be added and stored back on the post.
                if (MyCommonUtil.isEmpty(classNewsInfo.getPoints())) {
                    points = new ArrayList<>();
                } else {
                    points = classNewsInfo.getPoints();
                }
                // The entry needs the user id as an int, so a non-numeric id throws here and the
                // list and views stay as they were, though the flag has already flipped; PointInfo
                // is an inner class, hence the new ClassNewsInfo used only to create it.
                ClassNewsInfo.PointInfo pointInfo = (new ClassNewsInfo()).new PointInfo(Integer.parseInt(user.getId()), user.getUserName());
                points.add(pointInfo);
                classNewsInfo.setPoints(points);

                // The same name join as above, now including the user's own name.
                StringBuffer stringBuffer = new StringBuffer();
                for (ClassNewsInfo.PointInfo pointInfos : points) {
                    if (MyCommonUtil.isEmpty(pointInfos.getUserName())) {
                        continue;
                    }
                    stringBuffer.append(pointInfos.getUserName() + ",");
                }
                if (stringBuffer.length() > 0) {
                    stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                }
                String temp = stringBuffer.toString();
                classNewsHolder.pointPersonTv.setText(MyCommonUtil.isEmpty(temp) ? "匿名" : temp);
                classNewsHolder.pointPersonLayout.setVisibility(View.VISIBLE);
                classNewsHolder.pointNumberTv.setText("点赞数：" + points.size());
            }
        } catch (Exception e) {
            LogUtil.e("ClassNewsFragment.java", "pointSuccess(行数：" + (178) + ")-->>" + "[user, classNewsInfo, position]" + e);
        }
    }

    @Override
    public void deleteSuccess(User user, ClassNewsInfo classNewsInfo, int position) {
        try {
            // Stops the progress display, confirms with a toast and removes the row at position
            // from the adapter.
            stopProgress();
            showShortToast("删除成功");
            adapter.remove(position);
        } catch (Exception e) {
            LogUtil.e("ClassNewsFragment.java", "deleteSuccess(行数：" + (292) + ")-->>" + "[user, classNewsInfo, position]" + e);
        }
    }

    @Override
    public void commentSuccess(String userName, String comment, ClassNewsInfo classNewsInfo, int position) {
        try {
            // Only the visible row's comment list changes, gaining an entry with the user name,
            // the text and an empty reply target; classNewsInfo itself is left untouched.
            ClassNewsAdapter.ClassNewsHolder classNewsHolder = (ClassNewsAdapter.ClassNewsHolder) (frefreshLayout.getRecyclerview().findViewHolderForAdapterPosition(position));
            classNewsHolder.commentList.setVisibility(View.VISIBLE);
            classNewsHolder.commentAdapter.addData((new ClassNewsInfo()).new CommentInfo(userName, comment, ""));
        } catch (Exception e) {
            LogUtil.e("ClassNewsFragment.java", "commentSuccess(行数：" + (184) + ")-->>" + "[userName, comment, classNewsInfo, position]" + e);
        }
    }

    @Override
    public void replySuccess(String userName, String reply, ClassNewsInfo classNewsInfo, ClassNewsInfo.CommentInfo commentInfo, int parentPosition, int curPosition) {
        try {
            ClassNewsAdapter.ClassNewsHolder classNewsHolder = (ClassNewsAdapter.ClassNewsHolder) (frefreshLayout.getRecyclerview().findViewHolderForAdapterPosition(parentPosition));
            classNewsHolder.commentList.setVisibility(View.VISIBLE);
            // A reply is added the same way as a comment, except that its third field holds the
            // replied comment's user name.
            classNewsHolder.commentAdapter.addData((new ClassNewsInfo()).new CommentInfo(userName, reply, commentInfo.getUserName()));
        } catch (Exception e) {
            LogUtil.e("ClassNewsFragment.java", "replySuccess(行数：" + (190) + ")-->>" + "[userName, reply, classNewsInfo, commentInfo, parentPosition, curPosition]" + e);
        }
    }
}
