/*
 * Carries out a photo choice: it closes the host Activity, posts the chosen path on the default
 * EventBus, and, when an intent was set beforehand, starts that intent with the path attached.
 */
package com.evrirex.lib.imageprocessor.album.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evrirex.lib.imageprocessor.album.event.AlbumEvent;

import org.greenrobot.eventbus.EventBus;

public class AlbumBll {
    private Context mContext;

    private Intent mIntent;

    public AlbumBll(Context context) {
        mContext = context;
    }

    public void selectedPhoto(String path) {
        if (mContext != null && mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
        EventBus.getDefault().post(new AlbumEvent.OnAlbumSelectedPhotoEvent(path));
        // The path goes into the stored intent itself under "PATH", so each call overwrites the
        // previous value.
        if(this.mIntent != null){
            mIntent.putExtra("PATH",path);
            mContext.startActivity(mIntent);
        }

    }

    public void setmIntent(Intent mIntent) {
        this.mIntent = mIntent;
    }
}
