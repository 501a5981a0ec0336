/*
 * Replacement for the JsBridge library (com.github.lzyzsd.jsbridge): a WebView that passes
 * messages between Java handlers and the page's JavaScript; written from the app's calls
 * (support/webview/FWebView, ui/init/SettingActivity). Data is a string both ways.
 *
 * JavaScript side (put into the page by BridgeWebViewClient when the page finishes loading;
 * the page then gets the document event "WebViewJavascriptBridgeReady"):
 *
 *   window.WebViewJavascriptBridge.registerHandler(name, function (data, responseCallback) {...})
 *       Java's callHandler(name, data, cb) calls it; responseCallback(answer) answers cb.
 *       Messages for a name that has no handler yet wait until it is registered.
 *   window.WebViewJavascriptBridge.callHandler(name, data, function (answer) {...})
 *       calls the Java handler registered with registerHandler(name, ..); a name with no Java
 *       handler goes to the default handler (setDefaultHandler; DefaultHandler answers null).
 *       data that is not a string is sent as JSON.stringify(data); the callback is optional.
 *
 *   Page start-up:
 *     function setup(bridge) { bridge.registerHandler('init', function (data) {...}); }
 *     if (window.WebViewJavascriptBridge) setup(window.WebViewJavascriptBridge);
 *     else document.addEventListener('WebViewJavascriptBridgeReady',
 *             function () { setup(window.WebViewJavascriptBridge); }, false);
 *
 * Underneath: the page calls the Java object "JsBridgeNative" (send(name, data, callbackId),
 * response(callbackId, data)); Java calls window.WebViewJavascriptBridge._handleMessageFromNative
 * ({handlerName, data, callbackId}) and _handleResponseFromNative(callbackId, data). Java's
 * callHandler calls made before the bridge is in the page wait, and are sent in order once it is.
 */
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {

    /**
     * This script has no init or send, which the library's page script offers, so a page that
     * calls bridge.init(...) throws a TypeError here.
     */
    private static final String BRIDGE_JS = "(function () {\n"
            + "  if (window.WebViewJavascriptBridge) return;\n"
            + "  var handlers = {}, waiting = [], callbacks = {}, uniqueId = 0;\n"
            + "  function dispatch(message) {\n"
            + "    var handler = handlers[message.handlerName];\n"
            + "    if (!handler) { waiting.push(message); return; }\n"
            + "    handler(message.data, function (answer) {\n"
            + "      if (message.callbackId) JsBridgeNative.response(message.callbackId, toText(answer));\n"
            + "    });\n"
            + "  }\n"
            + "  function toText(data) {\n"
            + "    return data == null ? null : (typeof data === 'string' ? data : JSON.stringify(data));\n"
            + "  }\n"
            + "  window.WebViewJavascriptBridge = {\n"
            + "    registerHandler: function (name, handler) {\n"
            + "      handlers[name] = handler;\n"
            + "      var queued = waiting;\n"
            + "      waiting = [];\n"
            + "      for (var i = 0; i < queued.length; i++) dispatch(queued[i]);\n"
            + "    },\n"
            + "    callHandler: function (name, data, callback) {\n"
            + "      var callbackId = null;\n"
            + "      if (callback) { callbackId = 'js_cb_' + (++uniqueId); callbacks[callbackId] = callback; }\n"
            + "      JsBridgeNative.send(name == null ? null : String(name), toText(data), callbackId);\n"
            + "    },\n"
            + "    _handleMessageFromNative: function (message) { dispatch(message); },\n"
            + "    _handleResponseFromNative: function (callbackId, data) {\n"
            + "      var callback = callbacks[callbackId];\n"
            + "      if (callback) { delete callbacks[callbackId]; callback(data); }\n"
            + "    }\n"
            + "  };\n"
            + "  var event = document.createEvent('Events');\n"
            + "  event.initEvent('WebViewJavascriptBridgeReady', false, false);\n"
            + "  document.dispatchEvent(event);\n"
            + "})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private final List<String> waitingMessages = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BridgeHandler defaultHandler = new DefaultHandler();
    private boolean bridgeReady;
    private long uniqueId;

    /**
     * Only the XML constructor exists here. The library's BridgeWebView also has a Context-only
     * constructor and one that takes a defStyle.
     */
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeBridge(), "JsBridgeNative");
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    /**
     * 调用页面中用registerHandler注册的JS处理函数；页面桥接未就绪时先排队
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data == null ? JSONObject.NULL : data);
            if (callBack != null) {
                String callbackId = "java_cb_" + (++uniqueId);
                callbacks.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        String script = "window.WebViewJavascriptBridge._handleMessageFromNative(" + message + ");";
        if (bridgeReady) {
            evaluateJavascript(script, null);
        } else {
            waitingMessages.add(script);
        }
    }

    void onBridgePageStarted() {
        bridgeReady = false;
    }

    void onBridgePageFinished() {
        evaluateJavascript(BRIDGE_JS, null);
        bridgeReady = true;
        for (String script : waitingMessages) {
            evaluateJavascript(script, null);
        }
        waitingMessages.clear();
    }

    /**
     * 页面调用Java处理函数，在主线程执行
     */
    private void handleMessageFromJs(String handlerName, String data, final String callbackId) {
        BridgeHandler handler = handlerName == null ? null : handlers.get(handlerName);
        if (handler == null) {
            handler = defaultHandler;
        }
        handler.handler(data, new CallBackFunction() {
            @Override
            public void onCallBack(String answer) {
                if (callbackId == null) return;
                evaluateJavascript("window.WebViewJavascriptBridge._handleResponseFromNative("
                        + JSONObject.quote(callbackId) + ", "
                        + (answer == null ? "null" : JSONObject.quote(answer)) + ");", null);
            }
        });
    }

    private class NativeBridge {

        @JavascriptInterface
        public void send(final String handlerName, final String data, final String callbackId) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleMessageFromJs(handlerName, data, callbackId);
                }
            });
        }

        @JavascriptInterface
        public void response(final String callbackId, final String data) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CallBackFunction callBack = callbacks.remove(callbackId);
                    if (callBack != null) {
                        callBack.onCallBack(data);
                    }
                }
            });
        }
    }
}
