/*
 * Static helpers that turn a route string, plus an optional group, Bundle, intent flag and request
 * code, into an ARouter navigation. Most overloads feed one of two workers. startModule(Context,
 * String, String, Bundle) adds a slide transition when a context is given. The seven-argument
 * startModuleForResult adds flags, a request code and a callback. Both workers return at once on
 * an empty route, and while routing is not ready they repost themselves on the main handler every
 * 100 ms. Each worker, like startModuleWithInterrupt, records its context in the shared
 * mCurrentContext before navigating.
 */
package com.evrirex.common.route;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evrirex.lib.xesrouter.route.XrsARouter;
import com.evrirex.common.route.IInterceptor.InterruptCallback;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.parentsmeeting.base.R;

import java.lang.ref.SoftReference;

public class EvriRexRouter {

    /**
     * Holds the last context given to a navigating method. It is a SoftReference so it does not
     * keep an Activity alive, and get() may return null once it is collected or when null was
     * passed in.
     */
    public static SoftReference<Context> mCurrentContext;

    public static void setCurrentContext(Context context) {
        mCurrentContext = new SoftReference<Context>(context);
    }

    public static void startModule(String route) {
        startModule(route, null);
    }

    /**
     * Navigates without a context, so no transition is set and mCurrentContext is left as it was;
     * a null bundle only skips with().
     */
    public static void startModule(String route, Bundle bundle) {
        if (bundle == null) {
            ARouter.getInstance().build(route).navigation();
        } else {
            ARouter.getInstance().build(route).with(bundle).navigation();
        }
    }

    public static void startModule(Context context, String route) {
        startModule(context, route, null, null);
    }

    public static void startModule(Context context, String route, String group) {
        startModule(context, route, group, null);
    }

    public static void startModule(Context context, String route, Bundle bundle) {
        startModule(context, route, null, bundle);
    }

    /**
     * This resolves to the Activity, String, Bundle, int overload with a null bundle, so it
     * reaches startModuleForResult rather than the context worker.
     */
    public static void startModule(Activity activity, String route, int startIntentFlag) {
        startModule(activity, route, null, startIntentFlag);
    }

    /**
     * Picks one of eight build chains from which of group, bundle and context are null. Only the
     * branches with a context add the slide-in-left and push-right transition and navigate from
     * that context. Example: with a context, a null group and a bundle, it builds the route, adds
     * the transition, attaches the bundle and navigates from the context.
     */
    public static void startModule(final Context context, final String route, final String group, final Bundle bundle) {
        if (TextUtils.isEmpty(route)) {
            return;
        }
        // 路由尚未初始化时延迟重试
        if (!XrsARouter.hasInit) {
            // The retry captures the same arguments and has no attempt limit, so it keeps
            // reposting until XrsARouter.hasInit becomes true.
            AppMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startModule(context, route, group, bundle);
                }
            }, 100);
            return;
        }
        // The context is recorded only once routing is ready, so a pending retry does not update
        // mCurrentContext until it runs.
        setCurrentContext(context);
        if (group == null) {
            if (bundle == null) {
                if (context == null) {
                    ARouter.getInstance().build(route).navigation();
                } else {
                    ARouter
                            .getInstance()
                            .build(route)
                            .withTransition(R.anim.anim_slide_in_left,R.anim.anim_push_right)
                            .navigation(context);
                }
            } else {
                if (context == null) {
                    ARouter.getInstance().build(route).with(bundle).navigation();
                } else {
                    ARouter
                            .getInstance()
                            .build(route)
                            .withTransition(R.anim.anim_slide_in_left,R.anim.anim_push_right)
                            .with(bundle)
                            .navigation(context);
                }
            }
        } else {
            if (bundle == null) {
                if (context == null) {
                    ARouter.getInstance().build(route, group).navigation();
                } else {
                    ARouter
                            .getInstance()
                            .build(route, group)
                            .withTransition(R.anim.anim_slide_in_left,R.anim.anim_push_right)
                            .navigation(context);
                }
            } else {
                if (context == null) {
                    ARouter.getInstance().build(route, group).with(bundle).navigation();
                } else {
                    ARouter
                            .getInstance()
                            .build(route, group)
                            .withTransition(R.anim.anim_slide_in_left,R.anim.anim_push_right)
                            .with(bundle)
                            .navigation(context);
                }
            }
        }
    }

    /**
     * Passes requestCode -1; ARouter starts for a result only with a non-negative code, so this is
     * a plain launch with the given flags.
     */
    public static void startModule(final Activity activity, final String route, final Bundle bundle, int startIntentFlag) {
        startModuleForResult(activity, route, null, -1, startIntentFlag, bundle);
    }

    /**
     * Same plain launch as the overload above, but the caller's callback receives the found, lost,
     * arrival and interrupt events.
     */
    public static void startModuleWithNavigationCallback(Activity activity, String route, Bundle bundle, int startIntentFlag, InterruptCallback callback) {
        startModuleForResult(activity, route, null, -1, startIntentFlag, bundle, callback);
    }

    /**
     * 带拦截回调启动路由
     */
    public static void startModuleWithInterrupt(Context context, String route, Bundle bundle, InterruptCallback callback) {
        startModuleWithInterrupt(context, route, null, bundle, callback);
    }

    /**
     * Unlike the workers, this neither checks that routing is ready nor retries, and it adds no
     * transition; callback goes straight to ARouter.
     */
    public static void startModuleWithInterrupt(Context context, String route, String group, Bundle bundle, InterruptCallback callback) {
        if (TextUtils.isEmpty(route)) {
            return;
        }
        setCurrentContext(context);
        if (TextUtils.isEmpty(group)) {
            ARouter.getInstance().build(route).with(bundle).navigation(context, callback);
        } else {
            ARouter.getInstance().build(route, group).with(bundle).navigation(context, callback);
        }
    }

    public static void startModuleForResult(final Activity activity, final String route, int requestCode, final Bundle bundle) {
        startModuleForResult(activity, route, requestCode, -1, bundle);
    }

    /**
     * 带requestCode启动路由
     *
     * @param activity
     * @param route
     * @param requestCode
     * @param bundle
     */
    public static void startModuleForResult(final Activity activity, final String route, int requestCode, int startIntentFlag, final Bundle bundle) {
        startModuleForResult(activity, route, null, requestCode, startIntentFlag, bundle);
    }

    public static void startModuleForResult(final Activity activity, final String route, final String group, int requestCode, final Bundle bundle) {
        startModuleForResult(activity, route, group, requestCode, -1, bundle);
    }

    /**
     * 带requestCode启动路由
     *
     * @param activity
     * @param route
     * @param group
     * @param requestCode
     * @param startIntentFlag
     * @param bundle
     */
    public static void startModuleForResult(final Activity activity, final String route, final String group, int requestCode, int startIntentFlag, final Bundle bundle) {
        // Supplies a callback whose methods all do nothing, so these overloads always hand the
        // worker a non-null callback.
        startModuleForResult(activity, route, group, requestCode, startIntentFlag, bundle, new InterruptCallback() {
            @Override
            public void onFound(Postcard postcard) {

            }

            @Override
            public void onLost(Postcard postcard) {

            }

            @Override
            public void onArrival(Postcard postcard) {

            }

            @Override
            public void onInterrupt(Postcard postcard) {
            }
        });
    }

    /**
     * Builds a Postcard from route, plus gruop when that is not empty, and adds startIntentFlag
     * unless it is -1. It then attaches bundle and navigates from the activity with requestCode
     * and callback.
     */
    public static void startModuleForResult(final Activity context, final String route, final String gruop, final int requestCode, final int startIntentFlag, final Bundle bundle, final InterruptCallback callback) {
        if (TextUtils.isEmpty(route)) {
            return;
        }
        // 路由尚未初始化时延迟重试
        try {
            // Here the readiness test is ARouter.getInstance throwing InitException before
            // initialization, not XrsARouter.hasInit.
            ARouter.getInstance();
        } catch (InitException e) {
            AppMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startModuleForResult(context, route, gruop, requestCode, startIntentFlag, bundle, callback);
                }
            }, 100);
            return;
        }
        setCurrentContext(context);
        Postcard postcard = null;
        if (TextUtils.isEmpty(gruop)) {
            postcard = ARouter.getInstance().build(route);
        } else {
            postcard = ARouter.getInstance().build(route, gruop);
        }
        if (startIntentFlag != -1) {
            // withFlags sets the postcard's flags to this value rather than adding to existing
            // ones.
            postcard.withFlags(startIntentFlag);
        }
        postcard.with(bundle).navigation(context, requestCode, callback);
    }

    private static String chcekRouterName(String routerName) {
        if (!TextUtils.isEmpty(routerName) && !routerName.endsWith("/xesmodule")) {
            routerName = routerName + "/xesmodule";
        }
        return routerName;
    }

    /**
     * 获取fragment的远程调用
     *
     * @param route
     * @return
     */
    public static Fragment getFragment(String route) {
        // A fragment route yields an instance from navigation(); the cast throws
        // ClassCastException if the route resolves to anything other than an android.app.Fragment.
        return (Fragment) ARouter.getInstance().build(route).navigation();
    }

    /**
     * Same as getFragment for support-library fragments, so each route must be fetched with the
     * method that matches its fragment class.
     */
    public static android.support.v4.app.Fragment getSupportFragment(String route) {
        return (android.support.v4.app.Fragment) ARouter.getInstance().build(route).navigation();
    }
}
