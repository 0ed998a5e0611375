/*
 * Applies ReaderSettingEvent values to a BookReaderActivity. RegisterReaderSettingEventCollector
 * forwards each collected event into readerSettingEvent. Registration, event handling and the
 * individual setting updates go through JniLib1747814368, alongside a lazily built BookVM. The
 * lateinit activity must be assigned before removeProtectEyesightView runs, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.renvatec.sdk.bookreader.delegate

import android.view.ViewGroup
import androidx.core.view.get
import com.fort.andJni.JniLib1747814368
import com.renvatec.sdk.bookreader.activity.BookReaderActivity
import com.renvatec.sdk.bookreader.data.ReaderSettingEvent
import com.renvatec.sdk.bookreader.viewmodel.BookVM

class ReaderSettingEventDelegate : IReaderSettingEvent {

    private lateinit var activity: BookReaderActivity
    private val viewModel by lazy<BookVM>(ReaderSettingEventViewModelInit(this))

    override fun registerReaderSettingEvent(activity: BookReaderActivity) = JniLib1747814368.cV(this,activity,390 )

    /**
     * Internal so that the collector class in this module can call it for each event.
     */
    internal fun readerSettingEvent(event: ReaderSettingEvent) = JniLib1747814368.cV(this, event,393 )

    //修改播放速度
    private fun updatePlayerSpeed() = JniLib1747814368.cV(this, 395 )

    //是否显示保护眼睛界面
    private fun updateProtectEyesightSetting() = JniLib1747814368.cV(this, 396 )

    private fun updateShowTranslate() = JniLib1747814368.cV(this, 397 )

    /**
     * Scans only the direct children of the activity's content frame and removes the first one
     * whose tag is the string "ProtectEyesight". Tags that are not strings fail the safe cast and
     * are skipped. Returning right after the removal avoids walking indices that have shifted. If
     * nothing matches, the view tree is left unchanged.
     */
    private fun removeProtectEyesightView() {
        val contentViewGroup = activity.findViewById<ViewGroup>(android.R.id.content)
        for (index in 0 until contentViewGroup.childCount) {
            val childView = contentViewGroup[index]
            if ((childView.tag as? String) == "ProtectEyesight") {
                contentViewGroup.removeView(childView)
                return
            }
        }
    }

    private fun updateFollowPlayTrack() = JniLib1747814368.cV(this, 394 )
}
