/*
 * Activity base that, on each resume, reports a push-notification click carried in its intent,
 * optionally forwards to a target activity through JumpBll, and clears all notifications.
 * Subclasses can turn the forward off by overriding needJump().
 */
package com.evrirex.common.base;

import android.content.Intent;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.push.XesPushManager;

public class XesActivity extends BaseActivity {

    @Override
    protected void onResume() {
        super.onResume();
        pushStatistics();
        if (needJump()) {
            JumpBll.getInstance(this).jump2TargetActivity("XesActivity");
        }
        AppBll.getInstance().clearAllNotification();
    }

    /**
     * 推送统计点击事件
     */
    private void pushStatistics() {
        Intent intent = getIntent();
        if (null != intent) {
            // Only a non-empty "pushActionIntent" extra counts as a click; businessType defaults
            // to -1 when absent and is sent as a string.
            if (intent.hasExtra("pushActionIntent") && !TextUtils.isEmpty(intent.getStringExtra("pushActionIntent"))) {
                try {
                    XesPushManager.getInstance(mContext).clickStatistics(intent.getIntExtra("businessType", -1) + "",
                            intent.getStringExtra("actionId"), intent.getStringExtra("ruleId"));
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                }
                // Blanking the extra makes later resumes with the same intent fail the check
                // above, so one click is reported once.
                intent.putExtra("pushActionIntent", "");
            }
        }
    }

    /**
     * Returns true by default, so every resume calls jump2TargetActivity.
     */
    protected boolean needJump() {
        return true;
    }
}
