/*
 * Builds a request URL by putting the host in front of the path with no separator added, so either
 * the host or the path must carry the slash between them.
 */
package com.ixvera.buildingmaterialsmall.base.app;

import com.ixvera.buildingmaterialsmall.base.BuildConfig;

/**
 * Full request URLs: the host followed by the path. The system property "app.host", when set,
 * replaces BuildConfig.HOST (tests point it at a local server).
 */
public class BaseRequestApi {

    public static String getUrl(String path) {
        return System.getProperty("app.host", BuildConfig.HOST) + path;
    }
}
