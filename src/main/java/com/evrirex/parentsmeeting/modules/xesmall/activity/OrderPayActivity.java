/*
 * Shows the checkout sheet for one order. It reads the order number and routing values from the
 * launching Intent and asks OrderPayBll for the order's details; when orderNumCallBack delivers an
 * OrderPayEntity, fillData checks whether the balance covers the price, falls short, or is zero,
 * and sets the price, tip, button label and pay-type list to match. A countdown from the entity's
 * expire and now times disables the pay button when it runs out. Tapping pay asks OrderPayBll to
 * sign with the chosen pay type ID, and outcomes return through the pay-result event or
 * onActivityResult.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.event.AppEvent;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.OrderPayTypeItem;
import com.evrirex.parentsmeeting.modules.xesmall.business.OrderPayBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPayEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.PayTypeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.widget.pay.OnPayTypeSelect;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.ui.smartrefresh.util.DensityUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单结算页面
 */
public class OrderPayActivity extends XesActivity {

    /**
     * 支付方式 1 余额支付 2.组合支付 3.其它支付
     */
    int payType = 1;
    /**
     * 余额支付
     */
    public static final int PAY_TYPE_BALANCE = 1;
    /**
     * 组合支付
     */
    public static final int PAYPAY_TYPE_COMBINED = 2;
    /**
     * 其它支付
     */
    public static final int PAY_TYPE_OTHER = 3;

    RelativeLayout bottomLine;
    /**
     * 底部支付方式说明
     */
    RecyclerView rvPayTypeInfo;
    /**
     * 实付款
     */
    TextView tvRealPayPrice;
    /**
     * 余额数值
     */
    TextView tvBalanceNum;
    /**
     * 组合支付XXXX
     */
    TextView tvCombinationTip;
    /**
     * 里面加载弹框
     */
    RelativeLayout rlLoading;
    /**
     * 立即支付
     */
    TextView tvPay;
    /**
     * 支付方式总体布局
     */
    LinearLayout llPayInfo;
    /**
     * 取消支付按钮
     */
    ImageButton imgBtnCLose;
    /**
     * 订单倒计时
     */
    TextView tvCountdown;

    /**
     * Built once by setPayTypeList over the same list object as mLstOnLinePayType, so selection
     * flags changed on that list show up after notifyDataSetChanged.
     */
    RCommonAdapter<PayTypeEntity> payTypeAdapter;

    /**
     * The online pay type the user has chosen; it stays null when the balance covers the order,
     * and orderPay then signs with a fixed default type ID.
     */
    PayTypeEntity mPayTypeEntity;
    /**
     * Null until orderNumCallBack succeeds; fillData, orderPay and getPvBuryParams read it.
     */
    OrderPayEntity orderPayEntity;
    /**
     * extra, whereFrom and failAction come from the launching Intent and are only forwarded to
     * OrderPayBll, both in initData and when onWeChatPayResult has to build one.
     */
    String extra;
    private String whereFrom;

    private OrderPayBll mBllOrderPay;

    String orderNum;

    private int failAction;

    /**
     * Tells OrderPayBll which view shows the loading state while the detail request runs; finish
     * fades that same view's background.
     */
    DataLoadEntity dataLoadEntity;

    private String courseType;

    /**
     * Taken from the order entity in fillData; when it is null or empty, showWarning shows no
     * dialog on back.
     */
    private List<PayTypeEntity> mLstOnLinePayType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before content is set, so this comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setFullScreem();
        setContentView(R.layout.activity_order_pay);
        // Registered before the detail request so a pay-result event can reach onWeChatPayResult
        // while the page is alive.
        EventBus.getDefault().register(this);
        setSteep(this, false);
        // Views are looked up first because initData's request callbacks and the listeners write
        // to them.
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and cancelling the timer stop events and onTick callbacks from touching
        // views of a destroyed page.
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    private void initView() {
        bottomLine = findViewById(R.id.iv_xes_order_pay_line);
        rvPayTypeInfo = findViewById(R.id.rv_xes_pay_page_paytype_info);
        rlLoading = findViewById(R.id.rl_xes_order_pay_loading);
        rvPayTypeInfo.setLayoutManager(new LinearLayoutManager(mContext));
        tvRealPayPrice = findViewById(R.id.tv_xes_pay_page_pay_price);
        tvBalanceNum = findViewById(R.id.tv_xes_pay_page_pay_balanc_price);
        tvCombinationTip = findViewById(R.id.tv_xes_pay_page_pay_other_price);
        tvPay = findViewById(R.id.tv_xes_order_pay_confirm);
        llPayInfo = findViewById(R.id.ll_order_pay_pay_info);
        imgBtnCLose = findViewById(R.id.imgbtn_xes_pay_page_close);
        tvCountdown = findViewById(R.id.tv_countdown);

    }

    /**
     * 开始倒计时
     */
    private void startCountDown(long time) {
        // Cancelling an earlier timer keeps two countdowns from writing to tvCountdown at once if
        // this runs again.
        if (countDownTimer != null) {
            try {
                countDownTimer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The server's current time from the entity is used instead of the device clock; when it
        // is missing or unparsable it stays 0, and negatives are clamped to 0.
        long nowSecond = 0;
        try {
            nowSecond = Long.parseLong(orderPayEntity.getNowTime());
            if (nowSecond < 0) {
                nowSecond = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both times are in seconds, so the difference is scaled to milliseconds for
        // CountDownTimer. Example: expire 1000 and now 700 give 300000 ms; an expire time at or
        // before now goes straight to setTimeout.
        final long countDownTime = (time - nowSecond) * 1000;
        if (countDownTime <= 0) {
            setTimeout();
        } else {
            countDownTimer = new CountDownTimer(countDownTime, 1000) {
                @Override
                public void onTick(long time) {

                    // Remaining milliseconds become whole seconds: 125000 ms gives 125, shown as
                    // 2分5秒, while 45000 ms gives 45秒.
                    time = time / 1000;
                    String dateText;
                    if (time < 60) {
                        dateText = time % 60 + "秒";
                    } else {
                        dateText = time / 60 + "分" + time % 60 + "秒";
                    }

                    if (tvCountdown != null) {
                        String frontStr = "报名成功！请在 ";
                        String lastTxt = " 内完成支付";
                        String totalText = frontStr + dateText + lastTxt;
                        SpannableString ss = new SpannableString(totalText);

                        ForegroundColorSpan textSpan = null;
                        textSpan = new ForegroundColorSpan(Color.parseColor("#EE0020"));
                        // Only the time part is coloured; frontStr holds no digits, so the first
                        // indexOf match of dateText is the time itself.
                        ss.setSpan(textSpan, totalText.indexOf(dateText),
                                totalText.indexOf(dateText) + dateText.length(),
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        tvCountdown.setText(ss);
                    }
                }

                @Override
                public void onFinish() {
                    // Running out shows the same timeout state as an order that was already
                    // expired on load.
                    setTimeout();
                }
            };
            countDownTimer.start();
        }
    }

    private void setTimeout() {
        String frontStr = "支付已超时";
        SpannableString ss = new SpannableString(frontStr);
        ForegroundColorSpan textSpan = null;
        textSpan = new ForegroundColorSpan(Color.parseColor("#EE0020"));
        ss.setSpan(textSpan, 0,
                frontStr.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvCountdown.setText(ss);
        // The pay button is greyed, resized and finally disabled, so no signature request can be
        // sent after the order expires.
        tvPay.setBackgroundResource(R.drawable.shape_corners_20_solid_f9f9fc);
        tvPay.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_ADB4BE));
        tvPay.setPadding(0, 0, 0, 0);
        // Height and bottom margin are changed on the existing layout params, so requestLayout is
        // needed for them to take effect.
        tvPay.getLayoutParams().height = DensityUtil.dp2px(40);
        int margin = DensityUtil.dp2px(12);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) tvPay.getLayoutParams();
        marginLayoutParams.bottomMargin = margin;
        tvPay.requestLayout();
        tvPay.setEnabled(false);
    }

    private CountDownTimer countDownTimer;

    private void initData() {
        // Only orderNum is required; the other extras may be absent and are passed on as they
        // arrive, strings as null and failAction as 0.
        whereFrom = getIntent().getStringExtra("whereFrom");
        courseType = getIntent().getStringExtra("courseType");
        failAction = getIntent().getIntExtra("failAction", 0);
        orderNum = getIntent().getStringExtra("orderNum");
        extra = getIntent().getStringExtra("extra");
        // Without an order number nothing can be loaded, so the page closes before OrderPayBll
        // exists, and return keeps the request from being sent.
        if (TextUtils.isEmpty(orderNum)) {
            XESToastUtils.showToast("订单号错误");
            finish();
            return;
        }
        mBllOrderPay = new OrderPayBll(mContext, orderNum);
        mBllOrderPay.setPayFailAction(failAction);
        mBllOrderPay.setWhereFrom(whereFrom);
        mBllOrderPay.setExtra(extra);

        dataLoadEntity = new DataLoadEntity(R.id.rl_order_pay_loading);

        // The answer arrives at orderNumCallBack, which fills the page on success and closes it on
        // failure.
        mBllOrderPay.requestOrderPayShow(orderNum, orderNumCallBack, dataLoadEntity);
    }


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
    }

    /**
     * 取消支付
     */
    private void cancelPay() {
        // Sends the click event, then returns payStatus 4 with RESULT_OK, which a caller that used
        // the startActivityForResult variant of openOrderPayActivity receives; finish then runs
        // the exit animation.
        XrsBury.clickBury(getResources().getString(R.string.click_02_88_002));
        XESToastUtils.showToast("支付已取消，请重新支付");
        Intent intent = new Intent();
        intent.putExtra("payStatus", 4);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 支付操作
     */
    private void orderPay() {
        // 签名
        if (mPayTypeEntity == null) {
            // 未选择支付方式时使用默认支付方式
            mBllOrderPay.requestOrderPaySign(orderPayEntity, 301000, orderPayCallBack);
        } else {
            // A chosen online type signs with its own ID; the result or error comes back to
            // orderPayCallBack.
            mBllOrderPay.requestOrderPaySign(orderPayEntity, mPayTypeEntity.getPayTypeID(), orderPayCallBack);
        }
        if (orderPayEntity != null) {
            // Local value for the click event only, with the same rule as the request above: the
            // fixed default ID unless a type is chosen. The payType field is not changed.
            int payType = 301000;
            if (mPayTypeEntity != null) {
                payType = mPayTypeEntity.getPayTypeID();
            }
            XrsBury.clickBury(getResources().getString(R.string.click_02_88_001), orderPayEntity.getPayPrice(), String.valueOf(payType), orderPayEntity
                    .getOrderNum());
        }
    }

    /**
     * 填充数据
     */
    private void fillData() {
        // 获取订单截止时间
        String expireTime = orderPayEntity.getExpireTime();
        // The expire time is parsed as seconds; an empty, non-numeric or non-positive value leaves
        // the countdown hidden and the pay button active.
        if (!TextUtils.isEmpty(expireTime)) {
            try {
                long existTime = Long.parseLong(expireTime);
                if (existTime > 0) {
                    tvCountdown.setVisibility(View.VISIBLE);
                    startCountDown(existTime);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 设置支付金额、余额
        mLstOnLinePayType = orderPayEntity.getLstOnLinePayType();
        // Balance and price are handled as whole numbers and shown after ¥ without decimals.
        int balance = orderPayEntity.getAccountBalance();
        int courseTotalPrice = Integer.valueOf(orderPayEntity.getSumCoursePrice());
        // 实付款
        setPayPrice(courseTotalPrice);
        // 余额
        tvBalanceNum.setText("¥" + balance);

        // Three cases: the balance covers the price, covers part of it, or is zero. Example:
        // balance 100 and price 80 give balance payment with 0 left for online types; balance 50
        // and price 80 give combined payment with 30 left, shown as 需再支付 ¥30; balance 0 gives
        // other payment with the full 80.
        if (balance > 0) {
            // 计算是用余额支付还是其选方式
            int payBalancePrice = balance - courseTotalPrice;
            // 余额方式支付
            if (payBalancePrice >= 0) {
                // 全部使用余额支付
                tvPay.setText("余额支付");
                payType = PAY_TYPE_BALANCE;
                // The balance item's subtitle, when present, is reused as the tip line.
                PayTypeEntity balancePayTypeEntity = orderPayEntity.getBalancePayType();
                if (balancePayTypeEntity != null) {
                    String remark = balancePayTypeEntity.getSubTitle();
                    if (!TextUtils.isEmpty(remark)) {
                        tvCombinationTip.setVisibility(View.VISIBLE);
                        tvCombinationTip.setText(remark);
                    }
                    XrsBury.clickBury(mContext.getResources().getString(R.string.click_02_88_003), String.valueOf(balancePayTypeEntity.getPayTypeID()));
                }
                // Nothing is left for online types to pay.
                courseTotalPrice = 0;
            }
            // 组合支付
            else {
                payType = PAYPAY_TYPE_COMBINED;
                courseTotalPrice = courseTotalPrice - balance;
                setOtherPayTip(balance, courseTotalPrice);
                tvCombinationTip.setVisibility(View.VISIBLE);
                tvPay.setText("组合支付");
            }
        }
        // 其它支付
        else {
            payType = PAY_TYPE_OTHER;
        }
        // Must run after payType is set, because setPayTypeList disables or preselects rows based
        // on it.
        setPayTypeList(courseTotalPrice);
        if (payType == 1) {
            PayTypeEntity balancePayTypeEntity = orderPayEntity.getBalancePayType();
            if (balancePayTypeEntity != null) {
                String.valueOf(balancePayTypeEntity.getPayTypeID());
            }
        } else if (mLstOnLinePayType != null && mLstOnLinePayType.size() != 0) {
            PayTypeEntity payTypeEntity = mLstOnLinePayType.get(0);
            if (payTypeEntity != null) {
                String.valueOf(payTypeEntity.getPayTypeID());
            }
        }
    }


    /**
     * 设置支付金额
     */
    private void setPayPrice(int courseTotalPrice) {
        // Only the ¥ sign gets the 22dp size; the number keeps the view's own size. fillData
        // passes the full course price here, not the remainder.
        SpannableStringBuilder textSpan = new SpannableStringBuilder();
        SpannableString logComSpan = new SpannableString("¥");
        AbsoluteSizeSpan logCosSpan1 = new AbsoluteSizeSpan(22, true);
        logComSpan.setSpan(logCosSpan1, 0, logComSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textSpan.append(logComSpan);
        //文案类
        textSpan.append(courseTotalPrice + "");
        tvRealPayPrice.setText(textSpan);
    }

    /**
     * 设置支付方式列表
     */
    private void setPayTypeList(int courseTotalPrice) {
        // The adapter is built only on the first call; later calls just redraw rows from the
        // current list flags.
        if (payTypeAdapter == null) {
            if (!(mLstOnLinePayType == null || mLstOnLinePayType.size() == 0)) {
                // With balance payment every online row is disabled; otherwise the first row
                // becomes the selection, so mPayTypeEntity is set whenever a non-empty list
                // exists.
                if (payType == 1) {
                    for (int i = 0; i < mLstOnLinePayType.size(); i++) {
                        mLstOnLinePayType.get(i).setEnable(false);
                    }
                } else {
                    mPayTypeEntity = mLstOnLinePayType.get(0);
                    mLstOnLinePayType.get(0).setSelectType(true);
                    if (mPayTypeEntity != null) {
                        int payType = mPayTypeEntity.getPayTypeID();
                        XrsBury.clickBury(mContext.getResources().getString(R.string.click_02_88_003), String.valueOf(payType));
                    }
                }
            }

            // For other payment the button shows the first type's name instead of a fixed label.
            if (payType == PAY_TYPE_OTHER && mLstOnLinePayType != null && mLstOnLinePayType.size() != 0) {
                tvPay.setText(mLstOnLinePayType.get(0).getPayTypeName());
            }

            payTypeAdapter = new RCommonAdapter<PayTypeEntity>(mContext, mLstOnLinePayType) {
                @Override
                public void itemBuryShow(int position) {
                    super.itemBuryShow(position);
                }
            };
            // Row clicks are reported through payTypeSelect.
            payTypeAdapter.addItemViewDelegate(new OrderPayTypeItem(mContext, payTypeSelect));
            rvPayTypeInfo.setAdapter(payTypeAdapter);

        } else {
            payTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新选中的支付方式
     */
    private void setPayDate() {
        // Only in other payment does the button name the chosen type; combined payment keeps its
        // 组合支付 label.
        if (payType == PAY_TYPE_OTHER) {
            tvPay.setText(mPayTypeEntity.getPayTypeName());
        }
        // Rows are matched by type ID: each row whose ID equals the chosen one is marked selected
        // and every other row is cleared.
        if (mLstOnLinePayType != null && mLstOnLinePayType.size() != 0) {
            for (int i = 0; i < mLstOnLinePayType.size(); i++) {
                if (mPayTypeEntity.getPayTypeID() == mLstOnLinePayType.get(i).getPayTypeID()) {
                    mLstOnLinePayType.get(i).setSelectType(true);
                } else {
                    mLstOnLinePayType.get(i).setSelectType(false);
                }
            }
        }
    }


    /**
     * Receives row picks from OrderPayTypeItem. The value is used as a position in
     * mLstOnLinePayType, so it must lie inside the list, and the flags are updated before
     * notifyDataSetChanged so the redraw shows the new selection.
     */
    public OnPayTypeSelect payTypeSelect = new OnPayTypeSelect() {

        @Override
        public void onSelect(int payId) {
            mPayTypeEntity = mLstOnLinePayType.get(payId);
            setPayDate();
            payTypeAdapter.notifyDataSetChanged();
            if (mPayTypeEntity != null) {
                int type = mPayTypeEntity.getPayTypeID();
                XrsBury.clickBury(getResources().getString(R.string.click_02_88_003), String.valueOf(type));
            }
        }
    };

    /**
     * 设置其它支付所需金额
     */
    private void setOtherPayTip(int balance, int totalPrice) {
        int needPayFor = totalPrice;

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        SpannableString span1 = new SpannableString("需再支付");
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_212831));
        span1.setSpan(colorSpan1, 0, span1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append(span1);
        //文案类
        SpannableString span2 = new SpannableString(" ¥" + needPayFor);
        // The amount still owed is coloured apart from its label.
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(mContext.getResources().getColor(R.color
                .COLOR_EB002A));
        span2.setSpan(colorSpan2, 0, span2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append(span2);
        tvCombinationTip.setText(stringBuilder);
    }


    /**
     * 获取订单详情
     */
    AbstractBusinessDataCallBack orderNumCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objects) {
            // The first element is cast to OrderPayEntity, and the order number and course type
            // from the Intent are stamped on it before OrderPayBll gets it, so later requests
            // carry them.
            orderPayEntity = (OrderPayEntity) objects[0];
            orderPayEntity.setOrderNum(orderNum);
            orderPayEntity.setCourseType(courseType);
            mBllOrderPay.setmOrderPayEntity(orderPayEntity);
            // The pay panel slides up over 250 ms, matching the 250 ms exit in finish, and only
            // then is it filled.
            Animation animation = AnimationUtils.loadAnimation(OrderPayActivity.this, R.anim.anim_slide_from_bottom);
            animation.setDuration(250);
            llPayInfo.setVisibility(View.VISIBLE);
            llPayInfo.startAnimation(animation);
            fillData();
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            // A failed detail load shows the message and closes the page.
            XESToastUtils.showToast(failMsg);
            finish();
        }

    };

    /**
     * 订单支付签名
     */
    AbstractBusinessDataCallBack orderPayCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objects) {
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            // A failed signature closes the page unless it is already finishing.
            super.onDataFail(errStatus, failMsg);
            XESToastUtils.showToast(failMsg);
            if (!isFinishing()) {
                finish();
            }
        }
    };

    /**
     * 微信支付结果回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeChatPayResult(AppEvent.OnWeChatPayResultEvent event) {
        // Events posted while the page is closing are ignored.
        if (mContext == null) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        // If no OrderPayBll exists yet, one is built from the same Intent values initData uses, so
        // the result code still has a handler.
        if (mBllOrderPay == null) {
            mBllOrderPay = new OrderPayBll(mContext, orderNum);
            mBllOrderPay.setPayFailAction(failAction);
            mBllOrderPay.setWhereFrom(whereFrom);
            mBllOrderPay.setExtra(extra);
        }
        if (mBllOrderPay != null) {
            mBllOrderPay.weChatPayResult(event.resultCode);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected Object getPvBuryParams() {
        // Page-view parameters need the order details; before they load, none are sent.
        if (orderPayEntity == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("prise_num", String.valueOf(orderPayEntity.getSumCoursePrice()));
        params.put("order_number_id", orderPayEntity.getOrderNum());
        // balance_pay is 0 for pure balance payment and 1 for combined or other payment.
        params.put("balance_pay", payType == PAY_TYPE_BALANCE ? "0" : "1");
        return params;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key only raises the leave dialog; onBackPressed is overridden to do nothing, so
        // the page stays open until the dialog's leave button runs cancelPay.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showWarning();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showWarning() {
        if (mLstOnLinePayType == null || mLstOnLinePayType.size() == 0) {
            return;
        }

        ConfirmAlertDialog cancelFullAlertDialog = new ConfirmAlertDialog(this, this
                .getApplication(), false, 1);
        String dialogTitle = this.getString(R.string.back_order_pay);
        cancelFullAlertDialog.initInfo(dialogTitle);
        cancelFullAlertDialog.setCancelShowText("确认离开");
        cancelFullAlertDialog.setVerifyShowText("继续支付");
        // Only the leave button gets a listener here; it runs the same cancel path as the close
        // button.
        cancelFullAlertDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelPay();
            }
        });
        cancelFullAlertDialog.showDialog();

    }

    /**
     * This variant starts for a result, so the caller receives the payStatus set in cancelPay; the
     * zero transition leaves the panel's own slide-in as the visible animation.
     */
    public static void openOrderPayActivity(Activity activity, String orderNum, String whereFrom, String courseType, String extra, int failAction, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("whereFrom", whereFrom);
        intent.putExtra("courseType", courseType);
        intent.putExtra("extra", extra);
        intent.putExtra("failAction", failAction);
        intent.setClass(activity, OrderPayActivity.class);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(0, 0);

    }

    @Override
    public void finish() {
        try {
            if (llPayInfo != null) {
                // The panel slides down while the background fades, and the real finish waits for
                // the slide to end, so the activity keeps running for those 250 ms.
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_bottom);
                animation.setDuration(250);
                llPayInfo.setVisibility(View.GONE);
                llPayInfo.startAnimation(animation);

                final View view = findViewById(R.id.rl_order_pay_loading);
                ValueAnimator alphaValue = ValueAnimator.ofFloat(0.4f, 0.0f);
                alphaValue.setDuration(250);
                alphaValue.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float alpha = (float) animation.getAnimatedValue();
                        // The animated alpha becomes the alpha byte of black: 0.4 gives 102, hex
                        // 66, colour #66000000; 0.02 gives 5, padded to 05.
                        String hexStr = Integer.toHexString((int) (alpha * 255));//十进制转换成十六进制
                        if (hexStr.length() < 2) {
                            hexStr = "0" + hexStr;
                        }
                        String color = "#" + hexStr + "000000";
                        Log.d("onAnimation alpha ", color);
                        if (view != null) {
                            view.setBackgroundColor(Color.parseColor(color));
                        }
                    }
                });
                alphaValue.start();

                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The activity really closes here, or in the catch below.
                        OrderPayActivity.super.finish();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

        } catch (Exception e) {
            // If building the animations throws, the activity closes at once.
            super.finish();
            e.printStackTrace();
        }

    }

    public static void openOrderPayActivity(Context activity, String orderNum) {
        Intent intent = new Intent();
        intent.putExtra("orderNum", orderNum);
        intent.setClass(activity, OrderPayActivity.class);
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK; this
        // variant and the next use startActivity, so no result comes back to the caller.
        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
        if (activity instanceof Activity) {
            ((Activity) activity).overridePendingTransition(0, 0);
        }


    }

    public static void openOrderPayActivity(Context activity, String orderNum, int failAction) {
        Intent intent = new Intent();
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("failAction", failAction);
        intent.setClass(activity, OrderPayActivity.class);
        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
        if (activity instanceof Activity) {
            ((Activity) activity).overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            // Result code 1024 carries a JSON string under jdpay_Result whose payStatus picks
            // success, cancel or failure; success calls payLocalSuccess, and the other two send
            // their own code to showBuryToast before payFailed. An empty string or bad JSON only
            // logs.
            if (1024 == resultCode) {
                // 京东支付
                String result = data.getStringExtra("jdpay_Result");
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String payStatus = jsonObject.optString("payStatus");
                        jsonObject.optString("errorCode");
                        if (payStatus.equals("JDP_PAY_SUCCESS")) {
                            XESToastUtils.showToast("支付成功");
                            mBllOrderPay.payLocalSuccess();
                        } else if (payStatus.equals("JDP_PAY_CANCEL")) {
                            XESToastUtils.showToast("支付取消");
                            mBllOrderPay.showBuryToast("13");
                            mBllOrderPay.payFailed();
                        } else {
                            XESToastUtils.showToast("支付失败");
                            mBllOrderPay.showBuryToast("23");
                            mBllOrderPay.payFailed();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (CMBPayActivity.CMB_RESPONSE_CODE == resultCode) {
                // 招商银行支付结果
                int result = data.getIntExtra("respCode", -1);
                String errorMsg = data.getStringExtra("respMsg");
                // A missing respCode reads as -1 and falls into the general failure branch; 0 is
                // success, 8 has its own event code, and both failure branches show respMsg when
                // present.
                if (result == 0) {
                    //支付成功
                    XESToastUtils.showToast("支付成功");
                    mBllOrderPay.payLocalSuccess();

                } else if (result == 8) {
                    mBllOrderPay.showBuryToast("14");
                    XESToastUtils.showToast(TextUtils.isEmpty(errorMsg) ? "支付失败" : errorMsg);
                    mBllOrderPay.payFailed();
                } else {
                    //支付失败
                    XESToastUtils.showToast(TextUtils.isEmpty(errorMsg) ? "支付失败" : errorMsg);
                    mBllOrderPay.showBuryToast("24");
                    mBllOrderPay.payFailed();
                }
            }
        } else {
            // Any result without data is treated as a failed payment.
            XESToastUtils.showToast("支付失败");
            mBllOrderPay.payFailed();
        }

    }

    public void setSteep(Activity activity, boolean isFullScreen) {
        // From Lollipop the content is laid out behind a transparent status bar; with the false
        // passed from onCreate the light status bar flag stays off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int vis = 0;
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 浅色状态栏
            if (isFullScreen && Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                vis = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

            }
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | vis | View
                    .SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat a translucent status bar is used instead.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }

    private void setFullScreem() {

    }

    @Override
    public void onBackPressed() {


    }
}
