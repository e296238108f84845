// Stand-in for AMap location SDK AMapLocation: a fix, or an error code (0 is success).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_TYPE_GPS = 1;
    int errorCode;
    String errorInfo = "success";
    int locationType;
    String district = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        return locationType;
    }

    // No address lookup here: a fix carries the district its mock location was given.
    public String getDistrict() {
        return district;
    }
}
