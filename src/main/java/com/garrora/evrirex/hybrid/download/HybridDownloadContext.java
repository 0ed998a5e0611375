/*
 * Chooses which strategy builds a download task: the externally set strategy while it is still
 * reachable, otherwise the built-in HybridDownloadImpl.
 */
package com.garrora.evrirex.hybrid.download;

import com.garrora.evrirex.hybrid.api.download.TalDownloadCallback;
import com.garrora.evrirex.hybrid.api.download.TalDownloadStrategy;
import com.garrora.evrirex.hybrid.api.download.TalDownloadTask;

import java.lang.ref.WeakReference;

/**
 * 内部下载逻辑实现
 * 可独立出去
 */
class HybridDownloadContext {

    private HybridDownloadImpl mDefImpl = new HybridDownloadImpl();
    /**
     * Held weakly, so once the caller drops its own reference the strategy can be collected and
     * createTask falls back to the default. The caller has to keep it alive to keep it in use.
     */
    private WeakReference<TalDownloadStrategy> mOutStrategy;

    void setOutStrategy(TalDownloadStrategy strategy) {
        this.mOutStrategy = new WeakReference<>(strategy);
    }

    TalDownloadTask createTask(String url, String saveFolderPath, String unZipFolderName, TalDownloadCallback callback) {
        TalDownloadStrategy strategy = this.mOutStrategy == null || this.mOutStrategy.get() == null ? mDefImpl : this.mOutStrategy.get();
        return strategy.createTask(url, saveFolderPath, unZipFolderName, callback);
    }

}
