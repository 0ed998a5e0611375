/*
 * Shared base for speech evaluation sessions: startEvaluator starts a SpeechEvaluatorInter with an
 * adapter listener that forwards each callback to the caller's listener, adds debug logging, and
 * sends a success analytics record when speech begins and a failure record for one specific error
 * result. transferData, cancel, reSubmit and stop forward to the speechEvaluatorInter field and do
 * nothing while it is null.
 */
package com.garrora.speechonline.speechrecognizer;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SpeechEvaluatorBase {

    protected String TAG = "SpeechEvaluatorBase";
    private Logger logger = LoggerFactory.getLogger(TAG);
    protected SpeechEvaluatorInter speechEvaluatorInter;
    protected Context context;
    protected String liveId;
    private String speechType;

    /**
     * Uses the speech argument, not the field, so the field must be set separately before the
     * delegating methods below have any effect.
     */
    protected void startEvaluator(SpeechEvaluatorInter speech, final EvaluatorOnlineListener listener, String type) {
        try {
            speech.start(new EvaluatorOnlineListenerWithPCM() {
                @Override
                public void onRecordPCMData(short[] data, int len) {
                    // PCM frames reach the listener only if it implements
                    // EvaluatorOnlineListenerWithPCM; other listeners never see them.
                    if (listener instanceof EvaluatorOnlineListenerWithPCM) {
                        ((EvaluatorOnlineListenerWithPCM) listener).onRecordPCMData(data, len);
                    }
                }

                @Override
                public void onBeginOfSpeech() {
                    logger.d("new speech begin speech");
                    // The caller's listener is told first, so an exception it throws skips the
                    // analytics record.
                    listener.onBeginOfSpeech();
                    speechLoger(true);
                }

                @Override
                public void onResult(ResultOnlineEntity result) {
                    logger.d("new speech onResult status: " + result.getStatus()
                            + " curstring: " + result.getCurString()
                            + " score: " + result.getScore()
                            + "ERROR:" + result.getErrorNo());
                    listener.onResult(result);
                    // Only status -100 with error number 1101 counts as a failure record; the
                    // guard keeps an exception from the getters or the analytics call from
                    // escaping onResult after the listener already has the result.
                    try {
                        if (result.getStatus() == -100) {
                            if (result.getErrorNo() == 1101) {
                                speechLoger(false);
                            }
                        }
                    } catch (Exception e) {
                        logger.e(e);
                    }
                }

                @Override
                public void onVolumeUpdate(int volume) {
                    listener.onVolumeUpdate(volume);
                }
            });
        } catch (IOException e) {
            // A failed start is logged and sent to the crash reporter but not rethrown, so the
            // caller gets no exception from this method.
            logger.e("new speech startEvaluator", e);
            CrashReport.postCatchedException(e);
        }
    }

    public void transferData(byte[] data, int len) {
        if (speechEvaluatorInter != null) {
            speechEvaluatorInter.transferData(data, len);
        }
    }

    public void cancel() {
        if (speechEvaluatorInter != null) {
            speechEvaluatorInter.cancel();
        }
    }

    public void reSubmit() {
        if (speechEvaluatorInter != null) {
            speechEvaluatorInter.reSubmit();
        }
    }

    public void stop() {
        if (speechEvaluatorInter != null) {
            speechEvaluatorInter.stop();
        }
    }

    /**
     * Sends one analytics record with ex set to Y on success or N on failure; liveid is included
     * only when non-empty, and clits is the send time in epoch milliseconds.
     */
    private void speechLoger(boolean success) {
        Map map = new HashMap();
        if (!TextUtils.isEmpty(liveId)) {
            map.put("liveid", liveId);
        }
        map.put("sno", "1");
        map.put("ex", success ? "Y" : "N");
        map.put("expect", "1");
        map.put("clits", "" + System.currentTimeMillis());
        map.put("stable", "1");
        logger.i("" + map.toString());
        UmsAgentManager.umsAgentOtherBusiness(ContextManager.getContext(), "1000034", "a.gif", map);
    }
}
