/*
 * A static row that opens the coupon usage rules. It binds no entity data, and tapping its rule
 * area opens a fixed article page under AppConfig.HOST_TOUCH in BrowserActivity.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.item;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.evrirex.common.config.AppConfig;
import com.evrirex.parentsmeeting.module.browser.activity.BrowserActivity;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.CouponEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

/**
 * <p/>
 * 优惠券使用规则Item
 */

public class CouponRuleItem implements AdapterItemInterface<CouponEntity> {

    LinearLayout llRule;
    Context mContext;

    /**
     * Keeps the context only for opening the browser on click.
     */
    public CouponRuleItem(Context context) {

        mContext = context;

    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_coupon_rule;
    }

    @Override
    public void initViews(View root) {
        llRule = (LinearLayout) root.findViewById(R.id.ll_coupon_rule_content);
    }

    @Override
    public void bindListener() {
        llRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrowserActivity.openBrowser(mContext, AppConfig.HOST_TOUCH + "/Article/detail/1353");
            }
        });
    }

    /**
     * Left empty because the row shows the same content for every position and entity.
     */
    @Override
    public void updateViews(CouponEntity couponEntity, int pos, Object objTag) {

    }
}
