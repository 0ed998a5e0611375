// Stand-in for the DoKit debug panel SDK's entry point: keeps the installed kits and the web door
// callback, tracks the resumed activity for floating views, and runs each kit's onAppInit.
package com.didichuxing.doraemonkit;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.didichuxing.doraemonkit.kit.webdoor.WebDoorManager;
import com.didichuxing.doraemonkit.ui.base.DokitViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DoraemonKit {
    private static final List<AbstractKit> kits = new ArrayList<>();

    public static void install(Application app, List<AbstractKit> customKits) {
        if (customKits != null) {
            kits.addAll(customKits);
        }
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) {
                DokitViewManager.getInstance().setCurrentActivity(activity);
            }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) {
                DokitViewManager.getInstance().onActivityDestroyed(activity);
            }
        });
        if (customKits != null) {
            for (AbstractKit kit : customKits) {
                kit.onAppInit(app);
            }
        }
    }

    public static void setWebDoorCallback(WebDoorManager.WebDoorCallback callback) {
        WebDoorManager.getInstance().setWebDoorCallback(callback);
    }

    /** The kits handed to install, in order. */
    public static List<AbstractKit> getKits() {
        return Collections.unmodifiableList(kits);
    }
}
