/*
 * Starts file logging under "/parentsmeeting/logs/" and watches logcat output for lines that name
 * an ANR trace file. On such a line it raises an ANR counter kept in the launch task params. It
 * then reports the count and FileLogger's message logging text through MobAgent and saves the
 * traces under "/parentsmeeting/anr".
 */
package com.evrirex.common.tasks;

import android.text.TextUtils;

import com.evrirex.common.logerhelper.MobAgent;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.launchTask.task.Task;
import com.evrirex.lib.framework.utils.string.StringUtils;
import com.evrirex.lib.log.FileLogger;
import com.evrirex.lib.log.Logcat;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class InitFileLogTask extends Task {


    @Override
    public List<Class<? extends Task>> dependsOn() {
        List<Class<? extends Task>> dependsList = new ArrayList<>();
        dependsList.add(InitAppBllTask.class);
        dependsList.add(InitTallaccSdkTask.class);
        return dependsList;
    }

    @Override
    public boolean onlyInMainProcess() {
        return false;
    }


    @Override
    public void run() {
        FileLogger.init(ContextManager.getContext(), "/parentsmeeting/logs/", new Logcat.Callback() {
            @Override
            public void onLog(String content) {
                if(content.contains("data/anr/trace")){
                    Logger logger=LoggerFactory.getLogger("InitFileLogTask");
                    logger.i("onCreate:onLog="+FileLogger.messageLogging);
                    // The count and report happen only when messageLogging holds non-blank text,
                    // but the traces are saved either way.
                    if(!StringUtils.isSpace(FileLogger.messageLogging)) {
                        // 累计ANR次数
                        String anrTime = getParams("anrTime");
                        // A missing or unparsable stored count becomes 1 and is then incremented.
                        // The first recorded ANR therefore reports 2, and a stored "3" reports 4.
                        int times = 1;
                        if (!TextUtils.isEmpty(anrTime)) {
                            try {
                                times = Integer.valueOf(anrTime);
                            } catch (Exception e) {

                            }
                        }
                        times = times + 1;
                        setParams("anrTime", times + "");
                        MobAgent.onAppAnr(times, FileLogger.messageLogging);
                    }
                    FileLogger.saveTraces("/parentsmeeting/anr");
                }
            }
        });
    }
}
