/*
 * Keeps one shared audio-focus listener that records the latest focus-change code and passes each
 * change on to its registered listeners, in the order they were added. Callers get it through
 * getInstance, register with addOnAudioFocusChangeListener, and can read the last code with
 * getResult.
 */
package com.evrirex.parentsmeeting.module.audio.safeaudioplayer;

import android.media.AudioManager;

import java.util.ArrayList;

public class AppAudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
    private static AppAudioFocusChangeListener appAudioFocusChangeListener;
    private ArrayList< OnAudioFocusChangeListener> audioFocusChangeListeners = new ArrayList<>();
    private int result;
    public static AppAudioFocusChangeListener getInstance(){
        if (appAudioFocusChangeListener == null) {
            synchronized (AppAudioFocusChangeListener.class) {
                if (appAudioFocusChangeListener == null) {
                    appAudioFocusChangeListener = new AppAudioFocusChangeListener();
                }
            }
        }
        return appAudioFocusChangeListener;
    }

    public int getResult(){
        return result;
    }

    public void setResult(int result){
        this.result = result;
    }

    /**
     * Duplicates, judged by equals, are ignored, so a listener is never notified twice for one
     * change.
     */
    public void addOnAudioFocusChangeListener(OnAudioFocusChangeListener audioFocusChangeListener){
        if (audioFocusChangeListeners.contains(audioFocusChangeListener)){
            return;
        }
        audioFocusChangeListeners.add(audioFocusChangeListener);
    }

    /**
     * Returns how many listeners remain, for example 0 once the last one is removed; removing one
     * not registered changes nothing.
     */
    public int removeOnAudioFocusChangeListener(OnAudioFocusChangeListener audioFocusChangeListener){
        audioFocusChangeListeners.remove(audioFocusChangeListener);
        return audioFocusChangeListeners.size();
    }
    @Override
    public void onAudioFocusChange(int focusChange) {
        // Stored before notifying, so getResult called inside a callback already returns this
        // change.
        result = focusChange;
        for (int i = 0; i < audioFocusChangeListeners.size(); i++) {
            audioFocusChangeListeners.get(i).onAudioFocusChange(focusChange);
        }
    }
}
