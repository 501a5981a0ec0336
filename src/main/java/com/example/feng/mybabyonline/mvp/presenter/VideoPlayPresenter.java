/*
 * Uploads a screenshot from the classes video player in two steps. The image file at a given path
 * is sent to the image endpoint, and the address it returns is then registered for the video's
 * channel. uploadScreen starts the chain, and uploadScreenshot finishes it from the upload
 * callback. Without a connection, neither step sends anything.
 */
package com.example.feng.mybabyonline.mvp.presenter;

import com.example.feng.mybabyonline.bean.VideoInfo;
import com.example.feng.mybabyonline.mvp.contract.VideoPlayContract;
import com.example.feng.mybabyonline.ui.classes.VideoPlayActivity;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.example.uilibrary.utils.NetUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class VideoPlayPresenter implements VideoPlayContract.Presenter {

    /**
     * View that supplies the request tag and the context for the connectivity check.
     */
    VideoPlayActivity activity;

    public VideoPlayPresenter(VideoPlayActivity activity){
        this.activity = activity;
    }

    /**
     * No setup is needed before uploads.
     */
    @Override
    public void	initData() {
    }

    @Override
    public void uploadScreen(final String bitmap1, final VideoInfo info) {
        if (NetUtil.isConnected(activity)) {


            // The string is treated as a file path; the file is not checked to exist before
            // upload.
            File f = new File(bitmap1);

            final String url = "http://203.0.113.10:9012/macs_kindy/api/video/channelImage";
            // Multipart upload under the field channel. An empty reply ends the chain; any other
            // reply is taken as the image address.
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


        }}
    /**
     * Registers the image address for the channel. Unlike the video ground version, it also sends
     * the video's service code.
     */
    public void uploadScreenshot(String bitmap,final VideoInfo info) {
        if (NetUtil.isConnected(activity)) {
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("requestCode","ADD_CHANNEL_IMAGES");
                jsonObject.put("channelId",info.getChannelId());
                jsonObject.put("address",bitmap);
                jsonObject.put("serviceCode",info.getServiceCode());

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
