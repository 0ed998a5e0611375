/*
 * Shows a ranked list of hot-list cards in a RecyclerView, each row with a cover, title,
 * description, price and a rank badge. onCreateViewHolder inflates the row and ViewHolder finds
 * its child views once. onBindViewHolder fills those views from the card at the same index in the
 * HotListPagerData list. On each bind it also reports an exposure and sets a click handler that
 * reports a click before opening the card's jump URL. Null data gives zero rows, so no row is
 * bound.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.hotlist.adapter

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
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.hotlist.data.HotListPagerData
import com.evrirex.parentsmeeting.modules.contentcenter.utils.PriceUtil

class HotListSourceAdapter(var mContext: Context, private var data: HotListPagerData?) :
    RecyclerView.Adapter<HotListSourceAdapter.ViewHolder>() {
    private var inflater: View? = null

    /**
     * The row is inflated against the parent without attaching, so its layout params are
     * RecyclerView ones; the margin cast in onBindViewHolder depends on this.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        inflater = LayoutInflater.from(mContext).inflate(R.layout.hot_list_source_item, parent, false)
        return ViewHolder(inflater!!)
    }

    override fun getItemCount(): Int {
        // Null data or a null list both count as zero rows.
        return data?.list?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        data?.apply {
            val cardData =
                this.list[position]

            ImageLoader.with(mContext)
                .load(cardData.cover)
                .into(holder.cover)

            holder.title.text = cardData.title
            holder.desc.text = cardData.desc

            // Both branches set padding, text size and stroke because holders are recycled. A row
            // that last showed the 免费 label at 15sp is reused for a priced card and must get 19sp
            // and zero padding again.
            if (TextUtils.equals(cardData.price, "免费")) {
                holder.price.setPadding(0, 0, 0, XesDensityUtils.dp2px(0.5F))
                holder.price.text = "免费"
                holder.price.textSize = 15F
                // FILL_AND_STROKE with a stroke width thickens the glyphs: 1.2 for the free label
                // and 1 for prices.
                holder.price.paint.strokeWidth = 1.2F
                holder.price.paint.style = Paint.Style.FILL_AND_STROKE
            } else {
                holder.price.setPadding(0, 0, 0, 0)
                holder.price.textSize = 19F
                holder.price.paint.strokeWidth = 1F
                holder.price.paint.style = Paint.Style.FILL_AND_STROKE
                // The prefix and price are passed to PriceUtil.setPrice, which fills the text
                // here; this branch does not set it directly.
                PriceUtil.setPrice(holder.price, cardData.pricePrefix, cardData.price, 0)
            }

            // Ranks are one-based, so position 0 shows "1".
            holder.tvIndex.text = (position + 1).toString()

            // Only the first three positions get their own badge drawable; every later row shares
            // one badge and relies on tvIndex for its number.
            when (position) {
                0 -> {
                    holder.ivIndex.setImageResource(R.drawable.hot_list_common_one)
                }
                1 -> {
                    holder.ivIndex.setImageResource(R.drawable.hot_list_common_two)
                }
                2 -> {
                    holder.ivIndex.setImageResource(R.drawable.hot_list_common_three)
                }
                else -> {
                    holder.ivIndex.setImageResource(R.drawable.hot_list_common_other)
                }
            }

            // The exposure is reported on every bind, so a row that scrolls back into view is
            // reported again.
            SectionBuryHelper.show(cardData)

            // The listener is replaced on each bind and captures this bind's cardData, so a
            // recycled row always opens its current card.
            holder.itemView.setOnClickListener(object : OnUnDoubleClickListener() {
                override fun onUnDoubleClick(v: View?) {
                    // 埋点
                    SectionBuryHelper.click(cardData)

                    // 跳转
                    JumpBll.getInstance(mContext).startMoudle(Uri.parse(cardData.jumpUrl))
                }
            })

            // 处理外边距
            val lp = holder.itemView.layoutParams as RecyclerView.LayoutParams
            // The last row gets 12dp of bottom spacing and the others get 6dp. For a list of 5,
            // only position 4 gets 12dp. This is recomputed on each bind because rows move on
            // recycling.
            lp.bottomMargin = XesDensityUtils.dp2px(if (position == this.list.size - 1) 12F else 6F)
            holder.itemView.layoutParams = lp
        }
    }

    /**
     * Caches the row's child views so each lookup happens once per holder, not once per bind. The
     * init block assigns every lateinit field.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var cover: ImageView
        lateinit var title: TextView
        lateinit var desc: TextView
        lateinit var price: TextView
        lateinit var ivIndex: ImageView
        lateinit var tvIndex: TextView

        init {
            cover = itemView.findViewById(R.id.cover)
            title = itemView.findViewById(R.id.title)
            desc = itemView.findViewById(R.id.desc)
            price = itemView.findViewById(R.id.price)
            ivIndex = itemView.findViewById(R.id.iv_index)
            tvIndex = itemView.findViewById(R.id.tv_index)
        }
    }
}
