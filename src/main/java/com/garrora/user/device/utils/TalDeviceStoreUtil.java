/*
 * Adapts two key-value backends behind one interface: MMKV is the primary store and Tray is a
 * fallback read only when MMKV lacks a key. Every write goes to MMKV only. Each getter checks
 * MMKV, then Tray, and copies a value found only in Tray into MMKV, so later reads are served from
 * MMKV. String values are AES-encrypted to hex with a fixed password before storing and decrypted
 * on reading, so Tray strings are also read as that hex form.
 */
package com.garrora.user.device.utils;

import android.app.Application;
import android.text.TextUtils;

/**
 * <p> Description : 适配器(包含mmkv和tray)
 */
public class TalDeviceStoreUtil implements ITalDeviceStoreUtil {

    private static TalDeviceStoreUtil talDeviceStoreUtil;

    /**
     * Password for encrypting and decrypting strings. Changing it makes every stored string
     * decrypt to null.
     */
    private  final String pwd = "device";

    private ITalDeviceStoreUtil trayAccStoreUtil = null;

    private ITalDeviceStoreUtil mmkvAccStoreUtil = null;

    /**
     * An exception from either backend is only printed. If MMKV fails, Tray is never built, and
     * both fields stay null.
     */
    private TalDeviceStoreUtil(Application application) {
        try {
            mmkvAccStoreUtil = new TencentMMKVTalAccStoreUtil(application);
            trayAccStoreUtil = new TrayTalAccStoreUtil(application);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first caller's Application creates the instance, and the argument is ignored on all
     * later calls.
     */
    public static TalDeviceStoreUtil getSharedPrefUtil(Application application) {
        if (talDeviceStoreUtil == null) {
            talDeviceStoreUtil = new TalDeviceStoreUtil(application);
        }
        return talDeviceStoreUtil;
    }

    @Override
    public void setValue(String key, long value) {
        mmkvAccStoreUtil.setValue(key, value);
    }

    @Override
    public void setValue(String key, String value) {
        // Null or empty values are stored as the encryption of "", which is 32 hex characters.
        // Reading such a value back returns "" rather than null.
        String value1 = TextUtils.isEmpty(value) ? "" : value;
        // 对字符串进行加密保存
        String mixedEncrypt = TalDeviceSecurityUtil.encrypt(value1, pwd, TalDeviceSecurityUtil.IV, TalDeviceSecurityUtil.CipherMode);
        mmkvAccStoreUtil.setValue(key, mixedEncrypt);
    }

    @Override
    public void setValue(String key, boolean value) {
        mmkvAccStoreUtil.setValue(key, value);
    }

    @Override
    public void setValue(String key, int value) {
        mmkvAccStoreUtil.setValue(key, value);
    }

    @Override
    public long getValue(String key, long defaultValue) {
        long longValue;
        if (mmkvAccStoreUtil.contains(key)) {
            longValue = mmkvAccStoreUtil.getValue(key, defaultValue);
        } else if (trayAccStoreUtil.contains(key)) {
            // 将tray中的值迁移到mmkv
            longValue = trayAccStoreUtil.getValue(key, defaultValue);
            // Migration writes only to MMKV and leaves the Tray entry in place. That entry is then
            // shadowed, because MMKV is checked first.
            setValue(key, longValue);
        } else {
            // Long defaults are never written back, so a missing key stays missing.
            longValue = defaultValue;
        }
        return longValue;
    }

    @Override
    public String getValue(String key, String defaultValue) {
        String decryptedValue = defaultValue;
        if (mmkvAccStoreUtil.contains(key)) {
            String mixed = mmkvAccStoreUtil.getValue(key, defaultValue);
            // A stored value that is not valid hex, or was encrypted under another password,
            // yields null rather than defaultValue.
            decryptedValue = TalDeviceSecurityUtil.decrypt(mixed, pwd);

        } else if (trayAccStoreUtil.contains(key)) {
            // 将tray中的值迁移到mmkv
            String mixed = trayAccStoreUtil.getValue(key, defaultValue);
            decryptedValue = TalDeviceSecurityUtil.decrypt(mixed, pwd);
            // The decrypted text is re-encrypted by setValue on its way into MMKV. A null result
            // from decryption is stored as the encryption of "".
            setValue(key, decryptedValue);

        } else if (isWriteBackDefaultStringEnable(defaultValue)) {
            // A non-null default is stored when the key exists nowhere. Later calls then find it
            // in MMKV and return it even if they pass a different default.
            setValue(key, defaultValue);
        }
        return decryptedValue;
    }

    @Override
    public Boolean getValue(String key, Boolean defaultValue) {
        Boolean booleanValue;
        if (mmkvAccStoreUtil.contains(key)) {
            booleanValue = mmkvAccStoreUtil.getValue(key, defaultValue);
        } else if (trayAccStoreUtil.contains(key)) {
            // 将tray中的值迁移到mmkv
            booleanValue = trayAccStoreUtil.getValue(key, defaultValue);
            setValue(key, booleanValue.booleanValue());
        } else {
            booleanValue = defaultValue;
        }
        return booleanValue;
    }

    @Override
    public int getValue(String key, int defaultValue) {
        int intValue;
        if (mmkvAccStoreUtil.contains(key)) {
            intValue = mmkvAccStoreUtil.getValue(key, defaultValue);
        } else if (trayAccStoreUtil.contains(key)) {
            // 将tray中的值迁移到mmkv
            intValue = trayAccStoreUtil.getValue(key, defaultValue);
            setValue(key, intValue);
        } else {
            intValue = defaultValue;
            // Only a default of 0 is stored. For example, getValue("k", 5) leaves "k" absent, but
            // after getValue("k", 0) a later getValue("k", 5) returns 0.
            if (isWriteBackDefaultIntEnable(defaultValue)) {
                setValue(key, defaultValue);
            }
        }
        return intValue;
    }

    @Override
    public boolean contains(String key) {
        // True if either backend has the key, including a Tray-only key that has not yet been
        // migrated.
        return mmkvAccStoreUtil.contains(key)
                || trayAccStoreUtil.contains(key);
    }


    private boolean isWriteBackDefaultIntEnable(int defaultStr) {
        return defaultStr == 0;
    }

    private boolean isWriteBackDefaultStringEnable(String defaultStr) {
        return defaultStr != null;
    }
}
