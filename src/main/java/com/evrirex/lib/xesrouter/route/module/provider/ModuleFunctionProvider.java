/*
 * Starts a module for a result from a ModuleStartParam. The param's JSON string is flattened into
 * a Bundle of its top-level string fields. The raw JSON and the param object itself are then added
 * under fixed keys, and the bundle is wrapped in ModuleData, which ModuleHandler launches with the
 * request code. Browser params are addressed by URL and title instead of module name. Sharing is a
 * no-op here.
 */
package com.evrirex.lib.xesrouter.route.module.provider;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.evrirex.lib.xesrouter.route.module.ModuleHandler;
import com.evrirex.lib.xesrouter.route.module.entity.ModuleData;
import com.evrirex.lib.xesrouter.route.module.entity.ShareParam;
import com.evrirex.lib.xesrouter.route.module.startParam.BrowserStartParam;
import com.evrirex.lib.xesrouter.route.module.startParam.ModuleStartParam;

import java.io.IOException;
import java.io.StringReader;

public class ModuleFunctionProvider implements BizFunctionProvider {
    @Override
    public void startForResult(Activity activity, ModuleStartParam startParam, int requestCode) {
        // A null activity or a null param makes the call a silent no-op.
        if (activity != null && startParam != null) {
            Bundle bundle = generateBundleFromPlugin(startParam.jsonStrParam);
            // Empty or malformed JSON gives null, so a fresh bundle is used and the two fixed
            // extras are still added.
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString(ModuleStartParam.EXTRA_JSON_PARAM, startParam.jsonStrParam);
            bundle.putSerializable(ModuleStartParam.EXTRA_OBJ_PARAM, startParam);
            ModuleData moduleData;
            // Browser params are routed by url and title, and every other param by moduleName.
            if (startParam instanceof BrowserStartParam) {
                BrowserStartParam browserStartParam = (BrowserStartParam)startParam;
                moduleData = new ModuleData(browserStartParam.url, browserStartParam.title, bundle);
            } else {
                moduleData = new ModuleData(startParam.moduleName, bundle);
            }
            ModuleHandler.startForResult(activity, moduleData, requestCode);
        }
    }

    /**
     * json字符串转换成bundle
     */
    private static Bundle generateBundleFromPlugin(String jsonParam) {
        if (TextUtils.isEmpty(jsonParam)) {
            return null;
        }

        Bundle bundle;
        JsonReader reader = null;
        try {
            bundle = new Bundle();
            reader = new JsonReader(new StringReader(jsonParam));
            // Only a top-level object is read, and an array or scalar is skipped, which leaves an
            // empty bundle. Example: {"id":"7","n":3} gives only id="7", because 3 is a number and
            // is skipped.
            if (reader.peek() == JsonToken.BEGIN_OBJECT) {
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    if (reader.peek() == JsonToken.STRING) {
                        String values = reader.nextString();
                        bundle.putString(name, values);
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endObject();
            } else {
                reader.skipValue();
            }
        } catch (IOException e) {
            // A malformed document throws part way through, so any keys already read are discarded
            // and null is returned.
            bundle = null;
        } finally {
            // The reader wraps a StringReader, so closing it only releases the parser.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bundle;
    }

    @Override
    public void share(Activity activity, ShareParam param) {
    }
}
