// Stand-in for AMap location SDK AMapLocationClientOption: only the interval changes what the stand-in client does.
package com.amap.api.location;

public class AMapLocationClientOption {
    long interval = 2000;

    /**
     * The location mode, once-latest and address flags are ignored here; the SDK applies them to
     * how it locates.
     */
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean onceLocationLatest) {
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        return this;
    }

    public enum AMapLocationMode {
        Hight_Accuracy
    }
}
