/*
 * Renders one coupon row in the order-confirmation coupon list and reports taps on it through
 * EventBus. initViews looks up the row container and checkbox that bindListener and updateViews
 * then use, so it has to run before them. updateViews keeps the bound CouponEntity in a field, and
 * the click listener set once in bindListener reads that field at tap time, so a reused row
 * reports whichever coupon it currently shows.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CouponEntity;
import com.evrirex.parentsmeeting.modules.xesmall.event.CouponEvent;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.widget.button.CompoundButtonGroup;

import org.greenrobot.eventbus.EventBus;

public class OrderCouponNoEnableItem implements AdapterItemInterface<CouponEntity> {
    Context mContext;
    CheckBox cbSelectPay;
    LinearLayout rlCouponItemMain;
    CouponEntity mCouponEntity;
    CompoundButtonGroup mCompoundButtonGroup;

    public OrderCouponNoEnableItem(Context context, CompoundButtonGroup compoundButtonGroup) {
        mContext = context;
        mCompoundButtonGroup = compoundButtonGroup;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.item_xesmall_orderconfirm_coupon_no_enable;
    }

    @Override
    public void initViews(View itemView) {
        rlCouponItemMain = (LinearLayout) itemView.findViewById(R.id.rl_order_couponlist_item);
        cbSelectPay = (CheckBox) itemView.findViewById(R.id.cb_order_couponlist_select_item);

    }

    @Override
    public void bindListener() {
        rlCouponItemMain.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The listener does not check isCanSelected, so dimmed, unselectable rows post the
                // event too.
                EventBus.getDefault().post(new CouponEvent.OnCouponListSelectedEvent(mCouponEntity));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    public void updateViews(CouponEntity couponEntity, int itemPosition, Object selectedCouponId) {
        mCouponEntity = couponEntity;
        // The box is checked only when the coupon matches the passed selected ID and is also
        // selectable; a matching but unselectable coupon stays unchecked. equals is called on
        // selectedCouponId, so a null there throws NullPointerException.
        if (selectedCouponId.equals(couponEntity.getCouponID()) && couponEntity.isCanSelected()) {
            cbSelectPay.setChecked(true);
        } else {
            cbSelectPay.setChecked(false);
        }

        // Both branches set the same white background; only the alpha differs, dimming
        // unselectable coupons to 60% opacity.
        if (couponEntity.isCanSelected()) {
            rlCouponItemMain.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            rlCouponItemMain.setAlpha(1f);
        } else {
            rlCouponItemMain.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            rlCouponItemMain.setAlpha(0.6f);
        }
    }
}
