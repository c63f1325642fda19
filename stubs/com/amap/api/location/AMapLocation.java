// Stands in for AMap location SDK AMapLocation: a position fix from the platform, with AMap's error code and text.
package com.amap.api.location;

import android.location.Location;

/**
 * Error code 0 with the text "success" is a fix; otherwise latitude and longitude are 0.
 */
public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION = 4;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String city = "";

    public AMapLocation(Location location) {
        super(location);
    }

    public AMapLocation(int errorCode, String errorInfo) {
        super("");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /**
     * The platform gives no city with a fix, so this stays empty.
     */
    public String getCity() {
        return city;
    }
}
