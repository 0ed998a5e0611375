/*
 * Binds each preparation-task row in a similar way: device-dependent padding and background, icon,
 * title, description, and a status button wired through ButtonUtils. A click first reports through
 * buryId, then allClick acts on the item's code. Code "55" sets its action's target and starts it
 * when act is "2". Other codes first require WeChat to be installed. For codes "50" and "42", the
 * status decides between starting the action after a one-second tips display and toasting the
 * tips. buryId reads planInfo, which the owner must set for reports to carry the plan's type and
 * id.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.adapter

import android.app.Activity
import android.os.Handler
import android.view.View
import com.evrirex.common.base.XesBaseActivity
import com.evrirex.lib.contentbase.adapter.BaseAdapter
import com.evrirex.lib.contentbase.viewholder.ViewHolder
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.lib.frameutils.toast.XesToastUtils
import com.evrirex.lib.framework.config.AppSDkInfo
import com.evrirex.lib.imageloader.ImageLoader
import com.evrirex.lib.share.business.XesShareBll
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemPlanListV3PreparationItemBinding
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.MoudleActionMgr
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.CommonTaskItem
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.Plan
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.PlanCardTaskEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.WeiXinTipsBean
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewmodel.PlanListV3ViewModel
import com.evrirex.parentsmeeting.modules.studycenter.v3.util.ButtonUtils
import com.evrirex.parentsmeeting.modules.studycenter.v3.util.PhonePadUtils
import com.evrirex.parentsmeeting.modules.studycenter.v3.util.ViewModelUtil

/**
 *
 * 描述：课前准备任务适配器
 *
 */
class StudyPreparationAdapter(val mActivity: XesBaseActivity) :
    BaseAdapter<CommonTaskItem, ItemPlanListV3PreparationItemBinding>(R.layout.item_plan_list_v3_preparation_item) {

    var planInfo: Plan? = null
    lateinit var planListV3ViewModel: PlanListV3ViewModel
    /**
     * The ViewModel is fetched during construction, so the lateinit field is set before convert or
     * any click handler uses it.
     */
    init {
        initModel()
    }


    fun initModel() {
        planListV3ViewModel = ViewModelUtil.getViewModel(mActivity, PlanListV3ViewModel::class.java)
    }

    override fun convert(
        helper: ViewHolder<ItemPlanListV3PreparationItemBinding>,
        item: CommonTaskItem?
    ) {
        // A null item binds nothing, and the holder keeps its previous content.
        if (null != item) {
            val viewBinding: ItemPlanListV3PreparationItemBinding = helper.binding
            val padding: Int
            val paddingBottom: Int
            if (XesDeviceInfoUtils.isPad(mContext)) {
                padding = XesDensityUtils.dp2px(20f)
                paddingBottom = XesDensityUtils.dp2px(28f)
                // Only on a pad is the divider toggled: it is hidden on the first row and shown on
                // the rest. On a phone the divider keeps the visibility it has in the layout.
                if (helper.layoutPosition == 0) {
                    viewBinding.viewDivider.visibility = View.GONE
                } else {
                    viewBinding.viewDivider.visibility = View.VISIBLE
                }
                viewBinding.clCourseStudyV3Preparation.setBackgroundResource(R.drawable.bg_corners_12dp_ffffff)
            } else {
                padding = XesDensityUtils.dp2px(12f)
                paddingBottom = XesDensityUtils.dp2px(22f)
                viewBinding.clCourseStudyV3Preparation.setBackgroundResource(R.drawable.bg_corners_12dp_f9f9f9)
            }
            // The order is left, top, right, bottom, so paddingBottom pads both top and bottom:
            // 20dp and 28dp on a pad, 12dp and 22dp on a phone.
            viewBinding.clCourseStudyV3Preparation.setPadding(padding, paddingBottom, padding, paddingBottom)
            PhonePadUtils.setLeftIcon(viewBinding.ivCourseStudyV3PreparationIcon)
            ImageLoader.with(mContext).load(item.taskIcon).into(viewBinding.ivCourseStudyV3PreparationIcon)
            viewBinding.ivCourseStudyV3PreparationTitle.text = item.name
            // The description is set as it is, without the statusName suffix that evaluation rows
            // add.
            viewBinding.ivCourseStudyV3PreparationContent.text = item.taskDesc
            ButtonUtils.setButtonStatus(
                helper.itemView,
                viewBinding.ivCourseStudyV3PreparationStatus,
                item,
                false,
                object : OnUnDoubleClickListener() {
                    override fun onUnDoubleClick(view: View?) {
                        buryId(true, item, helper.layoutPosition)
                        allClick(item)
                    }
                }
            )
            // This runs on every bind, so each rebinding of a row reports another show event.
            buryId(false, item, helper.layoutPosition)
        }
    }

    /**
     * Called only from the status-button click, after the click has already been reported.
     */
    private fun allClick(taskBean: CommonTaskItem) {
        // Codes are compared as text through templates, so a null code becomes "null" and matches
        // no branch. For code "55", an act other than "2" does nothing.
        if ("55" == "${taskBean.code}") {
            taskBean.action?.let {
                if ("2" == it.act) {
                    //打开H5
                    it.target = "browser"
                    MoudleActionMgr.start(it, mContext as Activity, "")
                }
            }
        } else {
            // 微信客户端是否可用
            val shareBll = XesShareBll(
                mActivity as Activity,
                AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId()
            )
            if (shareBll.isWXAvailable == false) {
                XesToastUtils.showToast("你还未安装微信客户端，无法打开")
                return
            }
            // For these codes, statuses other than "2" and "4" do nothing.
            if ("50" == "${taskBean.code}" ||//微信模板消息
                "42" == "${taskBean.code}"//微信群直播分享
            ) {
                //直接激活分享
                if ("2" == "${taskBean.status}") {
                    // The tips are shown first, then hidden inside the delayed block just before
                    // the action starts. When tips is null, both values set are null.
                    planListV3ViewModel.showWeiXinTips.value =
                        taskBean.tips?.let { WeiXinTipsBean(true, it) }
                    // The no-argument Handler uses the calling thread's looper. Clicks arrive on
                    // the UI thread, so the block runs there 1000 ms later.
                    Handler().postDelayed({
                        XesShareBll(
                            mContext as Activity,
                            AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId()
                        )
                        planListV3ViewModel.showWeiXinTips.value =
                            taskBean.tips?.let { WeiXinTipsBean(false, it) }
                        MoudleActionMgr.start(taskBean.action, mContext as Activity, "")
                    }, 1000L)
                } else if ("4" == "${taskBean.status}") {
                    //已完成任务-冲当前任务弹出相关提示文案
                    XesToastUtils.showToast(taskBean.tips)
                }
            }
        }
    }

    /**
     * Reports the same way as the evaluation adapter. Type 13 is checked before 10 and standard,
     * and a null planInfo gives "3" with an empty planId. Null fields are reported as the text
     * "null", and position 0 becomes taskOrder "1". isMustLearn is "2" only for an explicit true.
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
