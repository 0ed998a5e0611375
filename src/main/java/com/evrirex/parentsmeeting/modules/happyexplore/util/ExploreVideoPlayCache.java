package com.evrirex.parentsmeeting.modules.happyexplore.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 最近使用的视频播放进度缓存：按访问顺序排列，超过容量时丢弃最久未用的一项
 */
public class ExploreVideoPlayCache<K, V> extends LinkedHashMap<K, V> {

    private final int maxSize;

    public ExploreVideoPlayCache(int maxSize) {
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxSize;
    }
}
