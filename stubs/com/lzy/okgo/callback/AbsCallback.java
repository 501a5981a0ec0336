/*
 * Replacement for the OkGo HTTP library: the base of the request callbacks, written from the
 * app's calls (api/MyCallback, api/JsonCallback and the presenters).
 *
 * Order: onBefore, then convertSuccess on an OkHttp thread, then on the main thread either
 * onSuccess (convertSuccess returned, null included) or onError (network failure, HTTP status
 * 400 or above, or convertSuccess threw), and last onAfter. A network timeout calls onTimeOut
 * before onError. upProgress / downloadProgress report on the main thread while the body moves.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /**
     * 请求开始前，主线程
     */
    public void onBefore(BaseRequest request) {
    }

    /**
     * 把响应转换成结果，子线程
     */
    public abstract T convertSuccess(Response response) throws Exception;

    /**
     * 请求成功，主线程
     */
    public abstract void onSuccess(T t, Call call, Response response);

    /**
     * 请求失败，主线程；网络失败时response为null
     */
    public void onError(Call call, Response response, Exception e) {
    }

    /**
     * 网络超时，主线程，在onError之前
     */
    public void onTimeOut() {
    }

    /**
     * 请求结束（成功或失败之后），主线程
     */
    public void onAfter(T t, Exception e) {
    }

    /**
     * 上传进度，主线程；progress为0到1
     */
    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    /**
     * 下载进度，主线程；progress为0到1
     */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
