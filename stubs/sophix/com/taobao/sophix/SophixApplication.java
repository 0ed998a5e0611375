// Stand-in for the Sophix hot-fix SDK's SophixApplication: starts the real Application class that
// the subclass names with @SophixEntry, puts it in its own place and forwards the lifecycle calls.
package com.taobao.sophix;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class SophixApplication extends Application {
    private static final String TAG = "SophixApplication";

    private Application realApplication;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Class<? extends Application> entry = findEntry();
        if (entry == null) {
            throw new IllegalStateException("no @SophixEntry class in " + getClass().getName());
        }
        try {
            realApplication = entry.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + entry.getName(), e);
        }
        attachReal(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        replaceInFramework();
        realApplication.onCreate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (realApplication != null) {
            realApplication.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (realApplication != null) {
            realApplication.onLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (realApplication != null) {
            realApplication.onTrimMemory(level);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (realApplication != null) {
            realApplication.onTerminate();
        }
    }

    /** The real Application started in place of this one (null before attachBaseContext). */
    public Application getRealApplication() {
        return realApplication;
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Application> findEntry() {
        for (Class<?> c = getClass(); c != null && c != SophixApplication.class; c = c.getSuperclass()) {
            for (Class<?> inner : c.getDeclaredClasses()) {
                SophixEntry entry = inner.getAnnotation(SophixEntry.class);
                if (entry != null) {
                    return entry.value();
                }
            }
        }
        return null;
    }

    /** Application.attach(Context) when the framework has it, else attachBaseContext alone. */
    private void attachReal(Context base) {
        try {
            Method attach = Application.class.getDeclaredMethod("attach", Context.class);
            attach.setAccessible(true);
            attach.invoke(realApplication, base);
            return;
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(TAG, "Application.attach unavailable: " + e);
        }
        try {
            Method attachBase = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attachBase.setAccessible(true);
            attachBase.invoke(realApplication, base);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot attach " + realApplication.getClass().getName(), e);
        }
    }

    /**
     * Makes the framework hand out the real Application instead of this one: the activity thread's
     * application list, the package's application and the base context's outer context.
     */
    private void replaceInFramework() {
        Context base = getBaseContext();
        try {
            Field outer = base.getClass().getDeclaredField("mOuterContext");
            outer.setAccessible(true);
            if (outer.get(base) == this) {
                outer.set(base, realApplication);
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(TAG, "outer context not replaced: " + e);
        }
        try {
            Field packageInfo = base.getClass().getDeclaredField("mPackageInfo");
            packageInfo.setAccessible(true);
            Object loadedApk = packageInfo.get(base);
            if (loadedApk != null) {
                replaceField(loadedApk, "mApplication");
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(TAG, "package application not replaced: " + e);
        }
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object thread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            if (thread != null) {
                replaceField(thread, "mInitialApplication");
                Field all = activityThreadClass.getDeclaredField("mAllApplications");
                all.setAccessible(true);
                @SuppressWarnings("unchecked")
                List<Application> apps = (List<Application>) all.get(thread);
                if (apps != null) {
                    int i = apps.indexOf(this);
                    if (i >= 0) {
                        apps.set(i, realApplication);
                    }
                }
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(TAG, "activity thread application not replaced: " + e);
        }
    }

    private void replaceField(Object owner, String name) throws ReflectiveOperationException {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        if (f.get(owner) == this) {
            f.set(owner, realApplication);
        }
    }
}
