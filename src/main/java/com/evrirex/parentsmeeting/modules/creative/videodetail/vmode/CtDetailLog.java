/*
 * Keeps the context of one video detail page in a view model scoped to the activity: the request
 * parameters, the head data, the playing id and the player settings. Each tracking call becomes an
 * event sent through PlayerLog, CtDetailStrLog, CtPlayerLog or XrsBury with those values filled
 * in. Callers obtain the instance with getInstance, then call setJsonParam and
 * setCtLiteracyDetailHeadReturnData as page data arrives. setBean and setPlayId follow as playback
 * moves between chapters, and the remaining setters as the player changes. Events in the custom
 * region drop out with a crash report while setJsonParam has not run, and the broadcast region
 * sends only for the video type isAlbum or isBroadcast selects.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.vmode;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.play.log.PlayerLog;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyChapterDetailEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyChapterInfoEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyCourseInfoEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyDetailHeadReturnData;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyJsonParam;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class CtDetailLog extends AndroidViewModel {
    /**
     * Also the tag of every XrsCrashReport breadcrumb here, so those entries and the logger output
     * share one name.
     */
    private String TAG = "CtDetailLog";
    private Logger logger = LoggerFactory.getLogger(TAG);
    /**
     * 正在播放的视频id
     */
    private String playId = "";
    /**
     * 视频类型
     */
    private String videotype = "";
    /**
     * anthology_type 视频所属类型
     */
    private String anthology_type = "";
    /**
     * 播放来源，默认1
     */
    private String playsource = "1";
    /**
     * 视频时长
     */
    private String duration_type = "";
    /**
     * 响应耗时 初始为0
     */
    private String responsetime = "0";
    /**
     * 倍速 默认2
     */
    private String speed_type = "2";

    /**
     * Null until setJsonParam runs; while null, the item, course and type getters fall back to "",
     * "-1" or false, and the guarded event methods refuse to send.
     */
    private CtLiteracyJsonParam jsonParam;
    /**
     * Seeded from the request by setJsonParam and replaced by the chapter id whenever setBean gets
     * a non-null bean, so it follows the chapter last selected.
     */
    private String planId;
    /**
     * The stored screen value set by setVideo_screen; it is separate from getScreenDirection,
     * which reads the live orientation, and show_07_01_008 sends both.
     */
    private String video_screen = "2";

    /**
     * ViewModelProviders returns the same instance for the same activity across configuration
     * changes, so each call resets the weak reference to the current activity. Call this before
     * any event that reads the screen direction, because getScreenDirection needs the reference
     * set.
     */
    public static CtDetailLog getInstance(FragmentActivity activity) {
        CtDetailLog ctDetailLog = ViewModelProviders.of(activity).get(CtDetailLog.class);
        ctDetailLog.setFragmentActivity(activity);
        return ctDetailLog;
    }

    /**
     * Weak so the view model, which outlives an activity recreated after a configuration change,
     * does not keep a destroyed activity alive.
     */
    private WeakReference<FragmentActivity> fragmentActivity;

    public void setFragmentActivity(FragmentActivity activity) {
        this.fragmentActivity = new WeakReference<>(activity);
    }

    private CtLiteracyDetailHeadReturnData ctLiteracyDetailHeadReturnData;

    public CtDetailLog(Application application) {
        super(application);
        logger.setLogMethod(false);
    }

    /**
     * 请求
     *
     * @param jsonParam
     */
    public void setJsonParam(CtLiteracyJsonParam jsonParam) {
        // jsonParam must be non-null; it is dereferenced right away for the plan id and the item
        // id.
        this.jsonParam = jsonParam;
        planId = jsonParam.getPlanId();
        // The breadcrumb records this instance, so guard reports from later event calls can be
        // matched to the same view model.
        XrsCrashReport.d(TAG, "setJsonParam,this=" + this + "," + jsonParam.getItem_id());
    }

    /**
     * 页面初始化后的数据
     *
     * @param ctLiteracyDetailHeadReturnData
     */
    public void setCtLiteracyDetailHeadReturnData(CtLiteracyDetailHeadReturnData ctLiteracyDetailHeadReturnData) {
        // The argument must be non-null. Only a missing or non-formal course sets videotype here;
        // for a formal course the earlier value stays until setBean assigns one.
        this.ctLiteracyDetailHeadReturnData = ctLiteracyDetailHeadReturnData;
        CtLiteracyCourseInfoEntity course = ctLiteracyDetailHeadReturnData.getCourseInfo();
        //不是正式课时为 2
        if (course == null || !course.isCourse()) {
            videotype = "2";
        }
        CtLiteracyChapterInfoEntity chapterInfo = ctLiteracyDetailHeadReturnData.getChapterInfo();
        if (chapterInfo != null) {
            // A page without chapter info gets "1" instead of the initial empty value.
            anthology_type = chapterInfo.getAnthology_type();
        } else {
            anthology_type = "1";
        }
    }

    /**
     * A null bean changes nothing. A chapter bean gets videotype "1" when free, "3" when the
     * course is formal and bought, and otherwise keeps its previous value; a bean that is not a
     * chapter gets "2". For a chapter that is not free, the head data is read without a null
     * check, so setCtLiteracyDetailHeadReturnData must have run first.
     */
    public void setBean(CtLiteracyChapterDetailEntity bean) {
        if (bean != null) {
            planId = bean.getId();
            if (bean.isChap()) {
                if (bean.getFreeSectionsType() == CtLiteracyChapterDetailEntity.FREE_TYPE_PLAY) {
                    //免费
                    videotype = "1";
                } else {
                    //非免费
                    CtLiteracyCourseInfoEntity course = ctLiteracyDetailHeadReturnData.getCourseInfo();
                    // Example: a non-free chapter of a formal course with getIsBuy() 0 fails this
                    // test, so videotype stays at whatever an earlier call left, initially "".
                    if (course != null && course.isCourse() && course.getIsBuy() == 1) {//是正式课且购买了
                        videotype = "3";
                    }
                }

            } else {
                videotype = "2";
            }
        }
    }

    /**
     * 获取话题id
     */
    public String getTopicId() {
        // Only the first topic counts; a missing head data, a null or empty topic list, or an
        // empty first topic id all yield "".
        if (ctLiteracyDetailHeadReturnData != null
                && ctLiteracyDetailHeadReturnData.getCtDetailTopics() != null
                && ctLiteracyDetailHeadReturnData.getCtDetailTopics().size() > 0
                && !TextUtils.isEmpty(ctLiteracyDetailHeadReturnData.getCtDetailTopics().get(0).topicId)) {
            return ctLiteracyDetailHeadReturnData.getCtDetailTopics().get(0).topicId;
        } else {
            return "";
        }
    }

    /**
     * 获取CourseId
     */
    public String getCourseId() {
        // "-1" marks a missing request; once jsonParam is set, its course id is returned
        // unchanged.
        if (jsonParam == null) {
            logger.d("getCourseId:courseId=" + "-1");
            return "-1";
        }
        String courseId = jsonParam.getCourseId();
        logger.d("getCourseId:courseId=" + courseId);
        return courseId;
    }

    public String getPlanId() {
        return planId;
    }

    public String getPlayId() {
        return playId;
    }

    public String getBroadCastId() {
        // For album pages the broadcast id is sent empty; for any other type it is the playing id,
        // e.g. getVideoType() 1 with playId "x" gives "x".
        return !isAlbum() ? playId : "";
    }

    public boolean isAlbum() {
        // With no request both isAlbum and isBroadcast are false, and a video type other than 1 or
        // 2 makes both false as well, which suppresses every gated event in the broadcast region.
        if (jsonParam == null) {
            return false;
        }
        return jsonParam.getVideoType() == 2;
    }

    public boolean isBroadcast() {
        if (jsonParam == null) {
            return false;
        }
        return jsonParam.getVideoType() == 1;
    }

    /**
     * 获取itemId
     */
    public String getItemId() {
        if (jsonParam == null) {
            return "";
        }
        return jsonParam.getItem_id();
    }

    /**
     * 设置正在播放的itemId
     */
    public void setPlayId(String playId) {
        this.playId = playId;
    }

    /**
     * 获取videotype
     */
    public String getVideotype() {
        return videotype;
    }

    public String getAnthology_type() {
        return anthology_type;
    }

    /**
     * 设置播放来源
     */
    public void setPlaysource(String playsource) {
        this.playsource = playsource;
    }

    /**
     * 获取播放来源
     */
    public String getPlaysource() {
        return playsource;
    }

    /**
     * 设置视频时长
     */
    public void setDuration_type(String duration_type) {
        this.duration_type = duration_type;
    }

    public void setResponsetime(String responsetime) {
        this.responsetime = responsetime;
    }

    public void setSpeed_type(String speed_type) {
        this.speed_type = speed_type;
    }

    /**
     * 设置视频屏幕：横屏，竖屏
     */
    public void setVideo_screen(String video_screen) {
        this.video_screen = video_screen;
    }

    public String getVideo_screen() {
        return video_screen;
    }

    /**
     * 获取前一页的UId
     */
    public String getPrePageUid() {
        // Returns null, not "", when no request is set, unlike the other request getters.
        return jsonParam != null ? jsonParam.getPrePagerUid() : null;
    }

    //region 播放的日志
    /**
     * 07_01_008 点击预览视频
     *
     * @param frame_type 视频当前帧数
     */
    public void show_07_01_008(String frame_type) {
        // speed_type, responsetime and video_screen are read from the fields directly and go out
        // with their defaults "2", "0" and "2" unless their setters ran; the screen direction is
        // taken live from the activity.
        PlayerLog.show_07_01_008(getCourseId(), getPlayId(), frame_type, getVideotype(), getAnthology_type(), getPlaysource(), speed_type, responsetime,
                video_screen, getScreenDirection(), duration_type, getItemId(), "1");
    }

    /**
     * 07_05_003 手机流量暂停播放（点击“继续播放”之后）
     *
     * @param recommend_item_id
     */
    public void show_07_05_003(String recommend_item_id) {
        // No request guard here: without jsonParam the event still goes out with an empty item id
        // and course id "-1".
        PlayerLog.show_07_05_003(getItemId(), getCourseId(), getBroadCastId(), "1", recommend_item_id);
    }
    //endregion

    //region 创新素养自定义数据付

    /**
     * 12_03_009 点击广播搜课
     *
     * @param creator_id                  创作者ID 【前面请求创作者详情的接口返回】contact_id
     * @param creator_position            创作者的位置排序，从左到右 顺序排列从1 开始
     * @param cooperative_video_creator_id 合创视频创作者id
     * @param is_cooperative_video       是否是合创视频,1:是;2:否
     */
    public void click_12_03_009(String creator_id, String creator_position, String cooperative_video_creator_id, String is_cooperative_video) {
        // The forwarded call puts creator_position before creator_id, the reverse of this method's
        // parameter order.
        CtDetailStrLog.click_12_03_009(getItemId(), "1", creator_position, creator_id, cooperative_video_creator_id, is_cooperative_video);
    }

    /**
     * 12_03_001 点击创作者Icon
     *
     * @param creator_id       创作者ID 【前面请求创作者详情的接口返回】contact_id
     * @param creator_position 创作者的位置排序，从左到右 顺序排列从1 开始
     */
    public void click_12_03_001(String creator_id, String creator_position, String creatorId) {
        CtDetailStrLog.click_12_03_001(getItemId(), "1", creator_position, creator_id);
    }

    /**
     * 12_03_003 创作者视频tab曝光
     */
    public void show_12_03_003(String list_type) {
        // This guard, repeated in the event methods below, first logs a breadcrumb with this
        // instance and the main argument. It then posts a fresh Exception so the missing
        // setJsonParam call shows up in crash reporting with a stack trace, and sends nothing.
        if (jsonParam == null) {
            XrsCrashReport.d(TAG, "show_12_03_003,this=" + this + "," + list_type);
            XrsCrashReport.postCatchedException(new Exception());
            return;
        }
        CtDetailStrLog.show_12_03_003(getItemId(), "1", getCourseId(), getPlayId(), list_type);
    }

    /**
     * 12_03_011 点击创新素养-广播课列表底部推荐导流
     */
    public void show_12_03_011(String recommend_item_id, String traceId, String recommend_content_type) {
        if (jsonParam == null) {
            XrsCrashReport.d(TAG, "show_12_03_011,this=" + this + "," + recommend_item_id + "," + anthology_type);
            XrsCrashReport.postCatchedException(new Exception());
            return;
        }
        // anthology_type comes from the field set by setCtLiteracyDetailHeadReturnData, not from
        // the caller.
        CtDetailStrLog.show_12_03_011(getItemId(), "1", recommend_item_id, anthology_type, traceId, recommend_content_type);
    }

    /**
     * 07_01_016 正在播放区域，创作者信息曝光
     */
    public void show_07_01_016(String creator_position) {
        if (jsonParam == null) {
            XrsCrashReport.d(TAG, "show_07_01_016,this=" + this + "," + creator_position);
            XrsCrashReport.postCatchedException(new Exception());
            return;
        }
        CtDetailStrLog.show_07_01_016(getItemId(), getCourseId(), getBroadCastId(), creator_position, "1");
    }

    /**
     * 12_03_012 曝光
     */
    public void show_12_03_012(String course_id) {
        if (jsonParam == null) {
            XrsCrashReport.d(TAG, "show_12_03_012,this=" + this + "," + course_id);
            XrsCrashReport.postCatchedException(new Exception());
            return;
        }
        CtDetailStrLog.show_12_03_012(getItemId(), "1", course_id);
    }

    /**
     * 12_03_010 点击 点赞/收藏
     */
    public void click_12_03_010(String pick_collection, String pick_page) {
        if (jsonParam == null) {
            XrsCrashReport.d(TAG, "click_12_03_010,this=" + this + "," + pick_collection);
            XrsCrashReport.postCatchedException(new Exception());
            return;
        }
        CtDetailStrLog.click_12_03_010(getItemId(), "1", getCourseId(), getBroadCastId(),
                pick_collection, pick_page);
    }

    /**
     * 12_03_011 点击创新素养-广播课列表底部推荐导流
     */
    public void click_12_03_011(String pick_collection, String traceId, String recommend_content_type) {
        if (jsonParam == null) {
            XrsCrashReport.d(TAG, "click_12_03_011,this=" + this + "," + pick_collection);
            XrsCrashReport.postCatchedException(new Exception());
            return;
        }
        // Same sources as show_12_03_011: the item id, the caller's arguments and the stored
        // anthology_type.
        CtDetailStrLog.click_12_03_011(getItemId(), "1", pick_collection, anthology_type, traceId, recommend_content_type);
    }

    /**
     * 12_03_012 点击 相似课程推荐
     */
    public void click_12_03_012(String course_id) {
        if (jsonParam == null) {
            XrsCrashReport.d(TAG, "click_12_03_012,this=" + this + "," + course_id);
            XrsCrashReport.postCatchedException(new Exception());
            return;
        }
        CtDetailStrLog.click_12_03_012(getItemId(), "1", course_id);
    }

    /**
     * 12_03_013 点击内容评价
     */
    public void click_12_03_013(String like) {
        if (jsonParam == null) {
            XrsCrashReport.d(TAG, "click_12_03_013,this=" + this + "," + like);
            XrsCrashReport.postCatchedException(new Exception());
            return;
        }
        CtDetailStrLog.click_12_03_013(getItemId(), "1", like);
    }

    /**
     * 12_03_014 点击收藏feed流列表
     */
    public void click_12_03_014() {
        if (jsonParam == null) {
            XrsCrashReport.d(TAG, "click_12_03_014,this=" + this);
            XrsCrashReport.postCatchedException(new Exception());
            return;
        }
        CtDetailStrLog.click_12_03_014(getItemId(), "1");
    }

    /**
     * 12_03_015 点击评论列表
     */
    public void click_12_03_015() {
        if (jsonParam == null) {
            XrsCrashReport.d(TAG, "click_12_03_015,this=" + this);
            XrsCrashReport.postCatchedException(new Exception());
            return;
        }
        CtDetailStrLog.click_12_03_015(getItemId(), "1");
    }

    /**
     * 12_03_016: a comment written in the comment dialog is sent.
     */
    public void click_12_03_016() {
        if (jsonParam == null) {
            XrsCrashReport.d(TAG, "click_12_03_016,this=" + this);
            XrsCrashReport.postCatchedException(new Exception());
            return;
        }
        CtDetailStrLog.click_12_03_016(getItemId(), "1");
    }

    /**
     * 12_03_017 点击更多
     */
    public void click_12_03_017() {
        if (jsonParam == null) {
            XrsCrashReport.d(TAG, "click_12_03_017,this=" + this);
            XrsCrashReport.postCatchedException(new Exception());
            return;
        }
        CtDetailStrLog.click_12_03_017(getItemId(), "1");
    }

    /**
     * 12_03_018 点击创新素养-广播课视频详情更多面板的功能项
     */
    public void click_12_03_018(String share_channel) {
        if (jsonParam == null) {
            XrsCrashReport.d(TAG, "click_12_03_018,this=" + this);
            XrsCrashReport.postCatchedException(new Exception());
            return;
        }
        CtDetailStrLog.click_12_03_018(getItemId(), "1", share_channel);
    }

    /**
     * 12_03_002 创作者之歌tab
     */
    public void show_12_03_002(String creator_position, String creator_id, String cooperative_video_creator_id, String is_cooperative_video) {
        if (jsonParam == null) {
            XrsCrashReport.d(TAG, "show_12_03_002,this=" + this);
            XrsCrashReport.postCatchedException(new Exception());
            return;
        }
        CtDetailStrLog.show_12_03_002(getItemId(), "1", creator_position, creator_id, cooperative_video_creator_id, is_cooperative_video);
    }

    /**
     * 07_01_018 点击创作者关注
     */
    public void click_07_01_018(String creator_position, String creatorId) {
        if (jsonParam == null) {
            XrsCrashReport.d(TAG, "show_12_03_002,this=" + this);
            XrsCrashReport.postCatchedException(new Exception());
            return;
        }
        // The caller's creatorId goes last, after the fixed "1".
        CtDetailStrLog.click_07_01_018(getItemId(), getCourseId(), getBroadCastId(), creator_position, "1", creatorId);
    }

    /**
     * 12_03_005 创作者之歌tabA曝光
     */
    public void show_12_03_005() {
        if (jsonParam == null) {
            XrsCrashReport.d(TAG, "show_12_03_005,this=" + this);
            XrsCrashReport.postCatchedException(new Exception());
            return;
        }
        CtDetailStrLog.show_12_03_005(getItemId(), "1", getCourseId());
    }

    /**
     * 12_03_004 点击关注
     */
    public void show_12_03_004(String traceid) {
        if (jsonParam == null) {
            XrsCrashReport.d(TAG, "show_12_03_004,this=" + this);
            XrsCrashReport.postCatchedException(new Exception());
            return;
        }
        CtDetailStrLog.show_12_03_004(getItemId(), "1", anthology_type, traceid);
    }

    /**
     * 12_03_007 点击创新素养-广播课视频详情信息
     */
    public void show_12_03_007() {
        if (jsonParam == null) {
            XrsCrashReport.d(TAG, "show_12_03_007,this=" + this);
            XrsCrashReport.postCatchedException(new Exception());
            return;
        }
        CtDetailStrLog.show_12_03_007(getItemId(), "1");
    }

    /**
     * 12_03_008 创新素养-广播课视频简介
     */
    public void show_12_03_008() {
        if (jsonParam == null) {
            XrsCrashReport.d(TAG, "show_12_03_008,this=" + this);
            XrsCrashReport.postCatchedException(new Exception());
            return;
        }
        CtDetailStrLog.show_12_03_008(getItemId(), "1");
    }

    /**
     * 12_03_025 使用“使用帮助” （未播放视频之前）
     */
    public void show_12_03_025() {
        if (jsonParam == null) {
            XrsCrashReport.d(TAG, "show_12_03_008,this=" + this);
            XrsCrashReport.postCatchedException(new Exception());
            return;
        }
        CtDetailStrLog.show_12_03_025(getItemId());
    }

    /**
     * 12_03_010 流量提示框
     */
    public void show_12_03_010(String recommend_item_id) {
        if (jsonParam == null) {
            XrsCrashReport.d(TAG, "show_12_03_010,this=" + this);
            XrsCrashReport.postCatchedException(new Exception());
            return;
        }
        CtDetailStrLog.show_12_03_010(getItemId(), getCourseId(), getBroadCastId(), recommend_item_id, "1");
    }

    /**
     * 12_03_019 创新素养-广播课视频详情（统一的播放页面，竖屏）
     */
    public void show_12_03_019() {
        // This method and the rest of this region have no request guard; events are sent even
        // without a request, with the getters' fallback values.
        CtDetailStrLog.show_12_03_019("1", getItemId());
    }

    /**
     * 07_14_002 系列课列表牌播放按钮
     */
    public void click_07_14_002(String recommend_item_id, String traceid, int businessType) {
        // businessType is sent as its decimal string, e.g. 3 becomes "3"; the screen direction is
        // read from the activity at call time.
        CtPlayerLog.click_07_14_002(getItemId(), getCourseId(), getBroadCastId(), "1", recommend_item_id,
                traceid, getScreenDirection(), String.valueOf(businessType));
    }

    /**
     * 07_14_003 系列课列表排序
     */
    public void click_07_14_003() {
        CtPlayerLog.click_07_14_003(getItemId(), getCourseId(), getBroadCastId(), "1");
    }

    /**
     * 07_14_004 系列课列表点击分享
     */
    public void click_07_14_004(String share_channel) {
        // The broadcast id goes before the course id here, as in show_07_14_004, unlike most other
        // forwarded calls.
        CtPlayerLog.click_07_14_004(getItemId(), getBroadCastId(), getCourseId(), "1", share_channel);
    }

    /**
     * 07_01_017  系列课列表/返回按钮
     *
     * @param video_screen
     */
    public void show_07_01_017(String video_screen) {
        // The parameter shadows the stored video_screen field, so the caller's value is sent and
        // the field is neither read nor changed.
        CtPlayerLog.show_07_01_017(getItemId(), getCourseId(), getBroadCastId(), video_screen, "1", anthology_type);
    }

    /**
     * 07_14_001 系列课列表
     */
    public void show_07_14_001(String video_screen, String traceid) {
        CtPlayerLog.show_07_14_001(getItemId(), getCourseId(), getBroadCastId(), "1", video_screen, traceid, getScreenDirection());
    }

    /**
     * 07_14_002 系列课列表曝光卡片
     */
    public void show_07_14_002(String recommend_item_id, String traceid, int businessType) {
        CtPlayerLog.show_07_14_002(getItemId(), getCourseId(), getBroadCastId(), recommend_item_id, "1", traceid, getScreenDirection(), String.valueOf(businessType));
    }

    /**
     * 07_01_019 系列课列表播放器内按钮
     */
    public void show_07_01_019() {
        CtPlayerLog.show_07_01_019(getItemId(), getCourseId(), getBroadCastId(), "1");
    }

    /**
     * 07_14_004 系列列表分享
     */
    public void show_07_14_004() {
        CtPlayerLog.show_07_14_004(getItemId(), getBroadCastId(), getCourseId(), "1");
    }

    /**
     * 12_03_023
     *
     * @param question_id         题包ID
     * @param close_type          关闭方式
     * @param duration            作答时常
     * @param question_video_type 题type
     */
    public void click_12_03_023(String question_id, String close_type, String duration, String question_video_type) {
        // Caller values fill the question fields; the item, broadcast and course ids come from the
        // stored request and playing id.
        CtDetailStrLog.click_12_03_023(getItemId(), getBroadCastId(), getCourseId(), question_id, "1", close_type, duration, question_video_type);
    }

    /**
     * 12_03_028  题包上唯一的i按钮
     *
     * @param question_id         题包ID
     * @param question_video_type 题type
     */
    public void click_12_03_028(String question_id, String question_video_type) {
        CtDetailStrLog.click_12_03_028(getCourseId(), question_id, getBroadCastId(), getItemId(), "1", question_video_type);
    }

    /**
     * 12_03_024 点击随路互动具体的车标/填空图片/封面图片
     */
    public void click_12_03_024(String question_id) {
        CtDetailStrLog.click_12_03_024(getItemId(), getBroadCastId(), getCourseId(), "1", question_id);
    }

    /**
     * 12_03_025 使用“使用帮助”（未播放视频之前）
     */
    public void click_12_03_025() {
        CtDetailStrLog.click_12_03_025(getItemId());
    }

    /**
     * 12_03_020 展现随路互动
     */
    public void show_12_03_020(String trigger_type, String question_id, String question_video_type) {
        CtDetailStrLog.show_12_03_020(getItemId(), getBroadCastId(), getCourseId(), "1",
                trigger_type, question_id, question_video_type);
    }

    /**
     * 12_03_021 点击消失 随路互动题目消失
     */
    public void show_12_03_021(String question_id, String question_video_type) {
        CtDetailStrLog.show_12_03_021(getItemId(), getBroadCastId(), getCourseId(), "1", question_id, question_video_type);
    }

    public void show1203027(String question_id, String auto) {
        // Builds the event map directly and sends it through XrsBury under the key
        // "show_12_03_027" instead of through CtDetailStrLog. The course id can be "-1" and the
        // broadcast id "" here, as the getters allow.
        Map<String, String> map = new HashMap<>();
        map.put("course_id", getCourseId());
        map.put("question_id", question_id);
        map.put("broadcast_sheet_id", getBroadCastId());
        map.put("item_id", getItemId());
        map.put("con_type", "1");
        // The caller's auto argument is sent under the key trigger_type.
        map.put("trigger_type", auto);
        XrsBury.showBury4id("show_12_03_027", map);
    }

    /**
     * 12_03_033  视频详情话题入口
     */
    public void show_12_03_033() {
        // The topic id is "" when the head data has no usable first topic, and the event is still
        // sent.
        CtDetailStrLog.show_12_03_033("1", getItemId(), getTopicId());
    }

    /**
     * 12_03_033  点击视频详情话题入口
     */
    public void click_12_03_033() {
        CtDetailStrLog.click_12_03_033(getItemId(), "1", getTopicId());
    }

    //endregion
    //region 广播课埋点日志
    //广播课埋点

    /**
     * 07_18_001广播课MV播放器曝光
     */
    public void show_07_18_001() {
        // Gated events return quietly, with no crash report, when the type does not match; for
        // getVideoType() 2 this method sends and show_12_03_043 does not.
        if (isAlbum()) {
            CtDetailStrLog.show_07_18_001(getItemId(), "1", getPlayId());
        }
    }

    /**
     * 07_18_001点击广播课MV播放器
     */
    public void click_07_18_001() {
        if (isAlbum()) {
            CtDetailStrLog.click_07_18_001(getItemId(), "1", getPlayId());
        }
    }

    /**
     * 07_18_002点击广播课MV循环播放按钮
     */
    public void click_07_18_002() {
        if (isAlbum()) {
            CtDetailStrLog.click_07_18_002(getItemId(), getPlayId(), "1");
        }
    }

    /**
     * 12_03_038广播课（音频）曝光
     */
    public void show_12_03_038() {
        if (isAlbum()) {
            CtDetailStrLog.show_12_03_038(getItemId(), getPlayId(), "1");
        }
    }

    /**
     * 12_03_040点击广播课（音频）
     */
    public void show_12_03_040() {
        if (isAlbum()) {
            CtDetailStrLog.show_12_03_040(getItemId(), getPlayId(), "1");
        }
    }

    /**
     * 12_03_043广播课（MV）曝光
     */
    public void show_12_03_043() {
        // Sent only for getVideoType() 1, the mirror of the album-gated events around it.
        if (isBroadcast()) {
            CtDetailStrLog.show_12_03_043(getItemId(), getPlayId(), "1");
        }
    }

    /**
     * 12_03_036广播课卡片点赞
     */
    public void click_12_03_036() {
        if (isAlbum()) {
            CtDetailStrLog.click_12_03_036(getItemId(), getPlayId(), "1");
        }
    }

    /**
     * 12_03_037广播课卡片分享
     */
    public void click_12_03_037() {
        if (isAlbum()) {
            CtDetailStrLog.click_12_03_037(getItemId(), getPlayId(), "1");
        }
    }

    /**
     * 12_03_039广播课卡片评论入口
     */
    public void click_12_03_039() {
        if (isAlbum()) {
            CtDetailStrLog.click_12_03_039(getItemId(), getPlayId(), "1");
        }
    }

    /**
     * 12_03_040点击广播课（音频）
     */
    public void click_12_03_040() {
        if (isAlbum()) {
            CtDetailStrLog.click_12_03_040(getItemId(), getPlayId(), "1");
        }
    }

    /**
     * 12_03_043点击广播课（MV）
     */
    public void click_12_03_043() {
        if (isBroadcast()) {
            // The playing id goes last here, after the fixed "1", while most album-gated calls put
            // it second.
            CtDetailStrLog.click_12_03_043(getItemId(), "1", getPlayId());
        }
    }

    /**
     * 12_03_044广播课（MV）点赞按钮
     */
    public void click_12_03_044() {
        if (isBroadcast()) {
            CtDetailStrLog.click_12_03_044(getItemId(), "1", getPlayId());
        }
    }

    /**
     * 12_03_045广播课（MV）分享按钮
     */
    public void click_12_03_045() {
        if (isBroadcast()) {
            CtDetailStrLog.click_12_03_045(getItemId(), "1", getPlayId());
        }
    }

    /**
     * 12_03_042播放广播课（音频文件）
     */
    public void click_12_03_042() {
        if (isAlbum()) {
            CtDetailStrLog.click_12_03_042(getItemId(), getPlayId(), "1");
        }
    }
    //endregion

    private String getScreenDirection() {
        // setFragmentActivity must have run on this instance, since the reference itself is not
        // null-checked; an activity that has been collected gives "2".
        Activity activity = fragmentActivity.get();
        if (activity == null) {
            return "2";
        }
        // Example: a landscape configuration gives "1"; portrait or an undefined orientation gives
        // "2".
        return (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) ? "1" : "2";
    }
}
