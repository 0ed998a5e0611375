package com.evrirex.parentsmeeting;

import android.content.Context;

/**
 * The older shell's screens and chat service were written for a process whose application is a
 * {@link BaseApplication}. Where the running application is another one, a BaseApplication is made
 * once on its context and started, and the shell's classes share it.
 */
public class ShellApplication extends BaseApplication {

    private static BaseApplication instance;

    public static synchronized BaseApplication get(Context context) {
        Context application = context.getApplicationContext();
        if (application instanceof BaseApplication) {
            return (BaseApplication) application;
        }
        if (instance == null || instance.getBaseContext() != application) {
            ShellApplication shellApplication = new ShellApplication();
            shellApplication.attachBaseContext(application);
            shellApplication.onCreate();
            instance = shellApplication;
        }
        return instance;
    }
}
