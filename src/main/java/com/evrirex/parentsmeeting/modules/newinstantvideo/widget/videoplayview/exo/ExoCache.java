package com.evrirex.parentsmeeting.modules.newinstantvideo.widget.videoplayview.exo;

import com.evrirex.lib.framework.are.ContextManager;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

/**
 * 播放器共用的视频缓存。SimpleCache 一个目录只能有一个实例，所以全部播放器共用这一个，
 * 放在应用的缓存目录下，超过上限时先淘汰最久未用的内容
 */
public class ExoCache {

    private static final String CACHE_DIR_NAME = "orator_video_cache";
    private static final long MAX_CACHE_BYTES = 100L * 1024 * 1024;

    private static Cache sCache;

    public static synchronized Cache getCache() {
        if (sCache == null) {
            File dir = ContextManager.getContext().getExternalCacheDir();
            if (dir == null) {
                dir = ContextManager.getContext().getCacheDir();
            }
            sCache = new SimpleCache(new File(dir, CACHE_DIR_NAME), new LeastRecentlyUsedCacheEvictor(MAX_CACHE_BYTES));
        }
        return sCache;
    }
}
