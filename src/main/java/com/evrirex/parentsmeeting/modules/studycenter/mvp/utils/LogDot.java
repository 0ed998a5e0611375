/*
 * Sends a study-center failure as a debug analytics event that carries the current student's id
 * and the given file path under fixed keys.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.utils;

import com.evrirex.common.business.UserBll;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 学习中心的系统打点
 */
public class LogDot {

    /**
     * 学习中心失败打点
     */
    public static void performFail(String filePath) {
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        eventMap.put("study_center_fail", filePath);
        // The event name is fixed, so every failure is grouped under the same event and told apart
        // only by the path value.
        UmsAgentManager.umsAgentDebug(ContextUtil.getContext(), "#_study_center$_fail", eventMap);
    }


}
