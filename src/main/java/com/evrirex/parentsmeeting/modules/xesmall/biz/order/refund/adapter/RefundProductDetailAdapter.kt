/*
 * Binds each price line of a refund product into a list row with its name, its price, a price
 * colour and a detail icon. A non-empty color is hex text without "#", which is prepended before
 * parsing; otherwise the default resource colour applies. Tapping the icon passes the view and the
 * row's detailKey to the owner's callback.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrirex.parentsmeeting.modules.xesmall.R
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.entity.ProductListEntity

import kotlin.Unit

class RefundProductDetailAdapter( private val detailClick: (view: View,
                                                            detailKey: String) -> Unit)
    : BaseQuickAdapter<ProductListEntity.PriceInfoEntity, BaseViewHolder>(R.layout.item_refund_product_detail_layout) {
    override fun convert(helper: BaseViewHolder, item: ProductListEntity.PriceInfoEntity?) {
        item?.run {
            helper.setText(R.id.nameText,name)
            helper.setText(R.id.priceText,price)
            if(!TextUtils.isEmpty(color)){
                helper.setTextColor(R.id.priceText, Color.parseColor("#${color}"))
            }else{
                helper.setTextColor(R.id.priceText, ContextCompat.getColor(mContext,R.color.COLOR_333333))
            }
            // setGone shows the icon when isShowDetail is true and sets it to GONE otherwise.
            helper.setGone(R.id.detailIcon,isShowDetail)
            helper.getView<View>(R.id.detailIcon).setOnClickListener { detailClick.invoke(it,detailKey) }
        }
    }
}
