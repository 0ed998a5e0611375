/*
 * Alert dialog with one message line and one button that cancels it. initInfo uses the views found
 * in initDialogLayout, so it must be called after that has run. It returns the dialog so calls can
 * be chained.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.dailog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.ui.dialog.BaseAlertDialog;

public class ExchangeStationAlertDialog extends BaseAlertDialog{

    private TextView tvMsg;
    private TextView tvSubmit;

    public ExchangeStationAlertDialog(Context mContext, BaseApplication baseApp, boolean fullScreen) {
        super(mContext, baseApp, fullScreen);
    }

    @Override
    protected void createDialog(View view, boolean fullScreen) {
        // Assigned before super.createDialog runs, so the base builds the dialog with 0.8 in
        // place.
        mDialogWidth = 0.8f;
        super.createDialog(view, fullScreen);
    }

    @Override
    protected View initDialogLayout(int px) {
        // Inflated with no parent view; the px argument is not used.
        View inflate = mInflater.inflate(R.layout.dialog_exchange_station,null);
        tvMsg = (TextView)inflate.findViewById(R.id.tv_dialog_exchange_station_msg);
        tvSubmit = (TextView)inflate.findViewById(R.id.tv_dialog_exchange_station_submit);
        return inflate;
    }

    public ExchangeStationAlertDialog initInfo(String msg){
        tvMsg.setText(msg);
        // Each call replaces the button listener. The button only cancels the dialog, and the
        // message is simply shown as given.
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                cancelDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return this;
    }
}
