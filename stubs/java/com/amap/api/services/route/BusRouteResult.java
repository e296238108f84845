// Stand-in for AMap search SDK BusRouteResult: only named by the route listener; never answered here.
package com.amap.api.services.route;

public class BusRouteResult {
}
