/*
 * Replacement for the OkGo HTTP library: the app's HTTP layer over OkHttp 3, written from the
 * app's calls (api/MyCallback, api/JsonCallback, the presenters in mvp/presenter).
 *
 * Start:   OkGo.init(application); OkGo.getInstance().setBaseUrl(Constants.BASE_ADDRESS);
 *          (init makes a fresh client with an empty cookie jar, i.e. a new session.)
 * Calls:   OkGo.post(url) / OkGo.post() (to the base url) / OkGo.get(url); the type argument
 *          written at the call (OkGo.<String>post()) is ignored. Requests are tagged with tag(..)
 *          and OkGo.getInstance().cancelTag(tag) cancels them; a cancelled request calls back
 *          nothing.
 * Threads: the call runs on OkHttp's threads (enqueue); AbsCallback.convertSuccess runs there,
 *          every other callback runs on the main looper.
 * Proxy:   none is set here, so OkHttp's default ProxySelector (-Dhttp.proxyHost/-Dhttp.proxyPort)
 *          decides the route.
 * Cookies: kept in memory for the life of the client. All the app's addresses lead to one
 *          backend, so cookies are kept by name and path for every host, and the session cookie
 *          of the login is sent with the later requests whatever address they use.
 */
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class OkGo {

    private static OkGo instance;

    private String baseUrl;
    private final OkHttpClient okHttpClient;

    private OkGo() {
        // This client keeps OkHttp's default 10-second timeouts, whereas OkGo sets its own longer
        // defaults.
        okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new MemoryCookieJar())
                .build();
    }

    /**
     * 在Application中调用，新建客户端（Cookie清空）
     */
    public static void init(Application app) {
        // The application is ignored here, unlike OkGo, which keeps it as its context.
        instance = new OkGo();
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    /**
     * post()不带地址时使用的默认服务地址
     */
    public OkGo setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static <T> PostRequest post() {
        return new PostRequest(getInstance().baseUrl);
    }

    public static <T> PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static <T> GetRequest get(String url) {
        return new GetRequest(url);
    }

    /**
     * 取消该tag的所有请求，被取消的请求不再回调
     */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    /**
     * 在主线程执行；已在主线程时直接执行
     */
    public void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * 上传/下载进度：累计字节数，限制回调频率，计算网速（字节/秒）
     */
    public static final class Progress {
        private static final long INTERVAL = 100;
        public final long totalSize;
        public long currentSize;
        private final long startTime = System.currentTimeMillis();
        private long lastReportTime;

        public Progress(long totalSize) {
            this.totalSize = totalSize;
        }

        /**
         * 增加已传字节数，返回是否应该回调
         */
        public boolean add(long bytes) {
            currentSize += bytes;
            long now = System.currentTimeMillis();
            if (now - lastReportTime >= INTERVAL || currentSize == totalSize) {
                lastReportTime = now;
                return true;
            }
            return false;
        }

        public float fraction() {
            return totalSize > 0 ? currentSize * 1f / totalSize : 0;
        }

        public long speed() {
            long time = System.currentTimeMillis() - startTime;
            return time > 0 ? currentSize * 1000 / time : currentSize;
        }
    }

    private static class MemoryCookieJar implements CookieJar {
        private final Map<String, Cookie> cookies = new LinkedHashMap<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
            for (Cookie cookie : list) {
                String key = cookie.name() + "@" + cookie.path();
                cookies.remove(key);
                if (cookie.expiresAt() > System.currentTimeMillis()) {
                    cookies.put(key, cookie);
                }
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> result = new ArrayList<>();
            Iterator<Cookie> iterator = cookies.values().iterator();
            while (iterator.hasNext()) {
                Cookie cookie = iterator.next();
                if (cookie.expiresAt() <= System.currentTimeMillis()) {
                    iterator.remove();
                } else if (url.encodedPath().startsWith(cookie.path())
                        && (!cookie.secure() || url.isHttps())) {
                    result.add(cookie);
                }
            }
            return result;
        }
    }
}
