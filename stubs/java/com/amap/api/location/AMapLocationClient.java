/*
 * Stand-in for AMap's location client, a device service: each startLocation answers once with
 * Android's newest last known location and the Geocoder's address for it.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {
    private final LocationManager locationManager;
    /** The address lookup; a test gives it addresses through ShadowGeocoder. */
    final Geocoder geocoder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        geocoder = new Geocoder(context);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Every start gives one answer, whatever the option says. */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    /** Answers the listener, posted on the main looper. */
    public void startLocation() {
        Location last = null;
        for (String provider : locationManager.getAllProviders()) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l != null && (last == null || l.getTime() > last.getTime())) {
                last = l;
            }
        }
        final AMapLocation location = last == null
                ? new AMapLocation(new Location(""), 12, "no known location", "")
                : new AMapLocation(last, 0, "success", address(last));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(location);
            }
        });
    }

    /** The first address's lines run together, or "" when there is none. */
    private String address(Location l) {
        StringBuilder s = new StringBuilder();
        try {
            List<Address> found = geocoder.getFromLocation(l.getLatitude(), l.getLongitude(), 1);
            for (int i = 0; !found.isEmpty() && i <= found.get(0).getMaxAddressLineIndex(); i++) {
                s.append(found.get(0).getAddressLine(i));
            }
        } catch (IOException e) {
            // no address service: no address
        }
        return s.toString();
    }

    /** Drops answers not yet delivered. */
    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
