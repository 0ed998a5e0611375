/*
 * Shows the final step of a course adjustment. Ids are read from the arguments in initView, the
 * JSON "content" argument is parsed in initData, and side-by-side original and target course
 * blocks are rendered with term and subject icons, a styled name, the schooltime and a teacher
 * line. A successful parse marks the host activity's needCloseActivity flag and posts a
 * chapter-refresh event. A failed parse clears that flag. One button records a click and returns
 * to the home study tab, and page-view start and end events carry courseId and newCourseId.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.fragment;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.MainEnter;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.CrossDifficultyAdjustCourseActivity;
import com.evrirex.parentsmeeting.modules.studycenter.config.SCUtils;
import com.evrirex.parentsmeeting.modules.studycenter.entity.GetChangeStuCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseHttpManager;
import com.evrirex.parentsmeeting.widget.VericalImageSpan;
import com.evrirex.ui.dataload.PageDataLoadEntity;
import com.evrirex.ui.dataload.PageDataLoadManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * [调课页面]
 */
public class AdjustCourseSuccessFragment<T> extends CrossDifficultyBaseFragment {

    /**
     * These empty defaults apply only without arguments; when a bundle exists, getString returns
     * null for any missing key and replaces them.
     */
    private String stuCouId = "";
    private String ruleId = "";
    private String newClassId = "";
    private String newCourseId = "";
    /**
     * This value is optional and is added to the request only when non-empty.
     */
    private String addrId;
    private String courseId;
    private GetChangeStuCourseEntity courseEntity;
    /**
     * Built lazily on the first request and then reused, so later loads share the same loading and
     * error view setup.
     */
    private PageDataLoadEntity mDataLoadEntity;

    //View
    private TextView tvStep3;
    private ImageView ivSuccessIcon;
    private TextView tvStep3Descripe;
    private TextView tvViewCourse;
    private RelativeLayout rlRoot;
    private TextView tvCourseOriginal;
    private TextView tvSchoolTimeOriginal;
    private TextView tvSchoolTeacherOriginal;
    private TextView tvCourseNameAim;
    private TextView tvSchoolTimeAim;
    private TextView tvSchoolTeacherAim;


    @Override
    protected void initView(View mView) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            stuCouId = bundle.getString("stuCouId");
            ruleId = bundle.getString("ruleId");
            newClassId = bundle.getString("newClassId");
            newCourseId = bundle.getString("newCourseId");
            addrId = bundle.getString("addrId");
            courseId = bundle.getString("courseId");
        }

        tvStep3 = (TextView) mView.findViewById(R.id.tv_step3_adjustsuccess_studycenter);
        ivSuccessIcon = (ImageView) mView.findViewById(R.id.iv_icon_adjustsuccess_studycenter);
        tvStep3Descripe = (TextView) mView.findViewById(R.id.tv_step3_descripe_adjustsuccess_studycenter);
        tvViewCourse = (TextView) mView.findViewById(R.id.tv_viewcourse_adjustsuccess_studycenter);
        rlRoot = (RelativeLayout) mView.findViewById(R.id.rl_root_adjustsuccess_studycenter);
        tvCourseOriginal = (TextView) mView.findViewById(R.id.tv_coursename_adjustsuccess_original_studycenter);
        tvSchoolTimeOriginal = (TextView) mView.findViewById(R.id.tv_schooltime_adjustsuccess_original_studycenter);
        tvSchoolTeacherOriginal = (TextView) mView.findViewById(R.id.tv_schoolteacher_adjustsuccess_original_studycenter);
        tvCourseNameAim = (TextView) mView.findViewById(R.id.tv_coursename_adjustsuccess_aim_studycenter);
        tvSchoolTimeAim = (TextView) mView.findViewById(R.id.tv_schooltime_adjustsuccess_aim_studycenter);
        tvSchoolTeacherAim = (TextView) mView.findViewById(R.id.tv_schoolteacher_adjustsuccess_aim_studycenter);

        // Runs after all views are bound, because it styles tvStep3, tvStep3Descripe and
        // ivSuccessIcon.
        initStageView();

    }

    @Override
    protected void initData() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The host activity must be a CrossDifficultyAdjustCourseActivity or these casts fail.
            // The flag is set to true only when the content parses into an entity.
            courseEntity = JSON.parseObject(bundle.getString("content"), GetChangeStuCourseEntity.class);
            if (courseEntity != null) {
                ((CrossDifficultyAdjustCourseActivity) mActivity).needCloseActivity = true;
                renderView();
                // Posted only after rendering a parsed entity, with two empty strings as
                // arguments.
                EventBus.getDefault().post(new AppEvent.OnCourseChapterInfoRefreshEvent("", ""));
            } else {
                ((CrossDifficultyAdjustCourseActivity) mActivity).needCloseActivity = false;
            }
        }
    }

    @Override
    protected void initListener() {
        tvViewCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Records the click with both course ids before navigating away, and the
                // SensorsData call at the end of onClick reports the same click.
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_23_013),courseId,newCourseId);
                // 返回主页面的任务课程
                MainEnter.gotoHomeStudyTab(mContext);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.studycenter_fragment_adjustcoursesuccess;
    }

    private void initStageView() {
        // Marks step 3 as the current stage by selecting it, coloring its description red and
        // loading the success image.
        tvStep3.setSelected(true);
        tvStep3Descripe.setTextColor(getResources().getColor(R.color.COLOR_F13232));
        ImageLoader.with(mActivity)
                .load(R.drawable.studycenter_chenggong_pic_img_shuban)
                .into(ivSuccessIcon);
    }

    /**
     * 获取当前学生课程信息
     */
    private void getChangeStuCourseInfo() {

        // Request parameters come from the argument ids, and a missing id is sent as null.
        Map<String, String> params = new HashMap<>();
        params.put("stuCouId", stuCouId);
        params.put("newCourseId", newCourseId);
        params.put("newClassId", newClassId);
        params.put("ruleId", ruleId);
        if (!TextUtils.isEmpty(addrId)) {
            params.put("addrId", addrId);
        }

        if (mDataLoadEntity == null) {
            // The rlRoot id is used as the container, and the same entity is passed to the
            // HttpCallBack below.
            mDataLoadEntity = new PageDataLoadEntity(mView, rlRoot.getId(), 1)
                    .setWebErrorTip(R.string.web_error_tip_default)
                    .setDataIsEmptyTip(R.string.data_is_empty_tip_study_center)
                    .setOverrideBackgroundColor(R.color.COLOR_F9F9F9);
        }

        // Puts the page into its loading state before the request starts.
        PageDataLoadManager.newInstance().loadDataStyle(mDataLoadEntity.beginLoading());
        CourseHttpManager httpManager = new CourseHttpManager(mActivity);
        httpManager.getChangeStuCourseInfo(params, new HttpCallBack(mDataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The success handler only prints the response and does not update courseEntity or
                // any view.
                System.out.println("responseEntity = [" + responseEntity + "]");
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // Both error paths run the base handling first and then clear needCloseActivity on
                // the host activity.
                super.onPmError(responseEntity);
                ((CrossDifficultyAdjustCourseActivity) mActivity).needCloseActivity = false;
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                ((CrossDifficultyAdjustCourseActivity) mActivity).needCloseActivity = false;
            }
        });
    }

    private void renderView() {

        if (courseEntity != null) {

            // 调整前的课程
            if (courseEntity.oldCouInfo != null) {

                // Builds one line from term icons first, then the subject icon, then the styled
                // course name.
                SpannableStringBuilder builder = new SpannableStringBuilder();
                String terms = courseEntity.oldCouInfo.term;
                if (!TextUtils.isEmpty(terms)) {
                    // The term string is comma-separated. Each entry with a cached drawable adds a
                    // 3-character "xq " segment, and entries without a drawable are skipped. For
                    // example, two entries that both resolve add two icons, each followed by a
                    // space.
                    String[] split = terms.split(",");
                    for (String term : split) {
                        Drawable termDrawable = BusinessUtils.createTermDrawableFromCache(term);
                        if (termDrawable != null) {
                            VericalImageSpan verticalImageSpan = new VericalImageSpan(termDrawable);
                            SpannableString spanString = new SpannableString("xq ");
                            // The span covers indices 0 to 2, so the two letters are drawn as the
                            // icon and the trailing space remains as a gap before the next item.
                            spanString.setSpan(verticalImageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.append(spanString);
                        }
                    }
                }

                // The subject icon follows the same pattern as the term icons, using its own
                // placeholder segment.
                Drawable subjectDrawable = BusinessUtils.createSubjectDrawableFromCache(courseEntity.oldCouInfo.subjectName);
                if (subjectDrawable != null) {
                    VericalImageSpan verticalImageSpan = new VericalImageSpan(subjectDrawable);
                    SpannableString spanString = new SpannableString("xk ");
                    spanString.setSpan(verticalImageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(spanString);
                }

                SpannableString spanString = new SpannableString(courseEntity.oldCouInfo.courseName);
                // Across the full name length this applies a 333333 color, a size of 16 dp (the
                // true flag makes the unit dip) and a bold style.
                spanString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_333333)), 0, String.valueOf(courseEntity.oldCouInfo.courseName).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new AbsoluteSizeSpan(16, true), 0,String.valueOf(courseEntity.oldCouInfo.courseName).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new StyleSpan(Typeface.BOLD), 0,String.valueOf(courseEntity.oldCouInfo.courseName).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                builder.append(spanString);

                tvCourseOriginal.setText(builder);
                // A null schooltime or teacher list is shown as an empty string instead of being
                // passed through.
                tvSchoolTimeOriginal.setText(courseEntity.oldCouInfo.schooltimeName == null ? "" : courseEntity.oldCouInfo.schooltimeName);
                tvSchoolTeacherOriginal.setText(courseEntity.oldCouInfo.teachers == null ? "" : formatOriginalTeacherInfo(courseEntity.oldCouInfo.teachers));
            }


            //调整后的课程
            if (courseEntity.newCouInfo != null) {

                // Mirrors the original-course block above, but reads newCouInfo and fills the
                // target views.
                SpannableStringBuilder builder = new SpannableStringBuilder();
                String terms = courseEntity.newCouInfo.term;
                if (!TextUtils.isEmpty(terms)) {
                    String[] split = terms.split(",");
                    for (String term : split) {
                        Drawable termDrawable = BusinessUtils.createTermDrawableFromCache(term);
                        if (termDrawable != null) {
                            VericalImageSpan verticalImageSpan = new VericalImageSpan(termDrawable);
                            SpannableString spanString = new SpannableString("xq ");
                            spanString.setSpan(verticalImageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.append(spanString);
                        }
                    }
                }

                Drawable subjectDrawable = BusinessUtils.createSubjectDrawableFromCache(courseEntity.newCouInfo.subjectName);
                if (subjectDrawable != null) {
                    VericalImageSpan verticalImageSpan = new VericalImageSpan(subjectDrawable);
                    SpannableString spanString = new SpannableString("xk ");
                    spanString.setSpan(verticalImageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(spanString);
                }

                SpannableString spanString = new SpannableString(courseEntity.newCouInfo.courseName);
                spanString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_333333)), 0, String.valueOf(courseEntity.newCouInfo.courseName).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new AbsoluteSizeSpan(16, true), 0,String.valueOf(courseEntity.newCouInfo.courseName).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new StyleSpan(Typeface.BOLD), 0,String.valueOf(courseEntity.newCouInfo.courseName).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                builder.append(spanString);

                tvCourseNameAim.setText(builder);
                tvSchoolTimeAim.setText(courseEntity.newCouInfo.schooltimeName == null ? "" : courseEntity.newCouInfo.schooltimeName);
                tvSchoolTeacherAim.setText(courseEntity.newCouInfo.teachers == null ? "" : formatAimTeacherInfo(courseEntity.newCouInfo.teachers));
            }
        }
    }

    /**
     * Appends one space-terminated segment per teacher. Type 4 gets a head-teacher label with the
     * formatted name, type 7 gets a fixed dedicated-teacher label with no name, and every other
     * type gets a teaching label with the name. For example, a type 4 teacher followed by a type 1
     * teacher yields "班主任：<name> 授课：<name> ". An empty list yields "".
     */
    private String formatOriginalTeacherInfo(List<GetChangeStuCourseEntity.OldCouInfoBean.TeachersBean> teachers) {

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < teachers.size(); i++) {
            int teacherType = teachers.get(i).teacherType;
            String teacherName = teachers.get(i).teacherName;
            if (teacherType == 4) {
                builder.append("班主任：");
                builder.append(SCUtils.formatTeacherName(teacherName));
                builder.append(" ");
            } else if (teacherType == 7) {
                builder.append("专属老师");
                builder.append(" ");
            } else {
                builder.append("授课：");
                builder.append(SCUtils.formatTeacherName(teacherName));
                builder.append(" ");
            }
        }

        return builder.toString();
    }

    /**
     * Applies the same formatting rules as formatOriginalTeacherInfo, but takes the new course's
     * teacher element type, which differs from the original course's type.
     */
    private String formatAimTeacherInfo(List<GetChangeStuCourseEntity.NewCouInfoBean.TeachersBeanX> teachers) {

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < teachers.size(); i++) {
            int teacherType = teachers.get(i).teacherType;
            String teacherName = teachers.get(i).teacherName;
            if (teacherType == 4) {
                builder.append("班主任：");
                builder.append(SCUtils.formatTeacherName(teacherName));
                builder.append(" ");
            } else if (teacherType == 7) {
                builder.append("专属老师");
                builder.append(" ");
            } else {
                builder.append("授课：");
                builder.append(SCUtils.formatTeacherName(teacherName));
                builder.append(" ");
            }
        }

        return builder.toString();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the page-view event with both course ids, and onPause ends it with the same key
        // and ids.
        XrsBury.pageStartBury(mContext.getResources().getString(R.string.me_pv_074),courseId,newCourseId);
    }

    @Override
    public void onPause() {
        super.onPause();
        XrsBury.pageEndBury(mContext.getResources().getString(R.string.me_pv_074),courseId,newCourseId);
    }
}
