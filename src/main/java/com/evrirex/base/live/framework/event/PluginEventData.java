/*
 * Carries one plugin event: the class it concerns, an operation string, and a HashMap of typed
 * extras filled through chained put calls. Readers use get methods, which turn a missing key into
 * false, 0 or null, or opt methods, which return the caller's fallback only when the key is
 * absent. Every reader casts the stored object, so a value must be read with the type it was put
 * with. PluginEventBus delivers instances of this class to its observers.
 */
package com.evrirex.base.live.framework.event;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PluginEventData {
    private Class mClass;
    private String operation;
    private Map<String, Object> data;

    public PluginEventData(Class mClass, String operation) {
        this.mClass = mClass;
        this.operation = operation;
        this.data = new HashMap<>();

    }

    public Class getmClass() {
        return mClass;
    }

    public String getOperation() {
        return operation;
    }

    /**
     * Same as the constructor; each call gives a new instance with an empty map.
     */
    public static PluginEventData obtainData(Class mClass, String operation) {
        return new PluginEventData(mClass, operation);
    }

    public <T extends Enum<T>> PluginEventData putT(String key, T t) {
        data.put(key, t);
        return this;
    }

    /**
     * The cast is unchecked: a value of another enum type is not caught here and fails with
     * ClassCastException only where the caller uses it as T.
     */
    public <T extends Enum<T>> T getT(String key) {
        Object oobj = data.get(key);
        if (oobj == null)
            return null;
        return (T) oobj;
    }

    public PluginEventData putInt(String key, int value) {
        data.put(key, value);
        return this;
    }

    public PluginEventData putString(String key, String value) {
        data.put(key, value);
        return this;
    }

    public PluginEventData putLong(String key, long value) {
        data.put(key, value);
        return this;
    }

    public PluginEventData putBoolean(String key, boolean value) {
        data.put(key, value);
        return this;
    }

    public PluginEventData putByteArray(String key, byte[] value) {
        data.put(key, value);
        return this;
    }

    /**
     * The list is stored as given, not copied, so changes the caller makes to it afterwards show
     * up in every reader.
     */
    public PluginEventData putStringList(String key, List<String> value) {
        data.put(key, value);
        return this;
    }

    public PluginEventData putLongList(String key, List<Long> value) {
        data.put(key, value);
        return this;
    }

    public PluginEventData putIntList(String key, List<Integer> value) {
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
        return (boolean) oobj;

    }

    public int getInt(String key) {
        Object oobj = data.get(key);
        if (oobj == null)
            return 0;
        // Unboxing cast: a key filled by putLong and read here throws ClassCastException, since a
        // Long is not an Integer.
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

    public List<Long> getLongList(String key) {
        Object oobj = data.get(key);
        if (oobj == null)
            return null;
        return (List<Long>) oobj;
    }

    public List<Integer> getIntList(String key) {
        Object oobj = data.get(key);
        if (oobj == null)
            return null;
        // Unchecked cast; a List<Long> under this key passes here and fails only when an element
        // is read as Integer.
        return (List<Integer>) oobj;
    }

    public PluginEventData putfloat(String key, float value) {
        data.put(key, value);
        return this;
    }

    public float getfloat(String key) {
        Object oobj = data.get(key);
        if (oobj == null)
            return 0;
        return (float) oobj;
    }

    public boolean optBoolean(String key, boolean fallback) {
        // True even for a stored null, so that null is used instead of the fallback; for this
        // primitive opt it unboxes into NullPointerException.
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


    public List<Long> optLongList(String key, List<Long> fallback) {
        if (containskey(key)) {
            return (List<Long>) data.get(key);
        } else {
            return fallback;
        }
    }

    @Override
    public String toString() {
        // Relies on HashMap.toString, so entries appear in hash order and byte arrays print as
        // identity strings, not their contents.
        return "PluginEventData{" +
                "mClass=" + mClass +
                ", operation='" + operation + '\'' +
                ", data=" + data +
                '}';
    }

    public String toShortString() {
        // With no class it returns a fixed marker and leaves out operation and data; otherwise
        // only the simple class name is printed.
        if (mClass == null) {
            return " mClass == null ";
        }
        return "PluginEventData{" +
                "mClass=" + this.mClass.getSimpleName() +
                ", operation='" + operation + '\'' +
                ", data=" + data +
                '}';
    }
}
