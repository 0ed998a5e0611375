/*
 * Router dispatcher for the recording page. After the same permission check as OratorDispatcher,
 * it reads the JSON under extrakey_jsonparam and records it through UmsAgentManager.umsAgentDebug.
 * It then opens OratorVideoRecordActivity with both the parsed OratorParams and the raw string. No
 * device or orientation test is made, and a bundle without the key opens nothing.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo;

import android.app.Activity;
import android.os.Bundle;

import com.evrirex.common.resources.LibraryCompat;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.lib.xesrouter.route.module.moduleInterface.AbsDispatcher;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.OratorParams;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.activity.OratorVideoRecordActivity;
import com.evrirex.parentsmeeting.modules.newinstantvideo.utils.Constants;

/**
 * 录制页面
 */
public class OratorRecordDispatcher extends AbsDispatcher{
    private static final String TAG = "OratorDispatcher";

    @Override
    public void dispatch(final Activity srcActivity, final Bundle params, int requestCode) {
            if (!XesPermission.checkPermission(srcActivity, new int[]{205, 201, 202})) {
                return;
            }
        initAliyun();
        enterOrator(srcActivity, params, requestCode);
    }
    /**
     * Loads each library in Constants.ORATOR_SO_FILE_NAMES, in array order.
     */
    private void loadLibrary(){
        for(String soFileName : Constants.ORATOR_SO_FILE_NAMES){
            LibraryCompat.loadLibrary(soFileName);
        }
    }
    private void enterOrator(final Activity srcActivity, Bundle params, int requestCode) {
        if (params.containsKey("extrakey_jsonparam")) {
            final String paramJson = params.getString("extrakey_jsonparam");
            UmsAgentManager.umsAgentDebug(srcActivity, "orator-enterOrator", paramJson);
            OratorParams oratorParams = JsonUtil.jsonToObject(paramJson, OratorParams.class);
            // The parsed object goes on without a null check, together with the raw JSON it came
            // from.
            OratorVideoRecordActivity.startActivity(srcActivity,oratorParams,paramJson);
        }
    }

    private void initAliyun() {

    }


}
