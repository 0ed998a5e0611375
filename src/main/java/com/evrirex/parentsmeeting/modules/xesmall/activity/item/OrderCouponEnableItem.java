/*
 * Binds one CouponEntity to a coupon row on the order confirmation page. It shows the coupon's
 * value, spending threshold, expiry date and a type badge, and greys out the text when the coupon
 * cannot be used. The adapter calls initViews, bindListener and updateViews, and updateViews
 * stores the entity in mCouponEntity for the row's click handler. Tapping a usable coupon posts
 * OnCouponListSelectedEvent on the default EventBus and leaves the selection to subscribers;
 * tapping an unusable one only records the click for tracking.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CouponEntity;
import com.evrirex.parentsmeeting.modules.xesmall.event.CouponEvent;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.widget.button.CompoundButtonGroup;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单确认页，可使用的优惠券item
 *
 */
public class OrderCouponEnableItem implements AdapterItemInterface<CouponEntity> {

    Context             mContext;
    LinearLayout rlCouponItemMain;
    TextView     tvCouponPrice;
    TextView     tvCouponCode;
    TextView     tvExpireDate;

    TextView tvConponName;

    TextView      tvStatusText;
    CouponEntity  mCouponEntity;
    /**
     * The three badge backgrounds are loaded once in the constructor and shared by every bind of
     * this item.
     */
    Drawable      universalDraw;
    Drawable      categoryDraw;
    Drawable      unUseDraw;

    public OrderCouponEnableItem(Context context, CompoundButtonGroup compoundButtonGroup) {
        mContext = context;
        universalDraw = mContext.getResources().getDrawable(
                R.drawable.shpe_corner_universal_coupon);
        categoryDraw = mContext.getResources().getDrawable(
                R.drawable.shpe_corner_category_coupon);
        unUseDraw = mContext.getResources().getDrawable(
                R.drawable.shpe_corner_un_use_coupon);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_xesmall_orderconfirm_coupon_enable;
    }

    @Override
    public void initViews(View convertView) {
        rlCouponItemMain = (LinearLayout) convertView.findViewById(
                R.id.rl_xesmall_coupon_enable_content);
        tvCouponPrice = (TextView) convertView.findViewById(R.id.tv_order_couponlist_price);
        tvCouponCode = (TextView) convertView.findViewById(R.id.tv_order_couponlist_code);
        tvExpireDate = (TextView) convertView.findViewById(R.id.tv_order_couponlist_expire_date);
        tvConponName = (TextView) convertView.findViewById(R.id.tv_order_couponlist_name);
        tvStatusText = (TextView) convertView.findViewById(R.id.tv_order_couponlist_status_text);


    }

    @Override
    public void bindListener() {

        // mCouponEntity comes from the latest updateViews, so the click acts on whichever coupon
        // is currently bound.
        rlCouponItemMain.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mCouponEntity.isCanUsed()) {
                    EventBus.getDefault().post(new CouponEvent.OnCouponListSelectedEvent(mCouponEntity));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void updateViews(CouponEntity couponEntity, int position, Object objTag) {
        // Stored so the click handler can check usability and post this exact entity.
        mCouponEntity = couponEntity;
        if (TextUtils.isEmpty(mCouponEntity.getCouponName())) {
            tvConponName.setVisibility(View.GONE);
        } else {
            tvConponName.setVisibility(View.VISIBLE);
            tvConponName.setText(mCouponEntity.getCouponName());
        }

        //立减 value ， 折扣 percent
        SpannableString priceSpanStr;
        // Fixed-amount coupons, and any coupon without a discount string, show the currency sign
        // plus the price, with only the sign sized to 16dp. Otherwise the discount is shown with a
        // one-character suffix, and only that last character is sized. For a discount of 8.5 the
        // text has four characters and the span covers index 3 to 4.
        if (mCouponEntity.getReduceType() == CouponEntity.REDUCE_TYPE_NUMBER
                || TextUtils.isEmpty(mCouponEntity.getDiscount())) {
            priceSpanStr = new SpannableString("¥" + couponEntity.getCouponPrice());
            priceSpanStr.setSpan(new AbsoluteSizeSpan(16, true),
                    0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {
            priceSpanStr = new SpannableString(mCouponEntity.getDiscount() + "折");
            priceSpanStr.setSpan(new AbsoluteSizeSpan(16, true),
                    priceSpanStr.length() - 1, priceSpanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        tvCouponPrice.setVisibility(View.VISIBLE);
        tvCouponPrice.setText(priceSpanStr);

        //满减信息
        if (TextUtils.isEmpty(couponEntity.getPriceLimitTip()) || "0".equals(couponEntity.getPriceLimitTip())) {
            // Hidden when the threshold is empty or "0", which means there is no minimum spend to
            // show.
            tvCouponCode.setVisibility(View.GONE);
        } else {
            tvCouponCode.setVisibility(View.VISIBLE);
            tvCouponCode.setText("满" + couponEntity.getPriceLimitTip() + "可用");
        }

        //有效期
        if (!TextUtils.isEmpty(couponEntity.getExpireDate())) {
            // The expiry line appears only when a date string is present.
            tvExpireDate.setVisibility(View.VISIBLE);
            tvExpireDate.setText("有效期: " + couponEntity.getExpireDate());
        } else {
            tvExpireDate.setVisibility(View.GONE);
        }


        //类型 255是通用卷
        if ("255".equals(couponEntity.getType())) {
            // Any type other than 255, including a null type, gets the category label.
            tvStatusText.setText("通用券");
        } else {
            tvStatusText.setText("品类券");
        }

        // Usable coupons get the normal colors; unusable ones turn the price, name, expiry and
        // threshold text grey. The badge text color is left as the layout sets it.
        if (couponEntity.isCanUsed()) {
            tvCouponPrice.setTextColor(mContext.getResources().getColor(R.color.COLOR_F13232));
            tvConponName.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
            tvExpireDate.setTextColor(mContext.getResources().getColor(R.color.COLOR_666666));
            tvCouponCode.setTextColor(mContext.getResources().getColor(R.color.COLOR_666666));

        } else {
            tvCouponPrice.setTextColor(mContext.getResources().getColor(R.color.COLOR_999999));
            tvConponName.setTextColor(mContext.getResources().getColor(R.color.COLOR_999999));
            tvExpireDate.setTextColor(mContext.getResources().getColor(R.color.COLOR_999999));
            tvCouponCode.setTextColor(mContext.getResources().getColor(R.color.COLOR_999999));

        }
        // The universal badge background appears only for a usable type 255 coupon. Any unusable
        // coupon gets the unusable background whatever its type, while its label text still
        // follows the type.
        if ("255".equals(couponEntity.getType()) && couponEntity.isCanUsed()) {
            tvStatusText.setBackgroundDrawable(universalDraw);
        } else {
            if (couponEntity.isCanUsed()) {
                tvStatusText.setBackgroundDrawable(categoryDraw);

            } else {
                tvStatusText.setBackgroundDrawable(unUseDraw);
            }
        }
    }
}
