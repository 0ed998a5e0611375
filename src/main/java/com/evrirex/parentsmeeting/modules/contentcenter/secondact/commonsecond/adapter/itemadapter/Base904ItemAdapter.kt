/*
 * Binds SubItemMsg entries, each carrying CommonSource904TabItemData, into cards with a cover
 * image, bold title, description and price. Subclasses pick the layout through getLayoutId, which
 * onCreateViewHolder inflates and ViewHolder searches for its four views. The list is shared by
 * getItemCount, onBindViewHolder and the click handler. Binding reports an exposure through
 * SectionBuryHelper, and a tap reports a click before opening the item's jump URL.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.adapter.itemadapter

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
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.data.CommonSource904TabItemData
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.data.SubItemMsg
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean
import com.evrirex.parentsmeeting.modules.contentcenter.utils.PriceUtil

import java.util.ArrayList

/**
 * 904模板二级页item
 */
open class Base904ItemAdapter(var mContext: Context, var list: ArrayList<SubItemMsg>) : RecyclerView.Adapter<Base904ItemAdapter.ViewHolder>() {


    /**
     * Holds only the most recently inflated item view, because each onCreateViewHolder call
     * overwrites it before wrapping it in a ViewHolder.
     */
    private var inflater: View? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches the view itself.
        inflater = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false)
        return ViewHolder(inflater!!)
    }

    /**
     * Subclasses override this, and their layout must contain the cover, title, desc and price ids
     * that ViewHolder looks up.
     */
    open fun getLayoutId(): Int {
        return 0
    }

    /**
     * Both branches yield list.size, so an empty list simply shows no items.
     */
    override fun getItemCount(): Int {
        return if (list.size == 0) {
            0
        } else {
            list.size
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast throws if itemMsg is null or of another type.
        val itemMsg = list[position].itemMsg as CommonSource904TabItemData
        // Runs on every bind, so an item scrolled out and back in is reported again.
        SectionBuryHelper.show(list[position])
        ImageLoader.with(mContext).load(itemMsg.cover).into(holder.cover)
        holder.title.setText(itemMsg.title)
        //粗体
        holder.title.getPaint().setStrokeWidth(1.2f)
        holder.title.getPaint().setStyle(Paint.Style.FILL_AND_STROKE)
        holder.desc.setText(itemMsg.desc)
        // Only the exact text 免费 gets 15sp with half a dp of bottom padding; any other price goes
        // through PriceUtil at 19sp with a thinner stroke. Each branch resets padding, size and
        // stroke because holders are reused for other items.
        if (TextUtils.equals(itemMsg.price, "免费")) {
            holder.price.setPadding(0, 0, 0, XesDensityUtils.dp2px(0.5f))
            holder.price.setText("免费")
            holder.price.setTextSize(15f)
            //粗体
            holder.price.getPaint().setStrokeWidth(1.2f)
            holder.price.getPaint().setStyle(Paint.Style.FILL_AND_STROKE)
        } else {
            holder.price.setPadding(0, 0, 0, 0)
            holder.price.setTextSize(19f)
            //粗体
            holder.price.getPaint().setStrokeWidth(1.0f)
            holder.price.getPaint().setStyle(Paint.Style.FILL_AND_STROKE)
            PriceUtil.setPrice(holder.price, itemMsg.pricePrefix, itemMsg.price,0)
        }
        holder.itemView.setOnClickListener(object : OnUnDoubleClickListener() {
            override fun onUnDoubleClick(v: View) {
                // An empty or null jumpUrl returns before the click report, so such items record
                // no click and open nothing.
                if (TextUtils.isEmpty(itemMsg.jumpUrl)) {
                    return
                }
                SectionBuryHelper.click(list[position] as BuryParameterBean?)
                val targetUrl = Uri.parse((itemMsg.jumpUrl))
                JumpBll.getInstance(mContext).startMoudle(targetUrl)
            }
        })
    }

    /**
     * The four views are looked up once, when the holder is created, and a missing id makes the
     * cast throw.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var cover: ImageView
        lateinit var title: TextView
        lateinit var desc: TextView
        lateinit var price: TextView

        init {
            cover = itemView.findViewById(R.id.cover) as ImageView
            title = itemView.findViewById(R.id.title) as TextView
            desc = itemView.findViewById(R.id.desc) as TextView
            price = itemView.findViewById(R.id.price) as TextView

        }
    }
}
