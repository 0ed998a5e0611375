/*
 * Logging helper under the fixed tag CHINEGUIDE. log writes each message to two local loggers.
 * upLog sends it through UmsAgentManager's debug call and needs a Context.
 */
package com.evrirex.parentsmeeting.modules.chineseyoungguide.utils;

import android.content.Context;

import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.log.LoggerFactory;
import com.garrora.speech.aiteacher.Logger;

public class ChinesGuideLog {
 static final  String TAG = "CHINEGUIDE";
    public static void log(String content) {
        Logger.d(TAG,content);
        LoggerFactory.getLogger(TAG).d(content);
    }

    public static void upLog(Context context, String content) {
        UmsAgentManager.umsAgentDebug(context, TAG, content);
    }
}
