/*
 * Binds study-room rows (type 0) and a "no more" footer (type 3) through
 * BaseMultiItemQuickAdapter. initStudyRoomView sets the day first, then styles the status area by
 * prompt type. Type "2" is live, with red text, a filled button and a looping Lottie icon. Type
 * "1" is next lesson, with blue text and an icon. Any other type shows an outlined button only
 * when there is both content and an action target, and shows toast text beside a close image. It
 * then builds the title with a subject badge through setCourseName and rebuilds the teacher
 * portraits through setTeacherInfos.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.TeacherInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.RealVericalImageSpanImageSpan;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ContextUtil;
import com.evrirex.ui.widget.CircleImageView;

import java.util.List;

public class StudyRoomListAdapterV3 extends BaseMultiItemQuickAdapter<PlanDetailInfo, BaseViewHolder> {

    /**
     * Activity used for colours, tablet checks and dp conversion in the bind methods.
     */
    private Activity mContext;
    private List<PlanDetailInfo> roomList;

    public StudyRoomListAdapterV3(Activity mContext, List<PlanDetailInfo> roomList) {
        super(roomList);
        this.mContext = mContext;
        this.roomList = roomList;
        // Type 0 uses the room row layout and type 3 the footer layout; convert binds only type 0,
        // so the footer shows its layout as inflated.
        addItemType(0, R.layout.item_study_room_list_v3);
        addItemType(3, R.layout.item_room_no_more_view);
    }

    private void addNoMoreItem() {
        PlanDetailInfo noMore = new PlanDetailInfo();
        noMore.setItemType(3);
        roomList.add(noMore);
    }

    @Override
    protected void convert(BaseViewHolder holder, PlanDetailInfo item) {
        if(item.getItemType() == 0){
            initStudyRoomView(holder, item);
        }
    }

    private void initStudyRoomView(BaseViewHolder helper, PlanDetailInfo planDetailInfo) {
        if (planDetailInfo == null) {
            return;
        }

        helper.setText(R.id.tv_time, planDetailInfo.getDay());

        // Rows without a prompt get only the day; status, button, title and teacher views are left
        // as the holder last had them.
        if(planDetailInfo.getPrompt() == null){
            return ;
        }

        if(TextUtils.equals("2", planDetailInfo.getPrompt().getType())) {
            if (planDetailInfo.getPrompt() != null && !TextUtils.isEmpty(planDetailInfo.getPrompt().getToast())) {
                helper.setText(R.id.tv_status, planDetailInfo.getPrompt().getToast());
            } else {
                helper.setText(R.id.tv_status, "正在直播");
            }

            helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.COLOR_E02727));

            ((TextView)helper.getView(R.id.tv_status)).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

            if (planDetailInfo.getButton() != null && !TextUtils.isEmpty(planDetailInfo.getButton().getContent())) {
                helper.getView(R.id.tv_go_room).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_go_room, planDetailInfo.getButton().getContent());
                helper.setTextColor(R.id.tv_go_room, mContext.getResources().getColor(R.color.white));
                helper.getView(R.id.tv_go_room).setBackgroundResource(R.drawable.shape_round_20_solid_eb002a);
            } else {
                helper.getView(R.id.tv_go_room).setVisibility(View.GONE);
            }
            helper.getView(R.id.iv_other_status).setVisibility(View.GONE);
            helper.getView(R.id.rl_living_icon).setVisibility(View.VISIBLE);

            // REVERSE with INFINITE repeats plays the animation forward, then backward, for as
            // long as the view is bound.
            LottieAnimationView liveCourseAv = helper.getView(R.id.iv_course_living);
            liveCourseAv.setImageAssetsFolder("live_course_lottie/images");
            liveCourseAv.setAnimation("live_course_lottie/data.json");
            liveCourseAv.setRepeatMode(ValueAnimator.REVERSE); //播放的动画效果
            liveCourseAv.setRepeatCount(ValueAnimator.INFINITE); //播放的次数
            liveCourseAv.playAnimation();
        } else if(TextUtils.equals("1", planDetailInfo.getPrompt().getType())){//下节课
            helper.getView(R.id.iv_other_status).setVisibility(View.GONE);
            helper.getView(R.id.tv_go_room).setVisibility(View.GONE);
            helper.getView(R.id.rl_living_icon).setVisibility(View.GONE);

            if (planDetailInfo.getPrompt() != null && !TextUtils.isEmpty(planDetailInfo.getPrompt().getToast())) {
                helper.setText(R.id.tv_status, planDetailInfo.getPrompt().getToast());
            } else {
                helper.setText(R.id.tv_status, "未开始");
            }

            helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.COLOR_2987FD));

            ((TextView)helper.getView(R.id.tv_status)).setCompoundDrawablesWithIntrinsicBounds(DeviceUtils.isTablet(mContext) ? R.drawable.study_next_course_tablet_1_5_icon : R.drawable.study_next_course_icon,0,0,0);
        } else {
            // The go-room button needs both content and a non-empty action target. The status line
            // is restyled only when a toast is present, and cleared otherwise.
            String action = "";
            if (planDetailInfo.getButton() != null) {
                if (planDetailInfo.getButton().getAction() != null) {
                    action = planDetailInfo.getButton().getAction().getTarget();
                }
            }
            if (planDetailInfo.getButton() != null && !TextUtils.isEmpty(planDetailInfo.getButton().getContent())
                    && !TextUtils.isEmpty(action)) {
                helper.getView(R.id.tv_go_room).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_go_room, planDetailInfo.getButton().getContent());
                helper.setTextColor(R.id.tv_go_room, mContext.getResources().getColor(R.color.COLOR_EB002A));
                helper.getView(R.id.tv_go_room).setBackgroundResource(R.drawable.shape_round_45dp_stroke_eb002a);
            } else {
                helper.getView(R.id.tv_go_room).setVisibility(View.GONE);
            }
            helper.getView(R.id.rl_living_icon).setVisibility(View.GONE);
            // With a toast, the close image and grey text are shown; otherwise the status text is
            // cleared so no text from a recycled row remains.
            if (planDetailInfo.getPrompt() != null && !TextUtils.isEmpty(planDetailInfo.getPrompt().getToast())) {
                helper.getView(R.id.iv_other_status).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_other_status).setBackgroundResource(R.drawable.icon_study_center_close_normal_img);

                helper.setText(R.id.tv_status, planDetailInfo.getPrompt().getToast());
                helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.studycenter_color_858c96));
                ((TextView)helper.getView(R.id.tv_status)).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            } else {
                helper.getView(R.id.iv_other_status).setVisibility(View.GONE);
                helper.setText(R.id.tv_status, "");
                ((TextView)helper.getView(R.id.tv_status)).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            }
        }

        // Reached for every prompt type, so title and teachers are set whenever a prompt exists.
        setCourseName(helper, planDetailInfo);
        setTeacherInfos(helper, planDetailInfo);
    }

    /**
     * 学科标签显示处理
     */
    private void setCourseName(BaseViewHolder helper, PlanDetailInfo planDetailInfo) {
        String courseName = planDetailInfo.getSubjectName();
        // Always starts with a space, which separates it from the badge and means it is never
        // empty. Example: plan number 3 and name "Math" give " 3 Math".
        String planNum = " "+planDetailInfo.getPlanNum()+" "+planDetailInfo.getPlanName();
        SpannableStringBuilder stringBuilder = null;
        if (!TextUtils.isEmpty(courseName)) {
            stringBuilder = new SpannableStringBuilder();
            // The badge drawable is drawn from the subject name, at text size 12 and a height of
            // 18dp converted to pixels.
            final Drawable drawable = BusinessUtils.createDrawable(courseName, Color.parseColor("#DCAF80"), Color.parseColor("#FFFFFF"), 12, XesDensityUtils.dp2px(mContext, 18));
            RealVericalImageSpanImageSpan mVericalImageSpanImageSpan = new RealVericalImageSpanImageSpan(drawable);
            // The span covers the first two placeholder characters, which the badge image
            // replaces; the trailing space stays as a gap before the plan text.
            final SpannableString spannable = new SpannableString("xk ");
            spannable.setSpan(mVericalImageSpanImageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(spannable);
        }
        // Without a subject name, the title is the plain plan text with no badge.
        if (stringBuilder == null) {
            helper.setText(R.id.tv_title, planNum);
        } else {
            if (!TextUtils.isEmpty(planNum)){
                stringBuilder.append(planNum);
            }
            helper.setText(R.id.tv_title, stringBuilder);
        }
    }

    /**
     * Views are removed first because holders are recycled; without this, portraits from earlier
     * rows would pile up.
     */
    private void setTeacherInfos(BaseViewHolder helper, PlanDetailInfo planDetailInfo) {
        ((LinearLayout)helper.getView(R.id.ll_course_teacher_info)).removeAllViews();

        if(planDetailInfo.getTeachers() != null) {
            for (int i = 0; i < planDetailInfo.getTeachers().size(); i++) {
                TeacherInfo teacherInfo = planDetailInfo.getTeachers().get(i);

                RelativeLayout oneTeacherView = null;
                // Inflated with no parent, so it has no layout params until addView below gives it
                // the LinearLayout defaults. That is why the params are read only after adding.
                oneTeacherView = (RelativeLayout) LayoutInflater.from(ContextUtil.getContext()).inflate(R.layout.view_my_course_teacher_name_and_portrait, null);
                ((LinearLayout)helper.getView(R.id.ll_course_teacher_info)).addView(oneTeacherView);

                if (i != 0) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) oneTeacherView.getLayoutParams();
                    // Every teacher after the first gets a left margin: 12dp on tablets, 8dp
                    // otherwise.
                    params.setMargins(XesDensityUtils.dp2px(DeviceUtils.isTablet(mContext) ? 12 : 8), 0, 0, 0);
                    oneTeacherView.setLayoutParams(params);
                }
                CircleImageView imageView = oneTeacherView.findViewById(R.id.civ_portrait);
                TextView tvTitle = oneTeacherView.findViewById(R.id.tv_title);
                TextView tvContent = oneTeacherView.findViewById(R.id.tv_content);

                // The default head image is shown both while the image loads and if the load
                // fails.
                ImageLoader.with(ContextUtil.getContext())
                        .load(teacherInfo.getImgUrl())
                        .placeHolder(R.drawable.ic_default_head_square)
                        .error(R.drawable.ic_default_head_square)
                        .scaleType(ImageView.ScaleType.CENTER_CROP)
                        .into(imageView);
                tvTitle.setText(teacherInfo.getTitle());
                tvContent.setText(teacherInfo.getContent());
            }
        }
    }

    @Override
    public void setOnItemClick(View v, int position) {
        super.setOnItemClick(v, position);
    }

    @Override
    public void setNewData(List<PlanDetailInfo> data) {
        // Replaces the data and redraws the whole list with a full notifyDataSetChanged.
        super.setNewData(data);
        notifyDataSetChanged();
    }
}
