package com.evrirex.lib.cache.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 可序列化对象与字符串（Base64）互转，用于把对象存进 SharedPreferences
 */
public class CacheStringUtils {

    /**
     * 对象须可序列化；失败时返回 null
     */
    public static String objectToString(Object object) {
        if (object == null) {
            return null;
        }
        try (ByteArrayOutputStream bos = new ByteArrayOutputStream();
             ObjectOutputStream oos = new ObjectOutputStream(bos)) {
            oos.writeObject(object);
            oos.flush();
            return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * objectToString 的逆操作；失败时返回 null
     */
    public static Object stringToObject(String text) {
        if (text == null || text.length() == 0) {
            return null;
        }
        try (ObjectInputStream ois = new ObjectInputStream(
                new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            return ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
