/*
 * Binds one course record row: the cover, a title that may carry drawn badges, a subtitle with
 * either the validity period or a duration, the first teacher, and a footer with progress and a
 * status icon. onBindData stores the item in mCourseInfo, then runs setCourseInfo, setDescription,
 * setTeacherInfos, setCourseStatus and setItemClickListener, and each of them reads that field.
 * Rows are recycled, so each step sets visibility on both branches and a previous course's state
 * does not carry over. Tapping an expired course only shows a toast and logs an event. Tapping any
 * other course launches its action and clears the new badge.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.viewholder;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.CourseInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.TeacherInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.OnStartRefreshListener;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.RecordItemClickListener;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.MoudleActionMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.RealVericalImageSpanImageSpan;
import com.evrirex.ui.widget.CircleImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 课程记录
 */
public class StudyCenterCourseForRecordViewHolder extends StudyCenterBaseViewHolder<CourseInfo> {
    private RelativeLayout rlParent;
    private RelativeLayout rlAlphaParent;
    private ImageView ivCover;
    private TextView tvTitle;
    private TextView tvSubtitle;
    private CircleImageView ivTeacherAvatar;
    private TextView tvTeacherName;
    private TextView tvCourseProgress;
    private ImageView ivCourseHasDrop;
    /**
     * 分割线
     */
    private View vLine;
    private ImageView ivCourseState;
    private TextView tvCourseState;
    private ImageView ivNewCourse;
    private RecordItemClickListener listener;
    /**
     * Last bound item. The click handler reads this field when tapped, so a tap acts on whichever
     * course was bound most recently, not on one captured when the listener was made.
     */
    public CourseInfo mCourseInfo;

    @Override
    public OnStartRefreshListener getOnStartRefreshListener() {
        return onStartRefreshListener;
    }

    @Override
    public void setOnStartRefreshListener(OnStartRefreshListener onStartRefreshListener) {
        this.onStartRefreshListener = onStartRefreshListener;
    }

    public StudyCenterCourseForRecordViewHolder(View itemView, Activity context, RecordItemClickListener listener) {
        super(itemView, context);
        this.listener = listener;
    }

    /**
     * Looks up every child view by id; the bind steps below dereference these fields without null
     * checks, so they must be set before onBindData runs.
     */
    @Override
    public void initViews(View view) {
        rlParent = view.findViewById(R.id.rl_parent);
        rlAlphaParent = view.findViewById(R.id.rl_alpha_parent);
        ivCover = view.findViewById(R.id.iv_cover);
        tvTitle = view.findViewById(R.id.tv_title);
        tvSubtitle = view.findViewById(R.id.tv_subtitle);
        ivTeacherAvatar = view.findViewById(R.id.iv_teacher_avatar);
        tvTeacherName = view.findViewById(R.id.tv_teacher_name);
        tvCourseProgress = view.findViewById(R.id.tv_course_progress);
        ivCourseHasDrop = view.findViewById(R.id.iv_course_has_drop);
        vLine = view.findViewById(R.id.v_line);
        ivCourseState = view.findViewById(R.id.iv_course_state);
        tvCourseState = view.findViewById(R.id.tv_course_state);
        ivNewCourse = view.findViewById(R.id.iv_new_course);
    }


    @Override
    public void onBindData(int position, CourseInfo mCourseInfo) {
        // A null item returns before any view is touched, so the row keeps whatever it showed from
        // its previous bind.
        if (mCourseInfo == null) {
            return;
        }
        this.mCourseInfo = mCourseInfo;
        // mCourseInfo must be assigned before these calls, because each setter reads the field
        // rather than taking a parameter.
        setCourseInfo();
        setDescription();
        setTeacherInfos();
        setCourseStatus();
        setItemClickListener(position);
    }

    private void setItemClickListener(final int position) {
        itemView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Every tap logs a click event with student id, grade code and course id before
                // the expiry check, so taps on expired courses are counted too.
                Map<String,String> map = new HashMap();
                map.put("stuid", UserBll.getInstance().getMyUserInfoEntity().getStuId());
                map.put("gradeid", UserBll.getInstance().getMyUserInfoEntity().getGradeCode());
                map.put("courseid",mCourseInfo.getCourseId());
                XrsBury.clickBury4id("click_sty6vyEv", map);
                // An expired course ("1") stops here, after a toast and a second event carrying
                // course and subject ids; its action is not started.
                if ("1".equals(mCourseInfo.getIsExpired())) {
                    XesToastUtils.showToast("课程已过期，不可继续学习");
                    HashMap<String,String> expiredMap = new HashMap();
                    expiredMap.put("courseid",mCourseInfo.getCourseId());
                    expiredMap.put("subjectid",mCourseInfo.getSubjectId());
                    XrsBury.clickBury4id("click_fkksBsTQ", expiredMap);

                    return;
                }
                // Launches the course action, then hides the badge and writes "0" back into the
                // item, so setDescription keeps the badge hidden if the same object is bound
                // again.
                MoudleActionMgr.start(mCourseInfo.getAction(), mContext, null);
                ivNewCourse.setVisibility(View.GONE);
                mCourseInfo.setIsNewCourse("0");
            }
        });
    }

    private void setCourseInfo() {
        ImageLoader.with(mContext).load(mCourseInfo.getCourseCover())
                .placeHolder(R.drawable.icon_study_center_cover_default)
                .error(R.drawable.icon_study_center_cover_default)
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .rectRoundCorner(8).into(ivCover);
        String iconText = mCourseInfo.getIconText();
        // The leading space separates the title from any badge placed before it; with no badges
        // the space stays at the start of the text.
        String title = " " + mCourseInfo.getCourseName();
        // 多种样式
        SpannableStringBuilder builder = null;
        if (!TextUtils.isEmpty(iconText)) {
            builder = new SpannableStringBuilder();
            Drawable drawable = BusinessUtils.createDrawable(iconText, Color.parseColor("#E4A970"), Color.parseColor("#FFFFFF"), 11);
            RealVericalImageSpanImageSpan imageSpan = new RealVericalImageSpanImageSpan(drawable);
            // The span covers "xk" (indices 0 to 2), so the drawn label replaces those two
            // characters and the trailing space remains as a gap.
            SpannableString spannableString = new SpannableString("xk ");
            spannableString.setSpan(imageSpan, 0, 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spannableString);
        }
        // Gift courses get a second badge after the icon-text one; here only "z" (0 to 1) is
        // replaced, which leaves one space after the badge.
        if (mCourseInfo.getIsGift().equals("1")) {
            if (builder == null) {
                builder = new SpannableStringBuilder();
            }
            Drawable drawable = BusinessUtils.createDrawable("赠", Color.parseColor("#F93834"), Color.parseColor("#FFFFFF"), 11);
            RealVericalImageSpanImageSpan imageSpan = new RealVericalImageSpanImageSpan(drawable);
            SpannableString spannableString = new SpannableString("z ");
            spannableString.setSpan(imageSpan, 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spannableString);
        }
        // Example: with icon text set and gift "1", the title reads [label] [赠] followed by "
        // Name"; with neither, it is just " Name" as plain text.
        if (builder == null) {
            tvTitle.setText(title);
        } else {
            builder.append(title);
            tvTitle.setText(builder);
        }
    }

    private void setDescription() {
        String subtitle;
        // Returned, ended or expired courses show the validity end time; any other course shows
        // its duration string in grey.
        if ("1".equals(mCourseInfo.getIsReturn()) || mCourseInfo.isEndedCourse() || mCourseInfo.isExpireCourse()) {
            subtitle = "课程有效期：" + mCourseInfo.getCurrentLastEndTime();
            // Only closeToExpired == 1 turns the text red; the grey branch is needed so a recycled
            // row does not stay red.
            if (mCourseInfo.getCloseToExpired() == 1) {
                tvSubtitle.setTextColor(Color.parseColor("#F93834"));
            } else {
                tvSubtitle.setTextColor(Color.parseColor("#999999"));
            }
        } else {
            subtitle = mCourseInfo.getShowDuration();
            tvSubtitle.setTextColor(Color.parseColor("#999999"));
        }
        tvSubtitle.setText(subtitle);
        String isNewCourse = mCourseInfo.getIsNewCourse();
        // The badge appears only for "1". INVISIBLE keeps its space in the layout, while the click
        // handler uses GONE.
        if (!TextUtils.isEmpty(isNewCourse) && "1".equals(isNewCourse)) {
            ivNewCourse.setVisibility(View.VISIBLE);
        } else {
            ivNewCourse.setVisibility(View.INVISIBLE);
        }
    }

    private void setTeacherInfos() {
        // Only the first teacher is shown, named as title and content joined by a space; with no
        // teachers both views go INVISIBLE and keep their space.
        if (mCourseInfo.getTeachers() != null && mCourseInfo.getTeachers().size() != 0) {
            ivTeacherAvatar.setVisibility(View.VISIBLE);
            tvTeacherName.setVisibility(View.VISIBLE);
            TeacherInfo teacherInfo = mCourseInfo.getTeachers().get(0);
            ImageLoader.with(mContext).asCircle().load(teacherInfo.getImgUrl())
                    .placeHolder(R.drawable.ic_default_head_square).error(R.drawable.ic_default_head_square)
                    .into(ivTeacherAvatar);
            tvTeacherName.setText(teacherInfo.getTitle() + " " + teacherInfo.getContent());
        } else {
            ivTeacherAvatar.setVisibility(View.INVISIBLE);
            tvTeacherName.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置课程状态
     */
    private void setCourseStatus() {
        // Expired courses hide the whole footer and dim the row to half opacity; the else branch
        // restores full opacity and visibility for recycled rows.
        if (mCourseInfo.getIsExpired().equals("1")) {
            tvCourseProgress.setVisibility(View.GONE);
            ivCourseHasDrop.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
            ivCourseState.setVisibility(View.GONE);
            tvCourseState.setVisibility(View.GONE);
            rlAlphaParent.setAlpha(0.5F);
        } else {
            tvCourseProgress.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
            ivCourseState.setVisibility(View.VISIBLE);
            tvCourseState.setVisibility(View.VISIBLE);
            rlAlphaParent.setAlpha(1F);
            String isReturn = mCourseInfo.getIsReturn();
            String progressText;
            // A returned course ("1") shows the drop icon and only total and finished counts.
            // Otherwise the unlocked count is added: unlock 3, total 10, finish 2 gives "已解锁3/10讲
            // · 已学2讲".
            if (!TextUtils.isEmpty(isReturn) && "1".equals(isReturn)) {
                ivCourseHasDrop.setVisibility(View.VISIBLE);
                progressText = String.format("共%d讲 · 已学%d讲",
                        mCourseInfo.getTotalPlans(),
                        mCourseInfo.getFinishPlans());
            } else {
                ivCourseHasDrop.setVisibility(View.GONE);
                progressText = String.format("已解锁%d/%d讲 · 已学%d讲",
                        mCourseInfo.getUnlockPlans(),
                        mCourseInfo.getTotalPlans(),
                        mCourseInfo.getFinishPlans());
            }
            tvCourseProgress.setText(progressText);
            // The footer icon loads with no placeholder, and its text is taken straight from
            // footerDesc.
            ImageLoader.with(mContext)
                    .load(mCourseInfo.getFooterIcon())
                    .into(ivCourseState);
            tvCourseState.setText(mCourseInfo.getFooterDesc());
        }
    }

}
