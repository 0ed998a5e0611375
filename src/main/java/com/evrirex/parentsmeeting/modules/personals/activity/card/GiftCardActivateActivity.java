/*
 * Collects a card number and password and, on submit, sends them to GiftCardBll through one shared
 * callback. A successful activation opens the success screen for a result. When that screen
 * returns RESULT_OK, this activity also sets RESULT_OK and closes, so the outcome passes back to
 * whoever launched it. onCreate must run initView before initEvent, because the click listener is
 * attached to the submit view found there.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.card;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesActivity;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.business.GiftCardBll;
import com.evrirex.ui.widget.AppTitleBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 享学云卡激活
 */

public class GiftCardActivateActivity extends XesActivity {

    /**
     * Request code passed to the success screen; onActivityResult matches on it to recognise that
     * screen's answer.
     */
    public static final int REQCODE_FORWARD_BACK_ACTIVE_SUCC = 0x01;
    private EditText etCardNo;
    private EditText etCardPwd;
    private TextView tvActivateSubmit;
    private GiftCardBll giftCardBll;
    /**
     * One instance serves every submit. On success it ignores the returned data and only opens the
     * success screen.
     */
    private AbstractBusinessDataCallBack callBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            GiftCardActivateSuccActivity.intentTo(GiftCardActivateActivity.this,REQCODE_FORWARD_BACK_ACTIVE_SUCC);
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            // The base handling runs first. A toast is added only when failMsg is non-empty, so an
            // empty or null message shows nothing extra here.
            super.onDataFail(errStatus, failMsg);
            if (!TextUtils.isEmpty(failMsg)){
                XESToastUtils.showToast(GiftCardActivateActivity.this,failMsg);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giftcard_activate);

        initView();
        initEvent();
        initData();
    }

    private void initView(){
        new AppTitleBar(this,getString(R.string.personal_giftcard_activate));
        tvActivateSubmit = (TextView)findViewById(R.id.tv_giftcard_activate_submit);
        etCardNo = (EditText)findViewById(R.id.et_giftcard_card_no_input);
        etCardPwd = (EditText)findViewById(R.id.et_giftcard_card_pwd_input);
    }

    private void initEvent(){
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        tvActivateSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_15_001));
                Editable cardNoText = etCardNo.getText();
                Editable cardPwdText = etCardPwd.getText();
                // A null Editable becomes an empty string, so postActivateGiftCard always receives
                // non-null values. Text is passed exactly as typed, with no trimming.
                String cardNo = cardNoText!=null?cardNoText.toString():"";
                String cardPwd = cardPwdText!=null?cardPwdText.toString():"";
                giftCardBll.postActivateGiftCard(cardNo,cardPwd,callBack);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    private void initData(){
        // Created after the listener is attached, but still inside onCreate, before any click can
        // be delivered.
        giftCardBll = new GiftCardBll(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the success screen closes this form. Any other request or result
        // code leaves it open with the fields still filled.
        if (requestCode == REQCODE_FORWARD_BACK_ACTIVE_SUCC && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts page tracking under the same key that onPause ends, so the tracked span covers
        // the time the screen is in the foreground.
        XrsBury.pageStartBury(mContext.getResources().getString(R.string.me_pv_063));
    }

    @Override
    protected void onPause() {
        super.onPause();
        XrsBury.pageEndBury(mContext.getResources().getString(R.string.me_pv_063));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
