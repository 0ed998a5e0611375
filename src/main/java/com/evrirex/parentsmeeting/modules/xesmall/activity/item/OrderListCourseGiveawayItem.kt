/*
 * Builds one gift row of an order list as a FrameLayout: the constructor inflates the layout,
 * fills it from an OrderProductEntity and, when showRight is set, makes the row open a detail
 * page. Entries of entity.entityList are split by type into an in-kind line and a course line,
 * each joining names with a full-width comma. The product status and allProductStatus choose a
 * status icon and whether the row is greyed, and setGrayMode then recolours the texts and tag
 * outlines.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener
import com.evrirex.parentsmeeting.modules.xesmall.R
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.detail.OrderListDetailGiveawayPage
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderKindsEntity
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderProductEntity

/**
 * greyMode is the caller's starting choice; bindData may switch it to true but never back to
 * false.
 */
class OrderListCourseGiveawayItem(
    context: Context,
    var showRight: Boolean,
    var greyMode: Boolean,
    var entity: OrderProductEntity,
    var allProductStatus: Boolean,
) : FrameLayout(context) {
    private var view: View? = null
    private var parent: View? = null
    private var title: TextView? = null
    private var inKind: TextView? = null
    private var courseType: TextView? = null
    private var courseName: TextView? = null
    private var ivHasReturn: ImageView? = null
    private var ivRight: ImageView? = null
    private var llcourseName: LinearLayout? = null
    private var llinKind: LinearLayout? = null
    private var click: View? = null
    private var inKindType: TextView? = null
    /**
     * Holds the full entity list after bindData, or an empty list when the product has none; the
     * click handler reads it at click time.
     */
    var entitys: ArrayList<OrderKindsEntity> = ArrayList<OrderKindsEntity>()

    init {
        // Views must be looked up before bindData and initEvents use them; since the fields are
        // nullable, calling those first would update nothing instead of failing.
        initViews()
        bindData()
        initEvents()
    }

    private fun initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.item_order_list_course_giveaway_item, this, true)
        title = view?.findViewById<View>(R.id.tv_order_list_course_giveaway_name) as TextView?
        inKind = view?.findViewById<View>(R.id.tv_order_list_course_giveaway_in_kind) as TextView?
        llinKind = view?.findViewById<View>(R.id.ll_order_list_course_giveaway_in_kind) as LinearLayout?
        llcourseName = view?.findViewById<View>(R.id.ll_order_list_course_giveaway_course) as LinearLayout?
        inKindType = view?.findViewById<View>(R.id.tv_order_list_course_giveaway_in_kind_type) as TextView?
        courseType = view?.findViewById<View>(R.id.tv_order_list_course_giveaway_course_type) as TextView?
        courseName = view?.findViewById<View>(R.id.tv_order_list_course_giveaway_course) as TextView?
        ivHasReturn = view?.findViewById<View>(R.id.iv_order_list_course_giveaway_course_status) as ImageView?
        ivRight = view?.findViewById<View>(R.id.iv_order_list_course_giveaway_right) as ImageView?
        parent = view?.findViewById<View>(R.id.parent)
        // showRight drives three things together: this arrow, the row background below, and
        // whether initEvents installs a click listener.
        if (showRight) {
            ivRight?.visibility = View.VISIBLE
        } else {
            ivRight?.visibility = View.GONE
        }
        if (showRight) {
            parent?.setBackground(context.resources.getDrawable(R.drawable.bg_rag_ffffff_to_f7f7f8))
        } else {
            parent?.setBackground(context.resources.getDrawable(R.drawable.shape_rec_corner_12_f7f7f8))
        }
    }

    private fun initEvents() {
        if (showRight) {
            // Without showRight the row gets no click listener at all.
            parent?.setOnClickListener(object : OnUnDoubleClickListener() {
                override fun onUnDoubleClick(v: View) {
                    // The page receives entitys, so it lists every entry of the product, not only
                    // those of type 105 or 100.
                    val page = OrderListDetailGiveawayPage(getContext(), entitys)
                    page.setCourseTitle("赠品")
                    page.show(v)
                }
            })
        }
    }

    private fun bindData() {
        // A null entityList becomes an empty list here, while the loops below check entityList
        // directly and are skipped.
        entitys = entity.entityList ?: ArrayList<OrderKindsEntity>()
        var inName: OrderKindsEntity? = null
        var kindName: String = ""
        if (entity.entityList != null) {
            for (orderKindsEntity: OrderKindsEntity in entity.entityList) {
                // Example: two type-105 entries named A and B give "A，B"; inName ends as the last
                // match and only serves as a found flag.
                if (orderKindsEntity.type == 105) {
                    inName = orderKindsEntity
                    kindName = kindName + (if (kindName.isEmpty()) "" else "，") + orderKindsEntity.name
                }
            }
        }
        var courseEntity: OrderKindsEntity? = null
        var name: String = ""
        if (entity.entityList != null) {
            for (orderKindsEntity: OrderKindsEntity in entity.entityList) {
                if (orderKindsEntity.type == 100) {
                    courseEntity = orderKindsEntity
                    name = name + (if (name.isEmpty()) "" else "，") + orderKindsEntity.name
                }
            }
        }
        // Each line is shown only if at least one entry of its type exists; otherwise its whole
        // LinearLayout is hidden.
        if (inName != null) {
            llinKind?.visibility = View.VISIBLE
            inKind?.setText(kindName)
        } else {
            llinKind?.visibility = View.GONE
        }
        if (courseEntity != null) {
            llcourseName?.visibility = View.VISIBLE
            courseName?.setText(name)
        } else {
            llcourseName?.visibility = View.GONE
        }
        val productStatus = entity.productStatus
        // allProductStatus takes precedence: it hides the icon and greys the row whatever
        // productStatus is. Otherwise statuses 1 and 4 show an icon and force grey, 3 and 5 show
        // an icon but keep the passed greyMode, and any other value hides the icon.
        if (allProductStatus) {
            ivHasReturn?.visibility = View.GONE
            greyMode = true
        } else if (productStatus == 1) {
            ivHasReturn?.setImageResource(R.drawable.icon_order_already_drop_course)
            ivHasReturn?.visibility = View.VISIBLE
            greyMode = true
        } else if (productStatus == 3) {
            ivHasReturn?.setImageResource(R.drawable.icon_order_audit_course)
            ivHasReturn?.visibility = View.VISIBLE
        } else if (productStatus == 4) {
            ivHasReturn?.setImageResource(R.drawable.icon_order_already_refund)
            ivHasReturn?.visibility = View.VISIBLE
            greyMode = true
        } else if (productStatus == 5) {
            ivHasReturn?.setImageResource(R.drawable.icon_order_already_rebates)
            ivHasReturn?.visibility = View.VISIBLE
        } else {
            ivHasReturn?.visibility = View.GONE
        }
        setGrayMode(greyMode)
    }

    /**
     * Grey mode paints every text and both type tags in one grey; normal mode restores per-view
     * colours and the matching coloured outline drawables.
     */
    private fun setGrayMode(isGray: Boolean) {
        if (isGray) {
            title?.setTextColor(Color.parseColor("#ffadadad"))
            inKind?.setTextColor(Color.parseColor("#ffadadad"))
            inKindType?.setTextColor(Color.parseColor("#ffadadad"))
            inKindType?.setBackgroundResource(R.drawable.shape_corners_4dp_stroke_adadad)
            courseType?.setBackgroundResource(R.drawable.shape_corners_4dp_stroke_adadad)
            courseType?.setTextColor(Color.parseColor("#ffadadad"))
            courseName?.setTextColor(Color.parseColor("#ffadadad"))
        } else {
            title?.setTextColor(Color.parseColor("#333333"))
            inKind?.setTextColor(Color.parseColor("#333333"))
            inKindType?.setTextColor(Color.parseColor("#4096FF"))
            courseType?.setTextColor(Color.parseColor("#C07D3C"))
            courseName?.setTextColor(Color.parseColor("#333333"))
            inKindType?.setBackgroundResource(R.drawable.shape_corners_4dp_stroke_4096ff)
            courseType?.setBackgroundResource(R.drawable.shape_corners_4dp_stroke_c07d3c)
        }
    }
}
