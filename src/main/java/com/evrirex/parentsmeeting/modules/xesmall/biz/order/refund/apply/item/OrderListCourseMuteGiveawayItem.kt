/*
 * Renders one refund-giveaway row by inflating its layout into this FrameLayout, then filling it
 * from the product's entityList. The constructor runs initViews, initEvents and bindData in that
 * order, so the views are looked up before any data is written to them. bindData sorts the entries
 * by type code: entries with type 105 go to the in-kind line and entries with type 100 go to the
 * course line. Each line joins its names with a full-width comma and is shown only when at least
 * one entry matched it.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.apply.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.evrirex.parentsmeeting.modules.xesmall.R
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderKindsEntity
import com.evrirex.parentsmeeting.modules.xesmall.entity.RefundProductMuteEntity

class OrderListCourseMuteGiveawayItem(context: Context, var entity: RefundProductMuteEntity.Productinfo) :
    FrameLayout(context) {

    private var view: View? = null
    private var title: TextView? = null
    private var courseType: TextView? = null
    private var inKindType: TextView? = null
    private var courseName: TextView? = null
    private var inKind: TextView? = null
    private var ivRight: ImageView? = null
    private var ivHasReturn: ImageView? = null
    private var llcourseName: LinearLayout? = null
    private var llinKind: LinearLayout? = null
    private var click: View? = null
    private var parent: View? = null

    /**
     * Order matters: bindData writes through views found in initViews, and because every access is
     * null-safe, binding first would skip silently instead of failing.
     */
    init {
        initViews()
        initEvents()
        bindData()
    }

    private fun initViews() {
        // Passing this with attachToRoot true adds the inflated layout as a child of this
        // FrameLayout, and view receives that root.
        view = LayoutInflater.from(context).inflate(R.layout.item_order_list_course_giveaway_item, this, true)
        title = view?.findViewById(R.id.tv_order_list_course_giveaway_name)
        inKind = view?.findViewById(R.id.tv_order_list_course_giveaway_in_kind)
        llinKind = view?.findViewById(R.id.ll_order_list_course_giveaway_in_kind)
        llcourseName = view?.findViewById(R.id.ll_order_list_course_giveaway_course)
        inKindType = view?.findViewById(R.id.tv_order_list_course_giveaway_in_kind_type)
        courseType = view?.findViewById(R.id.tv_order_list_course_giveaway_course_type)
        courseName = view?.findViewById(R.id.tv_order_list_course_giveaway_course)
        ivHasReturn = view?.findViewById(R.id.iv_order_list_course_giveaway_course_status)
        // The status icon starts hidden, and nothing in this class makes it visible again.
        ivHasReturn?.visibility = View.GONE
        ivRight = view?.findViewById(R.id.iv_order_list_course_giveaway_right)
        parent = view?.findViewById(R.id.parent)
    }

    private fun bindData() {
        // A null entityList skips the loop, which leaves both markers null and hides both lines.
        val kind = entity.entityList
        var kindName: String = ""
        var courseNameStr: String = ""
        var kindE:OrderKindsEntity? = null
        var courseE:OrderKindsEntity? = null
        kind?.let {
            it.forEach { item ->
                if (item.type == 105) {
                    // The separator goes in front of every name after the first, so names "A" then
                    // "B" build "A，B".
                    kindName += if (kindName.isEmpty()) "" else "，"
                    kindName += item.name
                    // Only the last matching entry is kept, and it serves just as a flag that this
                    // type appeared at all.
                    kindE = item
                }
                if (item.type == 100) {
                    courseNameStr += if (courseNameStr.isEmpty()) "" else "，"
                    courseNameStr += item.name
                    courseE = item
                }
            }
        }
        // An entry with type 105 and a null name still sets kindE, so the line shows the appended
        // name text.
        if (kindE != null) {
            llinKind?.visibility = View.VISIBLE
            inKind?.text = kindName
        }else{
            llinKind?.visibility = View.GONE
        }
        if (courseE != null) {
            llcourseName?.visibility = View.VISIBLE
            courseName?.text = courseNameStr
        }else{
            llcourseName?.visibility = View.GONE
        }
    }

    private fun initEvents() {

    }
}
