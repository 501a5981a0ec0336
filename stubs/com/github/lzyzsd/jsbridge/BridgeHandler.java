/*
 * Replacement for the JsBridge library (com.github.lzyzsd.jsbridge): a Java handler that the
 * page's JavaScript calls by name (see BridgeWebView for the protocol).
 */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
