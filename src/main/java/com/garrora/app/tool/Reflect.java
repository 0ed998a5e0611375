package com.garrora.app.tool;

import android.app.Application;

import java.lang.reflect.Method;

/**
 * Finds the running Application through the framework's ActivityThread when nobody has handed it
 * over yet.
 */
public class Reflect {

    public static Application getApplicationByReflect() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method currentApplication = activityThread.getMethod("currentApplication");
            Object app = currentApplication.invoke(null);
            if (app instanceof Application) {
                return (Application) app;
            }
            Method currentThread = activityThread.getMethod("currentActivityThread");
            Object thread = currentThread.invoke(null);
            if (thread != null) {
                Object application = activityThread.getMethod("getApplication").invoke(thread);
                if (application instanceof Application) {
                    return (Application) application;
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
