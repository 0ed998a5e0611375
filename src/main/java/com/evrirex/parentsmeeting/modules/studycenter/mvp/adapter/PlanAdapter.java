/*
 * Renders a study-plan list with two row kinds. Rows whose item type is 3 show only a
 * deleted-course tip; every other type shows a plan card. For each card, onBindViewHolder
 * serializes the plan's identifying fields to a JSON string, and both the quick-action button and
 * the embedded StudyTaskItem reuse that string. setData replaces the list on the main thread and
 * recomputes mLastDay, the day of the last non-text row, which greys the cards that fall on that
 * same day. Task clicks from StudyTaskItem pass through this adapter to the registered task
 * listener. Row clicks use the item listener that was handed to each holder when it was created.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieDrawable;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.frameutils.image.configfile.VericalImageSpan;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemPlanListLiveVideoBinding;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemTextContentBinding;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.JsonParamAction;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Prompt;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTaskInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.MoudleActionMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.UIDataMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.RealVericalImageSpanImageSpan;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.StudyTaskItem;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.RxViewUtils;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 学习计划列表适配器
 */
public class PlanAdapter extends RecyclerView.Adapter implements StudyTaskItem.OnTaskClickListener {
    private Activity mActivity;
    private List<PlanDetailInfo> mData = new ArrayList<>();
    private StudyTaskItem.OnTaskClickListener mOnTaskClickListener;
    /**
     * Width given to each StudyTaskItem: screen width less 62dp, computed once when the adapter is
     * built.
     */
    private int mStandardTaskViewWidth = UIDataMgr.getScreenWidth() - XesDensityUtils.dp2px(12 + 25 + 25);
    /**
     * Read only when a holder is created, so setonItemClickListener has to be called before rows
     * are first laid out. Holders created earlier keep whatever listener was set at that time.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Day of the last row that is not a text row; "" when the list has no such row. Refreshed only
     * by setData.
     */
    private String mLastDay;

    public PlanAdapter(Activity activity) {
        this.mActivity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 3 gets the text row, and every other item type gets the plan card; onBindViewHolder
        // casts with the same test.
        if (viewType == 3) {
            return new TextVH(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_text_content, parent, false));
        }
        return new PlanLiveVideoVH(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_plan_list_live_video, parent, false), mOnItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PlanDetailInfo planDetailInfo = mData.get(position);
        if (planDetailInfo.getItemType() == 3) {
            TextVH textVH = (TextVH) holder;
            textVH.binding.tvCourseHasDel.setText(planDetailInfo.getCourseDelTip());
        } else {
            PlanLiveVideoVH planLiveVideoVH = (PlanLiveVideoVH) holder;
            String jsonParams = setJsonParams(planDetailInfo);
            bindLiveVideoView(jsonParams, position, planLiveVideoVH, planDetailInfo);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type is returned as the view type unchanged, so every value other than 3
        // shares the card holder.
        return mData.get(position).getItemType();
    }

    /**
     * Snapshots the plan's fields into a JSON string. The quick button later parses it into a
     * fresh object on each click and adds its own fields, so repeated clicks never share state.
     */
    private String setJsonParams(PlanDetailInfo planDetailInfo) {
        JsonParamAction jsonParamAction = new JsonParamAction();
        jsonParamAction.setPlanId(planDetailInfo.getPlanId());
        jsonParamAction.setPlanNum(planDetailInfo.getPlanNum());
        jsonParamAction.setPlanName(planDetailInfo.getPlanName());
        jsonParamAction.setCourseId(planDetailInfo.getCourseId());
        jsonParamAction.setCourseName(planDetailInfo.getCourseName());
        jsonParamAction.setStuCouId(planDetailInfo.getStuCouId());
        jsonParamAction.setOriginPlanId(planDetailInfo.getOriginPlanId());
        jsonParamAction.setOutline(planDetailInfo.getOutline());
        jsonParamAction.setCatalog(planDetailInfo.getCatalog());
        jsonParamAction.setClassId(planDetailInfo.getClassId());
        jsonParamAction.setTermId(planDetailInfo.getTermId());
        jsonParamAction.setSourceType(planDetailInfo.getSourceType());
        jsonParamAction.setStime(planDetailInfo.getStime());
        jsonParamAction.setTeacherId(planDetailInfo.getTeacherId());
        jsonParamAction.setGradeId(planDetailInfo.getGradeId());
        jsonParamAction.setSubjectId(planDetailInfo.getSubjectId());
        jsonParamAction.setType(planDetailInfo.getType());
        return GsonUtil.getGson().toJson(jsonParamAction);
    }

    private void bindLiveVideoView(final String jsonParams, final int position, final PlanLiveVideoVH plan, final PlanDetailInfo detailInfo) {
        // Type "12" logs a show event on every bind, so rebinding the same row logs it again.
        if ("12".equals(detailInfo.getType())) {
            XrsBury.showBury(UIUtil.getString(R.string.show_03_90_009), detailInfo.getCourseId());
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String IconText = mData.get(position).getIconText();
        String planNum = mData.get(position).getPlanNum();
        String planName = mData.get(position).getPlanName();
        final ItemPlanListLiveVideoBinding binding = plan.binding;
        // Title is built from an optional label badge, then the plan number followed by a space,
        // then the plan name. For example, no label, planNum "3" and planName "Fractions" gives "3
        // Fractions".
        if (TextUtils.isEmpty(IconText)) {
            binding.tvChangeCourseTips.setVisibility(View.GONE);
        }
        // Each label branch places a drawable span over the first two characters of "xk ". The
        // trailing space stays as text and separates the badge from the title. The two named
        // labels use RealVericalImageSpanImageSpan with fixed colours, and any other non-empty
        // label uses VericalImageSpan.
        if (!TextUtils.isEmpty(IconText)) {
            if (IconText.equals("已调讲")) {
                Drawable drawable = BusinessUtils.createDrawable(IconText, UIUtil.getColor(R.color.studycenter_color_9cb1d0),
                        UIUtil.getColor(R.color.COLOR_FFFFFF));
                RealVericalImageSpanImageSpan imageSpan = new RealVericalImageSpanImageSpan(drawable);
                SpannableString spannableString = new SpannableString("xk ");
                spannableString.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//通过适配VericalImageSpan,使文字和图片居中对齐
                spannableStringBuilder.append(spannableString);
            } else if (IconText.equals("考试")) {
                Drawable drawable = BusinessUtils.createDrawable(IconText, Color.parseColor("#DCAF80"),
                        Color.parseColor("#FFFFFF"));
                RealVericalImageSpanImageSpan imageSpan = new RealVericalImageSpanImageSpan(drawable);
                SpannableString spannableString = new SpannableString("xk ");
                spannableString.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//通过适配VericalImageSpan,使文字和图片居中对齐
                spannableStringBuilder.append(spannableString);
            } else if (!TextUtils.isEmpty(IconText)) {
                Drawable drawable = BusinessUtils.createDrawable(IconText, UIUtil.getColor(R.color.COLOR_FFFFFF),
                        UIUtil.getColor(R.color.studycenter_color_60637E));
                VericalImageSpan imageSpan = new VericalImageSpan(drawable);
                SpannableString spannableString = new SpannableString("xk ");
                spannableString.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//通过适配VericalImageSpan,使文字和图片居中对齐
                spannableStringBuilder.append(spannableString);
            }
        }
        if (!TextUtils.isEmpty(planNum)) {
            spannableStringBuilder.append(planNum + " ");
        }
        if (!TextUtils.isEmpty(planName)) {
            spannableStringBuilder.append(planName);
        }
        binding.tvTitle.setText(spannableStringBuilder);

        //第一条时显示头部分割线
        binding.itemHeaderDivider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        //类型为2时卡片左边距较小
        LinearLayout.LayoutParams cardParams = (LinearLayout.LayoutParams) binding.rlContentCard.getLayoutParams();
        // Margin, background, header and the views below are set explicitly in both branches
        // because recycled holders keep whatever the previous row left behind.
        if (TextUtils.equals(detailInfo.getType(), "2")) {
            cardParams.leftMargin = XesDensityUtils.dp2px(12);
        } else {
            cardParams.leftMargin = XesDensityUtils.dp2px(25);
        }
        binding.rlContentCard.setLayoutParams(cardParams);

        //与最后一天同一天的课程背景灰色
        if (!TextUtils.equals(detailInfo.getType(), "2") && TextUtils.equals(detailInfo.getDay(), mLastDay)) {
            binding.llCourseItem.setBackgroundColor(UIUtil.getColor(R.color.studycenter_color_F7F7F8));
        } else {
            binding.llCourseItem.setBackgroundColor(UIUtil.getColor(R.color.transparent));
        }
        RecyclerView.LayoutParams listParams = (RecyclerView.LayoutParams) binding.llCourseItem.getLayoutParams();

        // The date header appears only on a non-type-2 row with a non-empty day that is first in
        // the list or differs from the row above it. Short-circuiting skips the position - 1
        // lookup at position 0. For days A, A, B the header shows on rows 0 and 2. Row 2 also gets
        // a 12dp top gap, and row 0 gets none.
        if (!TextUtils.equals(detailInfo.getType(), "2")
                && (position == 0 || !TextUtils.equals(mData.get(position).getDay(), mData.get(position - 1).getDay()))
                && !TextUtils.isEmpty(mData.get(position).getDay())) {
            binding.llDate.setVisibility(View.VISIBLE);
            binding.tvTip.setText(detailInfo.getDay());
            if (position == 0) {
                listParams.topMargin = 0;
            } else {
                listParams.topMargin = XesDensityUtils.dp2px(12);
            }
        } else {
            binding.llDate.setVisibility(View.GONE);
            listParams.topMargin = 0;
        }
        binding.llCourseItem.setLayoutParams(listParams);

        // A highlight of "1" turns the time flag red and darkens the date text; any other value,
        // including null, uses the grey variants.
        if (TextUtils.equals("1", detailInfo.getHighLight())) {
            binding.viewTimeFlag.setBackground(UIUtil.getDrawable(R.drawable.shape_corners_1dp_solid_e02727));
            binding.tvTip.setTextColor(UIUtil.getColor(R.color.studycenter_color_212831));
        } else {
            binding.viewTimeFlag.setBackground(UIUtil.getDrawable(R.drawable.shape_corners_1dp_solid_878e9a));
            binding.tvTip.setTextColor(UIUtil.getColor(R.color.studycenter_color_87879a));
        }
        if (!TextUtils.isEmpty(detailInfo.getPlanDescription())) {
            binding.tvTime.setVisibility(View.VISIBLE);
            binding.tvTime.setText(detailInfo.getPlanDescription());
        } else {
            binding.tvTime.setVisibility(View.GONE);
        }
        Prompt prompt = detailInfo.getPrompt();
        // Prompt types "1" and "5" show grey text with no icon. Type "2" shows a looping Lottie
        // animation with red text; with REVERSE mode and an infinite repeat count it plays forward
        // and back without end. Any other type hides the whole prompt row, as does an empty tip.
        if (prompt != null && !TextUtils.isEmpty(prompt.getTip())) {
            binding.llScheduleCourseState.setVisibility(View.VISIBLE);
            binding.tvScheduleCourseState.setText(prompt.getTip());
            if ("1".equals(prompt.getType()) || "5".equals(prompt.getType())) {
                binding.tvScheduleCourseState.setTextColor(UIUtil.getColor(R.color.studycenter_color_87879a));
                binding.llScheduleLivingIcon.setVisibility(View.GONE);
            } else if ("2".equals(prompt.getType())) {
                //正在直播的动画
                binding.llScheduleLivingIcon.setVisibility(View.VISIBLE);
                binding.ivScheduleCourseLiving.setImageAssetsFolder("live_course_lottie/images");
                binding.ivScheduleCourseLiving.setAnimation("live_course_lottie/data.json");
                binding.ivScheduleCourseLiving.setRepeatMode(ValueAnimator.REVERSE);
                binding.ivScheduleCourseLiving.setRepeatCount(LottieDrawable.INFINITE);
                binding.ivScheduleCourseLiving.playAnimation();
                binding.tvScheduleCourseState.setTextColor(UIUtil.getColor(R.color.studycenter_color_eb002a));
            } else {
                binding.llScheduleCourseState.setVisibility(View.GONE);
            }
        } else {
            binding.llScheduleCourseState.setVisibility(View.GONE);
        }
        // The quick-parent container is hidden in both branches. Only tvQuick's own state depends
        // on the show flag: "2" makes it active, "1" makes it disabled, and anything else hides
        // it.
        if (detailInfo.getQuick() != null) {
            binding.llQuickParent.setVisibility(View.GONE);
            if ("2".equals(detailInfo.getQuick().getShow())) {
                binding.tvQuick.setVisibility(View.VISIBLE);
                binding.tvQuick.setText(detailInfo.getQuick().getButtonText());
                binding.tvQuick.setTextColor(UIUtil.getColor(R.color.COLOR_FFFFFF));
                binding.tvQuick.setBackground(UIUtil.getDrawable(R.drawable.ic_studycenter_quick));
                // Each click rebuilds the action from jsonParams, adds the quick status, rstatus,
                // data info and mid, starts the module action with the activity, and then logs a
                // click event with the row position.
                RxViewUtils.clicks(binding.tvQuick, new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        JsonParamAction jsonParamAction = GsonUtil.getGson().fromJson(jsonParams, JsonParamAction.class);
                        jsonParamAction.setStatus(detailInfo.getQuick().getStatus());
                        jsonParamAction.setRstatus(detailInfo.getQuick().getRstatus());
                        jsonParamAction.setDataInfo(detailInfo.getQuick().getDataInfo());
                        jsonParamAction.setMid(detailInfo.getQuick().getMid());
                        MoudleActionMgr.start(detailInfo.getQuick().getAction(), mActivity, GsonUtil.getGson().toJson(jsonParamAction));
                        BuryUtil.click(R.string.study_click_03_29_001, detailInfo.getGradeId(), detailInfo.getSubjectId(), detailInfo.getCourseId(), detailInfo.getClassId(), detailInfo.getPlanId(), "", position, detailInfo.getQuick().getCode(), "3", detailInfo.getQuick().getTips(), detailInfo.getQuick().getStatus(), "");
                    }
                });
            } else if ("1".equals(detailInfo.getQuick().getShow())) {
                // Clears any click listener a recycled holder may still carry, so the disabled
                // button does nothing.
                binding.tvQuick.setOnClickListener(null);
                binding.tvQuick.setVisibility(View.VISIBLE);
                binding.tvQuick.setText(detailInfo.getQuick().getButtonText());
                binding.tvQuick.setTextColor(UIUtil.getColor(R.color.studycenter_color_dadde3));
                binding.tvQuick.setBackground(UIUtil.getDrawable(R.drawable.sc_quick_btn_disable));
            } else {
                binding.tvQuick.setVisibility(View.GONE);
            }
        } else {
            binding.llQuickParent.setVisibility(View.GONE);
        }
        // 加任务
        Loger.v("距离查看", mStandardTaskViewWidth + "");
        // Hidden first so that setTaskUI alone decides whether the task area is shown for this
        // row.
        binding.llTask.setVisibility(View.GONE);
        setTaskUI(jsonParams, detailInfo.getStudyTask(), binding.llTask, binding.studyTask, position);
    }

    /**
     * The task area shows only when the task info is present and at least one of its standard or
     * other lists is non-empty. Otherwise it is hidden. When shown, section 1 holds the standard
     * tasks and section 2 the other tasks, each shown only if its own list is non-empty. The
     * adapter registers itself as the item's click listener.
     */
    private void setTaskUI(String jsonParams, StudyTaskInfo studyTask, LinearLayout llTask, StudyTaskItem studyTaskView, int position) {
        if (studyTask == null) {
            llTask.setVisibility(View.GONE);
        } else {
            if ((studyTask.getStandard() == null || studyTask.getStandard().isEmpty()) && (studyTask.getOther() == null || studyTask.getOther().isEmpty())) {
                llTask.setVisibility(View.GONE);
            } else {
                llTask.setVisibility(View.VISIBLE);
                studyTaskView.setFromType("3", "3");
                studyTaskView.setData(jsonParams, mActivity, studyTask.getStandard(), studyTask.getOther(), mStandardTaskViewWidth, position);
                studyTaskView.setOnTaskClickListener(this);
                if (studyTask.getStandard() != null && !studyTask.getStandard().isEmpty()) {
                    studyTaskView.setTaskVisibility(1, View.VISIBLE);
                } else {
                    studyTaskView.setTaskVisibility(1, View.GONE);
                }
                if (studyTask.getOther() != null && !studyTask.getOther().isEmpty()) {
                    studyTaskView.setTaskVisibility(2, View.VISIBLE);
                } else {
                    studyTaskView.setTaskVisibility(2, View.GONE);
                }
            }
        }
    }

    @Override
    public void onTaskClick(int postion) {
        if (mOnTaskClickListener != null) {
            mOnTaskClickListener.onTaskClick(postion);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnTaskClickListener {
        void onTaskClick(int position);
    }

    public void setonItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Takes StudyTaskItem's listener type rather than the nested OnTaskClickListener, because
     * onTaskClick forwards to a field of that type.
     */
    public void setOnTaskClickListener(StudyTaskItem.OnTaskClickListener onTaskClickListener) {
        mOnTaskClickListener = onTaskClickListener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class PlanLiveVideoVH extends RecyclerView.ViewHolder {
        ItemPlanListLiveVideoBinding binding;
        private final OnItemClickListener mItemClickListener;

        public PlanLiveVideoVH(ViewDataBinding view, OnItemClickListener itemClickListener) {
            super(view.getRoot());
            mItemClickListener = itemClickListener;
            binding = (ItemPlanListLiveVideoBinding) view;
            // The position is read when the click happens, so it follows later inserts and moves.
            // RecyclerView returns NO_POSITION (-1) while the row has no adapter position.
            binding.getRoot().setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    public static class TextVH extends RecyclerView.ViewHolder {
        ItemTextContentBinding binding;

        public TextVH(ViewDataBinding view) {
            super(view.getRoot());
            binding = (ItemTextContentBinding) view;
        }
    }

    /**
     * Adapter notifications must run on the main thread. Calls from that thread apply at once, and
     * calls from other threads are posted to the main looper. mLastDay is recomputed after the
     * list swap because getLastDay reads mData.
     */
    public void setData(final List<PlanDetailInfo> data) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.mData = data;
            mLastDay = getLastDay(mData.size() - 1);
            notifyDataSetChanged();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mData = data;
                    mLastDay = getLastDay(mData.size() - 1);
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Walks backwards from the given index, skipping text rows, and returns the first day it
     * finds. For item types [1, 2, 3, 3] it starts at index 3, steps to 2, then returns the day at
     * index 1. It returns "" for an empty list or one made only of text rows. Each trailing text
     * row adds one level of recursion.
     */
    private String getLastDay(int position) {
        if (position < 0) {
            return "";
        }
        if (mData.get(position).getItemType() == 3) {
            return getLastDay(position - 1);
        }
        return mData.get(position).getDay();
    }
}
