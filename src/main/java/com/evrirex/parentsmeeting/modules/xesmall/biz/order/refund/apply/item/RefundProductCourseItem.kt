/*
 * Binds one refundable product to a row of the refund application list: a title built from tag
 * chips and the product name, an optional price, teacher and giveaway lines, and a foldable list
 * of payment and deduction rows. initViews finds the views and creates the detail adapter, and it
 * must run before bindListener or updateViews touch these lateinit fields. updateViews stores the
 * entity in entityData, and the helpers and click handlers read it from there. The fold state is
 * kept on the entity itself (isFold), so a recycled row shows the same state again when it is
 * bound later.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.apply.item

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.synevex.bury.xrsbury.XrsBury
import com.evrirex.common.base.BaseApplication
import com.evrirex.common.util.FontUtil
import com.evrirex.common.util.GSONUtil
import com.evrirex.lib.frameutils.string.XesEmptyUtils
import com.evrirex.lib.framework.utils.DeviceUtils
import com.evrirex.lib.imageloader.ImageLoader
import com.evrirex.parentsmeeting.modules.xesmall.R
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.adapter.RefundProductDetailAdapter
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.apply.page.CourseTeaHourPager
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.apply.page.RefundMultiSubjectPager
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.entity.ProductListEntity
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil
import com.evrirex.parentsmeeting.modules.xesmall.utils.SubjectUtil
import com.evrirex.ui.adapter.AdapterItemInterface
import com.evrirex.ui.util.SquareBracketUtil
import com.evrirex.ui.widget.CenterAlignImageSpan

/**
 * 申请退款 -- 选择课程数据
 */
class RefundProductCourseItem constructor(val context: Context) :
    AdapterItemInterface<ProductListEntity> {
    private lateinit var muteNameText: TextView
    private lateinit var mutePriceText: TextView
    private lateinit var tvCoursePriceSymbol: TextView

    private lateinit var tvOrderListCourseTime: TextView

    private lateinit var ivProductPic: ImageView

    private lateinit var tvTeacher: TextView

    private lateinit var detailCsl: ConstraintLayout

    private lateinit var productGiveawayLayout: LinearLayout
    private lateinit var productGiveawayText: TextView

    private lateinit var tvTimeNoEntity: TextView
    private lateinit var mixtureDetailList: androidx.recyclerview.widget.RecyclerView

    private lateinit var showDetailLayout: LinearLayoutCompat
    private lateinit var showDetailText: TextView
    private lateinit var showDetailImage: ImageView
    /**
     * The entity last passed to updateViews. A null entity in updateViews leaves this field and
     * every view unchanged, so the row keeps showing the previous product.
     */
    private var entityData: ProductListEntity? = null


    override fun getLayoutResId() = R.layout.item_refund_product_course_layout

    override fun initViews(root: View) {
        muteNameText = root.findViewById(R.id.muteNameText)
        mutePriceText = root.findViewById(R.id.mutePriceText)
        tvCoursePriceSymbol = root.findViewById(R.id.tvCoursePriceSymbol)
        tvTimeNoEntity = root.findViewById(R.id.tvTimeNoEntity)
        tvTeacher = root.findViewById(R.id.tvTeacher)
        productGiveawayLayout = root.findViewById(R.id.productGiveawayLayout)
        productGiveawayText = root.findViewById(R.id.productGiveawayText)
        tvOrderListCourseTime = root.findViewById(R.id.tv_item_order_list_course_time)
        ivProductPic = root.findViewById(R.id.ivProductPic)
        detailCsl = root.findViewById(R.id.csl_item_order_list_course_time)
        mixtureDetailList = root.findViewById(R.id.mixtureDetailList)

        showDetailLayout = root.findViewById(R.id.showDetailLayout)
        showDetailText = root.findViewById(R.id.showDetailText)
        showDetailImage = root.findViewById(R.id.showDetailImage)
        mixtureDetailList.layoutManager = LinearLayoutManager(context)
        // Rows in the detail list report clicks with a string tag. The tag "chapterInfo" opens a
        // CourseTeaHourPager and "additionalOrderDeduct" opens a RefundMultiSubjectPager, each
        // anchored at the clicked view. Any other tag, a null sub-entity or no bound entity does
        // nothing.
        productDetailAdapter = RefundProductDetailAdapter { view, tag ->
            entityData?.let { entity ->
                if (TextUtils.equals(tag, "chapterInfo")) {
                    entity.chapterInfo?.let {
                        CourseTeaHourPager(context, it).show(view)
                    }
                } else if (TextUtils.equals(
                        tag,
                        "additionalOrderDeduct"
                    )
                ) {
                    entity.additionalOrderDeduct?.let {
                        RefundMultiSubjectPager(context, it).show(view)
                    }
                }
            }
        }
        mixtureDetailList.adapter = productDetailAdapter

        // Starts on the folded label, which matches the text updateViews sets when isFold is true.
        showDetailText.text = "展示付款和扣费明细"
    }

    override fun bindListener() {
        // Toggles isFold on the entity, then swaps the label and the arrow image. It rebuilds the
        // detail list through getFoldData so the shown rows match the new state.
        showDetailLayout.setOnClickListener {
            entityData?.let { entity ->
                if (entity.isFold) {
                    entity.isFold = false
                    showDetailText.text = "收起"
                    showDetailImage.setImageResource(R.drawable.ic_refund_mixture_top_bg)
                    //明细展开埋点
                    val hashMap = mutableMapOf<String, String>()
                    // The order id is added only when it is non-null, so the event can be sent
                    // with an empty map.
                    entityData?.orderId?.let {
                        hashMap["ordernumberid"] = it
                    }
                    // The click event is sent only when the list is expanded, never when it is
                    // folded.
                    XrsBury.clickBury4id("click_3ILcBqQm", GSONUtil.GsonString(hashMap))
                } else {
                    entity.isFold = true
                    showDetailText.text = "展示付款和扣费明细"
                    showDetailImage.setImageResource(R.drawable.ic_refund_mixture_bottom_bg)
                }
                getFoldData()
            }
        }
    }

    override fun updateViews(
        entity: ProductListEntity?,
        position: Int,
        objTag: Any?
    ) {
        entity?.let {
            entityData = it
            setProductName()
            // The price and the currency symbol are shown or hidden together, so a symbol never
            // appears without an amount.
            if (TextUtils.isEmpty(it.productPrice)) {
                tvCoursePriceSymbol.visibility = View.GONE
                mutePriceText.visibility = View.GONE
            } else {
                tvCoursePriceSymbol.visibility = View.VISIBLE
                mutePriceText.visibility = View.VISIBLE
                tvCoursePriceSymbol.text = "¥"
                tvCoursePriceSymbol.typeface = FontUtil.getDinMedium()
                mutePriceText.text = it.productPrice
                mutePriceText.typeface = FontUtil.getDinBold()
            }
            // When productType is exactly the string "105", the course-time block and the product
            // image are shown and tvTimeNoEntity is hidden. Any other value, including null, does
            // the opposite, and no image is loaded.
            if ("105" == it.productType) {
                tvTimeNoEntity.visibility = View.GONE
                tvOrderListCourseTime.visibility = View.VISIBLE
                detailCsl.visibility = View.VISIBLE
                ImageLoader.with(ivProductPic.context)
                    .load(it.productImg)
                    .error(R.drawable.shape_corners_12_f3f3f4)
                    .scaleType(ImageView.ScaleType.CENTER_CROP)
                    .into(ivProductPic)

            } else {
                tvTimeNoEntity.visibility = View.VISIBLE
                tvOrderListCourseTime.visibility = View.GONE
                detailCsl.visibility = View.GONE
            }
            //展示老师
            setTeacher()
            //权益
            setWelfare()
            // The fold toggle appears only when there are price rows. Its label and arrow are
            // restored from the entity's isFold, because the view may still hold another entity's
            // state.
            if (!it.priceInfo.isNullOrEmpty()) {
                showDetailLayout.visibility = View.VISIBLE
                showDetailText.text = if (it.isFold) "展示付款和扣费明细" else "收起"
                showDetailImage.setImageResource(if (it.isFold) R.drawable.ic_refund_mixture_bottom_bg else R.drawable.ic_refund_mixture_top_bg)
            } else {
                showDetailLayout.visibility = View.GONE
            }
            // Runs on every bind so a recycled row never keeps the previous entity's detail rows.
            getFoldData()
        }
    }

    /** 权益*/
    private fun setWelfare() {
        val giveawayInfos = entityData?.giveawayInfos
        // A null list and an empty list both hide the giveaway line.
        if (giveawayInfos.isNullOrEmpty()) {
            productGiveawayLayout.visibility = View.GONE
        } else {
            val sb = StringBuilder()
            productGiveawayLayout.visibility = View.VISIBLE
            // Each entry becomes "name X count", and " · " goes only between entries. For example,
            // A with count 1 and B with count 2 give "A X 1 · B X 2".
            giveawayInfos?.forEachIndexed { index, giveaway ->
                sb.append("${giveaway?.productName} X ${giveaway?.productNum}")
                if (index < giveawayInfos.size - 1) {
                    sb.append(" · ")
                }
            }
            productGiveawayText.text = sb.toString()
        }
    }

    /** 展示老师*/
    private fun setTeacher() {
        val teacherInfosEntities = entityData?.teacherInfos
        val teacherStringBuffer = StringBuffer()
        // Only the first teacher's name is shown, run through SubjectUtil.subName.
        if (teacherInfosEntities.isNullOrEmpty()) {
            tvTeacher.visibility = View.GONE
        } else {
            teacherStringBuffer.append("授课:")
                .append(
                    SubjectUtil.subName(
                        teacherInfosEntities[0].teacherName,
                        XesEmptyUtils.isNotEmpty(teacherInfosEntities)
                    )
                )
            //判断是否展示等字
            if (teacherInfosEntities.size > 1) {
                teacherStringBuffer.append("等")
            }
            tvTeacher.text = teacherStringBuffer
            tvTeacher.visibility = View.VISIBLE
            tvTeacher.setTextColor(ContextCompat.getColor(context, R.color.COLOR_ADADAD))
        }
    }

    /** mute 名称*/
    private fun setProductName() {
        // The title is built in this order: the product tag chip, the subject chip, then the
        // product name. Each chip is followed by a space, and a part whose text is null or empty
        // is skipped.
        val tag = SpannableStringBuilder()
        if (!TextUtils.isEmpty(entityData?.productTag)) {
            // The chip is drawn by DrawUtil and placed as an image span over the whole tag text,
            // so the text itself is replaced by the drawing. The last argument differs between
            // tablets and phones.
            tag.append(
                CenterAlignImageSpan(
                    DrawUtil.create(
                        entityData?.productTag,
                        R.color.COLOR_FF8E00,
                        R.color.COLOR_FFFFFF,
                        4,
                        if (DeviceUtils.isTablet(context)) 5 else 2
                    )
                ).let {
                    SpannableString(entityData?.productTag).apply {
                        setSpan(
                            it,
                            0,
                            entityData?.productTag!!.length,
                            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            )
            tag.append(" ")
        }
        if (!TextUtils.isEmpty(entityData?.subjectName)) {
            tag.append(
                CenterAlignImageSpan(
                    DrawUtil.create(
                        entityData?.subjectName,
                        R.color.COLOR_E4A970,
                        R.color.COLOR_FFFFFF,
                        4,
                        if (DeviceUtils.isTablet(context)) 5 else 2
                    )
                ).let {
                    SpannableString(entityData?.subjectName).apply {
                        setSpan(
                            it,
                            0,
                            entityData?.subjectName!!.length,
                            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            )
            tag.append(" ")
        }
        // The name goes through SquareBracketUtil, which returns a spannable string. It uses the
        // application context, not the item's context.
        if (!TextUtils.isEmpty(entityData?.productName)) {
            tag.append(
                SquareBracketUtil.getCustomSquareBracketSpannableString(
                    BaseApplication.getContext(),
                    entityData?.productName
                )
            )
        }
        muteNameText.text = tag
    }

    /**
     * Assigned in initViews. getFoldData reads it on every bind and every toggle, so it must exist
     * before either runs.
     */
    private lateinit var productDetailAdapter: RefundProductDetailAdapter

    /**
     * Builds a new list of price rows for the adapter. Folded shows only the first row and
     * expanded shows all of them, so three rows give 1 and 3. Null or empty priceInfo, or no bound
     * entity, gives an empty list, which clears the adapter.
     */
    private fun getFoldData() {
        val newList = mutableListOf<ProductListEntity.PriceInfoEntity>()
        entityData?.let { it ->
            if (!it.priceInfo.isNullOrEmpty()) {
                if (it.isFold) {
                    newList.add(it.priceInfo[0])
                } else {
                    newList.addAll(it.priceInfo)
                }

            }
        }
        productDetailAdapter.setNewData(newList)
    }


}
