/*
 * Receives the confirm and close events of the study-mode dialog, and each event sends a tracking
 * event with the chosen mode and the button.
 */
package com.garrora.publish.monkeybook.raz.chapterlist.activity

import com.garrora.publish.monkeybook.raz.chapterlist.dialog.RazSelectStudyDialog
import com.garrora.publish.monkeybook.track.RazTrackUtil

// 选择学习模式弹窗的 确定/关闭 监听
class SelectStudyDialogListener constructor(private val activity: RazChapterListActivity) :
    RazSelectStudyDialog.OnDialogShow {

    /**
     * Confirm stores the flag on the activity and asks the view model to save it for bookId, while
     * close only sends tracking.
     */
    override fun onConfirmClick(tipFlag: Int) {
        activity.mTipFlag = tipFlag
        activity.mViewModel.setLearnMode(activity.bookId, tipFlag)
        // Flag 1 is reported as sequential learning, and any other value as free learning.
        RazTrackUtil.detailClickChapterListLearnhabitAction(if (tipFlag == 1) "顺序学" else "随心学", "确定")
    }

    override fun close(tipFlag: Int) {
        RazTrackUtil.detailClickChapterListLearnhabitAction(if (tipFlag == 1) "顺序学" else "随心学", "关闭")
    }
}
