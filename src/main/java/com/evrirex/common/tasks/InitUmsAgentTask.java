/*
 * Creates the app session id and starts the UMS analytics agent with it, after
 * InitEvriRexRunningTask and InitBuryLogTask have run.
 */
package com.evrirex.common.tasks;

import android.app.Application;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.analytics.umsagent.UmsAgent;
import com.evrirex.lib.analytics.umsagent.UmsAgentTrayPreference;
import com.evrirex.lib.framework.launchTask.task.Task;

import java.util.ArrayList;
import java.util.List;

public class InitUmsAgentTask extends Task {
    @Override
    public List<Class<? extends Task>> dependsOn() {
        List<Class<? extends Task>> dependsList = new ArrayList<>();
        dependsList.add(InitEvriRexRunningTask.class);
        dependsList.add(InitBuryLogTask.class);
        return dependsList;
    }

    @Override
    public boolean onlyInMainProcess() {
        return false;
    }

    @Override
    public void run() {
        // The session is stored both in the task params and in the tray preference. The
        // public-parameter callbacks of InitBuryLogTask read it from the tray preference, and it
        // is written before UmsAgent.init.
        String appsession = AppBll.getInstance().createSession();
        setParams("appsession",appsession);
        UmsAgentTrayPreference.getInstance().put(UmsAgentTrayPreference.UMSAGENT_XES_APP_SESSID,appsession);
        // The user id comes from the task params under "appUID".
        UmsAgent.init((Application) mContext, getParams("appUID"), appsession,
                AppConfig.APP_SUB_VERSION_CODE);
    }
}
