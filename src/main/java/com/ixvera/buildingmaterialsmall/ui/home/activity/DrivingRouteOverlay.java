/*
 * Turns an AMap driving path into map objects. routePoints joins the start, every point of every
 * step's polyline and the end into one list, which feeds both the line drawn by addToMap and the
 * bounds used by zoomToSpan. addToMap records what it adds in mPolyline and mMarkers so
 * removeFromMap can take everything off again. The node-icon and line-colour settings are read
 * only by addToMap, so they take effect on its next call.
 */
package com.ixvera.buildingmaterialsmall.ui.home.activity;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.ixvera.buildingmaterialsmall.R;
import com.ixvera.buildingmaterialsmall.util.AMapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one driving path on the map: the route line through every step, a start and an end marker
 * and, when enabled, a marker at the start of each step.
 */
public class DrivingRouteOverlay {

    private final AMap mAMap;
    private final DrivePath mDrivePath;
    private final LatLng mStart;
    private final LatLng mEnd;
    private boolean mNodeIconVisible = true;
    private int mLineColor = Color.parseColor("#3385FF");
    /**
     * Holds the start and end markers plus any step markers, all removed together by
     * removeFromMap.
     */
    private final List<Marker> mMarkers = new ArrayList<>();
    private Polyline mPolyline;

    /**
     * throughPoints is accepted for the AMap overlay signature; the waypoints get their markers
     * from the caller.
     */
    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start,
                               LatLonPoint end, List<LatLonPoint> throughPoints) {
        mAMap = aMap;
        mDrivePath = path;
        // Both ends are converted once because the markers, the line and the camera bounds all use
        // them.
        mStart = AMapUtils.convertToLatLng(start);
        mEnd = AMapUtils.convertToLatLng(end);
    }

    public void setNodeIconVisibility(boolean visible) {
        mNodeIconVisible = visible;
    }

    /**
     * No traffic data comes with the route here, so a colourful line is drawn all in the
     * free-flowing colour.
     */
    public void setIsColorfulline(boolean colorful) {
        mLineColor = Color.parseColor(colorful ? "#1AAD19" : "#3385FF");
    }

    public void addToMap() {
        List<LatLng> points = routePoints();
        // The line is 18 wide, in whatever colour setIsColorfulline last chose.
        mPolyline = mAMap.addPolyline(new PolylineOptions().addAll(points).color(mLineColor).width(18));
        mMarkers.add(mAMap.addMarker(new MarkerOptions().position(mStart)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.start))));
        mMarkers.add(mAMap.addMarker(new MarkerOptions().position(mEnd)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.end))));
        if (mNodeIconVisible) {
            // Each step marker sits at the first point of that step's polyline, so with three
            // steps addToMap adds five markers in all.
            for (DriveStep step : mDrivePath.getSteps()) {
                mMarkers.add(mAMap.addMarker(new MarkerOptions()
                        .position(AMapUtils.convertToLatLng(step.getPolyline().get(0)))));
            }
        }
    }

    public void removeFromMap() {
        // The null check lets removeFromMap run before addToMap, or twice in a row, without
        // failing.
        if (mPolyline != null) {
            mPolyline.remove();
            mPolyline = null;
        }
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        mMarkers.clear();
    }

    /**
     * Moves the camera so the whole route and both ends fit, with a 50 px margin.
     */
    public void zoomToSpan() {
        // The ends are also included again through routePoints, and a point included twice does
        // not change the bounds.
        LatLngBounds.Builder builder = new LatLngBounds.Builder().include(mStart).include(mEnd);
        for (LatLng point : routePoints()) {
            builder.include(point);
        }
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }

    /**
     * The list is built afresh on each call, so addToMap and zoomToSpan each convert every point
     * again. A path with two steps of four points each yields ten points: the start, eight step
     * points and the end.
     */
    private List<LatLng> routePoints() {
        List<LatLng> points = new ArrayList<>();
        points.add(mStart);
        for (DriveStep step : mDrivePath.getSteps()) {
            for (LatLonPoint point : step.getPolyline()) {
                points.add(AMapUtils.convertToLatLng(point));
            }
        }
        points.add(mEnd);
        return points;
    }
}
