/*
 * Launches a module from an Action plus an optional JSON parameter string. The JSON is parsed, or
 * an empty JsonParamAction is created, then overlaid with the action's variety, screen orientation
 * and url and serialized again. The result is passed under "extrakey_jsonparam" to ModuleHandler
 * for the module named by the action's target. Only act values "1" and "2" start anything.
 */
package com.evrirex.parentsmeeting.modules.schoolwork.manager;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.common.route.module.ModuleHandler;
import com.evrirex.common.route.module.entity.Module;
import com.evrirex.common.route.module.entity.ModuleData;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.JsonParamAction;

public class SchoolworkDispatcherMgr {

    public static void start(Action action, Activity activity, String json_param) {
        if (action == null) {
            return;
        }
        JsonParamAction jsonParamAction;
        if (TextUtils.isEmpty(json_param)) {
            jsonParamAction = new JsonParamAction();
        } else {
            jsonParamAction = GsonUtil.getGson().fromJson(json_param, JsonParamAction.class);
        }
        // The action's values overwrite any variety, screen orientation or url that json_param
        // already carried.
        jsonParamAction.setVariety(action.getVariety());
        jsonParamAction.setScreenOrientation(action.getScreenOrientation());
        jsonParamAction.setUrl(action.getUrl());
        String json = GsonUtil.getGson().toJson(jsonParamAction);
        String act = action.getAct();
        // An empty or null act ends the call here, after the JSON has been built but before
        // anything is launched.
        if (TextUtils.isEmpty(act)) {
            return;
        }
        Bundle bundle = new Bundle();
        Module module = new Module();
        switch (act) {
            // "0" and "3" leave the switch without effect, as does any act that matches no case.
            case "0":
                break;
            case "1":
                // Without a target there is no module name to start, so the call returns silently.
                if (TextUtils.isEmpty(action.getTarget())) {
                    return;
                }
                bundle.putString("extrakey_jsonparam", json);
                module.moduleName = action.getTarget();
                ModuleHandler.start(activity, new ModuleData(module, bundle));
                break;
            // Handled exactly like "1", with the same bundle key and target lookup.
            case "2":
                if (TextUtils.isEmpty(action.getTarget())) {
                    return;
                }
                bundle.putString("extrakey_jsonparam", json);
                module.moduleName = action.getTarget();
                ModuleHandler.start(activity, new ModuleData(module, bundle));
                break;
            case "3":
                break;
        }
    }
}
