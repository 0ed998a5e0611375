package com.garrora.user.fusion.manager;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.garrora.user.device.entity.TalDeviceSdkConfig;
import com.garrora.user.device.openapi.TalDeviceSdk;
import com.garrora.user.fusion.config.TalAccConstant;
import com.garrora.user.fusion.config.TalAccSdkConfig;
import com.garrora.user.fusion.config.TalIdentityChangeConfig;
import com.garrora.user.fusion.listener.TalAccQuickLoginInitListener;

/**
 * Entry of the account SDK: keeps the client id, the application and the config given to
 * {@link #init}, and starts the device SDK it reads the device id from.
 */
public class TalAccSdk {
    private static final TalAccSdk instance = new TalAccSdk();

    private Application application;
    private String clientId = "";
    private TalAccSdkConfig config = new TalAccSdkConfig();
    private TalIdentityChangeConfig identityChangeConfig;
    private TalAccQuickLoginInitListener quickLoginInitListener;
    private BroadcastReceiver logoutReceiver;
    private volatile boolean inited;

    private TalAccSdk() {
    }

    public static TalAccSdk getInstance() {
        return instance;
    }

    /**
     * Binds the SDK to the application. Later calls only replace the config.
     */
    public synchronized void init(String clientId, Application application, TalAccSdkConfig config) {
        setConfig(config);
        if (inited || application == null) {
            return;
        }
        this.application = application;
        this.clientId = clientId == null ? "" : clientId;
        TalDeviceSdk.getInstance().initialize(application,
                new TalDeviceSdkConfig().setDebug(this.config.isDebug())
                        .setBusinessType(this.config.getBusinessType()), this.clientId);
        inited = true;
    }

    private void setConfig(TalAccSdkConfig config) {
        if (config != null) {
            this.config = config;
        }
    }

    public TalAccSdkConfig getConfig() {
        return config;
    }

    public boolean isInited() {
        return inited;
    }

    public Application getApplication() {
        return application;
    }

    public String getClienId() {
        return clientId;
    }

    /** Device id from the device SDK, empty until it has started. */
    public String getDeviceId() {
        TalDeviceSdk deviceSdk = TalDeviceSdk.getInstance();
        return deviceSdk.isInitialized() ? deviceSdk.getTalDeviceId() : "";
    }

    /** Time of the last change of the login state, in milliseconds, as text. */
    public String getUpdateTime() {
        return String.valueOf(((TalAccSessionApiImp) TalAccApiFactory.getTalAccSession()).getUpdateTime());
    }

    /**
     * The receiver gets the SDK's logout broadcast, with the extras "type" and "msg", each time the
     * session logs out.
     */
    public void registLogoutBroadcast(BroadcastReceiver receiver) {
        if (application == null || receiver == null) {
            return;
        }
        if (logoutReceiver != null) {
            try {
                application.unregisterReceiver(logoutReceiver);
            } catch (IllegalArgumentException ignored) {
            }
        }
        logoutReceiver = receiver;
        IntentFilter filter = new IntentFilter(TalAccConstant.LOGOUT_ACTION(application.getPackageName()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            application.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            application.registerReceiver(receiver, filter);
        }
    }

    public void setIdentityChangeConfig(TalIdentityChangeConfig config) {
        this.identityChangeConfig = config;
    }

    public TalIdentityChangeConfig getIdentityChangeConfig() {
        return identityChangeConfig;
    }

    /**
     * Kept until the one-click login service reports it has started; that service needs the
     * carrier's network, so without it the listener is not called.
     */
    public void setTalAccQuickLoginInitListener(TalAccQuickLoginInitListener listener) {
        this.quickLoginInitListener = listener;
    }

    public TalAccQuickLoginInitListener getTalAccQuickLoginInitListener() {
        return quickLoginInitListener;
    }
}
