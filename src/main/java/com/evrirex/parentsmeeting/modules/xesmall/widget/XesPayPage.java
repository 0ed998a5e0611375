/*
 * Shows an order's payment choices inside a blurred popup and sends the chosen payment request.
 * The constructor stores the order, the business object and a caller callback, then initData
 * splits the total between account balance and an online pay type and builds the pay type list.
 * Tapping a list row runs payTypeSelect, which updates the selection flags and the button label.
 * Tapping the pay button calls orderPay, which asks OrderPayBll for a pay sign using either the
 * selected type ID or a fixed balance-only ID. show must run before the close button or a failed
 * request dismisses mPopup, and each dismissal reports back through payPagerCallBack.
 */
package com.evrirex.parentsmeeting.modules.xesmall.widget;

import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.OrderPayTypeItem;
import com.evrirex.parentsmeeting.modules.xesmall.business.OrderPayBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPayEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.PayTypeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.widget.pay.OnPayTypeSelect;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.List;

/**
 * 支付方式选择页面
 */
public class XesPayPage extends BasePager {
    RecyclerView rvPayTypeInfo;
    TextView tvRealPayPrice, tvBalanceNum, tvCombinationTip, tvPay;
    ImageButton imgBtnCLose;
    RelativeLayout rlLoading;
    OrderPayBll mPayll;
    //支付状态，4 为支付页面关闭
    int paySatus = 4;
    OrderPayEntity mPayEntity;
    private DataLoadEntity dataLoadEntity;
    RCommonAdapter<PayTypeEntity> payTypeAdapter;
    /**
     * 支付类型列表
     */
    private List<PayTypeEntity> mLstOnLinePayType;
    AbstractBusinessDataCallBack payPagerCallBack;
    /**
     * The selected online pay type. It stays null when no type was preselected and no row was
     * tapped, which makes orderPay use the balance-only ID.
     */
    PayTypeEntity mPayTypeEntity;
    /**
     * Created anew by each show call. The close button and the failure callback dismiss it without
     * a null check, so they assume show has already run.
     */
    BlurPopupWindow.Builder mPopup;
    private int mDefaultPayTypeID;
    /**
     * Receives the pay sign result. Success only records state 3 in paySatus. Failure shows the
     * message as a toast and closes the popup, which in turn fires payPagerCallBack.
     */
    AbstractBusinessDataCallBack orderPayCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objects) {
            paySatus = 3;
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            XESToastUtils.showToast(mContext, failMsg);
            mPopup.dismiss();
        }
    };

    /**
     * 支付类型切换监听
     */
    public OnPayTypeSelect payTypeSelect = new OnPayTypeSelect() {
        @Override
        public void onSelect(int position) {
            // position is used as an index into mLstOnLinePayType, the same list the adapter was
            // built from, so it must be in range of that list.
            mPayTypeEntity = mLstOnLinePayType.get(position);
            setPayDate();
            // Every row is redrawn because setPayDate may have changed the selection flag of any
            // item, not only the tapped one.
            payTypeAdapter.notifyDataSetChanged();
        }
    };

    public XesPayPage(Activity activity, OrderPayEntity mPayEntity, OrderPayBll mPayll, AbstractBusinessDataCallBack payPagerCallBack) {
        super(activity);
        this.mPayEntity = mPayEntity;
        this.payPagerCallBack = payPagerCallBack;
        dataLoadEntity = new DataLoadEntity(mContext);
        this.mPayll = mPayll;
        // initData writes into the TextViews found in initView, so those views must already be
        // inflated when this runs.
        initData();
    }


    /**
     * 加载 view显示
     */
    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.layout_order_pay_type, null);
        rvPayTypeInfo = (RecyclerView) view.findViewById(R.id.rv_xes_pay_page_paytype_info);
        rlLoading = (RelativeLayout) view.findViewById(R.id.rl_xes_order_pay_loading);
        rvPayTypeInfo.setLayoutManager(new LinearLayoutManager(mContext));
        tvRealPayPrice = (TextView) view.findViewById(R.id.tv_xes_pay_page_pay_price);
        tvBalanceNum = (TextView) view.findViewById(R.id.tv_xes_pay_page_pay_balanc_price);
        tvCombinationTip = (TextView) view.findViewById(R.id.tv_xes_pay_page_pay_other_price);
        tvPay = (TextView) view.findViewById(R.id.tv_xes_order_pay_confirm);
        imgBtnCLose = (ImageButton) view.findViewById(R.id.imgbtn_xes_pay_page_close);
        initListener();
        return view;
    }

    /**
     * 初始化 点击事件
     */
    @Override
    public void initListener() {
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                orderPay();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        imgBtnCLose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //支付页面关闭
                paySatus = 4;
                mPopup.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 初始化 数据加载
     */
    @Override
    public void initData() {
        mLstOnLinePayType = mPayEntity.getLstOnLinePayType();
        int accountBalance = mPayEntity.getAccountBalance();
        // The course total arrives as a string. Integer.valueOf throws NumberFormatException if it
        // is not a plain integer.
        int sumCoursePrice = Integer.valueOf(mPayEntity.getSumCoursePrice());
        tvRealPayPrice.setText("¥" + sumCoursePrice);
        tvBalanceNum.setText("¥" + accountBalance);
        // With balance 50 and total 120, 50 - 120 is below 0, so 70 is left for online payment,
        // the tip shows ¥50 and ¥70, and the button says 组合支付. With balance 200 and total 120, the
        // remainder becomes 0 and the button says 余额支付.
        if (accountBalance > 0) {
            //可用余额 >= 订单支付总额
            if (accountBalance - sumCoursePrice >= 0) {
                tvPay.setText("余额支付");
                sumCoursePrice = 0;
            } else {
                sumCoursePrice -= accountBalance;
                setOtherPayTip(accountBalance, sumCoursePrice);
                tvCombinationTip.setVisibility(View.VISIBLE);
                tvPay.setText("组合支付");
            }
        }
        // Only the amount still owed after the balance is passed on. It decides whether an online
        // type is preselected or every type is disabled.
        setPayTypeList(sumCoursePrice);
    }

    /**
     * 设置支付方式list
     *
     * @param sumCoursePrice 需第三方支付的金额
     */
    private void setPayTypeList(int sumCoursePrice) {
        // The adapter is built only once. Later calls just refresh the rows, so the preselect and
        // disable logic runs only on the first call.
        if (payTypeAdapter == null) {
            if (mLstOnLinePayType != null && mLstOnLinePayType.size() != 0) {
                // If something is left to pay online, the first type is marked selected and stored
                // as mPayTypeEntity. If nothing is left, every type is disabled and none is
                // stored.
                if (sumCoursePrice > 0) {
                    //默认选中支付方式
                    mPayTypeEntity = mLstOnLinePayType.get(0);
                    mLstOnLinePayType.get(0).setSelectType(true);
                } else {
                    //如果完成了余额，纯余额支付则其他支付方式的如果有则不可选
                    for (int i = 0; i < mLstOnLinePayType.size(); i++) {
                        mLstOnLinePayType.get(i).setEnable(false);
                    }
                }
            }
            // The button takes the first type's name only when initData set no balance label, that
            // is, when the balance was zero or less.
            if (mLstOnLinePayType != null && mLstOnLinePayType.size() != 0
                    && !("组合支付".equals(tvPay.getText())) && !("余额支付".equals(tvPay.getText()))) {
                //把button 上显示改为其他支付方式名称
                tvPay.setText(mLstOnLinePayType.get(0).getPayTypeName());
            }
            payTypeAdapter = new RCommonAdapter<>(mContext, mLstOnLinePayType);
            payTypeAdapter.addItemViewDelegate(new OrderPayTypeItem(mContext, payTypeSelect));
            rvPayTypeInfo.setAdapter(payTypeAdapter);
        } else {
            payTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the text 余额支付¥balance，需第三方支付¥diff with both amounts, currency sign included, drawn in
     * the COLOR_F13232 colour.
     */
    private void setOtherPayTip(int accountBalance, int diff) {
        SpannableStringBuilder ssb = new SpannableStringBuilder("余额支付");
        SpannableString ssbBalance = new SpannableString("¥" + accountBalance);
        int color = mContext.getResources().getColor(R.color.COLOR_F13232);
        ssbBalance.setSpan(new ForegroundColorSpan(color), 0, ssbBalance.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(ssbBalance);
        ssb.append("，需第三方支付");
        SpannableString ssbDiff = new SpannableString("¥" + diff);
        ssbDiff.setSpan(new ForegroundColorSpan(color), 0, ssbDiff.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(ssbDiff);
        tvCombinationTip.setText(ssb);
    }

    /**
     * 订单支付 接口
     */
    private void orderPay() {
        // Falls back to the fixed ID whenever no online type is held, for example when the balance
        // covers the whole total.
        if (mPayTypeEntity == null) {
            //当订单纯余额支付，无支付方式需要选择 默认走余额支付
            mPayll.requestOrderPaySign(mPayEntity, 301000, orderPayCallBack);
        } else {
            mPayll.requestOrderPaySign(mPayEntity, mPayTypeEntity.getPayTypeID(), orderPayCallBack);
        }
    }

    /**
     * Does nothing if show has not yet created the popup.
     */
    public void payComplete() {
        if (mPopup != null) {
            mPopup.dismiss();
        }
    }

    /**
     * 支付页面显示
     */
    public void show(View anchor, String title) {
        if (mContext != null) {
            mPopup = new BlurPopupWindow.Builder(mContext, (Activity) mContext);
        } else {
            mPopup = new BlurPopupWindow.Builder((Activity) mContext);

        }

        // The content spans the full width, takes the height it needs and is centred horizontally.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        mPopup.setOusideEnable(true);
        mPopup.setShowAtLocationType(1).setLayoutParams(params).setContentView(mView).
                show(anchor);
        // Every dismissal calls the same onDataSucess with no arguments, whether it comes from the
        // close button, a failed sign request or payComplete.
        mPopup.setOnPopupDismissListener(new BlurPopupWindow.OnPopupDismissListener() {
            @Override
            public void onDismiss() {
                payPagerCallBack.onDataSucess();
            }
        });
    }

    /**
     * 切换支付方式 把当前支付方式选中
     */
    private void setPayDate() {

        // Same rule as in setPayTypeList: once a balance label is on the button, switching types
        // leaves the label unchanged.
        if (!("组合支付".equals(tvPay.getText().toString())) && !("余额支付".equals(tvPay.getText().toString()))) {
            //把button 上显示改为其他支付方式名称
            tvPay.setText(mPayTypeEntity.getPayTypeName());
        }


        // Selection is matched by pay type ID, so the rows sharing the chosen ID end up selected
        // and all others are cleared.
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
}
