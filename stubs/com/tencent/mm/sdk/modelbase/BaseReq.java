// Stand-in for WeChat's old SDK (libammsdk, com.tencent.mm.sdk): the base of the requests sent to
// the WeChat app. No WeChat app is on this machine; see openapi.WXAPIFactory.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
