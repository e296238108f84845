// Stand-in for AMap search SDK RideRouteResult: only named by the route listener; never answered here.
package com.amap.api.services.route;

public class RideRouteResult {
}
