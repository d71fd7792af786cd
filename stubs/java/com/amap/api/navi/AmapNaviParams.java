/* Stand-in for AMap's AmapNaviParams: a route's start, stops, end and kind. */
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;

import java.util.List;

public class AmapNaviParams {
    final Poi end;

    /** Only the end is used: the route page shows the destination. */
    public AmapNaviParams(Poi start, List<Poi> ways, Poi end, AmapNaviType type) {
        this.end = end;
    }
}
