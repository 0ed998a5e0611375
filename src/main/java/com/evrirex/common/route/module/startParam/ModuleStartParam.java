/*
 * Base serializable start parameter carrying a module name, an origin and a JSON string. It also
 * has helpers that store an object in a Bundle and read it back, first as the stored object and
 * then from the JSON.
 */
package com.evrirex.common.route.module.startParam;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 模块跳转参数抽象类
 */
public class ModuleStartParam implements Serializable {

    private static final long serialVersionUID = 1L;

    public String moduleName;

    public String fromWhere;

    public String jsonStrParam;

    public static <T> Bundle generateBundle(T obj) {
        Bundle bundle = new Bundle();
        // The cast throws ClassCastException when obj is not Serializable.
        bundle.putSerializable(ParamKey.EXTRAKEY_OBJECTPARAM, (Serializable) obj);
        return bundle;
    }

    /**
     * Returns null for a null bundle, when neither key yields a value, or when Gson fails to parse
     * the JSON.
     */
    public static <T> T parseBundle(Bundle bundle, Class<T> clazz) {
        if (bundle == null) {
            return null;
        }
        if (bundle.containsKey(ParamKey.EXTRAKEY_OBJECTPARAM)) {
            try {
                Serializable getSerializable = bundle.getSerializable(ParamKey.EXTRAKEY_OBJECTPARAM);
                if (getSerializable != null) {
                    // Unchecked cast: because of erasure, a stored object of a different class is
                    // not caught here and fails only where the caller uses the result.
                    return (T) getSerializable;
                }
            } catch (Exception e) {
            }
        }
        if (bundle.containsKey(ParamKey.EXTRAKEY_JSONPARAM)) {
            String json = bundle.getString(ParamKey.EXTRAKEY_JSONPARAM);
            if (!TextUtils.isEmpty(json)) {
                try {
                    return new Gson().fromJson(json, clazz);
                } catch (Exception exception) {
                    return null;
                }
            }
        }
        return null;
    }

}
