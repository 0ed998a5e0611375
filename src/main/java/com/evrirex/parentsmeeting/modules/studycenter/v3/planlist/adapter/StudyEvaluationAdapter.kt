/*
 * Binds each evaluation-task row of a plan card. convert sets padding and background by device,
 * loads the icon, shows a required marker, and joins the description and status name into one
 * line. It then passes the status button to ButtonUtils with a click handler. A click reports
 * through buryId, builds jump data from the constructor's plan, and asks PlanListV3ViewModel to
 * open the target. buryId reads planInfo, not the constructor plan, so planInfo must be set before
 * binding for reports to carry the plan's type and id.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.adapter

import android.text.TextUtils
import android.view.View
import com.evrirex.common.base.XesBaseActivity
import com.evrirex.lib.contentbase.adapter.BaseAdapter
import com.evrirex.lib.contentbase.viewholder.ViewHolder
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.lib.imageloader.ImageLoader
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemPlanListV3EvaluationItemBinding
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.CommonTaskItem
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.Plan
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.PlanCardTaskEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.PlanListJumpData
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.PlanListV3Identifier
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewmodel.PlanListV3ViewModel
import com.evrirex.parentsmeeting.modules.studycenter.v3.util.ButtonUtils
import com.evrirex.parentsmeeting.modules.studycenter.v3.util.PhonePadUtils
import com.evrirex.parentsmeeting.modules.studycenter.v3.util.ViewModelUtil

/**
 *
 * 描述：测评任务适配器
 *
 */
class StudyEvaluationAdapter(val mActivity: XesBaseActivity, val plan: Plan) :
    BaseAdapter<CommonTaskItem, ItemPlanListV3EvaluationItemBinding>(R.layout.item_plan_list_v3_evaluation_item) {

    /**
     * Only buryId reads this. While it is null, cardType falls through to "3" and planId is
     * reported as empty.
     */
    var planInfo: Plan? = null
    lateinit var planListV3ViewModel: PlanListV3ViewModel
    /**
     * The ViewModel is fetched during construction, so the lateinit field is ready before convert
     * or any click handler uses it.
     */
    init {
        initModel()
    }


    fun initModel() {
        planListV3ViewModel = ViewModelUtil.getViewModel(mActivity, PlanListV3ViewModel::class.java)
    }

    override fun convert(
        helper: ViewHolder<ItemPlanListV3EvaluationItemBinding>,
        item: CommonTaskItem?
    ) {
        // A null item binds nothing, and the holder keeps whatever it showed before.
        if (null != item) {
            val viewBinding: ItemPlanListV3EvaluationItemBinding = helper.binding
            val padding: Int
            val paddingBottom: Int
            if (XesDeviceInfoUtils.isPad(mContext)) {
                padding = XesDensityUtils.dp2px(20f)
                paddingBottom = XesDensityUtils.dp2px(28f)
                viewBinding.clRoot.setBackgroundResource(R.drawable.bg_corners_12dp_ffffff)
            } else {
                padding = XesDensityUtils.dp2px(12f)
                paddingBottom = XesDensityUtils.dp2px(22f)
                viewBinding.clRoot.setBackgroundResource(R.drawable.bg_corners_12dp_f9f9f9)
            }
            // The arguments are left, top, right, bottom, so paddingBottom serves as top and
            // bottom. A pad gets 20dp sides and 28dp top and bottom; a phone gets 12dp and 22dp.
            viewBinding.clRoot.setPadding(padding, paddingBottom, padding, paddingBottom)
            PhonePadUtils.setLeftIcon(viewBinding.ivCourseStudyV3EvaluationIcon)
            ImageLoader.with(mContext).load(item.taskIcon).into(viewBinding.ivCourseStudyV3EvaluationIcon)
            // Only an explicit true shows the marker; null hides it.
            viewBinding.ivRed.visibility = if (item.isRequired == true) View.VISIBLE else View.GONE
            //标题
            viewBinding.ivCourseStudyV3EvaluationTitle.text = item.name
            // A space is added only when both parts are non-empty. For example, "A" and "B" give
            // "A B", an empty description with "B" gives "B", and both empty leave the text blank.
            val tipsBuilder: StringBuilder = StringBuilder("")
            if (!TextUtils.isEmpty(item.taskDesc)) {
                tipsBuilder.append(item.taskDesc)
            }
            if (!TextUtils.isEmpty(item.statusName)) {
                if (!TextUtils.isEmpty(tipsBuilder.toString())) {
                    tipsBuilder.append(" ")
                }
                tipsBuilder.append(item.statusName)
            }
            viewBinding.ivCourseStudyV3EvaluationContent.text = tipsBuilder.toString()
            ButtonUtils.setButtonStatus(
                helper.itemView,
                viewBinding.ivCourseStudyV3EvaluationStatus,
                item,
                false,
                object : OnUnDoubleClickListener() {
                    override fun onUnDoubleClick(view: View?) {
                        buryId(true, item, helper.layoutPosition)
                        var commonPartClass = true
                        // Only a plan of type 13 turns commonPartClass off; a null type keeps it
                        // true.
                        if (plan.type != null && plan.type == 13) {
                            commonPartClass = false
                        }
                        val jumpData =
                            item.action?.let {
                                PlanListJumpData(
                                    it,
                                    223,
                                    PlanListV3Identifier(
                                        plan.planId,
                                        plan.type
                                    )
                                )
                            }
                        //网络请求参数
                        var planListAction = planListV3ViewModel.getJsonParamAction(plan, item)
                        planListV3ViewModel.onActivityJump(
                            mActivity, jumpData,
                            planListAction, commonPartClass
                        )
                    }
                }
            )
            // This runs on every bind, so a row that is scrolled away and rebound reports a show
            // event again.
            buryId(false, item, helper.layoutPosition)
        }
    }


    /**
     * Fills one PlanCardTaskEntity and sends it as a click or a show event. Type 13 is checked
     * before 10 and standard, so a type-13 plan reports "5" even with standard 1. The string
     * templates turn a null status, code or taskType into the text "null". taskOrder is 1-based
     * (position 0 gives "1"), and taskTotal is the current size of data. isMustLearn is "2" only
     * for an explicit true, otherwise "1".
     */
    private fun buryId(isClick: Boolean, item: CommonTaskItem, position: Int) {
        val cardBury = PlanCardTaskEntity()
        // 卡片类型“2”-大纲卡，“3” -非大纲卡，“4”-新考试卡、“5”-销售卡
        val cardType = if (planInfo?.type == 13) {
            "5"
        } else if (planInfo?.type == 10) {
            "4"
        } else if (planInfo?.standard == 1) {
            "2"
        } else {
            "3"
        }
        cardBury.cardType = cardType
        //任务名称
        cardBury.taskName = item.name
        //任务状态
        cardBury.taskStatus = "${item.status}"
        //code
        cardBury.code = "${item.code}"
        //taskType
        cardBury.taskType = "${item.taskType}"
        //taskOrder
        cardBury.taskOrder = "${position + 1}"
        //taskTotal
        cardBury.taskTotal = "${data.size}"
        //是否强制完成
        cardBury.isMustLearn = if (item.isRequired == true) "2" else "1"
        //水课时planId
        cardBury.planId = planInfo?.planId ?: ""
        if (isClick) {
            planListV3ViewModel.buryHelper.clickLessonListLessonCardTask(cardBury)
        } else {
            planListV3ViewModel.buryHelper.showLessonListLessonCardTask(cardBury)
        }
    }

}
