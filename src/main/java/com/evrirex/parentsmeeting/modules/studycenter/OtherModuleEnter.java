/*
 * Static entry points that open screens and build pages owned by other feature modules, without
 * compile-time references to those modules. Most methods call ReflexCenter with a fully qualified
 * class name string, a method name, a parameter type array and a matching argument array. Those
 * three must agree with the target method's signature and order, including primitive types such as
 * int.class, boolean.class and long.class. Web pages instead go through EvriRexRouter's
 * "/module/Browser" route with the url in a Bundle, and a null or empty url shows a toast instead.
 * Some methods return the reflective call's result as a plain Object.
 */
package com.evrirex.parentsmeeting.modules.studycenter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.JumpBll;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.xesrouter.route.ReflexCenter;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.lib.xesrouter.route.module.ModuleHandler;
import com.evrirex.lib.xesrouter.route.module.entity.Module;
import com.evrirex.lib.xesrouter.route.module.entity.ModuleData;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity.PlanDetailActivityV2;

public class OtherModuleEnter {

    public static final String ENTER_ROOM_FROM = "from";

    /**
     * The check is a substring match, so a url containing "primaryReport=10" also gets fromoutside
     * set to true. A url without that text gets no fromoutside entry at all.
     */
    public static void openStudyReportActivity(Context mContext, String url) {
        if (!TextUtils.isEmpty(url)) {
            Bundle intent = new Bundle();
            intent.putString("url", url);
            if(url.contains("primaryReport=1")) {
                intent.putBoolean("fromoutside", true);
            }
            EvriRexRouter.startModule(mContext, "/module/Browser", intent);
        } else {
            // Reached for both null and empty url. No page is opened.
            XesToastUtils.showToast("学习报告未生成");
        }
    }

    /**
     * Same flow as openStudyReportActivity, but the Bundle carries only the url and there is no
     * primaryReport check.
     */
    public static void openOnlineHomeworkActivity(Context mContext, String url) {
        if (!TextUtils.isEmpty(url)) {
            Bundle intent = new Bundle();
            intent.putString("url", url);
            EvriRexRouter.startModule(mContext, "/module/Browser", intent);
        } else {
            XesToastUtils.showToast("扩展练习未生成");
        }
    }

    public static void intentToLiveVideoActivity(final Activity activity, String vStuCourseID, String vCourseID,
                                                 String vSectionID,
                                                 int from) {
        // The type array selects the target overload. int.class must stay primitive here, because
        // the boxed Integer in the argument array is matched against it.
        ReflexCenter.invokeMethodWithParams(liveVideoEnter, "intentToLiveVideoActivity",
                new Class[]{Activity.class, String.class, String.class, String.class, int.class},
                new Object[]{activity, vStuCourseID, vCourseID, vSectionID, from});
    }

    public static void intentToLiveVideoActivity(final Activity activity, String vStuCourseID, String vCourseID,
                                                 String vSectionID,
                                                 int from,boolean isBig) {
        // The sixth type, boolean.class, makes this call resolve to the target's six-parameter
        // overload rather than the five-parameter one above.
        ReflexCenter.invokeMethodWithParams(liveVideoEnter, "intentToLiveVideoActivity",
                new Class[]{Activity.class, String.class, String.class, String.class, int.class,boolean.class},
                new Object[]{activity, vStuCourseID, vCourseID, vSectionID, from,isBig});
    }

    public static void intentToActivitiesLiveVideoAndPlanDetail(final Activity activity, String vStuCourseID, String vCourseID,
                                                 String vSectionID,
                                                 int from,boolean isBig,Action action) {
        // This intent targets the plan detail screen in this module. It is only used in the else
        // branch, where it is handed to the live module together with the "liveNotice" string.
        Intent intent = new Intent(activity,PlanDetailActivityV2.class);
        intent.putExtra("stuCouId", vStuCourseID);
        intent.putExtra("planId", vSectionID);
        intent.putExtra("code", "1");
        // When the action carries a non-empty target, that target is parsed as a Uri and routed
        // through JumpBll. In that case the intent built above and the course id, from and isBig
        // are not used.
        if(action!=null&&!TextUtils.isEmpty(action.getTarget())) {
            Uri uri = Uri.parse(action.getTarget());
            JumpBll.getInstance(activity).startMoudle(uri);
        }else{
            ReflexCenter.invokeMethodWithParams(liveVideoEnter, "intentToLiveVideoLoad_PlanDetail_LiveVideoActivity",
                    new Class[]{Activity.class, String.class, String.class, String.class, int.class,boolean.class,Intent.class,String.class},
                    new Object[]{activity, vStuCourseID, vCourseID, vSectionID,
                            from, isBig,intent,"liveNotice"});
        }
    }

    public static void intentToLiveVideoActivityTutorial(final Activity context, String vSectionID, String currentDutyId,
                                                         int from) {
        // The type order here is section id, then duty id, then the int from. The argument array
        // must follow the same order.
        ReflexCenter.invokeMethodWithParams(liveVideoEnter, "intentToLiveVideoActivityTutorial",
                new Class[]{Activity.class, String.class, String.class, int.class},
                new Object[]{context, vSectionID, currentDutyId, from});
    }

    /**
     * 启动直播方法,直播体验
     */
    public static Object intentTo(Activity activity, Bundle bundle, String where) {
       // The target's return value is passed back unchanged as Object, and callers cast it
       // themselves.
       return ReflexCenter.invokeMethodWithParams(liveVideoEnter, "intentTo",
                new Class[]{ Activity.class, Bundle.class,String.class},
                new Object[]{activity, bundle,where});
    }

    /**
     * 启动录播方法
     */
    public static Object intentToLivePlayBackVideo(Activity activity, Bundle bundle) {
        return ReflexCenter.invokeMethodWithParams(liveVideoEnter, "intentToLivePlayBackVideo",
                new Class[]{ Activity.class, Bundle.class},
                new Object[]{activity, bundle});
    }


    /**
     * 回放
     */
    public static Object intentToLiveBack(Activity activity, Bundle bundle, String from) {
        // The Java method name differs from the reflected name "intentToLiveBackExperience".
        // Search for the string when tracing the target.
        return ReflexCenter.invokeMethodWithParams(liveVideoEnter, "intentToLiveBackExperience",
                new Class[]{ Activity.class, Bundle.class, String.class},
                new Object[]{activity, bundle, from});
    }

    /**
     * 启动直播方法,直播体验
     */
    public static Object intentToLive(Activity activity, Bundle bundle, String from) {
        // This calls "intentToExperience" on the live module, not a method named intentToLive.
        return ReflexCenter.invokeMethodWithParams(liveVideoEnter, "intentToExperience",
                new Class[]{ Activity.class, Bundle.class, String.class},
                new Object[]{activity, bundle, from});
    }

    /**
     * 半身直播体验
     */
    public static Object intentToHalfBodyExperience(Activity activity, Bundle bundle, String from) {
        return ReflexCenter.invokeMethodWithParams(liveVideoEnter, "intentToHalfBodyExperience",
                new Class[]{ Activity.class, Bundle.class, String.class},
                new Object[]{activity, bundle, from});
    }


    public static Object intentToAILive(Activity activity, Bundle bundle, String from) {
        // This calls "intentToAIExperience", so the target name again does not match this method's
        // name.
        return ReflexCenter.invokeMethodWithParams(liveVideoEnter, "intentToAIExperience",
                new Class[]{ Activity.class, Bundle.class, String.class},
                new Object[]{activity, bundle, from});
    }

    /**
     * 站立式课件启动直播方法,直播体验
     */
    public static Object intentToStandExperience(Activity activity, Bundle bundle, String from) {
        return ReflexCenter.invokeMethodWithParams(liveVideoEnter,"intentToStandExperience",
                new Class[]{Activity.class, Bundle.class, String.class},
                new Object[]{activity, bundle, from});
    }

    /**
     * Class name of the live module's entry point, used by every live-video method above.
     * Declaring it after those methods is fine for a static final constant.
     */
    private final static String liveVideoEnter = "com.evrirex.parentsmeeting.modules.livevideo.LiveVideoEnter";

    public static void intentToDeviceDetection(Activity activity) {
        // This targets a different class from liveVideoEnter: an activity class in the live module
        // that exposes a static opener.
        ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.livevideo.activity.DeviceDetectionActivity", "openDeviceDetectionActivity",
                new Class[]{Activity.class},
                new Object[]{activity});
    }

    /**
     * 启动直播录播方法
     */
    public static void intentToDownLoadLivePlayBackActivityLive(Activity context, String vCourseName, String vCourseID,
                                                                int livePlayType, String vStuCourseID,
                                                                String vCourseTeacherData) {

        // This is the six-argument variant. The overload below adds long.class for expiredTime,
        // and that extra entry is what selects a different target method.
        ReflexCenter.invokeMethodWithParams(downLoadEnter, "intentToDownLoadLivePlayBackActivityLive",
                new Class[]{Activity.class, String.class, String.class, int.class, String.class, String.class},
                new Object[]{context, vCourseName, vCourseID, livePlayType, vStuCourseID, vCourseTeacherData});
    }

    /**
     * 启动直播录播方法
     */
    public static void intentToDownLoadLivePlayBackActivityLive(Activity context, String vCourseName, String vCourseID,
                                                                int livePlayType, String vStuCourseID, String vCourseTeacherData, long expiredTime) {

        ReflexCenter.invokeMethodWithParams(downLoadEnter, "intentToDownLoadLivePlayBackActivityLive",
                new Class[]{Activity.class, String.class, String.class, int.class, String.class, String.class, long.class},
                new Object[]{context, vCourseName, vCourseID, livePlayType, vStuCourseID, vCourseTeacherData, expiredTime});
    }

    /**
     * 启动直播录播方法
     */
    public static void intentToDownLoadNewRecordPlayBackActivity(Activity context, String vCourseName, String vCourseID,
                                                                 int livePlayType, String vStuCourseID, String vCourseTeacherData, long expiredTime) {

        // The reflected name ends in "Live" while this method's name does not. Keep the string
        // when renaming either side.
        ReflexCenter.invokeMethodWithParams(downLoadEnter, "intentToDownLoadNewRecordPlayBackActivityLive",
                new Class[]{Activity.class, String.class, String.class, int.class, String.class, String.class, long.class},
                new Object[]{context, vCourseName, vCourseID, livePlayType, vStuCourseID, vCourseTeacherData, expiredTime});
    }

    /**
     * 启动点播录播方法，下载课程页面从课程上点入录播
     */
    public static void intentToDownLoadLivePlayBackActivityRecord(Activity context, String vCourseName, String vCourseID,
                                                                  int livePlayType, String vStuCourseID,
                                                                  String vCourseTeacherData) {

        ReflexCenter.invokeMethodWithParams(downLoadEnter, "intentToDownLoadLivePlayBackActivityRecord",
                new Class[]{Activity.class, String.class, String.class, int.class, String.class, String.class},
                new Object[]{context, vCourseName, vCourseID, livePlayType, vStuCourseID, vCourseTeacherData});
    }

    /**
     * 启动点播录播方法，下载课程页面从课程上点入录播
     */
    public static void openDownLoadCourseActivityRecord(Activity context, String vCourseName, String vCourseID,
                                                        int livePlayType, String vStuCourseID,
                                                        String vCourseTeacherData) {
        ReflexCenter.invokeMethodWithParams(downLoadEnter, "openDownLoadCourseActivityRecord",
                new Class[]{Activity.class, String.class, String.class, int.class, String.class, String.class},
                new Object[]{context, vCourseName, vCourseID, livePlayType, vStuCourseID, vCourseTeacherData});
    }

    /**
     * Class name of the download module's entry point, shared by the download methods above and
     * also spelled out literally in createLocalCourseFragment.
     */
    private final static String downLoadEnter = "com.evrirex.parentsmeeting.modules.downLoad.DownLoadEnter";

    public static void openRecordVideoActivity(Context context, Bundle bundle) {
        // If the app's module list has no "instantvideo" entry, a Module is filled in locally with
        // fixed fields, so the launch still goes ahead.
        Module module = AppBll.getInstance().getModuleByModuleName("instantvideo");
        if (module == null) {
            module = new Module();
            module.moduleName = "instantvideo";
            module.version = "1.0.1";
            module.mac = "98887129f80305ad07ec46519546711b";
            module.moduleId = "100005";
            module.title = "小小演说家";
            module.moduleType = 0;
        }
        // The cast requires context to be an Activity at runtime; any other Context throws
        // ClassCastException here.
        ModuleHandler.start((Activity) context, new ModuleData(module, bundle));
    }

    public static void openAiCompositionUndoneActivity(Context context, Bundle bundle) {

        // The "undone" case opens the writing module's camera entry, and the "done" case below
        // opens its viewer. Both pass the Bundle through unchanged.
        ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.iwriter.IwriterHomeEnter", "openCamera",
                new Class[]{Context.class, Bundle.class},
                new Object[]{context, bundle});
    }

    public static void openAiCompositionDoneActivity(Context context, Bundle bundle) {
        ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.iwriter.IwriterHomeEnter", "openViewer",
                new Class[]{Context.class, Bundle.class},
                new Object[]{context, bundle});
    }

    public static Fragment createLocalCourseFragment() {
        // No-argument reflective call. Its result is cast to the platform android.app.Fragment, so
        // the target must return that type or null.
        return (Fragment) ReflexCenter.invokeMethod("com.evrirex.parentsmeeting.modules.downLoad.DownLoadEnter", "createFragment");
    }

    public static void openCardActivity(Context mContext, String url, boolean isH5Land) {
        if (!TextUtils.isEmpty(url)) {
            Bundle intent = new Bundle();
            intent.putString("url", url);
            if (url.contains("primaryReport=1")) {
                intent.putBoolean("fromoutside", true);
            }
            // Unlike the other browser openers, this one always adds isH5Land, including when it
            // is false.
            intent.putBoolean("isH5Land", isH5Land);
            EvriRexRouter.startModule(mContext, "/module/Browser", intent);
        } else {
            XesToastUtils.showToast("卡牌激励打不开");
        }
    }

    public static void openCamera(Context context, int requestCode) {
        // The signature is looked up with Activity.class, so the Context passed in has to be an
        // Activity to be a valid argument. The same holds for openVideo and startVideoPreview.
        ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.happyexploring.capture.CaptureEnter", "start",
                new Class[]{Activity.class, int.class},
                new Object[]{context, requestCode});
    }

    public static void openVideo(Context context, int requestCode) {
        // requestCode is passed as a primitive int, so the target can start its screen for a
        // result on the given activity.
        ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.newinstantvideo.OratorEnter", "openVideo",
                new Class[]{Activity.class, int.class},
                new Object[]{context, requestCode});
    }

    public static void startVideoPreview(Context context, String videoPath) {
        // The video path string is forwarded unchanged as the second argument.
        ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.newinstantvideo.OratorEnter", "startVideoPreview",
                new Class[]{Activity.class, String.class},
                new Object[]{context, videoPath});
    }

    /**
     * Opens the personal module's customer service page.
     */
    public static void openCustomServiceBackActivity(Context context) {
        // Unlike the camera and video openers, this target is looked up with a Context parameter,
        // so any Context fits.
        ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.personals.PersonalsEnter", "openCustomServiceBackActivity",
                new Class[]{Context.class},
                new Object[]{context});
    }
}
