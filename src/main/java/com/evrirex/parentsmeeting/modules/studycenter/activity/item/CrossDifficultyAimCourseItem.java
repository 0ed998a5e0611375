/*
 * Renders one row of a selectable target-course list. The row shows a checkbox for the entity's
 * selection, a title made of term badges, a subject badge and a bold 16dp course name, then the
 * schedule, a teacher summary and an optional status note. The adapter is expected to call
 * initViews before bindListener. updateViews runs on every bind and records the position that the
 * row click later reports to the listener. Rows whose status is not 1 are dimmed and made
 * non-clickable. The divider is hidden on the row whose position equals the list size given at
 * construction minus one.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.BusinessUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.config.SCUtils;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustAimCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.listener.OnItemViewClickListener;
import com.evrirex.parentsmeeting.widget.VericalImageSpan;
import com.evrirex.ui.adapter.AdapterItemInterface;

import java.util.List;

/**
 * 目标课程，调整课表
 */
public class CrossDifficultyAimCourseItem implements AdapterItemInterface<AdjustAimCourseEntity.CourseListBean> {
    private RelativeLayout rlRoot;
    private CheckBox cbSelected;
    private TextView tvCourseName;
    private TextView tvSchoolTime;
    private TextView tvSchoolTeacher;
    private View vDivider;
    private Context mContext;
    private OnItemViewClickListener mListener;
    /**
     * List size captured once in the constructor; updateViews compares positions against it to
     * find the last row.
     */
    private int itemSize;
    /**
     * One builder shared by every bind of this item; updateViews clears it before rebuilding the
     * title.
     */
    private SpannableStringBuilder spannableStringBuilder;
    /**
     * Position from the most recent updateViews, read later by the row click listener.
     */
    private int position;
    private String courseId;//当前课程
    private TextView tvCrossStatusDescripe;

    public CrossDifficultyAimCourseItem(Context mContext, OnItemViewClickListener mListener, int listSize,
                                        String courseId) {
        this.mContext = mContext;
        this.mListener = mListener;
        itemSize = listSize;
        spannableStringBuilder = new SpannableStringBuilder();
        this.courseId=courseId;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.studycenter_listview_item_aim_courselist;
    }

    @Override
    public void initViews(View view) {
        rlRoot = view.findViewById(R.id.rl_root_aimcourse_studycenter);
        cbSelected = view.findViewById(R.id.cb_select_course_crossdifficulty_studycenter);
        tvCourseName = view.findViewById(R.id.tv_coursename_adjust_crossdifficulty_studycenter);
        tvSchoolTime = view.findViewById(R.id.tv_schooltime_adjust_crossdifficulty_studycenter);
        tvSchoolTeacher = view.findViewById(R.id.tv_schoolteacher_adjust_crossdifficulty_studycenter);
        tvCrossStatusDescripe=view.findViewById(R.id.tv_cross_status_descripe_studycenter);
        vDivider = view.findViewById(R.id.v_divider_course_item_studycenter);
    }

    @Override
    public void bindListener() {
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Reports 0 as the first argument with the stored position, so a click always
                // refers to the row as it was last bound.
                mListener.onItemViewClick(0, position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void updateViews(AdjustAimCourseEntity.CourseListBean entity, int position, Object object) {
        this.position = position;
        // Sends an exposure event on every bind, carrying the current course id and this row's
        // course id.
        XrsBury.showBury(mContext.getResources().getString(R.string.me_show_05_23_002),courseId,entity.courseId);
        cbSelected.setChecked(entity.hasSelected);
        // Without this clear, badges and names from earlier binds would pile up in the reused
        // title.
        spannableStringBuilder.clear();
        String term = entity.term;
        if (!TextUtils.isEmpty(term)) {
            // Terms are comma-separated, and each one that yields a cached drawable adds one
            // badge; for example "a,b" gives two badges when both drawables exist, or one if only
            // one does.
            String[] termStr = term.split(",");
            for (String t : termStr) {
                Drawable drawable = BusinessUtils.createTermDrawableFromCache(t);
                if (drawable != null) {
                    VericalImageSpan imageSpan = new VericalImageSpan(drawable);
                    SpannableString spannableString = new SpannableString("xq ");
                    // The image span replaces the two letters, and the trailing space stays as a
                    // gap before the next badge or the name.
                    spannableString.setSpan(imageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(spannableString);
                }
            }
        }
        // The subject badge goes after all term badges and uses the same two-letters-plus-space
        // layout.
        Drawable drawable = BusinessUtils.createSubjectDrawableFromCache(entity.subjectName);
        if (drawable != null) {
            VericalImageSpan imageSpan = new VericalImageSpan(drawable);
            SpannableString spannableString = new SpannableString("xk ");
            spannableString.setSpan(imageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString);
        }
        SpannableString spannableString = new SpannableString(entity.courseName);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources()
                .getColor(R.color.COLOR_333333));
        spannableString.setSpan(foregroundColorSpan, 0, String.valueOf(entity.courseName).length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // True makes 16 a dip size rather than pixels. Colour, size and bold each cover the whole
        // name.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(16, true);
        spannableString.setSpan(sizeSpan, 0, String.valueOf(entity.courseName).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan styleSpan = new StyleSpan(android.graphics.Typeface.BOLD);
        spannableString.setSpan(styleSpan, 0, String.valueOf(entity.courseName).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.append(spannableString);
        tvCourseName.setText(spannableStringBuilder);

        tvSchoolTime.setText(entity.schooltimeName);
        // A null or empty teacher list gives empty text, so a reused row shows no stale teachers.
        tvSchoolTeacher.setText(entity.teachers == null || entity.teachers.size() == 0 ? "" : formatTeacherInfo(entity.teachers));
        // Status 1 is the only selectable state. Both branches reset alpha, clickability and note
        // visibility because row views are reused. The note appears only when statusName is
        // non-empty.
        if (entity.status!=1){
            rlRoot.setAlpha(0.4f);
            rlRoot.setClickable(false);
            if (!TextUtils.isEmpty(entity.statusName)){
                tvCrossStatusDescripe.setVisibility(View.VISIBLE);
                tvCrossStatusDescripe.setText(entity.statusName);
            }else {
                tvCrossStatusDescripe.setVisibility(View.GONE);
            }
        }else {
            tvCrossStatusDescripe.setVisibility(View.GONE);
            rlRoot.setAlpha(1f);
            rlRoot.setClickable(true);
        }
        // For example, with listSize 5 only position 4 hides its divider. INVISIBLE keeps the
        // divider's space so row heights match.
        if (position == itemSize - 1) vDivider.setVisibility(View.INVISIBLE);
        else vDivider.setVisibility(View.VISIBLE);
    }

    /**
     * Builds one line from all teachers, each entry followed by a space. Type 4 gets the
     * head-teacher label with the formatted name, type 7 gets a fixed label with no name, and
     * every other type gets the lecturer label. For example, types 4 and 1 give "班主任：A 授课：B ".
     */
    private String formatTeacherInfo(List<AdjustAimCourseEntity.CourseListBean.TeachersBeanX> teacherEntities) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < teacherEntities.size(); i++) {
            int teacherType = teacherEntities.get(i).teacherType;
            String teacherName = teacherEntities.get(i).teacherName;
            if (teacherType == 4) {
                sb.append("班主任：").append(SCUtils.formatTeacherName(teacherName)).append(" ");
            } else if (teacherType == 7) {
                sb.append("专属老师").append(" ");
            } else {
                sb.append("授课：").append(SCUtils.formatTeacherName(teacherName)).append(" ");
            }
        }
        return sb.toString();
    }

}
