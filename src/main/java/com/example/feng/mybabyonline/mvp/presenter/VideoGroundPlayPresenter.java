/*
 * Drives the video ground playback screen. It checks the logged-in user, pages through a video's
 * comments, and sends likes, comments, view counts and screenshots to the server, handing results
 * back to the activity. Each action first checks connectivity and then posts a JSON body through
 * OkGo. Every request carries the activity's tag name except the screenshot file upload. Paging
 * keeps curPage and maxPage across calls: a refresh restarts at page 1, a load-more asks for the
 * next page, and the server's total page count stops further loads. initData must run before
 * pointClick or commentClick, because those read the user it loads.
 */
package com.example.feng.mybabyonline.mvp.presenter;

import android.graphics.Bitmap;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.api.ResultModle;
import com.example.feng.mybabyonline.bean.CommentInfo;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.bean.VideoInfo;
import com.example.feng.mybabyonline.mvp.contract.VideoGroundPlayContract;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.ui.videoground.VideoGroundPlayActivity;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.example.uilibrary.utils.NetUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class VideoGroundPlayPresenter implements VideoGroundPlayContract.Presenter {

    /**
     * View that receives every result; the network callbacks check it for null before calling it.
     */
    private com.example.feng.mybabyonline.ui.videoground.VideoGroundPlayActivity activity;
    /**
     * Last page loaded; a load-more asks for curPage + 1 and only advances this after a successful
     * response.
     */
    private int curPage = 1;//当前页（请求需要的页码）
    /**
     * Upper bound for load-more; it stays 10 until onPageResult replaces it with the server's
     * total page count.
     */
    private int maxPage = 10;//总页数（读取请求返回的结果）
    private PreferencesUtil preferencesUtil;
    /**
     * Set by initData; pointClick and commentClick read its id, and commentClick also reads its
     * name and icon.
     */
    private User user;

    public VideoGroundPlayPresenter(com.example.feng.mybabyonline.ui.videoground.VideoGroundPlayActivity activity){
        this.activity = activity;
        // Preferences are read through the application context, not the activity.
        preferencesUtil = new PreferencesUtil(Fapp.application);
    }

    @Override
    public void initData() {
        try {
            user = preferencesUtil.getUser();
            // No stored user, or a user without an id, is treated as an expired login: a toast is
            // shown and the activity is closed.
            if (user == null || MyCommonUtil.isEmpty(user.getId())){
                activity.showShortToast(R.string.error_login_out_time);
                activity.finishActivity();
            }
        }catch (Exception e){
            LogUtil.e("VideoPlayPresenter.java","initData(行数："+53+")-->>[]"+e);
        }
    }

    /**
     * 请求评论数据
     * @param isRefresh 是否刷新
     * @param videoInfo
     */
    @Override
    public void getData(final boolean isRefresh, final VideoInfo videoInfo) {
        // Example: with maxPage 5 and curPage 5, no request is sent and loadMoreSuccess receives
        // null instead of a list.
        if (!isRefresh && curPage >= maxPage){
            activity.loadMoreSuccess(null);
            return;
        }
        if (NetUtil.isConnected(activity)) {
            JSONObject params = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            try {
                params.put("orderBy", "createTime");
                params.put("order", "desc");
                params.put("pageSize", "2000000");
                // A refresh always asks for page 1; a load-more asks for the page after curPage,
                // e.g. page 3 when curPage is 2.
                params.put("pageNo", isRefresh ? 1 : 1+curPage);//是否刷新
                jsonObject.put("requestCode","GET_COMMENTS_LIST");
                // The paging options are sent as a JSON string inside the body, not as a nested
                // object.
                jsonObject.put("page",params.toString());
                jsonObject.put("videoId",videoInfo.getId());
            } catch (Exception e) {
                LogUtil.e("SchoolListPresenter.java","getData(行数："+83+")-->>[schoolName]"+e);
            }
            OkGo.<List<CommentInfo>>post().tag(activity.getTagName())
                    .upJson(jsonObject)
                    .execute(new MyCallback<List<CommentInfo>>(activity) {

                        @Override
                        public void onSuccess(List<CommentInfo> classNewsInfos, Call call, Response response) {
                            if (activity != null){
                                // A refresh resets paging to 1 and hands over a full list; a
                                // load-more advances curPage by one so the next call asks for the
                                // following page.
                                if (isRefresh){
                                    curPage = 1;
                                    activity.refreshSuccess(classNewsInfos);
                                }else {
                                    curPage++;
                                    activity.loadMoreSuccess(classNewsInfos);
                                }
                            }
                        }

                        @Override
                        public void onPageResult(ResultModle.PageResult pageResult) {
                            super.onPageResult(pageResult);
                            // Records the server's total page count, which the guard at the top of
                            // getData compares with curPage.
                            maxPage = pageResult.getTotalPage();
                        }

                        @Override
                        public void onMyError(int code, String message) {
                            // Base error handling runs first, then the failure goes to the refresh
                            // or load-more path with the code and message joined into one text.
                            super.onMyError(code, message);
                            try {
                                if (activity != null){
                                    if (isRefresh){
                                        activity.refreshFaild("错误代码："+code+","+message);
                                    }else {
                                        activity.loadMoreFaild("错误代码："+code+","+message);
                                    }
                                }
                            }catch (Exception e){
                                LogUtil.e("ClassNewsPresenter.java","onSuccess(行数："+87+ ")-->>[classNewsInfos, call, response]" + e);
                            }
                       }

                    });
        } else {
            // Without a connection, the failure method for the current mode gets the network error
            // string and no request is made.
            if (isRefresh)
                activity.refreshFaild(activity.getString(R.string.error_net));
            else
                activity.loadMoreFaild(activity.getString(R.string.error_net));
        }
    }

    /**
     * 请求点赞数据
     * @param videoInfo
     * @param position 点赞的位置
     */
    @Override
    public void pointClick(final VideoInfo videoInfo, final int position) {
        if (NetUtil.isConnected(activity)) {
            JSONObject jsonObject = new JSONObject();
            JSONObject params = new JSONObject();
            try {
                params.put("userId",user.getId());
                params.put("videoId",videoInfo.getId());
                // The user and video ids are nested as a JSON string under object.
                jsonObject.put("requestCode","POINT");
                jsonObject.put("object",params.toString());
            } catch (Exception e) {
                LogUtil.e("VideoPlayPresenter.java","pointClick(行数："+176+")-->>[videoInfo, position]"+e);
            }
            OkGo.<String>post().tag(activity.getTagName())
                    .upJson(jsonObject)
                    .execute(new MyCallback<String>(activity) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if (activity != null){
                                // The server answers EXIST when this user has already liked the
                                // video, and the toast says repeated likes do not add up. Any
                                // other answer reaches pointSuccess with the row position passed
                                // in.
                                if (s.equals("EXIST")){
                                    activity.showShortToast("同一视频只能点赞一次，多次点赞不叠加");
                                }else {
                                    activity.pointSuccess(videoInfo,position);
                                }
                            }
                        }
                    });
        } else {
            activity.showSnackBar(R.string.error_net);
        }
    }

    @Override
    public void commentClick(final String comment, final VideoInfo videoInfo, final int position) {
        if (NetUtil.isConnected(activity)) {
            JSONObject jsonObject = new JSONObject();
            JSONObject params = new JSONObject();
            try {
                params.put("userId",user.getId());
                params.put("userName",user.getUserName());
                params.put("userIcon",user.getUserIcon());
                params.put("videoId",videoInfo.getId());
                params.put("content",comment);
                jsonObject.put("requestCode","ADD_COMMENT");
                // Author details and the comment text travel together as a JSON string under
                // object.
                jsonObject.put("object",params.toString());
            } catch (Exception e) {
                LogUtil.e("VideoPlayPresenter.java","pointClick(行数："+176+")-->>[videoInfo, position]"+e);
            }
            OkGo.<String>post().tag(activity.getTagName())
                    .upJson(jsonObject)
                    .execute(new MyCallback<String>(activity) {

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if (activity != null){
                                // The view gets back the text, video and position passed in; the
                                // server's reply body is not used.
                                activity.commentSuccess(comment,videoInfo,position);
                            }
                        }
                    });
        } else {
            activity.showSnackBar(R.string.error_net);
        }
    }

    @Override
    public void addWatchClick(VideoInfo videoInfo, int position) {
        if (NetUtil.isConnected(activity)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("requestCode","WATCH_NUMBER");
                jsonObject.put("videoId",videoInfo.getId());
            } catch (Exception e) {
                LogUtil.e("VideoPlayPresenter.java","pointClick(行数："+176+")-->>[videoInfo, position]"+e);
            }
            // The view count is sent without feedback: a plain StringCallback is used, the view
            // hears nothing on success, and only a missing connection produces a message.
            OkGo.<String>post().tag(activity.getTagName())
                    .upJson(jsonObject)
                    .execute(new StringCallback() {

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            LogUtil.e("VideoPlayPresenter.java","onSuccess(行数："+221+")-->>[s, call, response]"+"增加成功 ");
                        }
                    });
        } else {
            activity.showSnackBar(R.string.error_net);
        }
    }

    @Override
    public void uploadScreenshot(Bitmap bitmap1,final VideoInfo info) {
        if (NetUtil.isConnected(activity)) {
            File f = null;
            try {
                // 截图先压缩成临时 jpg 文件再上传
                f = File.createTempFile(System.currentTimeMillis() + "Cache", ".jpg");
                // The temp file is only removed when the process exits, so each call leaves one
                // more file until then.
                f.deleteOnExit();
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
                // JPEG at quality 100, the lowest compression setting.
                bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If createTempFile threw, f stays null and the upload is skipped.
            if (f != null){

                final String url = "http://203.0.113.10:9012/macs_kindy/api/video/channelImage";
                // The file goes up as the multipart field channel, without a tag. A non-empty
                // reply is taken as the stored image address and passed to the String overload.
                OkGo.<String>post(url)
                        .params("channel",f)
                        .execute(new StringCallback() {

                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                if (!MyCommonUtil.isEmpty(s)){

                                    uploadScreenshot(s,info);
                                }
                            }
                        });
            }

        }
    }
    /**
     * Second step of the screenshot upload: it registers the uploaded image address for the
     * video's channel with ADD_CHANNEL_IMAGES. Without a connection it returns silently, unlike
     * the other actions.
     */
    public void uploadScreenshot(String bitmap,final VideoInfo info) {
        if (NetUtil.isConnected(activity)) {
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("requestCode","ADD_CHANNEL_IMAGES");
                jsonObject.put("channelId",info.getChannelId());
                jsonObject.put("address",bitmap);

            } catch (Exception e) {
                LogUtil.e("VideoPlayPresenter.java","pointClick(行数："+176+")-->>[videoInfo, position]"+e);
            }
            OkGo.<String>post().tag(activity.getTagName())
                    .upJson(jsonObject)
                    .execute(new StringCallback() {

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            LogUtil.e("VideoPlayPresenter.java","onSuccess(行数："+221+")-->>[s, call, response]"+"增加成功 ");
                        }
                    });
        }
    }

}
