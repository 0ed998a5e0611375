/*
 * Wraps a SpeechRecogBinder-backed recognition interface in a process-wide singleton. Callers
 * start, stop, cancel or resubmit a recognition session and feed it audio bytes. The binder
 * reports progress through the shared iRecogCallback. That callback may run on any thread, so each
 * event is reposted to the main looper before it reaches the listener stored by startRecog.
 * startRecog must run before any callback fires, since the callback reads mListener; currentParam
 * and curResultEntity track the active session and its latest in-progress result.
 */
package com.garrora.speechonline.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.garrora.speechonline.service.IRecogCallback;
import com.garrora.speechonline.service.ISpeechRecogInterface;
import com.garrora.speechonline.service.SpeechRecogBinder;
import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListenerWithPCM;
import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListener;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.speechrecognizer.SpeechOnlineParamEntity;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

public class SpeechManager {
    private static final int PREPAR = 0;
    private static final int PREPARNOCALLBACK = 1;
    private static final int STARTRECOG = 2;
    private static final int CHECKCPU = 3;
    private static final int CANCEL = 4;
    private static final int STOP = 5;
    private static final int PAUSE = 6;
    private static final int RESUBMIT = 9;
    private static final int LANG = 10;

    private static final int OFFLINESUCCESS = 11;
    private static final int RECOGOFFLINESUCCESS = 12;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile SpeechManager speechUtils;

    private SpeechManager(Context context) {
        mContext = context;
        mSpeechRecogInter = new SpeechRecogBinder();
        logger = LoggerFactory.getLogger("SpeechUtils");
    }

    Context mContext;
    Intent intent;

    protected Logger logger;
    /**
     * Bound to the main looper, so every listener call from iRecogCallback runs on the UI thread
     * whatever thread the binder calls back on.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    private EvaluatorOnlineListener mListener;
    private SpeechOnlineParamEntity currentParam;
    private ResultOnlineEntity curResultEntity;
    /**
     * Static, so it is shared at class level; the private constructor assigns it, and getInstance
     * runs that constructor at most once.
     */
    static ISpeechRecogInterface mSpeechRecogInter;
    private long before;
    private String method;

    public void setLanguage(int language) {
        mSpeechRecogInter.initLanguage(language);
    }

    /**
     * Only the first call's context is kept; later calls return the same instance and ignore their
     * argument.
     */
    public static SpeechManager getInstance(Context mContext) {
        if (speechUtils == null) {
            synchronized (SpeechManager.class) {
                if (speechUtils == null) {
                    speechUtils = new SpeechManager(mContext);
                }
            }
        }
        return speechUtils;
    }

    /**
     * Does nothing when the interface is null; unlike cancel and stop, a RemoteException here
     * reaches the caller.
     */
    public void transferData(byte[] data, int len) throws RemoteException {
        if (mSpeechRecogInter != null) {
            mSpeechRecogInter.transferData(data, len);
        }
    }

    private int[] toIntArray(short[] data) {
        int[] datashort = new int[data.length];
        for (int i = 0; i < data.length; i++) {
            datashort[i] = data[i];
        }
        return datashort;
    }

    /**
     * Shared by every session: each method records state at once on the calling thread and defers
     * the listener call to mHandler, so listener code sees events in posting order on the main
     * thread.
     */
    IRecogCallback iRecogCallback = new IRecogCallback() {
        @Override
        public void onBeginOfSpeech() throws RemoteException {
            // Stamped on the callback thread before the post, marking when speech began.
            before = System.currentTimeMillis();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onBeginOfSpeech();
                }
            });
        }

        @Override
        public void onResult(final ResultOnlineEntity resultEntity) throws RemoteException {
            // status 1 means recognition is still in progress; anything else ends the session
            if (resultEntity.getStatus() != 1) {
                // Cleared before the post, so when the listener handles a final result, no active
                // parameters remain.
                currentParam = null;
            } else {
                curResultEntity = resultEntity;
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onResult(resultEntity);
                }
            });
        }

        @Override
        public void onVolumeUpdate(final int volume) throws RemoteException {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onVolumeUpdate(volume);
                }
            });
        }

        @Override
        public void onRecordPCMData(final int[] pcmBuffer, final int readSize) throws RemoteException {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Each int is narrowed to its low 16 bits, so values outside the short range
                    // wrap: 40000 becomes -25536. The whole buffer is converted, while readSize is
                    // passed through unchanged.
                    short[] shortData = new short[pcmBuffer.length];
                    for (int i = 0; i < pcmBuffer.length; i++) {
                        shortData[i] = (short) pcmBuffer[i];
                    }
                    // PCM is only delivered to listeners that implement EvaluatorOnlineListenerWithPCM.
                    // Other listeners get nothing.
                    if (mListener instanceof EvaluatorOnlineListenerWithPCM) {
                        ((EvaluatorOnlineListenerWithPCM) mListener).onRecordPCMData(shortData, readSize);
                    }
                }
            });
        }
    };

    public void startRecog(SpeechOnlineParamEntity paramEntity, EvaluatorOnlineListener listener) {
        logger.d("startRecog");
        // Recorded before the binder call, so the session's parameters are kept even if that call
        // throws.
        currentParam = paramEntity;
        try {
            // Set before the binder's startRecog, so callbacks fired during that call already have
            // a listener.
            this.mListener = listener;
            mSpeechRecogInter.startRecog(paramEntity, iRecogCallback);
        } catch (Exception e) {
            // Failure becomes a synthesized result with status -100 and an empty string. It goes
            // straight to the listener on the caller's thread rather than through mHandler. Error
            // 1114 marks a NullPointerException and 1199 any other exception.
            final ResultOnlineEntity entity = new ResultOnlineEntity();
            entity.setStatus(-100);
            entity.setErrorNo(1199);
            if (e instanceof NullPointerException) {
                entity.setErrorNo(1114);
            }
            entity.setCurString("");
            listener.onResult(entity);
        }
    }


    /**
     * Logs, then forwards to the binder; a RemoteException is printed and swallowed, so callers
     * get no failure signal. stop and reSubmit follow the same pattern.
     */
    public void cancel() {
        logger.d("cancel");
        try {
            if (mSpeechRecogInter != null) {
                mSpeechRecogInter.cancel();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    public void stop() {
        logger.d("stop");
        try {
            if (mSpeechRecogInter != null) {
                mSpeechRecogInter.stop();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void checkRecogCPUPerformance(EvaluatorOnlineListener listener) {
    }

    public void setPause(boolean pause) {
    }

    public void reSubmit() {
        try {
            if (mSpeechRecogInter != null) {
                mSpeechRecogInter.reSubmit();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

}
