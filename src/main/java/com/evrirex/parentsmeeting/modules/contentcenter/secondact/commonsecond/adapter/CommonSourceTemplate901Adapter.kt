/*
 * Binds CommonSecondSourceItemData entries, each carrying a CommonSource901And903Data payload,
 * into RecyclerView cards showing a cover, a bold title, a description, a price and a play marker.
 * Each bind records an exposure through SectionBuryHelper. Tapping a card records a click and
 * opens its jump URL through JumpBll. Top and bottom margins are worked out per position from the
 * list size.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evrirex.common.business.JumpBll
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.lib.imageloader.ImageLoader
import com.evrirex.parentsmeeting.modules.contentcenter.R
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.data.CommonSecondSourceItemData
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.data.CommonSource901And903Data
import com.evrirex.parentsmeeting.modules.contentcenter.utils.PriceUtil

import java.util.ArrayList

class CommonSourceTemplate901Adapter(var mContext: Context, var list: ArrayList<CommonSecondSourceItemData>) : RecyclerView.Adapter<CommonSourceTemplate901Adapter.ViewHolder>() {
    private var inflater: View? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
         lateinit var cover: ImageView
         lateinit var title: TextView
         lateinit var desc: TextView
         lateinit var price: TextView
         lateinit var cover_play: ImageView

         init {
             cover = itemView.findViewById(R.id.cover)
             title = itemView.findViewById(R.id.title)
             desc = itemView.findViewById(R.id.desc)
             price = itemView.findViewById(R.id.price)
             cover_play = itemView.findViewById(R.id.cover_play)
         }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself. The field keeps
        // only the most recently inflated view.
        inflater = LayoutInflater.from(mContext).inflate(R.layout.common_source_901_holder, parent, false)
        return ViewHolder(inflater!!)
    }

    override fun getItemCount(): Int {
        return if (list.size == 0) 0 else list.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // itemMsg must be a CommonSource901And903Data, or this cast throws ClassCastException.
        val itemData=list[position].itemMsg as CommonSource901And903Data
        ImageLoader.with(mContext).load(itemData.videoCover).into(holder.cover)
        holder.title.text=itemData.title
        // A small stroke width with FILL_AND_STROKE thickens each glyph, which makes the title
        // look bold.
        holder.title.paint.strokeWidth=1.1f
        holder.title.paint.style= Paint.Style.FILL_AND_STROKE
        holder.desc.text=itemData.desc
        SectionBuryHelper.show(list[position])
        // A price equal to the free label is shown as that text at 15sp. Any other price goes
        // through PriceUtil with its prefix at 19sp. Both branches set size and stroke because
        // holders are recycled, so a reused view would otherwise keep the other branch's style.
        if (TextUtils.equals(itemData.price, "免费")) {
            holder.price.text="免费"
            holder.price.textSize = 15f
            holder.price.paint.strokeWidth=1.2f
            holder.price.paint.style= Paint.Style.FILL_AND_STROKE
        } else {
            holder.price.textSize = 19f
            holder.price.paint.strokeWidth=1f
            holder.price.paint.style= Paint.Style.FILL_AND_STROKE
            PriceUtil.setPrice(holder.price,itemData.pricePrefix,itemData.price,0)
        }
        // INVISIBLE rather than GONE keeps the play marker's space, so covers line up whether or
        // not a video exists.
        if (TextUtils.isEmpty(itemData.videoUrl)){
            holder.cover_play.visibility=View.INVISIBLE
        } else {
            holder.cover_play.visibility=View.VISIBLE
        }
        holder.itemView.setOnClickListener(object : OnUnDoubleClickListener() {
            override fun onUnDoubleClick(v: View) {
                // With no jump URL the tap does nothing, and no click event is recorded.
                if (TextUtils.isEmpty(list[position].jumpMsg.jumpUrl)) {
                    return
                }
                SectionBuryHelper.click(list[position])
                JumpBll.getInstance(mContext).startMoudle(Uri.parse(list[position].jumpMsg.jumpUrl))
            }
        })
        var params = (holder.itemView.layoutParams as RecyclerView.LayoutParams)
        // An even count uses 2 columns, otherwise 1. With 6 items, 6-4=2 and 6-5=1 are both at
        // most 2, so positions 4 and 5 get a 16dp bottom margin. With 5 items, only position 4
        // does (5-4=1).
        var column=if (list.size % 2 == 0) 2 else 1
        var bottomMargin: Float = if (list.size- position <= column)  16f else 0f
        // Positions 0 and 1 get a 12dp top margin, and all others get none.
        if (position<2){
            params.topMargin =XesDensityUtils.dp2px(12f)
        } else {
            params.topMargin = 0
        }
        params.bottomMargin = XesDensityUtils.dp2px(bottomMargin)
        // Assigning layoutParams again requests a layout, which applies the new margins.
        holder.itemView.layoutParams=params

    }
}
