/*
 * Screen where the user activates a voucher card by entering its number and password. onCreate
 * registers with EventBus and then wires views, data and listeners, in that order, because
 * initData and initListener both use the service button found in initView. onCouponActiveClicek
 * checks the input and passes it to CouponBll.activeCoupon. Success comes back as a
 * CouponEvent.OnActiveCouponSuccessEvent, which closes the screen.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.evrirex.common.abtest.ABTestManager;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.route.ReflexCenter;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.business.CouponBll;
import com.evrirex.parentsmeeting.modules.xesmall.event.CouponEvent;
import com.evrirex.ui.widget.AppTitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * function:激活优惠卷
 */
public class OrderActiveCouponActivity extends XesActivity {

    private EditText etCouponCode;
    private EditText etCouponPwd;
    private CouponBll mCouponBll;
    ImageButton imgBtnCustomerService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_active_coupon);
        EventBus.getDefault().register(this);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mTitleBar = new AppTitleBar(this, "代金卡");
        etCouponCode = findViewById(R.id.et_coupon_active_code);
        etCouponPwd = findViewById(R.id.et_coupon_active_password);
        imgBtnCustomerService = findViewById(R.id.imgbtn_order_active_coupon_service);
    }

    private void initData() {
        mCouponBll = new CouponBll(mContext);
        // An A/B test flag decides whether the customer-service button is shown.
        if (ABTestManager.getIstance().isTestCloseConsult()) {
            imgBtnCustomerService.setVisibility(View.GONE);
        } else {
            imgBtnCustomerService.setVisibility(View.VISIBLE);
        }
    }

    private void initListener() {
        imgBtnCustomerService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens customer service through a reflective call by class and method name,
                // passing the context and this page's label.
                ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.personals.PersonalsEnter",
                        "openCustomServicePreActivity",
                        new Class[]{Context.class, String.class},
                        new Object[]{OrderActiveCouponActivity.this.mContext, "代金卡激活页"});
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here ends the success subscription that was started in onCreate.
        EventBus.getDefault().unregister(this);
    }

    public void onCouponActiveClicek(View v) {
        final String code = etCouponCode.getText().toString().trim();
        final String pwd = etCouponPwd.getText().toString().trim();
        // Both fields are trimmed first, so input made only of spaces counts as empty and shows a
        // prompt instead of sending a request.
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(pwd)) {
            XESToastUtils.showToast(this, "请输入卡号和密码");
            return;
        }

        mCouponBll.activeCoupon(code, pwd);
    }

    /**
     * Delivered on the main thread, so finish runs on the UI thread whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCouponActiveSuccess(CouponEvent.OnActiveCouponSuccessEvent event) {
        finish();
    }

    public static void openActiveCouponActivity(Context context) {
        context.startActivity(new Intent(context, OrderActiveCouponActivity.class));
    }
}
