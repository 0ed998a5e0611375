/*
 * Reports a comment failure to the analytics agent as a debug event that carries the current
 * student id and the given message, using the application context from ContextUtil.
 */
package com.evrirex.parentsmeeting.modules.comment.utils;

import com.evrirex.common.business.UserBll;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：日志打点
 */
public class LogDotUtil {
    public static void performFail(String msg){
        Map<String, String> logMap = new HashMap<>();
        logMap.put("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        logMap.put("comment_fail", msg);
        UmsAgentManager.umsAgentDebug(ContextUtil.getContext(), "#_comment$_fail", logMap);
    }
}
