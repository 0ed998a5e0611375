/*
 * Binds one line of the order confirmation payment summary, a title with an optional amount. Views
 * found in initView are held in fields that convert then uses, so initView must run for a holder
 * before convert. The row at position 0 shows its amount as a plain charge in dark text. Every
 * later row is shown as a deduction with a minus sign in red.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrirex.common.util.FontUtil;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPayInfoEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class OrderConfirmPayInfoItem implements RItemViewInterface<OrderPayInfoEntity> {

    private TextView tvTitle;
    private TextView tvPrice;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_order_confirm_pay_info;
    }

    @Override
    public void initView(ViewHolder viewHolder, int position) {
        tvTitle = (TextView) viewHolder.getView(R.id.tv_order_confirm_pay_info_item_title);
        tvPrice = (TextView) viewHolder.getView(R.id.tv_orderconfirm_coursetotalprice);
    }

    /**
     * Every entry is shown and none is filtered out.
     */
    @Override
    public boolean isShowView(OrderPayInfoEntity item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, OrderPayInfoEntity item, int position) {

        tvTitle.setText(item.title);
        String price = item.getPrice();
        // A null or empty price hides the amount view entirely rather than showing a bare currency
        // sign.
        if (!TextUtils.isEmpty(price)) {
            tvPrice.setVisibility(View.VISIBLE);
            setPriceText(tvPrice, price, position);
        } else {
            tvPrice.setVisibility(View.GONE);
        }
    }

    private void setPriceText(TextView textView, String priceString, int position) {
        if (textView == null) {
            return;
        }
        textView.setTypeface(FontUtil.getDinMedium());
        try {
            // Math.abs drops any sign in the data, so the minus sign comes only from the position.
            // For example, "-30" at position 0 shows ¥30, and "30" at position 2 shows -¥30.
            // Values outside int range fail to parse and go to the catch branch.
            int price = Math.abs(Integer.parseInt(priceString));
            String priceText;
            if (position == 0) {
                priceText = "¥" + price;
            } else {
                priceText = "-¥" + price;
            }
            textView.setText(priceText);
            if (position == 0) {
                textView.setTextColor(textView.getContext().getResources().getColor(R.color.COLOR_333333));
            } else {
                textView.setTextColor(textView.getContext().getResources().getColor(R.color.COLOR_F93834));
            }
        } catch (Exception e) {
            // A non-integer such as "12.50" is shown as written, with the same sign and color as
            // an integer at the same position.
            String shownPrice = priceString.startsWith("-") ? priceString.substring(1) : priceString;
            textView.setText((position == 0 ? "¥" : "-¥") + shownPrice);
            textView.setTextColor(textView.getContext().getResources().getColor(
                    position == 0 ? R.color.COLOR_333333 : R.color.COLOR_F93834));
        }
    }
}
