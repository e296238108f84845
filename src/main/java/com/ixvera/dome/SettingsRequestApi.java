package com.ixvera.dome;

import com.ixvera.buildingmaterialsmall.base.app.BaseRequestApi;

/**
 * Request URLs of the settings module: the same host as BaseRequestApi.
 */
public class SettingsRequestApi extends BaseRequestApi {
}
