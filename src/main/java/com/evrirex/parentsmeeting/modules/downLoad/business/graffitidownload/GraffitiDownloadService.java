/*
 * Android service that starts one graffiti download per service lifetime, using the plan id from
 * the start intent, and cancels it when destroyed. isDownload lets only the first onStartCommand
 * start a download. Later starts are ignored, even with other plan ids, until onDestroy resets the
 * flag.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class GraffitiDownloadService extends Service {

    private boolean isDownload = false;
    private GraffitiDownload graffitiDownload;

    @Override
    public void onCreate() {
        super.onCreate();
        isDownload = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!isDownload) {
            startGraffitiDownload(intent);
            // The flag is set even when the intent was null, so a null-intent start also blocks
            // later starts.
            isDownload = true;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service cannot be bound; it is only started.
        return null;
    }

    private void startGraffitiDownload(Intent intent) {
        if (intent == null) return;
        String planId = intent.getStringExtra("graffiti_planId");
        graffitiDownload = new GraffitiDownload(this, planId);
        graffitiDownload.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDownload = false;
        cancelGraffitiDownload();
    }

    private void cancelGraffitiDownload() {
        if (graffitiDownload != null) {
            graffitiDownload.cancel();
        }
    }
}
