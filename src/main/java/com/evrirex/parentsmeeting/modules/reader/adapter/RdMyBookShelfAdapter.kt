/*
 * Binds each RdBookInfo in the bookshelf list to a row showing a rounded cover, the book name and
 * a status text from getStatusText(true).
 */
package com.evrirex.parentsmeeting.modules.reader.adapter

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrirex.lib.imageloader.ImageLoader
import com.evrirex.lib.imageloader.SingleConfig
import com.evrirex.parentsmeeting.modules.reader.R
import com.evrirex.parentsmeeting.modules.reader.bean.RdBookInfo
import com.evrirex.parentsmeeting.modules.reader.bean.getStatusText
import com.evrirex.ui.widget.RoundedDrawable

/**
 * describe：我的书架列表
 */

class RdMyBookShelfAdapter : BaseQuickAdapter<RdBookInfo, BaseViewHolder>(R.layout.rd_item_my_bookshelf) {

    override fun convert(helper: BaseViewHolder, item: RdBookInfo?) {
        val ivCover = helper.getView<ImageView>(R.id.ivCover)
        ImageLoader.with(mContext)
            .load(item?.cover)
            .placeHolder(R.drawable.shape_corners_8_9a9a9a)
            .error(R.drawable.shape_corners_8_9a9a9a)
            .rectRoundCorner(8)
            .into(ivCover, object : SingleConfig.BitmapListener {
                // On success the loaded drawable is wrapped in a RoundedDrawable before it is
                // shown.
                override fun onSuccess(drawable: Drawable) {
                    ivCover.setImageDrawable(RoundedDrawable.fromDrawable(drawable))
                }

                override fun onFail() {
                    // On failure the rounded gray shape also used as placeholder is set
                    // explicitly.
                    ivCover.setImageResource(R.drawable.shape_corners_8_9a9a9a)
                }
            })
        helper.setText(R.id.tvBookName, item?.name)

        val tvReadStatus = helper.getView<TextView>(R.id.tvReadStatus)
        // getStatusText is an extension on RdBookInfo; a null item leaves the text null.
        tvReadStatus.text = item?.getStatusText(true)
    }
}
