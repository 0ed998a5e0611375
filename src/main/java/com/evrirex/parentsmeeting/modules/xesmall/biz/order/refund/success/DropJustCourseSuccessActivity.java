/*
 * Shows the result of a refund request that drops only courses from an order. It reads the order
 * number, product ids and course ids from the launching intent, asks OrderRefundBll for the
 * result, and renders a status header, a list of refund items and an optional ad image. onCreate
 * runs initView, initEvent and initData in that order, so views and listeners exist before the
 * request is sent. The success callback stores the entity, item list and ad in fields that
 * fillData and the ad tracking methods then read, while a failure shows an error view whose tap
 * reruns beginLoading and loadData. Page start and end events are sent on resume and pause, and
 * each button tap sends a click event carrying the order number and course ids.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.success;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.MainEnter;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.detail.OrderListDetailActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.item.RefundResultItem;
import com.evrirex.parentsmeeting.modules.xesmall.business.OrderRefundBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RefundResultEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SchemeUtils;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadView;

import java.util.List;

/**
 * des:申请中页面 只退课页
 */
public class DropJustCourseSuccessActivity extends XesBaseActivity {

    private TextView tvClose;
    private TextView tvRefundStatus;
    private TextView tvGoOrderList;
    private TextView tvGoMall;
    private ImageView ivStatus;
    private TextView tvSubTitle;
    private RecyclerView rvRefundInfo;
    /**
     * Filled from intent extras in initView; initData requires orderNum and stuProductIds, and
     * courseIds is only passed to tracking events.
     */
    private String orderNum;
    private DataLoadEntity dataLoadEntity;
    private String stuProductIds;
    private String courseIds;
    private ImageView adsIv;
    private DataLoadView dlvLoadView;
    private OrderRefundBll orderRefundBll;
    /**
     * Set by dataCallBack on success; fillData, buryShowAd and buryClickAd read these fields, so
     * fillData must only run after a successful load.
     */
    private RefundResultEntity refundResultEntity;
    private List<RefundResultEntity.RefundItemEntity> refundItemEntityList;
    private RefundResultEntity.AdsEntity adsEntity;
    /**
     * Created on the first fillData and reused after that, so a later successful load calls
     * updateData instead of attaching a new adapter.
     */
    private RCommonAdapter commonAdapter;
    private static final String KEY_REFUND_SUCCESS = "REFUND_SUCCESS";
    private RelativeLayout rlTitle;
    private NestedScrollView nsvContent;
    private String realPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drop_just_course_suc);
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        // These keys must match the ones written by intentTo; "courseids" and "realprice" are
        // lower case, unlike "orderNum" and "stuProductIds".
        orderNum = getIntent().getStringExtra("orderNum");
        stuProductIds = getIntent().getStringExtra("stuProductIds");
        courseIds = getIntent().getStringExtra("courseids");
        realPrice = getIntent().getStringExtra("realprice");

        rlTitle = findViewById(R.id.rl_drop_course_suc_title);
        nsvContent = findViewById(R.id.nsv_drop_course_suc);
        tvClose = findViewById(R.id.tv_refund_succ_close);
        tvRefundStatus = findViewById(R.id.tv_refund_status);
        tvGoOrderList = findViewById(R.id.tv_refund_succ_back_order);
        tvGoMall = findViewById(R.id.tv_refund_succ_go_on_buy);
        tvSubTitle = findViewById(R.id.tv_refund_status_subtitle);
        rvRefundInfo = findViewById(R.id.rv_refund_info);
        adsIv = findViewById(R.id.iv_ads);
        View header = findViewById(R.id.iv_header);
        ViewGroup.LayoutParams layoutParams = header.getLayoutParams();
        // Adds the status bar height to 160dp, so with a 24dp status bar the header is 184dp tall
        // and still shows 160dp below the bar.
        layoutParams.height = XesDensityUtils.dp2px(160) + XesBarUtils.getStatusBarHeight(this);
        dlvLoadView = (DataLoadView) findViewById(R.id.dlv_drop_course_suc_page_load);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) tvClose.getLayoutParams();
        // Pushes the close button 16dp below the status bar instead of 16dp below the top of the
        // screen.
        layoutParams1.setMargins(0, XesDensityUtils.dp2px(16) + XesBarUtils.getStatusBarHeight(this), 0, 0);
        tvClose.setLayoutParams(layoutParams1);
        // Starts with the non-light status bar style, matching the fully transparent title bar and
        // white close text set up in initEvent.
        XesBarUtils.setLightStatusBar(this, false);
    }

    private void initEvent() {
        rlTitle.setBackgroundColor(Color.WHITE);
        // The title bar starts white but fully transparent; the scroll listener below fades it in
        // as the content moves up.
        rlTitle.getBackground().setAlpha(0);
        // Scroll distance over which the title bar goes from transparent to opaque.
        final float dimension = XesDensityUtils.dp2px(81);
        nsvContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // For example, scrolling half of the 81dp gives alphaPercent 0.5 and alpha 127,
                // and scrolling 81dp or more is clamped to 1 and alpha 255.
                float alphaPercent = (float) scrollY / dimension;
                if (alphaPercent < 0) {
                    alphaPercent = 0;
                }
                if (alphaPercent > 1F) {
                    alphaPercent = 1F;
                }
                int alpha = (int) (255 * (alphaPercent));
                // alphaPercent is already within 0 to 1 here, so these checks only bound the
                // converted int to the 0 to 255 range setAlpha accepts.
                if (alpha < 0) {
                    alpha = 0;
                }
                if (alpha > 255) {
                    alpha = 255;
                }
                rlTitle.getBackground().setAlpha(alpha);
                // Once the bar is more than half opaque, the close text turns dark and the status
                // bar switches to the light style so both read on white; at exactly 0.5 or less
                // they switch back.
                if (alphaPercent > 0.5) {
                    tvClose.setTextColor(mContext.getColor(R.color.COLOR_333333));
                    XesBarUtils.setLightStatusBar(DropJustCourseSuccessActivity.this, true);
                } else {
                    tvClose.setTextColor(mContext.getColor(R.color.white));
                    XesBarUtils.setLightStatusBar(DropJustCourseSuccessActivity.this, false);
                }
            }
        });
        // The close button and the back-to-order button both open the order detail page and differ
        // only in the click event id they send.
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.mall_click_05_17_001), orderNum, courseIds);
                OrderListDetailActivity.intentTo(mContext, orderNum);
            }
        });
        tvGoOrderList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.mall_click_05_17_002), orderNum, courseIds);
                OrderListDetailActivity.intentTo(mContext, orderNum);
            }
        });

        tvGoMall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.mall_click_05_17_003), orderNum, courseIds);
                // Continue shopping leaves for the course tab of the home screen.
                MainEnter.gotoHomeSelectCourseTab(DropJustCourseSuccessActivity.this);
            }
        });
        adsIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link is opened through SchemeUtils when present, otherwise a toast is shown;
                // the ad click event is sent in both cases.
                if (!TextUtils.isEmpty(adsEntity.getLinkUrl())) {
                    SchemeUtils.openScheme(DropJustCourseSuccessActivity.this, adsEntity.getLinkUrl());
                } else {
                    XesToastUtils.showToast("连接为空，无法跳转！");
                }
                buryClickAd();
            }
        });
    }

    private void initData() {
        // Without an order number or product ids no request can be made, so the screen closes and
        // returns before any loading view appears.
        if (TextUtils.isEmpty(orderNum) || TextUtils.isEmpty(stuProductIds)) {
            this.finish();
            return;
        }
        orderRefundBll = new OrderRefundBll(mContext);
        // The loading view is shown before the request and hidden by stopLoading in the success
        // callback.
        beginLoading();
        loadData();
    }

    private void loadData() {
        // The result arrives in dataCallBack, which either fills the page or shows an error view.
        orderRefundBll.postDropProductSuccess(orderNum, stuProductIds, dataCallBack);
    }

    private void fillData() {
        // With no status entity the header keeps whatever the layout provides.
        if (refundResultEntity.getStatusEntity() != null) {
            tvRefundStatus.setText(refundResultEntity.getStatusEntity().getTitle());
            // Type 1 shows the success icon and hides the subtitle; any other type shows the
            // check-state icon with the server subtitle.
            if (refundResultEntity.getStatusEntity().getType() == 1) {
                tvRefundStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.xesmall_zhifu_success_icon, 0, 0, 0);
                tvSubTitle.setVisibility(View.GONE);
            } else {
                tvRefundStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.xesmall_zhifu_check_state_icon, 0, 0, 0);
                tvSubTitle.setText(refundResultEntity.getStatusEntity().getSubTitle());
                tvSubTitle.setVisibility(View.VISIBLE);
            }
        }
        if (commonAdapter == null) {
            // The adapter renders the list passed in here with a single RefundResultItem delegate
            // and a vertical LinearLayoutManager.
            commonAdapter = new RCommonAdapter<RefundResultEntity.RefundItemEntity>(mContext, refundItemEntityList);
            RefundResultItem refundResultItem = new RefundResultItem(mContext);
            commonAdapter.addItemViewDelegate(refundResultItem);
            rvRefundInfo.setLayoutManager(new LinearLayoutManager(mContext));
            rvRefundInfo.setAdapter(commonAdapter);
        } else {
            commonAdapter.updateData(refundItemEntityList);
        }

        // The ad is shown only when it has a non-empty image URL, and its show event is sent each
        // time fillData loads the image; otherwise the ad view is hidden.
        if (adsEntity != null && !TextUtils.isEmpty(adsEntity.getImgUrl())) {
            ImageLoader.with(this).load(adsEntity.getImgUrl()).into(adsIv);
            buryShowAd();
        } else {
            adsIv.setVisibility(View.GONE);
        }
    }

    /**
     * Older overload that also puts a "realprice" extra, read into realPrice by initView.
     */
    @Deprecated
    public static void intentTo(Activity activity, String orderNum, String stuProductIds, String realPrice, String courseIds) {
        Intent intent = new Intent(activity, DropJustCourseSuccessActivity.class);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("courseids", courseIds);
        intent.putExtra("stuProductIds", stuProductIds);
        intent.putExtra("realprice", realPrice);
        activity.startActivity(intent);
    }

    /**
     * Starts this screen with the three extras initView reads; orderNum and stuProductIds must be
     * non-empty or the screen closes right away.
     */
    public static void intentTo(Activity activity, String orderNum, String stuProductIds, String courseIds) {
        Intent intent = new Intent(activity, DropJustCourseSuccessActivity.class);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("stuProductIds", stuProductIds);
        intent.putExtra("courseids", courseIds);
        activity.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the user leaves only through the close button or the action
        // buttons, which open other screens; other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with pageStartBury in onResume, using the same page id, order number and course
        // ids.
        XrsBury.pageEndBury(mContext.getResources().getString(R.string.mall_pv_083), orderNum, courseIds);
    }

    @Override
    protected void onResume() {
        super.onResume();
        XrsBury.pageStartBury(mContext.getResources().getString(R.string.mall_pv_083), orderNum, courseIds);
    }


    /**
     * 页面数据请求的回调接口
     */
    AbstractBusinessDataCallBack dataCallBack = new AbstractBusinessDataCallBack() {

        @Override
        public void onDataSucess(Object... objData) {
            stopLoading();
            // The first argument is cast to RefundResultEntity, so the business layer must pass
            // that type first.
            refundResultEntity = (RefundResultEntity) objData[0];
            refundItemEntityList = refundResultEntity.getRefundItemEntityList();
            adsEntity = refundResultEntity.getAdsEntity();
            fillData();
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            // Shows the error view matching errStatus, with a tap that retries the request.
            setLoadingError(errStatus, failMsg);
        }
    };


    private void beginLoading() {
        // An opaque white background with the loading view hides the empty page while the request
        // runs.
        dlvLoadView.setBackgroundColor(getResources().getColor(R.color.white));
        dlvLoadView.setShowLoadingBackground(true);
        dlvLoadView.showLoadingView();
    }

    private void stopLoading() {
        dlvLoadView.hideLoadingView();
    }


    private void setLoadingError(int errorType, String errorMsg) {
        // Error type 1 shows the web error view and listens for taps on the whole load view; any
        // other type shows the empty-data view and listens only on its centre area. Both retries
        // repeat beginLoading and loadData.
        if (errorType == 1) {
            dlvLoadView.setWebErrorTipResource(errorMsg);
            dlvLoadView.showErrorView(1, 1);
            dlvLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
                @Override
                public void onClick(View v) {
                    beginLoading();
                    loadData();
                }
            });
        } else {
            dlvLoadView.setDataIsEmptyTipResource(errorMsg);
            dlvLoadView.showErrorView(4, 2);
            RelativeLayout errorCenter = (RelativeLayout) dlvLoadView.findViewById(R.id.rl_error_center_main);
            errorCenter.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View view) {
                    beginLoading();
                    loadData();
                }
            });
        }
    }

    /**
     * Sends the ad click event only when the bury info has a non-empty click id and its business
     * info serializes to non-empty JSON; null business info leaves the JSON null, so nothing is
     * sent.
     */
    private void buryClickAd() {
        if (adsEntity != null && adsEntity.getBuryInfo() != null) {
            RefundResultEntity.AdBuryInfo buryInfo = adsEntity.getBuryInfo();
            String clickId = buryInfo.getClickId();
            Object clickBusinessInfo = buryInfo.getClickBusinessInfo();
            String clickBusinessJson = null;
            if (clickBusinessInfo != null) {
                clickBusinessJson = GSONUtil.toJson(clickBusinessInfo);
            }
            if (!TextUtils.isEmpty(clickId) && !TextUtils.isEmpty(clickBusinessJson)) {
                XrsBury.clickBury4id(clickId, clickBusinessJson);
            }
        }
    }

    /**
     * Same rule as buryClickAd, using the show id and show business info.
     */
    private void buryShowAd() {
        if (adsEntity != null && adsEntity.getBuryInfo() != null) {
            RefundResultEntity.AdBuryInfo buryInfo = adsEntity.getBuryInfo();
            String showId = buryInfo.getShowId();
            Object showBusinessInfo = buryInfo.getShowBusinessInfo();
            String showBusinessJson = null;
            if (showBusinessInfo != null) {
                showBusinessJson = GSONUtil.toJson(showBusinessInfo);
            }
            if (!TextUtils.isEmpty(showId) && !TextUtils.isEmpty(showBusinessJson)) {
                XrsBury.showBury4id(showId, showBusinessJson);
            }
        }
    }
}
