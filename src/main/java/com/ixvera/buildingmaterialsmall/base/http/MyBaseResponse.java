/*
 * Adds a typed data field to the shared reply type, so Gson fills it as a T.
 */
package com.ixvera.buildingmaterialsmall.base.http;

import com.ixvera.network.noHttp.bean.BaseResponse;

/**
 * A reply whose payload sits under data.
 */
public class MyBaseResponse<T> extends BaseResponse {
    public T data;
}
