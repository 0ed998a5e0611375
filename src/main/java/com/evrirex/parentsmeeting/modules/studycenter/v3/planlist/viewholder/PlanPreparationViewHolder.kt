/*
 * Renders one "preparation" card in the study plan list, with a day marker, a title, an optional
 * description and a task list that folds open or shut. bindData fills the text and timeline views,
 * then chooses between two modes: on phones the task list expands and collapses inline, and on
 * pads the list is hidden and the card only takes a highlight. The pad highlight follows the
 * shared PlanListV3ViewModel's padClickIndex, which the click listener writes. Each bind and each
 * click also sends a fold-switch event through the view model's buryHelper.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewholder

import android.text.SpannableStringBuilder
import android.text.TextUtils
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
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemPlanListV3PreparationBinding
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.adapter.StudyPreparationAdapter
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.Plan
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.StudyCenterPlanListV3
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewmodel.PlanListV3ViewModel
import com.evrirex.parentsmeeting.modules.studycenter.v3.util.ViewModelUtil
import com.evrirex.parentsmeeting.modules.studycenter.widget.WrapperLinearLayoutManager

class PlanPreparationViewHolder(itemView: View, private val activity: XesBaseActivity) :
    BaseViewHolderV3(itemView) {

    companion object {
        private const val PHONE_MARGIN_DP = 8f
        private const val PAD_MARGIN_DP = 24f
        private const val ITEM_SPACE_DP = 12f
        private const val CLICK_DELAY = 500L

        /**
         * The item is inflated without attaching to the parent, so the RecyclerView can attach it
         * and supply its RecyclerView.LayoutParams, which initPadLayout casts to.
         */
        fun create(parent: ViewGroup, activity: XesBaseActivity): PlanPreparationViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.item_plan_list_v3_preparation,
                parent, false
            )
            return PlanPreparationViewHolder(itemView, activity)
        }
    }

    /**
     * The non-null assertion relies on the inflated layout being a data-binding layout for
     * ItemPlanListV3PreparationBinding.
     */
    private val binding: ItemPlanListV3PreparationBinding = DataBindingUtil.bind(itemView)!!
    /**
     * Created lazily by initAdapter the first time a phone card expands with tasks, and then
     * reused across rebinds of this holder.
     */
    private var planListContainerAdapter: StudyPreparationAdapter? = null
    private lateinit var planListV3ViewModel: PlanListV3ViewModel

    private lateinit var planInfo: Plan

    /**
     * Holds the last fold-switch value sent by buryCard: "0" on pads, "1" when expanded and "2"
     * when collapsed on phones.
     */
    var foldSwitch = ""

    init {
        initViewModel();
        initPadLayout()
        initItemListener()
        foldSwitch = ""
    }

    private fun initViewModel() {
        planListV3ViewModel =
            ViewModelUtil.getViewModel(activity, PlanListV3ViewModel::class.java)
    }

    /**
     * Pads hide the task list and arrow for good and use 24dp margins on both sides. Phones use an
     * 8dp start margin and a 16dp end margin.
     */
    private fun initPadLayout() {
        val layoutParams = binding.clRoot.layoutParams as RecyclerView.LayoutParams

        if (XesDeviceInfoUtils.isPad(activity)) {
            setViewsVisibility(View.GONE, binding.rvList, binding.ivArrow)
            layoutParams.marginStart = XesDensityUtils.dp2px(PAD_MARGIN_DP)
            layoutParams.marginEnd = XesDensityUtils.dp2px(PAD_MARGIN_DP)
        } else {
            layoutParams.marginStart = XesDensityUtils.dp2px(PHONE_MARGIN_DP)
            layoutParams.marginEnd = XesDensityUtils.dp2px(16f)
        }

        binding.clRoot.layoutParams = layoutParams
    }

    /**
     * Text is set first, so hasCommonTask can then decide the arrow and list visibility from the
     * same planInfo.
     */
    fun bindData(data: Plan, planListV3: StudyCenterPlanListV3?) {
        planInfo = data ?: run {
            setViewVisibility(binding.clRoot, View.GONE)
            return
        }

        setPlanTaskListItem()

        // With no common tasks, isExpand is forced to false, so updateExpandState takes its
        // collapse branch and hides the list.
        if (!hasCommonTask()) {
            setViewsVisibility(View.GONE, binding.rvList, binding.ivArrow)
            planInfo.isExpand = false
        } else if (!XesDeviceInfoUtils.isPad(activity)) {
            binding.ivArrow.visibility = View.VISIBLE
        }

        // On pads isExpand is always reset to false. The card background is matched against
        // padClickIndex, and -1 when it is unset means no card is highlighted.
        if (XesDeviceInfoUtils.isPad(activity)) {
            planInfo.isExpand = false
            updateSelectedPosition(planListV3ViewModel.padClickIndex.value ?: -1)
        } else {
            updateExpandState()
        }

        buryCard(isShow = true)
    }

    //isShow 是否是进入页面的曝光
    private fun buryCard(isShow: Boolean) {
        // isShow is true for the exposure on bind and false for a user click. The fold-switch
        // value is worked out from isExpand after any toggle, so a click that opens the card
        // reports "1".
        if (XesDeviceInfoUtils.isPad(activity)) {
            foldSwitch = "0"
        } else {
            foldSwitch = if (planInfo.isExpand == true) {
                "1"
            } else {
                "2"
            }
        }
        planListV3ViewModel.buryHelper.getLessonListLessonCardFoldSwitch(
            isShow, "1", "3", "0", foldSwitch, planInfo.planId
        )
    }

    /**
     * With day "Mon", planNum "Lesson 3" and planName "Intro", the tip shows "Mon" and the title
     * shows "Lesson 3 Intro". With no day, the tip shows "Lesson 3" and the title shows "Intro".
     */
    private fun setPlanTaskListItem() {
        if (TextUtils.isEmpty(planInfo.day)) {
            binding.tvTip.text = planInfo.planNum
            binding.tvTitle.text = planInfo.planName
        } else {
            binding.tvTip.text = planInfo.day

            SpannableStringBuilder().apply {
                if (!TextUtils.isEmpty(planInfo.planNum)) {
                    append(planInfo.planNum).append(" ")
                }

                if (!TextUtils.isEmpty(planInfo.planName)) {
                    append(planInfo.planName)
                }

                binding.tvTitle.text = this
            }
        }

        //描述
        if (!TextUtils.isEmpty(planInfo.planDescription)) {
            binding.tvTitleContent.visibility = View.VISIBLE
            binding.tvTitleContent.text = planInfo.planDescription
        } else {
            binding.tvTitleContent.visibility = View.GONE
        }

        // Only highLight == 1 gets the selected time icon and red tip colour; any other value,
        // null included, gets the unselected style.
        val highLight = planInfo.highLight == 1
        binding.viewTimeFlag.setBackgroundResource(if (highLight) R.drawable.icon_time_select else R.drawable.icon_time_unselect)
        binding.tvTip.setTextColor(UIUtil.getColor(if (highLight) R.color.color_f93834 else R.color.studycenter_color_999999))

        // INVISIBLE rather than GONE keeps the layout space on the last card while hiding the
        // timeline that would lead to a next card.
        binding.viewTimeLine.visibility = if (planInfo.isLast == true) View.INVISIBLE else View.VISIBLE
        updateFlagVisibility()
        // The gap below the card is 12dp when isSmallSpaceDay is true, and otherwise 24dp by
        // reusing PAD_MARGIN_DP.
        val paramsLine = binding.viewBottomLine.layoutParams
        paramsLine.height =
            XesDensityUtils.dp2px(if (planInfo.isSmallSpaceDay == true) ITEM_SPACE_DP else PAD_MARGIN_DP)
        binding.viewBottomLine.layoutParams = paramsLine
    }

    /**
     * A null isShowDay leaves both the time flag and the tip as they were.
     */
    private fun updateFlagVisibility() {
        planInfo.isShowDay?.let {
            setVisibilityByCondition(binding.viewTimeFlag, it)
        }

        planInfo.isShowDay?.let {
            setVisibilityByCondition(binding.tvTip, it)
        }
    }

    /**
     * A rebind clears targetHeight, so the list height is measured again for the new data. A click
     * keeps the cached height so it can animate straight away.
     */
    private fun updateExpandState(isClick: Boolean = false) {
        if (!isClick) {
            targetHeight = 0
        }

        // The list stays INVISIBLE with WRAP_CONTENT height while it is filled and measured, so it
        // takes layout without being seen.
        if (planInfo.isExpand == true) {
            binding.rvList.visibility = View.INVISIBLE
            val layoutParams = binding.rvList.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.rvList.layoutParams = layoutParams

            if (targetHeight > 0) {
                updateExpandStateAfterHeightMeasured(isClick)
            } else {
                // On a click without a cached height, the list is pinned to 1px while its data
                // loads, so it does not show at full size before the animation starts.
                if (isClick) {
                    val layoutParams1 = binding.rvList.layoutParams
                    layoutParams1.height = 1
                    binding.rvList.layoutParams = layoutParams1
                }

                // Only the first common task's list is shown; getOrNull(0) gives null instead of
                // throwing on an empty list.
                if (hasCommonTask()) {
                    initAdapter()
                    planListContainerAdapter?.planInfo = planInfo
                    planListContainerAdapter?.setNewData(planInfo.commonTask?.getOrNull(0)?.list)
                }

                // Posting waits for the next layout pass, so computeVerticalScrollRange reports
                // the real content height of the new rows, and that height is kept in
                // targetHeight.
                binding.rvList.post {
                    if (targetHeight <= 0) {
                        targetHeight = binding.rvList.computeVerticalScrollRange()
                    }
                    updateExpandStateAfterHeightMeasured(isClick)
                }
            }
        } else {
            updateExpandStateAfterHeightMeasured(isClick)
        }
    }

    /**
     * Clicks go through setViewsAnim, with true to open and false to close. Binds switch
     * visibility directly with no animation.
     */
    private fun updateExpandStateAfterHeightMeasured(isClick: Boolean = false) {
        if (planInfo.isExpand == true) {
            binding.ivArrow.setBackgroundResource(R.drawable.icon_plan_list_v3_up_arrow)
            if (isClick) {
                setViewsAnim(binding.rvList, null, true)
            } else {
                binding.rvList.visibility = View.VISIBLE
            }
        } else {
            binding.ivArrow.setBackgroundResource(R.drawable.icon_plan_list_v3_down_arrow)
            if (isClick) {
                setViewsAnim(binding.rvList, null, false)
            } else {
                binding.rvList.visibility = View.GONE
            }
        }
    }

    private fun initAdapter() {
        if (null == planListContainerAdapter) {
            planListContainerAdapter = StudyPreparationAdapter(activity)
            val recyclerView = binding.rvList
            recyclerView.layoutManager = WrapperLinearLayoutManager(activity)
            recyclerView.adapter = planListContainerAdapter
            recyclerView.isNestedScrollingEnabled = false
        }
    }

    /**
     * True only when commonTask is non-null and has at least one entry; both an empty list and
     * null count as no tasks.
     */
    private fun hasCommonTask() = !planInfo.commonTask.isNullOrEmpty()

    private fun initItemListener() {
        // Cards without tasks ignore clicks entirely, so no toggle happens and no event is sent.
        binding.root.setOnClickListener(object : OnUnDoubleClickListener(10) {
            override fun onUnDoubleClick(v: View) {
                if (!hasCommonTask()) {
                    return
                }

                // A null isExpand is never toggled, so such a card stays collapsed across clicks.
                if (planInfo.isExpand != null) {
                    planInfo.isExpand = !planInfo.isExpand!!
                }

                buryCard(false)

                // On pads the click only publishes this card's layoutPosition to padClickIndex and
                // does not expand inline.
                if (XesDeviceInfoUtils.isPad(activity)) {
                    planListV3ViewModel.padClickIndex.value = layoutPosition
                    return
                } else {
                    updateExpandState(true)
                }
            }
        })
    }

    /**
     * Called with the pad click index. A match with this holder's layoutPosition gives the 12dp
     * grey card background, and any other index gives the 16dp white one.
     */
    fun updateSelectedPosition(position: Int) {
        val bgId =
            if (position == layoutPosition) R.drawable.shape_corners_12dp_solid_f7f7f8
            else R.drawable.shape_corners_16dp_solid_ffffff

        binding.clPreparationContent.setBackgroundResource(bgId)
    }
}
