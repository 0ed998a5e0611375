/*
 * Takes a redeem code typed into an InputView and sends it to PersonalBll.exchangeCourse, showing
 * a loading state while the request runs. The submit button's look follows the input and is dimmed
 * unless the text is exactly six characters long. On success the returned URL opens in
 * BrowserActivity and this screen closes. On failure an ExchangeStationAlertDialog shows the
 * message from the server.
 */
package com.evrirex.parentsmeeting.modules.personals.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesActivity;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.parentsmeeting.module.browser.activity.BrowserActivity;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.dailog.ExchangeStationAlertDialog;
import com.evrirex.parentsmeeting.modules.personals.business.PersonalBll;
import com.evrirex.parentsmeeting.modules.personals.widget.InputView;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.widget.AppTitleBar;

import org.greenrobot.eventbus.EventBus;

public class ExchangeStationActivity extends XesActivity {
    InputView inputView;
    TextView tvSubmit;
    private PersonalBll mPersonalBll;
    DataLoadEntity loadEntity;


    /**
     * Shared result handler for every exchangeCourse call; objData[0] is cast to String and used
     * as the target URL.
     */
    AbstractBusinessDataCallBack exchangeCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            String tarsetUrl = (String) objData[0];
            // An empty or null URL leaves this screen open and shows nothing.
            if (!TextUtils.isEmpty(tarsetUrl)) {
                Intent intent = new Intent();
                intent.setData(Uri.parse(tarsetUrl));
                intent.putExtra("whichActivity", "exchangeStation");
                BrowserActivity.openBrowser(intent, mContext);
                ExchangeStationActivity.this.finish();
            }
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            // Calls super first to keep the base failure handling, then shows failMsg in a dialog
            // built on this activity's context.
            ExchangeStationAlertDialog exchangeStationAlertDialog = new ExchangeStationAlertDialog(ExchangeStationActivity.this.mContext, mBaseApplication, false);
            exchangeStationAlertDialog.initInfo(failMsg).showDialog();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_station);
        EventBus.getDefault().register(this);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        inputView = (InputView) findViewById(R.id.ip_exchange_station_input);
        tvSubmit = (TextView) findViewById(R.id.tv_exchange_station_submit);
    }

    private void initData() {
        mTitleBar = new AppTitleBar(this, "兑换站");
        mPersonalBll = new PersonalBll(mContext);
        // Starts in the dimmed style, since the input is empty at this point.
        setSubmitStyle("");
    }

    private void initListener() {
        inputView.setOnInputListener(new InputView.OnInputListener() {
            @Override
            public void onInput(String s) {
                setSubmitStyle(s);
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Reports a custom analytics event, identified by a string resource, before
                // submitting.
                UmsAgentManager.umsAgentCustomerBusiness(ExchangeStationActivity.this.mContext, getResources().getString(R.string.personal_1308001));
                onSubmit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void setSubmitStyle(String s) {
        // Example: 5 or 7 characters dim the button to half opacity and clear clickable; exactly 6
        // characters restore full opacity and set clickable.
        if (TextUtils.isEmpty(s) || s.length() != 6) {
            tvSubmit.setAlpha(0.5f);
            tvSubmit.setClickable(false);
        } else {
            tvSubmit.setAlpha(1.0f);
            tvSubmit.setClickable(true);
        }

    }


    private void onSubmit() {
        // Empty input sends no request, whatever state the button is in.
        if (TextUtils.isEmpty(inputView.getInputText())) {
            return;
        }
        // The loading entity is created on the first submit and reused for every later attempt.
        if (loadEntity == null) {
            loadEntity = new DataLoadEntity(mContext);
            loadEntity.setLoadingTip(R.string.loading_tip_default);
        }
        // The begin-loading event is posted before the request starts, and the same entity is
        // handed to exchangeCourse.
        PersonalBll.postDataLoadEvent(loadEntity.beginLoading());
        mPersonalBll.exchangeCourse(inputView.getInputText(), exchangeCallBack, loadEntity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Plain launcher that accepts any Context.
     */
    public static void open(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ExchangeStationActivity.class);
        context.startActivity(intent);
    }
}
