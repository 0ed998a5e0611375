/*
 * Turns web-supplied data into native screen launches through ARouter. It covers two video
 * players, a main-end player and two course classrooms. Public entry methods first bail out when
 * the activity is null or finishing, or the data is missing, then build a route with extras. Video
 * routes navigate with the activity and request code 10003, so the launching activity can receive
 * a result under that code. Course routes call navigation() with no activity or request code. The
 * enum's single constant acts as the shared instance.
 */
package com.garrora.publish.common.web.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.common.R;
import com.garrora.publish.common.bean.WebCallbackBean;
import com.garrora.publish.common.web.bean.WebJumpCourseBean;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.framework.utils.ToastUtils;

/**
 * 跳转视频
 * 跳转课程
 */
public enum VideoPlayEnterUtil {
    /**
     * The only constant, used as VideoPlayEnterUtil.getInstance.enterVideoActivity(...), giving
     * one instance per process.
     */
    getInstance;

    /**
     * A constant with no body has the enum class itself as its class, so the tag is
     * "VideoPlayEnterUtil".
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * 主端播放
     */
    public static final int VIP_VIDEO = 1;

    /**
     * 旧版主端播放
     */
    public static final int VIP_VIDEO_OLD = 2;

    /**
     * 进入播放页面
     * @param webCallbackBean
     * @param activity
     * @param isFromWeb
     */
    public void enterVideoActivity(WebCallbackBean webCallbackBean, Activity activity, boolean isFromWeb) {
        BookLogger.e(TAG,"enterVideoActivity");
        // Returns without a message when there is no live activity, since the later toast and
        // navigation both need one.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // TextUtils.isEmpty treats a null and an empty fid the same, so either shows the "no
        // video" toast and stops before routing.
        if (null == webCallbackBean || TextUtils.isEmpty(webCallbackBean.getFirstPlayFid())) {
            BookLogger.e(TAG,"未找到视频播放地址");
            ToastUtils.show(activity.getResources().getString(R.string.common_scan_video_null));
            return;
        }

        intentToVideoActivity(webCallbackBean, activity, isFromWeb);
    }

    /**
     * 进入播放页面，screen_type 为 2 时进入竖屏播放
     * @param webCallbackBean
     * @param activity
     * @param isFromWeb
     */
    private void intentToVideoActivity(WebCallbackBean webCallbackBean, Activity activity, boolean isFromWeb) {
        BookLogger.e(TAG,"intentToVideoActivity");
        BookLogger.e(TAG,"intentToVideoActivity--isFromWeb== "+isFromWeb);
        // A screen_type of 2 picks the vertical player. Any other value, including 0, picks the
        // standard player. Both get the same extras: the single-one flag is true only for
        // selections_mode 2 (for example, 1 gives false), and request code 10003.
        if (webCallbackBean.screen_type == 2){
            ARouter.getInstance().build("/course/BookVideoPlayVerticalActivity")
                    .withBoolean("video_play_origin_is_webview",isFromWeb)
                    .withSerializable("video_play_data_key",webCallbackBean)
                    .withBoolean("video_play_single_one_key", (webCallbackBean.selections_mode == 2))
                    .navigation(activity, 10003);
        }else {
            ARouter.getInstance().build("/course/BookVideoPlayActivity")
                    .withBoolean("video_play_origin_is_webview",isFromWeb)
                    .withSerializable("video_play_data_key",webCallbackBean)
                    .withBoolean("video_play_single_one_key", (webCallbackBean.selections_mode == 2))
                    .navigation(activity, 10003);
        }
    }


    /**
     * 主端播放视频
     * @param webCallbackBean
     * @param activity
     */
    public void enterVipVideoActivity(WebCallbackBean webCallbackBean, Activity activity, boolean isFromWeb) {
        // The same guards as enterVideoActivity, but it routes to the main-end player.
        BookLogger.e(TAG,"enterVideoActivity");
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (null == webCallbackBean || TextUtils.isEmpty(webCallbackBean.getFirstPlayFid())) {
            BookLogger.e(TAG,"未找到视频播放地址");
            ToastUtils.show(activity.getResources().getString(R.string.common_scan_video_null));
            return;
        }

        intentToVipVideoActivity(webCallbackBean, activity, isFromWeb);
    }

    /**
     * 进入课程页面
     * @param courseBean
     * @param activity
     * @param isFromWeb
     */
    public void enterCourseActivity(WebJumpCourseBean courseBean, Activity activity,boolean isFromWeb) {
        BookLogger.e(TAG,"enterCourseActivity");
        // A null or empty course bean returns silently, unlike the video paths, which show a
        // toast.
        if (activity == null || activity.isFinishing()|| !ObjectUtils.isNotEmpty(courseBean)) {
            return;
        }
        BookLogger.e(TAG,"enterCourseActivity-Info"+ GsonUtil.getInstance().objToJson(courseBean));
        // Copies the six ids from the bean, then fixes the classroom mode: tabs hidden, no leap,
        // vertical cocos view, source "scan". With no request code, no result comes back.
        ARouter.getInstance().build("/mk/ClassroomActivity").withString("key_level_id", courseBean.getBookGradeUnionid())
                .withString("key_lecture_id", courseBean.getBookLectureUnionid())
                .withString("key_unit_id", courseBean.getBookUnitUnionid())
                .withString("key_chapter_id", courseBean.getBookChapterUnionid())
                .withString("key_task_id", courseBean.getTaskId())
                .withString("key_resource_id",courseBean.getSourceUnionid())
                .withBoolean("key_is_show_tab", false)
                .withBoolean("key_is_leap_picture", false)
                .withString("cocos_view_mode", "vertical")
                .withBoolean("key_is_leap", false)
                .withString("key_from","scan")
                .navigation();
    }


    /**
     * 进入视频播放页面（主端播放）
     * @param webCallbackBean
     * @param activity
     */
    private void intentToVipVideoActivity(WebCallbackBean webCallbackBean, Activity activity, boolean isFromWeb) {
        BookLogger.e(TAG,"intentToVideoActivity");
        BookLogger.e(TAG,"intentToVideoActivity--isFromWeb== "+isFromWeb);
        // Passes only the origin flag and the bean. Unlike intentToVideoActivity, it does not
        // branch on screen_type and sends no selections flag.
        ARouter.getInstance().build("/xpp/MidplateVideoPlayActivity")
                .withBoolean("video_play_origin_is_webview",isFromWeb)
                .withSerializable("video_play_data_key",webCallbackBean)
                .navigation(activity, 10003);

    }

    /**
     * 进入课程
     * @param courseBean
     * @param activity
     */
    public void enterDisneyCourseActivity(WebJumpCourseBean courseBean, Activity activity) {
        BookLogger.e(TAG,"enterDisneyCourseActivity");
        // The same silent guard as enterCourseActivity.
        if (activity == null || activity.isFinishing()|| !ObjectUtils.isNotEmpty(courseBean)) {
            return;
        }
        BookLogger.e(TAG,"enterDisneyCourseActivity-Info"+ GsonUtil.getInstance().objToJson(courseBean));
        // Sends the courseware JSON and type strings rather than ids, shows tabs, marks the Disney
        // flag and tags the source as "h5".
        ARouter.getInstance().build("/mk/DisneyClassRoomActivity")
                .withString("courseware_json",courseBean.getCocosJson())
                .withString("courseware_type",courseBean.getCoursewareType())
                .withString("evaluation_type",courseBean.getEvaluationType())
                .withBoolean("key_is_show_tab", true)
                .withBoolean("key_is_disney",true)
                .withString("key_from","h5")
                .navigation();
    }
}
