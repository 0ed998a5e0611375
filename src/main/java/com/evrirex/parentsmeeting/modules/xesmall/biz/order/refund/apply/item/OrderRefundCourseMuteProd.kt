/*
 * Renders a refund product card from a RefundProductMuteEntity.Productinfo. It shows the product
 * name, a description made from the names in entityList joined with full-width commas, and the
 * product image with rounded corners. Views are inflated and looked up in the constructor before
 * the data is bound.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.apply.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.evrirex.lib.imageloader.ImageLoader
import com.evrirex.parentsmeeting.modules.xesmall.R
import com.evrirex.parentsmeeting.modules.xesmall.entity.RefundProductMuteEntity

class OrderRefundCourseMuteProd(context: Context, var entity: RefundProductMuteEntity.Productinfo) :
    FrameLayout(context) {

    private var view: View? = null
    private var title: TextView? = null
    private var desc: TextView? = null
    // 商品主图
    private var cover: ImageView? = null
    private var parent: View? = null

    init {
        initViews()
        initEvents()
        bindData()
    }

    private fun initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.item_order_list_course_mute_prod, this, true)
        title = view?.findViewById(R.id.tv_order_list_course_mute_prod_name)
        desc = view?.findViewById(R.id.tv_order_list_course_mute_prod_desc)
        cover = view?.findViewById(R.id.iv_order_list_course_mute_prod_img)
        parent = view?.findViewById(R.id.parent)
        // This overrides any background the layout gives the parent view with a drawable that has
        // 12-radius corners.
        parent?.background = context.resources.getDrawable(R.drawable.bg_corners_12_f7f7f8)
    }

    private fun bindData() {
        title?.text = entity.productName

        var text: String = ""
        desc?.apply {
            entity.entityList?.forEach {
                // A separator is added after every name, so ["A","B"] builds "A，B，" before the
                // trim below.
                text += it.name + "，"
            }
            // drop the trailing separator
            if (text.length > 0) {
                text = text.substring(0, text.length - 1)
            }
            this.text = text

        }
        // The image loads into cover with a 12 rounded-corner rectangle. The loader is given the
        // URL from productImg as it stands.
        ImageLoader.with(context).rectRoundCorner(12).load(entity.productImg).into(cover)
    }

    private fun initEvents() {

    }
}
