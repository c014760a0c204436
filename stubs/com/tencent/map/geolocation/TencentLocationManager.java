// Stand-in for Tencent's TencentLocationManager (the real SDK loads dex and native code at run
// time). Requests go to Android's LocationManager (GPS and network providers that exist and are
// enabled); each Android fix is handed to the Tencent listener with ERROR_OK and reason "OK".
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TencentLocationManager {

    /** Returned when no GPS or network provider exists or is enabled. */
    private static final int ERROR_NO_PROVIDER = 1;
    /** Returned when the app lacks the location permission. */
    private static final int ERROR_PERMISSION = 2;

    private static TencentLocationManager instance;

    private final Context context;
    private final Map<TencentLocationListener, LocationListener> listeners =
            new HashMap<TencentLocationListener, LocationListener>();
    private int coordinateType;

    private TencentLocationManager(Context context) {
        this.context = context;
    }

    // One instance per application (a new application context, e.g. a new test, gets a new one).
    public static synchronized TencentLocationManager getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new TencentLocationManager(app);
        }
        return instance;
    }

    public void setCoordinateType(int coordinateType) {
        this.coordinateType = coordinateType;
    }

    public synchronized int requestLocationUpdates(TencentLocationRequest request,
            final TencentLocationListener listener, Looper looper) {
        removeUpdates(listener);
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return ERROR_NO_PROVIDER;
        }
        LocationListener androidListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (isRegistered(listener, this)) {
                    listener.onLocationChanged(new AndroidTencentLocation(location), TencentLocation.ERROR_OK, "OK");
                }
            }
        };
        List<String> all = lm.getAllProviders();
        boolean requested = false;
        try {
            for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (all.contains(provider) && lm.isProviderEnabled(provider)) {
                    lm.requestLocationUpdates(provider, request.getInterval(), 0f, androidListener, looper);
                    requested = true;
                }
            }
        } catch (SecurityException e) {
            lm.removeUpdates(androidListener);
            return ERROR_PERMISSION;
        }
        if (!requested) {
            return ERROR_NO_PROVIDER;
        }
        listeners.put(listener, androidListener);
        return 0;
    }

    public synchronized void removeUpdates(TencentLocationListener listener) {
        LocationListener androidListener = listeners.remove(listener);
        if (androidListener != null) {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            lm.removeUpdates(androidListener);
        }
    }

    private synchronized boolean isRegistered(TencentLocationListener listener, LocationListener androidListener) {
        return listeners.get(listener) == androidListener;
    }
}
