// Stand-in for Tencent's TencentLocation: one location fix, here built from an Android
// android.location.Location (see AndroidTencentLocation).
package com.tencent.map.geolocation;

public interface TencentLocation {
    int ERROR_OK = 0;

    double getLongitude();

    double getLatitude();
}
