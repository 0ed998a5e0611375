/*
 * Inflates the single community item layout into this frame and looks up its header image and
 * title views.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.evrirex.parentsmeeting.modules.contentcenter.R
import com.evrirex.parentsmeeting.modules.contentcenter.search.entity.HotCommunityItemEntity

class HotCommunityLoopItem(private val mContext : Context, private val entity : HotCommunityItemEntity) : FrameLayout(mContext) {

    private var view : View? = null
    private var ivHeader : ImageView? = null
    private var tvTitle : TextView? = null

    init {
        // With this as root and attachToRoot true, the layout becomes a child of this FrameLayout
        // and the returned view is the frame itself.
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_hot_community_item, this, true)
        ivHeader = view?.findViewById(R.id.iv_hot_search_community_item_header)
        tvTitle = view?.findViewById(R.id.tv_hot_search_community_item_title)
    }

}
