/*
 * Launch task that, after InitXrsRouterTask and InitMMkvTask, initializes the X5 web environment
 * through XrsBroswer, only in non-main processes and only while a stored load-error count stays
 * below 5.
 */
package com.evrirex.common.tasks;

import android.os.Build;
import android.webkit.WebView;

import com.evrirex.common.util.XrsBroswer;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentTrayPreference;
import com.evrirex.lib.framework.launchTask.task.Task;
import com.evrirex.lib.framework.launchTask.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 初始化x5
 */
public class InitX5WebViewTask extends Task {
    /**
     * Key in UmsAgentTrayPreference holding the load-error count; this task only reads it.
     */
    public static String XES_LOADING_X5_ERROR_COUNT = "xes_loading_x5_error_count";

    @Override
    public List<Class<? extends Task>> dependsOn() {
        List<Class<? extends Task>> c = new ArrayList<>();
        c.add(InitXrsRouterTask.class);
        c.add(InitMMkvTask.class);
        return c;
    }

    @Override
    public void run() {
        if (!mIsMainProcess) {
            int loadX5Count = UmsAgentTrayPreference.getInstance().getInt(XES_LOADING_X5_ERROR_COUNT, 0);
            UmsAgentManager.umsAgentDebug(mContext, XES_LOADING_X5_ERROR_COUNT, loadX5Count + "");
            // Counts 0 to 4 allow init; at 5 or more the environment is not initialized, while the
            // count is reported either way.
            if (loadX5Count < 5) {
                XrsBroswer.initX5Environment(mContext, Utils.getCurProcessName(mContext));
            }
        }
    }

    /**
     * 设置 Webview 数据存放目录
     */
    private void setWebviewDataDirectory() {
        // 数据目录后缀仅在 Android 9 及以上可设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WebView.setDataDirectorySuffix(Utils.getCurProcessName(mContext));
        }
    }

    @Override
    public boolean onlyInMainProcess() {
        return false;
    }
}
