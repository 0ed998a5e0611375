/*
 * Drives speech evaluation by delegating recording to a PcmMakeProvider and relaying its callbacks
 * to the caller's EvaluatorOnlineListener on the main thread. Callers set parameters, call
 * setPcmMakeProvider to build the provider from them, and then call start with a listener. The
 * provider reports back through the inner adapter listener2, which posts begin, result and volume
 * events to mRecordHandler and passes PCM buffers straight through. A final result (status 0 or
 * -100) stops the provider and removes any pending timeout message before it is delivered. release
 * cancels and drops the provider and the listener; after that, the provider-backed methods do
 * nothing until setPcmMakeProvider runs again, and queued messages reach no listener.
 */
package com.garrora.speechonline.recognizer2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListener;
import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListenerWithPCM;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.evrirex.lib.log.Loger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class Speech implements SpeechEvaluatorInter {

    /**
     * Message codes handled by mRecordHandler; the values only need to differ from one another.
     */
    private static final int ON_BEGIN_OF_SPEECH = 200;

    private static final int ON_RESULT = 201;

    private static final int ON_VOLUME_UPDATE = 202;

    /**
     * RE_RECORD_CODE makes the handler stop the provider on the main thread; WHAT_RESULT_TIME_OUT
     * makes it deliver a synthesized failure result.
     */
    private static final int RE_RECORD_CODE = 302;
    private static final int WHAT_RESULT_TIME_OUT = 303;

    private PcmMakeProvider pcmMakeProvider;
    private EvaluatorOnlineListener mEvaluatorListener;
    private Map<String, String> mParams = new HashMap<>();

    /**
     * Bound to the main looper, so every listener callback except raw PCM runs on the main thread,
     * whatever thread the provider reports from; each branch rechecks mEvaluatorListener because
     * release may null it while messages are still queued.
     */
    private Handler mRecordHandler = new Handler(Looper.getMainLooper()) {

        // Last volume handed to the listener, so repeats are dropped: updates 5, 5, 7 produce
        // callbacks 5 and 7, and because it starts at 0, an initial 0 is never reported.
        int volume = 0;

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == RE_RECORD_CODE) {
                stop();
            } else if (msg.what == ON_BEGIN_OF_SPEECH) {
                if (mEvaluatorListener != null) {
                    mEvaluatorListener.onBeginOfSpeech();
                }
            } else if (msg.what == ON_RESULT) {
                ResultOnlineEntity resultOnlineEntity = (ResultOnlineEntity) msg.obj;
                if (mEvaluatorListener != null) {
                    mEvaluatorListener.onResult(resultOnlineEntity);
                }
            } else if (msg.what == ON_VOLUME_UPDATE) {
                // obj holds a boxed Integer put there by onVolumeUpdate in listener2.
                int volumes = (int) msg.obj;
                if (volume != volumes) {
                    volume = volumes;
                    if (mEvaluatorListener != null) {
                        mEvaluatorListener.onVolumeUpdate(volume);
                    }
                }
            } else if (msg.what == WHAT_RESULT_TIME_OUT) {
                if (mEvaluatorListener != null) {
                    // A timeout is reported as status -100 with error number 1105, the same status
                    // a failed evaluation carries, so the listener handles both through onResult.
                    ResultOnlineEntity resultOnlineEntity = new ResultOnlineEntity();
                    resultOnlineEntity.setStatus(-100);
                    resultOnlineEntity.setErrorNo(1105);
                    mEvaluatorListener.onResult(resultOnlineEntity);
                }
            }
        }
    };


    /**
     * Adapter handed to the provider in start; it runs on the provider's threads and passes every
     * event except PCM data to mRecordHandler.
     */
    EvaluatorOnlineListener listener2 = new EvaluatorOnlineListenerWithPCM() {
        @Override
        public void onRecordPCMData(short[] buffer, int readSize) {

            // PCM buffers are forwarded synchronously on the provider's thread, and only when the
            // caller's listener implements the PCM-aware interface.
            if (mEvaluatorListener != null && mEvaluatorListener instanceof EvaluatorOnlineListenerWithPCM) {
                ((EvaluatorOnlineListenerWithPCM) mEvaluatorListener).onRecordPCMData(buffer, readSize);
            }
        }

        @Override
        public void onBeginOfSpeech() {
            mRecordHandler.sendEmptyMessage(ON_BEGIN_OF_SPEECH);
        }

        @Override
        public void onResult(ResultOnlineEntity resultOnlineEntity) {
            // A -100 failure first reports the error to the provider and then also falls into the
            // terminal branch below, so the provider receives error followed by stop.
            if (resultOnlineEntity.getStatus() == -100) {
                error();
            }
            // Statuses 0 and -100 end the evaluation: stop is called on the provider and the
            // timeout is removed before the result is posted, so a late timeout message cannot
            // follow a final result.
            if (resultOnlineEntity.getStatus() == 0
                    || resultOnlineEntity.getStatus() == -100) {
                Loger.d("Speech WebSocketManager", "测评完成, 测评库开始停止录音, status: " + resultOnlineEntity.getStatus());
                stop();
                /**
                 * 收到结果，移除超时
                 */
                mRecordHandler.removeMessages(WHAT_RESULT_TIME_OUT);
                Message message = mRecordHandler.obtainMessage();
                message.what = ON_RESULT;
                message.obj = resultOnlineEntity;
                mRecordHandler.sendMessage(message);
            } else if (resultOnlineEntity.getStatus() == 1) {
                Message message = mRecordHandler.obtainMessage();
                message.what = ON_RESULT;
                message.obj = resultOnlineEntity;
                mRecordHandler.sendMessage(message);
            }
        }

        @Override
        public void onVolumeUpdate(int volume) {
            Message message = mRecordHandler.obtainMessage();
            message.what = ON_VOLUME_UPDATE;
            // The int is autoboxed into obj and unboxed again by the handler.
            message.obj = volume;
            mRecordHandler.sendMessage(message);
        }
    };

    /**
     * Parameters take effect only when setPcmMakeProvider builds a provider from mParams, so they
     * must be set before that call.
     */
    @Override
    public void setParameter(String key, String value) {
        mParams.put(key, value);
    }

    @Override
    public void clearParameter() {
        mParams.clear();
    }


    /**
     * 开始录制
     *
     * @param listener EvaluatorOnlineListener
     * @throws IOException IOException
     */
    @Override
    public void start(EvaluatorOnlineListener listener) throws IOException {
        Loger.d("Speech WebSocketManager", "start");
        mEvaluatorListener = listener;
        if (pcmMakeProvider != null) {
            pcmMakeProvider.start(listener2);
        }
    }

    @Override
    public void stop() {
        Loger.d("Speech WebSocketManager", "Speech 停止录音");
        if (pcmMakeProvider != null) {
            pcmMakeProvider.stop();
        }
    }

    @Override
    public void reSubmit() {

    }

    @Override
    public void cancel() {
        Loger.d("Speech WebSocketManager", "Speech 取消录音");
        if (pcmMakeProvider != null) {
            pcmMakeProvider.cancel();
        }
    }

    /**
     * Called from listener2 when a -100 result arrives, before stop.
     */
    public void error() {
        Loger.d("Speech WebSocketManager", "Speech 测评错误");
        if (pcmMakeProvider != null) {
            pcmMakeProvider.error();
        }
    }

    @Override
    public void pause(boolean isPause) {
        if (pcmMakeProvider != null) {
            pcmMakeProvider.pause(isPause);
        }
    }


    @Override
    public void setPcmMakeProvider() {
        // Builds the provider from the current parameter map; this must happen before start.
        pcmMakeProvider = SpeechOnlineRecognizerFactory.getPcmMakeManager(mParams);
    }

    @Override
    public void release() {
        // The provider is cancelled before it is released; nulling it makes later calls skip it,
        // and nulling the listener silences messages still queued on mRecordHandler.
        if (pcmMakeProvider != null) {
            pcmMakeProvider.cancel();
            pcmMakeProvider.release();
            pcmMakeProvider = null;
        }
        mEvaluatorListener = null;
    }

    @Override
    public void transferData(final byte[] data, int readSize) {
        // Externally pushed audio is accepted only when the provider is an RTCPcmTransformManager;
        // with any other provider, or with none, the data is dropped.
        if (pcmMakeProvider != null && pcmMakeProvider instanceof RTCPcmTransformManager) {
            ((RTCPcmTransformManager) pcmMakeProvider).transferData(data, readSize);
        }
    }

    @Override
    public void transferData(final short[] buffer, int readSize) {
        // Same routing as above, for 16-bit sample buffers.
        if (pcmMakeProvider != null && pcmMakeProvider instanceof RTCPcmTransformManager) {
            ((RTCPcmTransformManager) pcmMakeProvider).transferData(buffer, readSize);
        }
    }
}
