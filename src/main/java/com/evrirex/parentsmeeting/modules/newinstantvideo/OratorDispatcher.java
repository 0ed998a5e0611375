/*
 * Router dispatcher that opens a speech-recording screen from JSON passed under
 * extrakey_jsonparam, after a permission check. dispatch returns at once if
 * XesPermission.checkPermission reports the listed permissions as missing; otherwise enterOrator
 * picks the screen. Devices below Android 7.0, or rated below 2015 by GetDeviceYearClass, get
 * OratorMainActivity. Newer devices get LandRecordMainActivity only when the parsed
 * screenOrientation is 1.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import com.evrirex.common.resources.LibraryCompat;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.lib.xesrouter.route.module.moduleInterface.AbsDispatcher;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.OratorParams;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.activity.LandRecordMainActivity;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.activity.OratorMainActivity;
import com.evrirex.parentsmeeting.modules.newinstantvideo.utils.Constants;
import com.evrirex.parentsmeeting.modules.livebusiness.util.GetDeviceYearClass;

public class OratorDispatcher extends AbsDispatcher{
    private static final String TAG = "OratorDispatcher";

    @Override
    public void dispatch(final Activity srcActivity, final Bundle params, int requestCode) {
        // The three codes are handed to XesPermission as given; a false result ends dispatch with
        // nothing opened.
        if (!XesPermission.checkPermission(srcActivity, new int[]{205, 201, 202})) {
            return;
        }
        initAliyun();
        enterOrator(srcActivity, params, requestCode);
    }
    /**
     * Loads each native library named in Constants.ORATOR_SO_FILE_NAMES, in array order.
     */
    private void loadLibrary(){
        for(String soFileName : Constants.ORATOR_SO_FILE_NAMES){
            LibraryCompat.loadLibrary(soFileName);
        }
    }
    private void enterOrator(final Activity srcActivity, Bundle params, int requestCode) {
        // Without extrakey_jsonparam, nothing is opened and no event is recorded.
        if (params.containsKey("extrakey_jsonparam")) {
            final String paramJson = params.getString("extrakey_jsonparam");
            UmsAgentManager.umsAgentDebug(srcActivity, "orator-enterOrator", paramJson);
            // Whichever activity opens receives the same raw JSON string; the parsed OratorParams
            // is read here only to choose the orientation.
            final OratorParams oratorParams = JsonUtil.jsonToObject(paramJson, OratorParams.class);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) { //7.0以下 竖屏录制
                OratorMainActivity.startActivity(srcActivity, paramJson);
            } else {
                // The screen is chosen inside the callback, once the device's year class is known.
                GetDeviceYearClass.get(srcActivity, new GetDeviceYearClass.Callback() {
                    @Override
                    public void value(int value) {
                        if (value < 2015) {
                            OratorMainActivity.startActivity(srcActivity, paramJson);
                        } else {
                            // A null OratorParams falls back to OratorMainActivity, as does any
                            // orientation other than 1.
                            if (oratorParams != null) {
                                if (Integer.parseInt(oratorParams.getScreenOrientation()) == 1) { //横屏录制
                                    LandRecordMainActivity.startActivity(srcActivity, paramJson);
                                } else {

                                    OratorMainActivity.startActivity(srcActivity, paramJson);
                                }
                            } else {
                                OratorMainActivity.startActivity(srcActivity, paramJson);
                            }
                            Loger.e(paramJson);
                        }
                    }
                });
            }
        }
    }

    private void initAliyun() {

    }


}
