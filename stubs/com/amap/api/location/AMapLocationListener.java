// Stands in for AMap location SDK AMapLocationListener: hears each position fix (or a failure to get one).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
