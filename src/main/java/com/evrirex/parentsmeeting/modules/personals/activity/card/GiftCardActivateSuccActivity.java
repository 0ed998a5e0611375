/*
 * Confirmation screen shown after a card is activated. The hardware back key is swallowed, so the
 * only way out is the button, which reports RESULT_OK so the caller can close as well.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.card;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.XesActivity;
import com.evrirex.parentsmeeting.modules.personals.R;

/**
 * 享学云卡激活成功
 */

public class GiftCardActivateSuccActivity extends XesActivity{

    private TextView tvToCourse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giftcard_activate_succ);

        initView();
        initEvent();
    }

    private void initView(){
        tvToCourse = (TextView)findViewById(R.id.tv_giftcard_activate_succ_to_course);
    }

    private void initEvent(){
        tvToCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The result is set before finish so that it reaches the caller's
                // onActivityResult.
                setResult(RESULT_OK);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key means the screen cannot be dismissed without delivering
        // RESULT_OK. Every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The request code is passed through unchanged; GiftCardActivateActivity passes 0x01 and
     * checks for it on return.
     */
    public static void intentTo(Activity mActivity,int requestCode){
        mActivity.startActivityForResult(new Intent(mActivity,GiftCardActivateSuccActivity.class),requestCode);
    }
}
