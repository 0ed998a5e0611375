package com.evrirex.parentsmeeting.modules.happyexplore.record.widget.recordview.controller;

import android.content.Context;
import android.media.AudioManager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

/**
 * Turns vertical drags on a player into volume and brightness changes: a drag that starts on the
 * left half of the screen changes the brightness, on the right half the volume. Dragging up
 * raises, down lowers. A drag over the full screen height spans the whole range: 255 brightness
 * steps, or every step of the music stream's volume.
 */
public class VolumeAndBrightnessTouchHelper {

    public interface OnVolumeAndBrightnessChangeListener {
        /** offset in volume steps of the music stream */
        void onVolumeChange(int offset);

        /** offset in brightness steps of 1/255 */
        void onBrightnessChange(int offset);
    }

    private static final int MAX_BRIGHTNESS = 255;

    private final OnVolumeAndBrightnessChangeListener listener;
    private final int screenWidth;
    private final int screenHeight;
    private final int maxVolume;
    private boolean brightnessSide;
    private float lastY;

    private VolumeAndBrightnessTouchHelper(Context context, OnVolumeAndBrightnessChangeListener listener) {
        this.listener = listener;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = Math.max(1, metrics.heightPixels);
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager != null ? Math.max(1, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) : 1;
    }

    public static VolumeAndBrightnessTouchHelper create(Context context, OnVolumeAndBrightnessChangeListener listener) {
        return new VolumeAndBrightnessTouchHelper(context, listener);
    }

    /**
     * @return true: the drag is taken by this helper
     */
    public boolean processEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                brightnessSide = event.getRawX() < screenWidth / 2f;
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = lastY - event.getRawY();
                int range = brightnessSide ? MAX_BRIGHTNESS : maxVolume;
                int offset = (int) (dy * range / screenHeight);
                // The position is kept until a whole step is reached, so slow drags add up.
                if (offset != 0) {
                    lastY = event.getRawY();
                    if (listener != null) {
                        if (brightnessSide) {
                            listener.onBrightnessChange(offset);
                        } else {
                            listener.onVolumeChange(offset);
                        }
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return false;
        }
    }
}
