/*
 * Replacement for the OkGo HTTP library: a GET request, the params sent as the query string;
 * written from the app's calls.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.callback.AbsCallback;

import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest(AbsCallback<?> callback) {
        return new Request.Builder().url(urlWithParams()).tag(tag).get().build();
    }
}
