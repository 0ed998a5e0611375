/*
 * Shows a gold count that closes itself three seconds after showDialog, or earlier when the close
 * icon is tapped. showDialog writes the stored gold text and starts the timer before the base show
 * call; cancelDialog stops the timer on either path.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.widget.dialog;

import android.app.Application;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.ui.dialog.BaseAlertDialog;

public class SuperSpeakerGoldDialog extends BaseAlertDialog {
    private TextView mTvGold;
    private TextView mTvCountDown;
    private CountDownTimer downTimer;
    /**
     * Gold text from the constructor, written to its view on each showDialog.
     */
    private String mGold;

    public SuperSpeakerGoldDialog(Context context, Application application, String gold) {
        super(context, application, false);
        this.mGold = gold;
    }

    @Override
    protected View initDialogLayout(int layoutType) {
        View inflate = mInflater.inflate(R.layout.dialog_gold_alert_super_speaker, null);
        mTvGold = inflate.findViewById(R.id.tv_gold_count);
        mTvCountDown = inflate.findViewById(R.id.tv_countdown);
        ImageView ivClose = inflate.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Stopping the timer here keeps onFinish from trying to close the dialog again
                // later.
                cancelDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return inflate;
    }

    @Override
    public void showDialog() {
        mTvGold.setText(mGold);
        // The first tick comes at once with just under 3000 ms, so the label reads 3s, 2s, then 1s
        // before onFinish closes the dialog.
        downTimer = new CountDownTimer(3 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvCountDown.setText((millisUntilFinished / 1000 + 1) + "s 后关闭");
            }

            @Override
            public void onFinish() {
                cancelDialog();
            }
        };
        downTimer.start();
        super.showDialog();
    }

    @Override
    public void cancelDialog() {
        if (downTimer != null) {
            downTimer.cancel();
            // Nulling it lets the cancel from onFinish, or a second tap, skip the timer.
            downTimer = null;
        }
        super.cancelDialog();
    }
}
