/*
 * Non-cancelable dialog that counts down whole seconds. The chainable setters must be called
 * before `start`, which inflates the view, shows the dialog and schedules `countDownTask` on the
 * content view once a second. Each tick decrements the count, reports it and updates the text, and
 * at zero the dialog is dismissed. Any dismissal fires `onFinish` through the dismiss listener,
 * which then detaches itself and cancels any pending tick. `runSafely` wraps show and dismiss so
 * that exceptions are logged and reported, not thrown.
 */
package com.evrirex.contentcommon.readers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.contentcommon.R;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

/**
 * 描述：乐读倒计时框
 */
public class CountDownDialog {

    private final Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());

    private AlertDialog alertDialog;

    private final Context context;
    private View contentView;
    private TextView tvSecond;
    private TextView tvTitle;

    /**
     * Total seconds, 0 unless set.
     */
    private int secondInFuture;
    private int secondLeft;
    private String title;

    private OnCountDownListener onCountDownListener;


    public CountDownDialog(Context context) {
        this.context = context;
    }

    /**
     * 设置倒计时总倒计时时间
     */
    public CountDownDialog setSecondInFuture(int secondInFuture) {
        this.secondInFuture = secondInFuture;
        return this;
    }

    /**
     * 设置标题文本
     */
    public CountDownDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CountDownDialog setOnCountDownListener(OnCountDownListener onCountDownListener) {
        this.onCountDownListener = onCountDownListener;
        return this;
    }

    public void start() {
        // The view is inflated with no parent and so has no layout params until the dialog
        // attaches it. That is why `adaptPad` runs after `show`.
        contentView = LayoutInflater.from(context).inflate(R.layout.widget_readers_count_down, null);
        tvSecond = (TextView) contentView.findViewById(R.id.tv_second);
        tvTitle = (TextView) contentView.findViewById(R.id.tv_title);

        // Trace for 3: the text shows "3", and the ticks at 1, 2 and 3 seconds report 2, 1 and 0,
        // then dismiss. With 0 or less, the first tick reports -1 and dismisses.
        secondLeft = secondInFuture;
        tvSecond.setText(secondInFuture + "");
        tvTitle.setText(title);

        alertDialog = new AlertDialog.Builder(context, R.style.addremarkdialog)
                .setCancelable(false)
                .setView(contentView)
                .setOnDismissListener(onDismissListener)
                .create();

        runSafely(new Runnable() {
            @Override
            public void run() {
                alertDialog.show();
                adaptPad();
            }
        });

        // The first tick fires one second after `start`. Each tick schedules the next one itself.
        contentView.postDelayed(countDownTask, 1000);
    }

    private void adaptPad() {
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();

        final Activity activity = findActivity(context);
        // Only on pads, and only when the dialog's parent supplied FrameLayout params, is the
        // width fixed at 210dp and the view centred.
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(activity) && layoutParams instanceof FrameLayout.LayoutParams) {
            layoutParams.width = XesDensityUtils.dp2px(210);
            ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER;
            contentView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Unwraps the ContextWrapper chain until an Activity is found. It returns null when the chain
     * ends at a context of another kind.
     */
    private Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    private final Runnable countDownTask = new Runnable() {
        @Override
        public void run() {
            // Decrementing first means the listener gets the seconds still left after this tick.
            --secondLeft;
            if (onCountDownListener != null) {
                onCountDownListener.onTick(secondLeft);
            }

            // The final tick does not write 0 to the text; it closes the dialog.
            if (secondLeft <= 0) {
                if (alertDialog != null) {
                    runSafely(new Runnable() {
                        @Override
                        public void run() {
                            alertDialog.dismiss();
                        }
                    });
                }
                return;
            }

            if (contentView != null) {
                tvSecond.setText(secondLeft + "");
                // The runnable reposts itself, so ticks continue until zero or until the dismiss
                // listener removes it.
                contentView.postDelayed(this, 1000);
            }
        }
    };

    private final DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            // This runs for every dismissal, whether the countdown reached zero or the dialog was
            // dismissed another way.
            if (onCountDownListener != null) {
                onCountDownListener.onFinish();
            }

            if (alertDialog != null) {
                // Detaching the listener and cancelling the pending tick means a dismissal before
                // zero stops any further `onTick` calls.
                alertDialog.setOnDismissListener(null);
                contentView.removeCallbacks(countDownTask);
            }
        }
    };

    /**
     * An exception from the wrapped call, for example showing on a window that is gone, is logged
     * and sent as a "readers_countdown_error" warning instead of crashing.
     */
    private void runSafely(Runnable runnable) {
        try {
            runnable.run();
        } catch (Exception e) {
            logger.e(e);
            UmsAgentManager.warningLog("readers_countdown_error", e.toString());
        }
    }

    public interface OnCountDownListener {

        /**
         * Receives the seconds left after each one-second tick, ending with 0 or less.
         */
        void onTick(int secondLeft);

        void onFinish();
    }
}
