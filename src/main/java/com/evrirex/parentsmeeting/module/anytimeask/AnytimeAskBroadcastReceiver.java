package com.evrirex.parentsmeeting.module.anytimeask;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.evrirex.common.business.JumpBll;
import com.evrirex.lib.log.XesLog;

/**
 * Home page receiver of the anytime ask broadcasts (see AnytimeAskEventSender and JumpBll):
 * the home banner click, the photo page (extra "pageType") and a correction's details
 * (extra "scheme"). The details open through the app's scheme jump; the banner and photo pages
 * belong to the remote anytime ask service, which is not there offline.
 */
public class AnytimeAskBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "AnytimeAskReceiver";
    public static final String ACTION_HOMO_INIT_DEPLOY = "com.evrirex.parentsmeeting.module.anytimeask.HOMO_INIT_DEPLOY";
    public static final String ACTION_JUMP_PHOTO_PAGE = "com.evrirex.parentsmeeting.module.anytimeask.JUMP_PHOTO_PAGE";
    public static final String ACTION_JUMP_CORRECTION_DETAILS_PAGE = "com.evrirex.parentsmeeting.module.anytimeask.JUMP_CORRECTION_DETAILS_PAGE";

    private final Activity activity;

    public AnytimeAskBroadcastReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case ACTION_JUMP_CORRECTION_DETAILS_PAGE:
                String scheme = intent.getStringExtra("scheme");
                if (!TextUtils.isEmpty(scheme)) {
                    JumpBll.getInstance(activity).startMoudle(Uri.parse(scheme));
                }
                break;
            case ACTION_JUMP_PHOTO_PAGE:
                XesLog.dt(TAG, "photo page, pageType=" + intent.getIntExtra("pageType", 0));
                break;
            case ACTION_HOMO_INIT_DEPLOY:
                XesLog.dt(TAG, "banner click");
                break;
            default:
                break;
        }
    }
}
