/*
 * Handles a tap on one chapter row of the RAZ chapter list: it marks the list for refresh, routes
 * by chapter.column_type and the shared RazStutyType.learnMode, then sends a tracking event and
 * plays a click sound. It keeps no state of its own and reads or writes the activity's bookId,
 * chaptersBean, mViewModel and isNeedRefresh.
 */
package com.garrora.publish.monkeybook.raz.chapterlist.activity

import com.garrora.publish.common.jump.JumpManager
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.raz.chapterlist.bean.RazChapterBean
import com.garrora.publish.monkeybook.raz.chapterlist.bean.RazStutyType
import com.garrora.publish.monkeybook.raz.detail.activity.RazChapterDetailActivity
import com.garrora.publish.monkeybook.track.RazTrackUtil

// 点击某个具体章节，按章节类型和学习模式处理，并上报埋点
internal class ChapterClickHandler constructor(private val activity: RazChapterListActivity) :
    (Int, RazChapterBean) -> Unit {

    override fun invoke(position: Int, chapter: RazChapterBean) {
        // This is set before any branching, so it is true even when the tap only shows a toast.
        activity.isNeedRefresh = true
        // A column_type outside 0 to 2 matches no branch, but the tracking and sound below still
        // run.
        when (chapter.column_type) {
            0 -> RazChapterDetailActivity.start(activity, activity.bookId, chapter.unionid, RazStutyType.learnMode)
            1 -> when (RazStutyType.learnMode) {
                // In learnMode 2 a bonus chapter opens without checking stars.
                2 -> activity.mViewModel.getRazChapterDetail(activity.bookId, chapter.unionid)
            else -> if (chapter.star_num == chapter.total_star_num) {
                    // In any other mode it opens only when every star is earned: 5 of 5 opens it,
                    // while 4 of 5 falls to the toast.
                    activity.mViewModel.getRazChapterDetail(activity.bookId, chapter.unionid)
                } else {
                    ToastUtils.show("完成${chapter.total_star_num}绘本后才能开启哦~")
                }
            }
            2 -> when (RazStutyType.learnMode) {
                // A stage test in learnMode 2 jumps to the test URL of the last column in
                // chaptersBean, not of the tapped chapter.
                2 -> JumpManager.instance.jumpDefault(
                    activity.chaptersBean?.column_list?.last()?.raz_testing_url
                )
            else -> activity.handleEvaChapterClick(true)
            }
        }
        // Types 1 and 2 get their own labels, and any other value, including 0, is reported with
        // the standard label.
        RazTrackUtil.detailClickChapterPageBlank(
            activity.bookId, activity.chaptersBean?.column_title ?: "",
            chapter.unionid, chapter.column_title, when (chapter.column_type) {
                1 -> "附赠章"
                2 -> "阶段测评"
                else -> "标准章"
            },
        )
        activity.playAudioOnce(R.raw.raz_click_cell)
    }
}
