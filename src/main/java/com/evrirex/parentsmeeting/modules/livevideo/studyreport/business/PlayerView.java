package com.evrirex.parentsmeeting.modules.livevideo.studyreport.business;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerService;

/**
 * Takes the current video frame of the player as a bitmap: from the TextureView or SurfaceView
 * the player draws into in the activity's window. The result (null when there is no frame) is
 * delivered on the main thread.
 */
public class PlayerView {

    public interface OnGetBitmap {
        void onGetBitmap(Bitmap bitmap);
    }

    public void getBitmap(PlayerService vPlayer, Activity activity, final OnGetBitmap onGetBitmap) {
        final Handler handler = new Handler(Looper.getMainLooper());
        View video = (vPlayer == null || activity == null) ? null : findVideoView(activity.getWindow().getDecorView());
        if (video instanceof TextureView) {
            final Bitmap bitmap = ((TextureView) video).getBitmap();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onGetBitmap.onGetBitmap(bitmap);
                }
            });
        } else if (video instanceof SurfaceView && video.getWidth() > 0 && video.getHeight() > 0
                && ((SurfaceView) video).getHolder().getSurface().isValid()) {
            final Bitmap bitmap = Bitmap.createBitmap(video.getWidth(), video.getHeight(), Bitmap.Config.ARGB_8888);
            PixelCopy.request((SurfaceView) video, bitmap, new PixelCopy.OnPixelCopyFinishedListener() {
                @Override
                public void onPixelCopyFinished(int copyResult) {
                    onGetBitmap.onGetBitmap(copyResult == PixelCopy.SUCCESS ? bitmap : null);
                }
            }, handler);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onGetBitmap.onGetBitmap(null);
                }
            });
        }
    }

    private View findVideoView(View view) {
        if (view instanceof TextureView || view instanceof SurfaceView) {
            return view.getVisibility() == View.VISIBLE ? view : null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findVideoView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
