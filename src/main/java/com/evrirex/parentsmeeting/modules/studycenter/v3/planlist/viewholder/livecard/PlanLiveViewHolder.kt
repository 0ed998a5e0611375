/*
 * Binds one live-lesson plan card in a RecyclerView, drawing a Plan's day label, its tagged title,
 * the timeline marker and a description view, with pad and phone taking different paths
 * throughout. bindData is the entry point and runs four steps in a fixed order: seed the local
 * expand flag, draw the views, wire the clicks, then report a show event. On phones, a tap flips
 * localIsExpand, and expandTaskList swaps between the task-detail container and the title/time
 * summary, measuring each container's scroll range once after layout and animating only on clicks.
 * On pads, a tap writes the layout position into PlanListV3ViewModel.padClickIndex, and
 * selectPosition turns that index into a card background at bind time. Both view models are
 * fetched against the host activity.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewholder.livecard

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrirex.common.base.XesBaseActivity
import com.evrirex.common.widget.WrapperLinearLayoutManager
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemPlanListV3LiveLayoutBinding
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.adapter.livecard.PlanListV3LiveContainerAdapter
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.adapter.livecard.PlanListV3OtherTaskAdapter
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.IconPrompt
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.Plan
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.decoration.DetailTaskListDecoration
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.decoration.SpaceItemRightDecoration
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.view.livecard.PlanListCardDescribePadView
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.view.livecard.PlanListCardDescribePhoneView
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewholder.BaseViewHolderV3
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewmodel.PlanListV3ViewModel
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewmodel.PlanLiveVieModel
import com.evrirex.parentsmeeting.modules.studycenter.v3.util.TagUtils
import com.evrirex.parentsmeeting.modules.studycenter.v3.util.ViewModelUtil

/**
 * 计划列表-直播卡片 ViewHolder
 */
class PlanLiveViewHolder(
    itemView: View,
    private val mActivity: XesBaseActivity
) : BaseViewHolderV3(itemView) {
    private val binding: ItemPlanListV3LiveLayoutBinding
    private lateinit var planListV3ViewModel: PlanListV3ViewModel
    private lateinit var planLiveViewModel: PlanLiveVieModel
    private var planListContainerAdapter: PlanListV3LiveContainerAdapter? = null
    private var planListOtherTaskAdapter: PlanListV3OtherTaskAdapter? = null
    private var planListCardDescribePadView: PlanListCardDescribePadView? = null
    private var planListViewStateCardPhoneView: PlanListCardDescribePhoneView? = null
    private var planInfo: Plan? = null
    /**
     * Every buryCard call overwrites this with TASK_TYPE_WITH_HITS or TASK_TYPE_NORMAL, so the
     * starting value is never reported.
     */
    private var misToDoTask: String = TASK_TYPE_SPECIAL
    /**
     * Reported as the to-do type when the plan has no task hits; nothing here reassigns it, so
     * that report is always "0".
     */
    private var mToDoTaskType: String = "0"
    /**
     * cardType and foldSwitch are public and are recomputed on each buryCard call, so they hold
     * the values from the most recent analytics event.
     */
    var cardType: String = ""
    var foldSwitch: String = ""

    init {
        // The binding must exist before initMargin, which reads its layout params.
        binding = ItemPlanListV3LiveLayoutBinding.bind(itemView)
        initModel()
        initMargin()
    }

    private fun initModel() {
        planListV3ViewModel = ViewModelUtil.getViewModel(
            mActivity as FragmentActivity,
            PlanListV3ViewModel::class.java
        )
        planLiveViewModel = ViewModelUtil.getViewModel(
            mActivity as FragmentActivity,
            PlanLiveVieModel::class.java
        )
    }

    private fun initMargin() {
        // The cast throws unless this view's params are RecyclerView.LayoutParams, which holds
        // when it is the item root inflated against the RecyclerView parent in create. On pad the
        // state arrow is hidden, with a 24dp start margin and an 8dp end margin; phones only get
        // an 8dp start margin.
        val layoutParams =
            binding.clCourseStudyV3LiveTaskLayout.getLayoutParams() as RecyclerView.LayoutParams
        if (XesDeviceInfoUtils.isPad(mActivity)) {
            setViewVisibility(binding.ivCourseStudyV3LiveTaskStateIcon, View.GONE)
            layoutParams.setMarginStart(XesDensityUtils.dp2px(PAD_MARGIN_DP))
            layoutParams.setMarginEnd(XesDensityUtils.dp2px(PHONE_MARGIN_DP))
        } else {
            layoutParams.setMarginStart(XesDensityUtils.dp2px(PHONE_MARGIN_DP))
        }
        binding.clCourseStudyV3LiveTaskLayout.setLayoutParams(layoutParams)
    }

    /**
     * Runs on every bind, including when a recycled holder is given a different plan; each later
     * step reads planInfo as set here.
     */
    fun bindData(plan: Plan?) {
        planInfo = plan
        recordLocation()
        initItemData()
        initItemListener()
        buryCard(true)
    }

    /**
     * 添加本地状态记录
     */
    private fun recordLocation() {
        // This copy happens once per Plan object. For example, isLocal false and isExpand true
        // give localIsExpand true and isLocal true; if a tap then sets localIsExpand to false, a
        // rebind keeps false. A null isLocal also skips the copy.
        if (planInfo?.isLocal == false) {
            planInfo?.localIsExpand = planInfo?.isExpand ?: false
            planInfo?.isLocal = true
        }
    }

    private fun initItemData() {
        // With an empty day, planNum fills the day slot and the title has no number. Otherwise the
        // day is shown and planNum prefixes the name: day "12", planNum "L1" and planName "Maths"
        // give label "12" and title "L1 Maths".
        if (TextUtils.isEmpty(planInfo?.day)) {
            binding.tvCourseStudyV3LiveTaskDay.text = planInfo?.planNum
            setPlanName("", planInfo?.planName)
        } else {
            binding.tvCourseStudyV3LiveTaskDay.text = planInfo?.day ?: ""
            setPlanName(planInfo?.planNum, planInfo?.planName)
        }
        binding.tvCourseStudyV3LiveTaskDay.visibility =
            if (planInfo?.isShowDay == true) View.VISIBLE else View.GONE
        setTimeFlagStyle()
        addPlanListCardDescribe()
        // Pads never show the expanded list and mark the tapped card by its background instead; -1
        // means no tap yet and matches no position.
        if (XesDeviceInfoUtils.isPad(mActivity)) {
            planInfo?.isExpand = false
            val clickIndex = planListV3ViewModel.padClickIndex.value ?: -1
            selectPosition(clickIndex)
            setViewVisibility(
                binding.clCourseStudyV3LiveTaskDetailListContainer, View.GONE
            )
        } else {
            // Called without isClick, so the cached heights are reset and a recycled holder
            // remeasures for its new plan.
            expandTaskList()
        }
    }

    private fun initItemListener() {
        val onUnDoubleClickListener: OnUnDoubleClickListener =
            object : OnUnDoubleClickListener(10) {
                override fun onUnDoubleClick(v: View) {
                    // The flag is flipped before buryCard so that foldSwitch reports the new
                    // state.
                    planInfo?.localIsExpand = !(planInfo?.localIsExpand ?: false)
                    buryCard(false)
                    if (XesDeviceInfoUtils.isPad(mActivity)) {
                        // On pad this is the only effect of a tap here; within this class the
                        // index is read only by initItemData during a bind.
                        planListV3ViewModel.padClickIndex.value = layoutPosition
                    } else {
                        expandTaskList(true)
                    }
                }
            }
        // A new listener is created on every bind and replaces the previous one on the same views.
        binding.root.setOnClickListener(onUnDoubleClickListener)
        if (XesDeviceInfoUtils.isPad(mActivity)) {
            // Gives the pad description view the same handler, so taps on it toggle just like taps
            // on the card.
            planListCardDescribePadView?.setOnClickListener(onUnDoubleClickListener)
        }
    }

    /**
     * 卡片埋点
     */
    private fun buryCard(isShow: Boolean) {
        // standard 1 maps to "2", and any other value, null included, maps to "3". foldSwitch is
        // "0" on pad; on phone it is "1" when expanded and "2" when collapsed.
        cardType = if (planInfo?.standard == 1) "2" else "3"
        if (XesDeviceInfoUtils.isPad(mActivity)) {
            foldSwitch = "0"
        } else {
            foldSwitch = if (planInfo?.localIsExpand == true) "1" else "2"
        }
        val taskHits = planInfo?.taskHits
        // Hit types are joined with commas and null types are skipped, so types X, null, Y report
        // "X,Y".
        if (!taskHits.isNullOrEmpty()) {
            misToDoTask = TASK_TYPE_WITH_HITS
            val toDoTypeBuilder = StringBuilder()
            if (taskHits != null) {
                for (taskHitsBean in taskHits) {
                    val type = taskHitsBean.type
                    if (type != null) {
                        if (toDoTypeBuilder.isNotEmpty()) {
                            toDoTypeBuilder.append(",")
                        }
                        toDoTypeBuilder.append(type)
                    }
                }
            }
            // Show and click events go through the same call, told apart only by isShow.
            planListV3ViewModel.buryHelper.getLessonListLessonCardFoldSwitch(
                isShow, cardType, misToDoTask, toDoTypeBuilder.toString(),
                foldSwitch, planInfo?.planId
            )
        } else {
            misToDoTask = TASK_TYPE_NORMAL
            planListV3ViewModel.buryHelper.getLessonListLessonCardFoldSwitch(
                isShow, cardType, misToDoTask, mToDoTaskType,
                foldSwitch, planInfo?.planId
            )
        }
    }

    /**
     * 添加标题/时间/icon
     */
    private fun addPlanListCardDescribe() {
        // Clears the container on each bind. Pad keeps one view instance and re-adds it after
        // updatePlanData, while phone builds a fresh view on every bind.
        binding.llPlanTittleTimeParent.removeAllViews()
        val isPad = XesDeviceInfoUtils.isPad(mActivity)
        if (isPad) {
            if (planListCardDescribePadView == null) {
                planListCardDescribePadView =
                    PlanListCardDescribePadView(mActivity, planInfo)
                binding.llPlanTittleTimeParent.addView(planListCardDescribePadView)
            } else {
                planListCardDescribePadView?.updatePlanData(planInfo)
                binding.llPlanTittleTimeParent.addView(planListCardDescribePadView)
            }
        } else {
            planListViewStateCardPhoneView =
                PlanListCardDescribePhoneView(mActivity, planInfo)
            planListViewStateCardPhoneView?.setLayoutParams(
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            binding.llPlanTittleTimeParent.addView(planListViewStateCardPhoneView)
        }
    }

    /**
     * 设置左侧时间轴样式
     */
    private fun setTimeFlagStyle() {
        // highLight must equal exactly 1 to pick the selected icon and day colour; null or any
        // other value uses the unselected ones.
        val isHighLight: Boolean = planInfo?.highLight == 1
        binding.ivCourseStudyV3LiveTaskDateIcon.setBackgroundResource(
            if (isHighLight) R.drawable.icon_time_select else R.drawable.icon_time_unselect
        )
        binding.tvCourseStudyV3LiveTaskDay.setTextColor(
            UIUtil.getColor(if (isHighLight) R.color.color_f93834 else R.color.studycenter_color_999999)
        )
        // The connector line shows unless the plan is last; 4 equals View.INVISIBLE.
        setVisibilityByCondition(binding.viewCourseStudyV3LiveTaskLine, !(planInfo?.isLast ?: false), 4)
        setFlagView()
    }

    private fun setFlagView() {
        setVisibilityByCondition(binding.ivCourseStudyV3LiveTaskDateIcon, planInfo?.isShowDay ?: false)
        setVisibilityByCondition(binding.tvCourseStudyV3LiveTaskDay, planInfo?.isShowDay ?: false)
        val layoutParams =
            binding.clCourseStudyV3LiveTaskCardView.getLayoutParams() as ConstraintLayout.LayoutParams
        // A shown day gets an 8dp top gap above the card. The bottom spacer is 12dp when
        // isSmallSpaceDay is true and 24dp otherwise.
        layoutParams.topMargin = if (planInfo?.isShowDay == true) XesDensityUtils.dp2px(
            8f
        ) else 0
        binding.clCourseStudyV3LiveTaskCardView.setLayoutParams(layoutParams)
        val bottomParams = binding.viewBottomLine.getLayoutParams()
        bottomParams.height =
            XesDensityUtils.dp2px(if (planInfo?.isSmallSpaceDay == true) CARD_SPACE_DP else ITEM_SPACE_DP)
        binding.viewBottomLine.setLayoutParams(bottomParams)
    }

    private fun setPlanName(planNum: String?, planName: String?) {
        // Builds the title as [tag][small space][planNum ][planName], and any of these parts may
        // be absent.
        val stringBuilder = SpannableStringBuilder()
        val iconPrompt = planInfo?.iconPrompt
        if (iconPrompt != null) {
            appendTagWithSpace(stringBuilder, iconPrompt)
        }
        if (!TextUtils.isEmpty(planNum)) {
            stringBuilder.append(planNum).append(" ")
        }
        if (!TextUtils.isEmpty(planName)) {
            stringBuilder.append(planName)
        }
        binding.tvCourseStudyV3LiveTaskTitle.setText(stringBuilder)
    }

    /**
     * 添加标签和空格
     */
    private fun appendTagWithSpace(
        stringBuilder: SpannableStringBuilder,
        iconPrompt: IconPrompt
    ) {
        val tips = iconPrompt.tips
        // With null tips the tag is empty, but the spacer is still appended whenever iconPrompt is
        // non-null. Missing colours are passed on as empty strings.
        val tag = tips?.let {
            TagUtils.getTag(it,
                iconPrompt.textColor ?: "", iconPrompt.bgColor ?: "")
        } ?: ""
        stringBuilder.append(tag)
        val spaceSpan = SpannableString(" ")
        // Sizes the space at 8dip so the gap after the tag does not follow the title's text size.
        spaceSpan.setSpan(AbsoluteSizeSpan(8, true), 0, spaceSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        stringBuilder.append(spaceSpan)
    }

    /**
     * Expanded shows the detail container and collapsed shows the summary. A missing height is
     * measured with computeVerticalScrollRange inside post, after layout has run, while the view
     * is INVISIBLE so it is laid out but not drawn. targetHeight caches the detail height and
     * taskHeight caches the summary height.
     */
    private fun expandTaskList(isClick: Boolean = false) {
        var lp: ViewGroup.LayoutParams
        if (!isClick) {
            // Only bind-time calls reset the caches; clicks reuse them, so toggling back and forth
            // skips remeasuring.
            targetHeight = 0
            taskHeight = 0
        }
        if (planInfo?.localIsExpand == true) {
            binding.nsvCourseStudyV3LiveTaskDetailListContainer.visibility = View.INVISIBLE
            lp = binding.nsvCourseStudyV3LiveTaskDetailListContainer.layoutParams
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.nsvCourseStudyV3LiveTaskDetailListContainer.layoutParams = lp
            if (targetHeight > 0) {
                updateExpandStateAfterHeightMeasured(isClick)
            } else {
                if (isClick) {
                    lp = binding.nsvCourseStudyV3LiveTaskDetailListContainer.layoutParams
                    // On a first-time expand from a click, the container starts at 1px so the
                    // animation grows it from almost nothing.
                    lp.height = 1
                    binding.nsvCourseStudyV3LiveTaskDetailListContainer.layoutParams = lp
                }
                // The lists are filled only while no detail height is cached; once a height is
                // cached, a click-expand reuses the lists already filled for the same plan.
                initDataList()
                binding.nsvCourseStudyV3LiveTaskDetailListContainer.post {
                    // Rechecks the cache in case a call that ran in between already stored a
                    // height.
                    if (targetHeight <= 0) {
                        targetHeight = binding.nsvCourseStudyV3LiveTaskDetailListContainer.computeVerticalScrollRange()
                    }
                    updateExpandStateAfterHeightMeasured(isClick)
                }
            }
        } else {
            // The arrow's visibility is only updated on the collapse path, and it shows only when
            // common tasks exist.
            setIconVisible()
            lp = binding.nsvPlanTittleTimeParent.layoutParams
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.nsvPlanTittleTimeParent.layoutParams = lp
            if (taskHeight > 0) {
                updateExpandStateAfterHeightMeasured(isClick)
            } else {
                binding.nsvPlanTittleTimeParent.visibility = View.INVISIBLE
                binding.nsvPlanTittleTimeParent.post {
                    if (taskHeight <= 0) {
                        taskHeight = binding.nsvPlanTittleTimeParent.computeVerticalScrollRange()
                    }
                    updateExpandStateAfterHeightMeasured(isClick)
                }
            }
        }
    }

    /**
     * Each list is shown only when it has data; its adapter is created once per holder and given
     * the current plan on each call.
     */
    private fun initDataList() {
        if (hasCommonTask()) {
            binding.rvCourseStudyV3LiveTaskDetailList.visibility = View.VISIBLE
            initPlanListListAdapter()
            planListContainerAdapter?.setData(planInfo)
        } else {
            binding.rvCourseStudyV3LiveTaskDetailList.visibility = View.GONE
        }
        val list = planInfo?.otherTask?.list
        if (list != null && !list.isEmpty()) {
            binding.rvCourseStudyV3LiveTaskOtherList.visibility = View.VISIBLE
            initOtherListAdapter()
            planInfo?.otherTask?.list?.let {
                planListOtherTaskAdapter?.setData(planInfo, it)
            }
        } else {
            binding.rvCourseStudyV3LiveTaskOtherList.visibility = View.GONE
        }
    }

    private fun setIconVisible() {
        val commonTask = planInfo?.commonTask
        if (commonTask.isNullOrEmpty()) {
            binding.ivCourseStudyV3LiveTaskStateIcon.visibility = View.GONE
        } else {
            binding.ivCourseStudyV3LiveTaskStateIcon.visibility = View.VISIBLE
        }
    }

    /**
     * 高度测量完成后更新展开状态
     */
    private fun updateExpandStateAfterHeightMeasured(isClick: Boolean) {
        // isClick decides between an animated swap and setting visibility at once. The arrow
        // points up when expanded and down when collapsed.
        if (planInfo?.localIsExpand == true) {
            binding.ivCourseStudyV3LiveTaskStateIcon.setBackgroundResource(R.drawable.icon_plan_list_v3_up_arrow)
            if (isClick) {
                setViewsAnim(
                    binding.nsvCourseStudyV3LiveTaskDetailListContainer,
                    binding.nsvPlanTittleTimeParent,
                    true
                )
            } else {
                binding.nsvCourseStudyV3LiveTaskDetailListContainer.visibility = View.VISIBLE
                binding.nsvPlanTittleTimeParent.visibility = View.GONE
            }
        } else {
            binding.ivCourseStudyV3LiveTaskStateIcon.setBackgroundResource(R.drawable.icon_plan_list_v3_down_arrow)
            if (isClick) {
                setViewsAnim(
                    binding.nsvCourseStudyV3LiveTaskDetailListContainer,
                    binding.nsvPlanTittleTimeParent,
                    false
                )
            } else {
                binding.nsvCourseStudyV3LiveTaskDetailListContainer.visibility = View.GONE
                binding.nsvPlanTittleTimeParent.visibility = View.VISIBLE
            }
        }
    }

    private fun hasCommonTask(): Boolean {
        val commonTask = planInfo?.commonTask
        return !commonTask.isNullOrEmpty()
    }

    private fun initPlanListListAdapter() {
        // Layout manager, adapter and decoration are set up only when the adapter is first
        // created, so rebinding never stacks decorations.
        if (planListContainerAdapter == null) {
            planListContainerAdapter = PlanListV3LiveContainerAdapter(mActivity)
            val rv = binding.rvCourseStudyV3LiveTaskDetailList
            rv.layoutManager = WrapperLinearLayoutManager(itemView.context)
            rv.adapter = planListContainerAdapter
            rv.isNestedScrollingEnabled = false
            rv.addItemDecoration(
                DetailTaskListDecoration(
                    XesDensityUtils.dp2px(CARD_SPACE_DP))
            )
        }
    }

    private fun initOtherListAdapter() {
        if (planListOtherTaskAdapter == null) {
            planListOtherTaskAdapter =
                PlanListV3OtherTaskAdapter(mActivity, planListV3ViewModel)
            val rv = binding.rvCourseStudyV3LiveTaskOtherList
            rv.layoutManager =
                LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            rv.adapter = planListOtherTaskAdapter
            rv.isNestedScrollingEnabled = false
            rv.addItemDecoration(
                SpaceItemRightDecoration(XesDensityUtils.dp2px(ITEM_SPACE_DP))
            )
        }
    }

    /***
     * pad模式下 根据选中状态设置卡片背景
     */
    private fun selectPosition(position: Int) {
        // Applies a background only when the pad description view exists, which
        // addPlanListCardDescribe ensures on pad before this runs. The card at the tapped position
        // gets the 12dp f7f7f8 shape and the others get the 16dp white one.
        val isSelect =
            position == layoutPosition
        if (planListCardDescribePadView != null) {
            binding.clCourseStudyV3LiveTaskCardView
                .setBackgroundResource(if (isSelect) R.drawable.shape_corners_12dp_solid_f7f7f8 else R.drawable.shape_corners_16dp_solid_ffffff)
        }
    }

    companion object {
        /**
         * These values are reported as misToDoTask: "1" when the plan has no task hits and "2"
         * when it has some.
         */
        private const val TASK_TYPE_NORMAL = "1" //正常
        private const val TASK_TYPE_WITH_HITS = "2" //有角标
        private const val TASK_TYPE_SPECIAL = "3"

        private const val CARD_SPACE_DP = 12f
        private const val ITEM_SPACE_DP = 24f
        private const val PAD_MARGIN_DP = 24f
        private const val PHONE_MARGIN_DP = 8f
        fun create(parent: ViewGroup, activity: XesBaseActivity): PlanLiveViewHolder {
            // Inflates against the parent without attaching, so the RecyclerView adds the view
            // itself and the root still gets params from the parent.
            val view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_plan_list_v3_live_layout, parent, false)
            return PlanLiveViewHolder(view, activity)
        }
    }
}
