/*
 * Pages through the logged-in user's child albums for a refreshable list and lets the user pick
 * one album or open the add-album screen. curPage and maxPage hold the paging state shared between
 * refresh and load-more calls. curPage changes only when a page arrives, and maxPage is replaced
 * by the total page count the server reports. loadItemAlbum hands the chosen album to RxBus
 * subscribers and closes the list.
 */
package com.example.feng.mybabyonline.mvp.presenter;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.api.ResultModle;
import com.example.feng.mybabyonline.bean.AlbumInfo;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.mvp.contract.AlbumListContract;
import com.example.feng.mybabyonline.support.rxbus.RxBus;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.ui.album.AddAlbumActivity;
import com.example.feng.mybabyonline.ui.album.AlbumListActivity;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.example.uilibrary.utils.NetUtil;
import com.lzy.okgo.OkGo;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class AlbumListPresenter implements AlbumListContract.Presenter {
    private AlbumListActivity activity;
    private PreferencesUtil preferencesUtil;
    /**
     * Number of the last page loaded successfully; a refresh resets it to 1.
     */
    private int curPage=1;
    /**
     * Upper bound for load-more; it starts at 10 and is overwritten by the server's total page
     * count after each response carrying page data.
     */
    private int maxPage=10;
    private User user;
    public AlbumListPresenter(AlbumListActivity activity) {
        this.activity=activity;
        preferencesUtil=new PreferencesUtil(Fapp.application);
    }

    @Override
    public void initData() {
        try {
            user=preferencesUtil.getUser();
            if(user==null|| MyCommonUtil.isEmpty(user.getId())){
                activity.showShortToast(R.string.error_login_out_time);
                return;
            }
            //数据初始化完成后开始请求
            getData(true);
        }catch (Exception e){
            LogUtil.e("AlbumListPresenter.java","initData(行数：36)-->>[]"+e);
        }
    }

    @Override
    public void getData(boolean isRefresh) {
        // Once curPage reaches maxPage, a load-more sends no request and reports
        // loadMoreSuccess(null), which the activity can treat as the end of the list.
        if(isRefresh==false&&curPage>=maxPage){
            if(activity!=null){
                activity.loadMoreSuccess(null);
            }
            return;
        }
        if(NetUtil.isConnected(activity)){
            JSONObject page=new JSONObject();
            JSONObject jsonObject=new JSONObject();
            try {
                page.put("orderBy","createTime");
                page.put("order","desc");
                page.put("pageSize","15");
                // A refresh always asks for page 1; a load-more asks for the next page, e.g.
                // curPage 2 requests pageNo 3. pageSize goes out as the string "15".
                page.put("pageNo",isRefresh?1:curPage+1);
                jsonObject.put("requestCode","GET_CHILD_ALBUMS_LIST");
                jsonObject.put("page",page.toString());
            }catch (Exception e){
                LogUtil.e("SchoolListPresenter.java","getData(行数：83)-->>[schoolName]"+e);
            }
            // A missing user turns into a failure message for whichever list action was requested.
            if(user==null|| MyCommonUtil.isEmpty(user.getId())){
                if(activity!=null){
                    if(isRefresh) {
                        activity.refreshFaild(activity.getString(R.string.error_login_out_time));
                    }else {
                        activity.loadMoreFaild(activity.getString(R.string.error_login_out_time));
                    }
                }
            }
            if(activity==null){
                return;
            }
            OkGo.post().tag(activity.getTagName()).upJson(jsonObject).execute(new MyCallback<List<AlbumInfo>>(activity) {
                @Override
                public void onSuccess(List<AlbumInfo> albumInfos, Call call, Response response) {
                    if(activity!=null) {
                        // A refresh resets the counter to 1; a load-more increments it only here,
                        // so a failed load-more asks for the same page again next time.
                        if (isRefresh) {
                            curPage = 1;
                            activity.refreshSuccess(albumInfos);
                        } else {
                            curPage++;
                            activity.loadMoreSuccess(albumInfos);
                        }
                    }
                }

                @Override
                public void onPageResult(ResultModle.PageResult page) {
                    super.onPageResult(page);
                    // Later load-more calls stop at this server-reported page count via the check
                    // at the top of getData.
                    maxPage=page.getTotalPage();
                }

                @Override
                public void onMyError(int errorCode, String errorMsg) {
                    try {
                        if (activity != null) {
                            // Errors go to the refresh or the load-more failure callback, matching
                            // the action that started the request.
                            if (isRefresh) {
                                activity.refreshFaild("错误代码："+errorCode+","+errorMsg);
                            } else {
                                activity.loadMoreFaild("错误代码："+errorCode+","+errorMsg);
                            }
                        }
                    }catch (Exception e){
                        LogUtil.e("RecordPresenter.java","onMyError(行数：131)-->>[code, errorMsg]"+e);
                    }
                }
            });
        }else {
            // Offline, the network error is routed to the same refresh or load-more callback as a
            // server error would be.
            if(isRefresh) {
                if(activity==null){
                    return;
                }
                activity.refreshFaild(activity.getString(R.string.error_net));
            }else {
                if(activity==null){
                    return;
                }
                activity.loadMoreFaild(activity.getString(R.string.error_net));
            }
        }
    }

    @Override
    public void loadItemAlbum(AlbumInfo albumInfo, int position) {
        if(position<0){
            activity.openActivity(AddAlbumActivity.class);
        }else {
            RxBus.getDefault().postWithCode(18, albumInfo);
            activity.finishActivity();
        }
    }


}
