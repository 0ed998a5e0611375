/*
 * Declares a recognition session controller: it takes short-sample frames with an end flag, a
 * PcmMakeProvider and a listener, timed encoding start and stop, and stop, cancel and release.
 */
package com.garrora.speechonline.recognizer2;

import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListener;

public interface WxPassOnlineManager {

    void release();

    void stop();

    void cancel();

    void onFrame(short[] buffer, int length, boolean end);

    void setPcmMakeProvider(PcmMakeProvider pcmMakeProvider);

    void setEvaluatorListener(EvaluatorOnlineListener evaluatorOnlineListener);

    void stopEncode(long startTime, long endTime);
    void startEncode(long startTime);
    void releaseEncode();
}
