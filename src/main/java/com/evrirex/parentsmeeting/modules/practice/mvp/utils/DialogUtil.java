/*
 * Shows a non-cancelable reward dialog with a custom layout that displays a gold amount; tapping
 * its confirm text logs an analytics event and finishes the host Activity.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class DialogUtil {
    public static void showDialog(final Activity activity, String gold) {
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .create();

        // The dialog is shown only while the Activity is non-null and not finishing; otherwise the
        // call does nothing.
        if (activity != null && !activity.isFinishing()) {
            dialog.show();
            Window window = dialog.getWindow();
            // Content goes on the window after show(), and the transparent background leaves only
            // the inflated layout visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);

            View contentView = LayoutInflater.from(activity).inflate(R.layout.homework_submit_reward, null);
            window.setContentView(contentView);

            // Back presses and outside taps are disabled, so the confirm text is the only way to
            // leave the dialog.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            TextView tvGold = (TextView) contentView.findViewById(R.id.tv_gold);
            TextView tvOk = (TextView) contentView.findViewById(R.id.tv_ok);

            // For gold "5" the label reads 金币 +5.
            tvGold.setText("金币 +" + gold);
            // throttleFirst keeps only the first click in each 500 ms window, so a double tap logs
            // the event and calls finish once.
            RxView.clicks(tvOk)
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            UmsAgentManager.umsAgentCustomerBusiness(activity, activity.getString(R.string.homeworkpapertest_11055028), new Object[0]);
                            activity.finish();
                        }
                    });
            return;
        }
    }


}
