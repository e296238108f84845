/*
 * Static helpers around AMap: detecting and launching the Gaode app for navigation, and converting
 * a search-SDK point into a 2D-map point.
 */
package com.ixvera.buildingmaterialsmall.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * Helpers around the AMap SDK and the Gaode map app.
 */
public class AMapUtils {

    /**
     * Package name of the Gaode (AMap) navigation app.
     */
    public static final String mGaodeMapPackage = "com.autonavi.minimap";

    /**
     * Probes the installed packages: getPackageInfo throws NameNotFoundException when the package
     * is absent, which maps to false.
     */
    public static boolean checkApkExist(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts navigation in the Gaode app to the given point. dev=0: the point is already in AMap
     * (GCJ-02) coordinates; style=2: the app's default route preference.
     */
    public static void gaoDeNavigation(Context context, String lat, String lon) {
        // lat and lon go into the URI unencoded, exactly as given, so pass plain decimal strings
        // such as "30.27".
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://navi?sourceApplication="
                + context.getPackageName() + "&lat=" + lat + "&lon=" + lon + "&dev=0&style=2"));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Pinned to the Gaode app: if it is not installed, startActivity throws
        // ActivityNotFoundException, so test checkApkExist first.
        intent.setPackage(mGaodeMapPackage);
        // Needed when context is not an Activity, for example an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
