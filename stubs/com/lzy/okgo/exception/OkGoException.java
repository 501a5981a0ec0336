/*
 * Replacement for the OkGo HTTP library: the exception a callback throws from convertSuccess to
 * report an error code and message to onError, written from the app's calls.
 */
package com.lzy.okgo.exception;

public class OkGoException extends Exception {

    private final int statusCode;

    public OkGoException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public static OkGoException INSTANCE(int statusCode, String message) {
        return new OkGoException(statusCode, message);
    }

    public int getStatusCode() {
        return statusCode;
    }
}
