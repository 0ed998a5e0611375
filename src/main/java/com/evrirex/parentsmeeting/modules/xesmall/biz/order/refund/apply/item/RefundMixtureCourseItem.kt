/*
 * Renders one refund-product card in a list: a product name, a bold price, a row of child item
 * views and a foldable list of price rows. initViews binds the views and wires a
 * RefundProductDetailAdapter. Row clicks in that adapter open a CourseTeaHourPager or a
 * RefundMultiSubjectPager, chosen by a string key. updateViews stores the entity, fills the card
 * and pushes the price rows, while bindListener flips the entity's isFold flag. The fold state
 * lives on the entity itself, so it survives rebinding, and getFoldData is the one place that
 * turns that flag into the adapter's rows. initViews must run before bindListener and updateViews,
 * since both use its lateinit views.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.apply.item

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synevex.bury.xrsbury.XrsBury
import com.evrirex.common.util.GSONUtil
import com.evrirex.common.util.PriceUtil
import com.evrirex.parentsmeeting.modules.xesmall.R
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.adapter.RefundProductDetailAdapter
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.apply.page.CourseTeaHourPager
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.apply.page.RefundMultiSubjectPager
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.entity.ProductListEntity
import com.evrirex.ui.adapter.AdapterItemInterface

class RefundMixtureCourseItem(val context: Context) : AdapterItemInterface<ProductListEntity> {

    /**
     * Last entity passed to updateViews; while it is null, detail-row clicks and the fold toggle
     * do nothing.
     */
    private var entityData: ProductListEntity? = null

    override fun getLayoutResId(): Int {

        return R.layout.item_refund_mixture_course_layout
    }

    private lateinit var muteNameText: TextView

    private lateinit var mutePriceText: TextView

    private lateinit var productMuteListLayout: LinearLayout

    private lateinit var mixtureDetailList: RecyclerView

    private lateinit var productDetailAdapter: RefundProductDetailAdapter

    private lateinit var showDetailLayout: LinearLayoutCompat

    private lateinit var showDetailText: TextView

    private lateinit var showDetailImage: ImageView

    override fun initViews(root: View) {
        muteNameText = root.findViewById(R.id.muteNameText)
        mutePriceText = root.findViewById(R.id.mutePriceText)
        productMuteListLayout = root.findViewById(R.id.productMuteListLayout)
        mixtureDetailList = root.findViewById(R.id.mixtureDetailList)
        showDetailLayout = root.findViewById(R.id.showDetailLayout)
        showDetailText = root.findViewById(R.id.showDetailText)
        showDetailImage = root.findViewById(R.id.showDetailImage)
        mixtureDetailList.layoutManager = LinearLayoutManager(context)
        // The adapter reports the clicked view and a key. Only "chapterInfo" and
        // "additionalOrderDeduct" are handled, each opening a pager at the clicked view with that
        // field of the current entity. A null field or any other key does nothing.
        productDetailAdapter = RefundProductDetailAdapter { v, key ->
            entityData?.run {
                when {
                    TextUtils.equals(key, "chapterInfo") ->
                        chapterInfo?.let {
                            CourseTeaHourPager(context, it)
                                .show(v)
                        }
                    TextUtils.equals(key, "additionalOrderDeduct") ->
                        additionalOrderDeduct?.let {
                            RefundMultiSubjectPager(context, it)
                                .show(v)
                        }
                }
            }
        }
        mixtureDetailList.adapter = productDetailAdapter
        // The initial label is the same one updateViews shows when isFold is true.
        showDetailText.text = "展示付款和扣费明细"
    }

    override fun bindListener() {
        // Flips isFold on the stored entity, swaps the label and arrow icon to match, then
        // rebuilds the price rows for the new state.
        showDetailLayout.setOnClickListener {
            entityData?.run {
                if (isFold) {
                    this.isFold = false
                    showDetailText.text = "收起"
                    showDetailImage.setImageResource(R.drawable.ic_refund_mixture_top_bg)
                    // Only unfolding sends the click event. Its payload is a JSON map with orderId
                    // under "ordernumberid", or an empty map when orderId is null.
                    val map = mutableMapOf<String, String>().apply {
                        this@run.orderId?.let { this["ordernumberid"] = it }
                    }
                    XrsBury.clickBury4id(
                        "click_3ILcBqQm",
                        GSONUtil.GsonString(map)
                    )
                } else {
                    this.isFold = true
                    showDetailText.text = "展示付款和扣费明细"
                    showDetailImage.setImageResource(R.drawable.ic_refund_mixture_bottom_bg)
                }
                getFoldData(this)
            }
        }
    }

    override fun updateViews(entity: ProductListEntity?, position: Int, objTag: Any?) {
        entity?.run {
            this@RefundMixtureCourseItem.entityData = this
            muteNameText.text = productName
            // A null productPrice leaves mutePriceText unchanged.
            productPrice?.run {
                PriceUtil.setPrice(mutePriceText, "¥", this, 2)
                // Filling and stroking the text paint draws the price heavier than the normal
                // weight; invalidate redraws it with the changed paint.
                mutePriceText.paint.apply {
                    strokeWidth = 1.2f
                    style = Paint.Style.FILL_AND_STROKE
                }
                mutePriceText.invalidate()
            }
            // Each non-null child becomes one view: a gift item when isMixGift is "1", otherwise
            // an entity item when productType is "105", otherwise a course item. Null children are
            // skipped.
            list?.forEach { child ->
                child?.run {
                    if (isMixGift == "1") {
                        productMuteListLayout.addView(
                            RefundMixtureGiftItem(context, this)
                        )
                    } else {
                        if (productType == "105") {
                            productMuteListLayout.addView(
                                RefundMixtureEntityItem(context, this)
                            )
                        } else {
                            productMuteListLayout.addView(
                                RefundMixtureListCourseItem(context, child)
                            )
                        }
                    }
                }
            }
            // With no price rows there is nothing to fold, so the toggle is hidden.
            if (this.priceInfo.isNullOrEmpty()) {
                showDetailLayout.visibility = View.GONE
            } else {
                showDetailLayout.visibility = View.VISIBLE
            }
            // Label and arrow follow the stored isFold, so a rebound row shows the state left by
            // its last toggle.
            showDetailText.text = if (isFold) "展示付款和扣费明细" else "收起"
            showDetailImage.setImageResource(
                if (isFold) R.drawable.ic_refund_mixture_bottom_bg else R.drawable.ic_refund_mixture_top_bg
            )
            getFoldData(this)
        }
    }

    // When folded only the first price row is shown
    private fun getFoldData(entity: ProductListEntity) {
        // A fresh list is built on each call. For example, three price rows give one row (index 0)
        // when folded and all three when unfolded. A null or empty priceInfo gives an empty list,
        // which clears the adapter.
        val list = mutableListOf<ProductListEntity.PriceInfoEntity?>()
        entity.priceInfo?.let { priceList ->
            if (priceList.isNotEmpty()) {
                if (entity.isFold) {
                    list.add(priceList[0])
                } else {
                    list.addAll(priceList)
                }
            }
        }
        productDetailAdapter.setNewData(list)
    }
}
