package com.cyranor.uitls.utils;

import android.app.Application;
import android.content.Context;

/**
 * The application context the camera library works with.
 */
public class ContextManager {
    private static Application sApplication;

    public static void initContext(Application application) {
        sApplication = application;
    }

    public static Context getContext() {
        return sApplication;
    }
}
