// Part of the stand-in for Tencent's location SDK: a TencentLocation that reads an Android
// Location fix.
package com.tencent.map.geolocation;

import android.location.Location;

class AndroidTencentLocation implements TencentLocation {

    private final Location location;

    AndroidTencentLocation(Location location) {
        this.location = location;
    }

    @Override
    public double getLongitude() {
        return location.getLongitude();
    }

    @Override
    public double getLatitude() {
        return location.getLatitude();
    }
}
