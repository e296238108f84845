/*
 * A hook that receives the raw reply text as a plain string.
 */
package com.ixvera.network.noHttp.core;

/**
 * Sees every reply body before its callback does.
 */
public interface NetworkInterceptor {
    void interceptor(String data);
}
