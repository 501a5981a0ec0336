/*
 * Replacement for the JsBridge library (com.github.lzyzsd.jsbridge): takes the page's messages
 * that no registered Java handler takes, and answers them with null.
 */
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            // The library answers "DefaultHandler response data"; this stub answers null.
            function.onCallBack(null);
        }
    }
}
