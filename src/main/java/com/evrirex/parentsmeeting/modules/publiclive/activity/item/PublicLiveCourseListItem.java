/*
 * Binds one list row that stacks several public-live course cards vertically inside a
 * LinearLayout, one card per course held by the row's entity. The adapter asks for the layout,
 * then calls initViews to find the container, then calls updateViews on each bind. updateViews
 * reuses child cards by index, inflates missing ones and trims extras, then fills in text, images,
 * counts and badges by live type and status. Each card's click listener logs analytics and opens
 * either the series reservation screen or the course detail screen. The per-card view fields are
 * reassigned on every loop pass, so after a bind they refer to the last card's views.
 */
package com.evrirex.parentsmeeting.modules.publiclive.activity.item;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.common.business.UserBll;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.publiclive.activity.PublicLiveDetailActivity;
import com.evrirex.parentsmeeting.modules.publiclive.activity.PublicLiveSeriesReserveActivity;
import com.evrirex.parentsmeeting.modules.publiclive.business.BuryUtil;
import com.evrirex.parentsmeeting.modules.publiclive.config.PublicLiveConfig;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveCourseEntity;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveCourseTwoEntity;
import com.evrirex.parentsmeeting.publiclive.R;
import com.evrirex.ui.adapter.AdapterItemInterface;

import java.util.ArrayList;

/**
 * Description: 公开课 课程列表item
 * 可通用  主页专辑  列表
 * */
public class PublicLiveCourseListItem implements AdapterItemInterface<PublicLiveCourseTwoEntity> {
    /**
     * Static, so one value is shared by every instance; concatenated into the schedule text when a
     * course has no grade of its own.
     */
    public static String FLITE_GRADE;
    public static String FLITE_SUBJECT;
    Logger logger = LoggerFactory.getLogger("PublicLiveCourseListItem");
    private PublicLiveCourseTwoEntity mEntity;
    /**
     * These card views are reassigned from each child on every pass of the loop in updateViews, so
     * they are null until the first bind. setVisibilityOfLecturesSerices acts on whatever they
     * currently point at.
     */
    private TextView tvListenCount;
    private TextView tvLivecourseTip;
    private ImageView iv_item_public_livecourse_recent_course_teacher;
    private TextView tv_item_public_livecourse_recent_course_teacher;
    private TextView lecturesSeriesPeopleNum;
    private TextView tvScheduleTime;
    /**
     * Fetched once at construction and read by getUserGradeId for the grade id sent with click
     * analytics.
     */
    private ShareDataManager shareDataManager = ShareDataManager.getInstance();
    /**
     * Passed unchanged to both screen launch calls on click.
     */
    int from;
    int radius;
    /**
     * Picks the click analytics event: "publicfragment" and "studycenter" each log their own
     * event, and any other value logs neither of the two.
     */
    String fromType;
    /**
     * Stays null when the three-argument constructor is used, and is passed as is to the launch
     * calls.
     */
    Fragment fragment;
    /**
     * Used for inflating, image loading and resource strings, and cast to Activity on click, so
     * clicks need an Activity context.
     */
    private Context mContext;
    /**
     * 保存课程列表
     */
    private LinearLayout llContentLeft;

    public PublicLiveCourseListItem(Context context, int from, String fromType) {
        this.mContext = context;
        this.from = from;
        this.radius = 4;
        this.fromType = fromType;
    }

    public PublicLiveCourseListItem(Context context, Fragment fragment, int from, String fromType) {
        this.mContext = context;
        this.fragment = fragment;
        this.from = from;
        this.radius = 4;
        this.fromType = fromType;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_public_livecourse_recent_line;
    }

    @Override
    public void initViews(View root) {
        // Must run before updateViews, which reads and fills this container.
        llContentLeft = (LinearLayout) root.findViewById(R.id.rl_item_public_livecourse_content_left);
    }

    /**
     * Passing true shows the teacher avatar and name, and shows the count views unless HIDE_COUNT
     * is set; passing false hides all four. It works on the view fields, so it is only usable
     * after updateViews has assigned them.
     */
    public void setVisibilityOfLecturesSerices(boolean isV) {
        if (isV) {
            iv_item_public_livecourse_recent_course_teacher.setVisibility(View.VISIBLE);
            if (PublicLiveConfig.HIDE_COUNT) {
                tvLivecourseTip.setVisibility(View.GONE);
                tvListenCount.setVisibility(View.GONE);
            } else {
                tvListenCount.setVisibility(View.VISIBLE);
                tvLivecourseTip.setVisibility(View.VISIBLE);
            }
            tv_item_public_livecourse_recent_course_teacher.setVisibility(View.VISIBLE);
        } else {
            iv_item_public_livecourse_recent_course_teacher.setVisibility(View.GONE);
            tvLivecourseTip.setVisibility(View.GONE);
            tvListenCount.setVisibility(View.GONE);
            tv_item_public_livecourse_recent_course_teacher.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateViews(PublicLiveCourseTwoEntity entity, final int position, Object objTag) {
        mEntity = entity;
        ArrayList<PublicLiveCourseEntity> publicLiveCourseEntities = entity.getPublicLiveCourseEntities();
        int size = publicLiveCourseEntities.size();
        for (int i = 0; i < size; i++) {
            // Each pass reads child i, so every course gets its own child view, reused on rebind.
            ViewGroup containerLayout = llContentLeft;
            // Index i lines up with course i, so a card inflated on an earlier bind is refilled
            // rather than recreated.
            View convertView = containerLayout.getChildAt(i);
            if (convertView == null) {
                // The card is inflated without attaching and then appended. Children 0 to i-1
                // already exist at this point, so the new card lands at index i.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_public_livecourse_recent, containerLayout, false);
                containerLayout.addView(convertView);
            }
            tvListenCount = convertView.findViewById(R.id.tv_item_public_livecourse_recent_studentcount);
            tvLivecourseTip = convertView.findViewById(R.id.tv_item_public_livecourse_recent_tip);
            // setVisibilityOfLecturesSerices(true) below applies the same HIDE_COUNT rule again
            // after resetting visibility.
            if (PublicLiveConfig.HIDE_COUNT) {
                tvLivecourseTip.setVisibility(View.GONE);
                tvListenCount.setVisibility(View.GONE);
            }
            TextView tvCourseName = convertView.findViewById(R.id.tv_item_public_livecourse_recent_coursename);
            tvScheduleTime = convertView.findViewById(R.id.tv_item_public_livecourse_recent_course_time);
            lecturesSeriesPeopleNum = convertView.findViewById(R.id.tv_item_public_livecourse_recent_lectures_series_people_num);
            final ImageView ivCouserImg = convertView.findViewById(R.id.iv_item_public_livecourse_recent_course_thumbnail);
            iv_item_public_livecourse_recent_course_teacher = (ImageView) convertView.findViewById(R.id.civ_item_public_livecourse_recent_course_teacher);
            tv_item_public_livecourse_recent_course_teacher = (TextView) convertView.findViewById(R.id.tv_item_public_livecourse_recent_course_teacher);
            // Declared final so the click listener below captures this card's own course.
            final PublicLiveCourseEntity publicLiveCourseEntity = publicLiveCourseEntities.get(i);
            //bury
            buryShow(position, publicLiveCourseEntity.getSeriesId(), publicLiveCourseEntity.getScheduleTime(), publicLiveCourseEntity.getLiveNum() + "");
            //讲  老师
            tv_item_public_livecourse_recent_course_teacher.setText("主讲老师" + "\n" + publicLiveCourseEntity.getTeacherName());
            // Loads the teacher avatar, falling back to the default head drawable while loading
            // and on error.
            ImageLoader.with(mContext).load(publicLiveCourseEntity.getTeacherHeadUrl()).error(R.drawable.ic_default_head_square).
                    placeHolder(R.drawable.ic_default_head_square).into(iv_item_public_livecourse_recent_course_teacher);
            // Resets the series count to hidden and the teacher and count views to shown before
            // branching, so a reused card doesn't keep visibility left over from a course of
            // another type.
            lecturesSeriesPeopleNum.setVisibility(View.GONE);
            setVisibilityOfLecturesSerices(true);
            // Live type "1" shows the finished count from liveNum and hides the reserved badge;
            // the series label appears only when isBelongToSeries is "1".
            if ("1".equals(publicLiveCourseEntity.getLiveType())) {
                tvLivecourseTip.setText("人已学完");
                tvListenCount.setText("" + publicLiveCourseEntity.getLiveNum());
                convertView.findViewById(R.id.tv_item_public_livecourse_recent_course_reserved).setVisibility(View.GONE);
                setSeriesCourseName(convertView, "1".equals(publicLiveCourseEntity.getIsBelongToSeries()), tvCourseName, publicLiveCourseEntity.getCourseName());
            } else if ("2".equals(publicLiveCourseEntity.getLiveType())) {//系列课类型
                // For the series type, status 5 shows the finished count from liveNum. Any other
                // status shows the reservation count, which is a String and so is set directly.
                if (publicLiveCourseEntity.getStatus() == 5) {
                    lecturesSeriesPeopleNum.setVisibility(View.VISIBLE);
                    lecturesSeriesPeopleNum.setText(publicLiveCourseEntity.getLiveNum() + "人已学完");
                    convertView.findViewById(R.id.tv_item_public_livecourse_recent_course_reserved).setVisibility(View.GONE);
                    tvLivecourseTip.setText("人已学完");
                    tvListenCount.setText("" + publicLiveCourseEntity.getLiveNum());
                } else {
                    tvLivecourseTip.setText("人已预约");
                    tvListenCount.setText(publicLiveCourseEntity.getReservationNum());
                    lecturesSeriesPeopleNum.setVisibility(View.VISIBLE);
                    lecturesSeriesPeopleNum.setText(publicLiveCourseEntity.getReservationNum() + "人已预约");
                    // The reserved badge is shown only at status 2. For example, status 1 gives
                    // the reservation count with no badge.
                    if (publicLiveCourseEntity.getStatus() == 2) {
                        convertView.findViewById(R.id.tv_item_public_livecourse_recent_course_reserved).setVisibility(View.VISIBLE);
                    } else {
                        convertView.findViewById(R.id.tv_item_public_livecourse_recent_course_reserved).setVisibility(View.GONE);
                    }
                }
                // A series-type course always gets the series label, whatever isBelongToSeries
                // holds.
                setSeriesCourseName(convertView, true, tvCourseName, publicLiveCourseEntity.getCourseName());
                // Hides the teacher views and the large count pair, so lecturesSeriesPeopleNum,
                // set just above, is the only count left on a series card.
                setVisibilityOfLecturesSerices(false);
            } else {
                // 已预约 显示已预约按钮
                if (publicLiveCourseEntity.getStatus() == 2) {
                    // In both branches the series label depends only on isBelongToSeries; the
                    // status controls only the reserved badge.
                    convertView.findViewById(R.id.tv_item_public_livecourse_recent_course_reserved).setVisibility(View.VISIBLE);
                    setSeriesCourseName(convertView, "1".equals(publicLiveCourseEntity.getIsBelongToSeries()), tvCourseName, publicLiveCourseEntity.getCourseName());
                } else {
                    convertView.findViewById(R.id.tv_item_public_livecourse_recent_course_reserved).setVisibility(View.GONE);
                    setSeriesCourseName(convertView, "1".equals(publicLiveCourseEntity.getIsBelongToSeries()), tvCourseName, publicLiveCourseEntity.getCourseName());
                }
                // "人已预约"不变，
                // 直播中： xx人正在观看
                // 回放 ： xx人已经学完
                if (publicLiveCourseEntity.getStatus() == 3) {
                    // Status 3 shows liveNum as the current viewer count.
                    tvLivecourseTip.setText("人正在观看");
                    tvListenCount.setText("" + publicLiveCourseEntity.getLiveNum());
                } else if (publicLiveCourseEntity.getStatus() == 4) {
                    // Status 4 shows liveNum as the finished count.
                    tvLivecourseTip.setText("人已学完");
                    tvListenCount.setText("" + publicLiveCourseEntity.getLiveNum());
                } else {
                    // Every other status falls back to the reservation count.
                    tvLivecourseTip.setText("人已预约");
                    tvListenCount.setText(publicLiveCourseEntity.getReservationNum());
                }
            }
            String fliterGrade = publicLiveCourseEntity.getFliterGrade();
            String fliterSubject = publicLiveCourseEntity.getFliterSubject();
            // Takes the course's own subject and grade when its grade is non-empty, otherwise the
            // shared static defaults.
            if (XesStringUtils.isEmpty(fliterGrade)) {
                tvScheduleTime.setText(FLITE_SUBJECT + " | " + FLITE_GRADE + " " + publicLiveCourseEntity.getScheduleTime());
            } else {
                tvScheduleTime.setText(fliterSubject + " | " + fliterGrade + " " + publicLiveCourseEntity.getScheduleTime());
            }
            tvScheduleTime.setText(publicLiveCourseEntity.getScheduleTime());
            // Loads the cover image, using the default image as both placeholder and error
            // drawable.
            ImageLoader.with(mContext).load(publicLiveCourseEntity.getImageUrl()).placeHolder(R.drawable.bg_default_image)
                    .error(R.drawable.bg_default_image).into(ivCouserImg);
            // The tag, keyed by this view's own id, marks an image view that already has a sizing
            // listener, so each reused card registers one at most once.
            if (ivCouserImg.getTag(R.id.iv_item_public_livecourse_recent_course_thumbnail) == null) {
                final ViewTreeObserver viewTreeObserver = ivCouserImg.getViewTreeObserver();
                viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Marks the view and removes the listener before measuring, so this runs
                        // once per image view.
                        ivCouserImg.setTag(R.id.iv_item_public_livecourse_recent_course_thumbnail, true);
                        ivCouserImg.getViewTreeObserver().removeOnPreDrawListener(this);
                        int imageWidth = ivCouserImg.getWidth();
                        ViewGroup.LayoutParams layoutParams = ivCouserImg.getLayoutParams();
                        // Height follows a 200:136 ratio to the measured width, for example a
                        // width of 400 px gives 400 * 136 / 200 = 272 px.
                        layoutParams.height = imageWidth * 136 / 200;
                        ivCouserImg.setLayoutParams(layoutParams);
                        // Returning false cancels this drawing pass, so the view is laid out and
                        // drawn again at its new height.
                        return false;
                    }
                });
            }
            // Setting a new listener replaces the one left from the card's previous bind, so a
            // click always reports the current course and position.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    /****用户行为统计*****/
                    if ("publicfragment".equals(fromType)) {
                        // Logs the list-click event matching fromType; "publicfragment" also sends
                        // the live type.
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.publiclive_1010005),
                                publicLiveCourseEntity.getCourseId(), position, publicLiveCourseEntity.getLiveType());
                    } else if ("studycenter".equals(fromType)) {
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_11012004),
                                publicLiveCourseEntity.getCourseId(), position);
                    }
                    String courseName = publicLiveCourseEntity.getCourseName();
                    String date = publicLiveCourseEntity.getScheduleTime();
                    int state = publicLiveCourseEntity.getStatus();
                    String id = publicLiveCourseEntity.getCourseId();
                    String desc = publicLiveCourseEntity.getInstructions();
                    String teacherid = publicLiveCourseEntity.getTeacherId();
                    int liveNums = publicLiveCourseEntity.getLiveNum();
                    String reservationNum = publicLiveCourseEntity.getReservationNum();
                    String isBelongToSeries = publicLiveCourseEntity.getIsBelongToSeries();
                    String seriesId = publicLiveCourseEntity.getSeriesId();
                    //跳转大纲前点击bury
                    buryClick(id, position, seriesId, reservationNum, state + "", isBelongToSeries, getUserGradeId());
                    // Series type "2" opens the reservation screen with the list image and the
                    // active URL. All other types open the detail screen with the large image, the
                    // class-entry time, the study report URL and the login flag.
                    if ("2".equals(publicLiveCourseEntity.getLiveType())) {//系列课类型
                        String pic = publicLiveCourseEntity.getImageUrl();
                        String directUrl = publicLiveCourseEntity.getActiveUrl();
                        PublicLiveSeriesReserveActivity.intentTo((Activity)
                                mContext, fragment, from, courseName, pic, date, state, id, teacherid, publicLiveCourseEntity.getTeacherHeadUrl(),
                                publicLiveCourseEntity.getTeacherName(), desc, directUrl, liveNums, reservationNum,
                                publicLiveCourseEntity.getOfficialAccount(), publicLiveCourseEntity.getLiveRoomType());
                    } else {
                        String pic = publicLiveCourseEntity.getBigImageUrl();
                        long serverTime = publicLiveCourseEntity.getGotoClassTime();
                        String warmUp = publicLiveCourseEntity.getStudyreportUrl();
                        int isNeedLogin = publicLiveCourseEntity.getIsNeedLogin();
                        String officialAccount = publicLiveCourseEntity.getOfficialAccount();
                        // The row position is passed as a String here.
                        PublicLiveDetailActivity.intentTo((Activity) mContext, fragment, from, courseName, pic, date, state, id, teacherid,
                                publicLiveCourseEntity.getTeacherHeadUrl(), publicLiveCourseEntity.getTeacherName(),
                                desc, serverTime, isBelongToSeries, seriesId, liveNums, reservationNum, warmUp,
                                publicLiveCourseEntity.getTeacherDescriptionUrl(), position + "", isNeedLogin, officialAccount, publicLiveCourseEntity.getLiveRoomType());
                    }
                    // A second analytics event is sent after the launch call, carrying the
                    // selected grade id and the logged-in user's grade code.
                    String eventId = mContext.getResources().getString(R.string.publiclive_1803010);
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, eventId, id, publicLiveCourseEntity.getIsBelongToSeries(),
                            reservationNum, state, position, getUserGradeId(), UserBll.getInstance().getMyUserInfoEntity().getGradeCode());
                }
            });
        }//for
        // Drops cards beyond the current course count. For example, 5 children and 3 courses
        // removes the 2 children starting at index 3.
        if (size > 0 && llContentLeft.getChildCount() > size) {
            llContentLeft.removeViews(size, llContentLeft.getChildCount() - size);
        }
    }

    /**
     * Reads the stored grade selection and falls back to an empty string when the manager is null.
     */
    private String getUserGradeId() {
        if (shareDataManager != null) {
            return shareDataManager.getString("course_select_grade_sift_select_name", "", 1);
        }
        return "";
    }

    @Override
    public void bindListener() {

    }

    //系列课时在课程名称前补空格，为系列标签留出位置
    private void setSeriesCourseName(View convertView, boolean isSeries, final TextView tvCourseName, final String name) {
        // The label's tag records the name of the latest bind, so a size listener still pending
        // from an earlier bind can tell that the card has since been rebound.
        final View tv_item_public_livecourse_recent_course_series = convertView.findViewById(R.id.tv_item_public_livecourse_recent_course_series);
        // The tag is set in both branches, so a non-series rebind also makes a pending series
        // listener bail out.
        tv_item_public_livecourse_recent_course_series.setTag(name);
        if (isSeries) {
            tv_item_public_livecourse_recent_course_series.setVisibility(View.VISIBLE);
            final ViewTreeObserver viewTreeObserver = tvCourseName.getViewTreeObserver();
            // Waits until layout so the label's width is known before the name is padded.
            viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    tvCourseName.getViewTreeObserver().removeOnPreDrawListener(this);
                    String tag = (String) tv_item_public_livecourse_recent_course_series.getTag();
                    // The card was rebound to another course before this draw, so the padding is
                    // skipped and the newer text stays.
                    if (!tag.equals(name)) {
                        logger.d("setSeriesCourseName:!equals");
                        return false;
                    }
                    int with = tv_item_public_livecourse_recent_course_series.getWidth();
                    Paint paint = new Paint();
                    paint.setTextSize(tvCourseName.getTextSize());
                    // Counts how many spaces at the name's text size fit across the label. For
                    // example, a label 60 px wide with spaces 10 px wide gives 6, and the extra 1
                    // below makes 7.
                    int count = (int) (with / (paint.measureText(" ")));
                    String spaceStr = "";
                    count = count + 1;
                    for (int k = 0; k < count; k++) {
                        spaceStr += " ";
                    }
                    tvCourseName.setText(spaceStr + name);
                    // Cancels this drawing pass so the padded text is drawn on the next one.
                    return false;
                }
            });
        } else {
            // For a non-series course the label is hidden and the name is set without padding.
            tv_item_public_livecourse_recent_course_series.setVisibility(View.GONE);
            tvCourseName.setText(name);
        }
    }

    //bury
    void buryShow(int pos, String seriesid, String timeid, String studynum) {
        // Sends the show event with the row position, series id, schedule time as the time id, and
        // liveNum as a String.
        BuryUtil.show(R.string.publiclive_show_02_14_001, pos, seriesid, timeid, studynum, "5");
    }

    //bury
    void buryClick(String lectureid, int pos, String seriesid, String studynum, String status, String lecturetype, String gradeId) {
        // Sends the click event with the course id, series id, reservation count, status, series
        // flag, row position and selected grade id.
        BuryUtil.show(R.string.publiclive_click_02_14_001, lectureid, seriesid, studynum, status, lecturetype, pos, gradeId, "5");
    }
}
