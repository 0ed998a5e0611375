/*
 * Binds one live-class task of a study plan list into a card. It fills in the title, description,
 * status text and icon, sizes the icon and padding for tablet or phone, and wires the status
 * button to a jump or a dialog. bindData must run on every bind: it stores the plan and task
 * context first, because layout, click handling and analytics all read those fields later. Both
 * view models are fetched from the hosting activity when the holder is built, so this holder
 * shares them with others in that activity. Each bind sends a show event and each button click
 * sends a click event through the list view model's bury helper.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewholder.livecard

import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.evrirex.common.base.XesBaseActivity
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.lib.imageloader.ImageLoader
import com.evrirex.lib.imageloader.SingleConfig
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemStudyCenterV3PlanDetailLiveBinding
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ContextUtil
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.event.StudyCenterV3EventHelper
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.CommonTaskItem
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.Plan
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.PlanCardTaskEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.PlanListJumpData
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.PlanListV3Identifier
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.dialog.ParentObservationDialog
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewholder.BaseViewHolderV3
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewmodel.PlanListV3ViewModel
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewmodel.PlanLiveVieModel
import com.evrirex.parentsmeeting.modules.studycenter.v3.util.ButtonUtils
import com.evrirex.parentsmeeting.modules.studycenter.v3.util.ViewModelUtil

/**
 * The activity passed in is cast to FragmentActivity when the view models are fetched, so it must
 * be one, or construction throws.
 */
class PlanLiveDetailViewHolder(
    itemView: View,
    internal val mActivity: XesBaseActivity,
) : BaseViewHolderV3(itemView) {

    internal lateinit var planListV3ViewModel: PlanListV3ViewModel
    private lateinit var planLiveViewModel: PlanLiveVieModel
    /**
     * Holds the task from the last bind; the status-7 click branch reads msgWindow from here
     * rather than from the task captured by the listener.
     */
    internal var currentEntity: CommonTaskItem? = null
    private val binding = ItemStudyCenterV3PlanDetailLiveBinding.bind(itemView)
    private var planInfo: Plan? = null
    /**
     * These three strings are only copied into analytics entities; they stay empty until the first
     * bindData call.
     */
    private var learningPart: String = ""
    private var taskOrder: String = ""
    private var taskTotal: String = ""

    init {
        initViewModel()
    }

    private fun initViewModel() {
        planListV3ViewModel =
            ViewModelUtil.getViewModel(mActivity as FragmentActivity, PlanListV3ViewModel::class.java)
        planLiveViewModel = ViewModelUtil.getViewModel(mActivity as FragmentActivity, PlanLiveVieModel::class.java)

    }

    /**
     * The context fields are assigned before anything else because buryId at the end reads
     * learningPart, taskOrder, taskTotal and planInfo from them.
     */
    fun bindData(plan: Plan?, entity: CommonTaskItem?, learningPart: String, taskOrder: String, taskTotal: String) {
        this.learningPart = learningPart
        this.taskOrder = taskOrder
        this.taskTotal = taskTotal
        planInfo = plan
        currentEntity = entity
        setLayoutMargin(entity)
        bindItemData(currentEntity)
        setupButton(currentEntity)
        buryId(false, entity)
    }

    /**
     * 埋点id
     */
    internal fun buryId(isClick: Boolean, entity: CommonTaskItem?) {
        val planCardTaskEntity = PlanCardTaskEntity()
        planCardTaskEntity.learningPart = learningPart
        planCardTaskEntity.taskOrder = taskOrder
        planCardTaskEntity.taskTotal = taskTotal
        // cardType is "2" only when the plan's standard is 1; any other value, or a null plan,
        // gives "3".
        planCardTaskEntity.cardType = if (planInfo?.standard == 1) "2" else "3"
        // With a null task, only the context fields and cardType are filled; planId falls back to
        // an empty string when the plan or its id is null.
        entity?.let {
            planCardTaskEntity.taskName = it.name
            planCardTaskEntity.code = it.code.toString()
            planCardTaskEntity.taskType = it.taskType.toString()
            planCardTaskEntity.taskStatus = it.status.toString()
            planCardTaskEntity.planId = planInfo?.planId ?: ""
        }
        if (isClick) {
            planListV3ViewModel.buryHelper.clickLessonListLessonCardTask(planCardTaskEntity)
        } else {
            planListV3ViewModel.buryHelper.showLessonListLessonCardTask(planCardTaskEntity)
        }
    }

    private fun setupButton(entity: CommonTaskItem?) {
        // Computed once per bind and captured by the click listener, so the listener keeps this
        // value until the next bind.
        val isLiving = isTaskLiving(entity)
        entity?.let {
            ButtonUtils.setButtonStatus(
                itemView,
                binding.tvCourseStudyV3LiveTaskStatus, it, isLiving, object : OnUnDoubleClickListener() {
                    override fun onUnDoubleClick(v: View) {
                        // Tasks with status 7 open the parent observation dialog instead of
                        // jumping, and only when the current task carries a msgWindow; otherwise
                        // the click has no effect here beyond the analytics event.
                        if (it.status != 7) {
                            (handleTaskClick(it))
                            if (isLiving) {
                                // After a jump from a task that is live, a refresh event is
                                // posted.
                                StudyCenterV3EventHelper.postPrepareAllRefresh()
                            }
                        } else {
                            currentEntity?.msgWindow?.let { msgWindow ->
                                ParentObservationDialog.showDialogTip(
                                    mActivity,
                                    planListV3ViewModel,
                                    planInfo,
                                    msgWindow
                                )
                            }
                        }
                        // The click event is reported on both branches, even when neither a jump
                        // nor a dialog happened.
                        buryId(true, entity)
                    }
                })
        }
        // Runs even for a null task, in which case isLiving is false and the animation view is
        // hidden.
        setLivingLottieAnimation(isLiving)
    }

    /**
     * Horizontal padding is 20 dp on tablets and 12 dp on phones, and vertical padding is 16 dp
     * and 10 dp.
     */
    private fun setupDeviceSpecificUI() {
        val isTablet = XesDeviceInfoUtils.isPad(mActivity)
        val padding = if (isTablet) 20f else 12f
        val paddingTop = if (isTablet) 16f else 10f
        binding.llCourseStudyV3LiveTaskDetailLayout.setPadding(
            XesDensityUtils.dp2px(padding),
            XesDensityUtils.dp2px(paddingTop),
            XesDensityUtils.dp2px(if (!isTablet) 12f else 20f),
            XesDensityUtils.dp2px(if (!isTablet) 10f else 16f)
        )
    }

    private fun isTaskLiving(entity: CommonTaskItem?): Boolean {
        // A task counts as live only when both taskType and rstatus are 2; for example, taskType 2
        // with rstatus 1 is not live.
        return entity != null && entity.taskType == 2 && entity.rstatus == 2
    }

    internal fun handleTaskClick(entity: CommonTaskItem) {
        // A task without an action does nothing on click; otherwise the jump carries the fixed
        // code 223 and the plan's id and type.
        entity.action?.let {
            val jumpData =
                PlanListJumpData(it, 223, PlanListV3Identifier(planInfo?.planId, planInfo?.type))
            planListV3ViewModel.onActivityJump(
                mActivity, jumpData, planListV3ViewModel.getJsonParamAction(planInfo, entity)
            )
        }
    }

    private fun setLayoutMargin(entity: CommonTaskItem?) {
        // The tablet check here uses the context from ContextUtil, while setupDeviceSpecificUI
        // uses the activity.
        val isTablet = XesDeviceInfoUtils.isPad(ContextUtil.getContext())
        // The same pixel value is used for both width and height: 32 dp on tablets and 28 dp on
        // phones.
        val defaultIconPx = XesDensityUtils.dp2px(if (isTablet) 32f else 28f)
        setIconSize(binding.ivCourseStudyV3LiveTaskIcon, defaultIconPx)
        setContentVisibility(entity)
        setupDeviceSpecificUI()
    }

    private fun setIconSize(view: View, size: Int) {
        // The cast requires the icon's parent to be a FrameLayout; any other parent layout throws
        // ClassCastException.
        val params = view.layoutParams as FrameLayout.LayoutParams
        params.width = size
        params.height = size
        view.layoutParams = params
    }

    private fun setContentVisibility(entity: CommonTaskItem?) {
        // A null taskDesc or statusName leaves that view's text and visibility as the previous
        // bind set them, while an empty string hides the view.
        entity?.taskDesc?.let { setViewWithText(binding.tvCourseStudyV3LiveTaskDesc, it) }
        entity?.statusName?.let { setViewWithText(binding.tvCourseStudyV3LiveTaskState, it) }
    }

    private fun setViewWithText(view: TextView, text: String) {
        if (text.isNotEmpty()) {
            view.text = text
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    private fun bindItemData(entity: CommonTaskItem?) {
        setTextIfNotEmpty(binding.tvCourseStudyV3LiveTaskTitle, entity?.name)
        entity?.let { setTaskIcon(it) }
    }

    private fun setTaskIcon(entity: CommonTaskItem) {
        // A live task shows a circle background with no image. Other tasks clear the background
        // and load taskIcon; an empty or null icon leaves the current drawable in place.
        if (isTaskLiving(entity)) {
            binding.ivCourseStudyV3LiveTaskIcon.setBackgroundResource(R.drawable.ic_shape_cycle_ffefef)
            binding.ivCourseStudyV3LiveTaskIcon.setImageDrawable(null)
        } else {
            binding.ivCourseStudyV3LiveTaskIcon.setBackgroundResource(0)
            if (!entity.taskIcon.isNullOrEmpty()) {
                imageLoader.load(entity.taskIcon).into(binding.ivCourseStudyV3LiveTaskIcon)
            }
        }
    }

    /**
     * Built lazily once per holder and reused for every icon load, with the same circle shape as
     * both placeholder and error image.
     */
    private val imageLoader: SingleConfig.ConfigBuilder by lazy {
        ImageLoader.with(ContextUtil.getContext())
            .placeHolder(R.drawable.shape_circle_color_e7e8eb)
            .error(R.drawable.shape_circle_color_e7e8eb)
    }

    private fun setLivingLottieAnimation(isLiving: Boolean) {
        val lavTaskState = binding.lavCourseStudyV3LiveTaskLivingLottie
        // The animation restarts from the beginning and loops indefinitely while the card shows a
        // live task.
        if (isLiving) {
            lavTaskState.setAnimation(LOTTIE_ANIMATION_PATH)
            lavTaskState.repeatMode = ValueAnimator.RESTART
            lavTaskState.repeatCount = ValueAnimator.INFINITE
            lavTaskState.playAnimation()
            lavTaskState.visibility = View.VISIBLE
        } else {
            lavTaskState.visibility = View.GONE
        }
    }

    /**
     * Unlike setViewWithText, this accepts null and hides the view for null as well as for an
     * empty string.
     */
    private fun setTextIfNotEmpty(view: TextView, text: String?) {
        if (!text.isNullOrEmpty()) {
            view.text = text
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    companion object {
        private const val LOTTIE_ANIMATION_PATH = "plan_list_v3_lottie/in_class_circle_bg_red_pag.json"
    }
}
