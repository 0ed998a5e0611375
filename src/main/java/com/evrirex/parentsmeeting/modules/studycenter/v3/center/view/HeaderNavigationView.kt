/*
 * Horizontal strip of navigation entries that owns a NaviAdapter and one MorePopView. The adapter
 * calls back through OnShowDropDownListener when a "more" entry is tapped. This view then refills
 * the shared popup with that entry's functions and shows it anchored at the tapped item.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.OpFunctionEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.TopEntryEntity

class HeaderNavigationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs), OnShowDropDownListener {

    private var morePopView: MorePopView? = null

    init {
        val adapter = NaviAdapter().apply {
            onShowDropDownListener = this@HeaderNavigationView
        }
        this.adapter = adapter

        val manager = LinearLayoutManager(context, HORIZONTAL, false)
        // Items are laid out from the end of the row, so a short list sits against the end side.
        manager.stackFromEnd = true
        layoutManager = manager
        overScrollMode = OVER_SCROLL_NEVER
        // With no item animator, rows are not animated when the adapter changes.
        itemAnimator = null
        morePopView = MorePopView(context)
    }

    /**
     * 设置导航数据
     * @param data 导航实体列表
     */
    fun setNavigationData(data: List<TopEntryEntity>?) {
        (adapter as? NaviAdapter)?.data = data
    }

    override fun showDropDown(downView: View?, data: List<OpFunctionEntity>?) {
        // A null anchor shows nothing. When an anchor is present, the popup is offset sideways by
        // half the anchor's width.
        downView?.let {
            morePopView?.updateData(data)
            morePopView?.showAsDropDown(downView, it.width / 2, 0)
        }
    }
}
