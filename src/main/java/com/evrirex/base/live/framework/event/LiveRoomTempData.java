/*
 * Holds loose, typed key/value pairs in one HashMap: each put method stores a boxed value and
 * returns the same instance so calls can be chained, and get or opt methods read it back with a
 * cast. Get methods turn a missing key into false, 0 or null, while opt methods return the
 * caller's fallback only when the key is absent altogether. A value must be read with the type it
 * was written with, because every reader casts the stored object.
 */
package com.evrirex.base.live.framework.event;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LiveRoomTempData {
    /**
     * Not synchronized; a key holds one value, and a second put under it replaces the first
     * whatever its type.
     */
    private Map<String, Object> data;

    public LiveRoomTempData() {
        data = new HashMap<>();
    }

    public LiveRoomTempData putInt(String key, int value) {
        data.put(key, value);
        return this;
    }

    public LiveRoomTempData putString(String key, String value) {
        data.put(key, value);
        return this;
    }

    public LiveRoomTempData putLong(String key, long value) {
        data.put(key, value);
        return this;
    }

    public LiveRoomTempData putBoolean(String key, boolean value) {
        data.put(key, value);
        return this;
    }

    public LiveRoomTempData putByteArray(String key, byte[] value) {
        data.put(key, value);
        return this;
    }

    public LiveRoomTempData putStringList(String key, List<String> value) {
        data.put(key, value);
        return this;
    }

    public boolean containskey(String key) {
        return data.containsKey(key);
    }

    public boolean getBoolean(String key) {
        Object oobj = data.get(key);
        if (oobj == null)
            return false;
        // The cast unboxes the stored object, so a key written by putInt and read here throws
        // ClassCastException (an Integer is not a Boolean).
        return (boolean) oobj;

    }

    public int getInt(String key) {
        Object oobj = data.get(key);
        if (oobj == null)
            return 0;
        // Reading a key filled by putLong throws ClassCastException here, since a Long is not an
        // Integer; no widening or narrowing happens.
        return (int) oobj;
    }

    public String getString(String key) {
        Object oobj = data.get(key);
        if (oobj == null)
            return null;
        return (String) oobj;
    }

    public long getLong(String key) {
        Object oobj = data.get(key);
        if (oobj == null)
            return 0;
        return (long) oobj;
    }

    public List<String> getStringList(String key) {
        Object oobj = data.get(key);
        if (oobj == null)
            return null;
        return (List<String>) oobj;
    }

    public LiveRoomTempData putfloat(String key, float value) {
        data.put(key, value);
        return this;
    }

    public float getfloat(String key) {
        Object oobj = data.get(key);
        if (oobj == null)
            return 0;
        // Only a Float from putfloat passes this cast; an Integer or Double stored under the same
        // key throws ClassCastException.
        return (float) oobj;
    }

    public boolean optBoolean(String key, boolean fallback) {
        // containskey is true even when null was stored, so after putString(k, null) optString(k,
        // "x") returns null, not "x", and a null read through this primitive opt unboxes into
        // NullPointerException.
        if (containskey(key)) {
            return (boolean) data.get(key);
        } else {
            return fallback;
        }
    }

    public float optFloat(String key, float fallback) {
        if (containskey(key)) {
            return (float) data.get(key);
        } else {
            return fallback;
        }
    }

    public int optInt(String key, int fallback) {
        if (containskey(key)) {
            return (int) data.get(key);
        } else {
            return fallback;
        }
    }

    public String optString(String key, String fallback) {
        if (containskey(key)) {
            return (String) data.get(key);
        } else {
            return fallback;
        }
    }

    public long optLong(String key, long fallback) {
        if (containskey(key)) {
            return (long) data.get(key);
        } else {
            return fallback;
        }
    }

    public List<String> optStringList(String key, List<String> fallback) {
        if (containskey(key)) {
            return (List<String>) data.get(key);
        } else {
            return fallback;
        }
    }
}
