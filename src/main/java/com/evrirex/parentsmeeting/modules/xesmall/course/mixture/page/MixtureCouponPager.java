/*
 * Shows a popup list of coupons for the given product ids and lets the user claim one. initData
 * requests the list through couponBll. A non-empty result fills the adapter, shows the popup on
 * the first load only, and sends an exposure event carrying every coupon id. Tapping a row sends a
 * claim request; on success it toasts the server message and reloads the list without showing the
 * popup again. The close button dismisses the popup that show created.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.page;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.business.CouponBll;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.adapter.MixtureCouponAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CouponListEntity;
import com.evrirex.parentsmeeting.widget.MaxHeightRecyclerView;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.DensityUtil;

public class MixtureCouponPager extends BasePager {
    private final CouponBll couponBll;
    /**
     * Extra tracking fields that are merged into each coupon exposure event. They are copied,
     * never written to, in this class.
     */
    private final Map<String, Object> outParams;
    private MaxHeightRecyclerView lvCoupon;
    private MixtureCouponAdapter adapter;
    private DataLoadEntity dataLoadEntity;
    private String productIds;
    /**
     * Created on the first show call and then kept; it stays non-null after dismiss, so show never
     * builds a second window.
     */
    private BlurPopupWindow mPopup;
    private TextView tvCouponTitle;

    public MixtureCouponPager(Context context, String productIds, Map<String, Object> map) {
        super(context);
        this.productIds = productIds;
        this.outParams = map;
        this.dataLoadEntity = new DataLoadEntity(mContext);
        this.couponBll = new CouponBll(mContext);
    }

    @Override
    public View initView() {
        View layout = View.inflate(mContext, R.layout.layout_coupon_window_view, null);
        tvCouponTitle = layout.findViewById(R.id.tv_title);
        View ivClose = layout.findViewById(R.id.iv_close);

        lvCoupon = layout.findViewById(R.id.recycler);
        // Caps the list at 80% of screen height minus 50dp. For example, a 2000px screen at
        // density 3 gives 1600 - 150 = 1450px.
        lvCoupon.setMaxHeight((int) (XesScreenUtils.getScreenHeight() * 0.8) - DensityUtil.dip2px(50f));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView
                .VERTICAL, false);
        lvCoupon.setLayoutManager(linearLayoutManager);
        // A row tap sends that coupon's id, as a string, to the claim request; the reply goes to
        // getCouponCallBack.
        adapter = new MixtureCouponAdapter(mContext, entity -> {
            couponBll.getCouponGet(String.valueOf(entity.getId()), dataLoadEntity,
                    getCouponCallBack);
        });
        lvCoupon.setAdapter(adapter);
        // Posted so the scroll runs after the list has been laid out.
        lvCoupon.post(() -> lvCoupon.scrollToPosition(0));
        ivClose.setOnClickListener(v -> {
            if (mPopup != null) {
                mPopup.dismiss();
            }
        });
        return layout;
    }
    @Override
    public void initData() {
        loadCouponList(true);
    }

    /**
     * Handles the claim reply. On success objData[0] is cast to String and toasted when non-empty,
     * then the list reloads with isShowing false, so the open popup refreshes without another show
     * call.
     */
    AbstractBusinessDataCallBack getCouponCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            String s = (String) objData[0];
            if (!TextUtils.isEmpty(s)) {
                XesToastUtils.showToast(s);
            }
            loadCouponList(false);
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            if (!TextUtils.isEmpty(failMsg)) {
                XesToastUtils.showToast(failMsg);
            }
        }
    };
    /**
     * 获取优惠券列表
     */
    private void loadCouponList(boolean isShowing) {
        // isShowing is true only for the first load from initData. A reload after a claim passes
        // false so show is not called again.
        couponBll.getCouponListV2(this.productIds, dataLoadEntity, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                // The success payload is read by position: index 0 is the coupon list and index 1
                // is the title. An empty title keeps the previous one.
                List<CouponListEntity> list = (List<CouponListEntity>) objData[0];
                String title = (String) objData[1];
                if (!TextUtils.isEmpty(title)) {
                    tvCouponTitle.setText(title);
                }
                if (list != null && !list.isEmpty()) {
                    adapter.setData(list);
                    if (isShowing) {
                        show(mView);
                    }
                    // Joins the ids with commas and no trailing separator. For example, ids 5, 9
                    // and 12 give "5,9,12".
                    StringBuilder couponsId = new StringBuilder();
                    for (int i = 0; i < list.size(); i++) {
                        if (i == 0) {
                            couponsId.append(list.get(i).getId());
                        } else {
                            couponsId.append(",").append(list.get(i).getId());
                        }
                    }
                    // A fresh map is used so that adding coupons_id leaves the shared outParams
                    // unchanged.
                    Map<String, Object> params = new HashMap<>();
                    params.putAll(outParams);
                    params.put("coupons_id", couponsId.toString());
                    XrsBury.showBury4id("show_PE12I7KK", GSONUtil.GsonString(params));
                } else {
                    // A null or empty list only shows a toast: the popup is not shown and the
                    // adapter keeps its old rows.
                    XesToastUtils.showToast("暂无优惠券");
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                if (!TextUtils.isEmpty(failMsg)) {
                    XesToastUtils.showToast(failMsg);
                }
            }
        });
    }
    public void show(View anchorView){
        // Because of the null check the popup is built once; later calls do nothing, even after a
        // dismiss. mContext must be an Activity because of the cast, and the pager's own view is
        // both the content and the anchor.
        if (mPopup == null) {
            RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            mPopup = new BlurPopupWindow.Builder((Activity) mContext)
                    .setShowAtLocationType(1)
                    .setLayoutParams(rllp)
                    .setContentView(mView)
                    .show(anchorView);
        }
    }

}
