// Replacement of OkGo's response: what the server answered (null when the call failed).
package com.lzy.okgo.model;

/**
 * Keeps only the body, whereas OkGo's Response also carries the status code and any exception.
 */
public class Response<T> {

    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
