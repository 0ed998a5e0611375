package com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.apply.page;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseBlurPager;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RefundProductEntity;

/**
 * 申请退款-订单优惠券扣除说明弹窗
 */
public class RefundOrderCouponPager extends CourseBlurPager {

    private RefundProductEntity.DeductInfo deductInfo;
    private LinearLayout llPrices;

    public RefundOrderCouponPager(Context context, RefundProductEntity.DeductInfo deductInfo) {
        super(context);
        this.deductInfo = deductInfo;
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pager_return_price_detail;
    }

    @Override
    protected void initViewImpl(View mView) {
        tvClose = mView.findViewById(R.id.tv_xesmall_blur_pager_bottom_close);
        llPrices = mView.findViewById(R.id.ll_pager_return_price_detail_list);
    }

    @Override
    public void initData() {
        if (deductInfo == null || llPrices == null) {
            return;
        }
        llPrices.removeAllViews();
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.HORIZONTAL);

        TextView tvLeft = new TextView(mContext);
        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvLeft.setTextColor(Color.parseColor("#212831"));
        tvLeft.setText("退款将扣除订单优惠券优惠：");

        View space = new View(mContext);
        LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        spaceParams.weight = 1;

        TextView tvRight = new TextView(mContext);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvRight.setTextColor(Color.parseColor("#FF5E50"));
        tvRight.getPaint().setFakeBoldText(true);
        tvRight.setText(String.format("-¥%s", deductInfo.getPrice()));

        row.addView(tvLeft);
        row.addView(space, spaceParams);
        row.addView(tvRight);
        llPrices.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
