/*
 * Binds each BookSpeedBean to a row label colored by whether it is selected. The selected color
 * also depends on the business type, and setBusinessType does not redraw the rows, so callers must
 * refresh the adapter after calling it.
 */
package com.garrora.publish.common.player

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.common.R
import com.garrora.publish.player.bean.BookSpeedBean

/**
 * 倍速选择列表adapter
 */
class PlayerCommonSpeedSelectAdapter(data: List<BookSpeedBean>) : BaseQuickAdapter<BookSpeedBean, BaseViewHolder>(R.layout.common_player_speed_item, data) {

    private var businessType = 0

    override fun convert(helper: BaseViewHolder, item: BookSpeedBean?) {
        if (item == null) {
            return
        }
        val view = helper.getView<TextView>(R.id.tv_name) ?: return
        view.text = item.listShowName
        view.setTextColor(
            ContextCompat.getColor(
                view.context,
                if (item.isSelected) getSelectColor() else getNoSelectColor()
            )
        )
    }

    private fun getSelectColor(): Int {
        // Returns a color resource id, which convert resolves through ContextCompat.getColor. Type
        // 3 gets its own selected color, and every other value shares one.
        return if (businessType == 3) R.color.video_color_eb3642 else R.color.video_color_4474f0
    }

    private fun getNoSelectColor(): Int {
        return R.color.video_color_white
    }

    fun setBusinessType(businessType: Int) {
        this.businessType = businessType
    }
}
