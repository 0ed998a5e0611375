package com.garrora.user.device.helper;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.garrora.user.device.utils.PermissionsUtil;
import com.garrora.user.device.utils.TalDeviceLoggerFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Where the device is: its time zone and, only when the app holds a location permission, the
 * last location the system knows. One helper per Application.
 */
public class GeoInfoHelper {
    private static Map<Application, GeoInfoHelper> instances = new HashMap<>();
    private Application mApplication;

    private GeoInfoHelper(Application application) {
        mApplication = application;
    }

    public static GeoInfoHelper getInstance(Application application) {
        if (instances.containsKey(application)) {
            return instances.get(application);
        }
        GeoInfoHelper instance = new GeoInfoHelper(application);
        instances.put(application, instance);
        return instance;
    }

    public Map<String, String> getGeoInfo() {
        Map<String, String> geoInfo = new HashMap<>();
        geoInfo.put("timezone", TimeZone.getDefault().getID());
        Location location = getLastLocation();
        geoInfo.put("latitude", location == null ? "" : String.valueOf(location.getLatitude()));
        geoInfo.put("longitude", location == null ? "" : String.valueOf(location.getLongitude()));
        return geoInfo;
    }

    private Location getLastLocation() {
        boolean fine = PermissionsUtil.checkPermissions(mApplication, Manifest.permission.ACCESS_FINE_LOCATION);
        boolean coarse = PermissionsUtil.checkPermissions(mApplication, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (!fine && !coarse) {
            return null;
        }
        try {
            LocationManager lm = (LocationManager) mApplication.getSystemService(Context.LOCATION_SERVICE);
            if (lm == null) {
                return null;
            }
            Location best = null;
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
            return best;
        } catch (SecurityException e) {
            TalDeviceLoggerFactory.getLogger("TalDevice").i("location:" + e);
            return null;
        }
    }
}
