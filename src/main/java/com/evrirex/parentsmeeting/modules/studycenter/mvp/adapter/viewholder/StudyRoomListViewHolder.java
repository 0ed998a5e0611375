/*
 * Binds one schedule entry: the day, a status line and action button chosen by the prompt type, a
 * title with a subject badge, and one row per teacher. It extends RecyclerView.ViewHolder directly
 * and looks up its views in its own constructor. bindData records the entry and a jump target in
 * fields that onClick reads later. The button and the whole item share that one handler. A tap
 * opens the target when one was set, and otherwise shows the prompt's tip as a toast.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.TeacherInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.RealVericalImageSpanImageSpan;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ContextUtil;
import com.evrirex.ui.widget.CircleImageView;

/**
 * @Description: 课表
 */
public class StudyRoomListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Held as a Context but only ever assigned from the Activity passed to the constructor, which
     * the cast to Activity in onClick relies on.
     */
    private Context mContext;
    /**
     * 开课时间/考试时间
     */
    private TextView tvTime;
    /**
     * 班级名称/考试名称
     */
    private TextView tvTitle;
    /**
     * 老师头像和名称
     */
    LinearLayout llTeacherInfos;
    /**
     * 去上课
     */
    private TextView tvGoRoom;
    /**
     * 提示语
     */
    private TextView tvStatus;
    private ImageView ivOtherStatus;
    public View rlCourseStatus;
    public LottieAnimationView ivLivingIcon;
    private PlanDetailInfo mPlanDetailInfo;
    /**
     * Target a tap opens. It is reset to empty on each bind and filled only from the button action
     * in the live and other-type branches.
     */
    private String jumpUrl;

    public StudyRoomListViewHolder(View itemView, Activity mContext) {
        super(itemView);
        this.mContext = mContext;
        // Called from the constructor, so every view field is set before the first bindData.
        initViews(itemView);
    }

    private void initViews(View view) {
        tvTime = view.findViewById(R.id.tv_time);
        tvTitle = view.findViewById(R.id.tv_title);
        tvGoRoom = view.findViewById(R.id.tv_go_room);
        tvStatus = view.findViewById(R.id.tv_status);
        ivOtherStatus = view.findViewById(R.id.iv_other_status);
        rlCourseStatus = view.findViewById(R.id.rl_living_icon);
        ivLivingIcon = view.findViewById(R.id.iv_course_living);
        llTeacherInfos = view.findViewById(R.id.ll_course_teacher_info);
        // The button and the item share onClick, so both lead to the same target or tip.
        tvGoRoom.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    public void bindData(PlanDetailInfo planDetailInfo) {
        if (planDetailInfo == null) {
            return;
        }
        // 清空跳转链接
        jumpUrl = "";
        mPlanDetailInfo = planDetailInfo;
        tvTime.setText(planDetailInfo.getDay());
        // Without a prompt the method stops after the day, so the title, status, button and
        // teacher rows keep their values from the previous bind.
        if (planDetailInfo.getPrompt() == null) {
            return;
        }
        // 上课中
        if (TextUtils.equals("2", planDetailInfo.getPrompt().getType())) {
            if (mPlanDetailInfo.getPrompt() != null && !TextUtils.isEmpty(mPlanDetailInfo.getPrompt().getToast())) {
                tvStatus.setText(mPlanDetailInfo.getPrompt().getToast());
            } else {
                tvStatus.setText("正在直播");
            }
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.COLOR_E02727));
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // The button shows only when its text is non-empty, but the target is taken whenever
            // an action exists, so tapping the item can still navigate while the button is hidden.
            if (planDetailInfo.getButton() != null && !TextUtils.isEmpty(planDetailInfo.getButton().getContent())) {
                tvGoRoom.setVisibility(View.VISIBLE);
                tvGoRoom.setText(planDetailInfo.getButton().getContent());
                tvGoRoom.setTextColor(Color.WHITE);
                tvGoRoom.setBackgroundResource(R.drawable.shape_round_20_solid_eb002a);
            } else {
                tvGoRoom.setVisibility(View.GONE);
            }
            if (planDetailInfo.getButton() != null && planDetailInfo.getButton().getAction() != null) {
                jumpUrl = planDetailInfo.getButton().getAction().getTarget();
            }
            ivOtherStatus.setVisibility(View.GONE);
            rlCourseStatus.setVisibility(View.VISIBLE);
            // The live indicator plays a Lottie animation from assets that reverses at each end
            // and repeats without limit.
            ivLivingIcon.setImageAssetsFolder("live_course_lottie/images");
            ivLivingIcon.setAnimation("live_course_lottie/data.json");
            ivLivingIcon.setRepeatMode(LottieDrawable.REVERSE);
            ivLivingIcon.setRepeatCount(LottieDrawable.INFINITE);
            ivLivingIcon.playAnimation();
        } //未开始
        else if (TextUtils.equals("1", planDetailInfo.getPrompt().getType())) {
            // Not-started rows never set jumpUrl, so taps fall through to the tip toast; the
            // leading icon has a tablet-sized variant.
            ivOtherStatus.setVisibility(View.GONE);
            tvGoRoom.setVisibility(View.GONE);
            rlCourseStatus.setVisibility(View.GONE);
            if (mPlanDetailInfo.getPrompt() != null && !TextUtils.isEmpty(mPlanDetailInfo.getPrompt().getToast())) {
                tvStatus.setText(mPlanDetailInfo.getPrompt().getToast());
            } else {
                tvStatus.setText("未开始");
            }
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.COLOR_2987FD));
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(DeviceUtils.isTablet(mContext)? R.drawable.study_next_course_tablet_1_5_icon:R.drawable.study_next_course_icon, 0, 0, 0);
        } else {
            // Any other type: the button is shown only when both its content and its target are
            // non-empty. The status text, icon and color come from the toast; without one the
            // status icon and text are cleared.
            if (planDetailInfo.getButton() != null && planDetailInfo.getButton().getAction() != null) {
                jumpUrl = planDetailInfo.getButton().getAction().getTarget();
            }
            // Reading jumpUrl here depends on the lines just above; without a button action it is
            // still the empty string from the reset, and the button stays hidden.
            if (planDetailInfo.getButton() != null && !TextUtils.isEmpty(planDetailInfo.getButton().getContent()) && !TextUtils.isEmpty(jumpUrl)) {
                tvGoRoom.setVisibility(View.VISIBLE);
                tvGoRoom.setText(planDetailInfo.getButton().getContent());
                tvGoRoom.setTextColor(mContext.getResources().getColor(R.color.COLOR_EB002A));
                tvGoRoom.setBackgroundResource(R.drawable.shape_round_45dp_stroke_eb002a);
            } else {
                tvGoRoom.setVisibility(View.GONE);
            }
            rlCourseStatus.setVisibility(View.GONE);
            if (mPlanDetailInfo.getPrompt() != null && !TextUtils.isEmpty(mPlanDetailInfo.getPrompt().getToast())) {
                ivOtherStatus.setVisibility(View.VISIBLE);
                ivOtherStatus.setBackgroundResource(R.drawable.icon_study_center_close_normal_img);
                tvStatus.setText(mPlanDetailInfo.getPrompt().getToast());
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.studycenter_color_858c96));
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                ivOtherStatus.setVisibility(View.GONE);
                tvStatus.setText("");
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
        // 课程名称+科目
        setCourseName(planDetailInfo);
        setTeacherInfos(planDetailInfo);
    }

    private void setCourseName(PlanDetailInfo planDetailInfo) {
        String subjectName = planDetailInfo.getSubjectName();
        // Example: planNum 3 and planName "Unit" give " 3 Unit"; with a subject name, a badge
        // drawn from that name replaces "xk" in front of it.
        String title = " " + planDetailInfo.getPlanNum() + " " + planDetailInfo.getPlanName();
        SpannableStringBuilder builder = null;
        if (!TextUtils.isEmpty(subjectName)) {
            builder = new SpannableStringBuilder();
            Drawable drawable = BusinessUtils.createDrawable(subjectName, Color.parseColor("#DCAF80"), Color.parseColor("#FFFFFF"));
            RealVericalImageSpanImageSpan imageSpan = new RealVericalImageSpanImageSpan(drawable);
            SpannableString spannableString = new SpannableString("xk ");
            spannableString.setSpan(imageSpan, 0, 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spannableString);
        }
        if (builder == null) {
            tvTitle.setText(title);
        } else {
            if (!TextUtils.isEmpty(title)) {
                builder.append(title);
            }
            tvTitle.setText(builder);
        }
    }

    private void setTeacherInfos(PlanDetailInfo planDetailInfo) {
        // Rows are recycled, so teacher views from the last bind are removed first; a null list
        // leaves the container empty.
        llTeacherInfos.removeAllViews();
        if (planDetailInfo.getTeachers() == null) {
            return;
        }
        for (int i = 0; i < planDetailInfo.getTeachers().size(); i++) {
            TeacherInfo teacherInfo = planDetailInfo.getTeachers().get(i);
            // Inflated without a parent, so addView gives the row the LinearLayout's default
            // layout params, which the cast below relies on.
            RelativeLayout rl = (RelativeLayout) LayoutInflater.from(ContextUtil.getContext()).inflate(R.layout.view_my_course_teacher_name_and_portrait, null);
            llTeacherInfos.addView(rl);
            // Every row after the first gets a left margin of 12dp on tablets and 8dp otherwise.
            if (i != 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl.getLayoutParams();
                layoutParams.setMargins(XesDensityUtils.dp2px(DeviceUtils.isTablet(mContext) ? 12f : 8f), 0, 0, 0);
                rl.setLayoutParams(layoutParams);
            }
            CircleImageView mCivPortrait = rl.findViewById(R.id.civ_portrait);
            TextView mTvTitle = rl.findViewById(R.id.tv_title);
            TextView mTvContent = rl.findViewById(R.id.tv_content);
            ImageLoader.with(ContextUtil.getContext()).load(teacherInfo.getImgUrl()).placeHolder(R.drawable.ic_default_head_square)
                    .error(R.drawable.ic_default_head_square).scaleType(ImageView.ScaleType.CENTER_CROP).into(mCivPortrait);
            mTvTitle.setText(teacherInfo.getTitle());
            mTvContent.setText(teacherInfo.getContent());
        }
    }

    @Override
    public void onClick(View v) {
        // A non-empty target always wins. With none, the prompt's tip is shown as a toast if
        // present, and otherwise the tap does nothing.
        if(!TextUtils.isEmpty(jumpUrl)){
            StartPath.start((Activity) mContext, jumpUrl);
        }else if(mPlanDetailInfo.getPrompt() != null && !TextUtils.isEmpty(mPlanDetailInfo.getPrompt().getTip())){
            XesToastUtils.showToast(mPlanDetailInfo.getPrompt().getTip());
        }
    }
}
