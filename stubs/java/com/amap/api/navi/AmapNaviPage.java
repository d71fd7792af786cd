/*
 * Stand-in for AMap's navigation page: hands the route's destination to whatever app on the
 * device shows geo: places (ACTION_VIEW).
 */
package com.amap.api.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    /** Opens "geo:lat,lon?q=lat,lon(name)" of the end; callback is not called. */
    public void showRouteActivity(Context context, AmapNaviParams params, Object callback) {
        LatLng end = params.end.getCoordinate();
        String point = end.latitude + "," + end.longitude;
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + point + "?q=" + point + "(" + params.end.getName() + ")"));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // AMap opens its own route page; here a geo: app gets only the end.
        context.startActivity(intent);
    }
}
