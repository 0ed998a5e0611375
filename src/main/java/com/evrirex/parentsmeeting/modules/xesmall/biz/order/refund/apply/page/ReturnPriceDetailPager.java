/*
 * Builds the refund price breakdown in a CourseBlurPager as rows created in code. The rows are the
 * product amount, one row per non-zero promotion deduction, and finally the amount actually paid
 * in bold red. initData adds each row to a vertical container through getPriceView, which places a
 * name on the left and a price on the right.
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

/**
 * 退款述明详情
 */
public class ReturnPriceDetailPager extends CourseBlurPager {

    private LinearLayout llPrices;
    /**
     * Its priceDetail supplies every amount shown on the page.
     */
    private RefundProductEntity.ReturnInfo returnInfo;

    public ReturnPriceDetailPager(Context context, RefundProductEntity.ReturnInfo returnInfo) {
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
        int normalColor = Color.parseColor("#212831");
        int highLightColor = Color.parseColor("#e02727");

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: each row spans the width, keeps its own
        // height and gets a 24 dp gap below. The same params object is shared by all rows.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(-1, -2);
        param.bottomMargin = XesDensityUtils.dp2px(24);

        View priceNameView = getPriceView("商品金额：", "¥" + returnInfo.priceDetail.productPrice, false, normalColor);
        llPrices.addView(priceNameView, param);

        if (returnInfo.priceDetail.promotionInfos != null) {
            for (int i = 0; i < returnInfo.priceDetail.promotionInfos.size(); i++) {
                RefundProductEntity.PromotionInfo info = returnInfo.priceDetail.promotionInfos.get(i);
                // Only the exact string "0" is skipped. A promotion priced "0" gets no row, while
                // "0.00" or "5" still appear, e.g. "name：-¥5".
                if ("0".equals(info.promotionPrice)) {
                    continue;
                }
                View deductView = getPriceView(info.promotionName+"：", "-¥" + info.promotionPrice, false, normalColor);
                llPrices.addView(deductView, param);
            }
        }

        // Added last so the paid amount closes the list. It is the only row with a bold name and
        // the highlight colour.
        View realMoneyView = getPriceView("实付款：", "¥" + returnInfo.priceDetail.realPrice, true, highLightColor);
        llPrices.addView(realMoneyView, param);

    }

    private View getPriceView(String name, String price, boolean isBold, int priceColor) {
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView tvName = new TextView(mContext);
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tvName.setTextColor(Color.parseColor("#212831"));
        tvName.getPaint().setFakeBoldText(isBold);
        tvName.setText(name);

        // Empty spacer with weight 1 takes all the width left over, which pushes the price to the
        // right edge.
        View view = new View(mContext);
        LinearLayout.LayoutParams paramWh = new LinearLayout.LayoutParams(-1, -1);
        paramWh.weight = 1;

        TextView tvPrice = new TextView(mContext);
        tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tvPrice.setTextColor(priceColor);
        tvPrice.setText(price);
        // The price text is always bold; isBold only affects the name.
        tvPrice.getPaint().setFakeBoldText(true);

        linearLayout.addView(tvName);
        linearLayout.addView(view, paramWh);
        linearLayout.addView(tvPrice);
        return linearLayout;
    }
}
