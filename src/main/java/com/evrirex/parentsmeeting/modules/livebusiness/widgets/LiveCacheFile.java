package com.evrirex.parentsmeeting.modules.livebusiness.widgets;

/**
 * 直播业务的缓存目录，与 livevideo 的 {@link com.evrirex.parentsmeeting.modules.livevideo.util.LiveCacheFile}
 * 是同一套目录（geCacheFile、getCacheDir、getGroupClassFile 由它提供）。
 */
public class LiveCacheFile extends com.evrirex.parentsmeeting.modules.livevideo.util.LiveCacheFile {
}
