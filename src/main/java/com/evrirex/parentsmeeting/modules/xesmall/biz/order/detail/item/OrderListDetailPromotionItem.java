/*
 * Binds one promotion row of an order detail, showing the promotion name and its price after a
 * yuan sign.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.order.detail.item;

import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderDetailEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

public class OrderListDetailPromotionItem implements AdapterItemInterface<OrderDetailEntity.PromotionEntity> {
    TextView tvName;
    TextView tvDesc;

    @Override
    public int getLayoutResId() {
        return R.layout.item_xesmall_order_detail_promotion;
    }

    @Override
    public void initViews(View root) {
        tvName = root.findViewById(R.id.tv_order_detail_promotion_name);
        tvDesc = root.findViewById(R.id.tv_order_detail_promotion_price);
    }

    @Override
    public void updateViews(OrderDetailEntity.PromotionEntity promotionEntity, int position, Object objTag) {
        tvName.setText(promotionEntity.getPromotionName());
        // The price is inserted with %s as the entity returns it, so "20" is shown as "¥20" and no
        // number formatting is applied.
        tvDesc.setText(String.format("¥%s", promotionEntity.getPromotionPrice()));
    }

    @Override
    public void bindListener() {

    }
}
