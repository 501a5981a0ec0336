/*
 * Replacement for the JsBridge library (com.github.lzyzsd.jsbridge): the answer of a handler,
 * sent back to the side that called it (see BridgeWebView for the protocol).
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
