package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.common.base.BasePager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderDetailEntity;

import java.util.List;

/**
 * 订单详情-价格明细：商品金额、各项优惠、预付卡抵扣和实付款，逐行列出。
 */
public class OrderDetailPricePager extends BasePager<OrderDetailEntity> {

    private LinearLayout llPrices;

    public OrderDetailPricePager(Context context, OrderDetailEntity detailEntity) {
        super(context, detailEntity, true);
        initData();
    }

    @Override
    public View initView() {
        llPrices = new LinearLayout(mContext);
        llPrices.setOrientation(LinearLayout.VERTICAL);
        return llPrices;
    }

    @Override
    public void initData() {
        llPrices.removeAllViews();
        if (mEntity == null || mEntity.getPayPriceEntity() == null) {
            return;
        }
        OrderDetailEntity.PayPriceEntity payPrice = mEntity.getPayPriceEntity();
        int grayColor = Color.parseColor("#212831");
        int redColor = Color.parseColor("#FF5E50");

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = SizeUtils.Dp2Px(mContext, 12);

        llPrices.addView(getPriceView("商品金额：", "¥" + payPrice.getOriginalPrice(), false, grayColor), layoutParams);
        List<OrderDetailEntity.PromotionEntity> promotions = payPrice.getPromotionEntities();
        if (promotions != null) {
            for (OrderDetailEntity.PromotionEntity promotion : promotions) {
                if (promotion != null && !"0".equals(promotion.getPromotionPrice())) {
                    llPrices.addView(getPriceView(promotion.getPromotionName() + "：", "-¥" + promotion.getPromotionPrice(), false, grayColor), layoutParams);
                }
            }
        }
        String prePaidCardPrice = mEntity.getPrePaidCardPrice();
        if (!TextUtils.isEmpty(prePaidCardPrice) && !"0".equals(prePaidCardPrice)) {
            llPrices.addView(getPriceView("预付卡抵扣：", "-¥" + prePaidCardPrice, false, grayColor), layoutParams);
        }
        llPrices.addView(getPriceView("实付款：", "¥" + payPrice.getRealPrice(), true, redColor), layoutParams);
    }

    private View getPriceView(String leftText, String rightText, boolean shouldBold, int color) {
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView tvLeft = new TextView(mContext);
        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvLeft.setTextColor(Color.parseColor("#212831"));
        tvLeft.getPaint().setFakeBoldText(shouldBold);
        tvLeft.setText(leftText);

        View space = new View(mContext);
        LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        spaceParams.weight = 1;

        TextView tvRight = new TextView(mContext);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvRight.setTextColor(color);
        tvRight.setText(rightText);
        tvRight.getPaint().setFakeBoldText(true);

        linearLayout.addView(tvLeft);
        linearLayout.addView(space, spaceParams);
        linearLayout.addView(tvRight);
        return linearLayout;
    }
}
