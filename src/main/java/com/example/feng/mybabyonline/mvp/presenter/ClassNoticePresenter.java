/*
 * Loads the paged notice list for the class of the stored default child into a
 * ClassNoticeFragment. initData reads the user and default child from preferences and, when both
 * are usable, calls getClassId. When getClassId succeeds it stores the returned class id and
 * starts a refresh through getData(true). getData posts a GET_NOTICE_LIST request in which a
 * refresh asks for page 1 and a load-more asks for curPage+1. Its callbacks update curPage and
 * maxPage, which later calls read, so getData needs classId to be set first, either by that chain
 * or by setClassId.
 */
package com.example.feng.mybabyonline.mvp.presenter;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.api.ResultModle;
import com.example.feng.mybabyonline.bean.BabyInfo;
import com.example.feng.mybabyonline.bean.NoticeInfo;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.mvp.contract.ClassNoticeContract;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.ui.classes.ClassNoticeFragment;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.example.uilibrary.utils.NetUtil;
import com.lzy.okgo.OkGo;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class ClassNoticePresenter implements ClassNoticeContract.Presenter {

    /**
     * Last page loaded successfully. It is reset to 1 when a refresh succeeds and incremented when
     * a load-more succeeds, so the next load-more asks for curPage+1.
     */
    private int curPage = 1;
    /**
     * Total page count taken from the server in onPageResult, and 10 until the first page result
     * arrives. Example: a refresh reporting 3 pages leaves curPage at 1, load-more then fetches
     * page 2 and page 3, and at curPage 3 >= 3 no further request is sent.
     */
    private int maxPage = 10;
    private ClassNoticeFragment fragment;
    private User user;
    private BabyInfo babyInfo;
    /**
     * Grade id sent as "gradeId" with notice requests. It is null until getClassId succeeds or
     * setClassId is called.
     */
    private String classId;
    private PreferencesUtil preferencesUtil;

    public ClassNoticePresenter(ClassNoticeFragment fragment) {
        this.fragment = fragment;
        preferencesUtil = new PreferencesUtil(Fapp.application);
    }

    @Override
    public void initData() {
        try {
            // User and default child are re-read from preferences on every initData call.
            user = preferencesUtil.getUser();
            babyInfo = preferencesUtil.getDefaultBaby();
            // A missing user or user id means there is no valid login, so a toast is shown and no
            // request is made.
            if (user == null || MyCommonUtil.isEmpty(user.getId())) {
                if (fragment != null) {
                    fragment.showShortToast(R.string.error_login_out_time);
                }
                return;
            }
            // Nothing is loaded when there is no default child, its id is negative, or getIsOpen
            // returns 0.
            if (babyInfo == null || babyInfo.getId() < 0 || babyInfo.getIsOpen() == 0) {
                return;
            }
            getClassId(babyInfo);
        } catch (Exception e) {
            LogUtil.e("ClassNewsPresenter.java", "initData(行数：40)-->>[]" + e);
        }
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    /**
     * 获取列表数据
     */
    @Override
    public void getData(final boolean isRefresh) {
        // A load-more beyond the last known page completes with a null list instead of a request,
        // so the fragment can end its load-more state.
        if(!isRefresh&&curPage>=maxPage){
            fragment.loadMoreSuccess(null);
            return;
        }
        if(fragment==null||fragment.getActivity()==null){
            return;
        }
        if(NetUtil.isConnected(fragment.getActivity())){

            // json holds the paging settings and is added to the outer request as a string under
            // "page", not as a nested object.
            final JSONObject json = new JSONObject();
            JSONObject jsonObject = new JSONObject();

            try {
                json.put("orderBy","createTime");
                json.put("order","desc");
                json.put("pageSize","20");
                // curPage only advances in onSuccess, so a failed load-more asks for the same page
                // again on the next try.
                json.put("pageNo",isRefresh?1:(curPage+1));

                jsonObject.put("requestCode", "GET_NOTICE_LIST");
                jsonObject.put("page",json.toString());
                jsonObject.put("gradeId", classId);
            } catch (Exception e) {
                LogUtil.e("SchoolListPresenter.java", "getData(行数：83)-->>[schoolName]" + e);
            }
            // A missing login is reported to whichever handler matches the request type, but
            // execution continues and the request is still posted.
            if((user == null || MyCommonUtil.isEmpty(user.getId()))){
                if(fragment!=null){
                    if (isRefresh) {
                        fragment.refreshFaild(fragment.getString(R.string.error_login_out_time));
                    } else {
                        fragment.loadMoreFaild(fragment.getString(R.string.error_login_out_time));
                    }
                }
            }
            if(fragment==null||fragment.getActivity()==null){
                return;
            }
            // The request is tagged with the fragment's tag name, which lets OkGo cancel it by
            // that tag.
            OkGo.<List<NoticeInfo>>post()
                    .tag(fragment.getTagName())
                    .upJson(jsonObject)
                    .execute(new MyCallback<List<NoticeInfo>>(fragment) {

                        @Override
                        public void onSuccess(List<NoticeInfo> noticeInfoList, Call call, Response response) {
                            try{
                                if(ClassNoticePresenter.this.fragment!=null){
                                    if(isRefresh){
                                        curPage = 1;
                                        ClassNoticePresenter.this.fragment.refreshSuccess(noticeInfoList);
                                    }else {
                                        curPage++ ;
                                        ClassNoticePresenter.this.fragment.loadMoreSuccess(noticeInfoList);
                                    }
                                }
                            }catch (Exception e){
                                LogUtil.e("NoticePresenter.java","onSuccess(行数：88)-->>[videoInfos, call, response]"+e);
                            }
                        }

                        @Override
                        public void onPageResult(ResultModle.PageResult pageResult) {
                            super.onPageResult(pageResult);
                            // Keeps maxPage in line with the server's total page count, so the
                            // guard at the top of getData stops load-more at the last page.
                            maxPage = pageResult.getTotalPage();
                        }

                        @Override
                        public void onMyError(int code, String errorMsg) {
                            try{
                                if(ClassNoticePresenter.this.fragment!=null){
                                    if (isRefresh) {
                                        // The error text joins the code and the message; for
                                        // example, code 5 with message "x" gives "错误代码：5,x".
                                        ClassNoticePresenter.this.fragment.refreshFaild("错误代码：" + code + "," + errorMsg);
                                    }else {
                                        ClassNoticePresenter.this.fragment.loadMoreFaild("错误代码：" + code + "," + errorMsg);

                                    }
                                }
                            }catch (Exception e){
                                LogUtil.e("NoticePresenter.java","onMyError(行数：109)-->>[code, errorMsg]"+e);
                            }
                        }
                    });
        } else {
            // When offline, the network error goes to the refresh or load-more failure handler
            // that matches the request.
            if(isRefresh){
                if(fragment!=null){
                    fragment.refreshFaild(fragment.getString(R.string.error_net));
                }
            }else {
                if(fragment!=null){
                    fragment.loadMoreFaild(fragment.getString(R.string.error_net));
                }
            }
        }
    }
    @Override
    public void getClassId(BabyInfo babyInfo) {
        if (NetUtil.isConnected(fragment.getActivity())) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("requestCode", "GET_GRADE_BY_CHILDID");
                // The server resolves the child's id to the grade (class) id.
                jsonObject.put("childId", babyInfo.getId());
            } catch (Exception e) {
                LogUtil.e("JoinClassPresenter.java", "joinClass(行数：73)-->>[classInfo, schoolInfo]" + e);
            }
            if (fragment == null || fragment.getActivity() == null) {
                return;
            }
            OkGo.<String>post()
                    .tag(fragment.getTagName())
                    .upJson(jsonObject)
                    .execute(new MyCallback<String>(fragment) {

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // The response string is taken as the class id and immediately
                            // triggers a refresh, so the first notice page loads as soon as the
                            // class is known.
                            classId = s;
                            getData(true);
                        }
                    });
        } else {
            // When offline the class id is not resolved, so no notices load until initData runs
            // again.
            fragment.showSnackBar(fragment.getString(R.string.error_net));
        }
    }

}
