/*
 * Static wrappers that start the StEvalWrapper singleton's engine for a user id and release it
 * again.
 */
package com.evrirex.common.business.speechonlinerecognizer;

import com.garrora.speechonline.recognizer2.shengtong.StEvalWrapper;

public class SpeechonlinerecognizerUtils {
    public static void initStEngine(String curuid) {

        StEvalWrapper.getInstance().initStEngine(curuid);
    }

    public static void recycleStEngine() {
        StEvalWrapper.getInstance().recycle();
    }
}
