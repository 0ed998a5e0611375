// Stand-in for the Sophix hot-fix SDK's SophixManager: keeps its settings and never has a patch.
package com.taobao.sophix;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import com.taobao.sophix.listener.PatchLoadStatusListener;

import java.util.ArrayList;
import java.util.List;

public class SophixManager {
    private static final String TAG = "SophixManager";
    /** This stand-in's code for "no patch": there is no patch server to ask. */
    public static final int CODE_NO_PATCH = -1;
    /** This stand-in's mode value: the patch query runs at once, in the caller's thread. */
    public static final int MODE_QUERY = 0;

    private static final SophixManager INSTANCE = new SophixManager();

    private Context context;
    private boolean usingEnhance;
    private String appVersion;
    private String idSecret;
    private String appSecret;
    private String rsaSecret;
    private boolean enableDebug;
    private boolean enableFullLog;
    private final List<String> tags = new ArrayList<>();
    private PatchLoadStatusListener patchLoadStatusListener;
    private boolean initialized;

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Context context) {
        this.context = context;
        return this;
    }

    public SophixManager setUsingEnhance(boolean usingEnhance) {
        this.usingEnhance = usingEnhance;
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public SophixManager setSecretMetaData(String idSecret, String appSecret, String rsaSecret) {
        this.idSecret = idSecret;
        this.appSecret = appSecret;
        this.rsaSecret = rsaSecret;
        return this;
    }

    public SophixManager setEnableDebug(boolean enableDebug) {
        this.enableDebug = enableDebug;
        return this;
    }

    public SophixManager setEnableFullLog() {
        this.enableFullLog = true;
        return this;
    }

    public SophixManager setTags(List<String> tags) {
        this.tags.clear();
        if (tags != null) {
            this.tags.addAll(tags);
        }
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.patchLoadStatusListener = listener;
        return this;
    }

    /** Nothing was downloaded before, so there is no local patch to load. */
    public void initialize() {
        initialized = true;
        if (enableFullLog) {
            Log.i(TAG, "initialize: appVersion=" + appVersion + " tags=" + tags + " no local patch");
        }
    }

    /** There is no patch server here: the query answers "no patch" through the listener. */
    public void queryAndLoadNewPatch() {
        if (!initialized) {
            Log.w(TAG, "queryAndLoadNewPatch before initialize");
            return;
        }
        if (patchLoadStatusListener != null) {
            patchLoadStatusListener.onLoad(MODE_QUERY, CODE_NO_PATCH, "no patch", 0);
        }
    }

    public void killProcessSafely() {
        Process.killProcess(Process.myPid());
    }
}
