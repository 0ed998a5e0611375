/*
 * Binds the header row of an order product entry: the name is shown with an inline badge drawn in
 * front of it, and a price is shown or hidden. The convert overloads write to the TextViews that
 * initView stores in fields, so initView must run first on the same instance. The adapter convert
 * sets only the plain name. The two public overloads build the badge-plus-name text from a coupon
 * sub-course or from a course promotion, and differ mainly in how the price is formatted.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.entity.CartCouponEntity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.entity.AdditionalOrderDeductEntity;
import com.evrirex.parentsmeeting.modules.xesmall.widget.CenterAlignImageSpan;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * 订单产品 详情 头部 信息
 */
public class OrderProductHeaderInfoItem implements RItemViewInterface<CartCouponEntity.CouponSubCourseEntity> {
    private TextView tvTag;
    private TextView tvName;
    private TextView tvPrice;
    private View vNameLine;
    /**
     * Only stored and returned through the getter and setter; nothing in this class reads it.
     */
    private int dividerIndex=1;

    public int getDividerIndex() {
        return dividerIndex;
    }

    public void setDividerIndex(int dividerIndex) {
        this.dividerIndex = dividerIndex;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_order_product_content_head_info;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        initView(holder.getConvertView());
    }

    /**
     * Caches the four row views in fields; every convert method dereferences them, so this has to
     * run before any of them.
     */
    public void initView(View rootView) {
        tvTag = rootView.findViewById(R.id.tv_order_product_head_tag);
        tvName = rootView.findViewById(R.id.tv_order_product_head_name);
        tvPrice = rootView.findViewById(R.id.tv_order_product_head_price);
        vNameLine = rootView.findViewById(R.id.v_order_product_head_name_line);
    }

    @Override
    public void convert(ViewHolder holder, CartCouponEntity.CouponSubCourseEntity courseMallEntity, int position) {
        tvName.setText(courseMallEntity.getName());
    }

    public void convert(CartCouponEntity.CouponSubCourseEntity courseMallEntity, int position) {
        // The separate tag view is hidden because the tag text is drawn inline as a badge at the
        // start of the name.
        tvTag.setVisibility(View.GONE);
        Context context = tvTag.getContext();
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        int color = ContextCompat.getColor(context, R.color.COLOR_DCAF80);
        // Builds the badge from the tag text, passing the same accent color as the first and third
        // color arguments and white as the second.
        Drawable tagDrawable = DrawUtil.createDrawable(courseMallEntity.getTag(), color, ContextCompat.getColor(context, R.color.COLOR_FFFFFF), color);
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(tagDrawable);
        // Placeholder text: the span covers indices 0 to 2, so its two letters are replaced by the
        // badge drawable, and the trailing space keeps the badge apart from the name.
        SpannableString tagString = new SpannableString("xk ");
        tagString.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.append(tagString);
        spannableString.append(courseMallEntity.getName());
        tvName.setText(spannableString);
        String price = courseMallEntity.getReducePrice();
        // A null or empty price hides the price view; otherwise the value is shown exactly as
        // given, with no prefix.
        if (TextUtils.isEmpty(price)) {
            tvPrice.setVisibility(View.GONE);
        } else {
            tvPrice.setText(price);
            tvPrice.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Same badge-plus-name layout, read from public fields, but the price is formatted as a
     * deduction, e.g. price "30" is shown as "-¥30".
     */
    public void convert(AdditionalOrderDeductEntity.CoursePromotionEntity promotionInfo, int position) {
        tvTag.setVisibility(View.GONE);
        Context context = tvTag.getContext();
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        int color = ContextCompat.getColor(context, R.color.COLOR_DCAF80);
        Drawable tagDrawable = DrawUtil.createDrawable(promotionInfo.subject, color, ContextCompat.getColor(context, R.color.COLOR_FFFFFF), color);
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(tagDrawable);
        SpannableString tagString = new SpannableString("xk ");
        tagString.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.append(tagString);
        spannableString.append(promotionInfo.name);
        tvName.setText(spannableString);
        String price = promotionInfo.price;
        if (TextUtils.isEmpty(price)) {
            tvPrice.setVisibility(View.GONE);
        } else {
            tvPrice.setText(String.format("-¥%s", price));
            tvPrice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isShowView(CartCouponEntity.CouponSubCourseEntity item, int position) {
        return true;
    }
}
