/*
 * Registers this app with the WeChat open SDK whenever the receiver gets a broadcast, creating an
 * API handle and registering it under the same app ID string.
 */
package com.example.feng.mybabyonline.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

    /**
     * 向微信注册本应用
     * @param context
     * @param intent
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false).registerApp("YOUR_WECHAT_APP_ID");
    }
}
