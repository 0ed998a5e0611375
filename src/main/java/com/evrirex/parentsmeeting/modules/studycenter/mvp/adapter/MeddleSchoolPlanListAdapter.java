/*
 * Binds a multi-type RecyclerView list of middle-school study plans: preparation (12), normal task
 * (1) and exam (24) rows, plus a footer (-9664534). setListData supplies both the row list and the
 * owning list model, and binding later reads that model again. convert sends each row to a footer
 * binder or to bindNormalPlanView. That method sets the date header and spacing, the time marker
 * colour and the nested task list, and for types 1 and 12 also the title and an expand/collapse
 * toggle. Expansion is stored on each entity through setIsExpand, so a recycled holder rebinds to
 * the state the user left.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrirex.common.pad.PadAdaptionGlobalConfig;
import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.common.IMiddleSchoolBuryHelper;
import com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.planlist.CommonTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.planlist.PlanDetailEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.planlist.PrecisionLearningPlanEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.planlist.PrecisionLearningPlanListEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.planlist.PromptEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.RealVericalImageSpanImageSpan;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;
import com.evrirex.parentsmeeting.modules.studycenter.widget.WrapperLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 初中课程规划适配器
 */
public class MeddleSchoolPlanListAdapter extends BaseMultiItemQuickAdapter<PrecisionLearningPlanEntity, MeddleSchoolPlanListAdapter.MeddleSchoolPlanViewHolder> {
    /**
     * 容器：活动
     */
    public final Activity activity;
    /**
     * 精学计划服务列表模型
     */
    private PrecisionLearningPlanListEntity precisionLearningPlanListEntity;
    /**
     * 初中计划列表埋点协议
     */
    private IMiddleSchoolBuryHelper buryHelper;

    /**
     * The base class starts with no data until setListData runs; each addItemType call pairs an
     * item type with its row layout.
     */
    public MeddleSchoolPlanListAdapter(Activity activity) {
        super(null);
        this.activity = activity;
        addItemType(12, R.layout.item_middle_school_plan_preparation); // 学习准备类型
        addItemType(1, R.layout.item_middle_school_plan_normal); // 任务课程类型
        addItemType(24, R.layout.item_middle_school_plan_exam); // 考试课程类型
        addItemType(-9664534, R.layout.item_middle_school_no_more_view); // 没有更多
    }

    /**
     * 根据不同的多布局返回布局id
     *
     * @param viewType viewType类型
     * @return 布局id
     */
    private int getLayoutId(int viewType) {
        // Repeats the addItemType mapping because onCreateDefViewHolder is overridden and must
        // inflate the layout itself; an unknown type is logged and falls back to the empty layout
        // rather than failing.
        switch (viewType) {
            case 12:
                return R.layout.item_middle_school_plan_preparation;
            case -9664534:
                return R.layout.item_middle_school_no_more_view;
            case 1:
                return R.layout.item_middle_school_plan_normal;
            case 24:
                return R.layout.item_middle_school_plan_exam;
        }
        XesLog.dt("MeddleSchool", "规划服务列表布局类型viewType不匹配");
        return R.layout.item_middle_school_plan_empty_layout;
    }

    @Override
    protected MeddleSchoolPlanListAdapter.MeddleSchoolPlanViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Builds the custom holder so every row's views are looked up once, in the holder's
        // constructor.
        int layoutId = getLayoutId(viewType);
        View view = getItemView(layoutId, parent);
        return new MeddleSchoolPlanListAdapter.MeddleSchoolPlanViewHolder(view);
    }

    @Override
    protected void convert(final MeddleSchoolPlanListAdapter.MeddleSchoolPlanViewHolder holder, final PrecisionLearningPlanEntity precisionLearningPlanEntity) {
        // A null row is left unbound, keeping whatever the recycled views last showed.
        if (null == precisionLearningPlanEntity) {
            return;
        }
        int itemType = precisionLearningPlanEntity.getItemType();
        switch (itemType) {
            // Only the footer type goes to bindFooterView; the three plan types share one binder,
            // and any other type is not bound.
            case -9664534:
                bindFooterView(holder);
                break;
            case 1:
            case 12:
            case 24:
                bindNormalPlanView(holder, precisionLearningPlanEntity);
            default:
                break;
        }
    }

    /**
     * 任务类型
     *
     * @param detailInfo
     */
    private void bindNormalPlanView(final MeddleSchoolPlanViewHolder holder, final PrecisionLearningPlanEntity detailInfo) {
        if (null == detailInfo) {
            return;
        }
        // The date header and margin are set first, then the marker, then the task list; the title
        // and click toggle follow only for normal and preparation rows, so exam rows get neither.
        setCourseLp(holder, detailInfo);
        // 时间戳样式
        setTimeFlagStyle(holder, detailInfo);
        // 计划课程任务列表
        setPlanTaskListItem(holder, detailInfo);
        int itemType = detailInfo.getItemType();
        if (itemType == 1 || itemType == 12) {
            // 课程计划
            setPlanName(holder, detailInfo);
            // 基础带有点击事件（展开、收起）
            initItemListener(holder, detailInfo);
        }

    }

    /**
     * 脚布局
     *
     * @param holder
     */
    private void bindFooterView(MeddleSchoolPlanViewHolder holder) {
        //已无更多计划
        if (precisionLearningPlanListEntity != null && precisionLearningPlanListEntity.isDel() && !TextUtils.isEmpty(precisionLearningPlanListEntity.getDelTips())) {
            // The deletion tip replaces the default footer text only when the model is flagged
            // deleted and the tip is non-empty.
            holder.tvNoMore.setText(precisionLearningPlanListEntity.getDelTips());
        } else {
            holder.tvNoMore.setText("﹣ 我有止境，学无止境哦 ﹣");
        }
    }

    /**
     * 计划名称
     *
     * @param holder
     * @param detailInfo
     */
    private void setPlanName(MeddleSchoolPlanViewHolder holder, PrecisionLearningPlanEntity detailInfo) {
        // The title is built as optional badge, then plan number plus a space, then plan name; for
        // example number "3" and name "Unit" with no badge gives "3 Unit".
        String planName = detailInfo.getPlanName();
        String planNum = detailInfo.getPlanNum();
        String iconText = detailInfo.getIconText();

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(iconText)) {
            // A badge is drawn only for this one icon label; any other non-empty label adds
            // nothing to the title.
            if ("已调讲".equals(iconText)) {
                Drawable drawable = BusinessUtils.createDrawable(iconText,
                        Color.parseColor("#F93834")
                        , UIUtil.getColor(R.color.COLOR_FFFFFF)
                        , 11, XesDensityUtils.dp2px(18));
                RealVericalImageSpanImageSpan span = new RealVericalImageSpanImageSpan(drawable);
                spannableStringBuilder.append(getSpannableString(span));
            }
        }
        if (!TextUtils.isEmpty(planNum)) {
            spannableStringBuilder.append(planNum).append(" ");
        }
        if (!TextUtils.isEmpty(planName)) {
            spannableStringBuilder.append(planName);
        }
        holder.tvTitle.setText(spannableStringBuilder);
    }

    /**
     * The placeholder text exists only to carry the image span: the span covers its two
     * characters, and the trailing space stays as plain text so the badge is set apart from the
     * number.
     */
    private SpannableString getSpannableString(ImageSpan imgSpan) {
        // 用ImageSpan替换指定文本
        String iconText = "xk";
        SpannableString spannableString = new SpannableString(iconText + " ");
        spannableString.setSpan(imgSpan, 0, iconText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;

    }

    /**
     * 设置时间戳样式
     *
     * @param holder
     */
    private void setTimeFlagStyle(MeddleSchoolPlanViewHolder holder, PrecisionLearningPlanEntity detailInfo) {
        // A highLight of 1 makes both the dot and the date text red; any other value uses the
        // general dot and grey text.
        int highLight = detailInfo.getHighLight();
        holder.setBackgroundRes(R.id.view_time_flag, highLight == 1 ? R.drawable.shape_task_middle_school_oval_highlight : R.drawable.shape_task_middle_school_oval_general);
        holder.setTextColor(R.id.tv_tip, UIUtil.getColor(highLight == 1 ? R.color.color_f93834 : R.color.studycenter_color_999999));
    }

    /**
     * 设置Item的课程间距大小
     *
     * @param holder     viewholder
     * @param detailInfo 当前数据
     */
    private void setCourseLp(MeddleSchoolPlanViewHolder holder, PrecisionLearningPlanEntity detailInfo) {
        // Landscape mode only adds left margins; the shared margin logic below runs in both
        // orientations.
        if (PadAdaptionGlobalConfig.isLandscapeMode()) {
            adjustLayoutForLandscape(holder);
        }

        int adapterPosition = holder.getBindingAdapterPosition();
        RecyclerView.LayoutParams mParams = (RecyclerView.LayoutParams) holder.llCourseItem.getLayoutParams();
        // The date header is hidden when the day is empty, or when this is not the first row and
        // its day equals the previous row's day. For days "A","A","B" at positions 0,1,2: row 0
        // shows "A" with top margin 0, row 1 hides its header with margin 0, and row 2 shows "B"
        // with a 16dp top margin.
        if (adapterPosition != 0 && TextUtils.equals(detailInfo.getDay(), mData.get(adapterPosition - 1).getDay()) || TextUtils.isEmpty(detailInfo.getDay())) {
            setViewVisibility(holder.llDate, View.GONE);
            mParams.topMargin = 0;
        } else {
            setViewVisibility(holder.llDate, View.VISIBLE);
            holder.setText(R.id.tv_tip, detailInfo.getDay());
            mParams.topMargin = adapterPosition == 0 ? 0 : XesDensityUtils.dp2px(mContext, 16);
        }
        // The margin is changed on the existing params object, but it only applies once the params
        // are set back on the view.
        holder.llCourseItem.setLayoutParams(mParams);
    }

    private void adjustLayoutForLandscape(MeddleSchoolPlanViewHolder holder) {
        // Sets the date and content-card margins on each bind in landscape; the values are
        // absolute, so repeated binds do not add up.
        LinearLayout.LayoutParams lpDate = (LinearLayout.LayoutParams) holder.getView(R.id.ll_date).getLayoutParams();
        lpDate.leftMargin = XesDensityUtils.dp2px(mContext, 12);
        holder.getView(R.id.ll_date).setLayoutParams(lpDate);

        LinearLayout.LayoutParams lpContent = (LinearLayout.LayoutParams) holder.getView(R.id.rl_content_card).getLayoutParams();
        lpContent.leftMargin = XesDensityUtils.dp2px(mContext, 26);
        holder.getView(R.id.rl_content_card).setLayoutParams(lpContent);
    }

    /**
     * 设置计划列表
     *
     * @param holder
     * @param detailInfo
     */
    private void setPlanTaskListItem(final MeddleSchoolPlanViewHolder holder, final PrecisionLearningPlanEntity detailInfo) {
        // With no plan detail or no task list, the section is hidden and the stored expansion is
        // reset, so a later toggle starts from collapsed.
        if (null != detailInfo.getPlanDetail() && null != detailInfo.getPlanDetail().getCommonTaskList()) {
            expandTaskList(holder, detailInfo);
        } else {
            setViewVisibility(holder.llTaskListParent, View.GONE);
            detailInfo.setIsExpand(false);
        }
    }

    /**
     * 展开收起任务列表
     *
     * @param holder
     * @param detailInfo
     */
    private void expandTaskList(MeddleSchoolPlanViewHolder holder, PrecisionLearningPlanEntity detailInfo) {
        // The stored flag drives both the section visibility and the arrow. The title prompt is
        // shown only while collapsed, because the expanded list takes its place.
        if (detailInfo.getIsExpand()) {
            holder.llTaskListParent.setVisibility(View.VISIBLE);
            setTitlePrompt(holder, detailInfo, View.GONE);
            if (null != holder.ivTaskOpenState) {
                holder.ivTaskOpenState.setBackgroundResource(R.drawable.icon_up_arrow);
            }
        } else {
            holder.llTaskListParent.setVisibility(View.GONE);
            setTitlePrompt(holder, detailInfo, View.VISIBLE);
            if (null != holder.ivTaskOpenState) {
                holder.ivTaskOpenState.setBackgroundResource(R.drawable.icon_down_arrow);
            }
        }
        //初始化计划课程任务适配器
        initAdapter(holder);
        //过滤掉空数据
        filteredData(holder);
    }

    /**
     * 过滤掉空数据
     *
     * @param holder
     */
    private void filteredData(MeddleSchoolPlanViewHolder holder) {
        // Reads the row from the stored list model by adapter position, not from mData. It assumes
        // setListData has run and that the model's list lines up with the adapter's rows.
        int adapterPosition = holder.getBindingAdapterPosition();
        List<PrecisionLearningPlanEntity> precisionLearningPlanEntityList = precisionLearningPlanListEntity.getList();
        //过滤掉空数据
        filterEmptyData(precisionLearningPlanEntityList, adapterPosition);

        holder.planListContainerAdapter.setData(precisionLearningPlanEntityList.get(adapterPosition));
    }

    /**
     * 过滤掉空数据
     *
     * @param precisionLearningPlanEntityList 任务列表
     * @param adapterPosition                 当前位置
     */
    private static void filterEmptyData(List<PrecisionLearningPlanEntity> precisionLearningPlanEntityList, int adapterPosition) {
        // Rewrites the plan detail in place, keeping only task groups whose getList() is non-null;
        // with groups [a, null-list, c] the detail keeps [a, c]. Running it again on the same
        // detail changes nothing.
        List<CommonTaskEntity> datas = new ArrayList<>();
        PlanDetailEntity planDetail = precisionLearningPlanEntityList.get(adapterPosition).getPlanDetail();
        List<CommonTaskEntity> commonTaskList = planDetail.getCommonTaskList();
        for (int i = 0; i < commonTaskList.size(); i++) {
            if (commonTaskList.get(i).getList() != null) {
                datas.add(commonTaskList.get(i));
            }
        }
        planDetail.setCommonTaskList(datas);
    }

    /**
     * 初始化计划课程任务适配器
     *
     * @param holder
     */
    private void initAdapter(MeddleSchoolPlanViewHolder holder) {
        // Only the first bind of a holder creates and wires the nested adapter; later binds reuse
        // it across recycling. Because of this, the bury helper reaches only child adapters
        // created after setBuryHelper.
        if (holder.planListContainerAdapter == null) {
            holder.planListContainerAdapter = new MeddleSchoolPlanListContainerAdapter(activity);
            final WrapperLinearLayoutManager layoutManager = new WrapperLinearLayoutManager(activity);

            holder.rvPlanTaskDetail.setLayoutManager(layoutManager);
            holder.rvPlanTaskDetail.setAdapter(holder.planListContainerAdapter);
            // Nested scrolling is off so the inner task list does not scroll on its own inside the
            // outer list.
            holder.rvPlanTaskDetail.setNestedScrollingEnabled(false);
            holder.planListContainerAdapter.setBuryHelper(buryHelper);
        }

    }

    /**
     * 展开收起计划任务列表
     *
     * @param holder
     */
    private void initItemListener(final MeddleSchoolPlanViewHolder holder, final PrecisionLearningPlanEntity detailInfo) {
        // Replaces any listener from an earlier bind, so the closure always refers to this
        // holder's current entity.
        holder.llPlanTitleTimeParent.setOnClickListener(new OnUnDoubleClickListener(500) {
            @Override
            public void onUnDoubleClick(View v) {

                // Toggles by reading the section's current visibility, then records the new state
                // on the entity so that a rebind through expandTaskList shows the same state.
                if (holder.llTaskListParent.getVisibility() == View.VISIBLE) {
                    holder.llTaskListParent.setVisibility(View.GONE);
                    setTitlePromptVisible(holder, detailInfo, View.VISIBLE);
                    holder.ivTaskOpenState.setBackgroundResource(R.drawable.icon_down_arrow);
                    detailInfo.setIsExpand(false);
                } else {
                    holder.llTaskListParent.setVisibility(View.VISIBLE);
                    setTitlePromptVisible(holder, detailInfo, View.GONE);
                    holder.ivTaskOpenState.setBackgroundResource(R.drawable.icon_up_arrow);
                    detailInfo.setIsExpand(true);
                }
            }
        });
    }

    /**
     * 设置标题提示（当任务列表收起时要显示）
     *
     * @param holder
     * @param detailInfo
     */
    private void setTitlePrompt(MeddleSchoolPlanViewHolder holder, PrecisionLearningPlanEntity detailInfo, int visibility) {
        // Every type except preparation (12) gets the timeline background on the task list; only
        // type 1 rows have a schedule prompt.
        if (detailInfo.getType() != 12) {
            holder.rvPlanTaskDetail.setBackground(UIUtil.getDrawable(R.drawable.shape_task_middle_school_interior_bg_timeline));
        }
        if (detailInfo.getType() == 1) {
            PromptEntity prompt = detailInfo.getPrompt();
            // A missing prompt or empty tip hides the prompt row whatever visibility was asked
            // for.
            if (prompt == null || TextUtils.isEmpty(prompt.getTip())) {
                setViewVisibility(holder.llScheduleCourseState, View.GONE);
                return;
            }
            setViewVisibility(holder.llScheduleCourseState, visibility);
            holder.setText(R.id.tv_schedule_course_state, prompt.getTip());
            // Prompt type 1 shows grey text and no live icon. Type 2 shows red text with the live
            // animation reversing back and forth without end. Other types keep the text and colour
            // last set on the recycled views.
            if (prompt.getType() == 1) {
                // 没有直播字样
                holder.setTextColor(R.id.tv_schedule_course_state, UIUtil.getColor(R.color.studycenter_color_999999));
                setViewVisibility(holder.rlScheduleLivingIcon, View.GONE);
            } else if (prompt.getType() == 2) {
                // 播放Lottie动画
                holder.tvScheduleCourseState.setTextColor(UIUtil.getColor(R.color.color_f93834));
                setViewVisibility(holder.rlScheduleLivingIcon, View.VISIBLE);
                holder.ivScheduleCourseLiving.setAnimation("plan_list_lottie/live_playing_small_data.json");
                holder.ivScheduleCourseLiving.setRepeatMode(LottieDrawable.REVERSE);
                holder.ivScheduleCourseLiving.setRepeatCount(LottieDrawable.INFINITE);
                holder.ivScheduleCourseLiving.playAnimation();
            }
        }
    }

    /**
     * 任务列表展开状态下隐藏标题提示
     *
     * @param holder
     * @param detailInfo
     */
    private void setTitlePromptVisible(MeddleSchoolPlanViewHolder holder, PrecisionLearningPlanEntity detailInfo, int visibility) {
        // Unlike setTitlePrompt, this only shows or hides the prompt row and leaves its text and
        // icon as last bound. Any visibility other than VISIBLE hides it.
        if (detailInfo.getType() == 1) {
            PromptEntity prompt = detailInfo.getPrompt();
            if (prompt == null || TextUtils.isEmpty(prompt.getTip())
                    || visibility != View.VISIBLE) {
                setViewVisibility(holder.llScheduleCourseState, View.GONE);
                return;
            }
            setViewVisibility(holder.llScheduleCourseState, View.VISIBLE);
        }
    }

    /**
     * 刷新数据
     *
     * @param precisionLearningPlanListEntity
     */
    public void setListData(PrecisionLearningPlanListEntity precisionLearningPlanListEntity) {
        // The row list is passed to the base adapter before the model is stored, and the model is
        // what filteredData later indexes; both come from the same getList() call.
        setNewData(precisionLearningPlanListEntity.getList());
        this.precisionLearningPlanListEntity = precisionLearningPlanListEntity;
        notifyDataSetChanged();
    }

    /**
     * 初始化初中计划列表埋点协议
     *
     * @param buryHelper
     */
    public void setBuryHelper(IMiddleSchoolBuryHelper buryHelper) {
        this.buryHelper = buryHelper;
    }

    /**
     * Tolerates null because a holder built from a layout without a given id leaves that field
     * null. The visibility is set only when it changes.
     */
    private void setViewVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Holds direct references to every row view so binding avoids repeated lookups, plus the
     * per-row child adapter created lazily by initAdapter.
     */
    public static class MeddleSchoolPlanViewHolder extends BaseViewHolder {

        /**
         * 头部容器
         */
        View llPlanTitleTimeParent;
        /**
         * 任务列表展开收起按钮
         */
        View ivTaskOpenState;
        /**
         * 任务内容区域容器
         */
        View llTaskListParent;
        /**
         * 右侧任务计划列表区域
         */
        RecyclerView rvPlanTaskDetail;
        /**
         * 任务内容区域时间区域容器
         */
        View rlContentCard;
        /**
         * 日期项容器
         */
        View llDate;
        /**
         * 小容器
         */
        View llCourseItem;
        /**
         * 时间展示
         */
        TextView tvTip;
        /**
         * 时间标记
         */
        View viewTimeFlag;
        /**
         * 列表计划项
         */
        TextView tvTitle;
        /**
         * 课程计划适配器
         */
        MeddleSchoolPlanListContainerAdapter planListContainerAdapter;
        /**
         * 课程状态容器
         */
        View llScheduleCourseState;
        /**
         * 课程状态文本
         */
        TextView tvScheduleCourseState;
        /**
         * 直播动图标志
         */
        LottieAnimationView ivScheduleCourseLiving;
        /**
         * 直播动图图片容器
         */
        RelativeLayout rlScheduleLivingIcon;
        /**
         * 无更多文本
         */
        TextView tvNoMore;

        public MeddleSchoolPlanViewHolder(View view) {
            super(view);
            // Every id is looked up for every layout type; ids absent from the inflated layout,
            // such as plan views in the footer, come back null.
            tvNoMore = view.findViewById(R.id.tv_study_center_no_more);
            tvTitle = view.findViewById(R.id.tv_title);
            viewTimeFlag = view.findViewById(R.id.view_time_flag);
            tvTip = view.findViewById(R.id.tv_tip);
            llDate = view.findViewById(R.id.ll_date);
            rlContentCard = view.findViewById(R.id.rl_content_card);
            llCourseItem = view.findViewById(R.id.ll_course_item);
            llTaskListParent = view.findViewById(R.id.ll_task_list_parent);
            rvPlanTaskDetail = view.findViewById(R.id.rv_plan_task_detail);
            llPlanTitleTimeParent = view.findViewById(R.id.ll_plan_titel_time_parent);
            llScheduleCourseState = view.findViewById(R.id.ll_schedule_course_state);
            ivScheduleCourseLiving = view.findViewById(R.id.iv_schedule_course_living);
            ivTaskOpenState = view.findViewById(R.id.iv_task_open_state);
            rlScheduleLivingIcon = view.findViewById(R.id.rl_schedule_living_icon);
            tvScheduleCourseState = view.findViewById(R.id.tv_schedule_course_state);
        }
    }
}
