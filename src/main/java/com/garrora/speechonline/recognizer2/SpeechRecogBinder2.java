/*
 * Bridges recognition requests to one SpeechEvaluatorOnline2 instance and relays its events to a
 * remote IRecogCallback. startRecog saves the parameters and callback in fields, picks the PCM or
 * plain listener, and queues a SpeechRunnable on a one-thread executor. That runnable logs the
 * start and dispatches on the recognition type. cancel, stop and reSubmit are queued on the same
 * executor, so they run after any start already submitted, while transferData calls the evaluator
 * directly on the caller's thread. The listeners read mListener and mParam when each event
 * arrives, forward the event, and send start and end timing logs through SpeechUmsAgent.
 */
package com.garrora.speechonline.recognizer2;

import android.os.RemoteException;
import android.util.Log;

import com.garrora.speechonline.service.IRecogCallback;
import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListener;
import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListenerWithPCM;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.speechrecognizer.SpeechOnlineParamEntity;
import com.garrora.speechonline.speechrecognizer.TimeSpeechOut;
import com.garrora.speechonline.utils.SpeechUmsAgent;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 语音测评调用接口
 */
public class SpeechRecogBinder2 {
    String TAG = "SpeechRecogBinder";

    /**
     * Remote callback for the current session. Each startRecog replaces it and the listeners read
     * it at event time, so events still arriving from an earlier session go to the latest
     * callback.
     */
    private IRecogCallback mListener;

    private EvaluatorOnlineListener mEvaCallback;

    private SpeechOnlineParamEntity mParam;

    private int language;

    /**
     * Single-thread executor: every queued start, cancel, stop and reSubmit runs one at a time in
     * submission order.
     */
    ExecutorService workThread;

    public SpeechRecogBinder2() {
        workThread = Executors.newSingleThreadExecutor();
        // Field initializers run before this body and speechEvaluatorOnline has none, so it is
        // always null here and each binder builds its own evaluator on the application context.
        if (speechEvaluatorOnline == null) {
            speechEvaluatorOnline = new SpeechEvaluatorOnline2(ContextManager.getApplication());
        }
    }

    public void initLanguage(final int language) {
        this.language = language;
    }

    private SpeechEvaluatorOnline2 speechEvaluatorOnline;

    /**
     * Returns at once; the evaluator is started later on workThread. param must not be null,
     * because isPcm is read here on the caller's thread.
     */
    public void startRecog(SpeechOnlineParamEntity param, IRecogCallback mListener) {
        this.mParam = param;
        this.mListener = mListener;

        // The PCM listener also forwards recorded samples. Both listener objects are created once
        // per binder and reused for every session.
        if (mParam.isPcm()) {
            mEvaCallback = evaluatorListenerWithPCM;
        } else {
            mEvaCallback = evaluatorListener;
        }

        workThread.execute(new SpeechRunnable(mParam, mEvaCallback));
    }

    /**
     * 传递数据
     *
     * @param pcmdata 音频数据
     * @param length  数据大小
     */
    public void transferData(byte[] pcmdata, int length) {
        // Audio is passed straight through on the caller's thread, not queued, so it can reach the
        // evaluator before a start still waiting on workThread has run.
        if (speechEvaluatorOnline != null) {
            speechEvaluatorOnline.transferData(pcmdata, length);
        }

    }

    /**
     * 传递数据
     *
     * @param pcmdata 音频数据
     * @param length  数据大小
     */
    public void transferData(short[] pcmdata, int length) {
        if (speechEvaluatorOnline != null) {
            speechEvaluatorOnline.transferData(pcmdata, length);
        }

    }

    /**
     * 取消录音
     */
    public void cancel() {
        Loger.d("Speech WebSocketManager", "业务触发 测评库 主动取消录音");
        if (speechEvaluatorOnline != null) {
            // Queued rather than called directly, so the cancel cannot overtake a start that is
            // still pending on workThread.
            workThread.execute(new Runnable() {
                @Override
                public void run() {
                    speechEvaluatorOnline.cancel();
                }
            });
        }
    }

    /**
     * 停止录音
     */
    public void stop() {
        Loger.d("Speech WebSocketManager", "业务触发 测评库 主动停止录音");
        if (speechEvaluatorOnline != null) {
            workThread.execute(new Runnable() {
                @Override
                public void run() {
                    speechEvaluatorOnline.stop();
                }
            });
        }

    }


    /**
     * 多次提交
     */
    public void reSubmit() {
        logger.d("reSubmit");
        if (speechEvaluatorOnline != null) {
            workThread.execute(new Runnable() {
                @Override
                public void run() {
                    speechEvaluatorOnline.reSubmit();
                }
            });
        }
    }

    private EvaluatorOnlineListener evaluatorListener = new BaseListener();

    private EvaluatorOnlineListenerWithPCM evaluatorListenerWithPCM = new PcmListener();

    /**
     * Widens each 16-bit sample to int and keeps its sign, for example -3 stays -3. The result has
     * the same length as the whole input array.
     */
    private int[] toIntArray(short[] short_ary) {
        int[] int_ary = new int[short_ary.length];
        for (int i = 0; i < short_ary.length; i++) {
            int_ary[i] = short_ary[i];
        }
        return int_ary;
    }

    /**
     * Carries the parameters and the listener chosen at submit time, so the dispatch uses those
     * even if the fields change before it runs.
     */
    class SpeechRunnable implements Runnable {
        SpeechOnlineParamEntity param;
        EvaluatorOnlineListener listener;

        public SpeechRunnable(SpeechOnlineParamEntity param, EvaluatorOnlineListener listener) {
            this.param = param;
            this.listener = listener;
        }

        @Override
        public void run() {
            // Logs the full parameter JSON, language and type before starting. The language set by
            // initLanguage is used only in this log, not passed to the evaluator.
            Map<String, String> umsmap = new HashMap<String, String>();
            umsmap.put("logtype", "startRecog");
            umsmap.put("param", "" + param.jsonString());
            umsmap.put("lang", "" + language);
            umsmap.put("type", "" + param.getRecogType());
            SpeechUmsAgent.umsAgentDebugOnline(umsmap, TAG);
            int recogType = param.getRecogType();
            // Maps the type to an evaluator entry point: 1 and 2 use startEvaluatorOnline, 4, 5
            // and 9 use startEvaluatorOnline2, and 3, 6, 7 and 33 each have their own. Any other
            // type, for example 8, starts nothing and no callback follows.
            switch (recogType) {
                case 1:
                case 2:
                    speechEvaluatorOnline.startEvaluatorOnline(param, listener);
                    break;
                case 3:
                    speechEvaluatorOnline.startRecognitionOnline(param, listener);
                    break;
                case 4:
                case 5:
                case 9:
                    speechEvaluatorOnline.startEvaluatorOnline2(param, listener);
                    break;
                case 33:
                    speechEvaluatorOnline.startTalRecognitionOnline(param, listener);
                    break;
                case 6:
                    speechEvaluatorOnline.startRecognitionAIMateOnline(param, listener);
                    break;
                // 中文汉字
                case 7:
                    speechEvaluatorOnline.startRecognitionChineseCommonOnline(param, listener);
                    break;

            }
        }
    }

    /**
     * 测评结果回调
     */
    private class BaseListener implements EvaluatorOnlineListener {
        /**
         * Wall-clock time in ms taken at onBeginOfSpeech. The end log's durations are measured
         * from it, so a begin at 1000 and an end at 4500 log a spendtime of 3500.
         */
        long before;

        @Override
        public void onBeginOfSpeech() {
            // A RemoteException from the remote side is caught and recorded as call=false in the
            // log instead of stopping the listener.
            boolean call = true;
            try {
                mListener.onBeginOfSpeech();
            } catch (RemoteException e) {
                e.printStackTrace();
                call = false;
            }
            Map<String, String> umsmap = new HashMap<String, String>();
            umsmap.put("logtype", "recogstart");
            before = System.currentTimeMillis();
            umsmap.put("startTime", "" + before);
            umsmap.put("call", "" + call);
            umsmap.put("type", "" + mParam.getRecogType());
            JSONObject jsonObject = mParam.getExtraJson();
            if (jsonObject != null) {
                umsmap.put("extra", "" + jsonObject);
            }
            SpeechUmsAgent.umsAgentDebugOnline(umsmap, TAG);
        }

        /**
         * Requeues a fresh SpeechRunnable with the current mParam and mEvaCallback, so it runs
         * behind anything already on workThread.
         */
        protected void execute() {
            workThread.execute(new SpeechRunnable(mParam, mEvaCallback));
        }

        @Override
        public void onResult(ResultOnlineEntity result) {
            boolean call = true;
            boolean reclog = false;
            // Only two statuses produce the end log: -100, which the managers below set on
            // failure, and 0, which the Chinese manager sets on a good reply. Other statuses are
            // forwarded without logging.
            if (result.getStatus() == -100
                    || result.getStatus() == 0) {
                reclog = true;
            }
            try {
                mListener.onResult(result);
            } catch (RemoteException e) {
                e.printStackTrace();
                call = false;
            }
            if (reclog) {
                Map<String, String> umsmap = new HashMap<String, String>();
                umsmap.put("logtype", "recogend");
                long stime = System.currentTimeMillis();
                umsmap.put("endTime", "" + stime);
                umsmap.put("spendtime", "" + (stime - before));
                umsmap.put("status", "" + result.getStatus());
                umsmap.put("call", "" + call);
                // For failures the log gets the error number and socket details. It records the
                // exception's stack trace when one was captured, otherwise the close code, reason
                // and remote flag.
                if (result.getStatus() == -100) {
                    umsmap.put("errorNo", "" + result.getErrorNo());
                    ResultOnlineEntity.SoketErrorExtra soketErrorExtra = result.getSoketErrorExtra();
                    if (soketErrorExtra != null) {
                        if (soketErrorExtra.e != null) {
                            umsmap.put("soketexce", "" + Log.getStackTraceString(soketErrorExtra.e));
                        } else {
                            umsmap.put("soketcode", "" + soketErrorExtra.code);
                            umsmap.put("soketreason", "" + soketErrorExtra.reason);
                            umsmap.put("soketremote", "" + soketErrorExtra.remote);
                        }
                    }
                } else {
                    umsmap.put("result", result.jsonString());
                }
                // Each last-output time is logged relative to before. An exception while building
                // these entries or the extra JSON is swallowed, and the map is sent with whatever
                // was added so far.
                try {
                    ArrayList<TimeSpeechOut> lastout = result.getLastOut();
                    if (lastout != null) {
                        JSONArray jsonArray = new JSONArray();
                        for (int i = 0; i < lastout.size(); i++) {
                            TimeSpeechOut timeSpeechOut = lastout.get(i);
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("lastOutTime", timeSpeechOut.lastOutTime - before);
                            jsonObject.put("out", timeSpeechOut.out);
                            jsonArray.put(jsonObject);
                        }
                        umsmap.put("last", "" + jsonArray);
                    }
                    JSONObject jsonObject = mParam.getExtraJson();
                    if (jsonObject != null) {
                        umsmap.put("extra", "" + jsonObject);
                    }
                } catch (Exception e) {
                }
                SpeechUmsAgent.umsAgentDebugOnline(umsmap, TAG);
            }
        }

        @Override
        public void onVolumeUpdate(int volume) {
            // Volume updates are forwarded without logging, and a failed remote call is only
            // printed.
            try {
                mListener.onVolumeUpdate(volume);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds sample forwarding to the base listener. It also changes execute to start the evaluator
     * directly on the calling thread instead of queuing it.
     */
    class PcmListener extends BaseListener implements EvaluatorOnlineListenerWithPCM {
        @Override
        public void onRecordPCMData(short[] pcmBuffer, int size) {
            try {
                // The whole buffer is converted, and size is passed on unchanged alongside it.
                int[] data = toIntArray(pcmBuffer);
                mListener.onRecordPCMData(data, size);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void execute() {
            speechEvaluatorOnline.startEvaluatorOnline(mParam, mEvaCallback);
        }
    }

    /**
     * 获取logger
     */
    protected Logger logger = LoggerFactory.getLogger(TAG);

}
