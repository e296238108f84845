/*
 * Delivers the outcome of one request: onSuccess gets the parsed body, and onFail gets a status
 * code and a message.
 */
package com.ixvera.network.noHttp.core;

/**
 * Result of a request, called on the main thread. T is the type the whole reply body is parsed into.
 */
public interface ICallback<T> {

    void onSuccess(T data);

    /**
     * The server's code and msg when code is not 1; a negative code when the request or the parse failed.
     */
    void onFail(int code, String msg);
}
