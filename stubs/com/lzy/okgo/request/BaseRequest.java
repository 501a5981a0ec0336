/*
 * Replacement for the OkGo HTTP library: the common part of a request (address, tag, params)
 * and execute(callback), which enqueues the call on OkHttp and hands the results to the callback
 * (see AbsCallback for the order and threads); written from the app's calls.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.OkGoException;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest> {

    protected final String url;
    protected Object tag;
    /** 值为null的参数不发送 */
    protected final Map<String, String> params = new LinkedHashMap<>();

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    /**
     * 地址加上参数作为查询串
     */
    protected HttpUrl urlWithParams() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    protected abstract Request buildRequest(AbsCallback<?> callback) throws Exception;

    public <T> void execute(final AbsCallback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        okGo.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onBefore(BaseRequest.this);
            }
        });
        Request request;
        try {
            request = buildRequest(callback);
        } catch (Exception e) {
            sendError(callback, null, null, e, false);
            return;
        }
        okGo.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) return;
                sendError(callback, call, null, e, e instanceof InterruptedIOException);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (call.isCanceled()) {
                    response.close();
                    return;
                }
                if (response.code() >= 400) {
                    response.close();
                    sendError(callback, call, response,
                            OkGoException.INSTANCE(response.code(), response.message()), false);
                    return;
                }
                T t;
                try {
                    t = callback.convertSuccess(response);
                } catch (Exception e) {
                    response.close();
                    sendError(callback, call, response, e, false);
                    return;
                }
                sendSuccess(callback, call, response, t);
            }
        });
    }

    private <T> void sendSuccess(final AbsCallback<T> callback, final Call call, final Response response, final T t) {
        OkGo.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) return;
                callback.onSuccess(t, call, response);
                callback.onAfter(t, null);
            }
        });
    }

    private <T> void sendError(final AbsCallback<T> callback, final Call call, final Response response,
                               final Exception e, final boolean timeout) {
        OkGo.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
                if (call != null && call.isCanceled()) return;
                if (timeout) callback.onTimeOut();
                callback.onError(call, response, e);
                callback.onAfter(null, e);
            }
        });
    }
}
