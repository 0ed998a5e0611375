/*
 * Passes audio focus changes on to a weakly held VideoOnAudioGain and reports each change to
 * analytics, together with recent focus-related lines taken from the app log. The constructor
 * registers a LogCallBack with the AppLog singleton, which fills two small rolling buffers, and
 * destory removes it again; until destory is called, AppLog keeps this listener reachable. The
 * buffers are never cleared, so the same lines can appear in several reports. The pause flag is
 * set from outside and included in every report.
 */
package com.evrirex.parentsmeeting.module.videoplayer.media;

import android.media.AudioManager;

import com.evrirex.common.base.AppLog;
import com.evrirex.common.base.LogCallBack;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.OnAudioFocusChangeListener;
import com.evrirex.parentsmeeting.module.videoplayer.config.LogConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class VideoOnAudioFocusChangeListener implements OnAudioFocusChangeListener {
    private Logger logger = LoggerFactory.getLogger("VideoOnAudioFocusChangeListener");
    /**
     * A weak reference, so this listener does not keep the target alive; once the target is
     * collected, focus changes are still logged but not forwarded.
     */
    private WeakReference<VideoOnAudioGain> videoOnAudioGain;

    public VideoOnAudioFocusChangeListener(VideoOnAudioGain videoOnAudioGain) {
        this.videoOnAudioGain = new WeakReference<>(videoOnAudioGain);
        AppLog.getInstance().addCallBack(logCallBack);
    }

    /**
     * Holds recent log lines that contain both "requestAudioFocus" and "clientId=".
     */
    private ArrayList<String> otherlog = new ArrayList<>();
    /**
     * Holds recent log lines that contain "dispatching onAudioFocusChange".
     */
    private ArrayList<String> otherchange = new ArrayList<>();
    /**
     * Only reported; it has no effect on whether a change is forwarded.
     */
    boolean pause = false;

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    private LogCallBack logCallBack = new LogCallBack() {
        @Override
        public void onLog(String log) {
            // Any exception while matching, such as a null log line, is sent to the crash report
            // instead of reaching AppLog.
            try {
                if (log.contains("requestAudioFocus") && log.contains("clientId=")) {
                    // The size is checked before adding, so each buffer holds at most four lines:
                    // with four present, the oldest is removed and the new one is appended.
                    if (otherlog.size() > 3) {
                        otherlog.remove(0);
                    }
                    otherlog.add(log);
                } else if (log.contains("dispatching onAudioFocusChange")) {
                    if (otherchange.size() > 3) {
                        otherchange.remove(0);
                    }
                    otherchange.add(log);
                }
            } catch (Exception e) {
                XrsCrashReport.postCatchedException(e);
            }
        }
    };

    public void destory() {
        AppLog.getInstance().removeCallBack(logCallBack);
    }

    @Override
    public void onAudioFocusChange(final int focusChange) {
        // The flag becomes true only for the loss codes, which get the detailed report; gain and
        // unknown codes keep it false.
        final boolean[] log = {true};
        logger.d("onAudioFocusChange:focusChange=" + focusChange);
        // Gain forwards true and every loss kind forwards false; unknown codes forward nothing.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                log[0] = false;
                onAudioGain(true);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                onAudioGain(false);
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                onAudioGain(false);
                break;
            default:
                log[0] = false;
                break;
        }
        try {
            // Loss reports are "focuschange1" when request lines exist, with those lines attached,
            // and "focuschange2" otherwise; the dispatch lines are attached whenever there are
            // any.
            if (log[0]) {
                Map<String, String> head = new HashMap<>();
                if (otherchange.size() > 0) {
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < otherchange.size(); i++) {
                        jsonArray.put(otherchange.get(i));
                    }
                    // Concatenating a JSONArray calls its toString, which gives compact JSON text.
                    head.put("otherchange", jsonArray + "");
                }
                if (otherlog.size() > 0) {
                    head.put("logtype", "focuschange1");
                    head.put("state", focusChange + "");
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < otherlog.size(); i++) {
                        jsonArray.put(otherlog.get(i));
                    }
                    head.put("otherlog", jsonArray + "");
                } else {
                    head.put("logtype", "focuschange2");
                    head.put("state", focusChange + "");
                }
                head.put("pause", pause + "");
                UmsAgentManager.umsAgentDebug(ContextManager.getContext(), LogConfig.LIVE_BACK_PLAY, head);
            } else {
                // Gain and unknown codes produce "focuschange3", which carries only the state and
                // the pause flag.
                Map<String, String> head = new HashMap<>();
                head.put("logtype", "focuschange3");
                head.put("state", focusChange + "");
                head.put("pause", pause + "");
                UmsAgentManager.umsAgentDebug(ContextManager.getContext(), LogConfig.LIVE_BACK_PLAY, head);
            }
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
    }

    /**
     * The argument is true for focus gained and false for focus lost; the call is skipped if the
     * reference or its target is null.
     */
    private void onAudioGain(boolean focusChange) {
        if (videoOnAudioGain != null) {
            VideoOnAudioGain videoOnAudioGain1 = videoOnAudioGain.get();
            if (videoOnAudioGain1 != null) {
                videoOnAudioGain1.onAudioGain(focusChange);
            }
        }
    }

}
