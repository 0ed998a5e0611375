/*
 * Marks a question as added to the wrong-question book in the UI. It switches the menu button
 * style and, when the context is a FragmentActivity, shows a confirmation popup. DIALOG_STATE
 * events tell the caller when the popup is shown and when it is dismissed.
 */
package com.garrora.psearch.player.menu

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.socks.library.KLog
import com.garrora.ssw.lib.player.menu.WrongQuestionMenu
import com.garrora.tiku.dialog.QZAlertPopView

/**
 * 添加错题弹窗包装类
 */
class AddWrongQuestionWrapper(
        private val wrongQuestionMenu: WrongQuestionMenu,
        private val questionId: String
) {
    companion object {
        private const val TAG = "AddWrongQuestionWrapper"
    }

    /**
     * 根据是否添加错题状态，设置添加错题按钮样式
     */
    fun checkAddErrorQuestionState(hasAdd: Boolean) {
        // Style 1 is the added state, which addErrorQuestion also sets; 0 is the not-added state.
        if (hasAdd) {
            wrongQuestionMenu.setMenuButtonStyle(1)
        } else {
            wrongQuestionMenu.setMenuButtonStyle(0)
        }
    }

    /**
     * DIALOG_SHOW is sent right after the popup is requested, and it is sent even when the context
     * is not a FragmentActivity and no popup appears.
     */
    fun addErrorQuestion(context: Context, dialogCallback: ((DIALOG_STATE) -> Unit)? = null) {
        KLog.d(TAG, "addErrorQuestion $questionId")
        // The button switches to the added style before any popup, whatever the context type.
        wrongQuestionMenu.setMenuButtonStyle(1)
        if (context is FragmentActivity){
            QZAlertPopView.newInstance {
                // Only a callback value of 0 counts as dismissal; other values are ignored.
                if (it == 0){
                    //弹窗消失
                    dialogCallback?.invoke(DIALOG_STATE.DIALOG_DISMISS)
                }
            }
                    .setBtnContent("我知道了")
                    .setTitleAndDes("已添加至错题本","可以在“错题本”中查看收集的错题")
                    .setWidth(308)
                    .show(context.supportFragmentManager)
        }
        //弹窗展示
        dialogCallback?.invoke(DIALOG_STATE.DIALOG_SHOW)
    }
}
