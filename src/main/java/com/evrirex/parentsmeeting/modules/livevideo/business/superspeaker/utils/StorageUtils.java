package com.evrirex.parentsmeeting.modules.livevideo.business.superspeaker.utils;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveCacheFile;

import java.io.File;

/**
 * Where the super speaker keeps its video and, per user, the state of each show of a lesson:
 * 0 nothing recorded, 1 recorded and being uploaded, 2 submitted.
 */
public class StorageUtils {
    private static final String KEY_PREFIX = "super_speaker_";

    /** The state stored for the show (courseware id + package id) of lesson liveId; 0 when none. */
    public static int getStorageSPValue(String liveId, String key) {
        return ShareDataManager.getInstance().getInt(KEY_PREFIX + liveId + "_" + key, 0,
                ShareDataManager.SHAREDATA_USER);
    }

    public static void setStorageSPKey(String liveId, String key, int value) {
        ShareDataManager.getInstance().put(KEY_PREFIX + liveId + "_" + key, value, ShareDataManager.SHAREDATA_USER);
    }

    /**
     * The file the show is recorded to; it is also the key of its upload in the upload list, so a
     * new show waits while the last one is still uploading.
     */
    public static String getVideoPath() {
        File dir = LiveCacheFile.getCacheDir(ContextManager.getContext(), "superspeaker");
        return new File(dir, "super_speaker.mp4").getAbsolutePath();
    }
}
