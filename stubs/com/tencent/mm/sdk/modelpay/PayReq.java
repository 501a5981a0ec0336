// Stand-in for WeChat's old SDK (libammsdk, com.tencent.mm.sdk): a WeChat pay request, the fields
// the app fills from the server's PAY_ORDER answer. Nothing is paid here; see openapi.WXAPIFactory.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
    public String extData;
}
