/*
 * Shows one refunded order product and the gifts bundled with it as a single FrameLayout row. The
 * entity constructor stores the product, inflates the layout and looks up its child views, fills
 * them from the product's gift list, and then attaches click handling, in that order. Gift items
 * of type "105" and of type "100" are each joined into one comma-separated line, and a line is
 * hidden when the product has no gift of its type. The showRight flag is read during construction
 * to choose the arrow, the background and whether a click listener is set.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.apply.item

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener
import com.evrirex.parentsmeeting.modules.xesmall.R
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.entity.ProductListEntity

/**
 * This constructor only builds the bare FrameLayout; the views, data and lateinit fields are set
 * up only through the entity constructor.
 */
class RefundMixtureGiftItem constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    private lateinit var layoutView: View
    private var title: TextView? = null
    private var inKind: TextView? = null
    private var llinKind: LinearLayout? = null
    private var llcourseName: LinearLayout? = null
    private var inKindType: TextView? = null
    private var courseType: TextView? = null
    private var courseName: TextView? = null
    private var ivHasReturn: ImageView? = null
    private var ivRight: ImageView? = null
    private lateinit var parentView: View
    private var showRight = false
    private lateinit var orderProductEntity: ProductListEntity.ListItemEntity
    private var entityList: List<ProductListEntity.ListItemEntity.EntityListEntity>? = null
    /**
     * initViews must run before bindData and initEvents, because both write to views and to
     * parentView, which are looked up there.
     */
    constructor(
        context: Context,
        entity: ProductListEntity.ListItemEntity
    ) : this(context, null) {
        orderProductEntity = entity
        initViews()
        bindData()
        initEvents()
    }

    private fun initViews() {
        layoutView = LayoutInflater.from(context).inflate(R.layout.item_refund_mixture_gift_layout,
            this, true)
        title = layoutView.findViewById(R.id.tv_order_list_course_giveaway_name)
        inKind = layoutView.findViewById(R.id.tv_order_list_course_giveaway_in_kind)
        llinKind = layoutView.findViewById(R.id.ll_order_list_course_giveaway_in_kind)
        llcourseName = layoutView.findViewById(R.id.ll_order_list_course_giveaway_course)
        inKindType = layoutView.findViewById(R.id.tv_order_list_course_giveaway_in_kind_type)
        courseType = layoutView.findViewById(R.id.tv_order_list_course_giveaway_course_type)
        courseName = layoutView.findViewById(R.id.tv_order_list_course_giveaway_course)
        ivHasReturn = layoutView.findViewById(R.id.iv_order_list_course_giveaway_course_status)
        ivRight = layoutView.findViewById(R.id.iv_order_list_course_giveaway_right)
        parentView = layoutView.findViewById(R.id.parent)
        // showRight decides both the arrow visibility and which background drawable the row gets.
        if (showRight) {
            ivRight?.visibility = View.VISIBLE
        } else {
            ivRight?.visibility = View.GONE
        }
        if (showRight) {
            parentView.background = ContextCompat.getDrawable(
                context, R.drawable.bg_rag_ffffff_to_f7f7f8
            )
        } else {
            parentView.background = ContextCompat.getDrawable(
                context, R.drawable.shape_rec_corner_12_f7f7f8
            )
        }
    }

    private fun initEvents() {
        if (showRight) {
            // The listener is attached only when showRight is true, and its handler body is empty.
            parentView.setOnClickListener(object : OnUnDoubleClickListener() {
                override fun onUnDoubleClick(v: View?) {

                }
            })
        }
    }

    private fun bindData() {
        entityList = orderProductEntity.entityList
        title?.text = orderProductEntity.productName
        var inKindNames = ""
        var courseNames = ""
        var firstThirdInKind: ProductListEntity.ListItemEntity.EntityListEntity? = null
        var firstThirdCourse: ProductListEntity.ListItemEntity.EntityListEntity? = null
        // For example, items [A type "105", B type "100", C type "105"] give inKindNames "A，C" and
        // courseNames "B". Items of any other type are skipped, and a null list leaves both
        // strings empty.
        entityList?.forEachIndexed { _, itemEntity ->
            if (itemEntity.type == "105") {
                // The full-width comma separator is added only once a name is already present, so
                // there is no leading comma.
                inKindNames += (if (inKindNames.isEmpty()) "" else "，") + itemEntity.name
                // Each match overwrites this variable, so it ends up holding the last matching
                // item; it is only used below to check whether any match exists.
                firstThirdInKind = itemEntity
            }
            if (itemEntity.type == "100") {
                courseNames += (if (courseNames.isEmpty()) "" else "，") + itemEntity.name
                firstThirdCourse = itemEntity
            }
        }

        // Each gift row's visibility follows whether a matching item was found, not whether the
        // joined text is empty.
        if (firstThirdInKind != null) {
            llinKind?.visibility = View.VISIBLE
            inKind?.text =  inKindNames
        } else {
            llinKind?.visibility = View.GONE
        }
        if (firstThirdCourse != null) {
            llcourseName?.visibility = View.VISIBLE
            courseName?.text =  courseNames
        } else {
            llcourseName?.visibility = View.GONE
        }
        // The text colours and tag backgrounds are fixed values and do not depend on the product's
        // data.
        title?.setTextColor(Color.parseColor("#333333"))
        inKind?.setTextColor(Color.parseColor("#333333"))
        inKindType?.setTextColor(Color.parseColor("#4096FF"))
        courseType?.setTextColor(Color.parseColor("#C07D3C"))
        courseName?.setTextColor(Color.parseColor("#333333"))

        inKindType?.setBackgroundResource(R.drawable.shape_corners_4dp_stroke_4096ff)
        courseType?.setBackgroundResource(R.drawable.shape_corners_4dp_stroke_c07d3c)
    }
}
