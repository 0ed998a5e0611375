/*
 * Shows a custom centered toast for a caller-chosen number of milliseconds, which can be longer
 * than Toast allows by itself. show posts to the main thread, inflates the layout with the message
 * and starts a CountDownTimer. showUntilCancel then calls Toast.show in a loop that it reposts on
 * mHandler every 1 ms. When the timer finishes, hide cancels the toast and sets canceled back to
 * true, which ends the loop and lets the next show start again.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evrirex.lib.frameutils.thread.XesMainHandlerUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;

public class ToastUtil {

    private final Context context;
    private Toast mToast;
    private String message;
    private TextView mTextView;
    private Handler mHandler = new Handler();
    private TimeCount timeCount;
    /**
     * True while idle. show starts a new countdown only when this is true, and showUntilCancel
     * stops reposting once hide sets it back.
     */
    private boolean canceled = true;

    public ToastUtil(Context context, String message) {
        this.message = message;
        this.context = context;
    }

    public void show(int duration) {

        XesMainHandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                LayoutInflater inflate = (LayoutInflater)
                        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View toastView = inflate.inflate(R.layout.mall_toast_layout, null);

                mTextView = toastView.findViewById(R.id.toast_msg);
                mTextView.setText(message);
                Log.i("ToastUtil", "Toast start...");
                // One Toast is kept and reused across calls; only its view is replaced.
                if (mToast == null) {
                    mToast = new Toast(context);
                    Log.i("ToastUtil", "Toast create...");
                }

                mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.setDuration(Toast.LENGTH_LONG);
                mToast.setView(toastView);
                // duration is in milliseconds: show(3000) makes onFinish call hide about 3000 ms
                // later. The 1000 ms tick does nothing.
                timeCount = new TimeCount(duration, 1000);
                Log.i("ToastUtil", "Toast show...");

                // If a countdown is already running, the new view is set on the shared toast but
                // this new timer is never started, so the earlier countdown still decides when the
                // toast hides.
                if (canceled) {
                    timeCount.start();
                    canceled = false;
                    showUntilCancel();
                }
            }
        });

    }

    private void hide() {
        if (mToast != null) {
            mToast.cancel();
        }

        canceled = true;

        Log.i("ToastUtil", "Toast that customed duration hide...");
    }

    // Re-shows the toast repeatedly until the countdown cancels it, so it stays up for the custom duration
    private void showUntilCancel() {
        if (canceled) {
            return;
        }

        mToast.show();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("ToastUtil", "Toast showUntilCancel...");
                showUntilCancel();
            }
        }, 1);
    }

    private class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            hide();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }
}
