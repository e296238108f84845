/*
 * Points DrivingRouteActivity's mapView at the route_map view, found in the activity's decor view
 * or in a given root, and sets it back to null on unbind, which may happen only once.
 */
package com.ixvera.buildingmaterialsmall.ui.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.ixvera.buildingmaterialsmall.R;

public class DrivingRouteActivity_ViewBinding implements Unbinder {
  private DrivingRouteActivity target;

  @UiThread
  public DrivingRouteActivity_ViewBinding(DrivingRouteActivity target) {
    // Using the decor view searches the activity's whole window for the map.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrivingRouteActivity_ViewBinding(DrivingRouteActivity target, View source) {
    this.target = target;

    // Butter Knife throws if the layout has no route_map view or it is not an AMap MapView.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.route_map, "field 'mapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrivingRouteActivity target = this.target;
    // A second unbind throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
  }
}
