/*
 * Bridges a remote speech interface to one SpeechEvaluatorOnline instance. Start, stop, cancel and
 * reSubmit run on a single worker thread, so they take effect in the order they were called;
 * transferData goes straight to the evaluator on the caller's thread. Evaluator events come back
 * through BaseListener or PcmListener. These forward each event to the current IRecogCallback and
 * send begin and end statistics through SpeechUmsAgent. startRecog must come first, because
 * speechEvaluator stays null until its queued start task has run, and every other command checks
 * that field.
 */
package com.garrora.speechonline.service;

import android.os.RemoteException;
import android.util.Log;

import com.garrora.speechonline.asr.SpeechLog;
import com.garrora.speechonline.online.SpeechEvaluatorOnline;
import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListenerWithPCM;
import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListener;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.speechrecognizer.SpeechEvaluatorBase;
import com.garrora.speechonline.speechrecognizer.SpeechOnlineParamEntity;
import com.garrora.speechonline.speechrecognizer.SpeechUmsAgent;
import com.garrora.speechonline.speechrecognizer.TimeSpeechOut;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpeechRecogBinder implements ISpeechRecogInterface {
    /**
     * Task type codes that SpeechRunable's switch dispatches on.
     */
    private final int EVALUATE_ONLINE = 1;
    String TAG = "SpeechRecogBinder";
    private final int RECOGNITION_ONLINE = 3;
    /**
     * Stored only so that it can be logged with each start task.
     */
    private int language;

    private SpeechOnlineParamEntity mParam;
    /**
     * The listeners read this field when each event arrives, so a later startRecog redirects
     * events to the new callback.
     */
    private IRecogCallback mListener;
    protected Logger logger;
    /**
     * Being single-threaded, it runs start tasks, cancel, stop and restarts strictly in queue
     * order.
     */
    ExecutorService workThread = Executors.newSingleThreadExecutor();
    /**
     * Both listener instances are built once and reused across sessions.
     */
    private EvaluatorOnlineListener evaluatorListener = new BaseListener();
    private EvaluatorOnlineListenerWithPCM evaluatorListenerWithPCM = new PcmListener();
    /**
     * Picked for each session by the param's PCM flag.
     */
    private EvaluatorOnlineListener mEvaCallback;
    /**
     * Assigned on the worker thread by the start task or on restart; until then commands sent to
     * the binder are ignored.
     */
    private SpeechEvaluatorBase speechEvaluator;
    private SpeechEvaluatorOnline speechEvaluatorOnline;


    public SpeechRecogBinder() {
        logger = LoggerFactory.getLogger(TAG);

        if (speechEvaluatorOnline == null) {
            // Created with the application context and kept for the binder's whole lifetime.
            speechEvaluatorOnline = new SpeechEvaluatorOnline(ContextManager.getApplication());
        }
        // Sends SpeechLog output to android.util.Log; the assignment is static, so the binder
        // built last sets the sink for everyone.
        SpeechLog.outLog = new SpeechLog.OutLog() {
            @Override
            public void d(String tag, String msg) {
                Log.d(tag, msg);
            }

            @Override
            public void i(String tag, String msg) {
                Log.i(tag, msg);
            }

            @Override
            public void e(String tag, String msg, Exception e) {
                Log.e(tag, msg, e);
            }
        };
    }

    @Override
    public void initLanguage(int language) {
        this.language = language;
    }

    @Override
    public void startRecog(SpeechOnlineParamEntity param, IRecogCallback listener) throws RemoteException {
        this.mParam = param;
        this.mListener = listener;
        // The PCM variant also passes raw recorded samples on to the remote callback.
        if (mParam.isPcm()) {
            mEvaCallback = evaluatorListenerWithPCM;
        } else {
            mEvaCallback = evaluatorListener;
        }

        // 7: SPEECH_CHINESE_EVALUATOR_ONLINE
        if (this.mParam.getRecogType() == 7) {
            logger.d("new speech SPEECH_CHINESE_EVALUATOR_ONLINE");
            mParam.setPid("82");
            // An existing compress value is kept; "0" is filled in only when none was set.
            if (this.mParam.getCompress() == null) {
                mParam.setCompress("0");
            }
            workThread.execute(new SpeechRunable(EVALUATE_ONLINE, mParam, mEvaCallback));
        }


    }


    @Override
    public void transferData(byte[] data, int len) {
        // Not queued: audio that arrives before the start task has set speechEvaluator is dropped.
        if (speechEvaluator != null) {
            speechEvaluator.transferData(data, len);
        }
    }

    @Override
    public void cancel() throws RemoteException {
        logger.d("cancel");
        // The null check runs on the worker thread, so a call made before the start task has run
        // is queued behind it.
        workThread.execute(new Runnable() {
            @Override
            public void run() {
                if (speechEvaluator != null) {
                    speechEvaluator.cancel();
                }
            }
        });
    }

    @Override
    public void stop() throws RemoteException {
        logger.d("stop");
        workThread.execute(new Runnable() {
            @Override
            public void run() {
                if (speechEvaluator != null) {
                    speechEvaluator.stop();
                }
            }
        });
    }

    @Override
    public void reSubmit() throws RemoteException {
        logger.d("reSubmit");
        // This check runs on the caller's thread, unlike in cancel and stop, so a reSubmit made
        // before the start task has run is skipped rather than queued.
        if (speechEvaluator != null) {
            workThread.execute(new Runnable() {
                @Override
                public void run() {
                    speechEvaluator.reSubmit();
                }
            });
        }
    }

    /**
     * Widens each sample without changing its value (for example -3 stays -3), because the remote
     * callback takes an int array.
     */
    private int[] toIntArray(short[] buffer) {
        int[] newbuffer = new int[buffer.length];
        for (int i = 0; i < buffer.length; i++) {
            newbuffer[i] = buffer[i];
        }
        return newbuffer;
    }

    /**
     * Logs the start parameters, then binds speechEvaluator and opens the session, all on the
     * worker thread.
     */
    class SpeechRunable implements Runnable {
        int type;
        SpeechOnlineParamEntity param;
        EvaluatorOnlineListener listener;

        public SpeechRunable(int type, SpeechOnlineParamEntity param, EvaluatorOnlineListener listener) {
            this.type = type;
            this.param = param;
            this.listener = listener;
        }

        @Override
        public void run() {
            Map<String, String> ex = new HashMap<>();
            ex.put("logtype", "startRecog");
            ex.put("param", "" + param.jsonString());
            ex.put("lang", "" + language);
            ex.put("type", "" + type);
            SpeechUmsAgent.umsAgentDebugOnline(ex, TAG);
            switch (type) {
                case RECOGNITION_ONLINE:
                    speechEvaluator = speechEvaluatorOnline;
                    speechEvaluatorOnline.startRecognitionOnline(param, listener);
                    break;
                case EVALUATE_ONLINE:
                    speechEvaluator = speechEvaluatorOnline;
                    speechEvaluatorOnline.startEvaluatorOnline(param, listener);
                    break;
                default:
                    // An unknown type leaves speechEvaluator unchanged, so later commands act on
                    // whatever it already held.
                    logger.d("error");
                    break;
            }
        }
    }


    private class BaseListener implements EvaluatorOnlineListener {

        /**
         * Time of the last begin-of-speech event; spendtime and lastOutTime are measured from it,
         * and it stays 0 if a result arrives before any begin.
         */
        long before;

        @Override
        public void onBeginOfSpeech() {
            // Records whether remote delivery worked; a RemoteException does not stop the log from
            // being sent.
            boolean call = true;
            try {
                mListener.onBeginOfSpeech();
            } catch (RemoteException e) {
                call = false;
                e.printStackTrace();
            }
            Map<String, String> ex = new HashMap<>();
            ex.put("logtype", "recogstart");
            before = System.currentTimeMillis();
            ex.put("startTime", "" + before);
            ex.put("call", "" + call);
            ex.put("type", "" + mParam.getRecogType());
            JSONObject extra = mParam.getExtraJson();
            if (extra != null) {
                ex.put("extra", "" + extra);
            }
            SpeechUmsAgent.umsAgentDebugOnline(ex, TAG);
        }


        protected void execute() {
            // Queues a fresh evaluation behind any pending commands; PcmListener overrides this to
            // queue the start without the start event.
            workThread.execute(new SpeechRunable(EVALUATE_ONLINE, mParam, mEvaCallback));
        }

        @Override
        public void onResult(ResultOnlineEntity resultEntity) {
            // Status 0 or -100 ends a session and triggers the end log.
            boolean end = 0 == resultEntity.getStatus() || -100 == resultEntity.getStatus();
            boolean call = true;
            try {
                // Status -100 with error 1111 is not passed to the client; a new evaluation is
                // queued instead, yet this result is still logged as an end.
                if (resultEntity.getStatus() == -100 && resultEntity.getErrorNo() == 1111) {
                    speechEvaluator = speechEvaluatorOnline;
                    execute();
                } else {
                    mListener.onResult(resultEntity);
                }
            } catch (RemoteException e) {
                call = false;
                e.printStackTrace();
            }
            if (end) {
                Map<String, String> ex = new HashMap<>();
                ex.put("logtype", "recogend");
                ex.put("endTime", "" + System.currentTimeMillis());
                // Elapsed time since onBeginOfSpeech; with no begin event this is the full epoch
                // milliseconds.
                ex.put("spendtime", "" + (System.currentTimeMillis() - before));
                ex.put("status", "" + resultEntity.getStatus());
                ex.put("call", "" + call);
                if (resultEntity.getStatus() == -100) {
                    ex.put("errorNo", "" + resultEntity.getErrorNo());
                    ResultOnlineEntity.SoketErrorExtra extra = resultEntity.getSoketErrorExtra();
                    if (extra != null) {
                        if (extra.e != null) {
                            ex.put("soketexce", "" + Log.getStackTraceString(extra.e));
                        } else {
                            ex.put("soketcode", "" + extra.code);
                            ex.put("soketreason", "" + extra.reason);
                            ex.put("soketremote", "" + extra.remote);
                        }
                    }
                } else {
                    // The result JSON is logged only for non-error endings.
                    ex.put("result", resultEntity.jsonString());
                }
                // Any exception while the timing list is built drops "last" and "extra" silently,
                // but the log is still sent.
                try {
                    ArrayList<TimeSpeechOut> lastOuts = resultEntity.getLastOut();
                    if (lastOuts != null) {
                        JSONArray jsonArray = new JSONArray();
                        for (int i = 0; i < lastOuts.size(); i++) {
                            TimeSpeechOut timeSpeechOut = lastOuts.get(i);
                            JSONObject jsonObject = new JSONObject();
                            // Each output time is stored as an offset from the begin time rather
                            // than an absolute time.
                            jsonObject.put("lastOutTime", timeSpeechOut.lastOutTime - before);
                            jsonObject.put("out", timeSpeechOut.out);
                            jsonArray.put(jsonObject);
                        }
                        ex.put("last", "" + jsonArray);
                    }
                    JSONObject extra = mParam.getExtraJson();
                    if (extra != null) {
                        ex.put("extra", "" + extra);
                    }
                } catch (Exception e) {
                }
                SpeechUmsAgent.umsAgentDebugOnline(ex, TAG);
            }
        }

        @Override
        public void onVolumeUpdate(int i) {
            try {
                mListener.onVolumeUpdate(i);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reuses all of BaseListener's event handling, adds PCM forwarding, and restarts without the
     * start log.
     */
    class PcmListener extends BaseListener implements EvaluatorOnlineListenerWithPCM {

        @Override
        public void onRecordPCMData(short[] buffer, int length) {
            try {
                mListener.onRecordPCMData(toIntArray(buffer), length);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void execute() {
            // The param and callback are taken at queue time, so a startRecog that runs before
            // this task cannot change what the restart uses.
            final SpeechOnlineParamEntity param = mParam;
            final EvaluatorOnlineListener callback = mEvaCallback;
            workThread.execute(new Runnable() {
                @Override
                public void run() {
                    // speechEvaluator is not reassigned here, because onResult has already pointed
                    // it at this evaluator.
                    speechEvaluatorOnline.startEvaluatorOnline(param, callback);
                }
            });
        }
    }

}
