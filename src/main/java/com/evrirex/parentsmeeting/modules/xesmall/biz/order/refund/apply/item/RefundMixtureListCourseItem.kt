/*
 * A FrameLayout row for the refund application screen that shows one product from a mixed product
 * list. The entity constructor stores the entity, inflates the layout and binds its views, then
 * fills the name, date, teacher and giveaway sections in that order. Each setter reads the shared
 * entity and writes to the bound views, so binding must come before any of them. The name line
 * puts tag and subject badges ahead of the product name, and the date, teacher and giveaway
 * sections hide themselves when their data is empty.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.apply.item

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.evrirex.common.base.BaseApplication
import com.evrirex.lib.frameutils.string.XesEmptyUtils
import com.evrirex.lib.framework.utils.DeviceUtils
import com.evrirex.parentsmeeting.modules.xesmall.R
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.entity.GiveawayInfosEntity
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.entity.ProductListEntity
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.entity.TeacherInfosEntity
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil
import com.evrirex.parentsmeeting.modules.xesmall.utils.SubjectUtil
import com.evrirex.ui.util.SquareBracketUtil
import com.evrirex.ui.widget.CenterAlignImageSpan

/**
 * Des:退款申请:多种商品课程Item
 */
class RefundMixtureListCourseItem : FrameLayout {
    /**
     * Set once by the entity constructor and read by every setter below.
     */
    private lateinit var orderProductEntity: ProductListEntity.ListItemEntity

    private lateinit var courseNameText: TextView
    private lateinit var courseDateText: TextView
    private lateinit var teacherText: TextView
    private lateinit var productGiveawayText: TextView
    private lateinit var productGiveawayIcon: TextView
    private lateinit var productGiveawayLayout: LinearLayout

    /**
     * Passes 0 as the default style attribute, so no theme style is applied.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    /**
     * initViews must run before the setters, because they write to lateinit views and Kotlin
     * throws UninitializedPropertyAccessException on an unbound one.
     */
    constructor(context: Context, entity: ProductListEntity.ListItemEntity) : this(context, null) {
        orderProductEntity = entity
        initViews()
        setProductName()
        setCourseData()
        setTeacher()
        setWelfare()
    }

    /**
     * 设置商品名称
     */
    private fun setProductName() {
        val builder = SpannableStringBuilder()
        val entity = orderProductEntity

        //商品标签与学科标签以图片样式显示在名称前
        if (!TextUtils.isEmpty(entity.productTag)) {
            // Renders the tag text as a drawable in the orange and white colors, with a last
            // argument of 5 on tablets and 2 on phones.
            val drawable: Drawable = DrawUtil.create(
                entity.productTag,
                R.color.COLOR_FF8E00,
                R.color.COLOR_FFFFFF,
                4,
                if (DeviceUtils.isTablet(context)) 5 else 2
            )
            val span = CenterAlignImageSpan(drawable)
            val splitProductName: String = entity.productTag
            val spannableString = SpannableString(splitProductName)
            // The span covers the whole tag, so the drawable is drawn in place of its characters.
            // A two-character tag gives a span from 0 to 2. The exclusive flags keep text appended
            // later from joining the span.
            spannableString.setSpan(span, 0, splitProductName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(spannableString)
            builder.append(" ")
        }

        // The subject badge is built the same way as the tag badge but in a different color, and
        // comes after the tag when both are present.
        if (!TextUtils.isEmpty(entity.subjectName)) {
            val drawable: Drawable = DrawUtil.create(
                entity.subjectName,
                R.color.COLOR_E4A970,
                R.color.COLOR_FFFFFF,
                4,
                if (DeviceUtils.isTablet(context)) 5 else 2
            )
            val span = CenterAlignImageSpan(drawable)
            val splitProductName: String = entity.subjectName
            val spannableString = SpannableString(splitProductName)
            spannableString.setSpan(span, 0, splitProductName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(spannableString)
            builder.append(" ")
        }

        if (!TextUtils.isEmpty(entity.productName)) {
            builder.append(
                SquareBracketUtil.getCustomSquareBracketSpannableString(
                    BaseApplication.getContext(),
                    entity.productName
                )
            )
        }

        // If tag, subject and name are all empty, the builder stays empty and the line shows no
        // text.
        courseNameText.text = builder
    }

    /**
     * 设置课程日期
     */
    private fun setCourseData() {
        val entity = orderProductEntity
        //设置日期
        if (!TextUtils.isEmpty(entity.showName)) {
            courseDateText.text = entity.showName
            courseDateText.visibility = View.VISIBLE
        } else {
            courseDateText.visibility = View.GONE
        }
    }

    /**
     * 设置老师
     */
    private fun setTeacher() {
        val entity = orderProductEntity
        val teacherList: List<TeacherInfosEntity>? = entity.teacherInfos
        val stringBuilder: StringBuffer = StringBuffer()
        // Only the first teacher is named. With three teachers the text is "授课:" plus the first
        // name plus "等", while a single teacher gets no "等" suffix.
        if (!teacherList.isNullOrEmpty()) {
            stringBuilder.append("授课:")
            val teacherName =
                SubjectUtil.subName(teacherList[0].teacherName, XesEmptyUtils.isNotEmpty(teacherList))
            stringBuilder.append(teacherName)
            if (teacherList.size > 1) {
                stringBuilder.append("等")
            }
            teacherText.text = stringBuilder
            teacherText.visibility = View.VISIBLE
            teacherText.setTextColor(ContextCompat.getColor(context, R.color.COLOR_ADADAD))
        } else {
            teacherText.visibility = View.GONE
        }
    }

    /**
     * 设置福利礼品
     */
    private fun setWelfare() {
        val entity = orderProductEntity
        val giveawayInfos: List<GiveawayInfosEntity?>? = entity.giveawayInfos
        // A null or empty giveaway list hides the whole giveaway row.
        if (!giveawayInfos.isNullOrEmpty()) {
            productGiveawayLayout.visibility = View.VISIBLE
            val builder = StringBuilder()
            giveawayInfos.let {
                for ((index, giveawayInfosEntity) in it.withIndex()) {
                    // Each entry reads as name, " X ", count. For example, two giveaways A with 1
                    // and B with 2 give "A X 1 · B X 2".
                    builder.append("${giveawayInfosEntity?.productName} X ${giveawayInfosEntity?.productNum}")
                    // The separator goes between entries only, never after the last one.
                    if (index < it.size - 1) {
                        builder.append(" · ")
                    }
                }
            }
            productGiveawayText.text = builder.toString()
        } else {
            productGiveawayLayout.visibility = View.GONE
        }
    }


    private fun initViews() {
        // Passing this as the root attaches the inflated layout as a child, so the returned view
        // is this row, and the lookups below search its children.
        val view = LayoutInflater.from(context).inflate(R.layout.item_refund_mixture_list_course_layout, this)
        courseNameText = view.findViewById(R.id.courseNameText)
        courseDateText = view.findViewById(R.id.courseDateText)
        teacherText = view.findViewById(R.id.teacherText)
        productGiveawayText = view.findViewById(R.id.productGiveawayText)
        productGiveawayIcon = view.findViewById(R.id.productGiveawayIcon)
        productGiveawayLayout = view.findViewById(R.id.productGiveawayLayout)
    }
}
