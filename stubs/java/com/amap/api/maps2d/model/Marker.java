// Stand-in for AMap 2D map SDK Marker: a marker kept in its map's marker list.
package com.amap.api.maps2d.model;

import java.util.List;

public class Marker {
    private final List<Marker> mapMarkers;
    private final MarkerOptions options;

    public Marker(List<Marker> mapMarkers, MarkerOptions options) {
        this.mapMarkers = mapMarkers;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }

    public void remove() {
        mapMarkers.remove(this);
    }
}
