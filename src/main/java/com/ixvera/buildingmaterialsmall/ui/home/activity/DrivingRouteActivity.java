/*
 * Draws a driving route on an AMap 2D map through the sender and receiver points of the orders
 * passed in the "list" extra. init must run before initData, since it creates aMap, which initData
 * uses to place a start or end marker for every point, and the RouteSearch. initData then removes
 * repeated points and splits them into start, end and waypoints for an asynchronous drive query,
 * whose listener draws the first returned path and closes the progress dialog on every outcome.
 * Tapping a marker offers navigation to it in the AMap app, and lifecycle callbacks are passed on
 * to the MapView.
 */
package com.ixvera.buildingmaterialsmall.ui.home.activity;

import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.ixvera.base.utils.ProgressUtils;
import com.ixvera.buildingmaterialsmall.R;
import com.ixvera.buildingmaterialsmall.base.BaseActivity;
import com.ixvera.buildingmaterialsmall.dialog.SelectListPopup;
import com.ixvera.buildingmaterialsmall.ui.home.model.HomeOrderBean;
import com.ixvera.buildingmaterialsmall.util.AMapUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class DrivingRouteActivity extends BaseActivity {

    @BindView(R.id.route_map)
    MapView mapView;

    private AMap aMap;
    private RouteSearch mRouteSearch;
    /**
     * Set only when a search returns at least one path.
     */
    private DriveRouteResult mDriveRouteResult;
    private LatLonPoint mStartPoint;
    private LatLonPoint mEndPoint;
    /**
     * Holds every distinct point while initData runs; after it, only the points between start and
     * end.
     */
    private List<LatLonPoint> mWaypointList = new ArrayList<>();


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_driving_route;
    }

    @Override
    protected void initViewsAndEvents() {
        mapView.onSaveInstanceState(bundle);

        // The MapView must get onCreate before init calls getMap on it.
        mapView.onCreate(bundle);
        initTitle("路线规划");
        // Only the route search listener dismisses this dialog.
        ProgressUtils.showDialog(mActivity, "");
        init();
        initData();
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        // Drive mode 0 is passed, with the middle points as waypoints.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, mWaypointList, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        // The result arrives later in onDriveRouteSearched, set up in init.
        mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        mapView.setVisibility(View.VISIBLE);
    }

    private void initData() {
        // Each order adds two points, sender then receiver; orders S1→R1 and S2→R2 give [S1, R1,
        // S2, R2].
        List<HomeOrderBean> list = (List<HomeOrderBean>) getIntent().getSerializableExtra("list");
        List<LatLonPoint> llpList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            LatLonPoint senderPoint = new LatLonPoint(new Double(list.get(i).getSenderLat()), new Double(list.get(i).getSenderLng()));
            LatLonPoint receiverPoint = new LatLonPoint(new Double(list.get(i).getReceiverLat()), new Double(list.get(i).getReceiverLng()));
            llpList.add(senderPoint);
            llpList.add(receiverPoint);
        }
        // Markers are placed before repeats are removed, so a shared point gets one marker per
        // order that uses it.
        setfromandtoMarker(llpList);

        for (int i = 0; i < list.size(); i++) {
            Set set = new LinkedHashSet();
            // The set drops repeated points by LatLonPoint equality and keeps the order of the
            // orders.
            set.addAll(llpList);
            System.out.println(Arrays.toString(set.toArray()));
            // Every pass builds the set from the whole llpList, so mWaypointList ends as the
            // distinct points in first-seen order; [A, B, B, C] becomes [A, B, C].
            mWaypointList = new ArrayList<>(set);
        }

        // With distinct points [A, B, C] this gives start A, end C and waypoint [B]. An empty
        // list throws here.
        mStartPoint = mWaypointList.get(0);
        mEndPoint = mWaypointList.get(mWaypointList.size() - 1);
        // Math.max keeps the end index at least 1: one distinct point [A] gives start and end A
        // with no waypoints, and [A, B] gives subList(1, 1), also empty. The result is a view of
        // the list built above.
        mWaypointList = mWaypointList.subList(1, Math.max(1, mWaypointList.size() - 1));

    }

    private void setfromandtoMarker(List<LatLonPoint> llpList) {
        if (llpList != null && llpList.size() > 0) {
            for (int i = 0; i < llpList.size(); i++) {
                // Even indexes are senders and odd indexes receivers, which relies on the
                // sender-then-receiver pairs from initData.
                if (i % 2 == 0) {
                    aMap.addMarker(new MarkerOptions()
                            .position(AMapUtils.convertToLatLng(llpList.get(i)))
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
                } else {
                    aMap.addMarker(new MarkerOptions()
                            .position(AMapUtils.convertToLatLng(llpList.get(i)))
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));
                }

            }
        }
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Coordinates are turned into strings because the navigation helper takes them as
                // text.
                String lat = marker.getPosition().latitude + "";
                String lon = marker.getPosition().longitude + "";
                showSelectListPopup(lat, lon);

                // Returning false leaves the click unconsumed, so the map's own marker handling
                // still runs.
                return false;
            }
        });
    }

    private void showSelectListPopup(String lat, String lon) {
        List<String> lists = new ArrayList<>();
        lists.add("高德导航");
        SelectListPopup navigationPopup = new SelectListPopup(mActivity, lists, new SelectListPopup.OnSelectValueListener() {
            @Override
            public void onSelect(String category, int position) {
                // The list has one entry, so position 0 is the only choice; the AMap app must be
                // installed before navigation starts.
                if (position == 0) {
                    if (!AMapUtils.checkApkExist(mActivity, AMapUtils.mGaodeMapPackage)) {
                        toast("请检查是否安装了高德地图");
                        return;
                    }
                    AMapUtils.gaoDeNavigation(mActivity, lat, lon);
                }
            }
        });
        // The popup is anchored to the map and shown at the bottom of the window.
        navigationPopup.showAtLocation(mapView, Gravity.BOTTOM, 0, 0);
    }

    private void init() {
        // The map is fetched once and reused on later calls.
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        try {
            mRouteSearch = new RouteSearch(mActivity);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
                // Each failure, whether an error code, a null result or path list, or an empty
                // path list, dismisses the dialog and shows the same toast.
                if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (result != null && result.getPaths() != null) {
                        if (result.getPaths().size() > 0) {
                            mDriveRouteResult = result;
                            // Only the first returned path is drawn.
                            final DrivePath drivePath = mDriveRouteResult.getPaths()
                                    .get(0);
                            DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                                    mActivity, aMap, drivePath,
                                    mDriveRouteResult.getStartPos(),
                                    mDriveRouteResult.getTargetPos(), null);
                            drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                            drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                            drivingRouteOverlay.removeFromMap();
                            drivingRouteOverlay.addToMap();
                            // Moves and zooms the camera so the whole route fits on screen.
                            drivingRouteOverlay.zoomToSpan();
                            ProgressUtils.dissDialog();
                        } else {
                            ProgressUtils.dissDialog();
                            toast("对不起，没有搜索到相关数据！");
                        }

                    } else {
                        ProgressUtils.dissDialog();
                        toast("对不起，没有搜索到相关数据！");
                    }
                } else {
                    ProgressUtils.dissDialog();
                    toast("对不起，没有搜索到相关数据！");
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult result, int i) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult result, int i) {

            }

            @Override
            public void onBusRouteSearched(BusRouteResult result, int i) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView does not track the activity on its own, so each lifecycle step is forwarded
        // to it.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked so a view that was never bound or was already cleared is not called.
        if (mapView != null) {
            mapView.onDestroy();
        }
    }
}
