// Stand-in for the Lebo (hpplay) screen-casting SDK class of the same name (not served by Maven Central).
package com.hpplay.sdk.source.api;

import android.content.Context;

import com.hpplay.sdk.source.bean.BrowserConfigBean;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Offline stand-in: keeps the listeners, app info and options it is given; binding fails (no
 * cast service here), a browse finds no receiver and ends with a timeout, and a mirror request
 * reports a failed connection through the connect listener.
 */
public class LelinkSourceSDK {
    /** Browse result code for a browse that timed out. */
    private static final int BROWSE_TIMEOUT = 3;
    /** Disconnect reason: the connection failed; extra: the receiver is not online. */
    private static final int CONNECT_FAILED = 212010;
    private static final int RECEIVER_OFFLINE = 212018;

    private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();

    private IBindSdkListener bindSdkListener;
    private IBrowseListener browseListener;
    private IConnectListener connectListener;
    private INewPlayerListener newPlayerListener;
    private IRelevantInfoListener passThroughListener;
    private IBleBrowseStateListener bleBrowseStateListener;
    private Context context;
    private String appId;
    private String appSecret;
    private int permissionMode;
    private String permissionUid;
    private boolean externalAudioDisabled;
    private BrowserConfigBean browserConfig;
    private LelinkPlayerInfo playerInfo;
    private final Map<Integer, Object> options = new HashMap<>();

    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    public LelinkSourceSDK setBindSdkListener(IBindSdkListener listener) {
        bindSdkListener = listener;
        return this;
    }

    public LelinkSourceSDK setBrowseResultListener(IBrowseListener listener) {
        browseListener = listener;
        return this;
    }

    public LelinkSourceSDK setConnectListener(IConnectListener listener) {
        connectListener = listener;
        return this;
    }

    public LelinkSourceSDK setNewPlayListener(INewPlayerListener listener) {
        newPlayerListener = listener;
        return this;
    }

    public LelinkSourceSDK setSdkInitInfo(Context context, String appId, String appSecret) {
        this.context = context;
        this.appId = appId;
        this.appSecret = appSecret;
        return this;
    }

    /** No cast service is reachable here: the bind always reports failure. */
    public void bindSdk() {
        if (bindSdkListener != null) {
            bindSdkListener.onBindCallback(false);
        }
    }

    public void setOption(int option, Object... values) {
        options.put(option, values == null || values.length == 0 ? null : values[0]);
    }

    public Object getOption(int option) {
        return options.get(option);
    }

    public void setBleBrowseStateListener(IBleBrowseStateListener listener) {
        bleBrowseStateListener = listener;
    }

    public void setPassThroughListener(IRelevantInfoListener listener) {
        passThroughListener = listener;
    }

    public void setPermissionMode(int mode, String uid) {
        permissionMode = mode;
        permissionUid = uid;
    }

    /** Finds no receiver: reports a timeout with an empty list. */
    public void startBrowse(BrowserConfigBean bean) {
        browserConfig = bean;
        if (browseListener != null) {
            browseListener.onBrowse(BROWSE_TIMEOUT, new ArrayList<LelinkServiceInfo>());
        }
    }

    public void disableExternalAudio() {
        externalAudioDisabled = true;
    }

    /** The receiver cannot be reached: the connect listener hears of the failure. */
    public void startMirror(LelinkPlayerInfo info) {
        playerInfo = info;
        if (connectListener != null) {
            connectListener.onDisconnect(info == null ? null : info.lelinkServiceInfo, CONNECT_FAILED, RECEIVER_OFFLINE);
        }
    }

    /** Nothing is ever connected, so there is nothing to close. */
    public void disconnect(LelinkServiceInfo info) {
        playerInfo = null;
    }

    public void stopPlay() {
        playerInfo = null;
    }
}
