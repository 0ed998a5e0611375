/*
 * Holds preloaded responses keyed by an md5 string in a concurrent map that is trimmed back to two
 * entries, and schedules each entry's removal through a handler message. putCache stores the
 * entry, records it as the newest key, cancels any pending removal for that key, and schedules a
 * new one. Successful entries are removed after their expire delay, and expired ones at once. It
 * then evicts other keys while more than two remain. Removal messages call removeCache, while
 * clear empties the map and drops every pending message. One instance is shared through
 * getInstance.
 */
package com.evrirex.common.acc.data.cache;

import android.os.Message;
import android.util.Log;

import com.evrirex.common.acc.AcceleratedManager;
import com.evrirex.common.acc.data.util.WeakHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheFetcherManager {
    /**
     * Serves both as the trim limit and as the map's initial capacity.
     */
    private static final int MAX_CACHE_SIZE = 2;
    private static final int WHAT_REMOVE_CACHE = 0x01;
    private static final String TAG = "Constants-PreLoad-TAG";

    private Map<String, Cache> cacheConcurrentHashMap = new ConcurrentHashMap<String, Cache>(MAX_CACHE_SIZE);

    private static CacheFetcherManager sCacheFetcherManager = null;

    /**
     * Read by trimSize so the entry just added is never the one evicted.
     */
    private volatile String lastPutMd5 = null;

    /**
     * Built with the instance, so AcceleratedManager must already have its application when
     * getInstance is first called.
     */
    private WeakHandler sWeakHandler = new WeakHandler(AcceleratedManager.getInstance().getApplication()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == WHAT_REMOVE_CACHE) {
                removeCache((String) msg.obj);
            }
        }
    };

    private CacheFetcherManager() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static CacheFetcherManager getInstance() {
        if (sCacheFetcherManager == null) {
            sCacheFetcherManager = new CacheFetcherManager();
        }

        return sCacheFetcherManager;
    }

    public void putCache(String md5, Cache cache) {
        if (cacheConcurrentHashMap == null) {
            cacheConcurrentHashMap = new ConcurrentHashMap<String, Cache>(MAX_CACHE_SIZE);
        }

        cacheConcurrentHashMap.put(md5, cache);
        lastPutMd5 = md5;

        // Removal is keyed only by md5, so a message still pending for this md5 is dropped first.
        if (sWeakHandler != null) {
            // Handler.removeMessages matches msg.obj by identity, so the key is interned here
            // exactly as start interns it into msg.obj; an equal but distinct String would not
            // match.
            sWeakHandler.removeMessages(WHAT_REMOVE_CACHE, md5.intern());
        }
        start(cache);

        trimSize();
    }

    /**
     * With keys A and B present, putting C gives size 3; the loop removes the first key other than
     * C in iteration order, the size drops to 2, and the loop stops. If every key equals the
     * newest one, it stops without evicting.
     */
    private void trimSize() {
        try {
            int size = cacheSize();
            if (size > MAX_CACHE_SIZE) {
                for (;;) {
                    if (size < 0 || (cacheConcurrentHashMap.isEmpty() && size != 0)) {
                        // Thrown inside the try, so it is only printed by the catch below.
                        throw new IllegalStateException(getClass().getName()
                                + ".sizeOf() is reporting inconsistent results!");
                    }

                    if (size <= MAX_CACHE_SIZE) {
                        break;
                    }

                    if (cacheConcurrentHashMap.isEmpty()) {
                        break;
                    }

                    // ConcurrentHashMap iteration follows hash order, not insertion order, so the
                    // entry just put is skipped when choosing the one to evict.
                    String key = null;
                    for (String k : cacheConcurrentHashMap.keySet()) {
                        if (!k.equals(lastPutMd5)) {
                            key = k;
                            break;
                        }
                    }
                    if (key == null) {
                        break;
                    }
                    cacheConcurrentHashMap.remove(key);

                    size = cacheSize();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the delayed handler message and by CacheUtil.cache2Response once an entry has been
     * served; an absent key is a no-op.
     */
    public void removeCache(String md5) {
        try {
            if (cacheConcurrentHashMap != null) {
                cacheConcurrentHashMap.remove(md5);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d(TAG, "remove after cache size -> " + cacheSize());
    }

    private void start(Cache cache) {
        // A cache that is neither successful nor expired gets no timer, so it stays until it is
        // replaced, evicted by trimSize, removed or cleared.
        if (cache.isSuccess() || cache.isExpired()) {
            start(cache.getMd5(), cache.isSuccess() ? cache.getExpire() : 0);
        }
    }

    private void start(String md5, int delay) {
        Message msg = new Message();
        msg.what = WHAT_REMOVE_CACHE;
        // A null md5 leaves obj null.
        msg.obj = md5 == null ? null : md5.intern();

        if (sWeakHandler != null) {
            sWeakHandler.sendMessageDelayed(msg, delay);
        }
    }

    public Cache getCache(String md5) {
        if (cacheConcurrentHashMap == null) {
            return null;
        }

        return cacheConcurrentHashMap.get(md5);
    }

    public void clear() {
        if (cacheConcurrentHashMap != null) {
            cacheConcurrentHashMap.clear();
        }

        if(sWeakHandler != null){
            // A null token removes every callback and message on this handler, including all
            // pending removals.
            sWeakHandler.removeCallbacksAndMessages(null);
        }
    }

    public int cacheSize() {
        return cacheConcurrentHashMap == null ? 0 : cacheConcurrentHashMap.size();
    }

}
