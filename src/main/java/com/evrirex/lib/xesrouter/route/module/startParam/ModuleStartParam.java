/*
 * Serializable launch parameters for a module, with helpers that put a parameter object into a
 * Bundle and read it back. Reading prefers the serialized object stored under EXTRA_OBJ_PARAM. If
 * that is absent or unreadable, it falls back to parsing the EXTRA_JSON_PARAM string with Gson
 * into the requested class.
 */
package com.evrirex.lib.xesrouter.route.module.startParam;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

public class ModuleStartParam implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final String EXTRA_OBJ_PARAM = "extrakey_objectparam";
    public static final String EXTRA_JSON_PARAM = "extrakey_jsonparam";

    public String moduleName;
    public String fromWhere;  //调用来源

    //这是一个json字符串，存放需要传递的数据
    public String jsonStrParam;

    public static <T> Bundle generateBundle(T tParam) {
        Bundle bundle = new Bundle();
        // tParam must implement Serializable, or this cast throws ClassCastException.
        bundle.putSerializable(ModuleStartParam.EXTRA_OBJ_PARAM, (Serializable) tParam);
        return bundle;
    }

    public static <T> T parseBundle(Bundle bundle, Class<T> class1) {
        if (bundle == null) {
            return null;
        }
        if (bundle.containsKey(ModuleStartParam.EXTRA_OBJ_PARAM)) {
            try {
                Serializable object = bundle.getSerializable(ModuleStartParam.EXTRA_OBJ_PARAM);
                if (object != null) {
                    // This is an unchecked cast, so a stored object of another type fails only
                    // where the caller uses the result.
                    return (T) object;
                }
            } catch (Exception e) {
            }
        }

        if (bundle.containsKey(EXTRA_JSON_PARAM)) {
            String json = bundle.getString(EXTRA_JSON_PARAM);
            // An empty JSON extra returns null without trying Gson. A Gson failure also ends in
            // null.
            if (TextUtils.isEmpty(json)) {
                return null;
            }

            try {
                return new Gson().fromJson(json, class1);
            } catch (Exception e) {
            }
        }

        return null;
    }
}
