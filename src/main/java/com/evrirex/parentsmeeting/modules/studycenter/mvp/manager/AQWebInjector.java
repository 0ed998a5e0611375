/*
 * Bridges messages posted by a web page into native handling: each call parses the JSON and
 * branches on its "type". A "loadComplete" message stores the start time, and an "answer" message
 * reports the raw JSON with the elapsed seconds to AQManager, so the load message must arrive
 * first. Other types go to CommandFactory with their "data" object as a string, or with an empty
 * string. Every exception is caught and logged rather than passed back to the page.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.manager;

import android.os.SystemClock;
import android.webkit.JavascriptInterface;

import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.command.CommandFactory;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ContextUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.StudyLogUtil;

import org.json.JSONObject;

public class AQWebInjector {

    private String mPlanId;
    private long startTime;

    public AQWebInjector() {
    }

    public void setPlanId(String planId) {
        // Null is stored as an empty string, so the click event always gets a non-null plan id.
        mPlanId = (planId != null) ? planId : "";
    }

    @JavascriptInterface
    public void postMessage(String tag, String jsonStr) {
        StudyLogUtil.log(tag + ", jsonStr : " + jsonStr);

        try {
            JSONObject obj = new JSONObject(jsonStr);
            String type = (String) obj.get("type");
            if ("answer".equals(type)) { // 点击答案
                BuryUtil.click(R.string.click_03_122_001, mPlanId);
                // The division truncates, so 12,900 ms since the page loaded is reported as 12
                // seconds.
                AQManager.getInstance().onFinished(jsonStr, (SystemClock.uptimeMillis() - startTime) / 1000);
            } else if ("loadComplete".equals(type)) {
                startTime = SystemClock.uptimeMillis();
            } else if (obj.has("data")) {
                // The cast needs "data" to be a JSON object; any other value throws and is handled
                // by the catch below.
                JSONObject data = (JSONObject) obj.get("data");
                CommandFactory.getInstance().dispatcher(type, data.toString());
            } else {
                CommandFactory.getInstance().dispatcher(type, "");
            }
        }  catch (Exception e) {
            e.printStackTrace();
            UmsAgentManager.umsAgentDebug(ContextUtil.getContext(), getClass().getSimpleName(), e.getMessage());
        }
    }
}
