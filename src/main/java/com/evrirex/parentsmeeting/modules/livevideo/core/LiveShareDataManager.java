/*
 * Keeps the current LiveGetInfo and passes string reads and writes through to ShareDataManager's
 * user-scoped store. Callers get an instance in one of two ways: per Context through ProxUtil, or
 * from one lazily created process-wide instance. getInstance(Context) never reads or sets
 * mInstance, so a LiveGetInfo set on one instance is not seen through the other unless ProxUtil
 * returns that same object.
 */
package com.evrirex.parentsmeeting.modules.livevideo.core;

import android.content.Context;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

/**
 * 直播数据
 */
public class LiveShareDataManager {

    private static LiveShareDataManager mInstance;

    private LiveGetInfo liveGetInfo;

    public static LiveShareDataManager getInstance(Context context) {
        // Looks up an instance stored for this context and class; if none exists, it creates one
        // and registers it, so later calls with the same context reuse it.
        LiveShareDataManager baseShareDataManager = ProxUtil.getProxUtil().get(context, LiveShareDataManager.class);
        if (baseShareDataManager == null) {
            baseShareDataManager = new LiveShareDataManager();
            ProxUtil.getProxUtil().put(context, LiveShareDataManager.class, baseShareDataManager);
        }
        return baseShareDataManager;
    }

    public LiveGetInfo getLiveGetInfo() {
        return liveGetInfo;
    }

    public void setLiveGetInfo(LiveGetInfo liveGetInfo) {
        this.liveGetInfo = liveGetInfo;
    }

    public static LiveShareDataManager getInstance() {
        if (mInstance == null) {
            synchronized (LiveShareDataManager.class) {
                // The second null check inside the lock keeps racing threads from each creating an
                // instance.
                if (mInstance == null) {
                    mInstance = new LiveShareDataManager();
                }
            }
        }
        return mInstance;

    }

    public String getString(String keyname, String defValue) {
        // Both accessors use the SHAREDATA_USER scope, so put and getString work on the same
        // store.
        return ShareDataManager.getInstance().getString(keyname, defValue, ShareDataManager.SHAREDATA_USER);
    }

    public void put(String key, String value) {
        ShareDataManager.getInstance().put(key, value, ShareDataManager.SHAREDATA_USER);
    }
}
