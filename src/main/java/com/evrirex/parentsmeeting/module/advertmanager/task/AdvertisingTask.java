/*
 * Loads an advert image with Glide and shows it in an AutumnCampaignAlertDialog as one popup in
 * the PopupMgr queue. The queue is advanced through PopupMgr.executeNextTask from the callbacks,
 * not from onPostRun: when the load fails, when starting the load throws, or when the dialog is
 * dismissed. An animated drawable is started once the dialog is shown and stopped when it is
 * dismissed. The activity, URL and entity are captured at construction and used only inside the
 * asynchronous callback.
 */
package com.evrirex.parentsmeeting.module.advertmanager.task;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.manager.PopupMgr;
import com.evrirex.common.manager.PriorityTask;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.parentsmeeting.module.advertmanager.Dialog.AutumnCampaignAlertDialog;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertEntity;

public class AdvertisingTask extends PriorityTask {

    private String imageUrl;
    private Activity activity;
    private AdvertEntity entity;

    public AdvertisingTask(Activity activity, String imageUrl, AdvertEntity entity) {
        // Passes the fixed priority value 300 to PriorityTask, which uses it for ordering.
        super(300);
        this.activity = activity;
        this.imageUrl = imageUrl;
        this.entity = entity;
    }

    @Override
    public void onPostRun() {

    }

    @Override
    public void run() {
        try {
            // Glide.with on the application context gives an application-scoped request, so the
            // load is not tied to the activity's lifecycle; the activity is used only to build the
            // dialog.
            Glide.with(BaseApplication.getContext()).load(imageUrl).into(new SimpleTarget<Drawable>() {

                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // A failed load shows nothing, so the next queued popup is started here
                    // instead of on dismissal.
                    PopupMgr.getInstance().executeNextTask();
                }

                @Override
                public void onResourceReady(final Drawable resource, Transition<? super Drawable> transition) {
                    // With no drawable the callback returns before building or showing the dialog.
                    if (resource == null) {
                        return;
                    }
                    AutumnCampaignAlertDialog autumnCampaignAlertDialog = new AutumnCampaignAlertDialog(activity, BaseApplication.getInstance(), false, entity, resource, ShareDataManager.getInstance());
                    autumnCampaignAlertDialog.showDialog();
                    autumnCampaignAlertDialog.setDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Stops an animated image (for example an animated GIF drawable) so it
                            // does not keep running after the dialog closes.
                            if (resource instanceof Animatable) {
                                ((Animatable) resource).stop();
                            }
                            // Dismissal is the normal end of this popup and hands control to the
                            // next queued task.
                            PopupMgr.getInstance().executeNextTask();
                        }
                    });
                    // The animation is started only after the dialog has been shown with the
                    // drawable.
                    if (resource instanceof Animatable) {
                        ((Animatable) resource).start();
                    }
                }

                @Override
                public void onDestroy() {
                    super.onDestroy();
                }
            });
        } catch (Exception e) {
            // An exception thrown while starting the load is reported to analytics, and the queue
            // still moves on to the next task.
            UmsAgentManager.umsAgentException(BaseApplication.getContext(), e);
            e.printStackTrace();
            PopupMgr.getInstance().executeNextTask();
        }


    }
}
