// Stand-in for WeChat's old SDK (libammsdk, com.tencent.mm.sdk): WeChat pay. There is no WeChat app
// here, so nothing is ever paid: registerApp and sendReq answer false (WeChat not installed) and the
// order stays unpaid on the server. Only a test's own call changes that: a test sets
// WXAPIFactory.weChat to stand for the WeChat app; it then gets every request the app sends and its
// answer is what sendReq returns. The app learns a payment's result as it would from WeChat: the
// test posts RxBus code 27 (Constants.PAY_SUCCESS) and OrderTypeAvtivity asks the server
// (GET_ORDER_RSP).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

    /**
     * Stands for the WeChat app in a test; null (the default) means WeChat is not installed.
     */
    public interface WeChat {
        boolean onReq(BaseReq req);
    }

    public static volatile WeChat weChat;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return weChat != null;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                WeChat w = weChat;
                if (w == null) {
                    Log.i("WXAPI", "WeChat is not installed here, request not sent: " + req);
                    return false;
                }
                return w.onReq(req);
            }
        };
    }
}
