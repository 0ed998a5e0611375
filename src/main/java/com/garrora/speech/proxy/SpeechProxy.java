/*
 * Wraps one shared SpeechManager3 in a lazily created singleton and holds back evaluation requests
 * until initialization reports success through a callback. initSpeech registers that callback,
 * which sets or clears speechInitSuccess. While the flag is false, startRecog stores the request
 * and its listener, and the success callback later starts them. Once the flag is true, startRecog
 * goes straight to startNewEval. cancel, stop, release and transferData forward directly to the
 * manager. A request queued before initialization starts only when onFileSuccess runs, so
 * initSpeech has to be called for it ever to begin.
 */
package com.garrora.speech.proxy;

import android.content.Context;
import android.os.RemoteException;

import com.garrora.speechonline.offline.OnFileSuccess;
import com.garrora.speechonline.recognizer2.SpeechManager3;
import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListener;
import com.garrora.speechonline.speechrecognizer.SpeechOnlineParamEntity;
import com.evrirex.lib.log.Loger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SpeechProxy {

    /**
     * Volatile so the double-checked locking in getSpeechProxy hands other threads a fully
     * constructed instance.
     */
    private static volatile SpeechProxy speechProxy;

    private SpeechManager3 speechManager;
    /**
     * Holds at most one pending request, because startRecog clears the list before each add.
     */
    private List<SpeechOnlineParamEntity> speechParamList = new ArrayList<>(1);
    /**
     * False until onFileSuccess runs, and set back to false by onFileFail, so after a failed
     * initialization later startRecog calls go into the queue again.
     */
    private AtomicBoolean speechInitSuccess = new AtomicBoolean(false);
    private EvaluatorOnlineListener mEvaluatorOnlineListener;

    private SpeechProxy(Context context) {
        speechManager = SpeechManager3.getInstance(context);
    }

    /**
     * Only the context from the first call builds the instance; later calls return that instance
     * whatever context they pass.
     */
    public static SpeechProxy getSpeechProxy(Context context) {
        if (speechProxy == null) {
            synchronized (SpeechProxy.class) {
                if (speechProxy == null) {
                    speechProxy = new SpeechProxy(context);
                }
            }
        }
        return speechProxy;
    }

    public void initSpeech(boolean isEnglish, boolean isOnlineMand) {
        if (speechManager != null) {
            // The language flag is passed as 1 for English and 0 otherwise.
            speechManager.initSpeech(isEnglish ? 1 : 0, "VoiceEvaluation", isOnlineMand, false, new OnFileSuccess() {

                @Override
                public void onFileSuccess() {
                    speechInitSuccess.set(true);
                    // Start the evaluation that was queued before initialization finished
                    if (!speechParamList.isEmpty()) {
                        Loger.d("测评 初始化成功，获取到缓存数据，开始测评");
                        // At most one request is queued; it is started here with its own listener.
                        SpeechOnlineParamEntity paramEntity = speechParamList.remove(0);
                        startRecog(paramEntity, mEvaluatorOnlineListener);
                    }
                }

                @Override
                public void onFileFail() {
                    speechInitSuccess.set(false);
                }
            });
        }
    }

    public void startRecog(SpeechOnlineParamEntity speechParamEntity, EvaluatorOnlineListener evaluatorDelegateListener) {
        // Checked on every call, so once initialization has succeeded a request skips the queue
        // and the stored listener entirely.
        if (speechInitSuccess.get()) {
            Loger.d("测评初始化成功，开始测评");
            startNewEval(speechParamEntity, evaluatorDelegateListener);
        } else {
            Loger.d("测评 未 初始化成功，添加到缓存，等待初始化成功后，开始测评");
            // Only the latest request is kept, so the stored listener always belongs to it.
            mEvaluatorOnlineListener = evaluatorDelegateListener;
            speechParamList.clear();
            speechParamList.add(speechParamEntity);
        }
    }

    /**
     * 开始新的测评
     */
    private void startNewEval(SpeechOnlineParamEntity speechOnlineParamEntity, final EvaluatorOnlineListener evaluatorDelegateListener) {
        if (speechManager != null) {
            speechManager.startRecog(speechOnlineParamEntity, evaluatorDelegateListener);
        }
    }

    public void cancel() {
        if (speechManager != null) {
            speechManager.cancel();
        }

    }

    public void stop() {
        if (speechManager != null) {
            speechManager.stop();
        }

    }

    public void release() {
        if (speechManager != null) {
            speechManager.release();
        }
    }

    /**
     * Whether the last initialization reported success.
     */
    public boolean isSpeechInitSuccess() {
        return speechInitSuccess.get();
    }

    /**
     * Hands audio recorded elsewhere (e.g. an RTC session) to the running evaluation.
     */
    public void transferData(byte[] data, int len) throws RemoteException {
        // Does nothing when the manager is null; a RemoteException here can come only from the
        // manager's transferData call.
        if (speechManager != null) {
            speechManager.transferData(data, len);
        }
    }
}
