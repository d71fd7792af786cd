/* Stand-in for AMap's AMapLocation: a fix with its address, or an error code and text. */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;
    private final String errorInfo;
    private final String address;

    AMapLocation(Location location, int errorCode, String errorInfo, String address) {
        super(location);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.address = address;
    }

    /** 0 for a fix. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getAddress() {
        return address;
    }
}
