/*
 * Acts as an invisible relay that reads a JSON extra, picks a message screen by its styleType and
 * finishes at once with no transition animation. The JSON string is passed on unchanged. A style
 * of 2 opens the mixed interaction screen and 1 opens the single-message screen. Every path,
 * including a missing extra, any other style or a parse error, ends in finish.
 */
package com.evrirex.parentsmeeting.modules.personals.msg.biz.center;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.common.activitymanager.ActivityManager;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.MsgInteractionMixActivity;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.MsgSingleMessageActivity;

import org.json.JSONObject;

public class TransferMsgActivity extends XesBaseActivity {

    private Activity mTopActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(0, 0);
        // The top activity is looked up before super.onCreate runs. It is then used to launch the
        // target screen, and this activity is used only when the lookup returns null.
        mTopActivity = ActivityManager.getInstance().
                getTopActivity(true);
        super.onCreate(savedInstanceState);
        if (getIntent() == null) {
            finish();
            return;
        }
        String extrakeyJsonParam = getIntent().getStringExtra("extrakey_jsonparam");
        if (!TextUtils.isEmpty(extrakeyJsonParam)) {
            try {
                JSONObject jsonObject = new JSONObject(extrakeyJsonParam);
                // optInt returns 0 when the key is missing or not a number, so neither screen
                // starts and the activity just finishes.
                int styleType = jsonObject.optInt("styleType");
                Activity activity = mTopActivity != null ? mTopActivity : TransferMsgActivity.this;
                if (2 == styleType) {
                    MsgInteractionMixActivity.start(activity, extrakeyJsonParam);
                } else if (1 == styleType) {
                    MsgSingleMessageActivity.start(activity, extrakeyJsonParam);
                }
                finish();
            } catch (Exception e) {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        // Zero animations are set on every finish, so closing this relay shows no transition.
        overridePendingTransition(0, 0);
        super.finish();
    }
}
