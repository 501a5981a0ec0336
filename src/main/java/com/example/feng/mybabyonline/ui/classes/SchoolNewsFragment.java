/*
 * Shows a paged, pull-to-refresh list of school news for the school of the user's default child,
 * and deletes an item after the user confirms. Loading is a chain of requests. initData asks for
 * the child's class, getClassId passes the returned id to getSchoolId, and getSchoolId stores
 * schoolId and then calls getData(true). getData builds a paged request from curPage, and its
 * callback sends each result to the matching refresh or load-more success or failure method of
 * ClassNewsContract.View. The like, comment and reply callbacks update a visible row's views in
 * place.
 */
package com.example.feng.mybabyonline.ui.classes;

import android.view.View;

import butterknife.BindView;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.api.ResultModle;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.app.BaseFragment;
import com.example.feng.mybabyonline.bean.BabyInfo;
import com.example.feng.mybabyonline.bean.ClassInfo;
import com.example.feng.mybabyonline.bean.ClassNewsInfo;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.mvp.contract.ClassNewsContract;
import com.example.feng.mybabyonline.support.adapter.ClassNewsAdapter;
import com.example.feng.mybabyonline.support.adapter.SchoolNewsAdapter;
import com.example.feng.mybabyonline.support.other.OnDialogSelectListener;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.support.utils.ShowDialogUtil;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.contract.OnBaseListener;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 学校时事
 */
public class SchoolNewsFragment extends BaseFragment implements ClassNewsContract.View {


    /**
     * Filled in by SchoolNewsFragment_ViewBinding. initData and every list update go through this
     * field, so they depend on that binding having run.
     */
    @BindView(R.id.frefresh_layout)
    FRefreshLayout frefreshLayout;

    /**
     * Holds the displayed news list. A refresh replaces it, load more appends to it, and
     * deleteSuccess removes rows from it.
     */
    SchoolNewsAdapter adapter;
    FRefreshManager fRefreshManager;
    /**
     * School id as text. Only getSchoolId's success callback sets it, and every list request sends
     * it.
     */
    String schoolId;
    private PreferencesUtil preferencesUtil;


    /**
     * 加载布局文件
     *
     * @return 布局id
     */
    @Override
    protected int initView() {
        return R.layout.fragment_class_news;
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        try {
            preferencesUtil = new PreferencesUtil(getActivity());
            user = PreferencesUtil.getUser();
            adapter = new SchoolNewsAdapter((BaseActivity) getActivity());

            // Tapping an item does nothing. Tapping delete opens a confirmation dialog, and only
            // its submit button calls deleteClick with the tapped item and its position.
            adapter.setOnItemClick(new SchoolNewsAdapter.OnItemClick() {
                @Override
                public void onItemClick(ClassNewsInfo data, int position) {

                }

                @Override
                public void onDeleteClick(final ClassNewsInfo data, final int position) {
                    new ShowDialogUtil(getActivity()).showDialog("您确定要删除？", new OnDialogSelectListener.OnDissmissListener() {
                        @Override
                        public void onDissmissListener() {

                        }
                    }, new OnDialogSelectListener.OnSubmitListener() {
                        @Override
                        public void onSubmitListener() {
                            deleteClick(data, position);
                        }
                    });
                }
            });
            // Wires the adapter into the refresh layout with a divider of width 1 in the divider
            // colour. Pulling down reloads page 1. Reaching the end shows the loading footer first
            // and then fetches the next page.
            fRefreshManager = new FRefreshManager(getActivity(), adapter, frefreshLayout).dividerDecoration(getResources().getColor(R.color.divider_black), 1, 0, 0)
                    .setOnRefreshListener(new OnBaseListener.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            getData(true);
                        }
                    }).setOnLoadMoreListener(new OnBaseListener.OnLoadMoreListener() {
                        @Override
                        public void onLoadMore() {
                            adapter.showLoadMoreLoding();
                            getData(false);
                        }
                    }).build();
            // Shows the progress view before the id lookups start, because the first getData(true)
            // is reached only through getClassId and getSchoolId.
            frefreshLayout.showProgressView();
            getClassId(PreferencesUtil.getDefaultBaby());


        } catch (Exception e) {
            LogUtil.e("ClassNewsFragment.java", "initData(行数：81)-->>[]" + e);
        }
    }

    @Override
    protected void setupInjector() {

    }


    @Override
    protected boolean initIsWithViewPager() {
        return false;
    }


    /**
     * curPage is the last page loaded successfully. maxPage starts at 10 and is replaced by the
     * server's total page count on each page result.
     */
    private int curPage = 1;
    private int maxPage = 10;

    /**
     * 获取数据
     *
     * @param isRefresh 是否刷新
     */
    public void getData(final boolean isRefresh) {

        // Once the last page is loaded, load more ends at once through loadMoreSuccess(null),
        // which shows the end footer. For example, with curPage 3 and maxPage 3 no request is
        // sent. A refresh is never blocked here.
        if (!isRefresh && curPage >= maxPage) {
            loadMoreSuccess(null);
            return;
        }
        // Reloads the user from preferences so each request sees the current stored user.
        user = PreferencesUtil.getUser();
        JSONObject json = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            // Paging goes as a JSON string nested under "page": 15 items, newest createTime first.
            // pageNo is 1 on refresh, otherwise the page after curPage, so curPage 2 asks for page
            // 3.
            json.put("orderBy", "createTime"); //排序字段
            json.put("order", "desc"); //ASC DESC
            json.put("pageSize", "15");
            json.put("pageNo", isRefresh ? 1 : curPage + 1);

            jsonObject.put("requestCode", "GET_SCHOOL_GROUP_LIST");
            jsonObject.put("page", json.toString());
            // Carries the value stored by getSchoolId, which is where the first call to getData is
            // made.
            jsonObject.put("schoolId", schoolId);

        } catch (Exception e) {
            LogUtil.e("SchoolListPresenter.java", "getData(行数：83)-->>[schoolName]" + e);
        }

        // Skips the request once the fragment is no longer attached to an activity.
        if (getActivity() == null)
            return;

        // Tags the request with the fragment's tag name and hands this fragment to MyCallback,
        // which delivers the body as a list of ClassNewsInfo.
        OkGo.<List<ClassNewsInfo>>post().tag(getTagName())
                .upJson(jsonObject)
                .execute(new MyCallback<List<ClassNewsInfo>>(this) {

                    @Override
                    public void onSuccess(List<ClassNewsInfo> classNewsInfos, Call call, Response response) {
                        try {
                            // curPage changes only on success, so a failed load more asks for the
                            // same pageNo next time. A refresh resets it to 1.
                            if (isRefresh) {
                                curPage = 1;
                                refreshSuccess(classNewsInfos);
                            } else {
                                curPage++;
                                loadMoreSuccess(classNewsInfos);
                            }
                        } catch (Exception e) {
                            LogUtil.e("ClassNewsPresenter.java", "onSuccess(行数：87)-->>[classNewsInfos, call, response]" + e);
                        }
                    }

                    @Override
                    public void onPageResult(ResultModle.PageResult pageResult) {
                        super.onPageResult(pageResult);
                        // Keeps maxPage equal to the server's total, so the check at the top of
                        // getData stops load more at the real last page.
                        maxPage = pageResult.getTotalPage();
                    }

                    @Override
                    public void onMyError(int code, String errorMsg) {
                        try {
                            // Sends the error to the failure method for this request kind, with
                            // the code and message joined into one text.
                            if (isRefresh) {
                                refreshFaild("错误代码：" + code + "," + errorMsg);
                            } else {
                                loadMoreFaild("错误代码：" + code + "," + errorMsg);
                            }
                        } catch (Exception e) {
                            LogUtil.e("ClassNewsPresenter.java", "onSuccess(行数：87)-->>[classNewsInfos, call, response]" + e);
                        }
                    }
                });

    }

    /**
     * First step of the id chain. It asks for the class of the given child and passes the returned
     * string to getSchoolId as the class id. Errors are left to MyCallback's own handling, since
     * onMyError is not overridden here.
     */
    public void getClassId(BabyInfo babyInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("requestCode", "GET_GRADE_BY_CHILDID");
            jsonObject.put("childId", babyInfo.getId());
        } catch (Exception e) {
            LogUtil.e("JoinClassPresenter.java", "joinClass(行数：73)-->>[classInfo, schoolInfo]" + e);
        }

        if (getActivity() == null)
            return;
        OkGo.<String>post().tag(getTagName())
                .upJson(jsonObject)
                .execute(new MyCallback<String>(this) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The whole response string is used as the class id.
                        getSchoolId(s);
                    }
                });
    }


    /**
     * Second step of the id chain. It looks up the class by id, stores its school id as text, then
     * loads the first page. A failure shows only a toast, and no list request is made.
     */
    public void getSchoolId(String classId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("requestCode", "GET_GRADE_BY_ID");
            jsonObject.put("gradeId", classId);
        } catch (Exception e) {
            LogUtil.e("SchoolListPresenter.java", "getData(行数：83)-->>[schoolName]" + e);
        }

        if (getActivity() == null)
            return;
        OkGo.<ClassInfo>post().tag(getTagName())
                .upJson(jsonObject)
                .execute(new MyCallback<ClassInfo>(this) {
                    @Override
                    public void onSuccess(ClassInfo classInfo, Call call, Response response) {
                        // Concatenating with an empty string turns the school id into text; for
                        // example, 7 becomes "7".
                        schoolId = classInfo.getSchoolId() + "";
                        getData(true);
                    }

                    @Override
                    public void onMyError(int code, String errorMsg) {
                        showShortToast("错误代码：" + code + "," + errorMsg);
                    }
                });
    }

    /**
     * Current user, reloaded from preferences in initData and getData and passed to deleteSuccess.
     */
    private User user;



    /**
     * 删除学校时事
     */
    public void deleteClick(final ClassNewsInfo classNewsInfo, final int position) {
        // Sends a delete request for the item's id while a progress indicator shows. On success,
        // deleteSuccess removes the row at the position captured when delete was tapped.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("requestCode", "DELETE_SCHOOL_GROUP");
            jsonObject.put("id", classNewsInfo.getId());
        } catch (Exception e) {
            LogUtil.e("SchoolNewsPresenter.java", "deleteClick(行数：233)-->>[classNewsInfo, position]" + e);
        }

        if (getActivity() == null)
            return;

        showProgress("删除中");

        OkGo.<String>post().tag(getTagName())
                .upJson(jsonObject)
                .execute(new MyCallback<String>(this) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Removes the row first, then stops the progress indicator.
                        deleteSuccess(user, classNewsInfo, position);
                        stopProgress();
                    }
                });
    }

    /**
     * 下拉刷新成功返回
     *
     * @param classNewsInfoList 学校时事数据
     */
    @Override
    public void refreshSuccess(List<ClassNewsInfo> classNewsInfoList) {
        // Ends the pull indicator, replaces the whole list with the first page, and scrolls back
        // to the top so the newest item shows.
        try {
            fRefreshManager.refreshComplete();
            adapter.setNewData(classNewsInfoList);
            frefreshLayout.getRecyclerview().scrollTo(0, 0);

        } catch (Exception e) {
            LogUtil.e("ClassNewsFragment.java", "refreshSuccess(行数：68)-->>[classNewsInfoList]" + e);
        }
    }

    /**
     * 上拉加载成功返回
     *
     * @param classNewsInfoList 学校时事数据
     */
    @Override
    public void loadMoreSuccess(List<ClassNewsInfo> classNewsInfoList) {
        try {
            // An empty or null page shows the end state; a page with news lets the next one load.
            if (MyCommonUtil.isEmpty(classNewsInfoList))
                adapter.showLoadMoreEnd();

            adapter.addData(classNewsInfoList);
        } catch (Exception e) {
            LogUtil.e("ClassNewsFragment.java", "loadMoreSuccess(行数：78)-->>[classNewsInfoList]" + e);
        }
    }

    /**
     * 点赞成功返回
     *
     * @param user          用户信息
     * @param classNewsInfo 时事数据
     * @param position      当前下标
     */
    @Override
    public void pointSuccess(User user, ClassNewsInfo classNewsInfo, int position) {

        // Flips the item's like flag and redraws that row's like icons, names and count in place
        // instead of rebinding the row. The holder is looked up by adapter position and cast to
        // ClassNewsAdapter's holder. Any exception is caught and logged, including the one raised
        // when the row is not laid out and the lookup returns null.
        try {
            classNewsInfo.setPoint(!classNewsInfo.isPoint());
            ClassNewsAdapter.ClassNewsHolder classNewsHolder = (ClassNewsAdapter.ClassNewsHolder) frefreshLayout.getRecyclerview().findViewHolderForAdapterPosition(position);
            // After the flip, false means the like was withdrawn. The first like whose user id
            // matches the current user's id, compared as text ignoring case, is removed. For
            // example, user "12" with likes from 5 and 12 removes the second entry.
            if (!classNewsInfo.isPoint()) {
                classNewsHolder.pointBtn.setImageResource(R.mipmap.ic_point_white);
                classNewsHolder.pointLabel.setImageResource(R.mipmap.ic_point_white);
                List<ClassNewsInfo.PointInfo> points = classNewsInfo.getPoints();
                for (int i = 0; i < points.size(); i++) {
                    if (user.getId().equalsIgnoreCase(points.get(i).getUserId() + "")) {
                        points.remove(i);
                        break;
                    }
                }
                classNewsInfo.setPoints(points);
                // With no likes left the names row is hidden and its text cleared. Otherwise the
                // row shows the remaining names.
                if (MyCommonUtil.isEmpty(points)) {
                    classNewsHolder.pointLabel.setImageResource(R.mipmap.ic_point_white);
                    classNewsHolder.pointPersonTv.setText("");
                    classNewsHolder.pointPersonLayout.setVisibility(View.GONE);
                } else {
                    classNewsHolder.pointPersonLayout.setVisibility(View.VISIBLE);
                    classNewsHolder.pointLabel.setImageResource(R.mipmap.ic_point_yellow);
                    // Joins names with commas, skips empty names and cuts the trailing comma. For
                    // example, A, an empty name and B give "A,B". If every name is empty, a fixed
                    // placeholder text shows instead.
                    StringBuffer stringBuffer = new StringBuffer();
                    for (ClassNewsInfo.PointInfo pointInfo : points) {
                        if (MyCommonUtil.isEmpty(pointInfo.getUserName()))
                            continue;
                        stringBuffer.append(pointInfo.getUserName() + ",");
                    }
                    if (stringBuffer.length() > 0)
                        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                    String temp = stringBuffer.toString();
                    classNewsHolder.pointPersonTv.setText(MyCommonUtil.isEmpty(temp) ? "匿名" : temp);

                }
                // The count is the list size after the removal.
                classNewsHolder.pointNumberTv.setText("点赞数：" + points.size());
            } else {
                classNewsHolder.pointBtn.setImageResource(R.mipmap.ic_point_yellow);
                classNewsHolder.pointLabel.setImageResource(R.mipmap.ic_point_yellow);
                List<ClassNewsInfo.PointInfo> points;
                // Starts a new list when the item has no likes yet, so the first like can be
                // added.
                if (MyCommonUtil.isEmpty(classNewsInfo.getPoints())) {
                    points = new ArrayList<>();
                } else {
                    points = classNewsInfo.getPoints();
                }
                // Builds the like from the user id parsed as an int and the teacher name. A
                // non-numeric id throws here, so the catch block runs before the list changes.
                ClassNewsInfo.PointInfo pointInfo = new ClassNewsInfo().new PointInfo(Integer.parseInt(user.getId()), user.getTeacherName());
                points.add(pointInfo);
                classNewsInfo.setPoints(points);

                StringBuffer stringBuffer = new StringBuffer();
                for (ClassNewsInfo.PointInfo pointInfos : points) {
                    if (MyCommonUtil.isEmpty(pointInfos.getUserName()))
                        continue;
                    stringBuffer.append(pointInfos.getUserName() + ",");
                }
                if (stringBuffer.length() > 0)
                    stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                String temp = stringBuffer.toString();
                classNewsHolder.pointPersonTv.setText(MyCommonUtil.isEmpty(temp) ? "匿名" : temp);
                classNewsHolder.pointPersonLayout.setVisibility(View.VISIBLE);
                classNewsHolder.pointNumberTv.setText("点赞数：" + points.size());
            }

        } catch (Exception e) {
            LogUtil.e("ClassNewsFragment.java", "pointSuccess(行数：178)-->>[user, classNewsInfo, position]" + e);
        }

    }

    /**
     * 删除成功返回
     *
     * @param user          用户信息
     * @param classNewsInfo 时事数据
     * @param position      当前下标
     */
    @Override
    public void deleteSuccess(User user, ClassNewsInfo classNewsInfo, int position) {
        // Only the position is used; the user and the item are ignored.
        adapter.remove(position);
    }

    /**
     * 评论成功返回
     *
     * @param userName      用户名称
     * @param comment       评价内容
     * @param classNewsInfo 时事数据
     * @param position      当前下标
     */
    @Override
    public void commentSuccess(String userName, String comment, ClassNewsInfo classNewsInfo, int position) {
        // Makes the comment list visible first in case the item had none. The new comment carries
        // an empty third value, which a reply fills with the author of the comment it answers.
        try {
            ClassNewsAdapter.ClassNewsHolder classNewsHolder = (ClassNewsAdapter.ClassNewsHolder) frefreshLayout.getRecyclerview().findViewHolderForAdapterPosition(position);
            classNewsHolder.commentList.setVisibility(View.VISIBLE);
            classNewsHolder.commentAdapter.addData(new ClassNewsInfo().new CommentInfo(userName, comment, ""));
        } catch (Exception e) {
            LogUtil.e("ClassNewsFragment.java", "commentSuccess(行数：184)-->>[userName, comment, classNewsInfo, position]" + e);
        }
    }

    /**
     * 回复成功返回
     *
     * @param userName       用户名称(自己)
     * @param reply          回复评论内容
     * @param classNewsInfo  时事数据
     * @param commentInfo    评论信息
     * @param parentPosition 时事下标
     * @param curPosition    评论下标
     */
    @Override
    public void replySuccess(String userName, String reply, ClassNewsInfo classNewsInfo, ClassNewsInfo.CommentInfo commentInfo, int parentPosition, int curPosition) {
        try {
            ClassNewsAdapter.ClassNewsHolder classNewsHolder = (ClassNewsAdapter.ClassNewsHolder) frefreshLayout.getRecyclerview().findViewHolderForAdapterPosition(parentPosition);
            classNewsHolder.commentList.setVisibility(View.VISIBLE);
            // Adds the reply to the parent item's comment list, tagged with the name of the
            // comment's author. curPosition is not used.
            classNewsHolder.commentAdapter.addData(new ClassNewsInfo().new CommentInfo(userName, reply, commentInfo.getUserName()));
        } catch (Exception e) {
            LogUtil.e("ClassNewsFragment.java", "replySuccess(行数：190)-->>[userName, reply, classNewsInfo, commentInfo, parentPosition, curPosition]" + e);
        }
    }

    /**
     * 下拉刷新失败返回
     *
     * @param error 错误信息
     */
    @Override
    public void refreshFaild(String error) {
        try {
            // Shows the error, switches the layout to its empty view and ends the pull indicator.
            showSnackBar(error);
            frefreshLayout.showEmptyView();
            frefreshLayout.refreshComplete();
        } catch (Exception e) {
            LogUtil.e("ClassNewsFragment.java", "refreshFaild(行数：99)-->>[error]" + e);
        }
    }

    /**
     * 上拉加载失败返回
     *
     * @param error 错误信息
     */
    @Override
    public void loadMoreFaild(String error) {
        try {
            showShortToast(error);
            // Shows the failed footer. curPage is unchanged, so the next load more requests the
            // same page again.
            adapter.showLoadMoreFaild();
        } catch (Exception e) {
            LogUtil.e("ClassNewsFragment.java", "loadMoreFaild(行数：109)-->>[error]" + e);
        }
    }


    /**
     * 显示图片
     *
     * @param url 图片地址
     */
    @Override
    public void showImage(String url) {

    }
}
