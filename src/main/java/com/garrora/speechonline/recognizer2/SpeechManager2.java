/*
 * Keeps one shared recognizer front end that sends recognition commands and audio to a
 * SpeechRecogBinder2 and passes the binder's events to a single listener. startRecog stores the
 * listener and gives the binder the inner IRecogCallback. Each callback posts its event to the
 * main looper and reads the listener only when the event runs, so events that arrive after
 * release() are dropped. Volume events are thinned to one every 150 ms or more. PCM data is
 * converted from int to short and reaches only EvaluatorOnlineListenerWithPCM listeners.
 */
package com.garrora.speechonline.recognizer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.garrora.speechonline.service.IRecogCallback;
import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListener;
import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListenerWithPCM;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.speechrecognizer.SpeechOnlineParamEntity;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

public class SpeechManager2 {


    /**
     * Volatile because startRecog and release write it on the caller's thread, while the runnables
     * posted by iRecogCallback read it on the main thread.
     */
    private volatile EvaluatorOnlineListener mListener;
    /**
     * Assigned in the constructor, which the singleton runs once, so it is non-null after
     * getInstance returns.
     */
    static SpeechRecogBinder2 mSpeechRecogBinder;
    Context mContext;
    protected Logger logger;
    private static volatile SpeechManager2 speechManager = null;
    /**
     * Bound to the main looper, so every listener callback runs on the UI thread whichever thread
     * the binder reports from.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Defaults to true and is copied into every param at startRecog, so a change affects only
     * sessions started afterwards.
     */
    private static boolean allowUseHwAsr = true;
    private static boolean isDebug;

    private SpeechManager2(Context activity) {
        mContext = activity;
        mSpeechRecogBinder = new SpeechRecogBinder2();
        logger = LoggerFactory.getLogger("SpeechManager2");
    }


    public void setLanguage(int language) {
        mSpeechRecogBinder.initLanguage(language);
    }

    /**
     * Uses double-checked locking on the volatile field. The first caller's Context is the one
     * kept, and later arguments are ignored.
     */
    public static SpeechManager2 getInstance(Context activity) {

        if (speechManager == null) {
            synchronized (SpeechManager2.class) {
                if (speechManager == null) {
                    speechManager = new SpeechManager2(activity);
                }
            }
        }
        return speechManager;
    }

    /**
     * 是否允许使用硬件引擎
     */
    public static void setAllowUseHwAsr(boolean set){
        allowUseHwAsr = set;
    }
    public static void setIsDebug(boolean isDebug){
        SpeechManager2.isDebug = isDebug;
    }

    public static boolean isIsDebug() {
        return isDebug;
    }


    public void transferData(byte[] bytes, int len) throws RemoteException {
        if (mSpeechRecogBinder != null) {
            mSpeechRecogBinder.transferData(bytes, len);
        }
    }

    public void transferData(short[] shorts, int len) throws RemoteException {
        if (mSpeechRecogBinder != null) {
            mSpeechRecogBinder.transferData(shorts, len);
        }
    }

    private int[] toIntArray(short[] arr) {
        int[] ret = new int[arr.length];
        for (int i = 0; i < arr.length; i++) {
            ret[i] = arr[i];
        }
        return ret;
    }

    /**
     * Replaces the active listener before starting. Events still queued from an earlier session
     * are then delivered to the new listener.
     */
    public void startRecog(final SpeechOnlineParamEntity param, final EvaluatorOnlineListener listener) {
        logger.d("startRecog");
        try {

            mListener = listener;
            param.setAllowUseHwAsr(allowUseHwAsr);
            mSpeechRecogBinder.startRecog(param, iRecogCallback);
        } catch (Exception e) {
            ResultOnlineEntity entity = new ResultOnlineEntity();
            entity.setStatus(-100);
            entity.setErrorNo(1199);
            // A null param fails at setAllowUseHwAsr with a NullPointerException, which picks
            // error 1114 instead of the general 1199.
            if (e instanceof NullPointerException) {
                entity.setErrorNo(1114);
            }
            entity.setCurString("");
            listener.onResult(entity);
        }
    }

    public void cancel() {
        logger.d("cancel");
        if (mSpeechRecogBinder != null)
            mSpeechRecogBinder.cancel();
    }

    public void stop() {
        logger.d("stop");
        if (mSpeechRecogBinder != null)
            mSpeechRecogBinder.stop();
    }


    public void reSubmit() {
        if (mSpeechRecogBinder != null)
            mSpeechRecogBinder.reSubmit();
    }

    /**
     * Clears only the listener and context. The binder keeps running, and any runnable already
     * queued finds mListener null and does nothing.
     */
    public void release() {
        mListener = null;
        mContext = null;
    }

    IRecogCallback iRecogCallback = new IRecogCallback() {
        // Shared by all sessions of this callback. Its start value of 0 makes the first volume
        // update always pass the 150 ms check.
        private long lastPostTimestamp = 0L;

        @Override
        public void onBeginOfSpeech() throws RemoteException {
            mHandler.post(new Runnable() {  // 注意主线程
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onBeginOfSpeech();
                    }
                }
            });
        }

        @Override
        public void onResult(final ResultOnlineEntity resultEntity) throws RemoteException {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onResult(resultEntity);
                    }
                }
            });
        }

        @Override
        public void onVolumeUpdate(final int volume) throws RemoteException {
            long curTimestamp = System.currentTimeMillis();
            // Example: posts at 1000 ms, an update at 1100 ms is dropped (100), and one at 1160 ms
            // is posted (160 > 150). Dropped values are never sent later.
            if (curTimestamp - lastPostTimestamp > 150) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onVolumeUpdate(volume);
                        }
                    }
                });
                // Updated only when a post happens, so skipped updates do not push the window
                // forward.
                lastPostTimestamp = System.currentTimeMillis();
            }
        }

        @Override
        public void onRecordPCMData(final int[] recordPCM, final int size) throws RemoteException {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        // The narrowing cast keeps the low 16 bits, so 70000 becomes 4464. The
                        // conversion runs on the main thread even when the listener cannot accept
                        // PCM.
                        short[] dest = new short[recordPCM.length];
                        for (int index = 0; index < recordPCM.length; index++) {
                            dest[index] = (short) recordPCM[index];
                        }
                        // Plain EvaluatorOnlineListener instances get no PCM. The size argument is
                        // passed through unchanged, while dest always has recordPCM.length
                        // entries.
                        if (mListener instanceof EvaluatorOnlineListenerWithPCM) {
                            ((EvaluatorOnlineListenerWithPCM) mListener).onRecordPCMData(dest, size);
                        }
                    }
                }
            });
        }
    };


}
