// Stand-in for net.grandcentrix.tray.TrayPreferences (Tray preferences library): a named, versioned preferences module stored on SharedPreferences.
package net.grandcentrix.tray;

import android.content.Context;
import android.content.SharedPreferences;

import net.grandcentrix.tray.core.ItemNotFoundException;

public class TrayPreferences {

    private final String mModuleName;
    private final int mVersion;
    private final SharedPreferences mPreferences;

    public TrayPreferences(Context context, String module, int version) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mModuleName = module;
        mVersion = version;
        mPreferences = appContext.getSharedPreferences("tray_" + module, Context.MODE_PRIVATE);
    }

    // Values are kept as text, so a key can be read back as any type its text parses to.
    private boolean putValue(String key, String value) {
        return mPreferences.edit().putString(key, value).commit();
    }

    private String getValue(String key) throws ItemNotFoundException {
        if (!mPreferences.contains(key)) {
            throw new ItemNotFoundException("Value for Key <" + key + "> not found");
        }
        return mPreferences.getString(key, null);
    }

    public boolean put(String key, String value) {
        return putValue(key, value);
    }

    public boolean put(String key, int value) {
        return putValue(key, String.valueOf(value));
    }

    public boolean put(String key, long value) {
        return putValue(key, String.valueOf(value));
    }

    public boolean put(String key, float value) {
        return putValue(key, String.valueOf(value));
    }

    public boolean put(String key, boolean value) {
        return putValue(key, String.valueOf(value));
    }

    public String getString(String key) throws ItemNotFoundException {
        return getValue(key);
    }

    public String getString(String key, String defaultValue) {
        return mPreferences.contains(key) ? mPreferences.getString(key, defaultValue) : defaultValue;
    }

    public int getInt(String key) throws ItemNotFoundException {
        return Integer.parseInt(getValue(key));
    }

    public int getInt(String key, int defaultValue) {
        try {
            return getInt(key);
        } catch (ItemNotFoundException e) {
            return defaultValue;
        }
    }

    public long getLong(String key) throws ItemNotFoundException {
        return Long.parseLong(getValue(key));
    }

    public long getLong(String key, long defaultValue) {
        try {
            return getLong(key);
        } catch (ItemNotFoundException e) {
            return defaultValue;
        }
    }

    public float getFloat(String key) throws ItemNotFoundException {
        return Float.parseFloat(getValue(key));
    }

    public float getFloat(String key, float defaultValue) {
        try {
            return getFloat(key);
        } catch (ItemNotFoundException e) {
            return defaultValue;
        }
    }

    public boolean getBoolean(String key) throws ItemNotFoundException {
        return Boolean.parseBoolean(getValue(key));
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        try {
            return getBoolean(key);
        } catch (ItemNotFoundException e) {
            return defaultValue;
        }
    }

    public boolean contains(String key) {
        return mPreferences.contains(key);
    }

    public boolean remove(String key) {
        return mPreferences.edit().remove(key).commit();
    }

    public boolean clear() {
        return mPreferences.edit().clear().commit();
    }
}
