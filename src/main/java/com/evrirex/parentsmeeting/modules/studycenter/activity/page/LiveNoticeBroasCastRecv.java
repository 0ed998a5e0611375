package com.evrirex.parentsmeeting.modules.studycenter.activity.page;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver of the live class notice broadcast (LiveNoticeActivity.LIVE_NOTICE_BROADCAST_FILTER).
 * The notice page registers it while it is shown and hands it its activity; when the broadcast
 * comes, the notice is no longer needed and the activity is closed.
 */
public class LiveNoticeBroasCastRecv extends BroadcastReceiver {

    private Activity registActivity;

    public void setRegistActivity(Activity activity) {
        this.registActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (registActivity != null && !registActivity.isFinishing()) {
            registActivity.finish();
        }
    }
}
