/*
 * Binds a course promotion entry into a recycler row: the subject becomes a badge image placed
 * ahead of the course name, and the price is shown as a deduction only when one is present.
 * initView(ViewHolder) caches the row's three text views in fields and convert fills them, so
 * convert relies on initView having run first for the same row.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.apply.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RefundProductEntity;
import com.evrirex.parentsmeeting.modules.xesmall.widget.CenterAlignImageSpan;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * 课程基础详情的课程
 */
public class RRefundCoursePromotionItem implements RItemViewInterface<RefundProductEntity.CoursePromotionInfo> {
    /**
     * Set by initView(View) and read by convert, so each instance holds the views of the one row
     * it was initialized with.
     */
    private TextView tvTag, tvName, tvPrice;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_order_product_content_head_info;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        initView(holder.getConvertView());
    }

    @Override
    public void convert(ViewHolder holder, RefundProductEntity.CoursePromotionInfo item, int position) {
        // The tag view is always hidden for this row type, but its context is still used below to
        // resolve colors.
        tvTag.setVisibility(View.GONE);
        Context context = tvTag.getContext();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int bgColor = ContextCompat.getColor(context, R.color.COLOR_DCAF80);
        int txtColor = ContextCompat.getColor(context, R.color.COLOR_FFFFFF);
        int strokeColor = ContextCompat.getColor(context, R.color.COLOR_DCAF80);
        // Background and stroke use the same color, so the badge shows no separate border.
        Drawable drawable = DrawUtil.createDrawable(item.subject, bgColor, txtColor, strokeColor);
        CenterAlignImageSpan centerAlignImageSpan = new CenterAlignImageSpan(drawable);
        // The span covers only the first two placeholder characters, which the badge replaces on
        // screen; the trailing space stays as plain text and separates the badge from the name.
        SpannableString spannableString = new SpannableString("xk ");
        spannableString.setSpan(centerAlignImageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannableString);
        builder.append(item.name);
        tvName.setText(builder);
        String price = item.price;
        // A null or empty price hides the view; otherwise, for example, "30" shows as "-¥30".
        // Visibility is set in both branches so a rebound row does not keep the previous item's
        // state.
        if (TextUtils.isEmpty(price)) {
            tvPrice.setVisibility(View.GONE);
        } else {
            tvPrice.setText(String.format("-¥%s", price));
            tvPrice.setVisibility(View.VISIBLE);
        }
    }

    public void initView(View convertView) {
        tvTag = convertView.findViewById(R.id.tv_order_product_head_tag);
        tvName = convertView.findViewById(R.id.tv_order_product_head_name);
        tvPrice = convertView.findViewById(R.id.tv_order_product_head_price);
    }

    @Override
    public boolean isShowView(RefundProductEntity.CoursePromotionInfo item, int position) {
        return true;
    }
}
