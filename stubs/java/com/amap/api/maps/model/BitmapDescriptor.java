/* Stand-in for AMap's BitmapDescriptor: a marker's icon, kept as its drawable's id. */
package com.amap.api.maps.model;

public class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
