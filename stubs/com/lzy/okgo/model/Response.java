/*
 * Stand-in for OkGo 3.x's Response: the converted body, the HTTP status (-1 when no reply came)
 * and the failure. Successful means the call completed with a 2xx status and its body was
 * converted; a failed call still carries the body a callback could convert (a StringCallback's
 * error reply text).
 */
package com.lzy.okgo.model;

public final class Response<T> {

    private final T body;
    private final int code;
    private final Throwable exception;

    public Response(T body, int code, Throwable exception) {
        this.body = body;
        this.code = code;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public Throwable getException() {
        return exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }
}
