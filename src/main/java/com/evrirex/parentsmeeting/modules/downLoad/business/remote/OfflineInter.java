/*
 * Contract for one offline download item: it is initialised with its manager and callback, then
 * prepared, started, paused, given errors, offered listeners and finally deleted.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.remote;

public interface OfflineInter {
    void init(DownloadManager manager, Offline offline, DownloadCallback callback);

    void prepare(long currentTime);

    Runnable downFile();

    void setOfflinePause(final int type, final DownloadManager.TimeAndMethod callback);

    void setOfflineStart();

    void setOfflineError(int code, String mesage);

    void addCallback(OfflineCallback callback, String key);

    void unregistDownloadAdd(String vSectionId);

    void onDeleteItem();
}
