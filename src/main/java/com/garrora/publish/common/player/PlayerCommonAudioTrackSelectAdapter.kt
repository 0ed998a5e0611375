/*
 * Binds audio track entries to list rows, showing each track's listShowName in a TextView coloured
 * by its isSelected flag. convert reads businessType on every bind, so setBusinessType affects
 * only rows bound after it is called.
 */
package com.garrora.publish.common.player

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.common.R
import com.garrora.publish.player.bean.BookAudioTrackBean

class PlayerCommonAudioTrackSelectAdapter(data: List<BookAudioTrackBean>) :
    BaseQuickAdapter<BookAudioTrackBean, BaseViewHolder>(R.layout.common_player_audio_track_item, data) {
    //业务类型
    private var businessType = 0

    override fun convert(helper: BaseViewHolder, item: BookAudioTrackBean?) {
        // A null item, or a row without tv_name, is left as it was.
        if (item == null) return
        val view: TextView = helper.getView(R.id.tv_name) ?: return
        view.text = item.listShowName
        view.setTextColor(
            ContextCompat.getColor(
                view.context,
                if (item.isSelected) getSelectColor() else getNoSelectColor()
            )
        )
    }


    /**
     * 选中颜色
     */
    private fun getSelectColor(): Int {
        // Business type 3 gets one highlight colour; every other value gets the other.
        return if (businessType == 3) R.color.video_color_eb3642 else R.color.video_color_4474f0
    }

    /**
     * 未选中颜色
     */
    private fun getNoSelectColor(): Int {
        return R.color.video_color_white
    }

    fun setBusinessType(businessType: Int) {
        this.businessType = businessType
    }
}
