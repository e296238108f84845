/*
 * Shared mutable static settings: default list page size and the last stored latitude and
 * longitude.
 */
package com.ixvera.buildingmaterialsmall.base;

public class AppConfig {


    //页数默认大小
    public static int Page_Limit = 10;

    public static double lat;
    public static double lon;

}
