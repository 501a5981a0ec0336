/*
 * Loads the paged video list for the video ground fragment. The list is filtered by the fragment's
 * video type and, when the default baby is open, by school and grade. The constructor reads the
 * stored user and grade id once. initData starts with a refresh, and later getData calls either
 * refresh or append. curPage and maxPage persist between calls, so load-more asks for the next
 * page until the server's total page count is reached. Results and errors go back to the
 * fragment's refresh or load-more methods.
 */
package com.example.feng.mybabyonline.mvp.presenter;

import android.util.Log;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.api.ResultModle;
import com.example.feng.mybabyonline.bean.BabyInfo;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.bean.VideoInfo;
import com.example.feng.mybabyonline.mvp.contract.VideoGroundContract;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.support.utils.SPUtils;
import com.example.feng.mybabyonline.ui.videoground.VideoGroundFragment;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.NetUtil;
import com.lzy.okgo.OkGo;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class VideoGroundPresenter implements VideoGroundContract.Presenter {

    private VideoGroundFragment fragment;
    private int curPage = 1;//当前页（请求需要的页码）
    private int maxPage = 10;//总页数（读取请求返回的结果）
    private User user;
	/**
	 * Grade id read once at construction, defaulting to an empty string; later changes to the
	 * stored value are not seen by this instance.
	 */
	String graedid;
    public VideoGroundPresenter(VideoGroundFragment fragment){
        this.fragment = fragment;
        // The user is read once here; getData reads its school id.
        user = PreferencesUtil.getUser();
		graedid = (String) SPUtils.get(Fapp.getContext(), "dafaugradeid", "");
    }

    @Override
    public void initData() {
        try {
            // The first load is a refresh, so it asks for page 1.
            getData(true);
        }catch (Exception e){
            LogUtil.e("VideoGroundPresenter.java","initData(行数："+36+")-->>[]"+e);
        }
    }

    @Override
    public void getData(final boolean isRefresh) {
        // Example: after the server reports 3 pages and two load-mores have moved curPage to 3,
        // the next load-more sends nothing and passes null to loadMoreSuccess.
        if (!isRefresh && curPage >= maxPage){
            fragment.loadMoreSuccess(null);
            return;
        }
        if (NetUtil.isConnected(fragment.getActivity())) {
            JSONObject params = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            try {
                params.put("orderBy", "createTime");
                params.put("order", "desc");
                // Twenty videos per page.
                params.put("pageSize", "20");
                params.put("pageNo", isRefresh ? 1 : curPage + 1);//是否刷新
                jsonObject.put("requestCode","GET_VIDEO_PAGE");
				PreferencesUtil preferencesUtil = new PreferencesUtil(Fapp.getContext());

				// The default baby is read again on each request, so the filter follows its
				// current isOpen value.
				BabyInfo baby = preferencesUtil.getDefaultBaby();
				// 默认宝宝开放时按学校和年级筛选
				if (null!=baby&&baby.getIsOpen()==1){
					// Without this branch the request carries no school or grade fields.
					jsonObject.put("schoolId",user.getSchoolId());
					jsonObject.put("gradeId",graedid);
					Log.e("666", "getData: gradeId= "+graedid );
				}
				// The paging options travel as a JSON string under page.
				jsonObject.put("page",params.toString());
                jsonObject.put("status",2);
                // The video type comes from the fragment's typeId field, sent as a string.
                jsonObject.put("videoTypeId",fragment.typeId+"");

                Log.e("666", "getData:= "+jsonObject );
            } catch (Exception e) {
                LogUtil.e("VideoGroundPresenter.java","getData(行数："+ 63+")-->>[isRefresh]"+e);
            }
            OkGo.<List<VideoInfo>>post().tag(fragment.getTagName())
                    .upJson(jsonObject)
                    .execute(new MyCallback<List<VideoInfo>>(fragment) {

                        @Override
                        public void onSuccess(List<VideoInfo> videoInfos, Call call, Response response) {
                            try {
                                if (fragment != null){
                                    if (isRefresh){
                                        // A refresh resets paging to 1; a load-more advances
                                        // curPage so the next call asks for the following page.
                                        curPage = 1;
                                        fragment.refreshSuccess(videoInfos);
                                    }else {
                                        curPage++;
                                        fragment.loadMoreSuccess(videoInfos);
                                    }
                                }
                            }catch (Exception e){
                                LogUtil.e("VideoGroundPresenter.java","onSuccess(行数："+76+")-->>[videoInfos, call, response]"+e);
                            }
                        }

                        @Override
                        public void onPageResult(ResultModle.PageResult pageResult) {
                            super.onPageResult(pageResult);
                            // The server's total page count becomes the bound for load-more.
                            maxPage = pageResult.getTotalPage();
                            LogUtil.e("ClassNewsPresenter.java","onPageResult(行数："+ 107+")-->>[pageResult]"+pageResult.getTotalPage());
                        }

                        @Override
                        public void onMyError(int code, String message) {
                            // super.onMyError is not called here; the error text goes straight to
                            // the fragment's refresh or load-more failure method.
                            try {
                                if (fragment != null){
                                    if (isRefresh){
                                        fragment.refreshFaild("错误代码："+code+","+message);
                                    }else {
                                        fragment.loadMoreFaild("错误代码："+code+","+message);
                                    }
                                }
                            }catch (Exception e){
                                LogUtil.e("ClassNewsPresenter.java","onSuccess(行数："+87+ ")-->>[classNewsInfos, call, response]" + e);
                            }
                        }

                    });
        } else {
            if (isRefresh)
                fragment.refreshFaild(fragment.getString(R.string.error_net));
            else
                fragment.loadMoreFaild(fragment.getString(R.string.error_net));
        }
    }

}
