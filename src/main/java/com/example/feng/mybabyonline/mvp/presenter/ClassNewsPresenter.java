/*
 * Drives the class news feed of the default child's class: loading pages, and liking, commenting
 * on, replying to and deleting posts. initData reads the user and child from preferences and calls
 * getClassId, whose callback stores classId and calls getData(true); later pages come from
 * getData(false). curPage and maxPage are shared between getData and its callbacks: curPage counts
 * pages loaded so far and maxPage is replaced by the total page count each response reports. The
 * action methods each post one request and, on success, hand the fragment the post and its list
 * position so the view can update that item.
 */
package com.example.feng.mybabyonline.mvp.presenter;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.api.ResultModle;
import com.example.feng.mybabyonline.bean.BabyInfo;
import com.example.feng.mybabyonline.bean.ClassNewsInfo;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.mvp.contract.ClassNewsContract;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.ui.classes.ClassNewsFragment;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.example.uilibrary.utils.NetUtil;
import com.lzy.okgo.OkGo;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class ClassNewsPresenter implements ClassNewsContract.Presenter {
    /**
     * Pages loaded so far: reset to 1 on every successful refresh and raised by one after each
     * successful load-more.
     */
    private int curPage = 1;
    /**
     * Stays 10 only until the first response, when onPageResult replaces it with the server's
     * total page count.
     */
    private int maxPage = 10;
    private User user;
    private BabyInfo babyInfo;
    private ClassNewsFragment fragment;
    private PreferencesUtil preferencesUtil;
    /**
     * Set by the getClassId callback or by setClassId, and sent as gradeId by getData.
     */
    private String classId;

    public  ClassNewsPresenter(ClassNewsFragment fragment){
        this.fragment = fragment;
        preferencesUtil = new PreferencesUtil(Fapp.application);
    }

    @Override
    public void initData() {
        try {
            user = preferencesUtil.getUser();
            babyInfo = preferencesUtil.getDefaultBaby();
            // A missing user or empty user id shows a login-expired toast and stops before any
            // request.
            if( user == null|| MyCommonUtil.isEmpty(user.getId())){
                fragment.showShortToast(R.string.error_login_out_time);
                return;
            }

            //没有宝宝
            if(babyInfo == null || babyInfo.getId()<0 ||
                    babyInfo.getIsOpen() == 0){
                // Returns without any message, so the feed stays empty.
                return;
            }

            // The first page is requested from this call's success callback, not here.
            getClassId(babyInfo);
        } catch (Exception e) {
            LogUtil.e("ClassNewsPresenter.java","initData(行数：40)-->>[]"+e);
        }

    }

    public String getClassId() {
        return classId;
    }

    /**
     * Only stores the id; it does not start a load.
     */
    public void setClassId(String classId) {
        this.classId = classId;
    }

    @Override
    public void  getData(final boolean isRefresh) {
        // Load-more stops once curPage reaches maxPage: with maxPage 3 and curPage 3 the fragment
        // gets loadMoreSuccess(null) and no request is sent. A refresh is never blocked here.
        if (!isRefresh && curPage >= maxPage) {
            fragment.loadMoreSuccess(null);
            return;
        }
        if(fragment == null || fragment.getActivity() == null){
            return;
        }
        // Offline is reported to the refresh or the load-more failure callback, depending on
        // isRefresh.
        if (!NetUtil.isConnected(fragment.getActivity())) {
            if(isRefresh){
                if(fragment == null  ){
                    return;
                }
                fragment.refreshFaild(fragment.getString(R.string.error_net));
            }
            else{
                if(fragment == null  ){
                    return;
                }
                fragment.loadMoreFaild(fragment.getString(R.string.error_net));
            }
            return;
        }

        // The paging options go in their own object, sent as a string under "page": newest first
        // by createTime, 15 per page. pageNo is 1 on refresh, else curPage+1, so after two loaded
        // pages the next load-more asks for page 3.
        JSONObject json = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            json.put("orderBy", "createTime");
            json.put("order", "desc");
            json.put("pageSize", "15");
            json.put("pageNo", isRefresh ? 1 : curPage+1);
            jsonObject.put("requestCode", "GET_GRADE_GROUP");
            jsonObject.put("page", json.toString());
            jsonObject.put("gradeId", classId);
        } catch (Exception e) {
            LogUtil.e("SchoolListPresenter.java", "getData(行数：83)-->>[schoolName]" + e);
        }

        // A missing or empty user id is reported as login expired to the failure callback that
        // matches isRefresh.
        if ((user == null || MyCommonUtil.isEmpty(user.getId())) && fragment != null) {
            if(isRefresh){
                if(fragment == null || fragment.getActivity() == null){
                    return;
                }
                fragment.refreshFaild(fragment.getString(R.string.error_login_out_time));
            }
            else{
                if(fragment == null || fragment.getActivity() == null){
                    return;
                }
                fragment.loadMoreFaild(fragment.getString(R.string.error_login_out_time));
            }
        }

        if(fragment == null || fragment.getActivity() == null){
            return;
        }
        OkGo.post().tag(fragment.getTagName())
                .upJson(jsonObject)
                .execute(new MyCallback<List<ClassNewsInfo>>(fragment) {
                    @Override
                    public void onSuccess(List<ClassNewsInfo> classNewsInfos, Call call, Response response) {
                        try {
                            // Each post's point flag is worked out again: true only if one of its
                            // points has this user's id (compared as text, ignoring case) and type
                            // 1. With user id "42", a point with userId 42 and type 1 marks the
                            // post; type 0 does not.
                            if (!MyCommonUtil.isEmpty(classNewsInfos)) {
                                for (ClassNewsInfo info:classNewsInfos){
                                    info.setPoint(false);
                                    if(!MyCommonUtil.isEmpty(info.getPoints())){
                                        for (ClassNewsInfo.PointInfo pointInfo:info.getPoints()){
                                            if(user.getId().equalsIgnoreCase(""+pointInfo.getUserId())
                                                    && pointInfo.getType() == 1){
                                                info.setPoint(true);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            // curPage changes only here on success, so a failed load-more asks for
                            // the same page again next time.
                            if (fragment != null) {
                                if (isRefresh ) {
                                    // After a refresh the next load-more asks for page 2.
                                    curPage = 1;
                                    fragment.refreshSuccess(classNewsInfos);
                                } else  {
                                    curPage++;
                                    fragment.loadMoreSuccess(classNewsInfos);
                                }
                            }
                        } catch (Exception e) {
                            LogUtil.e("ClassNewsPresenter.java", "onSuccess(行数：87)-->>[classNewsInfos, call, response]" + e);
                        }
                    }

                    @Override
                    public void onPageResult(ResultModle.PageResult pageResult) {
                        super.onPageResult(pageResult);
                        // Overwritten on every response; with totalPage 4, load-more keeps
                        // requesting until curPage reaches 4.
                        maxPage = pageResult.getTotalPage();
                        LogUtil.e("ClassNewsPresenter.java", "onPageResult(行数：107)-->>[pageResult]" + pageResult.getTotalPage());
                    }

                    @Override
                    public void onMyError(int code, String errorMsg) {
                        try {
                            if (fragment != null) {
                                // Errors follow the same refresh or load-more split as the offline
                                // case.
                                if (isRefresh) {
                                    fragment.refreshFaild("错误代码："+code+","+errorMsg);
                                } else {
                                    fragment.loadMoreFaild("错误代码："+code+","+errorMsg);
                                }
                            }
                        } catch (Exception e) {
                            LogUtil.e("ClassNewsPresenter.java", "onSuccess(行数：87)-->>[classNewsInfos, call, response]" + e);
                        }
                    }


                });
    }

    @Override
    public void getClassId(BabyInfo babyInfo) {
        // Returns quietly when the fragment is gone or detached from its activity.
        if(fragment == null || fragment.getActivity() == null){
            return;
        }
        if (!NetUtil.isConnected(fragment.getActivity())) {
            if(fragment == null )
                return;

            fragment.showSnackBar(fragment.getString(R.string.error_net));
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // The request sends the child id, and the response string is used as the class id.
            jsonObject.put("requestCode", "GET_GRADE_BY_CHILDID");
            jsonObject.put("childId", babyInfo.getId());
        } catch (Exception e) {
            LogUtil.e("JoinClassPresenter.java", "joinClass(行数：73)-->>[classInfo, schoolInfo]" + e);
        }

        if(fragment == null || fragment.getActivity() == null)
            return;
        OkGo.post().tag(fragment.getTagName())
                .upJson(jsonObject)
                .execute(new MyCallback<String>(fragment) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        classId = s  ;
                        // A class id found this way always loads the feed from page 1.
                        getData(true);
                    }
                });
    }

    @Override
    public void pointClick(final ClassNewsInfo classNewsInfo, final int position) {
        // Liking sends type 0 and the post id, wrapped as a string under "object"; only onSuccess
        // is overridden, passing the current user, the post and its position to pointSuccess.
        if (!NetUtil.isConnected(fragment.getActivity())) {
            fragment.showSnackBar(fragment.getString(R.string.error_net));
            return;
        }


        classNewsInfo.getUserId();
        JSONObject json = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            json.put("type", 0);
            json.put("gradeGroupId",classNewsInfo.getId());
            jsonObject.put("requestCode", "POINT_GRADE_GROUP");
            jsonObject.put("object", json.toString());
        } catch (Exception e) {
            LogUtil.e("ClassNewsPresenter.java", "pointClick(行数：142)-->>[classNewsInfo, position]" + e);
        }

        if(fragment == null || fragment.getActivity() == null)
            return;
        OkGo.post().tag(fragment.getTagName())
                .upJson(jsonObject)
                .execute(new MyCallback<String>(fragment) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (fragment != null) {
                            fragment.pointSuccess(user, classNewsInfo, position);
                        }
                    }
                });

    }

    @Override
    public void deleteClick(final ClassNewsInfo classNewsInfo, final int position) {
        // The progress indicator goes up before the request, and on success deleteSuccess receives
        // the user, the post and its position; only onSuccess is overridden.
        if (!NetUtil.isConnected(fragment.getActivity())) {
            fragment.showSnackBar(fragment.getString(R.string.error_net));
            return;
        }


        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("requestCode", "DELTE_BY_GROUPID");
            jsonObject.put("gradeGroupId", classNewsInfo.getId());
        } catch (Exception e) {
            LogUtil.e("ClassNewsPresenter.java", "pointClick(行数：142)-->>[classNewsInfo, position]" + e);
        }

        if(fragment == null )
            return;
        fragment.showProgress("删除中");
        OkGo.post().tag(fragment.getTagName())
                .upJson(jsonObject)
                .execute(new MyCallback<String>(fragment) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (fragment != null) {
                            fragment.deleteSuccess(user, classNewsInfo, position);
                        }
                    }
                });
    }

    @Override
    public void commentClick(final String comment, final ClassNewsInfo classNewsInfo, final int position) {
        // A comment uses the same wrapped object as a like, with the text under "info".
        if (!NetUtil.isConnected(fragment.getActivity())) {
            fragment.showSnackBar(fragment.getString(R.string.error_net));
            return;
        }

        JSONObject json = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            json.put("type", 0);
            json.put("gradeGroupId",classNewsInfo.getId());
            json.put("info", comment);
            jsonObject.put("requestCode","COMMENT_GRADE_GROUP" );
            jsonObject.put("object", json.toString());
        } catch (Exception e) {
            LogUtil.e("ClassNewsPresenter.java", "pointClick(行数：142)-->>[classNewsInfo, position]" + e);
        }

        if(fragment == null )
            return;
        OkGo.post().tag(fragment.getTagName())
                .upJson(jsonObject)
                .execute(new MyCallback<String>(fragment) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (fragment != null) {
                            // The login state is checked only after the server has accepted the
                            // comment; the user name goes to commentSuccess with the comment text.
                            if (user == null || MyCommonUtil.isEmpty(user.getId())) {
                                fragment.showShortToast(R.string.error_login_out_time);
                                return;
                            }
                            fragment.commentSuccess(user.getUserName(),comment, classNewsInfo, position);
                        }
                    }
                });
    }

    @Override
    public void replyClick(final String reply, final ClassNewsInfo classNewsInfo, final ClassNewsInfo.CommentInfo commentInfo, final int parentPosition, final int curPosition) {
        // Unlike commentClick, the login state is checked before anything is sent; any exception
        // in the whole method is only logged by the outer catch.
        try {
            if (user == null || MyCommonUtil.isEmpty(user.getId())) {
                fragment.showShortToast(R.string.error_login_out_time);
                return;
            }
            if (!NetUtil.isConnected(fragment.getActivity())) {
                fragment.showSnackBar(fragment.getString(R.string.error_net));
                return;
            }

            JSONObject json = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            try {
                json.put("type", 0);
                json.put("gradeGroupId", classNewsInfo.getId());
                json.put("info", reply);
                // parentId ties the reply to the comment it answers; the rest matches a plain
                // comment.
                json.put("parentId", commentInfo.getId());

                jsonObject.put("requestCode", "COMMENT_GRADE_GROUP" );
                jsonObject.put("object", json.toString());
            } catch (Exception e) {
                LogUtil.e("ClassNewsPresenter.java", "pointClick(行数：142)-->>[classNewsInfo, position]" + e);
            }

            if(fragment == null || fragment.getActivity() == null)
                return;
            OkGo.post().tag(fragment.getTagName())
                    .upJson(jsonObject)
                    .execute(new MyCallback<String>(fragment) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if (fragment != null) {
                                if (user == null || MyCommonUtil.isEmpty(user.getId())) {
                                    fragment.showShortToast(R.string.error_login_out_time);
                                    return;
                                }
                                // Both positions are passed through unchanged so the fragment can
                                // find the post and the comment within it.
                                fragment.replySuccess(user.getUserName(), reply, classNewsInfo, commentInfo, parentPosition, curPosition);
                            }
                        }
                    });
        } catch (Exception e) {
            LogUtil.e("ClassNewsPresenter.java","replyClick(行数：238)-->>[data, parentPosition, curPosition]"+e);
        }
    }

}
