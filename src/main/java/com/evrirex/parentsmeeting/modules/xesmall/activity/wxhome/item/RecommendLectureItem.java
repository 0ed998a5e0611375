/*
 * Renders one recommended lecture course as a list row and turns taps into reservation requests or
 * navigation. initViews must run before bindListener, since the listeners attach to the views it
 * finds, and updateViews must run before any tap, since both click handlers read the course and
 * position it stores. The course's numeric status picks the count suffix and the action label,
 * color and background. It also steers the action button: reserve at 1, live room at 3, replay at
 * 4, series page otherwise. The reserve and replay paths need setWxHomeBll and
 * setPublicLiveCourseDetailBll to have been called first.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.wxhome.item;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.route.module.ModuleHandler;
import com.evrirex.common.route.module.entity.Module;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.modules.publiclive.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.publiclive.activity.PublicLiveDetailActivity;
import com.evrirex.parentsmeeting.modules.publiclive.activity.PublicLiveSeriesReserveActivity;
import com.evrirex.parentsmeeting.modules.publiclive.business.PublicLiveCourseDetailBll;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveCourseEntity;
import com.evrirex.parentsmeeting.modules.publiclive.event.PublicLiveCourseEvent;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.business.WxHomeBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.WxHomeRecommendLectureCoursesEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

import org.json.JSONObject;

public class RecommendLectureItem implements AdapterItemInterface<WxHomeRecommendLectureCoursesEntity.RecommendLectureCourse> {

    private ImageView ivCourseImg;
    private ImageView ivTeacherHeader;
    private TextView tvSubPersonNum;
    private TextView tvCourseName;
    private TextView tvTeacherName;
    private TextView tvClassTime;
    private TextView tvOrder;
    private Activity activity;
    /**
     * Course of the row last bound by updateViews; the click handlers read it at tap time, so a
     * reused row acts on its current course.
     */
    private WxHomeRecommendLectureCoursesEntity.RecommendLectureCourse publicLiveCourseEntity;
    /**
     * Passed unchanged to the reserve request so the caller receives its outcome.
     */
    private AbstractBusinessDataCallBack dataCallBack;
    private WxHomeBll wxHomeBll;
    /**
     * Root row view saved by initViews so bindListener can attach the whole-row click.
     */
    private View vItem;
    /**
     * Adapter position stored by updateViews and forwarded to the reserve request, the detail page
     * and the click listener.
     */
    private int position;
    /**
     * Optional; both click paths check it for null before reporting.
     */
    private OnUmsClickListener onUmsClickListener;
    private PublicLiveCourseDetailBll publicLiveCourseBll;

    public RecommendLectureItem(Activity activity, AbstractBusinessDataCallBack dataCallBack) {
        this.activity = activity;
        this.dataCallBack = dataCallBack;
    }

    /**
     * Must be set before a reserve tap at status 1, which calls into it.
     */
    public void setWxHomeBll(WxHomeBll wxHomeBll) {
        this.wxHomeBll = wxHomeBll;
    }

    /**
     * Must be set before a replay tap at status 4, which calls into it.
     */
    public void setPublicLiveCourseDetailBll(PublicLiveCourseDetailBll publicLiveCourseBll) {
        this.publicLiveCourseBll = publicLiveCourseBll;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_wxhome_recommend_lecutre_course_list;
    }

    @Override
    public void initViews(View vItem) {
        this.vItem = vItem;
        ivCourseImg = vItem.findViewById(R.id.iv_lecture_course_img);
        ivTeacherHeader = vItem.findViewById(R.id.iv_lecture_course_teacher_img);
        tvSubPersonNum = vItem.findViewById(R.id.tv_lecture_course_sub_or_watch_persons);
        tvCourseName = vItem.findViewById(R.id.tv_lecture_course_name);
        tvTeacherName = vItem.findViewById(R.id.tv_lecture_course_teacher_name);
        tvClassTime = vItem.findViewById(R.id.tv_lecture_course_class_time);
        tvOrder = vItem.findViewById(R.id.tv_lecture_course_order_action);
    }

    @Override
    public void bindListener() {
        // Action button: status 1 reserves in place, 3 and 4 lead to live or replay, and series
        // courses open their series page; any other status on a non-series course does nothing
        // beyond tracking.
        tvOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                String courseId = publicLiveCourseEntity.getCourseId();
                int status = publicLiveCourseEntity.getStatus();
                String isSeries = publicLiveCourseEntity.getIsSeries();
                String seriesId = publicLiveCourseEntity.getSeriesId();
                if (status == 1) {
                    // Series courses are reserved by seriesId and single courses by courseId; the
                    // first argument marks which id is sent.
                    if (isSeries != null && "1".equals(isSeries)) {
                        wxHomeBll.postPublicLiveCourseReserve(true, position, seriesId, dataCallBack);
                    } else {
                        wxHomeBll.postPublicLiveCourseReserve(false, position, courseId, dataCallBack);
                    }
                    if (onUmsClickListener != null) {
                        // True marks a direct reservation, as opposed to the row tap, which
                        // reports false.
                        onUmsClickListener.onUmsClick(position, true);
                    }
                } else {
                    String courseName = publicLiveCourseEntity.getCourseName();
                    String scheduleTime = publicLiveCourseEntity.getScheduleTime();
                    String courseDesc = publicLiveCourseEntity.getCourseDesc();
                    String teacherId = publicLiveCourseEntity.getTeacherId();
                    int reservationNum = publicLiveCourseEntity.getReservationNum();
                    // Replay: a fresh PublicLiveCourseEntity carries id, name and teacher to fetch
                    // the course questions; the callback takes the event at objData[0] and starts
                    // playback with the entity it carries.
                    if (status == 4) {
                        /* 再次进行课程直播信息的获取 */
                        PublicLiveCourseEntity publicLiveCourseEntity = new PublicLiveCourseEntity();
                        publicLiveCourseEntity.setCourseId(courseId);
                        publicLiveCourseEntity.setCourseName(courseName);
                        publicLiveCourseEntity.setTeacherId(teacherId);
                        publicLiveCourseEntity.setGotoClassTime(0L);
                        publicLiveCourseBll.getPublicLiveCourseQuestion(publicLiveCourseEntity, new AbstractBusinessDataCallBack() {
                            @Override
                            public void onDataSucess(Object... objData) {
                                PublicLiveCourseEntity publicLiveCourseEntity = ((PublicLiveCourseEvent.OnGetPublicLiveCourseQuestionEvent) objData[0]).getData();
                                playLivePlayBackVideo(publicLiveCourseEntity);
                            }
                        });
                    } else if (status == 3) {
                        BaseApplication application = (BaseApplication) activity.getApplication();
                        // Live: if canSeeVideo returns true, the live room opens at once;
                        // otherwise it opens only through the listener, when that reports isSelect
                        // true.
                        if (AppBll.getInstance(activity).canSeeVideo(new AppBll.OnSelectListener() {
                            @Override
                            public void onSelect(boolean isSelect) {
                                if (isSelect) {
                                    startLivePlayActivity(courseId);
                                }
                            }
                        })) {
                            AppBll.getInstance(application);
                            startLivePlayActivity(courseId);
                        } else {
                            AppBll.getInstance(application);
                        }
                    } else if ("1".equals(isSeries)) {
                        String imageUrl = publicLiveCourseEntity.getImageUrl();
                        String activeUrl = publicLiveCourseEntity.getActiveUrl();
                        PublicLiveSeriesReserveActivity.intentTo(activity, null, 0, courseName, imageUrl, scheduleTime,
                                status, seriesId, teacherId, publicLiveCourseEntity.getTeacherHeadUrl(),
                                publicLiveCourseEntity.getTeacherName(), courseDesc, activeUrl,
                                reservationNum, "" + reservationNum, publicLiveCourseEntity.getOfficialAccount(), publicLiveCourseEntity.getLiveRoomType());
                    }
                }
                // Reached on every path, including the ones that do nothing else.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Row tap never reserves: it only navigates, to the series page for series courses and to
        // the detail page otherwise, whatever the status.
        vItem.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                String courseId = publicLiveCourseEntity.getCourseId();
                int status = publicLiveCourseEntity.getStatus();
                String isSeries = publicLiveCourseEntity.getIsSeries();
                String seriesId = publicLiveCourseEntity.getSeriesId();
                String courseName = publicLiveCourseEntity.getCourseName();
                String scheduleTime = publicLiveCourseEntity.getScheduleTime();
                String courseDesc = publicLiveCourseEntity.getCourseDesc();
                String teacherId = publicLiveCourseEntity.getTeacherId();
                int reservationNum = publicLiveCourseEntity.getReservationNum();
                if ("1".equals(isSeries)) {
                    String imageUrl = publicLiveCourseEntity.getImageUrl();
                    String activeUrl = publicLiveCourseEntity.getActiveUrl();
                    PublicLiveSeriesReserveActivity.intentTo(activity, null, 0, courseName, imageUrl, scheduleTime,
                            status, seriesId, teacherId, publicLiveCourseEntity.getTeacherHeadUrl(),
                            publicLiveCourseEntity.getTeacherName(), courseDesc, activeUrl,
                            reservationNum, "" + reservationNum, publicLiveCourseEntity.getOfficialAccount(), publicLiveCourseEntity.getLiveRoomType());
                } else {
                    String bigImageUrl = publicLiveCourseEntity.getBigImageUrl();
                    String seriesFlag = publicLiveCourseEntity.getIsSeries();
                    String studyReportUrl = publicLiveCourseEntity.getStudyReportUrl();
                    int isNeedLogin = publicLiveCourseEntity.getIsNeedLogin();
                    String officialAccount = publicLiveCourseEntity.getOfficialAccount();
                    // Unlike the series page, the detail page also gets the study report and
                    // teacher description urls, the login flag and the row position as a string.
                    PublicLiveDetailActivity.intentTo(activity, null, 0, courseName, bigImageUrl, scheduleTime,
                            status, courseId, teacherId, publicLiveCourseEntity.getTeacherHeadUrl(),
                            publicLiveCourseEntity.getTeacherName(), courseDesc, 0L, seriesFlag, seriesId,
                            reservationNum, "" + reservationNum, studyReportUrl, publicLiveCourseEntity.getTeacherDescriptionUrl(),
                            "" + position, isNeedLogin, officialAccount, publicLiveCourseEntity.getLiveRoomType());
                }
                if (onUmsClickListener != null) {
                    onUmsClickListener.onUmsClick(position, false);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void updateViews(WxHomeRecommendLectureCoursesEntity.RecommendLectureCourse publicLiveCourseEntity, int position, Object objTag) {
        // Stored first so the click handlers bound earlier act on this course and position.
        this.publicLiveCourseEntity = publicLiveCourseEntity;
        this.position = position;
        int status = publicLiveCourseEntity.getStatus();
        // Course cover uses rectRoundCorner(4); the teacher avatar below shows the default head
        // image while loading and on error.
        ImageLoader.with(ivCourseImg.getContext()).load(publicLiveCourseEntity.getImageUrl()).rectRoundCorner(4).into(ivCourseImg);
        String reservationNumText = "" + publicLiveCourseEntity.getReservationNum();
        String subPersonDesc = getSubPersonDesc(status);
        // A status outside 1 to 5 gives an empty suffix and hides the count; otherwise count and
        // suffix are joined, e.g. reservationNum 120 at status 3 shows 120 followed by the status
        // 3 suffix.
        if (TextUtils.isEmpty(subPersonDesc)) {
            tvSubPersonNum.setVisibility(View.GONE);
        } else {
            tvSubPersonNum.setVisibility(View.VISIBLE);
            tvSubPersonNum.setText(reservationNumText + subPersonDesc);
        }
        tvCourseName.setText(publicLiveCourseEntity.getCourseName());
        ImageLoader.with(ivTeacherHeader.getContext()).error(R.drawable.bg_main_default_head_image).placeHolder(R.drawable.bg_main_default_head_image).load(publicLiveCourseEntity.getTeacherHeadUrl()).into(ivTeacherHeader);
        tvTeacherName.setText(publicLiveCourseEntity.getTeacherName());
        tvClassTime.setText(publicLiveCourseEntity.getScheduleTime());
        // An empty label, that is a status outside 1 to 5, hides the action button; otherwise its
        // text, color and background all come from the same status.
        if (TextUtils.isEmpty(getStatusBtnName(status))) {
            tvOrder.setVisibility(View.GONE);
        } else {
            tvOrder.setTextColor(activity.getResources().getColor(getStatusBtnTextColor(status)));
            tvOrder.setVisibility(View.VISIBLE);
            tvOrder.setText(getStatusBtnName(status));
            tvOrder.setBackgroundResource(getStatusBtnBg(status));
        }
    }

    /**
     * Only status 2 maps to COLOR_999999; every other value, including unknown ones, keeps
     * COLOR_F13232.
     */
    private int getStatusBtnTextColor(int status) {
        int colorResId = R.color.COLOR_F13232;
        switch (status) {
            case 5:
                colorResId = R.color.COLOR_F13232;
                break;
            case 4:
                colorResId = R.color.COLOR_F13232;
                break;
            case 3:
                colorResId = R.color.COLOR_F13232;
                break;
            case 2:
                colorResId = R.color.COLOR_999999;
                break;
            case 1:
                colorResId = R.color.COLOR_F13232;
                break;
            default:
        }
        return colorResId;
    }

    /**
     * Mirrors the text color: only status 2 gets the dcdcdc border, and every other value gets the
     * f13232 border.
     */
    private int getStatusBtnBg(int status) {
        int colorResId = R.drawable.shape_corners_4dp_border_f13232;
        switch (status) {
            case 5:
                colorResId = R.drawable.shape_corners_4dp_border_f13232;
                break;
            case 4:
                colorResId = R.drawable.shape_corners_4dp_border_f13232;
                break;
            case 3:
                colorResId = R.drawable.shape_corners_4dp_border_f13232;
                break;
            case 2:
                colorResId = R.drawable.shape_corners_4dp_border_dcdcdc;
                break;
            case 1:
                colorResId = R.drawable.shape_corners_4dp_border_f13232;
                break;
            default:
        }
        return colorResId;
    }

    /**
     * Builds the playback entity for a replay from the fetched course, bundles it under
     * videoliveplayback with type 2, and opens it through OtherModuleEnter with
     * PublicLiveDetailActivity's simple name passed along.
     */
    public void playLivePlayBackVideo(PublicLiveCourseEntity publicLiveCourseEntity) {
        ShareDataManager sharedDataManager = ShareDataManager.getInstance();
        VideoLivePlayBackEntity vse = new VideoLivePlayBackEntity();
        vse.setCourseId(publicLiveCourseEntity.getCourseId());
        vse.setCourseName(publicLiveCourseEntity.getCourseName());
        vse.setPlayVideoId(publicLiveCourseEntity.getCourseId());
        vse.setPlayVideoName(publicLiveCourseEntity.getCourseName());
        vse.setVideoPath(publicLiveCourseEntity.getPlayBackUrl());
        vse.setvCourseSendPlayVideoTime(sharedDataManager.getInt("send_playvideo_time", 180, ShareDataManager.SHAREDATA_USER));
        vse.setVideoCacheKey(publicLiveCourseEntity.getPlayBackUrl());
        vse.setLiveId(publicLiveCourseEntity.getCourseId());
        vse.setvLivePlayBackType(2);
        // Visit key joins playback type, course id and teacher id, e.g. course c88 and teacher t5
        // give 2-c88-t5.
        vse.setVisitTimeKey(2 + "-" + publicLiveCourseEntity.getCourseId() + "-"
                + publicLiveCourseEntity.getTeacherId());
        vse.setLstVideoQuestion(publicLiveCourseEntity.getLstVideoQuestion());
        vse.setvCourseSendPlayVideoTime(publicLiveCourseEntity.getSendPlayVideoTime());
        vse.setGotoClassTime(publicLiveCourseEntity.getGotoClassTime());
        vse.setOnlineNums(publicLiveCourseEntity.getOnlineNums());
        vse.setStreamTimes(publicLiveCourseEntity.getStreamTimes());
        Bundle bundle = new Bundle();
        bundle.putParcelable("videoliveplayback", vse);
        bundle.putInt("type", 2);
        // Only a radio type of exactly 720P takes the high-definition playback entry; null or any
        // other value uses the generic one.
        if ("720P".equals(publicLiveCourseEntity.getRadioType())) {
            //高清回放
            OtherModuleEnter.intentToLectureLivePlayBackVideo(activity, bundle, PublicLiveDetailActivity.class.getSimpleName());
        } else {
            OtherModuleEnter.intentTo(activity, bundle, PublicLiveDetailActivity.class.getSimpleName());
        }

    }

    /**
     * Opens the live room through the module router: the livevideo module gets a JSON string with
     * variety 3, the course id as planId, rstatus 1 and liveRoomType -1.
     */
    private void startLivePlayActivity(String courseId) {
        Module module = new Module();
        module.moduleName = "livevideo";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("variety", 3);
            jsonObject.put("planId", courseId);
            jsonObject.put("rstatus", 1);
            jsonObject.put("liveRoomType", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        module.param = jsonObject.toString();
        module.moduleType = 0;
        ModuleHandler.start(activity, module);
    }

    public void setOnUmsClickListener(OnUmsClickListener onUmsClickListener) {
        this.onUmsClickListener = onUmsClickListener;
    }

    /**
     * Label of the action button; 4 and 5 share one label, and unknown statuses return an empty
     * string, which updateViews treats as hide.
     */
    private String getStatusBtnName(int status) {
        String colorResId = "";
        switch (status) {
            case 5:
                colorResId = "回看";
                break;
            case 4:
                colorResId = "回看";
                break;
            case 3:
                colorResId = "观看";
                break;
            case 2:
                colorResId = "已预约";
                break;
            case 1:
                colorResId = "预约";
                break;
            default:
        }
        return colorResId;
    }

    /**
     * Suffix after the count: 1 and 2 share one, 4 and 5 share another, 3 has its own; unknown
     * statuses return empty, which hides the count.
     */
    private String getSubPersonDesc(int status) {
        String colorResId = "";
        switch (status) {
            case 5:
                colorResId = "人已学完";
                break;
            case 4:
                colorResId = "人已学完";
                break;
            case 3:
                colorResId = "人正在学";
                break;
            case 2:
                colorResId = "人已预约";
                break;
            case 1:
                colorResId = "人已预约";
                break;
            default:
        }
        return colorResId;
    }

    /**
     * Reports which row was clicked and whether it was the reserve button at status 1 (true) or a
     * row tap (false).
     */
    public interface OnUmsClickListener {
        /**
         * @param isDoReserve 是否是直接点预约
         */
        void onUmsClick(int introPosition, boolean isDoReserve);
    }
}
