package com.garrora.user.device.ums;

import com.garrora.user.device.openapi.TalDeviceSdk;
import com.garrora.user.device.utils.TalDeviceLoggerFactory;
import com.garrora.user.device.utils.TalDeviceStoreUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends the device SDK's log events to the UMS log service on a background thread; an event that
 * can't be sent is kept in the local cache file.
 */
public class TalDeviceUmsManager {
    private static final TalDeviceUmsManager instance = new TalDeviceUmsManager();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private TalDeviceUmsManager() {
    }

    public static TalDeviceUmsManager getInstance() {
        return instance;
    }

    /** A launch event: the content with its event id and name, the session and the time. */
    public void onLaunch(Map<String, Object> content, String eventId, String eventName) {
        final JSONObject event = new JSONObject();
        try {
            event.put("type", TalDeviceUmsConstans.TYPE_LAUNCH);
            event.put("eventid", eventId);
            event.put("name", eventName);
            event.put("time", System.currentTimeMillis());
            event.put("session", TalDeviceStoreUtil.getSharedPrefUtil(TalDeviceSdk.getInstance().getDeviceApplication())
                    .getValue(TalDeviceUmsConstans.SP_TAL_DEVICE_UMSAGENT_SESSION, ""));
            event.put("content", content == null ? new JSONObject() : new JSONObject(content));
        } catch (Exception e) {
            TalDeviceLoggerFactory.getLogger("TalDevice").i("ums event:" + e);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> head = new HashMap<>();
                head.put("Content-Type", "text/plain");
                boolean sent = NetworkNewUtil.Post(TalDeviceUmsConstans.GET_URL_UMS_LAUNCH(), event, head);
                if (!sent) {
                    java.io.File folder = new java.io.File(TalDeviceUmsConstans.LOG_PARENT);
                    if (folder.exists() || folder.mkdirs()) {
                        TalDeviceSaveInfo.saveData(event, TalDeviceUmsConstans.LOG_PARENT + "/"
                                + TalDeviceUmsConstans.TYPE_LAUNCH + ".json");
                    }
                }
            }
        });
    }
}
