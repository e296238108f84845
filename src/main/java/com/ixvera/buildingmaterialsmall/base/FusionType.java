/*
 * Shared constants: the location permissions to request and the string keys posted over EventBus.
 */
package com.ixvera.buildingmaterialsmall.base;

import android.Manifest;

public class FusionType {

    /**
     * Coarse location first, then fine location.
     */
    public static final String[] PERMISSION = {Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION,};

    /**
     * These keys are posted as String events, which the base activity and fragment subscribe to.
     */
    public class EBKey {
        /**
         * 刷新首页列表
         */
        public static final String EB_REFRESH_HOME_LIST = "EB_REFRESH_HOME_LIST";
        /**
         * 刷新订单列表
         */
        public static final String EB_REFRESH_ORDER_LIST = "EB_REFRESH_ORDER_LIST";
        /**
         * 刷新消息列表
         */
        public static final String EB_REFRESH_MESSAGE_LIST = "EB_REFRESH_MESSAGE_LIST";

    }
}
