/*
 * Holds debug switches kept in ShareDataManager, a hidden tap gesture that turns on the
 * automated-test flag, and a helper that runs a shell command and returns its output. The
 * auto-test flag can be read as true or set only in debug builds, while the login-environment flag
 * is read and written in any build. Each HomeUtils instance keeps its own tap counter, so the
 * gesture state belongs to whichever instance attached the listener.
 */
package com.evrirex.parentsmeeting.module.utils;

import android.view.View;
import android.widget.Toast;

import com.evrirex.common.config.AppConfig;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.toast.XesToast;
import com.evrirex.lib.log.XesLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class HomeUtils {

    private int clickCount = 0;
    private long lastClickTime;

    public static boolean isAutoTest() {
        if (AppConfig.DEBUG) {
            return ShareDataManager.getInstance().
                    getBoolean("auto_test_switch", false, 2);
        } else {
            return false;
        }
    }

    public static void saveAutoTestFlag(){
        if (AppConfig.DEBUG) {
            ShareDataManager.getInstance().put("auto_test_switch",
                    true, 2, false);
        }
    }

    /**
     * Defaults to AppConfig.DEBUG when nothing was saved, so debug builds start in the debug login
     * environment.
     */
    public static boolean isDebugLogin() {
        return ShareDataManager.getInstance().
                getBoolean("login_environment", AppConfig.DEBUG, 2);
    }

    public static void setLoginType(boolean value) {
        ShareDataManager.getInstance().put("login_environment",
                value, 2, false);
    }


    public void fiveClickListener(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The window starts at the first tap after a gap of more than 3000 ms and is not
                // moved by later taps. Taps at 0, 500, 1000, 1500, 2000 and 2500 ms reset the
                // count to 0 and then count 1 to 5, so the sixth tap within 3 s of the first one
                // triggers.
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - lastClickTime > 3000) {
                    clickCount = 0;
                    lastClickTime = currentTimeMillis;
                } else {
                    clickCount++;
                }
                if (clickCount >= 5) {
                    clickCount = 0;
                    // The toast shows in any build, but the flag is saved only when
                    // AppConfig.DEBUG is set.
                    saveAutoTestFlag();
                    XesToast.makeText(v.getContext(), "开启自动化测试调试模式", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Reads the stdout lines and then the stderr lines, each ending in ';', and only then waits
     * for the process to exit, so long output cannot fill the pipe and block it. For example,
     * output "a" and error "b" give "a;b;". The exit code is only logged.
     */
    public static String executeCmd(final String cmd) throws IOException, InterruptedException {
        Process process = Runtime.getRuntime().exec(cmd);
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        BufferedReader errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
        String line = "";
        StringBuilder sb = new StringBuilder("");
        while ((line = reader.readLine()) != null) {

            XesLog.d("line:" + line);
            sb.append(line);
            sb.append(';');
        }
        while ((line = errorReader.readLine()) != null) {

            XesLog.d("errorline:" + line);
            sb.append(line);
            sb.append(';');
        }
        int wF = process.waitFor();
        XesLog.d("wF is :" + wF);
        XesLog.d("sb is" + sb.toString());
        return sb.toString();
    }
}
