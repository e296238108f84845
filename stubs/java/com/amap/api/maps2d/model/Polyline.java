// Stand-in for AMap 2D map SDK Polyline: a line kept in its map's polyline list.
package com.amap.api.maps2d.model;

import java.util.List;

public class Polyline {
    private final List<Polyline> mapPolylines;
    private final PolylineOptions options;

    public Polyline(List<Polyline> mapPolylines, PolylineOptions options) {
        this.mapPolylines = mapPolylines;
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    public int getColor() {
        return options.getColor();
    }

    public float getWidth() {
        return options.getWidth();
    }

    public void remove() {
        mapPolylines.remove(this);
    }
}
