package com.garrora.user.device.helper;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.garrora.user.device.utils.MD5Utils;
import com.garrora.user.device.utils.TalDeviceLoggerFactory;
import com.garrora.user.device.utils.TalDeviceStoreUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hardware facts and ids of the device: the SDK's own device id, the advertising id (OAID),
 * brand, model, memory and screen size. One helper per Application; the ids are kept in the
 * device store.
 */
public class DeviceInfoHelper {
    private static final String KEY_DEVICE_ID = "tal_device_id_key";
    private static final String KEY_OAID = "tal_device_oaid_id_key";

    private static Map<Context, DeviceInfoHelper> instances = new HashMap<>();
    private final Application mApplication;

    /** Told once the OAID lookup has ended: the id, and whether the device supports it. */
    public interface AppIdsUpdater {
        void onIdsAvalid(String oaid, boolean isSupport);
    }

    private DeviceInfoHelper(Application application) {
        mApplication = application;
    }

    public static synchronized DeviceInfoHelper getInstance(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (instances.containsKey(application)) {
            return instances.get(application);
        }
        DeviceInfoHelper instance = new DeviceInfoHelper(application);
        instances.put(application, instance);
        return instance;
    }

    private TalDeviceStoreUtil store() {
        return TalDeviceStoreUtil.getSharedPrefUtil(mApplication);
    }

    /**
     * The SDK's device id, made once and then kept: "TAL2205" and the MD5 of the Android id, or
     * "TAL2200" and the MD5 of a random UUID when there is no Android id.
     */
    public synchronized String getTalDeviceId() {
        String deviceId = store().getValue(KEY_DEVICE_ID, "");
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(mApplication.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            TalDeviceLoggerFactory.getLogger("TalDevice").i("android id:" + e);
        }
        if (!TextUtils.isEmpty(androidId)) {
            deviceId = "TAL2205" + MD5Utils.disgest(androidId).toUpperCase();
        } else {
            deviceId = "TAL2200" + MD5Utils.disgest(UUID.randomUUID().toString()).toUpperCase();
        }
        store().setValue(KEY_DEVICE_ID, deviceId);
        return deviceId;
    }

    /** Starts the OAID lookup at SDK start; the result is kept for getDeviceInfo. */
    public void getOaidInit() {
        getOAID(null, 3000L);
    }

    /**
     * Asks the system's identifier service for the OAID. The updater is told once: with the id,
     * or with "" and false when the service does not answer within timeoutMs.
     */
    public void getOAID(final AppIdsUpdater updater, long timeoutMs) {
        final AtomicBoolean done = new AtomicBoolean(false);
        final Handler main = new Handler(Looper.getMainLooper());
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (done.compareAndSet(false, true) && updater != null) {
                    updater.onIdsAvalid("", false);
                }
            }
        }, timeoutMs);
        new MiitHelper(new MiitHelper.AppIdsUpdater() {
            @Override
            public void OnIdsAvalid(final String oaid, String vaid, String aaid) {
                final boolean support = !TextUtils.isEmpty(oaid);
                if (support) {
                    store().setValue(KEY_OAID, oaid);
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (done.compareAndSet(false, true) && updater != null) {
                            updater.onIdsAvalid(oaid, support);
                        }
                    }
                });
            }
        }).getDeviceIds(mApplication);
    }

    public String getOaid() {
        return store().getValue(KEY_OAID, "");
    }

    public String getBrand() {
        return Build.BRAND == null ? "" : Build.BRAND;
    }

    public String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
    }

    /** Total memory in bytes, as text; "" when unknown. */
    public String getRAMTotalSize() {
        ActivityManager am = (ActivityManager) mApplication.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return "";
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.totalMem > 0 ? String.valueOf(info.totalMem) : "";
    }

    public int getResolutionWidth() {
        DisplayMetrics dm = mApplication.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public int getResolutionHeight() {
        DisplayMetrics dm = mApplication.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public Map<String, String> getDeviceInfo() {
        Map<String, String> deviceInfo = new HashMap<>();
        try {
            deviceInfo.put("tal_device_id", getTalDeviceId());
            deviceInfo.put("oaid", getOaid());
            deviceInfo.put("brand", getBrand());
            deviceInfo.put("model", getModel());
            deviceInfo.put("manufacturer", getManufacturer());
            deviceInfo.put("ram", getRAMTotalSize());
            deviceInfo.put("resolution", getResolutionWidth() + "*" + getResolutionHeight());
        } catch (Exception e) {
            TalDeviceLoggerFactory.getLogger("TalDevice").i("device info:" + e);
        }
        return deviceInfo;
    }
}
