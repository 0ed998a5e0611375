/*
 * Confirms a finished gift card redemption and offers two ways out. On creation it reads the card
 * id and course ids passed through intentTo, wires both buttons and posts one Message on the
 * default EventBus twice, with what set to 1001 and then 1002. The back key is consumed, so the
 * page is left only through its buttons: the left one calls MainEnter.gotoHomeStudyTab, the right
 * one finishes with RESULT_OK.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.card;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.MainEnter;
import com.evrirex.common.base.XesActivity;
import com.evrirex.parentsmeeting.modules.xesmall.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 礼品卡兑换成功提示页面
 */
public class GiftCardExchangeSuccActivity extends XesActivity {

    private TextView tvScan;
    private TextView tvGoOn;
    private String courseId;
    private String giftId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giftcard_exchange_succ);

        initView();
        Intent intent = getIntent();
        // The extra keys read here must match the ones written in intentTo.
        giftId = intent.getStringExtra("giftId");
        // Holds whatever string the caller passed; the exchange screen passes its comma-joined,
        // class-suffixed ids.
        courseId = intent.getStringExtra("courseId");
        initEvent();
    }

    private void initView() {
        tvScan = (TextView) findViewById(R.id.tv_xesmall_product_exchange_succ_action_left);
        tvGoOn = (TextView) findViewById(R.id.tv_xesmall_product_exchange_succ_action_right);
    }

    private void initEvent() {
        tvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {

                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_19_001),giftId,courseId);

                // This handler does not call finish, so no result is set here.
                MainEnter.gotoHomeStudyTab(GiftCardExchangeSuccActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tvGoOn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {

                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_19_002),giftId,courseId);

                // RESULT_OK tells the exchange screen to close too.
                finish(Activity.RESULT_OK);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        //通知兑换完成
        Message message = Message.obtain();
        message.what = 1001;
        EventBus.getDefault().post(message);
        message.what = 1002;
        EventBus.getDefault().post(message);
    }

    public static void intentTo(Activity activity,int requestCode,String giftId,String courseId) {
        Intent intent = new Intent(activity,GiftCardExchangeSuccActivity.class);
        intent.putExtra("giftId",giftId);
        intent.putExtra("courseId",courseId);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes the back key, so it never reaches the default handling
                // that would close the page.
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here and page end in onPause share the same key and ids.
        XrsBury.pageStartBury(mContext.getResources().getString(R.string.me_pv_066),giftId,courseId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        XrsBury.pageEndBury(mContext.getResources().getString(R.string.me_pv_066),giftId,courseId);
    }
}
