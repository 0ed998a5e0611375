/*
 * Binds one row of a public-live course list: the adapter first calls getLayoutResId, then
 * initViews once to cache the row's views, then updateViews on every bind, so initViews must run
 * before updateViews or the cached fields are still null. updateViews reads only the first course
 * in the entity's list. It fills the name, teacher, time and count texts and switches between
 * lecture and series styling. It also records an exposure event and installs a click listener that
 * logs analytics and opens either the series reservation screen or the detail screen. The
 * constructor fields mContext, fragment, from and fromType are shared by the bind code and the
 * click listener, and the static PublicLiveConfig.HIDE_COUNT flag controls both the layout choice
 * and whether counts are shown.
 */
package com.evrirex.parentsmeeting.modules.xesmall.home.item;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.image.configfile.VericalImageSpan;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.publiclive.activity.PublicLiveDetailActivity;
import com.evrirex.parentsmeeting.modules.publiclive.activity.PublicLiveSeriesReserveActivity;
import com.evrirex.parentsmeeting.modules.publiclive.config.PublicLiveConfig;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveCourseEntity;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveCourseTwoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.ui.adapter.AdapterItemInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChairCourseListItem implements AdapterItemInterface<PublicLiveCourseTwoEntity> {
    Logger logger = LoggerFactory.getLogger("ChairCourseListItem");
    private TextView tvScheduleTime;
    private TextView tvCourseName;
    private View rlChairTeacher;
    private View rlChairView;
    private View rlChairXilieke;
    private View root;
    private View llTeacherLayout;
    private TextView tvCourseTeacherName;
    private ImageView civCourseTeacher;
    private TextView tvListenCount;
    private TextView tvListenReserved;
    private TextView tvListenCountXilieke;
    private TextView tvListenReservedXilieke;
    /**
     * Public static texts with no default here; updateViews uses them in the schedule text when
     * the course has an empty grade filter.
     */
    public static String FLITE_SUBJECT;
    public static String FLITE_GRADE;
    private Context mContext;
    private PublicLiveCourseTwoEntity mEntity;
    int radius;
    /**
     * Passed unchanged to both intentTo calls when the row is clicked.
     */
    int from;
    private ShareDataManager shareDataManager = ShareDataManager.getInstance();
    /**
     * Only "publicfragment" and "studycenter" trigger the first analytics call on click; any other
     * value, including null, skips it but still opens the screen and sends the final event.
     */
    String fromType;
    /**
     * Stays null when the three-argument constructor is used; it is handed to intentTo as given.
     */
    Fragment fragment;

    public ChairCourseListItem(Context context, int fromWhere, String fromType) {
        this.mContext = context;
        from = fromWhere;
        radius = 4;
        this.fromType = fromType;
    }

    public ChairCourseListItem(Context context, Fragment fragment, int fromWhere, String fromType) {
        this.mContext = context;
        this.fragment = fragment;
        from = fromWhere;
        radius = 4;
        this.fromType = fromType;
    }

    @Override
    public int getLayoutResId() {
        // Both layouts must contain every id looked up in initViews, since the results are used
        // without null checks, for example setVisibility on the reserved labels.
        if (PublicLiveConfig.HIDE_COUNT) {
            return R.layout.item_chair_course_view_nocount;
        }
        return R.layout.item_chair_course_view;
    }

    @Override
    public void initViews(View root) {
        this.root = root;
        tvCourseName = root.findViewById(R.id.tv_item_chair_coursename);
        tvScheduleTime = root.findViewById(R.id.tv_mall_chair_course_time);
        civCourseTeacher = root.findViewById(R.id.civ_mall_chair_course_teacher);
        tvCourseTeacherName = root.findViewById(R.id.tv_mall_chair_course_teacher);
        tvListenCount = root.findViewById(R.id.tv_mall_chair_student_count);
        tvListenReserved = root.findViewById(R.id.tv_mall_chair_student_count_reserved);
        // The reserved labels start hidden; updateViews shows them again only for status 2 courses
        // that are not yet finished.
        tvListenReserved.setVisibility(View.GONE);
        rlChairView = root.findViewById(R.id.rl_mall_chair_view);
        rlChairXilieke = root.findViewById(R.id.tv_mall_chair_xilieke);
        rlChairTeacher = root.findViewById(R.id.rl_mall_chair_teacher);
        tvListenCountXilieke = root.findViewById(R.id.tv_mall_chair_student_count_xilieke);
        tvListenReservedXilieke = root.findViewById(R.id.tv_mall_chair_student_count_reserved_xilieke);
        tvListenReservedXilieke.setVisibility(View.GONE);
        llTeacherLayout = root.findViewById(R.id.ll_mall_chair_teacher);
    }

    /**
     * true：讲座样式，展示老师；false：系列课样式，展示系列课标识
     */
    public void setVisibilityOfLecturesSerices(boolean isLecture) {
        // The background and the visible badge container change together, and each call overrides
        // the previous one, so the last call in a bind decides the row style.
        if (isLecture) {
            rlChairView.setBackgroundResource(R.drawable.bg_xesmall_cs_bg);
            rlChairTeacher.setVisibility(View.VISIBLE);
            rlChairXilieke.setVisibility(View.GONE);

        } else {
            rlChairView.setBackgroundResource(R.drawable.cs_bg_2);
            rlChairTeacher.setVisibility(View.GONE);
            rlChairXilieke.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateViews(final PublicLiveCourseTwoEntity entity, final int position, Object objTag) {
        this.mEntity = entity;
        final ArrayList<PublicLiveCourseEntity> publicLiveCourseEntities = entity.getPublicLiveCourseEntities();
        // With a null or empty list the texts are cleared and the click listener is removed, so
        // nothing from a previous bind carries over.
        if (publicLiveCourseEntities != null && publicLiveCourseEntities.size() > 0) {
            // Only the first course drives the row; any further entries in the list are ignored.
            final PublicLiveCourseEntity publicLiveCourseEntity = publicLiveCourseEntities.get(0);
            Map<String,Object> buryMap = getCarBuryMap(publicLiveCourseEntity,position);
            // Fires on every bind, so a row recycled while scrolling reports its exposure again
            // with its current position.
            XrsBury.showBury4id(mContext.getString(R.string.show_02_12_006),buryMap);
            tvCourseTeacherName.setText(publicLiveCourseEntity.getTeacherName());
            // The square default head is used both while loading and when the image fails.
            ImageLoader.with(mContext).load(publicLiveCourseEntity.getTeacherHeadUrl()).error(
                    R.drawable.ic_default_head_square).placeHolder(R.drawable.ic_default_head_square).into(civCourseTeacher);
            String fliterGrade = publicLiveCourseEntity.getFliterGrade();
            String fliterSubject = publicLiveCourseEntity.getFliterSubject();
            if (XesStringUtils.isEmpty(fliterGrade)) {
                tvScheduleTime.setText(FLITE_SUBJECT + " | " + FLITE_GRADE + " " + publicLiveCourseEntity.getScheduleTime());
            } else {
                tvScheduleTime.setText(fliterSubject + " | " + fliterGrade + " " + publicLiveCourseEntity.getScheduleTime());
            }
            tvScheduleTime.setText(publicLiveCourseEntity.getScheduleTime());
            tvListenReserved.setVisibility(View.GONE);
            tvListenReservedXilieke.setVisibility(View.GONE);
            // Resets to lecture style on each bind because recycled rows may carry series style
            // from an earlier course; live type "2" switches back to series style below.
            setVisibilityOfLecturesSerices(true);

            // Collects the count text, e.g. live type "1" with liveNum 120 gives "120人已学完".
            StringBuilder builder = new StringBuilder();
            // Live type "1" uses the finished count with a series badge chosen by
            // isBelongToSeries. Type "2" always gets the badge and series style. Any other value,
            // including null, falls to the status-based branch.
            if ("1".equals(publicLiveCourseEntity.getLiveType())) {
                builder.append(publicLiveCourseEntity.getLiveNum()).append("人已学完");
                boolean seriesCourse = "1".equals(publicLiveCourseEntity.getIsBelongToSeries());//是否叫做系列课
                setSeriesCourseName(root,seriesCourse,publicLiveCourseEntity.getCourseName());
            } else if ("2".equals(publicLiveCourseEntity.getLiveType())) {
                // For type "2", status 5 shows the finished count; any other status shows the
                // reservation count, and status 2 also reveals both reserved labels.
                if (publicLiveCourseEntity.getStatus() == 5) {
                    builder.append(publicLiveCourseEntity.getLiveNum()).append("人已学完");
                } else {
                    builder.append(publicLiveCourseEntity.getReservationNum()).append("人已预约");
                    if (publicLiveCourseEntity.getStatus() == 2) {
                        tvListenReservedXilieke.setVisibility(View.VISIBLE);
                        tvListenReserved.setVisibility(View.VISIBLE);
                    }
                }
                setSeriesCourseName(root,true,publicLiveCourseEntity.getCourseName());
                setVisibilityOfLecturesSerices(false);
            } else {
                boolean seriesCourse = "1".equals(publicLiveCourseEntity.getIsBelongToSeries());//是否叫做系列课
                setSeriesCourseName(root,seriesCourse,publicLiveCourseEntity.getCourseName());
                // Status 3 shows the watching count and 4 the finished count; any other status
                // shows reservations. For example, status 2 with reservationNum "35" gives
                // "35人已预约" plus visible reserved labels.
                if (publicLiveCourseEntity.getStatus() == 3) {
                    builder.append(publicLiveCourseEntity.getLiveNum()).append("人正在观看");
                } else if (publicLiveCourseEntity.getStatus() == 4) {
                    builder.append(publicLiveCourseEntity.getLiveNum()).append("人已学完");
                } else {
                    builder.append(publicLiveCourseEntity.getReservationNum()).append("人已预约");
                    if (publicLiveCourseEntity.getStatus() == 2) {
                        tvListenReserved.setVisibility(View.VISIBLE);
                        tvListenReservedXilieke.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Both count views get the same text because only one of the teacher and series
            // containers is visible at a time.
            tvListenCount.setText(builder);
            tvListenCountXilieke.setText(builder);
            // The hide only runs while the flag is true; nothing here sets the count views back to
            // visible.
            if (PublicLiveConfig.HIDE_COUNT) {
                tvListenCount.setVisibility(View.GONE);
                tvListenCountXilieke.setVisibility(View.GONE);
            }

            // The listener captures this bind's course and position and is replaced on the next
            // bind, so clicks always act on the current data.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("publicfragment".equals(fromType)) {
                        UmsAgentManager.umsAgentCustomerBusiness(mContext,
                                mContext.getString(R.string.publiclive_1010005), publicLiveCourseEntity.getCourseId(),
                                position, publicLiveCourseEntity.getLiveType());
                        XrsBury.clickBury4id(mContext.getString(R.string.click_02_12_006),
                                getCarBuryMap(publicLiveCourseEntity,position));
                    } else if ("studycenter".equals(fromType)) {
                        UmsAgentManager.umsAgentCustomerBusiness(mContext,
                                mContext.getString(R.string.studycenter_11012004), publicLiveCourseEntity.getCourseId(),
                                position);
                    }
                    publicLiveCourseEntity.getCourseName();
                    publicLiveCourseEntity.getScheduleTime();
                    // Status, course id and reservation count are read here for the final
                    // analytics event sent after navigation.
                    int status = publicLiveCourseEntity.getStatus();
                    String CourseId = publicLiveCourseEntity.getCourseId();
                    publicLiveCourseEntity.getInstructions();
                    publicLiveCourseEntity.getTeacherId();
                    publicLiveCourseEntity.getLiveNum();
                    String reservationNum = publicLiveCourseEntity.getReservationNum();
                    // Type "2" opens the series reservation screen and every other type opens the
                    // detail screen; the cast requires mContext to be an Activity, otherwise it
                    // throws ClassCastException.
                    if ("2".equals(publicLiveCourseEntity.getLiveType())) {
                        publicLiveCourseEntity.getBigImageUrl();
                        publicLiveCourseEntity.getActiveUrl();
                        PublicLiveSeriesReserveActivity.intentTo((Activity) mContext, fragment,
                                from, publicLiveCourseEntity);
                    } else {
                        publicLiveCourseEntity.getBigImageUrl();
                        publicLiveCourseEntity.getGotoClassTime();
                        publicLiveCourseEntity.getIsBelongToSeries();
                        publicLiveCourseEntity.getSeriesId();
                        publicLiveCourseEntity.getStudyreportUrl();
                        publicLiveCourseEntity.getIsNeedLogin();
                        publicLiveCourseEntity.getOfficialAccount();

                        PublicLiveDetailActivity.intentTo((Activity) mContext, fragment,
                                from, publicLiveCourseEntity);
                    }
                    // Sent for every click regardless of fromType, with the saved filter grade and
                    // the logged-in user's grade code.
                    String publicLiveName = mContext.getResources().getString(R.string.publiclive_1803010);
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, publicLiveName, CourseId,
                            publicLiveCourseEntity.getIsBelongToSeries(), reservationNum,
                            status, position, getUserGradeId(),
                            UserBll.getInstance().getMyUserInfoEntity().getGradeCode());


                }
            });

        } else {
            // Clearing the texts and removing the listener keeps a recycled row from showing or
            // acting on an earlier course.
            tvCourseName.setText("");
            tvScheduleTime.setText("");
            tvCourseTeacherName.setText("");
            tvListenCount.setText("");
            tvListenCountXilieke.setText("");
            root.setOnClickListener(null);
        }
    }

    @Override
    public void bindListener() {

    }

    /**
     * 获取课程筛选中保存的已选年级
     */
    private String getUserGradeId() {
        // Returns the grade saved by the course filter, or "" when no value is stored or no
        // ShareDataManager is available.
        if (shareDataManager != null) {
            return shareDataManager.getString("course_select_grade_sift_select_name", "", 1);
        }
        return "";
    }

    private void setSeriesCourseName(View root,boolean seriesCourse,final String courseName) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (seriesCourse) {
            // The badge is built from the fixed text "系列课" on each call, not cached.
            Drawable drawable = BusinessUtils.createDrawable("系列课");
            VericalImageSpan imageSpan = new VericalImageSpan(drawable);
            SpannableString spannableString = new SpannableString("lv ");
            // The image span covers the first two characters, so the badge is drawn in place of
            // "lv" and the trailing space separates it from the name; name "数学" shows as badge,
            // space, "数学".
            spannableString.setSpan(imageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spannableString);
        }
        // Always appended, so the name still appears without a badge when seriesCourse is false.
        builder.append(courseName);
        tvCourseName.setText(builder);
    }

    /**
     * 获取初始年级ID
     */
    public static String getHomePageInitGradleId() {
        // Falls back to the user info's grade code when no ShareDataManager instance exists,
        // otherwise uses the selected grade.
        if (ShareDataManager.getInstance() == null) {
            return UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
        } else {
            return XesGradeUtils.getSelectGradeId();
        }
    }

    /**
     * The exposure and click events share this map, so their keys stay identical. Values are
     * stored as strings, e.g. position 3 and status 2 give order_id "3" and lecture_status "2".
     */
    private Map<String, Object> getCarBuryMap(PublicLiveCourseEntity publicLiveCourseEntity,int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("cur_grade_id", getHomePageInitGradleId());
        map.put("lecture_id", publicLiveCourseEntity.getCourseId());
        map.put("lecture_status", String.valueOf(publicLiveCourseEntity.getStatus()));
        map.put("order_id", String.valueOf(position));
        // The key reserve_cmt holds liveNum, not reservationNum.
        map.put("reserve_cmt", String.valueOf(publicLiveCourseEntity.getLiveNum()));
        map.put("series_id", String.valueOf(publicLiveCourseEntity.getSeriesId()));
        return map;
    }
}
