/*
 * Starts ReadGameActivity from a JSON string stored under extrakey_jsonparam, and ignores a null
 * bundle or one without that key. stuCouId and code must be non-empty, and gameMode goes through
 * as an int. Otherwise a short toast lists the two strings.
 */
package com.evrirex.parentsmeeting.modules.studycenter.dispatcher;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.xesrouter.route.module.moduleInterface.AbsDispatcher;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.activity.ReadGameActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadGameDispatcher extends AbsDispatcher {
    @Override
    public void dispatch(Activity srcActivity, Bundle bundle, int requestCode) {
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey("extrakey_jsonparam")) {
            String jsonParam = bundle.getString("extrakey_jsonparam");
            String stuCouId = "";
            String code = "";
            // The fields default to "" and 0, so after a parse error the toast shows empty values
            // rather than null.
            int gameMode = 0;
            try {
                JSONObject json = new JSONObject(jsonParam);
                stuCouId = json.optString("stuCouId");
                code = json.optString("code");
                // optInt yields 0 when gameMode is absent or not a number, so the default mode is
                // 0.
                gameMode = json.optInt("gameMode");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(stuCouId) && !TextUtils.isEmpty(code)){
                Bundle bundle1 = new Bundle();
                bundle1.putString("stuCouId", stuCouId);
                bundle1.putString("code", code);
                bundle1.putInt("gameMode",gameMode);
                ReadGameActivity.start(srcActivity, bundle1);
            }else{
                XesToastUtils.showToastCustomDuration("stuCourseId=" + stuCouId + ",code=" + code, 1000);
            }
        }
    }
}
