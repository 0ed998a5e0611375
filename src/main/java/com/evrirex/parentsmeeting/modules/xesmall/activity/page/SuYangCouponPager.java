/*
 * Loads the coupons available for one course and shows them in a bottom blur popup once the first
 * load returns a non-empty list. Tapping a coupon requests it through CouponBll, toasts the
 * server's message and reloads the list in place without showing the popup again. Each load with
 * coupons and each tap sends a tracking event built from a copy of outParams plus the coupon ids.
 * The popup is created at most once and reused while mPopup stays set.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.business.CouponBll;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.filter.CouponAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CouponListEntity;
import com.evrirex.parentsmeeting.widget.MaxHeightRecyclerView;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.DensityUtil;

/**
 * 素养课程优惠券弹框
 */
public class SuYangCouponPager extends BasePager {
    /**
     * Loading-state holder passed to every CouponBll request made here.
     */
    private final DataLoadEntity dataLoadEntity;
    /*** 优惠券信息展示布局 */
    MaxHeightRecyclerView lvCoupon;
    /*** 标题 */
    TextView tvCouponTitle;
    /** 关闭 */
    private View iv_close;
    /**
     * Created lazily on the first successful load; stays null until then, so the close button does
     * nothing before that.
     */
    BlurPopupWindow mPopup;
    private final CouponBll couponBll;
    private BlurPopupWindow.OnPopupDismissListener onCouponPageDismiss;
    /**
     * 列表数据
     */
    CouponAdapter adapter;
    /*** 课程id */
    String courseId;

    String mClickBuryId;

    /**
     * Extra tracking fields copied into each event map; must be non-null because HashMap.putAll
     * throws on null.
     */
    final private Map<String, Object> outParams;

    /**
     * Handles the claim-coupon result: objData[0] is expected to be a String message, shown only
     * when non-empty.
     */
    AbstractBusinessDataCallBack getCouponCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            String urlText = (String) objData[0];
            if (!TextUtils.isEmpty(urlText)) {
                XesToastUtils.showToast(urlText);
            }
            // Passing false refreshes the adapter data without calling show again.
            loadCouponList(false); // 更新数据源
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            if (!TextUtils.isEmpty(failMsg)) {
                XesToastUtils.showToast(failMsg);
            }
        }
    };

    public SuYangCouponPager(Context context, String courseId, Map<String, Object> outParams, BlurPopupWindow.OnPopupDismissListener onCouponPageDismiss) {
        super(context);
        this.courseId = courseId;
        this.outParams = outParams;
        this.onCouponPageDismiss = onCouponPageDismiss;
        this.dataLoadEntity = new DataLoadEntity(mContext);
        this.couponBll = new CouponBll(mContext);
        // Starts the first load with isShowing true; the callback uses adapter and tvCouponTitle,
        // so initView must have built them before it fires.
        initData();
    }

    @Override
    public View initView() {
        View contentView = View.inflate(mContext, R.layout.layout_coupon_window_view, null);
        tvCouponTitle = contentView.findViewById(R.id.tv_title);
        iv_close = contentView.findViewById(R.id.iv_close);
        lvCoupon = contentView.findViewById(R.id.recycler);

        // Caps the list at 80% of screen height minus 50dp; for a 2000px screen at density 3 that
        // is 1600 - 150 = 1450px.
        lvCoupon.setMaxHeight((int)(XesScreenUtils.getScreenHeight() * 0.8) - DensityUtil.dip2px(50));

        lvCoupon.setLayoutManager(new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false));
        adapter = new CouponAdapter(mContext, new CouponAdapter.OnCouponClickListener() {
            @Override
            public void onCouponClick(CouponListEntity couponListEntity) {
                couponBll.getCouponGet(String.valueOf(couponListEntity.getId()), dataLoadEntity, getCouponCallBack);
                Map<String, Object> businessParams = new HashMap<>();
                // A fresh map per click, so the event fields never leak into outParams itself.
                businessParams.putAll(outParams);
                businessParams.put("coupons_id", couponListEntity.getId());
                XrsBury.clickBury4id("click_AsRcDpcn", GSONUtil.GsonString(businessParams));
            }
        });
        lvCoupon.setAdapter(adapter);
        // 布局完成后滚动回顶部
        lvCoupon.post(new Runnable() {
            @Override
            public void run() {
                lvCoupon.scrollToPosition(0);
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopup != null) mPopup.dismiss();
            }
        });
        return contentView;
    }

    @Override
    public void initData() {
        loadCouponList(true);
    }


    /**
     * 加载优惠券数据
     */
    private void loadCouponList(final boolean isShowing) {
        // On success objData[0] is expected to be the coupon list and objData[1] the title text;
        // an empty title keeps the layout's existing text.
        couponBll.getCouponList(courseId, dataLoadEntity, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                List<CouponListEntity> couponLists = (List<CouponListEntity>) objData[0];
                String couponTitleContent = (String) objData[1];
                if (!TextUtils.isEmpty(couponTitleContent)) {
                    tvCouponTitle.setText(couponTitleContent);
                }
                if (couponLists != null && couponLists.size() > 0) {
                    adapter.setData(couponLists);
                    // Only the initial load opens the popup, and show ignores calls once mPopup
                    // exists.
                    if (isShowing) {
                        show(mView);
                    }
                    // Joins ids with commas and no trailing separator; ids 5, 9, 11 become
                    // "5,9,11".
                    StringBuilder coupons_id = new StringBuilder();
                    for (int i = 0; i < couponLists.size(); i++) {
                        if (i == 0) {
                            coupons_id.append(couponLists.get(i).getId());
                        } else {
                            coupons_id.append("," + couponLists.get(i).getId());
                        }
                    }
                    Map<String, Object> businessParams = new HashMap<>();
                    businessParams.putAll(outParams);
                    businessParams.put("coupons_id", coupons_id.toString());
                    XrsBury.showBury4id("show_PE12I7KK", GSONUtil.GsonString(businessParams));
                } else {
                    // A null or empty list gives only this toast: the adapter keeps its old data
                    // and the popup is not opened.
                    XesToastUtils.showToast("出了点问题，再试一次吧");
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

    /**
     * mContext must be an Activity for the cast; the content is mView shown at location type 1
     * with full width and wrapped height.
     */
    public void show(View v) {
        if (null == mPopup) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopup = new BlurPopupWindow.Builder((Activity) mContext)
                    .setOnPopupDismissListener(onCouponPageDismiss)
                    .setShowAtLocationType(1)
                    .setLayoutParams(layoutParams)
                    .setContentView(mView)
                    .show(v);
        }
    }


}
