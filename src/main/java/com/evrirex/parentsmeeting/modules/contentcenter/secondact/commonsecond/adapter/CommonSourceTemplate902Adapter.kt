/*
 * Binds a list of CommonSecondSourceItemData, whose itemMsg is a CommonSource902Data, into cards
 * showing a cover image, a title, an optional label, a row of description chips and a price.
 * onBindViewHolder does all the work: it calls setTextMsg for the title, builds each chip with
 * initItemView, reports a show event, and wires a click that reports and opens jumpUrl through
 * JumpBll. Each bind also resets the row's top and bottom margins from its position, so the first
 * two and last two rows get extra spacing.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.adapter

import android.content.Context
import android.graphics.Paint
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.evrirex.common.business.JumpBll
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.lib.imageloader.ImageLoader
import com.evrirex.parentsmeeting.modules.contentcenter.R
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.data.CommonSecondSourceItemData
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.data.CommonSource902Data
import com.evrirex.parentsmeeting.modules.contentcenter.utils.ContextUtil
import com.evrirex.parentsmeeting.modules.contentcenter.utils.PriceUtil

class CommonSourceTemplate902Adapter(var mContext: Context, var list: ArrayList<CommonSecondSourceItemData>) : RecyclerView.Adapter<CommonSourceTemplate902Adapter.ViewHolder>() {

    /**
     * Holds the most recently inflated row view; onCreateViewHolder assigns it just before
     * wrapping it in a ViewHolder.
     */
    private var inflater: View? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        inflater = LayoutInflater.from(mContext).inflate(R.layout.common_source_902_holder, parent, false)
        return ViewHolder(inflater!!)
    }

    /**
     * Both branches yield list.size, so an empty list gives 0.
     */
    override fun getItemCount() = if (list.size == 0) 0 else list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemMsg = list[position].itemMsg
        // Every item must carry a CommonSource902Data; otherwise this cast throws
        // ClassCastException. Once it passes, itemMsg is smart-cast for the rest of the method.
        itemMsg as CommonSource902Data
        ImageLoader.with(mContext).load(itemMsg.coverImgUrl).scaleType(ImageView.ScaleType.CENTER_CROP).into(holder.ivHotCourse)
        setTextMsg(itemMsg.title, holder.tvTitle)
        if (!TextUtils.isEmpty(itemMsg.label)) {
            holder.tvLabel.visibility = View.VISIBLE
            holder.tvLabel.text = itemMsg.label
            holder.tvLabel.paint.strokeWidth = 1.1f
            holder.tvLabel.paint.style = Paint.Style.FILL_AND_STROKE
            // A labelColor of 0 picks one background drawable, and any other value picks the
            // other.
            if (itemMsg.labelColor == 0) {
                holder.tvLabel.background = mContext.resources.getDrawable(R.drawable.bg_content_shape_ff5a86f9_4)
            } else {
                holder.tvLabel.background = mContext.resources.getDrawable(R.drawable.bg_content_shape_e0a367_4)
            }
        } else {
            holder.tvLabel.visibility = View.GONE
        }
        //不同的部分会显示不同的角标
        holder.llDescParent.removeAllViews()
        // Trailing empty segments are dropped, so "a:b::" gives ["a","b"] and an empty desc gives
        // no segments and no chips.
        val splitDesc = itemMsg.desc.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        var exceed = false
        var length = 0
        if (splitDesc.isNotEmpty()) {
            for (i in splitDesc.indices) {
                length += splitDesc[i].length
                var message = splitDesc[i]
                // The cap counts characters across all chips added so far: 13 for type 0 and 12
                // for type 1, while type 2 is never cut. For type 0 with segments of 6 and 10
                // characters, the running length reaches 16, so lastLength = 13 - 6 = 7 and the
                // second chip shows 7 characters plus "...".
                if (itemMsg.descType == 0 && length > 13) {
                    val lastLength = 13 - (length - splitDesc[i].length)
                    message = splitDesc[i].substring(0, lastLength) + "..."
                    exceed = true
                } else if (itemMsg.descType == 1 && length > 12) {
                    val lastLength = 12 - (length - splitDesc[i].length)
                    message = splitDesc[i].substring(0, lastLength) + "..."
                    exceed = true
                }
                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Chips after the first are spaced 2dp apart.
                layoutParams.leftMargin = if (i == 0) 0 else XesDensityUtils.dp2px(mContext, 2f)
                holder.llDescParent.addView(initItemView(itemMsg.descType, message, true, itemMsg.labelIcon), layoutParams)
                // Type 2 stops after two chips and other types stop after three. A chip that was
                // cut short is always the last one shown.
                if (itemMsg.descType == 2 && i >= 1) {
                    break
                }
                if (i >= 2) {
                    break
                }
                if (exceed) {
                    break
                }
            }
        }

        // Only the exact literal takes this branch, which uses smaller text and its own bottom
        // padding. Any other price is formatted by PriceUtil together with pricePrefix.
        if (TextUtils.equals(itemMsg.price, "免费")) {
            holder.tvPrice.setPadding(0, 0, 0, XesDensityUtils.dp2px(10.5f))
            holder.tvPrice.text = "免费"
            holder.tvPrice.setTextSize(15f)
            holder.tvPrice.paint.strokeWidth = 1.2f
            holder.tvPrice.paint.style = Paint.Style.FILL_AND_STROKE
        } else {
            holder.tvPrice.setPadding(0, 0, 0, XesDensityUtils.dp2px(10f))
            holder.tvPrice.setTextSize(19f)
            holder.tvPrice.paint.strokeWidth = 1.0f
            holder.tvPrice.paint.style = Paint.Style.FILL_AND_STROKE
            PriceUtil.setPrice(
                    holder.tvPrice,
                    itemMsg.pricePrefix,
                    itemMsg.price,
                    0
            )
        }

        // The show event is reported on every bind, so a row that scrolls back into view is
        // reported again.
        SectionBuryHelper.show(list[position])
        holder.itemView.setOnClickListener(object : OnUnDoubleClickListener() {
            override fun onUnDoubleClick(v: View) {
                // Without a jumpUrl the click does nothing, and no click event is reported either.
                if (TextUtils.isEmpty(list[position].jumpMsg.jumpUrl)) {
                    return
                }
                SectionBuryHelper.click(list[position])
                JumpBll.getInstance(mContext).startMoudle(Uri.parse(list[position].jumpMsg.jumpUrl))

            }
        })

        val lp = holder.itemView.layoutParams
        val lpm = lp as RecyclerView.LayoutParams
        var biV = 0f
        // The last two positions get a 16dp bottom margin and all others get 0. The first two
        // positions get a 12dp top margin and all others get 0.
        if (list.size - position <= 2) {
            // With 5 items, positions 3 and 4 give 5-3=2 and 5-4=1, so both get 16dp. Position 2
            // gives 3 and keeps 0.
            biV = 16f
        }
        if (position < 2) {
            lpm.topMargin = XesDensityUtils.dp2px(12f)
        } else {
            lpm.topMargin = 0
        }
        lpm.bottomMargin = XesDensityUtils.dp2px(biV)
        // Margins are written on every bind because holders are recycled, and a reused holder
        // would otherwise keep the margins of its previous position.
        holder.itemView.layoutParams = lpm
    }

    /**
     * Builds one description chip according to type. Type 1 is quoted text with no background,
     * type 2 is an inflated layout with an icon loaded from icon, and any other type is colored
     * text on a rounded background.
     */
    private fun initItemView(type: Int, str: String, isAdaptPad: Boolean, icon: String?): View {
        val left = XesDensityUtils.dp2px(4f)
        val top = XesDensityUtils.dp2px(2f)
        val courseLabel = TextView(ContextUtil.getContext())
        courseLabel.setPadding(left, top, left, top)
        courseLabel.setTextSize(11f)
        return when (type) {
            1 -> {
                val text = "\"$str\""
                courseLabel.text = text
                courseLabel.setTextColor(ContextCompat.getColor(ContextUtil.getContext(), R.color.COLOR_FF8E00))
                // Overrides the symmetric padding set above, giving no left padding and 8dp (twice
                // the 4dp value) on the right.
                courseLabel.setPadding(0, top, left * 2, top)
                courseLabel
            }
            2 -> {
                //课节标签样式
                val lessonLabel = View.inflate(mContext, R.layout.content_template_hot_special_course_dec_type, null)
                val ivIcon = lessonLabel.findViewById<ImageView>(R.id.iv_dec_icon)
                val tvDec = lessonLabel.findViewById<TextView>(R.id.tv_dec)
                ImageLoader.with(mContext).load(icon).scaleType(ImageView.ScaleType.CENTER_CROP).into(ivIcon)
                tvDec.text = str
                return lessonLabel
            }
            else -> {
                courseLabel.text = str
                courseLabel.setTextColor(ContextCompat.getColor(ContextUtil.getContext(), R.color.COLOR_C07D3C))
                courseLabel.background = ContextCompat.getDrawable(ContextUtil.getContext(), R.drawable.bg_corners_4_1aff8800)
                courseLabel
            }
        }.apply {
            // Only types other than 2 reach this block, because branch 2 returns from the function
            // directly. That is also why the when expression is a TextView here and maxLines can
            // be set.
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }

    }

    /**
     * Does nothing when textView is null, and hides the view when msg is null or empty. Otherwise
     * it shows the text with a 1.2 stroke, which draws the glyphs thicker.
     */
    private fun setTextMsg(msg: String?, textView: TextView?) {
        if (textView == null) {
            return
        }
        if (TextUtils.isEmpty(msg)) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.text = msg
            textView.paint.strokeWidth = 1.2f
            textView.paint.style = Paint.Style.FILL_AND_STROKE
        }
    }

    /**
     * Looks up the child views once per holder, so each bind reuses them instead of searching
     * again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivHotCourse: ImageView = itemView.findViewById(R.id.iv_hot_course)
        var tvTitle: TextView = itemView.findViewById(R.id.tv_hot_title)
        var tvLabel: TextView = itemView.findViewById(R.id.tv_hot_label)
        var llDescParent: LinearLayout = itemView.findViewById(R.id.ll_desc_parent)
        var tvPrice: TextView = itemView.findViewById(R.id.template_hot_price)
    }


}
