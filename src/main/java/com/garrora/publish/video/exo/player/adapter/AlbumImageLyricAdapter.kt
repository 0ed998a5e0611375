/*
 * Shows a vertical list of images loaded from URL strings, with a top margin on the first image
 * and a bottom margin on the last, each a quarter of the RecyclerView height. Binding does nothing
 * until recyclerViewHeight is known, and setting it to a positive value triggers a full rebind.
 */
package com.garrora.publish.video.exo.player.adapter

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.video.exo.R

class AlbumImageLyricAdapter(var context: Context) : BaseRecycleViewAdapter() {

    /**
     * recyclerview height
     */
    var recyclerViewHeight = 0
        set(value) {
            field = value
            // A zero height is stored without a rebind, because binding would skip every row
            // anyway.
            if (value > 0) notifyDataSetChanged()
        }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.exo_album_lyric_image_layout
    }


    override fun onBindData(position: Int, viewHolder: ItemViewHolder?) {
        // Rows bound before the height is known keep their old margins and image until the rebind
        // from the setter.
        if (recyclerViewHeight == 0) return
        val imgUrl = getItem(position) as String
        val imgView = viewHolder?.convertView?.findViewById<ImageView>(R.id.iv_img)
        val layoutParams = imgView?.layoutParams as FrameLayout.LayoutParams
        // With a height of 800, the first item gets a 200 top margin and the last a 200 bottom
        // margin; a single-item list gets both.
        layoutParams.topMargin = if (position == 0) recyclerViewHeight / 4 else 0
        layoutParams.bottomMargin = if (position == itemCount - 1) recyclerViewHeight / 4 else 0
        ImageLoadingUtil.loadImg(context, imgUrl, imgView)
    }
}
