/*
 * Binds each CommonTaskItem as a task row with an icon, a name, a status text, a required tag
 * colored by whether status equals 1, and an action button set up by ButtonUtils. Each bind
 * reports a show event and each click reports a click event through PlanListV3ViewModel's
 * buryHelper. The event fields come from the plan, the stage type and the row position. A click
 * jumps straight to the item's action. For Cocos items it first runs a pending download on
 * CourseStudyV3ViewModel, then jumps with the item that the callback returns. Call setPlanData
 * before data arrives, because tracking and jumps read planInfo.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.evrirex.common.base.XesBaseActivity
import com.evrirex.lib.contentbase.adapter.BaseAdapter
import com.evrirex.lib.contentbase.viewholder.ViewHolder
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.lib.imageloader.ImageLoader
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemCourseStudyV3Binding
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.CommonTaskItem
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.Plan
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.PlanCardTaskEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.PlanListJumpData
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.PlanListV3Identifier
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewmodel.CourseStudyV3ViewModel
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewmodel.PlanListV3ViewModel
import com.evrirex.parentsmeeting.modules.studycenter.v3.util.ButtonUtils
import com.evrirex.parentsmeeting.modules.studycenter.v3.util.CocosDownloadUtil
import com.evrirex.parentsmeeting.modules.studycenter.v3.util.PhonePadUtils
import com.evrirex.parentsmeeting.modules.studycenter.v3.util.ViewModelUtil

/**
 * @Description：任务规划子type列表
 */
class CourseStudyV3Adapter(val mActivity: XesBaseActivity) :
    BaseAdapter<CommonTaskItem, ItemCourseStudyV3Binding>(R.layout.item_course_study_v3) {
    /**
     * This is assigned in init, so it is always ready by the time convert or a click handler runs.
     */
    lateinit var planListV3ViewModel: PlanListV3ViewModel
    private lateinit var consumerGoodsViewModel: CourseStudyV3ViewModel

    var planInfo: Plan? = null

    /**
     * The default is 0. It is only used as learningPart in tracking, and only for plan types other
     * than 13 and 10.
     */
    var stageType = 0

    init {
        initModel()
    }

    /**
     * Both view models are fetched through ViewModelUtil with the hosting activity as the owner.
     * The cast throws if the activity is not a FragmentActivity.
     */
    fun initModel() {
        planListV3ViewModel =
            ViewModelUtil.getViewModel(
                mActivity as FragmentActivity,
                PlanListV3ViewModel::class.java
            )
        consumerGoodsViewModel =
            ViewModelUtil.getViewModel(
                mActivity as FragmentActivity,
                CourseStudyV3ViewModel::class.java
            )
    }

    fun setPlanData(plan: Plan, stageType: Int) {
        this.planInfo = plan
        this.stageType = stageType
    }

    override fun convert(
        helper: ViewHolder<ItemCourseStudyV3Binding>,
        item: CommonTaskItem?
    ) {
        if (item != null) {
            val binding = helper.binding
            // pdp holds the horizontal padding and pdp1v the vertical padding passed to
            // setPadding. On a pad they are 20dp and 16dp. On a phone they are 12dp and 10dp, and
            // the phone row also gets a grey background.
            var pdp = 0
            var pdp1v = 0
            if (XesDeviceInfoUtils.isPad(mContext)) {
                pdp = XesDensityUtils.dp2px(20F)
                pdp1v = XesDensityUtils.dp2px(16F)
            } else {
                pdp = XesDensityUtils.dp2px(12F)
                pdp1v = XesDensityUtils.dp2px(10F)
                binding.llRoot.setBackgroundResource(R.drawable.bg_corners_12dp_f7f7f8)
            }
            binding.llRoot.setPadding(pdp, pdp1v, pdp, pdp1v)
            PhonePadUtils.setLeftIcon(binding.ivCourseStudyV3Icon)
            ImageLoader.with(mContext)
                .load(item.taskIcon)
                .into(binding.ivCourseStudyV3Icon)
            // A null or empty name hides the title view, so no blank line is left in the row.
            if (!TextUtils.isEmpty(item.name)) {
                binding.ivCourseStudyV3Title.visibility = View.VISIBLE
                binding.ivCourseStudyV3Title.text = item.name
            } else {
                binding.ivCourseStudyV3Title.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(item.statusName)) {
                binding.ivCourseStudyV3Desc.visibility = View.VISIBLE
                binding.ivCourseStudyV3Desc.text = item.statusName
            } else {
                binding.ivCourseStudyV3Desc.visibility = View.GONE
            }
            // A status of 1 greys out the title and the required tag. Any other value, including
            // null, uses a dark title with a warm-toned tag.
            if (item.status == null || item.status != 1) {
                binding.ivCourseStudyV3Title.setTextColor(
                    UIUtil.getColor(
                        R.color.COLOR_333333
                    )
                )
                binding.ivCourseStudyV3Content.setTextColor(
                    UIUtil.getColor(
                        R.color.COLOR_E4A970
                    )
                )
                binding.ivCourseStudyV3Content.setBackgroundResource(R.drawable.shape_corners_4dp_c07d3c)
            } else {
                binding.ivCourseStudyV3Title.setTextColor(
                    UIUtil.getColor(
                        R.color.COLOR_999999
                    )
                )
                binding.ivCourseStudyV3Content.setTextColor(
                    UIUtil.getColor(
                        R.color.COLOR_999999
                    )
                )
                binding.ivCourseStudyV3Content.setBackgroundResource(R.drawable.shape_corners_4dp_999999)
            }
            // The required tag is shown only when isRequired is exactly true. A null value hides
            // it.
            binding.ivCourseStudyV3Content.visibility =
                if (item.isRequired == true) View.VISIBLE else View.GONE
            ButtonUtils.setButtonStatus(
                binding.root,
                binding.ivCourseStudyV3Status,
                item,
                false,
                object : OnUnDoubleClickListener() {
                    override fun onUnDoubleClick(v: View) {
                        // The click event is reported before any navigation, using the row's
                        // layoutPosition at the moment of the click.
                        buryId(true, item, helper.layoutPosition)
                        // A null or false isCocos value navigates at once, with no download step.
                        if (item.isCocos != true) {
                            jumpScheme(item)
                        } else {
                            // initCocos is called before pendingDownload on every click. The plan
                            // id falls back to an empty string when no plan is set. The callback
                            // jumps only if the value it receives is a CommonTaskItem; any other
                            // value, including null, ends the click without navigating.
                            consumerGoodsViewModel.initCocos(mActivity as Context)
                            consumerGoodsViewModel.pendingDownload(
                                planInfo?.planId ?: "",
                                item,
                                object : CocosDownloadUtil.DownloadCallBack {
                                    override fun onCallBack(data: Any?) {
                                        if (data is CommonTaskItem) {
                                            jumpScheme(data)
                                        }
                                    }
                                }
                            )
                        }
                    }
                }
            )
            // A show event is sent on every bind, so a row that scrolls back into view is reported
            // again.
            buryId(false, item, helper.layoutPosition)
        }
    }

    /**
     * @Description 埋点id
     */
    private fun buryId(isClick: Boolean, item: CommonTaskItem, pos: Int) {
        val entity = PlanCardTaskEntity()
        // Plan type 13 maps to card type "5" and type 10 maps to "4". Any other type maps to "2"
        // when standard is 1 and to "3" otherwise. For example, type 10 gives "4" and leaves
        // learningPart unset.
        entity.cardType = when (planInfo?.type) {
            13 -> {
                "5"
            }

            10 -> {
                "4"
            }

            else -> {
                // learningPart is filled in only for plan types other than 13 and 10.
                entity.learningPart = stageType.toString()
                if (planInfo?.standard == 1) "2" else "3"
            }
        }
        entity.taskName = item.name
        // If these item fields are null, toString records them as the text "null".
        entity.taskStatus = item.status.toString()
        entity.code = item.code.toString()
        entity.taskType = item.taskType.toString()

        // The order is one-based: position 0 is sent as "1". The total is the size of this child
        // list only.
        entity.taskOrder = (pos + 1).toString()
        entity.taskTotal = data.size.toString()
        // isMustLearn is "2" when isRequired is true and "1" otherwise, including when it is null.
        entity.isMustLearn = if (item.isRequired != true) "1" else "2"
        entity.planId = planInfo?.planId ?: ""
        if (isClick) planListV3ViewModel.buryHelper.clickLessonListLessonCardTask(entity)
        else planListV3ViewModel.buryHelper.showLessonListLessonCardTask(entity)
    }

    /**
     * @Description 跳转消耗品任务
     */
    private fun jumpScheme(item: CommonTaskItem) {
        // If the item has no action, jumpData is null, and that null is still passed to
        // onActivityJump.
        val jumpData =
            item.action?.let {
                PlanListJumpData(
                    it,
                    223,
                    PlanListV3Identifier(
                        planInfo?.planId ?: "",
                        planInfo?.type ?: 0
                    )
                )
            }
        // The JSON parameters are built only when a plan is set. Without a plan they are passed as
        // null.
        planListV3ViewModel.onActivityJump(
            mActivity,
            jumpData,
            planInfo?.let {
                planListV3ViewModel.getJsonParamAction(it, item)
            }
        )
    }
}
