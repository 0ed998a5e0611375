/*
 * Shows the detail of one course refund. start() packs the student product id, product type, order
 * number and product id into the Intent. onCreate binds the views, wires the clicks and requests
 * the detail through OrderRefundBll. The success callback then fills the status, price, channel,
 * product, reason list and cancel button from the RefundDetailEntity. Status 3 switches the header
 * image, the gift-card label, the cancel button and the analytics flag. Confirming the cancel
 * calls cancelRefund and, on success, opens the order detail for the same order number.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.detail;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.xesrouter.route.CustomServiceProvider;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.detail.OrderListDetailActivity;
import com.evrirex.parentsmeeting.modules.xesmall.business.OrderRefundBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RefundDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil;
import com.evrirex.parentsmeeting.modules.xesmall.utils.XesMallUtils;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.ui.widget.CenterAlignImageSpan;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程退款详情
 */
public class RefundDetailActivity extends XesBaseActivity {

    /**
     * Extra keys written by start() and read back by initData, so both sides must use these same
     * constants.
     */
    private static final String KEY_STU_PRODUCT_ID = "stu_product_id";
    private static final String KEY_PRODUCT_TYPE = "product_type";
    private static final String KEY_ORDER_NUM = "order_num";
    private static final String KEY_PRODUCT_ID = "product_id";
    //订单编号
    private String orderNum;
    /**
     * Request parameters read from the launching Intent. Each is null when its extra is absent and
     * is passed as-is to both the detail request and the cancel request.
     */
    private String stuProductId;
    private String productType;
    private String productId;

    /**
     * Last loaded detail. It stays null until a successful response, which is why the service
     * click handler checks it before reading the status.
     */
    private RefundDetailEntity refundDetailEntity;

    //View
    private ScrollView svRefundMain;
    private ImageView ivRefundGround;
    private TextView tvRefundStatus;
    private TextView tvRefundTime;
    private TextView tvRefundPrice;
    private TextView tvRefundPpcPrice;
    private TextView tvRefundChannel;
    private TextView tvRefundCourse;
    private RecyclerView rvRefundReason;
    private TextView tvRefundCancel;

    private ImageView ivRefundBack;
    private ImageView ivRefundService;

    private OrderRefundBll orderRefundBll;

    /**
     * Receives the detail result. A non-null entity reveals the scroll view and fills every
     * section. In both cases the back button is brought to the front, tinted white over loaded
     * content and black when there is no entity.
     */
    private AbstractBusinessDataCallBack dataCallBack = new AbstractBusinessDataCallBack() {

        @Override
        public void onDataSucess(Object... objData) {
            // Casts the first callback argument to the entity, so any other type there would throw
            // ClassCastException.
            refundDetailEntity = (RefundDetailEntity) objData[0];
            if (refundDetailEntity != null) {
                ivRefundBack.bringToFront();
                ivRefundBack.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(RefundDetailActivity.this, R.color.COLOR_FFFFFF)));

                svRefundMain.setVisibility(View.VISIBLE);
                // Each fill method shows or hides only its own section, so a missing list or
                // missing product info hides that part without affecting the rest.
                fillStatus(refundDetailEntity);
                fillPrice(refundDetailEntity, RefundDetailActivity.this);
                fillChannel(refundDetailEntity);
                fillProduct(refundDetailEntity);
                fillReason(refundDetailEntity, RefundDetailActivity.this);
                fillCancel(refundDetailEntity);
            } else {
                ivRefundBack.bringToFront();
                ivRefundBack.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(RefundDetailActivity.this, R.color.COLOR_000000)));
            }
        }

        // On failure the base handling runs first; then, after 100 ms, the back button is brought
        // to the front and tinted black. The delayed runnable checks the view again, and onDestroy
        // clears pending messages on the view's handler.
        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            if (ivRefundBack != null) {
                ivRefundBack.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ivRefundBack != null) {
                            ivRefundBack.bringToFront();
                            ivRefundBack.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(RefundDetailActivity.this, R.color.COLOR_000000)));
                        }
                    }
                }, 100);
            }
        }
    };

    /**
     * Handles a successful cancellation: the returned message is shown as a toast when it is
     * non-empty, then the order detail opens for the same order number.
     */
    private AbstractBusinessDataCallBack cancelDataCallback = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            String msg = (String) XesMallUtils.convertObjIndex(objData, 0);
            if (!TextUtils.isEmpty(msg)) {
                XesToastUtils.showToast(msg);
            }
            OrderListDetailActivity.intentTo(RefundDetailActivity.this, orderNum);
        }
    };

    /**
     * Views must be bound before listeners are attached and before the request starts, because
     * both the click handlers and the data callbacks write to these view fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_refund_detail);
        initView();
        initEvent();
        initData();
    }

    /**
     * Turns on immersive, stable full-screen mode so content draws behind the status bar; initView
     * shifts the top buttons down to make up for this.
     */
    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        super.onStatusBarConfig(statusBarConfig);
        //支持更改 状态栏配置

        // 启用沉浸式
        statusBarConfig.setEnableStatusBar(true);

        // 启用全屏稳定模式
        statusBarConfig.setFullScreenStable(true);
    }

    /**
     * 设置状态栏配置偏移View, 需进行高度偏移设置View.
     */
    public void setStatusBarConfigViewMarginTopOffsetBarHeight(int statusBarHeight, View... offsetViews) {
        // Adds the bar height to each view's existing top margin, so calling this twice on the
        // same view shifts it twice. Null views and views without margin layout parameters are
        // skipped. Example: a 10px margin with a 24px bar becomes 34px.
        if (null == offsetViews || offsetViews.length == 0) return;
        for (View offsetView : offsetViews) {
            if (null == offsetView) continue;
            ViewGroup.LayoutParams layoutParams = offsetView.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin += statusBarHeight;
            }
        }
    }

    private void initView() {
        svRefundMain = findViewById(R.id.sv_refund_detail_main);
        ivRefundGround = findViewById(R.id.iv_refund_head_ground);
        ivRefundService = findViewById(R.id.iv_refund_title_service);
        tvRefundStatus = findViewById(R.id.tv_refund_status);
        tvRefundTime = findViewById(R.id.tv_refund_status_time);
        tvRefundPrice = findViewById(R.id.tv_refund_price);
        tvRefundChannel = findViewById(R.id.tv_refund_channel_info);
        tvRefundPpcPrice = findViewById(R.id.tv_refund_price_ppc);
        tvRefundCourse = findViewById(R.id.tv_refund_course_name);
        rvRefundReason = findViewById(R.id.rv_refund_reason_info);
        // Nested scrolling is off so the reason list scrolls together with the surrounding
        // ScrollView.
        rvRefundReason.setNestedScrollingEnabled(false);
        tvRefundCancel = findViewById(R.id.tv_refund_cancel);

        ivRefundBack = findViewById(R.id.iv_refund_back);

        ImageView ivRefundTitleBackInv = findViewById(R.id.iv_refund_title_back_inv);
        // The back button, its inverse image and the service button would sit under the status bar
        // in full-screen mode, so each gets the bar height added to its top margin.
        setStatusBarConfigViewMarginTopOffsetBarHeight(XesBarUtils.getStatusBarHeight(this), ivRefundTitleBackInv, ivRefundService, ivRefundBack);
    }

    private void initEvent() {
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Cancel asks for confirmation first, and only the confirm button sends cancelRefund.
        // Opening the dialog, showing it, and each of its two buttons are reported separately to
        // analytics.
        tvRefundCancel.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                ConfirmAlertDialog confirmAlertDialog = new ConfirmAlertDialog(RefundDetailActivity.this,
                        (Application) BaseApplication.getContext(), false, 1);
                confirmAlertDialog.initInfo("确定取消退课吗？");
                confirmAlertDialog.setCancelShowText("取消");
                confirmAlertDialog.setVerifyShowText("确定");
                confirmAlertDialog.setCancelBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BuryUtil.click(R.string.click_05_135_004, orderNum, productId);
                    }
                });
                confirmAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The Bll usually exists already from the detail request; creating it
                        // lazily here as well lets the cancel work either way.
                        if (orderRefundBll == null) {
                            orderRefundBll = new OrderRefundBll(RefundDetailActivity.this);
                        }

                        orderRefundBll.cancelRefund(stuProductId, productType, cancelDataCallback);
                        BuryUtil.click(R.string.click_05_135_005, orderNum, productId);
                    }
                });
                confirmAlertDialog.showDialog();
                BuryUtil.click(R.string.click_05_135_003, orderNum, productId);
                BuryUtil.show(R.string.show_05_135_006, orderNum, productId);
            }
        });
        ivRefundBack.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                finish();
            }
        });
        ivRefundService.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The order number is sent to customer service as orderId. The analytics status is
                // 1 when the loaded refund has status 3 and 2 otherwise, including before any data
                // has loaded.
                HashMap<String, String> params = new HashMap<>();
                params.put("orderId", orderNum);
                CustomServiceProvider.openCustomService(mContext, "15", "28", params);
                int status = 2;
                if (refundDetailEntity != null && refundDetailEntity.getStatus() == 3) {
                    status = 1;
                }
                BuryUtil.click(R.string.click_05_135_001, orderNum, productId, status);
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        // Without an Intent the ids stay null, yet the request is still sent with them.
        if (intent != null) {
            orderNum = intent.getStringExtra(KEY_ORDER_NUM);
            stuProductId = intent.getStringExtra(KEY_STU_PRODUCT_ID);
            productType = intent.getStringExtra(KEY_PRODUCT_TYPE);
            productId = intent.getStringExtra(KEY_PRODUCT_ID);
        }
        requestRefundData();
    }

    private void requestRefundData() {
        if (orderRefundBll == null) {
            orderRefundBll = new OrderRefundBll(this);
        }
        // Shows the loading state in the rl_refund_detail_loading container without a background;
        // the results arrive in dataCallBack, which fills the views.
        DataLoadEntity dataLoadEntity = new DataLoadEntity(R.id.rl_refund_detail_loading, 1)
                .setShowLoadingBackground(false);
        orderRefundBll.getRefundDetail(dataLoadEntity, stuProductId, productType, orderNum, dataCallBack);
    }

    private void fillStatus(RefundDetailEntity entity) {

        tvRefundStatus.setText(entity.getStatusName());
        tvRefundTime.setText(entity.getRefundTimeDesc());
        // Status 3 selects the third header background; any other status selects the second.
        if (entity.getStatus() == 3) {
            ivRefundGround.setBackgroundResource(R.drawable.bg_order_detail_header_pic3);
        } else {
            ivRefundGround.setBackgroundResource(R.drawable.bg_order_detail_header_pic2);
        }
    }

    private void fillPrice(RefundDetailEntity entity, Context context) {
        // The red bold spans start at index 5, the ¥ sign, because the label 应退金额： is five
        // characters. For a price of 99.00 the string has 11 characters, and the spans cover
        // indices 5 to 10, which is ¥99.00.
        String refundPriceStr = "应退金额：¥" + entity.getPrice();
        SpannableString spannableString = new SpannableString(refundPriceStr);
        ForegroundColorSpan priceColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.COLOR_EB002A));
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        int start = 5;
        spannableString.setSpan(priceColorSpan, start, refundPriceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(styleSpan, start, refundPriceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRefundPrice.setText(spannableString);


        String ppcPrice = entity.getPpcPrice();
        // The gift-card line is shown only when the amount is neither empty nor the literal "0".
        // An amount written as 0.00 is not filtered by this check.
        if (!TextUtils.isEmpty(ppcPrice) && !"0".equals(ppcPrice)) {
            String refundPpcPriceStr;
            if (entity.getStatus() == 3) {
                refundPpcPriceStr = "应退礼品卡：";
            } else {
                refundPpcPriceStr = "退回礼品卡：";
            }
            refundPpcPriceStr += "¥" + entity.getPpcPrice();

            spannableString = new SpannableString(refundPpcPriceStr);
            priceColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.COLOR_EB002A));
            styleSpan = new StyleSpan(Typeface.BOLD);
            // Both labels are six characters long, so this length works as the span start for
            // either one, and the spans begin at the ¥ sign.
            start = "应退礼品卡：".length();
            spannableString.setSpan(priceColorSpan, start, refundPpcPriceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(styleSpan, start, refundPpcPriceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvRefundPpcPrice.setText(spannableString);

            tvRefundPpcPrice.setVisibility(View.VISIBLE);
        }
    }

    private void fillChannel(RefundDetailEntity entity) {
        // The horizontal padding is 20dp and the vertical unit is 8dp. With channel tips the price
        // keeps 16dp on top but only 8dp below; without tips it gets 16dp on both top and bottom.
        int dp40 = XesDensityUtils.dp2px(20f);
        int mTopMarginOffset = XesDensityUtils.dp2px(8f);
        List<String> tipEntityList = entity.getRefundTipEntityList();
        if (tipEntityList != null && tipEntityList.size() > 0) {
            // Tips are joined with newlines, with none after the last. For the tips a and b the
            // text is a, a newline, then b.
            StringBuilder channel = new StringBuilder();
            for (int i = 0; i < tipEntityList.size(); i++) {
                channel.append(tipEntityList.get(i));
                if (i < tipEntityList.size() - 1) {
                    channel.append("\n");
                }
            }
            tvRefundChannel.setText(channel.toString());
            tvRefundChannel.setVisibility(View.VISIBLE);
            tvRefundPrice.setPadding(dp40, mTopMarginOffset * 2, dp40, mTopMarginOffset);
        } else {
            tvRefundPrice.setPadding(dp40, mTopMarginOffset * 2, dp40, mTopMarginOffset * 2);
            tvRefundChannel.setVisibility(View.GONE);
        }
    }

    private void fillCancel(RefundDetailEntity entity) {
        // The cancel button appears only for status 3, the same status that makes the gift-card
        // label read 应退 and the header use pic3.
        if (entity.getStatus() == 3) {
            tvRefundCancel.setVisibility(View.VISIBLE);
        } else {
            tvRefundCancel.setVisibility(View.GONE);
        }
    }

    private void fillReason(RefundDetailEntity entity, Context context) {
        // Each call sets a new layout manager and adapter. The adapter has a single
        // RvRefundReasonItem delegate, which gets the order number, product id, status and list
        // size for padding and analytics.
        if (entity.getReasonEntityList() == null || entity.getReasonEntityList().isEmpty()) {
            rvRefundReason.setVisibility(View.GONE);
        } else {
            rvRefundReason.setLayoutManager(new LinearLayoutManager(context));
            List<RefundDetailEntity.ReasonEntity> list = entity.getReasonEntityList();
            RCommonAdapter<RefundDetailEntity.ReasonEntity> rCommonAdapter = new RCommonAdapter<>(context, list);
            RvAbsRefundTipItem<RefundDetailEntity.ReasonEntity> rvRefundReasonItem =
                    new RvRefundReasonItem(orderNum, productId, entity.getStatus(), list.size());
            rCommonAdapter.addItemViewDelegate(rvRefundReasonItem);
            rvRefundReason.setAdapter(rCommonAdapter);
            rvRefundReason.setVisibility(View.VISIBLE);

        }
    }

    private void fillProduct(RefundDetailEntity entity) {
        RefundDetailEntity.ProductInfoEntity productInfoEntity = entity.getProductInfoEntity();
        if (productInfoEntity != null) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

            SpannableString subjectStr = new SpannableString(productInfoEntity.getSubjectName());
            // DrawUtil builds a drawable from the subject name and these two colours. The image
            // span covers the whole subject text, so the name is drawn as that image, followed by
            // a space and the product name.
            Drawable drawable = DrawUtil.create(productInfoEntity.getSubjectName(), R.color.COLOR_DCAF80, R.color.COLOR_FFFFFF);

            CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
            subjectStr.setSpan(imageSpan, 0, subjectStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(subjectStr);
            stringBuilder.append(" ");
            stringBuilder.append(productInfoEntity.getProductName());
            tvRefundCourse.setText(stringBuilder);
            tvRefundCourse.setVisibility(View.VISIBLE);
        } else {
            tvRefundCourse.setVisibility(View.GONE);
        }

    }

    /**
     * Launches the screen with the four extras that initData reads back.
     */
    public static void start(Context context, String stuProductId, String productType, String orderNum, String productId) {
        Intent intent = new Intent(context, RefundDetailActivity.class);
        intent.putExtra(KEY_STU_PRODUCT_ID, stuProductId);
        intent.putExtra(KEY_PRODUCT_TYPE, productType);
        intent.putExtra(KEY_ORDER_NUM, orderNum);
        intent.putExtra(KEY_PRODUCT_ID, productId);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the EventBus subscription made in initEvent, then clears pending messages on the
        // back button's handler, including the delayed tint posted by onDataFail.
        EventBus.getDefault().unregister(this);
        if (ivRefundBack != null && ivRefundBack.getHandler() != null) {
            ivRefundBack.getHandler().removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected Object getPvBuryParams() {
        // Builds the page-view analytics parameters as a JSON string of the order number and
        // course id. A null id leaves its key out, because JSONObject.put with null removes the
        // name. On JSONException the trace is printed and the partly filled object is still
        // returned.
        JSONObject bury = new JSONObject();
        try {
            bury.put("order_number_id", orderNum);
            bury.put("course_id", productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bury.toString();
    }
}
