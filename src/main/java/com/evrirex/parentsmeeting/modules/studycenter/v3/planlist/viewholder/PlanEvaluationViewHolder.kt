/*
 * Binds one plan card in the study plan list, showing the plan's title, its day marker and either
 * the evaluation task list or a folded summary of pending tasks. On phones a tap switches between
 * the task list and the folded summary. The switch measures each view's content height and
 * animates. On tablets the card only shows the folded summary and marks itself selected by
 * comparing its position with the shared view model's padClickIndex. bindData must run before
 * clickItem, because both read planInfo. Every bind, and every tap that toggles, ends in buryCard,
 * which reports card type, pending tasks and fold state through the view model's buryHelper.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewholder

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evrirex.common.base.XesBaseActivity
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemPlanListV3EvaluationBinding
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.adapter.StudyEvaluationAdapter
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.adapter.livecard.PlanListV3TaskHitsAdapter
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.Plan
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.StudyCenterPlanListV3
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.decoration.SpaceItemDecoration
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewmodel.PlanListV3ViewModel
import com.evrirex.parentsmeeting.modules.studycenter.v3.util.TagUtils
import com.evrirex.parentsmeeting.modules.studycenter.v3.util.ViewModelUtil
import com.evrirex.parentsmeeting.modules.studycenter.widget.WrapperLinearLayoutManager

class PlanEvaluationViewHolder(itemView: View, activity: XesBaseActivity) :
    BaseViewHolderV3(itemView) {

    /**
     * Kept for device-type checks, the view model lookup, adapter construction and layout
     * managers.
     */
    private val activity = activity

    /**
     * The assertion requires itemView to be the root of the binding layout that create inflates.
     */
    private val binding: ItemPlanListV3EvaluationBinding =
        DataBindingUtil.bind(itemView)!!

    /**
     * bindData assigns this. clickItem and buryCard read it, and reading a lateinit property
     * before assignment throws.
     */
    private lateinit var planInfo: Plan

    private lateinit var planListV3ViewModel: PlanListV3ViewModel

    /**
     * Both adapters are created lazily on first use and reused across later binds of this holder.
     */
    private var planListContainerAdapter: StudyEvaluationAdapter? = null
    private var planListV3TaskHitsAdapter: PlanListV3TaskHitsAdapter? = null

    private var planListV3: StudyCenterPlanListV3? = null

    var misToDoTask: String = ""//是否有待完成任务  2 有  1 没有

    var mToDoTaskType: String = ""//待完成任务类型

    var cardType: String = ""//节次卡片类型

    var foldSwitch: String = ""// 折叠开关  1开2关


    /**
     * initModel must run first, because later steps and buryCard use planListV3ViewModel.
     */
    init {
        initModel()

        initPad()

        initItemListener()

        // Placeholder values. buryCard overwrites misToDoTask, cardType and foldSwitch before each
        // report.
        misToDoTask = "3"
        mToDoTaskType = "0"
        cardType = ""
        foldSwitch = ""
    }

    companion object {
        private const val PAD_MARGIN_DP = 24f
        private const val PHONE_MARGIN_DP = 8f
        private const val ITEM_SPACE_DP = 12f
        private const val CLICK_DELAY = 500L

        fun create(
            parent: ViewGroup,
            activity: XesBaseActivity
        ): PlanEvaluationViewHolder {
            // Inflating against parent without attaching gives the root RecyclerView.LayoutParams,
            // which initPad casts to. RecyclerView attaches the view itself.
            return PlanEvaluationViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_plan_list_v3_evaluation, parent, false),
                activity
            )
        }
    }


    fun bindData(plan: Plan, planListV3: StudyCenterPlanListV3?) {
        this.planInfo = plan
        if (plan == null) {
            setViewVisibility(binding.clRoot, View.GONE)
            return
        }

        this.planListV3 = planListV3
        mToDoTaskType = "0"

        setPlanName()

        // With no common tasks the list and arrow stay hidden and the card is forced collapsed,
        // and clickItem ignores taps.
        if (!hasCommonTask()) {
            setViewsVisibility(View.GONE, binding.rvList, binding.ivArrow)
            this.planInfo.isExpand = false
        } else if (!XesDeviceInfoUtils.isPad(activity)) {
            binding.ivArrow.visibility = View.VISIBLE
        }

        // Tablets always stay collapsed on the folded summary. An unset padClickIndex becomes -1,
        // which matches no card position.
        if (XesDeviceInfoUtils.isPad(activity)) {
            this.planInfo.isExpand = false
            binding.nsvFoldStatus.visibility = View.VISIBLE
            showTaskHit()
            selectPostion(planListV3ViewModel.padClickIndex.value ?: -1)
        } else {
            // isClick is false here, so cached heights are cleared for the new plan and the views
            // switch without animation.
            expandTaskList()
        }

        buryCard(true)
    }


    fun initModel() {
        planListV3ViewModel = ViewModelUtil.getViewModel(activity, PlanListV3ViewModel::class.java)
    }

    fun initPad() {
        // The cast relies on the layout params created by inflating against the RecyclerView in
        // create.
        val lp = binding.clRoot.layoutParams as RecyclerView.LayoutParams

        if (XesDeviceInfoUtils.isPad(activity)) {
            setViewsVisibility(View.GONE, binding.ivArrow, binding.rvList)
            //pad 左右边距均为24
            lp.marginStart = XesDensityUtils.dp2px(PAD_MARGIN_DP)
            lp.marginEnd = XesDensityUtils.dp2px(PAD_MARGIN_DP)
        } else {
            lp.marginStart = XesDensityUtils.dp2px(PHONE_MARGIN_DP)
            // Phone cards are asymmetric: 8dp at the start, 16dp at the end.
            lp.marginEnd = XesDensityUtils.dp2px(16f)
        }

        binding.clRoot.layoutParams = lp
    }

    private fun setPlanName() {
        // With no day, the tip shows planNum and the title omits it. With a day, the tip shows the
        // day and the title is prefixed with planNum.
        if (TextUtils.isEmpty(planInfo.day)) {
            binding.tvTip.text = planInfo.planNum
            setIconPromptName("", planInfo.planName)
        } else {
            binding.tvTip.text = planInfo.day
            setIconPromptName(planInfo.planNum, planInfo.planName)
        }

        // Only highLight == 1 selects the red tip colour and the selected time icon. Any other
        // value, including null, uses the grey style.
        val isSelected = planInfo.highLight == 1
        binding.viewTimeFlag.setBackgroundResource(if (isSelected) R.drawable.icon_time_select else R.drawable.icon_time_unselect)
        binding.tvTip.setTextColor(
            UIUtil.getColor(
                if (isSelected) R.color.color_f93834 else R.color.studycenter_color_999999
            )
        )

        // The condition is false only when isLast is explicitly true, so a null isLast counts as
        // not last.
        setVisibilityByCondition(binding.viewTimeLine, planInfo.isLast != true, View.INVISIBLE)
        setFlagView()

        // The gap below the card is 12dp on small-space days and 24dp otherwise.
        val lp = binding.viewBottomLine.layoutParams
        lp.height =
            XesDensityUtils.dp2px(if (planInfo.isSmallSpaceDay == true) ITEM_SPACE_DP else PAD_MARGIN_DP)
        binding.viewBottomLine.layoutParams = lp
    }

    private fun setIconPromptName(planNum: String?, planName: String?) {
        val iconPrompt = planInfo.iconPrompt

        val builder = SpannableStringBuilder()

        // The coloured tag is added only when tips, textColor and bgColor are all non-null. For
        // example, tips with a missing bgColor gives a title of just "planNum planName".
        if (iconPrompt != null && !TextUtils.isEmpty(iconPrompt.tips)) {
            val tips = iconPrompt.tips
            val textColor = iconPrompt.textColor
            val bgColor = iconPrompt.bgColor
            if (tips != null && textColor != null && bgColor != null) {
                val tag = TagUtils.getTag(tips, textColor, bgColor)
                builder.append(tag).append(" ")
            }
        }

        if (!TextUtils.isEmpty(planNum)) {
            builder.append(planNum).append(" ")
        }
        if (!TextUtils.isEmpty(planName)) {
            builder.append(planName)
        }

        binding.tvTitle.text = builder
    }

    private fun getSpannableString(imgSpan: ImageSpan): SpannableString {
        val spannableString = SpannableString("xk ")
        spannableString.setSpan(imgSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    private fun setFlagView() {
        // Both views use the same test, so the day icon and tip text are shown or hidden together.
        setVisibilityByCondition(binding.viewTimeFlag, planInfo.isShowDay == true)
        setVisibilityByCondition(binding.tvTip, planInfo.isShowDay == true)
    }

    /**
     * Exactly one of rvList (expanded) or nsvFoldStatus (collapsed) is the target. The target is
     * filled, its content height is measured and cached in targetHeight or taskHeight, then the
     * visible view is switched.
     */
    private fun expandTaskList(isClick: Boolean = false) {
        // A bind may carry a different plan, so cached heights are cleared. Clicks keep them so
        // repeat toggles skip remeasuring.
        if (!isClick) {
            targetHeight = 0
            taskHeight = 0
        }

        // INVISIBLE keeps the target taking part in layout, so it can be measured without flashing
        // on screen.
        if (planInfo.isExpand == true) {
            binding.rvList.visibility = View.INVISIBLE
        } else {
            binding.nsvFoldStatus.visibility = View.INVISIBLE
        }

        // WRAP_CONTENT lets the target lay out its full content before its height is read.
        if (planInfo.isExpand == true) {
            val lp = binding.rvList.layoutParams
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.rvList.layoutParams = lp
        } else {
            val lp = binding.nsvFoldStatus.layoutParams
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.nsvFoldStatus.layoutParams = lp
        }

        if (planInfo.isExpand == true) {
            // On a click the list is held at 1px height while it is filled. Its full height is
            // taken from computeVerticalScrollRange rather than from its own height.
            if (targetHeight <= 0) {
                if (isClick) {
                    val lp = binding.rvList.layoutParams
                    lp.height = 1
                    binding.rvList.layoutParams = lp
                }
                showList()
                // post defers reading the height until after the next layout pass, when the
                // adapter's rows exist. The inner check keeps a height already cached.
                binding.rvList.post {
                    if (targetHeight <= 0) {
                        targetHeight = binding.rvList.computeVerticalScrollRange()
                    }
                    updateExpandStateAfterHeightMeasured(isClick)
                }
            } else {
                updateExpandStateAfterHeightMeasured(isClick)
            }
        } else {
            // Mirrors the expand path for the folded summary, which is cached in taskHeight.
            if (taskHeight <= 0) {
                showTaskHit()
                binding.nsvFoldStatus.post {
                    if (taskHeight <= 0) {
                        taskHeight = binding.nsvFoldStatus.computeVerticalScrollRange()
                    }
                    updateExpandStateAfterHeightMeasured(isClick)
                }
            } else {
                updateExpandStateAfterHeightMeasured(isClick)
            }
        }
    }

    private fun updateExpandStateAfterHeightMeasured(isClick: Boolean) {
        val isExpanded = planInfo.isExpand == true
        // Clicks animate through setViewsAnim, with true meaning expand. Binds swap visibility at
        // once.
        if (isExpanded) {
            binding.ivArrow.setBackgroundResource(R.drawable.icon_plan_list_v3_up_arrow)
            if (isClick) {
                setViewsAnim(binding.rvList, binding.nsvFoldStatus, true)
            } else {
                binding.nsvFoldStatus.visibility = View.GONE
                binding.rvList.visibility = View.VISIBLE
            }
        } else {
            binding.ivArrow.setBackgroundResource(R.drawable.icon_plan_list_v3_down_arrow)
            if (isClick) {
                setViewsAnim(binding.rvList, binding.nsvFoldStatus, false)
            } else {
                binding.rvList.visibility = View.GONE
                binding.nsvFoldStatus.visibility = View.VISIBLE
            }
        }
    }

    private fun showList() {
        // Only the first commonTask entry's list is shown. Its other entries are ignored.
        val hasList = planInfo.commonTask?.isNotEmpty() == true
                && planInfo.commonTask?.get(0)?.list?.isNotEmpty() == true
        if (hasList) {
            initAdapter()
            // The adapter was built with the first plan bound to this holder, so the current plan
            // is assigned on every fill.
            planListContainerAdapter?.planInfo = planInfo
            planListContainerAdapter?.setNewData(planInfo.commonTask?.get(0)?.list)
        }
        setVisibilityByCondition(binding.rvList, hasList)
    }

    private fun showTaskHit() {
        // Pending task hits take priority. Otherwise the plan description is shown under the
        // status label, and with neither the whole fold block is hidden.
        if (planInfo.taskHits?.isNotEmpty() == true) {
            binding.llFoldStatus.visibility = View.VISIBLE
            binding.tvStatus.text = "待完成："
            initGoodsFoldStatusAdapter()
            planInfo.taskHits?.let { planListV3TaskHitsAdapter?.setData(it) }
        } else {
            if (!TextUtils.isEmpty(planInfo.planDescription)) {
                binding.llFoldStatus.visibility = View.VISIBLE
                binding.tvStatus.text = planInfo.planDescription ?: ""
            } else {
                binding.llFoldStatus.visibility = View.GONE
            }
        }
    }

    private fun initAdapter() {
        // Setup runs once per holder. Calling addItemDecoration again on a rebind would add
        // another decoration and stack the spacing.
        if (planListContainerAdapter == null) {
            planListContainerAdapter = StudyEvaluationAdapter(activity, planInfo)
            binding.rvList.layoutManager = WrapperLinearLayoutManager(activity)
            binding.rvList.adapter = planListContainerAdapter
            binding.rvList.isNestedScrollingEnabled = false
            binding.rvList.addItemDecoration(
                SpaceItemDecoration(
                    XesDensityUtils.dp2px(activity, 12f),
                    false,
                    XesDensityUtils.dp2px(activity, 20f),
                    true
                )
            )
        }
    }

    private fun initGoodsFoldStatusAdapter() {
        // Built once per holder, the same as initAdapter.
        if (planListV3TaskHitsAdapter == null) {
            planListV3TaskHitsAdapter = PlanListV3TaskHitsAdapter()
            binding.rvStatusList.layoutManager = WrapperLinearLayoutManager(activity)
            binding.rvStatusList.adapter = planListV3TaskHitsAdapter
            binding.rvStatusList.isNestedScrollingEnabled = false
        }
    }

    private fun hasCommonTask(): Boolean {
        return planInfo.commonTask?.isNotEmpty() == true
    }

    private fun initItemListener() {
        // Taps anywhere on the card go to clickItem.
        binding.root.setOnClickListener(object : OnUnDoubleClickListener(10) {
            override fun onUnDoubleClick(v: View) {
                clickItem()
            }
        })
    }

    fun clickItem() {
        // 没有任务时，点击无效
        if (!hasCommonTask()) return
        // A null isExpand counts as collapsed, so the first tap expands.
        planInfo.isExpand = !(planInfo.isExpand ?: false)
        // The report is sent after the toggle, so foldSwitch reflects the new state.
        buryCard(false)
        if (XesDeviceInfoUtils.isPad(activity)) {
            // On tablets no local animation runs. The position goes to the shared padClickIndex,
            // which bindData reads to highlight the selected card.
            planListV3ViewModel.padClickIndex.value = layoutPosition
        } else {
            expandTaskList(true)
        }
    }

    /**
     * 卡片埋点上报
     *
     */
    private fun buryCard(isShow: Boolean) {
        // Type is checked before standard, so a plan with type 10 and standard 1 reports "4", not
        // "2".
        cardType = when {
            planInfo.type == 13 -> "5"
            planInfo.type == 10 -> "4"
            planInfo.standard == 1 -> "2"
            else -> "3"
        }

        // Tablets always report "0", whatever the expand state.
        foldSwitch = when {
            XesDeviceInfoUtils.isPad(activity) -> "0"
            planInfo.isExpand == true -> "1"
            else -> "2"
        }
        if (planInfo.taskHits?.isNotEmpty() == true) {
            misToDoTask = "2"
            var value = ""
            // Joins the hit types with commas. For example, hits of types 1 and 3 build "1,3," and
            // the trailing comma is then removed, leaving "1,3".
            planInfo.taskHits!!.forEach { taskHit ->
                value += "${taskHit.type},"
            }
            if (value.endsWith(",")) {
                value = value.substring(0, value.length - 1)
            }
            // 有待完成任务时上报各任务类型，逗号分隔
            planListV3ViewModel.buryHelper.getLessonListLessonCardFoldSwitch(
                isShow, cardType, misToDoTask, value, foldSwitch, planInfo.planId
            )
            // This is set after the report above and is reset to "0" on every bind, so it does
            // not carry over to a plan bound later to this holder.
            if (planInfo.type == 10) {
                mToDoTaskType = "4"
            }
        } else {
            // Without pending hits the fourth argument is mToDoTaskType, which each bind resets to
            // "0".
            misToDoTask = "1"
            planListV3ViewModel.buryHelper.getLessonListLessonCardFoldSwitch(
                isShow, cardType, misToDoTask, mToDoTaskType, foldSwitch, planInfo.planId
            )
        }
    }


    /**
     * pad端专用,选中特殊颜色标记
     *
     */
    fun selectPostion(index: Int) {
        // layoutPosition is compared with the shared selected index, so only the matching card
        // gets the 12dp grey background. An index of -1 leaves every laid-out card white.
        binding.clContent.setBackgroundResource(if (index == layoutPosition) R.drawable.shape_corners_12dp_solid_f7f7f8 else R.drawable.shape_corners_16dp_solid_ffffff)
    }

}
