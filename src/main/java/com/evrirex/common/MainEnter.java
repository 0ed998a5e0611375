/*
 * Opens the app's home screen, optionally on a given tab, by two routes. The router-based methods
 * start the module at path "/home/Home" with a Bundle of extras. The goto* methods instead call
 * the static openHomeActivity or openNewTaskHomeActivity method of the home activity class by
 * reflection. They pass a tab tag whose value is itself read by reflection from a static String
 * field of the V2 home class. No state is kept, and every method is a static one-shot call.
 */
package com.evrirex.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.xesrouter.route.ReflexCenter;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;

public class MainEnter {

    /**
     * Makes the same reflective call as gotoHomeCourseTab, with the class and field names written
     * inline rather than taken from the constants below.
     */
    public static void gotoHomeSelectCourseTab(Context context){
        ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.module.home.HomeActivity",
                "openHomeActivity",
                new Class[]{Context.class, String.class},
                new Object[]{context, ReflexCenter.getStaticStringField("com.evrirex.parentsmeeting.module.home.HomeV2Activity", "TAB_TAG_SEL_COURSE")});
    }

    /**
     * 打开首页
     */
    public static void openHome(Context context){
        EvriRexRouter.startModule(context,"/home/Home");
    }

    /**
     * 打开首页
     */
    public static void openHome(Context context, Bundle bundle){
        EvriRexRouter.startModule(context,"/home/Home", bundle);
    }

    /**
     * 首次注册打开首页
     */
    public static void openRegisterHome(Context context, int tab){
        Bundle extras = new Bundle();
        // The int argument is stored under the "isFirstRegister" key, so the receiving screen must
        // read the tab value through that key.
        extras.putInt("isFirstRegister", tab);
        EvriRexRouter.startModule(context,"/home/Home",extras);
    }

    /**
     *首次注册打开首页
     */
    public static void openRegisterHome(Context context, int tab, int pushJump){
        Bundle extras = new Bundle();
        extras.putInt("isFirstRegister", tab);
        // Also carries the push-jump value under the AppConfig.START_LOGIN_RELOGIN key, alongside
        // the same "isFirstRegister" extra as the two-argument overload.
        extras.putInt(AppConfig.START_LOGIN_RELOGIN,pushJump);
        EvriRexRouter.startModule(context,"/home/Home",extras);
    }

    /**
     * 打开首页的学习页面
     */
    public static void openHomeStudyTab(Context context) {
        // Passes the constant's literal text "TAB_TAG_STUDY" as the tab, whereas gotoHomeStudyTab
        // reads the HomeV2Activity field of that name at runtime.
        openHomeTab(context, TAB_TAG_STUDY);
    }

    /**
     * 打开首页的特定tab
     */
    public static void openHomeTab(Context context, String tab) {
        Bundle extras = new Bundle();
        // The tab travels under the "tabTip" key, which the home module has to read to select it.
        extras.putString("tabTip",tab);
        EvriRexRouter.startModule(context,"/home/Home",extras);
    }

    private static final String HX_HOME_ACTIVITY_CLASS = "com.evrirex.parentsmeeting.module.home.HomeActivity";
    /**
     * 首页
     */
    private static final String HX_HOME_ACTIVITY_V2_CLASS = "com.evrirex.parentsmeeting.module.home.HomeV2Activity";

    /**
     * These three constants hold field names, not tab values: each goto* method looks up the
     * static String field with this name on HomeV2Activity and passes on that field's value.
     */
    private static final String TAB_TAG_STUDY = "TAB_TAG_STUDY";
    private static final String TAB_TAG_SEL_COURSE = "TAB_TAG_SEL_COURSE";
    private static final String TAB_TAG_MINE = "TAB_TAG_MINE";

    /**
     * 打开首页 -- 学习
     */
    public static void gotoHomeStudyTab(Context context) {
        ReflexCenter.invokeMethodWithParams(HX_HOME_ACTIVITY_CLASS,
                "openHomeActivity",
                new Class[]{Context.class, String.class},
                new Object[]{context, ReflexCenter.getStaticStringField(HX_HOME_ACTIVITY_V2_CLASS, TAB_TAG_STUDY)});
    }

    /**
     * 打开首页 -- 课程
     */
    public static void gotoHomeCourseTab(Context context) {
        ReflexCenter.invokeMethodWithParams(HX_HOME_ACTIVITY_CLASS,
                "openHomeActivity",
                new Class[]{Context.class, String.class},
                new Object[]{context, ReflexCenter.getStaticStringField(HX_HOME_ACTIVITY_V2_CLASS, TAB_TAG_SEL_COURSE)});
    }

    /**
     * 打开首页 -- 个人
     */
    public static void gotoHomePersonals(Context context) {
        ReflexCenter.invokeMethodWithParams(HX_HOME_ACTIVITY_CLASS,
                "openHomeActivity",
                new Class[]{Context.class, String.class},
                new Object[]{context, ReflexCenter.getStaticStringField(HX_HOME_ACTIVITY_V2_CLASS, TAB_TAG_MINE)});
    }

    /**
     * 新的task方式打开 -- 课程
     */
    public static Intent gotoNewTaskHomeCourseTab(Context context) {
        // The reflective call's return value is cast to Intent and handed back, so the caller gets
        // whatever openNewTaskHomeActivity returns.
        return (Intent) ReflexCenter.invokeMethodWithParams(HX_HOME_ACTIVITY_CLASS,
                "openNewTaskHomeActivity",
                new Class[]{Context.class, String.class},
                new Object[]{context, ReflexCenter.getStaticStringField(HX_HOME_ACTIVITY_V2_CLASS, TAB_TAG_SEL_COURSE)});
    }

    /**
     * 新的task方式打开 -- 学习
     */
    public static Intent gotoNewTaskHomeStudyTab(Context context) {
        return (Intent) ReflexCenter.invokeMethodWithParams(HX_HOME_ACTIVITY_CLASS,
                "openNewTaskHomeActivity",
                new Class[]{Context.class, String.class},
                new Object[]{context, ReflexCenter.getStaticStringField(HX_HOME_ACTIVITY_V2_CLASS, TAB_TAG_STUDY)});
    }


}
