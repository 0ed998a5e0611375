/*
 * Binds one refund reason row. The name goes to the first text view, and the description to the
 * second, followed by an optional red link that opens the URL in the browser module and records a
 * click. The constructor stores the order number, product id, refund status and list size, which
 * convert uses for row padding and analytics.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.detail;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RefundDetailEntity;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.widget.CustomClickSpan;

public class RvRefundReasonItem extends RvAbsRefundTipItem<RefundDetailEntity.ReasonEntity> {

    private int size;
    private String orderNum;
    private String productId;
    private int status;

    /**
     * size is the total number of reasons. status is the refund status, which the link analytics
     * reports as 1 for status 3 and 2 for any other value.
     */
    public RvRefundReasonItem(String orderNum, String productId, int status, int size) {
        super();
        this.orderNum = orderNum;
        this.productId = productId;
        this.status = status;
        this.size = size;
    }

    @Override
    public void initView(ViewHolder holder, int position) {

    }

    @Override
    public void convert(ViewHolder holder, final RefundDetailEntity.ReasonEntity entity, int position) {
        holder.setText(R.id.tv_order_refund_first, entity.getName());
        final Context context = holder.getConvertView().getContext();

        TextView tvSecond = (TextView) holder.getView(R.id.tv_order_refund_second);
        int topPadding = 0;
        // Every row after the first gets 8dp of top padding. With three reasons, positions 1 and 2
        // are padded and position 0 is not. The padding is set on each bind because recycled rows
        // keep their old padding.
        if (position > 0 && position < size) {
            topPadding = XesDensityUtils.dp2px(8);
        }
        holder.itemView.setPadding(0, topPadding, 0, 0);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(entity.getDesc());

        // The link is appended only when both the URL and the link name are non-empty; otherwise
        // the second line holds just the description.
        if (!TextUtils.isEmpty(entity.getLinkUrl()) && !TextUtils.isEmpty(entity.getLinkName())) {
            SpannableString spannableString = new SpannableString(entity.getLinkName());
            CustomClickSpan clickSpan = new CustomClickSpan(context, ContextCompat.getColor(context, R.color.COLOR_E02727),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", entity.getLinkUrl());
                            EvriRexRouter.startModule(context, "/module/Browser", bundle);
                            BuryUtil.click(R.string.click_05_135_002, orderNum, productId, status == 3 ? 1 : 2);
                        }
                    });
            spannableString.setSpan(clickSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString);
        }
        tvSecond.setText(spannableStringBuilder);
        // LinkMovementMethod lets the click span receive taps, and the transparent highlight keeps
        // a tapped link from being tinted.
        tvSecond.setMovementMethod(LinkMovementMethod.getInstance());
        tvSecond.setHighlightColor(tvSecond.getResources().getColor(R.color.transparent));

        holder.setVisible(R.id.tv_order_refund_second, true);
    }
}
