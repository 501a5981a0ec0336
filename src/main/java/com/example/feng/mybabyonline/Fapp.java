package com.example.feng.mybabyonline;

import android.app.Application;
import android.content.Context;

import com.example.feng.mybabyonline.support.other.GlideImageLoader;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.igexin.sdk.PushManager;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.okgo.OkGo;

/**
 * 应用入口：保存全局Context，初始化网络请求、推送和图片选择器
 */
public class Fapp extends Application {

    /**
     * Read by Constants, the Dagger modules and the presenters as the app-wide Context.
     */
    public static Fapp application;

    /**
     * Returns null until onCreate has run, since application is only assigned there.
     */
    public static Context getContext() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the steps below so that code they reach can already use getContext().
        application = this;
        // PreferencesUtil's static methods read the context the last instance was built with.
        new PreferencesUtil(this);

        //网络请求：OkGo.post()不带地址时发往服务总地址，登录的Cookie保持会话
        OkGo.init(this);
        OkGo.getInstance().setBaseUrl(Constants.BASE_ADDRESS);

        //推送
        PushManager.getInstance().initialize(this);

        //图片选择器的图片加载器；各页面的Module再设置自己的选择方式
        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
    }
}
