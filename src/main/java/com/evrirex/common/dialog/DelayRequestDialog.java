/*
 * Loading dialog that counts down a fixed number of seconds, refreshes a countdown tip each
 * second, then cancels itself and notifies a listener. The timer is built in the constructor but
 * runs only after scheduleDealyForCallBack, which must come after initDialogLayout because it
 * starts the loading view bound there.
 */
package com.evrirex.common.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.parentsmeeting.base.R;
import com.evrirex.ui.dataload.XesCommonLoadingView;
import com.evrirex.ui.dialog.BaseAlertDialog;

public class DelayRequestDialog extends BaseAlertDialog {
    private DelayCallBackListener delayCallBackListener;
    private XesCommonLoadingView loadingView;
    private TextView tvCountDown;
    private final int mDelayTime;
    private CountDownTimer countDownTimer;

    public DelayRequestDialog(Context context, BaseApplication baseApplication, boolean show, int delayTime) {
        super(context, baseApplication.getApplication(), show);
        mDelayTime = delayTime;
        // The total is delayTime seconds in milliseconds, ticking every 1000 ms; for example, 5
        // gives 5000 ms, and because integer division rounds down, a tick at 4999 ms shows 4.
        countDownTimer = new CountDownTimer(delayTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                if (tvCountDown != null) {
                    tvCountDown.setText(mContext.getString(R.string.delay_loading_countdown_tips, seconds));
                }
            }

            @Override
            public void onFinish() {
                // Cancels before calling the listener, so the listener runs with the dialog
                // already closed.
                cancelDialog();
                if (delayCallBackListener != null) {
                    delayCallBackListener.onDelayEndListener();
                }
            }
        };
        if (tvCountDown != null) {
            tvCountDown.setText(mContext.getString(R.string.delay_loading_countdown_tips, delayTime));
        }
    }

    @Override
    protected void createDialog(View rootView, boolean isShowNavigation) {
        super.createDialog(rootView, isShowNavigation);
    }

    @Override
    protected View initDialogLayout(int orientation) {
        View view = mInflater.inflate(R.layout.layout_delay_loading, null);
        tvCountDown = (TextView) view.findViewById(R.id.tv_delay_data_loading_tip_countdown);
        loadingView = (XesCommonLoadingView) view.findViewById(R.id.common_load_view);
        return view;
    }

    /**
     * Stores the listener and starts both the spinner and the countdown; calling it again restarts
     * the same timer.
     */
    public void scheduleDealyForCallBack(DelayCallBackListener delayCallBackListener) {
        this.delayCallBackListener = delayCallBackListener;
        loadingView.startLoadingView();
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    public interface DelayCallBackListener {
        void onDelayEndListener();
    }
}
