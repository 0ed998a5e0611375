/*
 * Shows the result page after a refund application. onCreate inflates the layout, sizes a header
 * spacer to the status bar height and wires the back, customer-service and retry clicks. initData
 * then reads type, orderNum and orderDetailIds from the launching Intent and asks OrderRefundBll
 * for the return info. On success bindData fills the status, tips, amount, optional PPC amount,
 * reason and application time, and adds one RefundMixtureNameItem per named product; on failure
 * the DataLoadView shows its error view, whose retry runs initData again.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.apply;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.xesrouter.route.CustomServiceProvider;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.apply.item.RefundMixtureNameItem;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.entity.ProductReturnInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.business.OrderRefundBll;
import com.evrirex.ui.dataload.DataLoadView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 订单申请退款成功页面
 */
public class RefundMuteSuccessActivity extends XesBaseActivity {

    /**
     * 加载状态布局
     */
    private DataLoadView dlv_order_refund;

    /**
     * 退款状态
     */
    private TextView tv_refund_status;

    /**
     * 退款状态描述
     */
    private TextView tv_refund_desc;

    /**
     * 退款金额
     */
    private TextView tv_refund_price;

    /**
     * 退款原因文字
     */
    private TextView tv_refund_reason;

    /**
     * 退款原因
     */
    private LinearLayout ll_refund_reason;

    /**
     * 申请时间
     */
    private TextView tv_refund_time;

    /**
     * 背景视图
     */
    private ImageView ivBg;

    private ImageButton ivBack;

    private ImageView ivService;

    /**
     * Set from the Intent in initData and read by the customer-service click as the orderId value,
     * so it is null until initData has run or when the Intent lacks it.
     */
    private String orderNum;

    /**
     * 退款成功的商品列表
     */
    private LinearLayout refundSuccessList;

    /**
     * 退款业务请求
     */
    private OrderRefundBll mOrderRefundBll;

    private TextView tvPpc;

    private LinearLayout llPpc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_mute_success);
        // Created before initData, which uses it to send the request.
        mOrderRefundBll = new OrderRefundBll(mContext);
        // initViews must run before initEvent and initData, because both dereference the views it
        // looks up.
        initViews();
        initEvent();
        initData();
    }

    private void initViews(){
        dlv_order_refund = findViewById(R.id.dlv_order_refund);
        tv_refund_status = findViewById(R.id.tv_order_refund_success);
        tv_refund_desc = findViewById(R.id.tv_order_refund_success_desc);
        tv_refund_price = findViewById(R.id.tv_order_refund_success_money);
        tv_refund_reason = findViewById(R.id.tv_order_refund_success_reason);
        ll_refund_reason = findViewById(R.id.ll_order_refund_success_reason);
        tv_refund_time = findViewById(R.id.tv_order_refund_success_order_time);

        View view = findViewById(R.id.view_order_detail_header);
        ivBg = findViewById(R.id.iv_order_detail_header_bg);
        ivBack = findViewById(R.id.imgbtn_title_bar_back);
        ivService = findViewById(R.id.tv_order_list_order_online_service);
        refundSuccessList = findViewById(R.id.refundSuccessList);
        llPpc = findViewById(R.id.ll_ppc);
        tvPpc = findViewById(R.id.tv_order_ppc_refund_success_money);
        // The cast assumes the spacer's parent is a ConstraintLayout; its height is set to the
        // status bar height to match the full-screen-stable status bar configured in
        // onStatusBarConfig.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = XesBarUtils.getStatusBarHeight(RefundMuteSuccessActivity.this);
        view.setLayoutParams(layoutParams);
    }

    private void initEvent(){
        ivBack.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                finish();
            }
        });

        ivService.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // 跳转在线客服页
                HashMap<String, String> map = new HashMap<>();
                map.put("orderId", orderNum);
                // orderNum may still be null here if the Intent did not carry it, in which case
                // the map holds a null orderId.
                CustomServiceProvider.openCustomService(mContext, "15", "28", map);
            }
        });

        // Retry runs the whole initData again, re-reading the Intent and resending the request.
        dlv_order_refund.setErrorRefreshListener(v -> initData());
    }

    private void initData() {
        // type defaults to 0 when absent; it picks the header background and is also passed to the
        // request.
        int type = getIntent().getIntExtra("type", 0);
        orderNum = getIntent().getStringExtra("orderNum");
        ArrayList<String> ids = getIntent().getStringArrayListExtra("orderDetailIds");
        // Types 1 and 3 use the first header picture, and every other value, including the default
        // 0, uses the second.
        if (type == 1 || type == 3) {
            ivBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_order_detail_header_pic1));
        } else {
            ivBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_order_detail_header_pic2));
        }
        // When either the ids list or orderNum is missing, no request is sent and no error view is
        // shown, so only the background is set.
        if (ids != null && orderNum != null) {
            mOrderRefundBll.getProductReturnInfo(orderNum, ids, type, new AbstractBusinessDataCallBack() {
                @Override
                public void onDataSucess(Object... objData) {
                    // Assumes the callback passes at least one argument and that the first is a
                    // ProductReturnInfoEntity.
                    ProductReturnInfoEntity entity = (ProductReturnInfoEntity) objData[0];
                    bindData(entity);
                }

                @Override
                public void onDataFail(int errStatus, String failMsg) {
                    super.onDataFail(errStatus, failMsg);
                    // Both failure overloads show the same error view with the server message.
                    dlv_order_refund.setWebErrorTipResource(failMsg).showErrorView();
                }

                @Override
                public void onDataFail(int errStatus, String failMsg, int code) {
                    super.onDataFail(errStatus, failMsg, code);
                    dlv_order_refund.setWebErrorTipResource(failMsg).showErrorView();
                }
            });
        }
    }

    private void bindData(ProductReturnInfoEntity data) {
        tv_refund_status.setText(data.getProductStatusDesc());
        tv_refund_desc.setText(data.getRefundTips());
        String refundPrice = data.getRefundPrice();
        tv_refund_price.setText(refundPrice);

        // The ¥ sign is prepended and the span starts at index 1, so only the digits get the DIN
        // font, e.g. "¥99.00" gets the span over "99.00".
        String str = "¥" + refundPrice;
        SpannableString sp = new SpannableString(str);

        Typeface typeface = Typeface.createFromAsset(BaseApplication.getContext().getAssets(), "font/DIN-Medium.otf");
        // The TypefaceSpan(Typeface) constructor exists only from API 28, so older devices show
        // the amount in the default font.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            sp.setSpan(new TypefaceSpan(typeface), 1, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv_refund_price.setText(sp);

        String ppcPrice = data.getReturnPPCPrice(); // PPC金额
        // The PPC row is hidden for an empty value or the exact string "0"; a value such as "0.00"
        // does not equal "0" and still shows the row.
        if (TextUtils.isEmpty(ppcPrice) || TextUtils.equals(ppcPrice, "0")) {
            llPpc.setVisibility(View.GONE);
        } else {
            llPpc.setVisibility(View.VISIBLE);

            String ppcStr = "¥" + ppcPrice;
            SpannableString ppcSp = new SpannableString(ppcStr);
            Typeface ppcTypeface = Typeface.createFromAsset(BaseApplication.getContext().getAssets(), "font/DIN-Medium.otf");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ppcSp.setSpan(new TypefaceSpan(ppcTypeface), 1, ppcSp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvPpc.setText(ppcSp);
        }

        String refundReason = data.getReasonName();
        // The reason row is shown only when a reason name is present.
        if (!TextUtils.isEmpty(refundReason)) {
            tv_refund_reason.setText(refundReason);
            ll_refund_reason.setVisibility(View.VISIBLE);
        } else {
            ll_refund_reason.setVisibility(View.GONE);
        }

        String time = "申请时间：" + data.getRefundTime();
        SpannableString timeStr = new SpannableString(time);
        // The span covers indexes 0 to 5, the five characters of the "申请时间：" label, so only the
        // label takes COLOR_333333 and the time keeps the view's own color.
        timeStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.COLOR_333333)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_refund_time.setText(timeStr);

        List<ProductReturnInfoEntity.ReturnListEntity> refundList = data.getReturnList();
        if (refundList != null) {
            // Rows are appended with addView and the container is never cleared here, so each
            // bindData call adds to any rows already present.
            for (ProductReturnInfoEntity.ReturnListEntity returnListEntity: refundList) {
                // Null entries and entries without a product name are skipped.
                if (returnListEntity != null && !TextUtils.isEmpty(returnListEntity.getProductName())) {
                    RefundMixtureNameItem item = new RefundMixtureNameItem(mContext);
                    item.setItemData(returnListEntity);
                    refundSuccessList.addView(item);
                }
            }
        }
    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        super.onStatusBarConfig(statusBarConfig);
        // Paints the status bar cpb_blue with full-screen-stable layout, which the header spacer
        // in initViews compensates for.
        statusBarConfig.setStatusBarColor(R.color.cpb_blue);
        statusBarConfig.setEnableStatusBar(true);
        statusBarConfig.setFullScreenStable(true);
    }
}
