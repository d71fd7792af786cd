/*
 * Stand-in for OkGo's com.lzy.okgo.model.Response: the HTTP code and body, or the failure.
 */
package com.lzy.okgo.model;

public class Response<T> {
    private final int code;
    private final T body;
    private final Throwable exception;

    private Response(int code, T body, Throwable exception) {
        this.code = code;
        this.body = body;
        this.exception = exception;
    }

    public static <T> Response<T> success(int code, T body) {
        return new Response<>(code, body, null);
    }

    /** A failed connection: code -1, no body. */
    public static <T> Response<T> error(Throwable exception) {
        return new Response<>(-1, null, exception);
    }

    public int code() {
        return code;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
