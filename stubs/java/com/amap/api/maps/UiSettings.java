/* Stand-in for AMap's UiSettings: the map's controls, kept as flags (nothing is drawn). */
package com.amap.api.maps;

public class UiSettings {
    boolean myLocationButtonEnabled;
    boolean zoomControlsEnabled;
    boolean zoomGesturesEnabled;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }
}
