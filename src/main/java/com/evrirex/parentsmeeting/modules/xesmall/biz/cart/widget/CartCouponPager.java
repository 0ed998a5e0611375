package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.BasePager;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.entity.CartCouponEntity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.item.OrderProductExpandInfoItem;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.adapter.RCommonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom popup of the cart's checkout bar: the coupon summary (title, total price, coupon
 * discount, price to pay) and one expandable row per coupon type with the courses it reduces
 * (OrderProductExpandInfoItem). Shown like CartActivityInfoPager, in a BlurPopupWindow.
 */
public class CartCouponPager extends BasePager {
    private final CartCouponEntity couponEntity;
    private TextView tvTitle;
    private TextView tvTotalPrice;
    private TextView tvCouponPrice;
    private TextView tvRealPrice;
    private RecyclerView rvCoupon;
    private BlurPopupWindow mPopup;

    public CartCouponPager(Context context, CartCouponEntity couponEntity) {
        super(context);
        this.couponEntity = couponEntity;
        initData();
    }

    @Override
    public View initView() {
        View parent = View.inflate(mContext, R.layout.pager_cart_coupon_info, null);
        tvTitle = parent.findViewById(R.id.tv_cart_coupon_title);
        tvTotalPrice = parent.findViewById(R.id.tv_cart_coupon_total_price);
        tvCouponPrice = parent.findViewById(R.id.tv_cart_coupon_discount_price);
        tvRealPrice = parent.findViewById(R.id.tv_cart_coupon_real_price);
        rvCoupon = parent.findViewById(R.id.rv_cart_coupon_list);
        parent.findViewById(R.id.iv_cart_coupon_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopup != null) {
                    mPopup.dismiss();
                }
            }
        });
        return parent;
    }

    @Override
    public void initData() {
        if (couponEntity == null) {
            return;
        }
        tvTitle.setText(couponEntity.getTitle());
        tvTotalPrice.setText(String.format("¥%s", couponEntity.getTotalPrice()));
        // Discounts are shown as a reduction, in the form the coupon rows use.
        tvCouponPrice.setText(String.format("-¥%s", couponEntity.getCouponPrice()));
        tvRealPrice.setText(String.format("¥%s", couponEntity.getTotalRealPrice()));
        List<CartCouponEntity.CouponCourseEntity> types = couponEntity.getCouponTypeEntityList();
        RCommonAdapter<CartCouponEntity.CouponCourseEntity> adapter = new RCommonAdapter<>(mContext,
                types != null ? types : new ArrayList<CartCouponEntity.CouponCourseEntity>());
        adapter.addItemViewDelegate(new OrderProductExpandInfoItem());
        rvCoupon.setLayoutManager(new LinearLayoutManager(mContext));
        rvCoupon.setAdapter(adapter);
    }

    /** mContext must be an Activity. The offset goes to the popup with the bottom placement. */
    public void show(View anchor, int offset) {
        mPopup = new BlurPopupWindow.Builder((Activity) mContext)
                .setShowAtLocationType(BlurPopupWindow.SHOW_BOTTOM, offset)
                .setContentView(mView)
                .show(anchor);
    }
}
