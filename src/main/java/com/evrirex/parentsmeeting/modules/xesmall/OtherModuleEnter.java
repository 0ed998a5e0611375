/*
 * Gives this module entry points into other modules. Most methods call static methods of a
 * live-video entry class by class and method name through ReflexCenter. Each passes a
 * parameter-type array and an argument array, which must match the target's declared signature in
 * order and count. getSelectMessageFragment builds a comment-selection fragment directly, and
 * startBrowser routes to the browser module by path. Reflective results are passed back as Object,
 * except in intentToExper.
 */
package com.evrirex.parentsmeeting.modules.xesmall;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.evrirex.contentcommon.comment.dialog.SelectMessageFragment;
import com.evrirex.lib.xesrouter.route.ReflexCenter;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;

public class OtherModuleEnter {

    public static Fragment getSelectMessageFragment(String url, String packageName) {
        // A new fragment instance is built on each call, with the url and package name given to
        // its factory.
        SelectMessageFragment selectMessageFragment = SelectMessageFragment.newInstance(url, packageName);
        return selectMessageFragment;
    }

    public static Object intentToLive(Activity context, Bundle bundle, String datastr) {
        // Class and method are named only by strings, so a renamed target or a changed signature
        // shows up only when this runs. The types Activity, Bundle and String must match
        // intentTo's parameters exactly.
        return ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.livevideo.LiveVideoEnter", "intentTo",
                new Class[]{Activity.class, Bundle.class, String.class}, new Object[]{context, bundle, datastr});
    }

    public static Object intentToExperience(Activity context, Bundle bundle, String datastr) {
        return ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.livevideo.LiveVideoEnter", "intentToExperience",
                new Class[]{Activity.class, Bundle.class, String.class}, new Object[]{context, bundle, datastr});
    }

    public static Object intentToAILive(Activity context, Bundle bundle, String datastr) {
        return ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.livevideo.LiveVideoEnter", "intentToAIExperience",
                new Class[]{Activity.class, Bundle.class, String.class}, new Object[]{context, bundle, datastr});
    }

    public static void intentToExper(Context context, String mLiveType, String stuCouId, String courseId) {
        // Unlike its siblings, this takes any Context plus three strings, and drops whatever the
        // call returns.
        ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.livevideo.LiveVideoEnter", "intentToExper",
                new Class[]{Context.class, String.class, String.class, String.class},
                new Object[]{context, mLiveType, stuCouId, courseId});
    }

    public static Object intentToStandExperience(Activity context, Bundle bundle, String datastr) {
        return ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.livevideo.LiveVideoEnter", "intentToStandExperience",
                new Class[]{Activity.class, Bundle.class, String.class}, new Object[]{context, bundle, datastr});
    }

    public static Object intentToHalfBodyExperience(Activity context, Bundle bundle, String datastr) {
        return ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.livevideo.LiveVideoEnter", "intentToHalfBodyExperience",
                new Class[]{Activity.class, Bundle.class, String.class}, new Object[]{context, bundle, datastr});
    }

    public static Object intentToLiveBack(Activity context, Bundle bundle, String datastr) {
        // The method called here is intentToLiveBackExperience, not a method named
        // intentToLiveBack.
        return ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.livevideo.LiveVideoEnter", "intentToLiveBackExperience",
                new Class[]{Activity.class, Bundle.class, String.class}, new Object[]{context, bundle, datastr});
    }

    /**
     * 在浏览器模块中打开链接（带 token）
     *
     * @param activity
     */
    public static void startBrowser(Activity activity, String courseDetailUrl) {
        // The bundle carries the url under "url" and a true "token" flag, and the path
        // "/module/Browser" picks the target module.
        Bundle bundle = new Bundle();
        bundle.putString("url", courseDetailUrl);
        bundle.putBoolean("token", true);
        EvriRexRouter.startModule(activity, "/module/Browser", bundle);
    }
}
