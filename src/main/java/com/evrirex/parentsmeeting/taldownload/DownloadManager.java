/*
 * Keeps one download creator per caller object behind a lazily created singleton. init, reached
 * through Downloader.init, builds the manager once, then starts the download config, the network
 * monitor and the out-handler manager in that order. creator looks up a creator by a key built
 * from the caller, and builds and caches one on first use.
 */
package com.evrirex.parentsmeeting.taldownload;

import android.content.Context;

import com.garrora.publish.taldownload.creator.AbsCreator;
import com.evrirex.parentsmeeting.taldownload.creator.DownloadCreator;
import com.evrirex.parentsmeeting.taldownload.network.NetWorkMonitorManager;
import com.evrirex.parentsmeeting.taldownload.task.OutHandlerManager;
import com.evrirex.parentsmeeting.taldownload.utils.CommonUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager {

  private static volatile DownloadManager INSTANCE;
  private Map<String, AbsCreator> mReceivers = new ConcurrentHashMap<>();

  private Context mContext;

  private DownloadManager(Context context) {
    mContext = context.getApplicationContext();
  }

  /**
   * Returns null until init has run; Downloader.creator checks for this.
   */
  public static DownloadManager getInstance() {
    return INSTANCE;
  }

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

  private void initData() {
    DownloadConfig.init(mContext);
    NetWorkMonitorManager.getInstance().init(mContext);
    OutHandlerManager.getInstance();
  }

  DownloadCreator creator(Object context) {
    AbsCreator creator = mReceivers.get(getKey(context));
    if (creator == null) {
      creator = putCreator(context);
    }
    // Only putCreator fills the map, and it always stores a DownloadCreator, so the cast branch is
    // the one taken.
    return creator instanceof DownloadCreator ? (DownloadCreator) creator : null;
  }

  private AbsCreator putCreator(Object context) {
    String key = getKey(context);
    AbsCreator creator = mReceivers.get(key);
    if (creator == null) {
      creator = new DownloadCreator(context);
      mReceivers.put(key, creator);
    }

    return creator;
  }

  /**
   * The key joins the caller's target name, the word download and its hashCode, so the same object
   * maps to the same creator, and every null caller shares one fixed key.
   */
  private String getKey(Object context) {
    if (context == null) {
      return "tal_download_observer_null_creator";
    }
    return String.format("%s_%s_%s", CommonUtil.getTargetName(context), "download",
        context.hashCode());
  }

  /**
   * Drops every cached creator, so the next creator call for any caller builds a fresh one.
   */
  public void clearReceivers() {
    if (mReceivers != null) {
      mReceivers.clear();
    }
  }
}
