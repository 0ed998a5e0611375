/*
 * Routes an Action to a module. It clears the homework interceptor's running map, merges fields
 * from the action into the JSON parameters and re-serialises them. For act values "1" and "2" it
 * then starts the module named by the action's target, with that JSON in the bundle.
 */
package com.evrirex.parentsmeeting.modules.dispatcher;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.xesrouter.route.module.ModuleHandler;
import com.evrirex.lib.xesrouter.route.module.entity.Module;
import com.evrirex.lib.xesrouter.route.module.entity.ModuleData;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.HomeworkInterceptor;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.JsonParamAction;

public class SchoolworkDispatcherMgr {
    public static void start(Action action, Activity act, String jsonParams) {
        // The clear runs first, so it happens even when a later check returns early.
        HomeworkInterceptor.getRunningMap().clear();
        JsonParamAction jsonParamAction;
        if (TextUtils.isEmpty(jsonParams)) {
            jsonParamAction = new JsonParamAction();
        } else {
            // Any variety, screen orientation or url already in jsonParams is overwritten by the
            // action's values on the next three lines.
            jsonParamAction = JsonUtil.jsonToObject(jsonParams, JsonParamAction.class);
        }
        jsonParamAction.setVariety(action.getVariety());
        jsonParamAction.setScreenOrientation(action.getScreenOrientation());
        jsonParamAction.setUrl(action.getUrl());
        String json = JsonUtil.toJson(jsonParamAction);
        // The JSON has already been built by this point, but it is discarded when act is empty.
        if (TextUtils.isEmpty(action.getAct())) {
            return;
        }
        Bundle bundle = new Bundle();
        Module module = new Module();
        // Act values other than "1" and "2" fall through the switch, so no module is started.
        switch (action.getAct()) {
            case "1":
            case "2": {
                if (TextUtils.isEmpty(action.getTarget())) {
                    return;
                }
                // The receiving module reads the merged parameters back under
                // "extrakey_jsonparam".
                bundle.putString("extrakey_jsonparam", json);
                module.moduleName = action.getTarget();
                ModuleHandler.start(act, new ModuleData(module, bundle));
            }
            break;
        }
    }
}
