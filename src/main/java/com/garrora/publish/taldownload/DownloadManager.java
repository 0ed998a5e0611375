/*
 * Process-wide registry that maps each bound object to one DownloadCreator, kept in a
 * ConcurrentHashMap keyed by a string derived from the object. init, reached through
 * Downloader.init, creates the singleton, then initializes DownloadConfig, the network monitor and
 * the OutHandlerManager singleton. creator returns the existing entry for an object's key or makes
 * and stores a new one. getInstance returns null until init has run.
 */
package com.garrora.publish.taldownload;

import android.content.Context;

import com.garrora.publish.taldownload.creator.AbsCreator;
import com.garrora.publish.taldownload.creator.DownloadCreator;
import com.garrora.publish.taldownload.network.NetWorkMonitorManager;
import com.garrora.publish.taldownload.task.OutHandlerManager;
import com.garrora.publish.taldownload.utils.CommonUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 功能：Creator绑定管理类，每个绑定对象对应一个Creator
 */

public class DownloadManager {
    private static volatile DownloadManager INSTANCE = null;
    /**
     * Keyed by getKey, so equal keys share one creator. clearReceivers empties it, after which the
     * next creator call builds fresh instances.
     */
    private Map<String, AbsCreator> mReceivers = new ConcurrentHashMap<>();
    private Context mContext;

    private DownloadManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * Package-private so that callers go through Downloader.init, which rejects a null context
     * first. initData runs inside the lock, so it happens once per process.
     */
    static DownloadManager init(Context context) {
        if (INSTANCE == null) {
            synchronized (DownloadManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DownloadManager(context);
                    INSTANCE.initData();
                }
            }
        }
        return INSTANCE;
    }

    private void initData(){
        //初始化
        DownloadConfig.init(mContext);
        //网络状态监听管理器
        NetWorkMonitorManager.getInstance().init(mContext);
        OutHandlerManager.getInstance();
    }

    /**
     * Returns null when the stored creator is some other AbsCreator subtype. putCreator in this
     * class only ever stores DownloadCreator.
     */
    DownloadCreator creator(Object o) {
        AbsCreator ct = mReceivers.get(getKey(o));
        if (ct == null) {
            ct = putCreator(o);
        }
        if (ct instanceof DownloadCreator) {
            return (DownloadCreator) ct;
        } else {
            return null;
        }
    }

    private AbsCreator putCreator(Object o) {
        String key = getKey(o);
        // Looks the key up again before creating, so an entry stored since the first lookup is
        // reused instead of replaced.
        AbsCreator ct = mReceivers.get(key);
        if (ct == null) {
            ct = new DownloadCreator(o);
            mReceivers.put(key, ct);
        }
        return ct;
    }

    /**
     * A null object maps to one fixed key, so every null binding shares a single creator.
     * Otherwise the key joins the target name, "download" and the hash code, so two objects with
     * the same name and hash code share a creator.
     */
    private String getKey(Object o) {
        if (o == null) {
            return "tal_download_observer_null_creator";
        }
        return String.format("%s_%s_%s", CommonUtil.getTargetName(o), "download", o.hashCode());
    }

    public void clearReceivers(){
        if(mReceivers!=null){
            mReceivers.clear();
        }
    }
}
