// Stand-in for WeChat's old SDK (libammsdk, com.tencent.mm.sdk): the handle on the WeChat app.
// See WXAPIFactory for what it answers here.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);
}
