/*
 * Routes a launch request to the /chinese/map module. If the bundle carries extrakey_jsonparam,
 * its JSON is parsed and three ids are repackaged under the keys the map page reads. Otherwise the
 * bundle is forwarded unchanged.
 */
package com.evrirex.parentsmeeting.modules.chineseyoungguide.dispatcher;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.common.route.module.moduleInterface.AbsDispatcher;
import com.evrirex.lib.framework.utils.XESToastUtils;

import org.json.JSONObject;

public class Dispatcher extends AbsDispatcher {
    @Override
    public void dispatch(Activity activity, Bundle bundle, int requestCode) {
        // A null bundle ends the dispatch silently, with no toast and no navigation.
        if (bundle == null) {
            return;
        }

        if (bundle.containsKey("extrakey_jsonparam")) {

            String jsonString = bundle.getString("extrakey_jsonparam");
            if (TextUtils.isEmpty(jsonString)) {
                XESToastUtils.showToast(activity, "数据异常");
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                String stuCouId = jsonObject.optString("stuCouId");
                String courseId = jsonObject.optString("courseId");
                String planId = jsonObject.optString("planId");
                // The planName and status values are read and then discarded, so only three fields
                // reach the new bundle.
                jsonObject.optString("planName");
                jsonObject.optInt("status");
                Bundle bundle1 = new Bundle();
                bundle1.putString("courseId", courseId);
                // The keys are renamed here: the JSON's stuCouId becomes stuCourseId, and planId
                // becomes lowercase planid.
                bundle1.putString("stuCourseId", stuCouId);
                bundle1.putString("planid", planId);
                EvriRexRouter.startModuleForResult(activity, "/chinese/map",
                        requestCode,bundle1);
            } catch (Exception e) {
                // Malformed JSON shows the same toast as an empty string and skips navigation.
                XESToastUtils.showToast(activity, "数据异常");
            }
        } else {
            EvriRexRouter.startModuleForResult(activity, "/chinese/map",
                    requestCode, bundle);
        }

    }
}
