// Replacement for OkGo's response (not served by any registry): the body of a reply, with the
// status code and the I/O failure kept for the error log.
package com.lzy.okgo.model;

public class Response<T> {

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

    @Override
    public String toString() {
        return "Response{code=" + code + ", exception=" + exception + "}";
    }
}
