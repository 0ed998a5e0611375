/*
 * Binds each definition option to a text row, showing its list name and colouring it by whether it
 * is selected; the colour for the selected row depends on a business type set from outside.
 */
package com.garrora.publish.common.player

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.common.R
import com.garrora.publish.player.bean.BookDefinitionBean

class PlayerCommonDefinitionSelectAdapter(data: MutableList<BookDefinitionBean>) :
    BaseQuickAdapter<BookDefinitionBean, BaseViewHolder>(R.layout.common_player_definition_item, data) {

    private var businessType = 0

    override fun convert(helper: BaseViewHolder, item: BookDefinitionBean?) {
        // Null items are skipped, so the recycled row keeps whatever it showed before.
        if (item == null) return
        val tv_name = helper.getView<TextView?>(R.id.tv_name) ?: return
        tv_name.text = item.getListShowName()
        val textColor = ContextCompat.getColor(tv_name.context, if (item.isSelected) getSelectColor() else getNoSelectColor())
        tv_name.setTextColor(textColor)
    }

    private fun getSelectColor() : Int{
        // Business type 3 picks one selected colour resource; every other value, including the
        // default 0, picks the other.
        return if (businessType == 3) R.color.video_color_eb3642 else R.color.video_color_4474f0
    }

    private fun getNoSelectColor() : Int{
        return R.color.video_color_white
    }

    /**
     * Affects only rows bound after this call; callers must refresh the adapter to redraw rows
     * already shown.
     */
    fun setBusinessType(businessType: Int){
        this.businessType = businessType
    }
}
