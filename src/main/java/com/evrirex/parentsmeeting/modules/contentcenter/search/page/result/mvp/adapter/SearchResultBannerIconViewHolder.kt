/*
 * Binds a search-result row made of a single clickable banner image. bind reports a show event,
 * loads the image with 16-pixel rounded corners and sets a click listener that opens the given
 * scheme and then reports a click.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.adapter

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.synevex.bury.xrsbury.XrsBury
import com.evrirex.common.business.JumpBll
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener
import com.evrirex.lib.imageloader.ImageLoader
import com.evrirex.parentsmeeting.modules.contentcenter.R

class SearchResultBannerIconViewHolder(itemView: View, mContext: Context) :
        RecyclerView.ViewHolder(itemView) {
    private lateinit var context: Context
    private var iv: ImageView? = null


    init {
        context = mContext
        iv = itemView.findViewById(R.id.search_result_banner_icon)
    }

    /**
     * All four values come from the caller; scheme is parsed as it is, with no emptiness check,
     * unlike the banner link in the coupon row.
     */
    fun bind(url: String,scheme:String,showId:String,clickId:String) {
        XrsBury.show(showId)
        ImageLoader.with(iv?.context)
            .load(url)
            .rectRoundCorner(16)
            .into(iv)
        iv?.setOnClickListener(object : OnUnDoubleClickListener(){
            override fun onUnDoubleClick(v: View?) {
                JumpBll.getInstance(context).startMoudle(
                    Uri.parse(
                        scheme
                    )
                )
                XrsBury.click(clickId)
            }

        })
    }
}
