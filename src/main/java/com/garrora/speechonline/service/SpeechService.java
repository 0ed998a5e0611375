/*
 * Android service that returns one SpeechRecogBinder, built in the constructor, to clients binding
 * with the action START_SPEECH_RECOG_SERVICE, and null to any other bind; otherwise it only logs
 * lifecycle calls.
 */
package com.garrora.speechonline.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.garrora.speechonline.recognizer2.SpeechRecogBinder;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

public class SpeechService extends Service {
    private SpeechRecogBinder speechRecogBinder;
    protected Logger logger;

    public SpeechService() {
        speechRecogBinder = new SpeechRecogBinder();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Calling equals on the constant keeps an intent without an action from throwing and
        // returns null for it.
        if ("START_SPEECH_RECOG_SERVICE".equals(intent.getAction())) {
            return speechRecogBinder;
        }
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        logger.d("onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        logger = LoggerFactory.getLogger("SpeechService");
        logger.d("onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
