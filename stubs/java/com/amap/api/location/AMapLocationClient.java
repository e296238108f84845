// Stand-in for AMap location SDK AMapLocationClient. There is no location device here: it reports the mock
// location set by setMockLocation (like a test device's mock location), or error 12 when none is set.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static boolean sPrivacyShown;
    private static boolean sPrivacyAgreed;
    private static double[] sMockLocation;
    private static String sMockDistrict;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    // Reports now, then again every option interval.
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            listener.onLocationChanged(currentLocation());
            handler.postDelayed(this, option.interval);
        }
    };

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        sPrivacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        sPrivacyAgreed = isAgree;
    }

    // The district stands for the address a real fix resolves (setNeedAddress); "" for none.
    public static void setMockLocation(double latitude, double longitude, String district) {
        sMockLocation = new double[]{latitude, longitude};
        sMockDistrict = district;
    }

    // As in the SDK, the privacy consent must be reported first.
    public AMapLocationClient(Context context) throws Exception {
        if (!sPrivacyShown || !sPrivacyAgreed) {
            throw new Exception("privacy consent not reported (updatePrivacyShow / updatePrivacyAgree)");
        }
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    // Stops reporting and lets go of the listener.
    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /**
     * A new fix is built from the shared mock location on every report, so a later setMockLocation
     * call shows up in the next report; a real client reads the device instead.
     */
    private static AMapLocation currentLocation() {
        AMapLocation location = new AMapLocation("lbs");
        double[] mock = sMockLocation;
        if (mock == null) {
            location.errorCode = 12;
            location.errorInfo = "no location fix: no mock location set";
        } else {
            location.setLatitude(mock[0]);
            location.setLongitude(mock[1]);
            location.district = sMockDistrict;
            location.locationType = AMapLocation.LOCATION_TYPE_GPS;
        }
        return location;
    }
}
