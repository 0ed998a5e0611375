/*
 * Holds app-wide UI state in static fields: the home activity, the current section view and the
 * current video-course tab. The home activity is kept through a weak reference, so the cache does
 * not keep a destroyed activity alive. Replacing a still-living, different home activity finishes
 * the old one and logs both classes before the new one is stored.
 */
package com.evrirex.common.data;

import android.app.Activity;
import android.view.View;

import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class AppCacheData {
    private static WeakReference<Activity> mHomeActivityRef;
    public static View mCurrentSection;
    public static String mCurrentVideoCourseTab;

    public static Activity getHomeActivity() {
        return null == mHomeActivityRef ? null : mHomeActivityRef.get();
    }

    public static void setHomeActivity(Activity newHomeActivity) {
        // The old home is finished only when it is still reachable, the new one is non-null, and
        // the two are different instances; registering the same activity again changes nothing but
        // the wrapper.
        if (null != mHomeActivityRef) {
            Activity oldActivity = mHomeActivityRef.get();
            if (null != oldActivity
                    && null != newHomeActivity
                    && newHomeActivity != oldActivity) {
                oldActivity.finish();
                Map<String, String> umsParams = new HashMap<>();
                umsParams.put("oldhome", "" + oldActivity.getClass());
                umsParams.put("newhome", "" + newHomeActivity.getClass());
                UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "log_home_creat_2", umsParams);
            }
        }
        // Always replaces the reference, so passing null clears it and getHomeActivity then
        // returns null.
        mHomeActivityRef = new WeakReference<>(newHomeActivity);
    }
}
