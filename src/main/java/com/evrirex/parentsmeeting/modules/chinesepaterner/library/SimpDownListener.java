/*
 * Empty DownloadListener in which every callback does nothing, so a subclass overrides only the
 * callbacks it needs.
 */
package com.evrirex.parentsmeeting.modules.chinesepaterner.library;

import com.evrirex.common.network.download.DownloadListener;

public class SimpDownListener implements DownloadListener {
    @Override
    public void onStart(String url) {
    }

    @Override
    public void onProgressChange(long byteDown, long byteSum) {
    }

    @Override
    public void onSuccess(String url, String path) {
    }

    @Override
    public void onFail(int code) {
    }

    @Override
    public void onFinish() {
    }
}
