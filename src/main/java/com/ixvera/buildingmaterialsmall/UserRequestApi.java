package com.ixvera.buildingmaterialsmall;

import com.ixvera.buildingmaterialsmall.base.app.BaseRequestApi;

/**
 * Request URLs of the user module: the same host as BaseRequestApi.
 */
public class UserRequestApi extends BaseRequestApi {
}
