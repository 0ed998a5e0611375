/*
 * Fills an expand-coupon detail row. initViews caches six text views, and updateViews, which needs
 * them, writes the price, threshold, product name, count, discount and validity text from the
 * entity.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ExpandCouponEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

/**
 * 放大券券的专用Item
 *
 */
public class ExpandCouponOrderItem implements AdapterItemInterface<CourseMallEntity> {


    private TextView tvCouponOrignValue;
    private TextView tvThreshold;
    private TextView tvProductName;

    private TextView tvCount;
    private TextView tvDiscountValue;

    private TextView tvCouponValidDesc;

    @Override
    public int getLayoutResId() {
        return R.layout.item_xesmall_expand_coupon_detail;
    }

    @Override
    public void initViews(View root) {
        tvCouponOrignValue = root.findViewById(R.id.tv_coupon_orign_value);
        tvThreshold = root.findViewById(R.id.tv_threshold);
        tvDiscountValue = root.findViewById(R.id.tv_coupon_discount);
        tvCount = root.findViewById(R.id.tv_count);
        tvProductName = root.findViewById(R.id.tv_product_name);
        tvCouponValidDesc = root.findViewById(R.id.tv_validdesc);
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void updateViews(CourseMallEntity data, int position, Object objTag) {
        // Only ExpandCouponEntity data is shown. Any other CourseMallEntity, or null, returns
        // early and leaves the views showing whatever they showed before.
        if (!(data instanceof ExpandCouponEntity)) {
            return;
        }

        final ExpandCouponEntity expandCouponEntity = (ExpandCouponEntity) data;

        // The price gets a yen-sign prefix, so a price of 50 shows as "¥50".
        tvCouponOrignValue.setText(String.format("¥%s", expandCouponEntity.getPrice()));
        tvThreshold.setText(expandCouponEntity.getThreshold());
        tvProductName.setText(expandCouponEntity.getProductName());

        final int productNum = expandCouponEntity.getProductNum();
        // A count of 3 shows "x3张", while a count of 1, 0 or below hides the view. Setting
        // visibility in both branches keeps a reused row from showing an old count.
        if (productNum > 1) {
            tvCount.setText(String.format("x%d张", productNum));
            tvCount.setVisibility(View.VISIBLE);
        } else {
            tvCount.setVisibility(View.GONE);
        }

        tvDiscountValue.setText(expandCouponEntity.getDiscount());
        tvCouponValidDesc.setText(expandCouponEntity.getValidDesc());

    }
}
