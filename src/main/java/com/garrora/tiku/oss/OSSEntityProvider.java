/*
 * Caches upload credential entities for the whole process, keyed by credential type, through a
 * holder-idiom singleton that is created on the first getInstance call. OssHelper fills the map
 * after a fetch, reads it before each upload, and removes an entry when an upload reports an
 * invalid token. The single ossEntity field is separate from the map and is not touched by those
 * calls.
 */
package com.garrora.tiku.oss;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OSSEntityProvider {

    private OssEntity ossEntity;
    private final Map<String, OssEntity> ossEntityMap = new ConcurrentHashMap<>();

    public static OSSEntityProvider getInstance() {
        return Holder.mInstance;
    }

    private static class Holder {
        private static OSSEntityProvider mInstance = new OSSEntityProvider();
    }

    public OssEntity getOssEntity() {
        return ossEntity;
    }

    public void setOssEntity(OssEntity ossEntity) {
        this.ossEntity = ossEntity;
    }

    public void put(String key, OssEntity ossEntity) {
        synchronized (ossEntityMap) {
            this.ossEntityMap.put(key, ossEntity);
        }
    }

    public OssEntity get(String key) {
        synchronized (ossEntityMap) {
            return this.ossEntityMap.get(key);
        }
    }

    public void remove(String key) {
        synchronized (ossEntityMap) {
            this.ossEntityMap.remove(key);
        }
    }
}
