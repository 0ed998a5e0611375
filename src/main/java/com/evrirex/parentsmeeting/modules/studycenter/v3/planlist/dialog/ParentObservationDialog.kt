/*
 * Builds a ConfirmAlertDialog from a plan's MsgWindow, shows it, and reports parent-audit clicks.
 * showDialogTip chooses a style code from the number of buttons and whether a description is
 * present. It then maps the buttons to left and right labels and actions, and wires each button to
 * navigate through planListV3ViewModel.onActivityJump and then to report through buryReport.
 * Reports are sent on showing and on clicking only when the plan's prompt status is 7. The object
 * holds no state, only the click-type codes.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.dialog

import android.app.Activity
import android.app.Application
import android.text.TextUtils
import android.view.View
import com.evrirex.common.base.BaseApplication
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.MsgWindow
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.Plan
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.PlanListJumpData
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.PlanListV3Identifier
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewmodel.PlanListV3ViewModel
import com.evrirex.ui.dialog.ConfirmAlertDialog

object ParentObservationDialog {
    /**
     * These click-type codes go to buryReport: 2 for the right button, 3 for close and 1 for the
     * left button.
     */
    private const val PARENTS_KNOW = "2"

    private const val PARENTS_CLOSE = "3"

    private const val PARENT_SWITCH_ROLES = "1"

    @JvmStatic
    fun showDialogTip(
        mActivity: Activity, planListV3ViewModel: PlanListV3ViewModel,
        planInfo: Plan?,
        msgWindow: MsgWindow?
    ) {
        // status is read once and captured by every listener. It is null when planInfo or its
        // prompt is null.
        val status = planInfo?.prompt?.status

        val windowTitle = msgWindow?.windowTitle ?: ""
        val windowDesc = msgWindow?.windowDesc ?: ""

        //判断是否需要弹框 如果都没有 就不显示弹框
        if (TextUtils.isEmpty(windowTitle) && TextUtils.isEmpty(windowDesc)) {
            return
        }

        //获取按钮 传入按钮类型 双按钮或者单按钮
        val windowButton = msgWindow!!.windowButton
        // With no buttons, no dialog is shown even if a title or description exists.
        if (windowButton == null || windowButton.isEmpty()) {
            return
        }

        //确定按钮的 左右取消 行为 以及内容
        var leftAction: Action? = null
        var rightAction: Action? = null

        //默认为单按钮样式
        var buttonType = 4

        //存在2个按钮 就显示双按钮样式
        if (windowButton.size > 1) {
            buttonType = 2
        }

        //没有描述内容时 切换为无描述的按钮样式
        if (TextUtils.isEmpty(windowDesc)) {
            // Example: two buttons and no description give 2 and then 10. One button and no
            // description give 4 and then 3.
            buttonType = if (buttonType == 2) 10 else 3
        }

        var leftText: String? = null
        var rightText: String? = null


        when (buttonType) {
            2, 10 -> {
                // Only the first two buttons are used; any further entries are ignored.
                val leftBottom = windowButton[0]
                val rightBottom = windowButton[1]

                leftText = leftBottom.desc
                rightText = rightBottom.desc

                leftAction = leftBottom.action
                rightAction = rightBottom.action

            }
            else -> {
                if (windowButton.isNotEmpty()) {
                    val singleButton = windowButton[0]
                    // In single-button styles the only button goes on the right side.
                    rightText = singleButton.desc
                    rightAction = singleButton.action
                }
            }
        }

        if (TextUtils.isEmpty(rightText)) {
            // The right button always ends up with a label, falling back to a fixed default text.
            rightText = "知道啦"
        }

        // The dialog is built with the application context. mActivity is used only for the
        // navigation jump.
        val dialog = ConfirmAlertDialog(
            BaseApplication.getContext(),
            BaseApplication.getInstance() as Application, false, buttonType
        )

        if (TextUtils.isEmpty(windowDesc)) {
            dialog.initInfo(windowTitle, "")
        } else {
            dialog.initInfo(windowTitle, windowDesc)
        }

        dialog.setTitleMargin(
            XesDensityUtils.dp2px(2f),
            XesDensityUtils.dp2px(2f)
        )

        // A left button is set up only when leftText is non-empty, which can happen only in the
        // two-button styles.
        if (!TextUtils.isEmpty(leftText)) {
            val dialogStatus = status
            dialog.setCancelShowText(leftText).setCancelBtnListener(object : OnUnDoubleClickListener() {
                override fun onUnDoubleClick(v: View) {
                    // With a null planInfo, the listener makes no jump and sends no report.
                    if (null != planInfo) {
                        if (null != leftAction) {
                            try {
                                planListV3ViewModel.onActivityJump(
                                    mActivity,
                                    PlanListJumpData(
                                        leftAction,
                                        223, PlanListV3Identifier(
                                            planInfo.planId,
                                            planInfo.type
                                        )
                                    ),
                                    planListV3ViewModel.getJsonParamAction(planInfo)
                                )
                            } catch (e: Exception) {
                                // A failed jump is caught and printed, so the report below still
                                // runs.
                                e.printStackTrace()
                            }

                        }

                        /** 家长模式 dialog 点击埋点  */
                        buryReport(dialogStatus, planListV3ViewModel, PARENT_SWITCH_ROLES, planInfo)
                    }
                }
            })
        }

        if (!TextUtils.isEmpty(rightText)) {
            val dialogStatus = status
            dialog.setVerifyShowText(rightText).setVerifyBtnListener(object : OnUnDoubleClickListener() {
                override fun onUnDoubleClick(v: View) {
                    if (null != planInfo) {
                        if (null != rightAction) {
                            try {
                                planListV3ViewModel.onActivityJump(
                                    mActivity,
                                    PlanListJumpData(
                                        rightAction,
                                        223,
                                        PlanListV3Identifier(planInfo.planId, planInfo.type)
                                    ),
                                    planListV3ViewModel.getJsonParamAction(planInfo)
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }

                        /** 家长模式 dialog 点击埋点  */
                        buryReport(dialogStatus, planListV3ViewModel, PARENTS_KNOW, planInfo)
                    }
                }
            })
        }

        // Closing only reports; it triggers no navigation.
        dialog.setCloseClickListener {
            if (null != planInfo) {
                /** 家长模式 dialog 关闭埋点  */
                buryReport(status, planListV3ViewModel, PARENTS_CLOSE, planInfo)
            }

        }
        dialog.showDialog()
        if (null != status) {
            when (status) {
                7 -> {
                    // The assertion holds because a non-null status can only come from a non-null
                    // planInfo.
                    planListV3ViewModel.buryHelper.showParentAuditDialog(planInfo!!.planId)
                }
            }
        }
    }

    private fun buryReport(
        dialogStatus: Int?,
        planListV3ViewModel: PlanListV3ViewModel,
        clickType: String,
        planInfo: Plan?
    ) {
        if (null != dialogStatus) {
            when (dialogStatus) {
                7 -> {
                    // The assertion relies on every caller passing a non-null planInfo, which each
                    // call site checks first.
                    planListV3ViewModel.buryHelper.clickParentAuditDialog(clickType, planInfo!!.planId)
                }
            }
        }
    }
}
