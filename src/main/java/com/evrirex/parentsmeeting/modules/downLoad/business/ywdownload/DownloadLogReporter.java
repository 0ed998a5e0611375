/*
 * Static helpers that send download diagnostics through UmsAgentManager. Two debug overloads tag a
 * class name and plan id under the "YNetDownload" event, with either a free-text message or an
 * exception's message. A third records a download-failure system event together with the logged-in
 * student's id.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.UserBll;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;

import java.util.HashMap;
import java.util.Map;

public class DownloadLogReporter {


    public static void reportLog(String className,String planId,String msg){
        Map<String,String> params = new HashMap<>();
        params.put("className",className);
        params.put("planId",planId);
        params.put("extras",msg);
        UmsAgentManager.umsAgentDebug(BaseApplication.getContext(),"YNetDownload",params);
    }
    public static void reportLog(String className, String planId, Throwable e){
        Map<String,String> params = new HashMap<>();
        params.put("className",className);
        params.put("planId",planId);
        // Only the message is sent, not the stack trace, so an exception created without a message
        // contributes null here.
        params.put("exception", e.getMessage());
        UmsAgentManager.umsAgentDebug(BaseApplication.getContext(),"YNetDownload",params);
    }


    public static void ywDownloadWaring(String planId){
        {
            Map<String, String> extras = new HashMap<>();
            extras.put("eventtype", "ch_offline_coursewareresource_dowloadfailed");
            extras.put("plaId", planId);
            // The student id is read from the current user info when the event is sent, not when
            // the download began.
            String studentId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
            extras.put("stuId", studentId);
            UmsAgentManager.systemLog(BaseApplication.getContext(), "ch_offline_coursewareresource_dowloadfailed", extras);
        }
    }


}
