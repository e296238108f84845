package com.ixvera.buildingmaterialsmall;

import com.ixvera.buildingmaterialsmall.base.app.BaseRequestApi;

/**
 * Request URLs of the login module: the same host as BaseRequestApi.
 */
public class LoginRequestApi extends BaseRequestApi {
}
