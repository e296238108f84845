// Stand-in for AMap 2D map SDK BitmapDescriptor: a marker icon, kept as its drawable resource id.
package com.amap.api.maps2d.model;

public class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
