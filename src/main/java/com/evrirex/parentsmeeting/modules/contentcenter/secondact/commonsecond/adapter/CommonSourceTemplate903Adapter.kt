/*
 * Binds a list of CommonSecondSourceItemData into rows inflated from common_source_903_holder,
 * each showing a cover image, a bold bracket-styled title, a description and a price.
 * onCreateViewHolder inflates a row and ViewHolder caches its four child views. onBindViewHolder
 * then casts each item's itemMsg to CommonSource901And903Data and fills those views. It also
 * passes the row to SectionBuryHelper.show, installs a tap handler that opens the row's jumpUrl
 * through JumpBll, and sets margins that depend on the row's position.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.adapter

import android.content.Context
import android.graphics.Paint
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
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
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean
import com.evrirex.parentsmeeting.modules.contentcenter.utils.PriceUtil
import com.evrirex.ui.util.SquareBracketUtil

import java.util.ArrayList

/**
 * 资源模板 903
 *
 */
class CommonSourceTemplate903Adapter(var mContext:Context,var list:ArrayList<CommonSecondSourceItemData>): RecyclerView.Adapter<CommonSourceTemplate903Adapter.ViewHolder>(){

    /**
     * Holds only the most recently inflated row; every onCreateViewHolder call overwrites it
     * before building the holder.
     */
    private var inflater: View?=null;

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        inflater = LayoutInflater.from(mContext).inflate(R.layout.common_source_903_holder,parent, false)

        return ViewHolder(inflater!!)
    }

    /**
     * Finds the four child views once per inflated row, so binding a recycled row reuses them
     * instead of searching the view tree again.
     */
    class ViewHolder : RecyclerView.ViewHolder {

        lateinit var cover: ImageView;
        lateinit var title: TextView;
        lateinit var desc: TextView;
        lateinit var price: TextView;

        constructor(itemView: View) : super(itemView) {
            this.cover = itemView.findViewById(R.id.cover)
            this.title = itemView.findViewById(R.id.title)
            this.desc = itemView.findViewById(R.id.desc)
            this.price = itemView.findViewById(R.id.price)
        }
    }

    /**
     * Both branches return list.size, so an empty list simply yields zero rows.
     */
    override fun getItemCount(): Int {

        if(list.size == 0){
            return 0
        }else{
            return list.size
        }

    }

    /**
     * 数据加载
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemData = list[position]
        // The cast throws ClassCastException if an item's itemMsg is not
        // CommonSource901And903Data, so only that payload type may be given to this adapter.
        val item = itemData.itemMsg as CommonSource901And903Data
        ImageLoader.with(mContext).load(item.videoCover).into(holder.cover)

        holder.title.text = SquareBracketUtil.getCustomSquareBracketSpannableString(mContext, item.title)
        // A stroke width combined with FILL_AND_STROKE draws the title glyphs thicker than a plain
        // fill, which makes the title look bold.
        holder.title.paint.strokeWidth = 1.1f
        holder.title.paint.style = Paint.Style.FILL_AND_STROKE

        holder.desc.text = item.desc


        // The literal price "免费" is shown as plain text at 15sp, centred vertically; any other
        // price goes through PriceUtil.setPrice with its prefix at 19sp. Each branch sets size and
        // stroke itself because a recycled holder keeps the values from its previous item.
        if(TextUtils.equals(item.price,"免费")){
            holder.price.text = "免费"
            holder.price.textSize = 15f
            holder.price.paint.strokeWidth = 1.2f
            holder.price.paint.style = Paint.Style.FILL_AND_STROKE
            holder.price.gravity = Gravity.CENTER_VERTICAL
        }else {

            holder.price.textSize = 19f
            holder.price.paint.strokeWidth = 1f
            holder.price.paint.style = Paint.Style.FILL_AND_STROKE
            PriceUtil.setPrice(holder.price, item.pricePrefix, item.price, 0);
        }

        SectionBuryHelper.show(list[position])

        // The listener reads list[position] when tapped, not when bound; an empty jumpUrl makes
        // the tap do nothing and skips the click report too.
        holder.itemView.setOnClickListener(object : OnUnDoubleClickListener() {
            override fun onUnDoubleClick(v: View?) {
                if (TextUtils.isEmpty(list[position].jumpMsg.jumpUrl)) {
                    return
                }
                SectionBuryHelper.click(list[position] as BuryParameterBean)
                JumpBll.getInstance(mContext).startMoudle(Uri.parse(list[position].jumpMsg.jumpUrl))
            }
        })

        //处理每个itemView的margin
         val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // Only the last row gets a 16dp bottom margin: with 5 items, position 4 gives 5 - 4 = 1
        // and so 16dp, while position 3 gives 2 and so 0dp.
        var bottomMargin = if ((list.size - position) <= 1) {
            16f
        } else {
            0f
        }
        // Positions 0 and 1 get a 12dp top margin and all later rows get 0; both margins are set
        // on every bind so a recycled view never keeps an old margin.
        if (position < 2) {
            layoutParams.topMargin = XesDensityUtils.dp2px(12f)
        } else {
            layoutParams.topMargin = 0
        }
        layoutParams.bottomMargin = XesDensityUtils.dp2px(bottomMargin)
        // Assigning the params back makes the view request a new layout, so the changed margins
        // take effect.
        holder.itemView.layoutParams = layoutParams
    }


}
