/*
 * A FrameLayout built in code that shows one child item of a refund card: its title, a joined
 * description and a rounded cover image. The entity constructor inflates the layout into this
 * view, finds the child views, attaches click listeners, then binds data from the given
 * ListItemEntity. These steps must run in that order, because bindData reads both the views found
 * by initViews and orderProductEntity, which is set just before them. The attrs-only constructor
 * just calls super, leaving orderProductEntity unset and inflating nothing.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.apply.item

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener
import com.evrirex.lib.imageloader.ImageLoader
import com.evrirex.parentsmeeting.modules.xesmall.R
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.entity.ProductListEntity

class RefundMixtureEntityItem : FrameLayout {
    private var parent: View? = null
    private var view: View? = null
    private var title: TextView? = null
    private var desc: TextView? = null
    private var ivStatus: ImageView? = null
    private var cover: ImageView? = null
    private var ivRight: ImageView? = null
    /**
     * Decides the arrow's visibility and the background drawable in initViews. Since it starts
     * false, the arrow is gone and shape_rec_corner_12_f7f7f8 is used.
     */
    private var showRight = false
    private var click: View? = null
    private lateinit var orderProductEntity: ProductListEntity.ListItemEntity

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)
    constructor(context: Context, entity: ProductListEntity.ListItemEntity) : this(context, null) {
        orderProductEntity = entity
        initViews()
        initEvents()
        bindData()
    }

    private fun initViews() {
        // Inflating with attachToRoot true returns this item itself, so the lookups below search
        // its subtree.
        view = LayoutInflater.from(context)
            .inflate(R.layout.item_refund_mixture_entity_layout, this as ViewGroup, true)
        title = view?.findViewById(R.id.tv_order_list_course_mute_prod_name)
        desc = view?.findViewById(R.id.tv_order_list_course_mute_prod_desc)
        cover = view?.findViewById(R.id.iv_order_list_course_mute_prod_img)
        click = view?.findViewById(R.id.view_click_area)
        ivRight = view?.findViewById(R.id.iv_order_list_course_mute_prod_right)
        ivStatus = view?.findViewById(R.id.iv_order_list_course_mute_prod_status)
        parent = view?.findViewById(R.id.parent)
        if (showRight) {
            ivRight?.visibility = View.VISIBLE
        } else {
            ivRight?.visibility = View.GONE
        }
        if (showRight) {
            parent?.background =
                ContextCompat.getDrawable(context, R.drawable.bg_rag_ffffff_to_f7f7f8)
        } else {
            parent?.background =
                ContextCompat.getDrawable(context, R.drawable.shape_rec_corner_12_f7f7f8)
        }
    }

    private fun initEvents() {
        desc?.setOnClickListener(object : OnUnDoubleClickListener() {
            override fun onUnDoubleClick(v: View) {
            }
        })
        ivRight?.setOnClickListener(object : OnUnDoubleClickListener() {
            override fun onUnDoubleClick(v: View) {
            }
        })
    }

    private fun bindData() {
        var str: String
        if (title != null) {
            title?.text = orderProductEntity.productName
        }
        if (desc != null) {
            str = ""
            // Appends each entityList name followed by a full-width comma, so names A and B build
            // "A，B，". A null list leaves the string empty.
            orderProductEntity.entityList?.forEach {
                str += it.name + "，"
            }

            // Drop the trailing separator
            if (str.isNotEmpty()) {
                // The isNotEmpty check keeps the end index from going to -1 when there are no
                // names.
                str = str.substring(0, str.length - 1)
            }
            desc?.text = str
        }
        // Both texts get the same dark grey, the second written with an explicit full alpha.
        title?.setTextColor(Color.parseColor("#333333"))
        desc?.setTextColor(Color.parseColor("#ff333333"))

        // Loads productImg into cover with rounded corners of 12.
        ImageLoader.with(context)
            .rectRoundCorner(12)
            .load(orderProductEntity.productImg).into(cover

            )
    }
}
