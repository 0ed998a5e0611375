/*
 * Builds the price breakdown shown while applying for a refund, as a vertical stack of label and
 * amount rows added in code to llPrices. initData adds the product amount first, then one discount
 * row for each promotion whose price is not the string "0", then the bold red amount actually
 * paid. getPriceView makes each row, pushing the amount to the right edge with a weighted spacer.
 * The constructor calls initData right after storing returnInfo, so llPrices must already be set
 * by initViewImpl from the superclass constructor.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ReturnProductJustCourseEntity;

/**
 * 申请退款-价格明细
 */

public class ReturnPriceDetailPager extends CourseBlurPager {

    /**
     * Source of every amount shown; its priceDetail must be non-null when initData runs.
     */
    private ReturnProductJustCourseEntity.ReturnInfo returnInfo;
    private LinearLayout llPrices;

    public ReturnPriceDetailPager(Context context, ReturnProductJustCourseEntity.ReturnInfo returnInfo) {
        super(context);
        this.returnInfo = returnInfo;
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pager_return_price_detail;
    }

    @Override
    protected void initViewImpl(View mView) {
        // tvClose is a field this class inherits; the close control is located here along with the
        // price container.
        tvClose = mView.findViewById(R.id.tv_xesmall_blur_pager_bottom_close);
        llPrices = mView.findViewById(R.id.ll_pager_return_price_detail_list);
    }

    @Override
    public void initData() {

        int grayColor = Color.parseColor("#212831");
        int redColor = Color.parseColor("#FF5E50");

        // One LayoutParams object with a 24dp bottom margin is shared by every row, so all rows
        // get the same spacing.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin= SizeUtils.Dp2Px(mContext,24);
        // Amounts are shown exactly as given, with only a currency sign added in front.
        View productPriceView = getPriceView("商品金额：", "¥" + returnInfo.priceDetail.productPrice, false, grayColor);
        llPrices.addView(productPriceView,layoutParams);

        // A null promotion list adds no discount rows; the total rows still appear.
        if (returnInfo.priceDetail.promotionInfos != null) {
            for (int i = 0; i <returnInfo.priceDetail.promotionInfos.size() ; i++) {
                ReturnProductJustCourseEntity.PromotionInfo promotionInfo=returnInfo.priceDetail.promotionInfos.get(i);
                // Only the exact string "0" is skipped, so a value such as "0.00" still shows as a
                // row.
                if(!"0".equals(promotionInfo.promotionPrice)){
                    View promotionView = getPriceView(promotionInfo.promotionName + "：", "-¥" + promotionInfo.promotionPrice, false, grayColor);
                    llPrices.addView(promotionView,layoutParams);
                }
            }
        }
        // initData adds rows without clearing llPrices, so each call appends another full set.
        View realPriceView = getPriceView("实付款：", "¥" + returnInfo.priceDetail.realPrice, true, redColor);
        llPrices.addView(realPriceView,layoutParams);
    }

    private View getPriceView(String leftText, String rightText, boolean shouldBold, int color) {

        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView tvLeft = new TextView(mContext);
        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvLeft.setTextColor(Color.parseColor("#212831"));
        // Only the label's weight depends on shouldBold; the amount on the right is always bold.
        tvLeft.getPaint().setFakeBoldText(shouldBold);
        tvLeft.setText(leftText);

        // Weight 1 lets this empty spacer take all the free width, which pushes the right text to
        // the row's end.
        View view = new View(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;


        TextView tvRight = new TextView(mContext);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvRight.setTextColor(color);
        tvRight.setText(rightText);
        tvRight.getPaint().setFakeBoldText(true);

        linearLayout.addView(tvLeft);
        linearLayout.addView(view, layoutParams);
        linearLayout.addView(tvRight);

        return linearLayout;
    }

}
