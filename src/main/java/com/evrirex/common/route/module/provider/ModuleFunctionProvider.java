/*
 * Turns a ModuleStartParam into a ModuleData and passes it to ModuleHandler.startForResult. The
 * param's JSON string is flattened into a Bundle holding only its top-level string fields. The raw
 * JSON and the param object are then added under ParamKey keys, so the target can read single
 * values or rebuild the object with ModuleStartParam.parseBundle.
 */
package com.evrirex.common.route.module.provider;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.evrirex.common.base.BizFunctionProvider;
import com.evrirex.lib.xesrouter.route.module.entity.ShareParam;
import com.evrirex.common.route.module.ModuleHandler;
import com.evrirex.common.route.module.entity.ModuleData;
import com.evrirex.common.route.module.startParam.BrowserStartParam;
import com.evrirex.common.route.module.startParam.ModuleStartParam;
import com.evrirex.common.route.module.startParam.ParamKey;

import java.io.IOException;
import java.io.StringReader;

/**
 * 模块跳转
 */
public class ModuleFunctionProvider implements BizFunctionProvider {

    public ModuleFunctionProvider() {
    }

    @Override
    public void startForResult(Activity from, ModuleStartParam startModuleParam, int requestCode) {
        if (from == null || startModuleParam == null) {
            return;
        }
        Bundle bundle = generateBundleFromPlugin(startModuleParam.jsonStrParam);
        // A null bundle comes from empty JSON or a read error; it is replaced by an empty one so
        // the two ParamKey entries are still added. They are put after the JSON fields, so a JSON
        // key with the same name is overwritten.
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString(ParamKey.EXTRAKEY_JSONPARAM, startModuleParam.jsonStrParam);
        bundle.putSerializable(ParamKey.EXTRAKEY_OBJECTPARAM, startModuleParam);
        ModuleData moduleData;
        // Browser params are tested before the generic case because BrowserStartParam is a
        // subclass of ModuleStartParam; they are routed by url and title instead of module name.
        if (startModuleParam instanceof BrowserStartParam) {
            BrowserStartParam param = (BrowserStartParam) startModuleParam;
            moduleData = new ModuleData(param.url, param.title, bundle);
        } else {
            moduleData = new ModuleData(startModuleParam.moduleName, bundle);
        }
        ModuleHandler.startForResult(from, moduleData, requestCode);
    }

    /**
     * 通过json构建bundle对象
     */
    private static Bundle generateBundleFromPlugin(String jsonStr) {
        // Null or empty input yields null, which startForResult treats as an empty bundle.
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        JsonReader reader = null;
        try {
            Bundle bundle = new Bundle();
            reader = new JsonReader(new StringReader(jsonStr));
            // Example: {"a":"x","b":2,"c":{}} gives a bundle holding only a="x"; numbers,
            // booleans, nulls, nested objects and arrays are skipped. A top-level value that is
            // not an object is skipped, and an empty bundle is returned.
            if (reader.peek() == JsonToken.BEGIN_OBJECT) {
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    if (reader.peek() == JsonToken.STRING) {
                        bundle.putString(name, reader.nextString());
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endObject();
            } else {
                reader.skipValue();
            }

            return bundle;
        } catch (IOException e) {
            // Malformed JSON raises an IOException subtype in Gson's reader, so a parse failure
            // returns null rather than a partial bundle.
            return null;
        } finally {
            // The reader is closed on every path; a failure while closing is only printed.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void share(Activity activity, ShareParam shareParam) {
        if (activity == null || shareParam == null) {
            return;
        }
    }


}
