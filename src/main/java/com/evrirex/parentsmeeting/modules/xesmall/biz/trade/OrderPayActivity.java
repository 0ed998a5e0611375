/*
 * Shows the payment sheet for one order and drives payment from it. Launch extras or a JSON param
 * give the order number. initData asks OrderPayBll for the order's pay data, and orderNumCallBack
 * either follows a server-sent schema link or stores the OrderPayEntity and calls fillData.
 * fillData sets the price, a countdown to the expiry time, the balance, combined or other pay
 * mode, and the list of online pay types. Tapping pay sends a sign request through OrderPayBll,
 * and results come back through a not-exported broadcast, a WeChat EventBus event,
 * onWebCheckPayResult or onActivityResult, each handed back to OrderPayBll. The time from a pay
 * tap to a result is kept in countThrStayTime and reported by callBuryOrderPayResult.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.trade;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.xesmonitor.XesMonitor;
import com.evrirex.lib.xesmonitor.XesMonitorConfig;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.CMBPayActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.OrderPayTypeItem;
import com.evrirex.parentsmeeting.modules.xesmall.business.OrderPayBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPayEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.PayTypeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderSuccessEntity;
import com.evrirex.parentsmeeting.modules.xesmall.http.OrderPayHttpResponseParser;
import com.evrirex.parentsmeeting.modules.xesmall.widget.pay.OnPayTypeSelect;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderPayActivity extends XesBaseActivity {

    /**
     * Pay modes held in payType: 1 when balance pays the whole order or nothing is owed, 2 when
     * balance covers part and an online type pays the rest, 3 when only an online type is used.
     * fillData picks the mode, and setPayTypeList, setPayDate and getPvBuryParams read it.
     */
    public final static int PAY_TYPE_BALANCE = 1;
    public final static int PAYPAY_TYPE_COMBINED = 2;
    public final static int PAY_TYPE_OTHER = 3;
    /**
     * 相应后，是否是支付成功
     */
    private boolean isPaySucc;

    /**
     * Sheet holding the pay info. It slides in from the bottom once data loads, and finish()
     * slides it out and closes the activity only when that animation ends.
     */
    LinearLayout llPayInfo;
    //倒计时逻辑
    private CountDownTimer countDownTimer;

    /**
     * Empty, so a back press never closes the page directly; onKeyDown shows the leave warning
     * instead.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Because onBackPressed does nothing, the back key closes the page only through the leave
     * button of the warning dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showWarning();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Does nothing while no online pay types are loaded, which includes the time before the order
     * data arrives. Otherwise the dialog's cancel button (labelled as confirming the leave) runs
     * cancelPay, and no listener is set here for the continue-paying button.
     */
    private void showWarning() {
        if (mLstOnLinePayType == null || mLstOnLinePayType.size() == 0) {
            return;
        }
        ConfirmAlertDialog dialog = new ConfirmAlertDialog(this, this.getApplication(), false, 1);
        String warning = this.getString(R.string.back_order_pay);
        dialog.initInfo(warning);
        dialog.setCancelShowText("确认离开");
        dialog.setVerifyShowText("继续支付");
        dialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelPay();
            }
        });
        dialog.showDialog();
    }

    /**
     * Starts the page for a result, passing source, course type and fail action as extras;
     * cancelPay hands payStatus 4 back to this caller. The zero transition turns off the window
     * animation, and the sheet runs its own slide-in.
     */
    public static void openOrderPayActivity(Activity context, String orderNum, String whereFrom, String courseType, int failAction, int request_code) {
        Intent intent = new Intent();
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("whereFrom", whereFrom);
        intent.putExtra("courseType", courseType);
        intent.putExtra("failAction", failAction);
        intent.setClass(context, OrderPayActivity.class);
        context.startActivityForResult(intent, request_code);
        context.overridePendingTransition(0, 0);
    }

    /**
     * Variant with only the order number. A non-Activity context, such as the application, needs
     * FLAG_ACTIVITY_NEW_TASK to start an activity, and only an Activity can override the
     * transition.
     */
    public static void openOrderPayActivity(Context context, String orderNum) {
        Intent intent = new Intent();
        intent.putExtra("orderNum", orderNum);
        intent.setClass(context, OrderPayActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    /**
     * Same as the two-argument variant but also passes the fail action, which initData reads with
     * a default of 0 and hands to OrderPayBll.
     */
    public static void openOrderPayActivity(Context context, String orderNum, int failAction) {
        Intent intent = new Intent();
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("failAction", failAction);
        intent.setClass(context, OrderPayActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    /**
     * Runs the network requests and result handling for this order. initData creates it once the
     * order number is known, and onWeChatPayResult creates it if it is still missing.
     */
    private OrderPayBll mBllOrderPay;
    /**
     * Online pay types from the order data, null until fillData runs. Entries are changed in place
     * for their enabled and selected state, and the adapter shows this same list.
     */
    private List<PayTypeEntity> mLstOnLinePayType;
    /**
     * Starts in balance mode; fillData overwrites it from the balance and price.
     */
    int payType = PAY_TYPE_BALANCE;
    /**
     * Pay type id sent with the stay-time report. orderPay sets it to the tapped type id, or
     * 301000 when no online type is selected.
     */
    int buryPayType = payType;
    String orderNum;
    private String courseType;
    /**
     * 支付失败的行为
     */
    private int failAction;
    /**
     * Selected online pay type. It stays null in balance mode or when the list is empty, and
     * orderPay then sends type id 301000.
     */
    PayTypeEntity mPayTypeEntity;
    RecyclerView rvPayTypeInfo;
    TextView tvRealPayPrice;
    TextView tvPay;
    TextView tvBalanceNum;
    /**
     * EventBus message id read from the JSON param. sendBroadcastMsg posts only when it is above
     * 0, so a launch without that param posts nothing.
     */
    private int broadcastMsgWhatId;
    /**
     * Order matters: the no-title feature must be requested before the content is set, and
     * initView must fill the view fields before initData starts the request whose callback uses
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        // Registered so onWeChatPayResult receives WeChat results; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        setSteep(this, false);
        initView();
        initData();
        initListener();
    }

    TextView tvCombinationTip;

    @Override
    protected void onResume() {
        super.onResume();
        // Monitoring runs only while the page is resumed; onPause ends it under the same
        // "orderPay" key.
        XesMonitor.startMonitor("orderPay", new XesMonitorConfig().addCpu().addMem().addFps(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        XesMonitor.endMonitor("orderPay", new XesMonitorConfig().addCpu().addMem().addFps(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Besides unregistering, this stops the countdown so its onTick and onFinish no longer
        // write to the views once the page is gone.
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Balance row. When balance is not available it is hidden with INVISIBLE rather than GONE, so
     * its space in the layout stays.
     */
    View vPayYuEPriceMain;

    /**
     * Methods:初始化view
     */
    private void initView() {
        vPayYuEPriceMain = findViewById(R.id.ll_xes_pay_yu_e_price_main);
        rvPayTypeInfo = findViewById(R.id.rv_xes_pay_page_paytype_info);
        // The pay type list scrolls vertically, one row per online pay type.
        rvPayTypeInfo.setLayoutManager(new LinearLayoutManager(mContext));
        tvRealPayPrice = findViewById(R.id.tv_xes_pay_page_pay_price);
        tvBalanceNum = findViewById(R.id.tv_xes_pay_page_pay_balanc_price);
        tvCombinationTip = findViewById(R.id.tv_xes_pay_page_pay_other_price);
        tvPay = findViewById(R.id.tv_xes_order_pay_confirm);
        llPayInfo = (LinearLayout) findViewById(R.id.ll_order_pay_pay_info);
        imgBtnCLose = findViewById(R.id.imgbtn_xes_pay_page_close);
        tvCountdown = (TextView) findViewById(R.id.tv_countdown);
    }

    /**
     * 开始倒计时
     */
    private void startCountDown(long end_time) {
        // Cancels any earlier timer, so a second call never leaves two timers writing to
        // tvCountdown.
        if (countDownTimer != null) {
            try {
                countDownTimer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The end time and the server's now time are in seconds, and both come from the server, so
        // the device clock plays no part. A missing or unparseable now time stays 0, and a
        // negative one is clamped to 0.
        long nowtime = 0;
        try {
            nowtime = Long.parseLong(orderPayEntity.getNowTime());
            if (nowtime < 0) nowtime = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: end_time 1800 and now 1500 give 300 * 1000 = 300000 ms, a five-minute
        // countdown. An end time at or before now shows the timeout at once.
        long totaltime = (end_time - nowtime) * 1000;
        if (totaltime <= 0) {
            setTimeout();
        } else {
            long interval = 1000;
            countDownTimer = new CountDownTimer(totaltime, interval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Ticks come every 1000 ms. Example: 125 seconds left shows as 2分5秒, and under
                    // a minute only the seconds are shown.
                    long secondsleft = millisUntilFinished / 1000;
                    String timeleft = "";
                    if (secondsleft < 60) {
                        timeleft = secondsleft + "秒";
                    } else {
                        timeleft = (secondsleft / 60) + "分" + (secondsleft % 60) + "秒";
                    }

                    if (tvCountdown != null) {
                        String str = "报名成功！请在 " + timeleft + " 内完成支付";
                        SpannableString spannableString = new SpannableString(str);
                        // Colours only the time part. The first indexOf finds it because timeleft
                        // starts with a digit and the text before it has none.
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#EE0020")), str.indexOf(timeleft), str.indexOf(timeleft) + timeleft.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        tvCountdown.setText(spannableString);
                    }
                }

                @Override
                public void onFinish() {
                    setTimeout();
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * Shows the timeout text and turns the pay button into a greyed, disabled 40dp button with a
     * 12dp bottom margin, so it can no longer be tapped. The close button and the back warning
     * stay usable.
     */
    private void setTimeout() {
        SpannableString spannableString = new SpannableString("支付已超时");
        // The span covers all 5 characters of the timeout text.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#EE0020")), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvCountdown.setText(spannableString);

        tvPay.setBackgroundResource(R.drawable.shape_corners_20_solid_f9f9fc);
        tvPay.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_ADB4BE));
        tvPay.setPadding(0,0,0,0);
        tvPay.getLayoutParams().height = XesDensityUtils.dp2px(40);
        ((ViewGroup.MarginLayoutParams) tvPay.getLayoutParams()).bottomMargin = XesDensityUtils.dp2px(12);
        tvPay.requestLayout();
        tvPay.setEnabled(false);
    }

    /**
     * Methods:初始化data
     */
    private void initData() {
        Intent intent = getIntent();
        // Extras come from the openOrderPayActivity variants; failAction defaults to 0 when
        // absent.
        whereFrom = intent.getStringExtra("whereFrom");
        courseType = intent.getStringExtra("courseType");
        failAction = intent.getIntExtra("failAction", 0);
        orderNum = intent.getStringExtra("orderNum");
        // A JSON param, when present, overrides the order number from the extras and supplies the
        // broadcast message id. optString gives an empty string when orderNum is missing, which
        // closes the page below. Bad JSON is only logged, and the values from the extras stay.
        String json = intent.getStringExtra("extrakey_jsonparam");
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                orderNum = jsonObject.optString("orderNum");
                broadcastMsgWhatId = jsonObject.optInt("broadcastMsgWhatId");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        PayLog.paySystemLog(PayLog.PayLogBuilder.newPayLogBuilder().withOrderNum(orderNum).withContext(this).withType("order_pay_start").build());
        // With no order number nothing can be requested, so the page reports failure to the
        // broadcast listener, shows a toast and closes.
        if (TextUtils.isEmpty(orderNum)) {
            PayLog.paySystemLog(PayLog.PayLogBuilder.newPayLogBuilder().withContext(OrderPayActivity.this)
                    .withOrderNum(orderNum).withType("order_pay_ordernum_empty").build());
            sendBroadcastMsg(false);

            XesToastUtils.showToast("订单号错误");
            finish();
            return;
        }
        // OrderPayBll keeps the fail action and source for its own result handling; the loading
        // view's id is passed along with the request.
        mBllOrderPay = new OrderPayBll(mContext, orderNum);
        mBllOrderPay.setPayFailAction(failAction);
        mBllOrderPay.setWhereFrom(whereFrom);

        dataLoadEntity = new DataLoadEntity(R.id.rl_order_pay_loading);
        mBllOrderPay.requestOrderPayShow(orderNum, orderNumCallBack, dataLoadEntity);
    }

    /**
     * Posts an EventBus Message whose what is broadcastMsgWhatId and whose obj is a map holding
     * "status". In this file true means the pay data loaded, and false means loading failed or the
     * order number was empty.
     */
    public void sendBroadcastMsg(boolean payResult) {
        if (broadcastMsgWhatId > 0) {
            Map<String, Object> maps = new HashMap<>();
            maps.put("status", payResult);
            Message message = new Message();
            message.what = broadcastMsgWhatId;
            message.obj = maps;
            EventBus.getDefault().post(message);
        }
    }

    DataLoadEntity dataLoadEntity;
    AbstractBusinessDataCallBack orderNumCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // On success the entity is stored first, then the page either follows the schema link
            // or fills the sheet. On failure it reports false, shows the server message and
            // closes.
            orderPayEntity = (OrderPayEntity) objData[0];
            String intent_uri = orderPayEntity.getSchemaData();//Schema链接，如果有值则需要客户端执行跳转
            // When the server returns a schema link, the client jumps there and closes the
            // confirm-order page and this page. The pay sheet is not filled in.
            if (!TextUtils.isEmpty(intent_uri)) {
                StartPath.start((Activity) mContext, intent_uri);
                EventBus.getDefault().post(new CloseConfirmOrderEvent());
                finish();
                return;
            }

            // The entity is stamped with this page's order number and course type before
            // OrderPayBll gets it, so the bury in orderPay reads them from the entity.
            orderPayEntity.setOrderNum(orderNum);
            orderPayEntity.setCourseType(courseType);

            mBllOrderPay.setmOrderPayEntity(orderPayEntity);
            // Slides the sheet up over 250 ms, the same length as the slide-out in finish().
            Animation pushUpIn = AnimationUtils.loadAnimation(OrderPayActivity.this, R.anim.anim_slide_from_bottom);
            pushUpIn.setDuration(250);
            llPayInfo.setVisibility(View.VISIBLE);
            llPayInfo.startAnimation(pushUpIn);

            // fillData may itself call orderPay for an order with nothing to pay, so the pay
            // request can start before the success broadcast is posted.
            fillData();
            sendBroadcastMsg(true);
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            sendBroadcastMsg(false);
            XesToastUtils.showToast(failMsg);
            finish();
        }
    };

    private void initListener() {
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderPay();
            }
        });

        imgBtnCLose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelPay();
            }
        });

        // Handles "h5_pay_progress" broadcasts. "success" with an order number parses the success
        // entity and hands it to OrderPayBll, "success" without one or "cancel" closes the page,
        // and "failed" lets OrderPayBll handle the failure. Any other event is ignored.
        IntentFilter filter = new IntentFilter("h5_pay_progress");
        receiver = new PayBroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    String event = intent.getStringExtra("event");
                    if (!TextUtils.isEmpty(event)) {
                        if ("success".equals(event)) {
                            String orderNum = intent.getStringExtra("orderNum");
                            if (TextUtils.isEmpty(orderNum)) {
                                finish();
                            } else {
                                String orderSucess = intent.getStringExtra("entity");
                                OrderSuccessEntity orderSuccessEntity = new OrderPayHttpResponseParser().parserOrderPaySuccess(orderSucess);
                                mBllOrderPay.paySuccessEvent(orderSuccessEntity);
                            }
                        } else if ("cancel".equals(event)) {
                            finish();
                        } else if ("failed".equals(event)) {
                            mBllOrderPay.payFailedEvent();
                        }
                    }
                }
            }
        };
        // Registered as not exported, so only broadcasts from this app reach it; onDestroy
        // unregisters it.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Hands payStatus 4 with RESULT_OK to a caller that used startActivityForResult, then closes
     * with the slide-out.
     */
    private void cancelPay() {
        XrsBury.clickBury(getResources().getString(R.string.click_02_88_002));
        XesToastUtils.showToast("支付已取消，请重新支付");
        Intent intent = new Intent();
        intent.putExtra("payStatus", 4);
        setResult(RESULT_OK, intent);
        finish();
    }

    private PayBroadcastReceiver receiver;

    /**
     * Start time in ms of the pay attempt being timed, or -1 when none is being timed.
     */
    private long countThrStayTime = -1L;
    /** 重置统计的时间 */
    private void resetThrStayTime() {
        countThrStayTime = -1L;
    }

    /** 计算统计，并上传 */
    private void diffThrStayTimeAndUpload() {
        // Reports only when a start was recorded and the clock moved forward. Example: a tap at
        // 10000 ms and a result at 13500 ms give 3500 ms, sent with the order number, the pay type
        // id and 1 or 0 for success.
        if (countThrStayTime > 0L) {
            //如果有开始时间，则消费
            long now = System.currentTimeMillis();
            long dif = now - countThrStayTime;
            if (dif > 0) {
                BuryUtil.show(R.string.show_02_88_005,dif,orderNum,buryPayType,isPaySucc?1:0);
            }
        }
    }

    /**
     * 记录开始时间，支付方式为 301000 时不记录
     */
    private void setStartThrStayTime(int payType_) {
        // A tap with type id 301000 starts no timing.
        if (payType_ != 301000) {
            this.countThrStayTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /** 计算并统计 */
    private void calcThrStayAndUpload() {
        // Clearing the start after each report means a second result for the same tap is not
        // reported again.
        diffThrStayTimeAndUpload();
        //重置
        resetThrStayTime();
    }

    /**
     * Methods:订单支付
     */
    private void orderPay() {
        // With no selected online type, whether in balance mode or with an empty list, the fixed
        // id 301000 is sent; otherwise the selected type's id is sent.
        int type = (mPayTypeEntity==null)?301000:mPayTypeEntity.getPayTypeID();
        PayLog.paySystemLog(PayLog.PayLogBuilder.newPayLogBuilder().withPayType(""+type).withOrderNum(orderNum).withContext(mContext).withType("order_pay_click").build());
        if (mPayTypeEntity == null) {
            mBllOrderPay.requestOrderPaySign(orderPayEntity, 301000, orderPayCallBack);
        } else {
            mBllOrderPay.requestOrderPaySign(orderPayEntity, mPayTypeEntity.getPayTypeID(), orderPayCallBack); //发起请求
        }
        // Timing starts here at the tap and ends when callBuryOrderPayResult is called with the
        // outcome.
        if (orderPayEntity != null){
            int payTypeId = (mPayTypeEntity==null)?301000:mPayTypeEntity.getPayTypeID();
            buryPayType = payTypeId;
            setStartThrStayTime(payTypeId);
            XrsBury.clickBury(
                getResources().getString(R.string.click_02_88_001),
                orderPayEntity.getPayPrice(),
                String.valueOf(payTypeId),
                orderPayEntity.getOrderNum());
        }
    }

    /**
     * 填充数据
     */
    private void fillData() {
        // The expire time is a seconds value held as text. The countdown shows only for a
        // positive, parseable value, and a bad value is only logged.
        String end_time_str = orderPayEntity.getExpireTime();
        if (!TextUtils.isEmpty(end_time_str)) {
            try {
                long end_time = Long.parseLong(end_time_str);
                if (end_time > 0) {
                    tvCountdown.setVisibility(View.VISIBLE);
                    startCountDown(end_time);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        mLstOnLinePayType = orderPayEntity.getLstOnLinePayType();
        // The total shown on the price line is strSumCoursePrice, while the pay mode below is
        // chosen from finalRealPrice.
        String strRealPayPrice = orderPayEntity.getStrSumCoursePrice();
        setPayPrice(strRealPayPrice);
        // With balance above 0, a final price of 0 means balance covers everything (mode 1, with
        // the balance type's subtitle as a tip). A positive price gives combined mode with a
        // still-to-pay tip, and a negative or unparseable price shows a data-error toast. A zero
        // balance, or no balance at all, gives mode 3.
        if (orderPayEntity.isBalanceAvailable()) {
            vPayYuEPriceMain.setVisibility(View.VISIBLE);
            float yuE = 0;
            try {
                // An unparseable balance leaves yuE at 0, which leads to mode 3 below; the raw
                // text is still shown.
                yuE = Float.parseFloat(orderPayEntity.getStrAccountBalance());
            } catch (Exception e) {

            }
            tvBalanceNum.setText("¥" + orderPayEntity.getStrAccountBalance());
            if (yuE > 0) {
                try {
                    float payPrice = Float.parseFloat(orderPayEntity.getFinalRealPrice());
                    if (payPrice == 0) {
                        tvPay.setText("余额支付");
                        payType = PAY_TYPE_BALANCE;
                        PayTypeEntity balancePayType = orderPayEntity.getBalancePayType();
                        if (balancePayType != null) {
                            String aviTxt = balancePayType.getSubTitle();
                            if (!TextUtils.isEmpty(aviTxt)) {
                                tvCombinationTip.setVisibility(View.VISIBLE);
                                tvCombinationTip.setText(aviTxt);
                            }
                            XrsBury.clickBury(mContext.getResources().getString(R.string.click_02_88_003), String.valueOf(balancePayType.getPayTypeID()));
                        }
                    } else if (payPrice > 0) {
                        payType = PAYPAY_TYPE_COMBINED;
                        setOtherPayTip(payPrice);
                        tvCombinationTip.setVisibility(View.VISIBLE);
                        tvPay.setText("组合支付");
                    } else {
                        XesToastUtils.showToast("服务器数据异常");
                    }
                } catch (Exception e) {
                    XesToastUtils.showToast("服务器数据异常");
                }
            } else {
                payType = PAY_TYPE_OTHER;
            }
        } else {
            payType = PAY_TYPE_OTHER;
            vPayYuEPriceMain.setVisibility(View.INVISIBLE);
        }
        float realPrice = 0;
        try {
            realPrice = Float.parseFloat(strRealPayPrice);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Without balance and with a total of 0 or less (an unparseable total stays 0), payment
        // starts right away with no tap. mPayTypeEntity is not chosen yet at this point, so
        // orderPay sends 301000.
        if (!orderPayEntity.isBalanceAvailable() && realPrice <= 0) {
            payType = PAY_TYPE_BALANCE;
            tvPay.setText("支付");
            orderPay();
        }
        // Runs last so the list sees the final payType.
        setPayTypeList();
    }

    TextView tvCountdown;

    /**
     * Builds "¥" at 22dp followed by the price text as given, for example ¥199.00; no rounding or
     * formatting is applied.
     */
    private void setPayPrice(String strRealPayPrice) {
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();

        SpannableString spName = new SpannableString("¥");
        spName.setSpan(new AbsoluteSizeSpan(22, true), 0, spName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.append(spName);

        spanBuilder.append("" + strRealPayPrice);


        tvRealPayPrice.setText(spanBuilder);
    }

    RCommonAdapter<PayTypeEntity> payTypeAdapter;

    /**
     * Methods:初始化支付方式列表
     */
    private void setPayTypeList() {
        // Builds the adapter only once, and later calls only refresh it. A missing or empty list
        // leaves the list unset.
        if (payTypeAdapter == null) {
            if (mLstOnLinePayType == null || mLstOnLinePayType.size() == 0) {
                return;
            }
            // In balance mode every online type is disabled and none is selected. In other modes
            // the first type is preselected and becomes mPayTypeEntity.
            if (payType == PAY_TYPE_BALANCE) {
                for (int i = 0; i < mLstOnLinePayType.size(); i++) {
                    mLstOnLinePayType.get(i).setEnable(false);
                }
            } else {
                mPayTypeEntity = mLstOnLinePayType.get(0);
                mLstOnLinePayType.get(0).setSelectType(true);
                if (mPayTypeEntity != null) {
                    XrsBury.clickBury(mContext.getResources().getString(R.string.click_02_88_003), String.valueOf(mPayTypeEntity.getPayTypeID()));
                }
            }
            // In mode 3 the pay button shows the selected type's name; modes 1 and 2 keep their
            // button text.
            if (payType == PAY_TYPE_OTHER) {
                tvPay.setText(mLstOnLinePayType.get(0).getPayTypeName());
            }
            payTypeAdapter = new RCommonAdapter<PayTypeEntity>(mContext, mLstOnLinePayType) {
                @Override
                public void itemBuryShow(int i) {
                    super.itemBuryShow(i);
                }
            };
            // Item rows report taps to payTypeSelect, which updates the selection.
            payTypeAdapter.addItemViewDelegate(new OrderPayTypeItem(mContext, payTypeSelect));
            rvPayTypeInfo.setAdapter(payTypeAdapter);
        } else {
            payTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Callers must set mPayTypeEntity first. Only the entry with the same id is marked selected
     * (ids are compared, not objects), and in mode 3 its name goes on the pay button.
     */
    private void setPayDate() {
        if (payType == PAY_TYPE_OTHER) {
            tvPay.setText(mPayTypeEntity.getPayTypeName());
        }
        if (mLstOnLinePayType == null || mLstOnLinePayType.size() == 0) {
            return;
        }
        for (int i = 0; i < mLstOnLinePayType.size(); i++) {
            if (mPayTypeEntity.getPayTypeID() == mLstOnLinePayType.get(i).getPayTypeID()) {
                mLstOnLinePayType.get(i).setSelectType(true);
            } else {
                mLstOnLinePayType.get(i).setSelectType(false);
            }
        }
    }

    /**
     * 组合支付时显示还需再支付的金额
     */
    private void setOtherPayTip(float otherPay) {
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();

        SpannableString spTip = new SpannableString("需再支付");
        int tipColor = getColor(R.color.COLOR_212831);
        spTip.setSpan(new ForegroundColorSpan(tipColor), 0, spTip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.append(spTip);

        // Rounds half-up to two places, so 30 becomes 30.00 and the tip reads 需再支付 ¥30.00.
        BigDecimal otherPrice = BigDecimal.valueOf(otherPay).setScale(2, BigDecimal.ROUND_HALF_UP);
        SpannableString spPrice = new SpannableString(" ¥" + otherPrice);
        int priceColor = getColor(R.color.COLOR_EB002A);
        spPrice.setSpan(new ForegroundColorSpan(priceColor), 0, spPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.append(spPrice);

        tvCombinationTip.setText(spanBuilder);
    }

    public OnPayTypeSelect payTypeSelect = new OnPayTypeSelect() {
        @Override
        public void onSelect(int position) {
            // Uses the tapped position as an index into the same list the adapter shows, then
            // refreshes every row so the old selection clears.
            mPayTypeEntity = mLstOnLinePayType.get(position);
            setPayDate();
            payTypeAdapter.notifyDataSetChanged();
            if (mPayTypeEntity != null) {
                XrsBury.clickBury(getResources().getString(R.string.click_02_88_003), String.valueOf(mPayTypeEntity.getPayTypeID()));
            }
        }
    };

    private String whereFrom;

    /**
     * 订单支付结果回调
     */
    AbstractBusinessDataCallBack orderPayCallBack = new AbstractBusinessDataCallBack() {
        // Success needs no action here; this page reacts to pay outcomes in the receiver,
        // onWeChatPayResult, onWebCheckPayResult and onActivityResult.
        @Override
        public void onDataSucess(Object... objData) {
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            XesToastUtils.showToast(failMsg);
            // A failed sign request shows the message and closes the page unless it is already
            // finishing.
            if (isFinishing()) return;
            finish();
        }
    };

    ImageButton imgBtnCLose;

    OrderPayEntity orderPayEntity;

    /**
     * Delivered on the main thread and ignored while finishing. When mBllOrderPay is null it is
     * built from the saved order number, fail action and source before the result code is passed
     * on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeChatPayResult(AppEvent.OnWeChatPayResultEvent event) {
        if (mContext == null) return;
        if (isFinishing()) return;
        if (mBllOrderPay == null) {
            mBllOrderPay = new OrderPayBll(mContext, orderNum);
            mBllOrderPay.setPayFailAction(failAction);
            mBllOrderPay.setWhereFrom(whereFrom);
        }
        if (mBllOrderPay != null) {
            mBllOrderPay.weChatPayResult(event.resultCode); //微信支付结果回调
        }
    }

    /**
     * 微信web结果回调
     */
    public void onWebCheckPayResult(String orderNum) {
        // Ignored before the order data loads or while finishing. Otherwise the entity's order
        // number is replaced with the one given, and OrderPayBll reports a local success.
        if (mContext == null) return;
        if (isFinishing()) return;
        if (orderPayEntity != null && mBllOrderPay != null) {
            orderPayEntity.setOrderNum(orderNum);
            mBllOrderPay.setmOrderPayEntity(orderPayEntity);
            mBllOrderPay.payLocalSuccess(); //支付成功
        }
    }

    @Override
    protected Object getPvBuryParams() {
        // balance_pay is "0" only in mode 1 and "1" in modes 2 and 3. Null is returned before the
        // order data arrives.
        if (orderPayEntity != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("prise_num", orderPayEntity.getFinalRealPrice());
            params.put("order_number_id", orderPayEntity.getOrderNum());
            params.put("balance_pay", payType == PAY_TYPE_BALANCE ? "0" : "1");
            return params;
        } else {
            return null;
        }
    }

    @Override
    public void finish() {
        // Plays the 250 ms slide-out and backdrop fade and calls the real finish only when the
        // slide-out ends, so the activity closes after the animation. Any exception falls back to
        // an immediate finish.
        try {
            if (llPayInfo != null) {
                Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_bottom);
                hyperspaceJumpAnimation.setDuration(250);
                llPayInfo.setVisibility(View.GONE);
                llPayInfo.startAnimation(hyperspaceJumpAnimation);
                final View view = findViewById(R.id.rl_order_pay_loading);
                // Fades the loading backdrop's black from alpha 0.4 to 0. Example: 0.4 gives (int)
                // 102.0 = 102, hex 66, colour #66000000. Values under 16 get a leading zero, so
                // 0.02 gives 5 and #05000000.
                ValueAnimator animator = ValueAnimator.ofFloat(0.4f, 0f);
                animator.setDuration(250);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Float alpha = (Float) animation.getAnimatedValue();
                        int alpha_ = (int) (alpha * 255);
                        String hex = Integer.toHexString(alpha_);
                        hex = hex.length() < 2 ? "0" + hex : hex;
                        String hexColor = "#" + hex + "000000";
                        Log.d("onAnimation alpha ", hexColor);
                        if (view != null) {
                            view.setBackgroundColor(Color.parseColor(hexColor));
                        }
                    }
                });
                animator.start();
                hyperspaceJumpAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        OrderPayActivity.super.finish();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        } catch (Exception e) {
            super.finish();
            e.printStackTrace();
        }
    }

    /**
     * Stores the outcome, reports the time since the pay tap and then clears the start, so only
     * the first call after a timed tap is reported.
     */
    public void callBuryOrderPayResult(boolean isPaySucc) {
        this.isPaySucc = isPaySucc;
        //每次调用支付结果相应的时候，算一下时间
        calcThrStayAndUpload();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked. Result code 1024 carries a JSON "jdpay_Result" whose
        // payStatus picks success, cancel or failure. CMBPayActivity.CMB_RESPONSE_CODE carries
        // respCode, where 0 is success, 8 is cancel and anything else is failure. Other result
        // codes with data are ignored, and a result with no data counts as a failure.
        super.onActivityResult(requestCode, resultCode, data);
        String failTip = "支付失败";
        if (data != null) {
            if (1024 == resultCode) {
                String jdpay_Result = data.getStringExtra("jdpay_Result");
                if (!TextUtils.isEmpty(jdpay_Result)) {
                    try {
                        JSONObject jdpayreturn = new JSONObject(jdpay_Result);
                        String jdpayreturnstatus = jdpayreturn.optString("payStatus");
                        String jdpayreturntip = jdpayreturn.optString("errorCode");
                        if (jdpayreturnstatus.equals("JDP_PAY_SUCCESS")) {
                            XesToastUtils.showToast("支付成功");
                            mBllOrderPay.payLocalSuccess(); //支付成功
                        } else if (jdpayreturnstatus.equals("JDP_PAY_CANCEL")) {
                            XesToastUtils.showToast("支付取消");
                            //支付取消。

                            mBllOrderPay.showBuryToast("13");
                            mBllOrderPay.payFailed(); //支付失败
                        } else {
                            XesToastUtils.showToast("支付失败");
                            //支付失败。
                            mBllOrderPay.showBuryToast("23");
                            mBllOrderPay.payFailed(); //支付失败
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is only logged, with no toast and no failure reported.
                        e.printStackTrace();
                    }
                }
            } else if (CMBPayActivity.CMB_RESPONSE_CODE == resultCode) {
                int respCode = data.getIntExtra("respCode", -1);
                String respMsg = data.getStringExtra("respMsg");
                switch (respCode) {
                    case 0:
                        XesToastUtils.showToast("支付成功");
                        mBllOrderPay.payLocalSuccess(); //支付成功
                        break;
                    case 8:
                        //支付取消。
                        mBllOrderPay.showBuryToast("14");
                        // An empty respMsg falls back to the generic failure text.
                        if (TextUtils.isEmpty(respMsg)) {
                            respMsg = failTip;
                        }
                        XesToastUtils.showToast(respMsg);
                        mBllOrderPay.payFailed(); //支付失败
                        break;
                    default:
                        if (TextUtils.isEmpty(respMsg)) {
                            respMsg = failTip;
                        }
                        XesToastUtils.showToast(respMsg);
                        mBllOrderPay.showBuryToast("24");
                        mBllOrderPay.payFailed(); //支付失败
                        break;
                }
            }
        } else {
            XesToastUtils.showToast("支付失败");
            mBllOrderPay.payFailed();
        }
    }

    /**
     * 设置statusBar
     *
     * @param needDarkFont 是否是深色字体
     */
    public void setSteep(Activity activity, boolean needDarkFont) {
        // On Lollipop and later the content is laid out under a transparent status bar, with dark
        // status icons only when asked for and above M. On KitKat only a translucent status bar is
        // set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            View decorView = activity.getWindow().getDecorView();
            // 两个 flag 要结合使用，表示让应用的主体内容占用系统状态栏的空间
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (needDarkFont && Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(option);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置状态栏颜色
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }
}
