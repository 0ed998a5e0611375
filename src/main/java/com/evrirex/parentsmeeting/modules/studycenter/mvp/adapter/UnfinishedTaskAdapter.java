/*
 * Builds the list of unfinished study plans, one card per plan, plus an optional footer row whose
 * type is LAST_ITEM. Each item's own getItemViewType picks either a plan card or the footer. A
 * plan card shows the course header and then inflates its tasks into a container: ordinary tasks
 * first, in a timeline, then card-type tasks. Taps go back through MyClickListener, after toasts,
 * analytics events or a card page are handled here. setData records the last real day so that,
 * once there is nothing more to load, that day's cards can be given their own background.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.studycenter.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.config.StudyCenterConfig;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.GetCardContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.data.DataManager;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.CardRequest;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTask;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.UnfinishedTask;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.RealVericalImageSpanImageSpan;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ContextUtil;
import com.evrirex.ui.widget.CommonCircleProgressView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description：待办任务  adapter
 */

public class UnfinishedTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Can be null after clearData; getItemCount treats null as zero rows.
     */
    private List<UnfinishedTask.PlanBean> mData;
    private MyClickListener myClickListener;
    /**
     * Set by setData; when true, cards from the final day get the
     * R.color.studycenter_color_fff7f7f8 background in bindCard.
     */
    private boolean mNoMore;
    /**
     * The day of the last non-footer item, computed when data is set so that binding does not have
     * to rescan the list.
     */
    private String mLastDay;
    public UnfinishedTaskAdapter(Context context, List<UnfinishedTask.PlanBean> data, MyClickListener myClickListener) {
        mContext = context;
        mData = data;
        this.myClickListener = myClickListener;
    }

    /**
     * Unlike clearData, this does not call notifyDataSetChanged. An empty list gives
     * getLastDay(-1), which returns "".
     */
    public void setData(final List<UnfinishedTask.PlanBean> data, final boolean noMore) {
        mData = data;
        mNoMore = noMore;
        // Example: for [plan on day d1, plan on day d2, footer], getLastDay(2) skips the footer
        // and returns d2.
        mLastDay = getLastDay(data.size() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (UnifinishedTaskViewType.LAST_ITEM == viewType) {
            return new NoMoreViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_study_center_no_more_view, parent, false));
        } else {
            return new TaskViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_unfinished_task_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type comes from each item, so the footer also has an entry in mData; a null
        // entry leaves the holder exactly as it was last bound.
        final UnfinishedTask.PlanBean bean = mData.get(position);
        if (bean == null) {
            return;
        }
        if (holder instanceof NoMoreViewHolder) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.topMargin = 0;
            // The footer is forced to zero top margin and a 40dp height, whatever its layout file
            // sets.
            layoutParams.height = XesDensityUtils.dp2px(40);
            holder.itemView.setLayoutParams(layoutParams);
        } else if (holder instanceof TaskViewHolder) {
            bindCard(holder, bean);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any value other than LAST_ITEM (3) creates a TaskViewHolder.
        return mData.get(position).getItemViewType();
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    private void bindCard(final RecyclerView.ViewHolder holder, final UnfinishedTask.PlanBean courseBean) {
        TaskViewHolder cHolder = (TaskViewHolder) holder;
        bindNormalCard(cHolder, courseBean);
        // Both branches set a color, because recycled holders would otherwise keep the background
        // of the row they showed before.
        if (mNoMore && TextUtils.equals(mLastDay, courseBean.getDay())) {
            holder.itemView.setBackgroundColor(mContext.getColor(R.color.studycenter_color_fff7f7f8));
        } else {
            holder.itemView.setBackgroundColor(mContext.getColor(R.color.transparent));
        }
        // A plan with no tasks hides the divider and empties the container, so a recycled holder
        // shows no leftover task views.
        if (courseBean.getTask() == null || courseBean.getTask().isEmpty()) {
            cHolder.dividerLine.setVisibility(View.GONE);
            cHolder.llSubItemContainer.removeAllViews();
            return;
        }
        bindTaskView(cHolder, courseBean.getTask(), courseBean);
        cHolder.dividerLine.setVisibility(View.VISIBLE);

    }

    /**
     * Walks backwards past footer items until it finds a real plan; it returns "" if the start of
     * the list is reached.
     */
    private String getLastDay(int position) {
        if (position < 0) {
            return "";
        }
        if (mData.get(position).getItemViewType() == UnifinishedTaskViewType.LAST_ITEM) {
            return getLastDay(position - 1);
        }
        return mData.get(position).getDay();
    }


    private void bindNormalCard(final TaskViewHolder holder, final UnfinishedTask.PlanBean courseBean) {
        SpannableStringBuilder subTitleBuilder = new SpannableStringBuilder();
        String subjectName = courseBean.getSubjectName();
        String courseName = courseBean.getCourseName();
        if (TextUtils.isEmpty(subjectName)) {
            holder.tvSubTitle.setText(courseName);
        } else {
            // With a subject, the subtitle starts with a subject badge drawn from the subject
            // name; with no subject it is just the course name.
            Drawable drawable = BusinessUtils.createDrawable(subjectName, Color.parseColor("#DCAF80"), Color.parseColor("#FFFFFF"));
            RealVericalImageSpanImageSpan imageSpan = new RealVericalImageSpanImageSpan(drawable);
            SpannableString tag = new SpannableString("xk ");
            // Only the first two characters are replaced by the image span. The trailing space in
            // the tag stays as plain text and separates the badge from what follows.
            tag.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            subTitleBuilder.append(tag);
            if (!TextUtils.isEmpty(courseName)) {
                subTitleBuilder.append(" ")
                        .append(courseName);
            }
            holder.tvSubTitle.setText(subTitleBuilder);
        }

        StringBuilder titleBuilder = new StringBuilder();
        // Example: plan number "3" and plan name "Fractions" give "3 Fractions"; with no number
        // the title is only the plan name.
        if (!TextUtils.isEmpty(courseBean.getPlanNum())) {
            titleBuilder.append(courseBean.getPlanNum()).append(" ");
        }
        titleBuilder.append(courseBean.getPlanName());
        holder.tvTitle.setText(titleBuilder.toString());
        holder.llCourseContainer.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (myClickListener != null) {
                    // The adapter position is read at tap time, so it reflects moves made after
                    // binding.
                    myClickListener.onCourseClick(courseBean, holder.getAdapterPosition());
                }
            }
        });
    }

    private void bindTaskView(final TaskViewHolder holder, final List<StudyTask> task, final UnfinishedTask.PlanBean courseBean) {

        // The container is rebuilt from scratch on each bind, so views from a recycled plan are
        // not kept.
        holder.llSubItemContainer.removeAllViews();
        List<StudyTask> newTaskList = new ArrayList<>();
        // Example: tasks [live, card, homework] become [live, homework] here and are drawn at
        // timeline indexes 0 and 1; the card task is appended after them in the third loop.
        for (int i = 0; i < task.size(); i++) {
            if (!StudyCenterConfig.CARD_SUBJECT.equals(task.get(i).getCode())) {
                newTaskList.add(task.get(i));
            }
        }
        for (int j = 0; j < newTaskList.size(); j++) {
            initLiveCourseView(holder, newTaskList, courseBean, j);
        }
        for (int k = 0; k < task.size(); k++) {
            if (StudyCenterConfig.CARD_SUBJECT.equals(task.get(k).getCode())) {
                initCardView(holder, task, courseBean, k);
            }
        }
    }

    private void initLiveCourseView(final TaskViewHolder holder, List<StudyTask> task, final UnfinishedTask.PlanBean courseBean, int position) {
        // With a null root, LayoutInflater does not apply the layout's root layout parameters; the
        // view gets the container's defaults when addView is called.
        View view = LayoutInflater.from(mContext).inflate(R.layout.subitem_unfinished_task_layout, null, false);
        View viewTimeLine = view.findViewById(R.id.view_time_line);
        View viewTimeLine2 = view.findViewById(R.id.view_time_line2);
        ImageView ivTaskIcon = view.findViewById(R.id.iv_task_icon);
        TextView tvCourseTitle = view.findViewById(R.id.tv_course_title);
        TextView tvCourseStatus = view.findViewById(R.id.tv_course_status);
        TextView tvCourseTips = view.findViewById(R.id.tv_course_tips);
        TextView tvButtonText = view.findViewById(R.id.tv_button_text);

        final StudyTask taskBean = task.get(position);
        // The index is within the non-card list, so the line above the first task and the line
        // below the last task are hidden, leaving an open-ended timeline.
        viewTimeLine.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        viewTimeLine2.setVisibility(position == task.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        tvCourseTitle.setText(taskBean.getName());
        tvCourseStatus.setText(taskBean.getStatusName());
        tvButtonText.setText(taskBean.getButtonText());
        tvButtonText.setVisibility(TextUtils.isEmpty(taskBean.getButtonText()) ? View.GONE : View.VISIBLE);
        // Only a task with support "0" that has tips shows the tips line and greys its button
        // text; every other task hides the tips and uses the red button color.
        if (TextUtils.equals(taskBean.getSupport(), "0") && !TextUtils.isEmpty(taskBean.getTips())) {
            tvCourseTips.setText(taskBean.getTips());
            tvCourseTips.setVisibility(View.VISIBLE);
            tvButtonText.setTextColor(mContext.getColor(R.color.color_63999999));
        } else {
            tvCourseTips.setVisibility(View.GONE);
            tvButtonText.setTextColor(mContext.getColor(R.color.color_ffe02727));
        }
        ImageLoader.with(ContextUtil.getContext()).load(taskBean.getAppIcon())
                .placeHolder(R.drawable.shape_circle_color_e7e8eb)
                .error(R.drawable.shape_circle_color_e7e8eb)
                .into(ivTaskIcon);
        view.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Status "1" taps do nothing. Status "4" shows its toast message only if one is
                // set, and otherwise falls through to onTaskClick like the remaining statuses.
                if (TextUtils.equals(taskBean.getStatus(), "1")) {
                    // status "1" is not clickable
                } else if (TextUtils.equals(taskBean.getStatus(), "4") &&
                        !TextUtils.isEmpty(taskBean.getToastMsg())) {
                    XesToastUtils.showToast(taskBean.getToastMsg());
                } else {
                    if (myClickListener != null) {
                        myClickListener.onTaskClick(courseBean, taskBean, holder.getAdapterPosition());
                    }
                }
            }
        });
        holder.llSubItemContainer.addView(view);
        // Logged on every bind, so the same task is reported again each time its card is rebound.
        BuryUtil.show(R.string.show_03_120_001, taskBean.getButtonText(),
                courseBean.getSubjectId(), courseBean.getCourseId());
    }

    /**
     * Builds one card-type task view; its status picks which of the progress ring, looping
     * animation or check button is visible.
     */
    private void initCardView(final TaskViewHolder holder, List<StudyTask> task, final UnfinishedTask.PlanBean courseBean, int position) {

        final StudyTask cardTask = task.get(position);
        //卡片任务
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_plan_detail_live_task_card_encourage, null, false);
        ImageView ivCardIcon = view.findViewById(R.id.iv_card_icon);
        TextView tvCardName = view.findViewById(R.id.tv_card_name);
        CommonCircleProgressView proView = view.findViewById(R.id.pro_view);
        TextView tvCardProgressTips = view.findViewById(R.id.tv_card_progress_tips);
        ImageView ivCardUnable = view.findViewById(R.id.iv_card_unable);
        TextView tvCheckCard = view.findViewById(R.id.tv_check_card);
        LottieAnimationView lottieView = (LottieAnimationView) view.findViewById(R.id.lottie_view);

        ImageLoader.with(ContextUtil.getContext())
                .placeHolder(R.drawable.shape_circle_color_e7e8eb)
                .error(R.drawable.shape_circle_color_e7e8eb)
                .load(cardTask.getTaskIcon())
                .into(ivCardIcon);
        tvCardName.setText(cardTask.getName());
        tvCheckCard.setText(cardTask.getButtonText());
        tvCardProgressTips.setText(cardTask.getStatusName());
        //Status状态 1：进度 2：跳转文案 3：去学习
        switch (cardTask.getStatus()) {
            case "1":
                tvCheckCard.setVisibility(View.GONE);
                ivCardUnable.setVisibility(View.GONE);
                lottieView.setVisibility(View.GONE);
                proView.setVisibility(View.VISIBLE);
                break;
            case "2":
                tvCheckCard.setVisibility(View.GONE);
                ivCardUnable.setVisibility(View.GONE);
                proView.setVisibility(View.GONE);

                lottieView.setVisibility(View.VISIBLE);
                // Status "2" loads its animation and images from the app's assets and plays it
                // back and forth without end.
                lottieView.setImageAssetsFolder("card_encourage_lottie/images");
                lottieView.setAnimation("card_encourage_lottie/data.json");

                lottieView.setRepeatMode(ValueAnimator.REVERSE);
                lottieView.setRepeatCount(ValueAnimator.INFINITE);
                lottieView.playAnimation();
                break;
            case "3":
                tvCheckCard.setVisibility(View.VISIBLE);
                ivCardUnable.setVisibility(View.GONE);
                lottieView.setVisibility(View.GONE);
                proView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        try {
            // Progress is set before the maximum. If finishNum fails to parse, setMax is skipped
            // as well; the error is only logged, and the ring keeps its defaults. Example:
            // finishNum "3" and totalNum "5" give progress 3 of 5.
            proView.setProgress(Integer.parseInt(cardTask.getFinishNum()));
            proView.setMax(Integer.parseInt(cardTask.getTotalNum()));
        } catch (Exception e) {
            UmsAgentManager.umsAgentDebug(mContext, "unFinishedTask",
                    "parseNum-exception" + e.getMessage());
        }

        tvCheckCard.setOnClickListener(new OnUnDoubleClickListener(2000) {
            @Override
            public void onUnDoubleClick(View v) {
                // The check button opens the task's action target directly, always in landscape
                // (false), then logs the click with the plan's ids and notifies onCardClick.
                OtherModuleEnter.openCardActivity(mContext, cardTask.getAction().getTarget(), false);
                Map<String, String> bury = new HashMap<>();
                bury.put("class_id", courseBean.getClassId());
                bury.put("course_id", courseBean.getCourseId());
                bury.put("grade_id", courseBean.getGradeId());
                bury.put("plan_id", courseBean.getPlanId());
                bury.put("subject_id", courseBean.getSubjectId());
                XrsBury.clickBury4id("click_03_140_002", bury);
                if (myClickListener != null) {
                    myClickListener.onCardClick(courseBean, holder.getAdapterPosition());
                }
            }
        });

        lottieView.setOnClickListener(new OnUnDoubleClickListener(2000) {
            @Override
            public void onUnDoubleClick(View v) {
                // The animation tap first asks DataManager for a card URL built from the student
                // course, plan and catalog ids. On success it opens that URL in portrait when the
                // action's screen orientation is "1". On failure nothing is opened and onCardClick
                // is not called.
                CardRequest req = new CardRequest();
                req.setStuCouId(courseBean.getStuCouId());
                req.setPlanId(courseBean.getPlanId());
                req.setCatalogId((courseBean.getCatalog()));

                DataManager.getInstance().getCardUrl(req, new GetCardContract.IRequestCallback() {
                    @Override
                    public void onRequestSuccess(String url) {
                        boolean verticalScreen = "1".equals(cardTask.getAction().getScreenOrientation());
                        OtherModuleEnter.openCardActivity(mContext, url, verticalScreen);
                        if (myClickListener != null) {
                            myClickListener.onCardClick(courseBean, holder.getAdapterPosition());
                        }
                    }

                    @Override
                    public void onRequestFailure(String errMsg) {

                    }
                });
                // This event is logged as soon as the request is sent, whether or not it later
                // succeeds.
                Map<String, String> bury = new HashMap<>();
                bury.put("class_id", courseBean.getClassId());
                bury.put("course_id", courseBean.getCourseId());
                bury.put("grade_id", courseBean.getGradeId());
                bury.put("plan_id", courseBean.getPlanId());
                bury.put("subject_id", courseBean.getSubjectId());

                XrsBury.clickBury4id("click_03_140_001", bury);
            }
        });

        holder.llSubItemContainer.addView(view);
    }

    /**
     * Holds the course header views and the container that bindTaskView fills with task views.
     */
    static class TaskViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvSubTitle;
        public View dividerLine;
        public LinearLayout llCourseContainer;
        public LinearLayout llSubItemContainer;

        public TaskViewHolder(View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tv_course_title);
            tvSubTitle = itemView.findViewById(R.id.tv_course_sub_title);
            dividerLine = itemView.findViewById(R.id.view_divider_line);
            llCourseContainer = itemView.findViewById(R.id.ll_course_name);
            llSubItemContainer = itemView.findViewById(R.id.ll_task_list_container);
        }
    }

    /**
     * The footer row; its fixed background color is set once, when the holder is created.
     */
    static class NoMoreViewHolder extends RecyclerView.ViewHolder {

        public NoMoreViewHolder(View itemView) {
            super(itemView);
            itemView.setBackgroundColor(Color.parseColor("#FFF7F7F8"));
        }
    }

    /**
     * Drops the list entirely, so getItemCount returns zero until setData is called again.
     */
    public void clearData() {
        mData = null;
        notifyDataSetChanged();
    }

    /**
     * onCourseClick comes from the header, onTaskClick from ordinary task rows, and onCardClick
     * from either control on a card task.
     */
    public interface MyClickListener {
        void onCourseClick(UnfinishedTask.PlanBean plan, int position);

        void onCardClick(UnfinishedTask.PlanBean plan, int position);

        void onTaskClick(UnfinishedTask.PlanBean plan, StudyTask item, int position);
    }

    private static class UnifinishedTaskViewType {
        /**
         * The per-item view type that marks the footer row; it picks NoMoreViewHolder and is
         * skipped by getLastDay.
         */
        private final static int LAST_ITEM = 3;
    }

}
