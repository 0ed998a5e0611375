package com.evrirex.parentsmeeting.share.business.route;

import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;

import java.lang.reflect.Method;

/**
 * Loads the router tables (com.alibaba.android.arouter.routes.ARouter$$Root$$GROUP and the group tables they
 * name, the providers tables ARouter$$Providers$$GROUP, through which ARouter finds a service by its type, such as
 * the path replace service it asks for before every lookup, and the router library's own tables) into ARouter.
 * ARouter finds them by scanning the installed dex files, or through the register(name) lines the router's build
 * plugin writes into LogisticsCenter; where neither is there (a plain JVM class path) this does the plugin's part
 * after ARouter.init: it registers each table by name, then runs ARouter's after-init step again, which finds the
 * interceptor service only once its table is in. A root that is not in the build is logged by ARouter and left out.
 */
public class RouteTables {

    private static final String TAG = "RouteTables";
    private static final String ROOT_PREFIX = "com.alibaba.android.arouter.routes.ARouter$$Root$$";
    private static final String[] GROUPS = {
            "addressmanager", "advertmanager", "alonevideo", "attention", "bookcommon", "bookstudy",
            "classPreview", "common", "contentbase", "contentcenter", "continueremind", "course",
            "download", "eval", "personals", "personal", "MyTimesCard", "answer", "autotest", "chinese", "evrirex",
            "examquestion", "exercise", "freecourse", "goldShopIndex", "handwriting", "homeworkpapertest", "iwriter",
            "mall", "module", "pager_personals", "pcenter", "study", "studycenter", "xesmallCourseDetail", "xesmallOrderConfirm",
            "xesmallSyncFilter", "happyexplore", "mk", "user", "shelf", "exo", "yjm", "home", "homework", "reader",
            "legadoread", "fusionlogin", "login", "xescommon", "localcourse", "studycenterCourseDetail", "xesmall",
            "shoppingCart", "xesmallOrderPay", "englishbook"
    };

    /** The groups whose providers are asked for by type: the path replace service. */
    private static final String[] PROVIDER_GROUPS = {"evrirex"};

    /** The router library's own tables: its interceptor and auto-wired services. */
    private static final String[] ROUTER_API_TABLES = {
            ROOT_PREFIX + "arouterapi", "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi"
    };

    public static void register() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTER_API_TABLES) {
                register.invoke(null, table);
            }
            for (String group : GROUPS) {
                register.invoke(null, ROOT_PREFIX + group);
            }
            for (String group : PROVIDER_GROUPS) {
                register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$Providers$$" + group);
            }
            Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (Exception e) {
            Log.e(TAG, "router tables not registered", e);
        }
    }
}
