/*
 * Maps a remote audio URL to a file in the voice directory on external storage. If that file
 * exists, callers get its path; otherwise a download starts once and callers get the remote URL.
 * getAudioUrl derives the local path with getLocalAudioUrl. downloadAudioFile skips the request
 * for an empty URL, an existing file or a URL already in the in-flight map, which both download
 * callbacks clear. One shared instance holds the context and HTTP client.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.manager;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.config.FileConfig;
import com.evrirex.common.http.BaseHttp;
import com.evrirex.common.http.DownloadCallBack;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.file.FileUtils;
import com.evrirex.lib.framework.utils.file.SDCardUtils;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.practice.mvp.utils.ContextUtil;

import java.io.File;
import java.util.HashMap;

public class AudioCacheManager {

    private volatile static AudioCacheManager singleton;

    private static Context mContext;

    private static BaseHttp mBaseHttp;

    /**
     * Lazily creates the single instance under a class lock, and with it the context and HTTP
     * client that the download code uses.
     */
    public static AudioCacheManager getInstance() {
        if (singleton == null) {
            synchronized (AudioCacheManager.class) {
                if (singleton == null) {
                    singleton = new AudioCacheManager();
                    mContext = ContextUtil.getContext();
                    mBaseHttp = new BaseHttp(mContext);
                }
            }
        }
        return singleton;
    }

    /**
     * 本地已缓存则返回本地文件路径，否则开始下载并返回网络地址
     */
    public String getAudioUrl(String webAudioUrl) {
        // The first call for a URL returns the web address while the download runs; later calls
        // return the local path once the file is there.
        String localAudioUrl = getLocalAudioUrl(webAudioUrl);
        File localAudioFile = new File(localAudioUrl);
        if (localAudioFile.exists()) {
            return localAudioUrl;
        }

        downloadAudioFile(webAudioUrl, localAudioUrl);
        return webAudioUrl;
    }

    /**
     * Keys are web URLs with a download in progress, and only the keys are checked. Entries are
     * removed on both success and failure, so a failed URL can be requested again.
     */
    private HashMap<String, String> mHmapCancelable = new HashMap<String, String>();

    private void downloadAudioFile(final String webAudioUrl, final String localAudioUrl) {
        if (TextUtils.isEmpty(webAudioUrl)) {
            return;
        }

        File file = new File(localAudioUrl);
        if (file.exists()) {
            return;
        }

        if (mHmapCancelable.containsKey(webAudioUrl)) {
            return;
        }

        mBaseHttp.download(webAudioUrl, localAudioUrl, new DownloadCallBack() {

            @Override
            public void onDownloadSuccess() {
                downloadOverAudio(webAudioUrl);
            }

            @Override
            public void onDownloadFailed() {
                downloadOverAudio(webAudioUrl);
                XESToastUtils.showToast(mContext, mContext.getResources().getString(R.string.net_download_voice_error));
            }
        });
        mHmapCancelable.put(webAudioUrl, webAudioUrl);
    }

    private void downloadOverAudio(String webAudioUrl) {
        if (mHmapCancelable.containsKey(webAudioUrl)) {
            mHmapCancelable.remove(webAudioUrl);
        }
    }

    private static String getLocalAudioUrl(String webAudioUrl) {
        if (TextUtils.isEmpty(webAudioUrl)) {
            return "";
        }
        int lastIndex = webAudioUrl.lastIndexOf("/");
        String fileName = webAudioUrl.substring(lastIndex + 1, webAudioUrl.lastIndexOf(""));
        if (!fileName.contains(".mp3")) {
            fileName += ".mp3";
        }
        FileUtils.createOrExistsSDCardDir(FileConfig.savePathVoiceDir);
        return SDCardUtils.getSDCardPath(FileConfig.savePathVoiceDir) + fileName;
    }
}
