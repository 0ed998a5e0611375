/*
 * Builds one order-product row: the constructor inflates a layout, wires the click handlers, then
 * fills the text, status icon and cover from the OrderProductEntity. The constructor flags steer
 * every stage. showRight controls the arrow, the background and whether taps open the detail
 * dialog. allProductStatus and the product status can turn greyMode on before the colours and the
 * cover filter are chosen. greyMode is only ever raised to true here, so a caller that passes true
 * keeps the grey look whatever the status.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item

import android.content.Context
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener
import com.evrirex.lib.imageloader.ImageLoader
import com.evrirex.parentsmeeting.modules.xesmall.R
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.detail.OrderListDetailKindPage
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.CourseServiceItemEntity
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderProductEntity

import java.util.ArrayList

/**
 * showRight and entity are read again each time a click handler fires, so reassigning them later
 * changes what the dialog shows but not the views already bound.
 */
class OrderListCourseMuteProd(context: Context, var showRight: Boolean,
                              var greyMode: Boolean, var entity: OrderProductEntity, var allProductStatus: Boolean)
    : FrameLayout(context) {

    private var view: View? = null
    private var title: TextView? = null
    private var desc: TextView? = null
    private var cover: ImageView? = null
    private var click: View? = null
    private var ivRight: ImageView? = null
    private var ivStatus: ImageView? = null
    private var parent: View? = null

    /**
     * Order matters: initViews fills the view fields that initEvents and bindData use; run
     * earlier, their safe calls would silently do nothing.
     */
    init {
        initViews()
        initEvents()
        bindData()
    }

    private fun initViews() {
        // With attachToRoot set, inflate adds the layout's children to this FrameLayout and
        // returns this itself, so the lookups below search those children.
        view = LayoutInflater.from(context).inflate(R.layout.item_order_list_course_mute_prod, this as ViewGroup, true)
        title = view?.findViewById(R.id.tv_order_list_course_mute_prod_name)
        desc = view?.findViewById(R.id.tv_order_list_course_mute_prod_desc)
        cover = view?.findViewById(R.id.iv_order_list_course_mute_prod_img)
        click = view?.findViewById(R.id.view_click_area)
        ivRight = view?.findViewById(R.id.iv_order_list_course_mute_prod_right)
        ivStatus = view?.findViewById(R.id.iv_order_list_course_mute_prod_status)
        parent = view?.findViewById(R.id.parent)
        // The arrow appears only with showRight, matching the click handlers, which do nothing
        // without it.
        if (showRight) {
            ivRight?.visibility = View.VISIBLE
        } else {
            ivRight?.visibility = View.GONE
        }
        if (showRight) {
            parent?.background = context.resources.getDrawable(R.drawable.bg_rag_ffffff_to_f7f7f8)
        } else {
            parent?.background = context.resources.getDrawable(R.drawable.shape_rec_corner_12_f7f7f8)
        }
    }

    /**
     * The description and the arrow open the same dialog through two identical handler copies, so
     * a change to one must be made in both.
     */
    private fun initEvents() {
        desc?.setOnClickListener(object : OnUnDoubleClickListener() {
            override fun onUnDoubleClick(v: View) {
                if (showRight) {
                    val lists = ArrayList<CourseServiceItemEntity>()
                    // A null entityList leaves lists empty, so the dialog still opens, with a
                    // count of 0.
                    entity.entityList?.forEach {
                        val c = CourseServiceItemEntity(it.name)
                        c.canReturn = it.canReturn
                        c.deliveryStatus = it.deliveryStatus
                        c.productStatus = it.productStatus
                        lists.add(c)
                    }
                    // The title is a fixed string and the total label embeds lists.size, so three
                    // sub-items give a count of 3.
                    val dialog = OrderListDetailKindPage(context, lists)
                    dialog.setCourseTitle("商品套装")
                    dialog.setTvServiceTotal("共${lists.size}件")
                    dialog.show(v)
                }
            }
        })
        ivRight?.setOnClickListener(object : OnUnDoubleClickListener() {
            override fun onUnDoubleClick(v: View) {
                if (showRight) {
                    val lists = ArrayList<CourseServiceItemEntity>()
                    entity.entityList?.forEach {
                        val c = CourseServiceItemEntity(it.name)
                        c.canReturn = it.canReturn
                        c.deliveryStatus = it.deliveryStatus
                        c.productStatus = it.productStatus
                        lists.add(c)
                    }
                    val dialog = OrderListDetailKindPage(context, lists)
                    dialog.setCourseTitle("商品套装")
                    dialog.setTvServiceTotal("共${lists.size}件")
                    dialog.show(v)
                }
            }
        })
    }

    private fun bindData() {
        title?.text = entity.productName
        // Joins sub-item names with a full-width comma, then drops the last character, the
        // trailing separator: names A and B give "A，B，", lastIndex 3, result "A，B".
        desc?.apply {
            var str = ""
            entity.entityList?.let {
                it.forEach {
                    str += "${it.name}，"
                }
            }
            // For an empty string lastIndex is -1, which substring would reject, so the trim runs
            // only when at least one name was added.
            if (str.isNotEmpty()) {
                str = str.substring(0, str.lastIndex)
            }
            text = str
        }

        val s = entity.productStatus
        // allProductStatus overrides the per-product status: it greys the row and hides the icon
        // without looking at s.
        if (allProductStatus) {
            greyMode = true
            ivStatus?.visibility = View.GONE
        } else {
            // Statuses 1 and 4 show an icon and grey the row, 3 and 5 show an icon only, and any
            // other value hides the icon.
            when (s) {
                1 -> {
                    ivStatus?.setImageResource(R.drawable.icon_order_already_drop_course)
                    ivStatus?.visibility = View.VISIBLE
                    greyMode = true
                }
                3 -> {
                    ivStatus?.setImageResource(R.drawable.icon_order_audit_course)
                    ivStatus?.visibility = View.VISIBLE
                }
                4 -> {
                    ivStatus?.setImageResource(R.drawable.icon_order_already_refund)
                    ivStatus?.visibility = View.VISIBLE
                    greyMode = true
                }
                5 -> {
                    ivStatus?.setImageResource(R.drawable.icon_order_already_rebates)
                    ivStatus?.visibility = View.VISIBLE
                }
                else -> {
                    ivStatus?.visibility = View.GONE
                }
            }
        }
        // Grey mode turns the cover greyscale and switches both texts to the lighter colour.
        if (greyMode) {
            setImageGray(true)
        }
        if (greyMode) {
            title?.setTextColor(Color.parseColor("#ffadadad"))
            desc?.setTextColor(Color.parseColor("#ffadadad"))
        } else {
            title?.setTextColor(Color.parseColor("#333333"))
            desc?.setTextColor(Color.parseColor("#ff333333"))
        }

        ImageLoader.with(context)
                .rectRoundCorner(12)
                .load(entity.productImg)
                .into(cover)
    }

    /**
     * isRefund true applies a ColorMatrix with saturation 0, which renders the cover in greyscale;
     * false clears any filter.
     */
    private fun setImageGray(isRefund: Boolean) {
        if (isRefund) {
            val cm = ColorMatrix()
            cm.setSaturation(0f)
            val cf = ColorMatrixColorFilter(cm)
            cover?.colorFilter = cf
        } else {
            cover?.colorFilter = null
        }
    }
}
