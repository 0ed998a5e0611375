/*
 * Renders one lesson-plan card in a RecyclerView list, with a day/title header, a timeline marker
 * and a body that shows either a folded summary of pending tasks or the expanded common and other
 * tasks. bindData fills the header, then picks the layout by device: pads always show the folded
 * summary and mark the card picked through the shared padClickIndex, while phones measure the
 * target panel before swapping or animating between the two scroll views. A click flips
 * planInfo.isExpand, sends a tracking event through buryHelper and then either stores this
 * position (pad) or re-runs expandTaskList with animation (phone). Child adapters are built lazily
 * on first use and reused on later binds of the same holder.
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
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemPlanListV3ConsumerGoodsBinding
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.adapter.ConsumerGoodsFoldAdapter
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.adapter.ConsumerGoodsParentV3Adapter
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.adapter.livecard.PlanListV3OtherTaskAdapter
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.Plan
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.StudyCenterPlanListV3
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.decoration.SpaceItemDecoration
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewmodel.CourseStudyV3ViewModel
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewmodel.PlanListV3ViewModel
import com.evrirex.parentsmeeting.modules.studycenter.v3.util.ViewModelUtil
import com.evrirex.parentsmeeting.modules.studycenter.widget.WrapperLinearLayoutManager

class PlanConsumerGoodsViewHolder(
    itemView: View, private val activity: XesBaseActivity
) : BaseViewHolderV3(itemView) {
    /**
     * Fetched with the activity as owner in initModel; its padClickIndex holds the picked card on
     * pads and its buryHelper sends the tracking events.
     */
    private lateinit var planListV3ViewModel: PlanListV3ViewModel
    private lateinit var consumerGoodsViewModel: CourseStudyV3ViewModel
    private lateinit var planInfo: Plan
    /**
     * Bound once to the view from create; every later method reads child views through this
     * binding.
     */
    private val binding = DataBindingUtil.bind<ItemPlanListV3ConsumerGoodsBinding>(itemView)!!
    private var consumerGoodsParentV3Adapter: ConsumerGoodsParentV3Adapter? = null
    private var consumerGoodsFoldAdapter: ConsumerGoodsFoldAdapter? = null
    /**
     * Tracking field sent as the to-do flag: "3" until the first report, then "2" when the plan
     * has task hits and "1" when it has none.
     */
    var misToDoTask = ""
    /**
     * Sent in place of the task-type list when the plan has no task hits.
     */
    var mToDoTaskType = ""
    /**
     * Set by buryCard to "2" when planInfo.standard is exactly 1, otherwise "3" (null included).
     */
    var cardType = ""
    /**
     * Set by buryCard: "0" on pads, "1" when expanded and "2" when collapsed or isExpand is null
     * on phones.
     */
    var foldSwitch = ""
    fun initModel() {
        planListV3ViewModel = ViewModelUtil.getViewModel(activity, PlanListV3ViewModel::class.java)
        consumerGoodsViewModel = ViewModelUtil.getViewModel(activity, CourseStudyV3ViewModel::class.java)
    }

    /**
     * Runs after the field initializers above, so the values set here replace the empty strings;
     * the view models must exist before any click reaches clickItem.
     */
    init {
        initModel()
        initPad()
        initItemListener()
        misToDoTask = "3"
        mToDoTaskType = "0"
        cardType = ""
        foldSwitch = ""
    }

    /**
     * On pads the arrow is hidden because cards never fold inline, and both side margins are 24dp;
     * phones get 8dp at the start and 16dp at the end.
     */
    private fun initPad() {
        val params = binding!!.clItemPlanListV3Preparation.layoutParams as RecyclerView.LayoutParams
        if (XesDeviceInfoUtils.isPad(activity)) {
            setViewVisibility(binding.ivArrow, View.GONE)
            params.marginStart = XesDensityUtils.dp2px(PAD_MARGIN_DP)
            params.marginEnd = XesDensityUtils.dp2px(PAD_MARGIN_DP)
        } else {
            params.marginStart = XesDensityUtils.dp2px(PHONE_MARGIN_DP)
            params.marginEnd = XesDensityUtils.dp2px(16f)
        }
        binding.clItemPlanListV3Preparation.layoutParams = params
    }

    /**
     * planInfo is replaced on every bind, so all later helpers read the current plan.
     */
    fun bindData(plan: Plan, planListV3: StudyCenterPlanListV3?) {
        planInfo = plan ?: run {
            setViewVisibility(binding!!.clItemPlanListV3Preparation, View.GONE)
            return
        }
        setPlanName()
        if (XesDeviceInfoUtils.isPad(activity)) {
            // Pads always show the folded layout; the stored pad index (or -1 when none is set)
            // decides whether this card draws the picked background.
            planInfo.isExpand = false
            initTaskList()
            selectPostion(planListV3ViewModel.padClickIndex.value ?: -1)
        } else {
            // With isClick false the cached heights are cleared, so the new plan's panels are
            // measured again without animation.
            expandTaskList()
        }
        // true marks this as a display report; clickItem sends false for a click.
        buryCard(true)
    }

    /**
     * Example: task hits with types A and B build "A,B" after the trailing comma is cut; with no
     * hits mToDoTaskType "0" is sent instead.
     */
    private fun buryCard(isShow: Boolean) {
        if (planInfo.standard == null || planInfo.standard != 1) {
            cardType = "3"
        } else {
            cardType = "2"
        }
        //日志埋点
        if (XesDeviceInfoUtils.isPad(activity)) {
            foldSwitch = "0"
        } else {
            foldSwitch = if (planInfo.isExpand == true) {
                "1"
            } else {
                "2"
            }
        }
        if (planInfo.taskHits?.isNotEmpty() == true) {
            misToDoTask = "2"
            var types = ""
            for (taskHit in planInfo.taskHits!!) {
                types += taskHit.type
                types += ","
            }
            if (types.endsWith(",")) {
                types = types.substring(0, types.length - 1)
            }
            planListV3ViewModel.buryHelper.getLessonListLessonCardFoldSwitch(
                isShow,
                cardType,
                misToDoTask,
                types,
                foldSwitch,
                planInfo.planId
            )
        } else {
            misToDoTask = "1"
            planListV3ViewModel.buryHelper.getLessonListLessonCardFoldSwitch(
                isShow,
                cardType,
                misToDoTask,
                mToDoTaskType,
                foldSwitch,
                planInfo.planId
            )
        }
    }

    /**
     * True only when commonTask is non-null and has at least one entry.
     */
    private fun hasCommonTask(): Boolean {return !(planInfo.commonTask == null || planInfo.commonTask?.isEmpty() == true)}

    /**
     * 设置planName
     */
    private fun setPlanName() {
        // Without a day the tip shows planNum; with a day the tip shows the day and the title
        // joins the parts, e.g. planNum "3" and planName "Math" give "3 Math", and empty parts are
        // skipped.
        if (TextUtils.isEmpty(planInfo.day)) {
            binding!!.tvTip.text = planInfo.planNum
            binding.tvTitle.text = planInfo.planName
        } else {
            val planName = SpannableStringBuilder()
            binding!!.tvTip.text = planInfo.day
            val planCount: String? = planInfo.planNum
            val title: String? = planInfo.planName
            if (!TextUtils.isEmpty(planCount)) {
                planName.append(planCount).append(" ")
            }
            if (!TextUtils.isEmpty(title)) {
                planName.append(title)
            }
            binding.tvTitle.text = planName
        }
        // Only a highLight value of exactly 1 selects the red tip and the selected time icon.
        val highLight = planInfo.highLight == 1
        binding!!.viewTimeFlag.setBackgroundResource(if (highLight) R.drawable.icon_time_select else R.drawable.icon_time_unselect)
        binding.tvTip.setTextColor(if (highLight) UIUtil.getColor(R.color.color_f93834) else UIUtil.getColor(
            R.color.studycenter_color_999999
        ))
        // The last card hides its timeline segment with INVISIBLE, which keeps the row's layout
        // space.
        setVisibilityByCondition(binding.viewTimeLine, planInfo.isLast != true, View.INVISIBLE)
        setFlagView()
        val layoutParams = binding!!.viewBottomLine.layoutParams
        // The bottom spacer is 12dp for small-gap days and 24dp otherwise.
        layoutParams.height = XesDensityUtils.dp2px(if (planInfo.isSmallSpaceDay == true) ITEM_SPACE_DP else PAD_MARGIN_DP)
        binding.viewBottomLine.layoutParams = layoutParams
    }

    private fun setFlagView() {
        // When isShowDay is null neither the flag nor the tip has its visibility changed.
        if (planInfo.isShowDay != null) {
            setVisibilityByCondition(binding!!.viewTimeFlag, planInfo.isShowDay == true)
        }
        if (planInfo.isShowDay != null) {
            setVisibilityByCondition(binding!!.tvTip, planInfo.isShowDay == true)
        }
    }

    //伸缩状态
    private fun expandTaskList(isClick: Boolean = false) {
        // Clicks keep the cached heights so repeated toggles skip measuring; binds reset them
        // because a recycled holder may hold another plan.
        if (!isClick) {
            targetHeight = 0
            taskHeight = 0
        }
        if (planInfo.isExpand == true) {
            // The panel is laid out INVISIBLE at WRAP_CONTENT so its full height can be measured
            // before it is shown or animated.
            binding!!.nsvContent.visibility = View.INVISIBLE
            val layoutParams = binding.nsvContent.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.nsvContent.layoutParams = layoutParams
            if (targetHeight > 0) {
                updateExpandStateAfterHeightMeasured(isClick)
            } else {
                // On a click the height is forced to 1 and a layout requested, so the panel goes
                // through a fresh layout pass before the posted measurement.
                if (isClick) {
                    // 强制测量
                    binding.nsvContent.layoutParams.height = 1
                    binding.nsvContent.requestLayout()
                }
                initDataList()
                // The posted block runs after the pending layout, so computeVerticalScrollRange
                // reflects the newly bound content; a height already cached is not overwritten.
                binding.nsvContent.post {
                    if (targetHeight <= 0) {
                        targetHeight = binding.nsvContent.computeVerticalScrollRange()
                    }
                    updateExpandStateAfterHeightMeasured(isClick)
                }
            }
        } else {
            // Mirror of the expanded branch for the folded panel, caching its height in
            // taskHeight.
            binding!!.nsvFoldStatus.visibility = View.INVISIBLE
            val layoutParams = binding.nsvFoldStatus.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.nsvFoldStatus.layoutParams = layoutParams
            if (taskHeight > 0) {
                updateExpandStateAfterHeightMeasured(isClick)
            } else {
                initTaskList()
                binding.nsvFoldStatus.post {
                    if (taskHeight <= 0) {
                        taskHeight = binding.nsvFoldStatus.computeVerticalScrollRange()
                    }
                    updateExpandStateAfterHeightMeasured(isClick)
                }
            }
        }
    }

    /**
     * 在获取到目标高度后更新展开/收起状态
     */
    private fun updateExpandStateAfterHeightMeasured(isClick: Boolean) {
        // Clicks hand both panels to setViewsAnim with the direction flag; binds switch visibility
        // at once. The arrow points up when expanded and down otherwise.
        if (planInfo.isExpand == true) {
            binding!!.ivArrow.setBackgroundResource(R.drawable.icon_plan_list_v3_up_arrow)
            if (isClick) {
                setViewsAnim(binding.nsvContent, binding.nsvFoldStatus, true)
            } else {
                binding.nsvContent.visibility = View.VISIBLE
                binding.nsvFoldStatus.visibility = View.GONE
            }
        } else {
            binding!!.ivArrow.setBackgroundResource(R.drawable.icon_plan_list_v3_down_arrow)
            if (isClick) {
                setViewsAnim(binding.nsvContent, binding.nsvFoldStatus, false)
            } else {
                binding.nsvContent.visibility = View.GONE
                binding.nsvFoldStatus.visibility = View.VISIBLE
            }
        }
    }

    private fun initDataList() {
        // The other-task list is shown only for a non-empty otherTask.list, and its adapter gets
        // the plan together with that list.
        if (hasCommonTask()) {
            //有展开项，就展示展开项
            binding!!.nsvContent.visibility = View.VISIBLE
            processCommonTasks()
        } else {
            binding!!.nsvContent.visibility = View.GONE
        }
        //init其他任务
        if (planInfo.otherTask == null || planInfo.otherTask?.list == null || planInfo.otherTask?.list?.isEmpty() == true) {
            binding!!.rvPlanOtherTask.visibility = View.GONE
        } else {
            binding!!.rvPlanOtherTask.visibility = View.VISIBLE
            initOtherAdapter()
            planInfo.otherTask?.list?.let { planListOtherTaskAdapter?.setData(planInfo, it) }
        }
    }

    private fun initTaskList() {
        // Three outcomes: no hits and no description hide the whole folded area; no hits with a
        // description show only the text; hits show the horizontal pending list under "待完成：" plus
        // the description when present.
        if (planInfo.taskHits == null || planInfo.taskHits?.isEmpty() == true) {
            if (!TextUtils.isEmpty(planInfo.planDescription)) {
                binding!!.nsvFoldStatus.visibility = View.VISIBLE
                binding.llFoldStatusContent.visibility = View.VISIBLE
                binding.llFoldStatus.visibility = View.GONE
                binding.tvStatusContent.visibility = View.VISIBLE
                binding.tvStatusContent.text = planInfo.planDescription
            } else {
                binding!!.nsvFoldStatus.visibility = View.GONE
                binding.llFoldStatusContent.visibility = View.GONE
            }
        } else {
            //有待完成 内容，就展示待完成 内容
            binding!!.nsvFoldStatus.visibility = View.VISIBLE
            binding.llFoldStatusContent.visibility = View.VISIBLE
            binding.llFoldStatus.visibility = View.VISIBLE
            //待完成task
            initGoodsFoldStatusAdapter()
            // The adapter is created before data is set, so the first bind of this holder also
            // fills the list.
            consumerGoodsFoldAdapter?.setNewData(planInfo.taskHits)
            binding.tvStatus.text = "待完成："
            if (!TextUtils.isEmpty(planInfo.planDescription)) {
                binding.tvStatusContent.visibility = View.VISIBLE
                binding.tvStatusContent.text = planInfo.planDescription
            } else {
                binding.tvStatusContent.visibility = View.GONE
            }
        }
    }

    private fun processCommonTasks() {
        //init展开
        if (planInfo.commonTask == null || planInfo.commonTask?.isEmpty()==true) {
            binding!!.rvList.visibility = View.GONE
        } else {
            binding!!.rvList.visibility = View.VISIBLE
            initList()
            val datas = planInfo.commonTask
            datas?.let {
                // The plan is handed over before the rows, so the adapter holds the current plan
                // when the new list is set.
                consumerGoodsParentV3Adapter?.setPlanData(planInfo)
                consumerGoodsParentV3Adapter?.setNewData(it)
            }
        }
    }

    /**
     * Created once per holder by initOtherAdapter and reused across binds.
     */
    private var planListOtherTaskAdapter: PlanListV3OtherTaskAdapter? = null
    private fun initOtherAdapter() {
        // The null guard also keeps the item decoration from being added again on every bind,
        // which would stack spacing.
        if (planListOtherTaskAdapter == null) {
            planListOtherTaskAdapter = PlanListV3OtherTaskAdapter(activity, planListV3ViewModel)
            val rvPlanOtherTask = binding!!.rvPlanOtherTask
            rvPlanOtherTask.layoutManager = WrapperLinearLayoutManager(activity)
            rvPlanOtherTask.adapter = planListOtherTaskAdapter
            rvPlanOtherTask.isNestedScrollingEnabled = false
            if (XesDeviceInfoUtils.isPad(activity)) {
                rvPlanOtherTask.addItemDecoration(
                    SpaceItemDecoration(
                        XesDensityUtils.dp2px(activity, ITEM_SPACE_DP.toFloat())
                    )
                )
            }
        }
    }

    private fun initList() {
        // Built once per holder; the guard stops extra item decorations from piling up across
        // binds.
        if (consumerGoodsParentV3Adapter == null) {
            consumerGoodsParentV3Adapter = ConsumerGoodsParentV3Adapter(activity)
            val rvList = binding!!.rvList
            rvList.adapter = consumerGoodsParentV3Adapter
            rvList.layoutManager = WrapperLinearLayoutManager(rvList.context)
            rvList.isNestedScrollingEnabled = false
            rvList.addItemDecoration(
                SpaceItemDecoration(
                    XesDensityUtils.dp2px(activity, ITEM_SPACE_DP),
                    false,
                    XesDensityUtils.dp2px(activity, 20f),
                    true
                )
            )
        }
    }

    private fun initGoodsFoldStatusAdapter() {
        // Horizontal strip of pending-task items with 8dp spacing, created once per holder.
        if (consumerGoodsFoldAdapter == null) {
            consumerGoodsFoldAdapter = ConsumerGoodsFoldAdapter()
            val rv = binding!!.rvStatusList
            rv.layoutManager = WrapperLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            rv.adapter = consumerGoodsFoldAdapter
            rv.isNestedScrollingEnabled = false
            rv.addItemDecoration(
                SpaceItemDecoration(
                    XesDensityUtils.dp2px(activity, PHONE_MARGIN_DP)
                )
            )
        }
    }

    private fun initItemListener() {
        // The whole card root is the click target; the listener hands each accepted click to
        // clickItem.
        binding.root.setOnClickListener(object : OnUnDoubleClickListener(10) {
            override fun onUnDoubleClick(v: View) {
                clickItem()
            }
        })
    }

    fun clickItem() {
        // A null isExpand stays null, which the phone path treats as collapsed.
        if (planInfo.isExpand != null) {
            val isExpand = planInfo.isExpand
            isExpand?.let { planInfo.isExpand = !planInfo.isExpand!! }
        }
        //日志埋点
        buryCard(false)
        if (XesDeviceInfoUtils.isPad(activity)) {
            // Pads store this position instead of folding; bindData reads the value back to pick
            // the highlighted card.
            planListV3ViewModel.padClickIndex.value = layoutPosition
        } else {
            expandTaskList(true)
        }
    }

    /**
     * Example: with index 2 the card at layout position 2 gets the 12dp grey shape and every other
     * card the 16dp white one; -1 matches none.
     */
    fun selectPostion(position: Int) {
        val background =
            if (position == layoutPosition) R.drawable.shape_corners_12dp_solid_f7f7f8 else R.drawable.shape_corners_16dp_solid_ffffff
        binding!!.clContent.setBackgroundResource(background)
    }

    companion object {
        fun create(parent: ViewGroup, activity: XesBaseActivity): PlanConsumerGoodsViewHolder {
            // Inflated without attaching, because the RecyclerView adds the item view itself.
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_plan_list_v3_consumer_goods, parent, false)
            return PlanConsumerGoodsViewHolder(view, activity)
        }

        /**
         * Also used as the normal 24dp height of the bottom spacer in setPlanName.
         */
        private const val PAD_MARGIN_DP = 24f
        private const val PHONE_MARGIN_DP = 8f
        /**
         * Spacing between list items, and the small-gap bottom spacer height.
         */
        private const val ITEM_SPACE_DP = 12f
        private const val CLICK_DELAY = 500L
    }
}
