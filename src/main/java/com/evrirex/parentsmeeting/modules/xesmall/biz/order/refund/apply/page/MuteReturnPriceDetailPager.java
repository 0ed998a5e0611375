/*
 * Builds a price breakdown popup from a refund product: the product amount, one deduction row per
 * promotion whose price is not "0", and the amount actually paid. The constructor saves returnInfo
 * and then calls initData, which builds each row with getPriceView and appends it to the list
 * container. All rows share one LayoutParams instance with a 24dp bottom margin.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.apply.page;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseBlurPager;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RefundProductEntity;

public class MuteReturnPriceDetailPager extends CourseBlurPager {
    private RefundProductEntity returnInfo;
    private LinearLayout llPrices;

    public MuteReturnPriceDetailPager(Context context, RefundProductEntity returnInfo) {
        super(context);
        this.returnInfo = returnInfo;
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pager_return_price_detail;
    }

    @Override
    protected void initViewImpl(View view) {
        tvClose = view.findViewById(R.id.tv_xesmall_blur_pager_bottom_close);
        llPrices = view.findViewById(R.id.ll_pager_return_price_detail_list);
    }

    @Override
    public void initData() {
        // getPriceView hard-codes this same color for titles; its last argument only colors the
        // price. Ordinary rows therefore show dark prices, and only the paid row passes the red.
        int titleColor = Color.parseColor("#212831");
        int priceColor = Color.parseColor("#e02727");
        // This one params object is shared by every row, so changing it changes the spacing of all
        // rows.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = XesDensityUtils.dp2px(24);
        String productPrice = "商品金额：";
        String productPriceStr = "¥" + returnInfo.productPrice;
        View productPriceView = getPriceView(productPrice, productPriceStr, false, titleColor);
        llPrices.addView(productPriceView, params);
        if (returnInfo.promotionPriceInfo != null) {
            for (int i = 0; i < returnInfo.promotionPriceInfo.size(); i++) {
                RefundProductEntity.PromotionInfo promotionInfo = returnInfo.promotionPriceInfo.get(i);
                // The check compares against the exact string "0", so a value such as "0.00" still
                // produces a row.
                if (!"0".equals(promotionInfo.promotionPrice)) {
                    String title = promotionInfo.promotionName + "：";
                    // For example, a promotion named "Coupon" with price "20" gives the title
                    // "Coupon：" and the price "-¥20".
                    String price = "-¥" +promotionInfo.promotionPrice;
                    View tempView = getPriceView(title, price, false, titleColor);
                    llPrices.addView(tempView, params);
                }
            }
        }
        String realText = "实付款：";
        String realPrice = "¥" + returnInfo.realPrice;
        // Only the paid row gets a bold title and the red price color.
        View ruleView = getPriceView(realText, realPrice, true, priceColor);
        llPrices.addView(ruleView, params);
    }

    /**
     * Returns a horizontal row of title, spacer and price; the spacer's weight pushes the price to
     * the right edge.
     */
    private View getPriceView(String title, String price, boolean isBold, int priceColor) {
        LinearLayout topLayout = new LinearLayout(mContext);
        topLayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView topName = new TextView(mContext);
        topName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        topName.setTextColor(Color.parseColor("#212831"));
        // The title is fake-bold only when isBold is set, while the price below is always
        // fake-bold.
        topName.getPaint().setFakeBoldText(isBold);
        topName.setText(title);

        View spaceView = new View(mContext);
        LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Weight 1 makes the spacer take the width left over after the two wrap-content texts.
        spaceParams.weight = 1;

        TextView topPrice = new TextView(mContext);
        topPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        topPrice.setTextColor(priceColor);
        topPrice.setText(price);
        topPrice.getPaint().setFakeBoldText(true);

        topLayout.addView(topName);
        topLayout.addView(spaceView, spaceParams);
        topLayout.addView(topPrice);
        return topLayout;
    }
}
