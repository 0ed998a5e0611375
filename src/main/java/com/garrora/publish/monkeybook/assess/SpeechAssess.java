/*
 * Wraps the AssessClientManager singleton as one app-wide speech-assessment entry point. start()
 * picks the evaluation channel and installs an OfflineSpeechRecorder and a result callback. Both
 * forward events to the caller's SpeechAssessCallback while holding this object's monitor. stop()
 * stops the client, waits briefly for the recording file to be saved, then drops the caller's
 * callback, so later events are ignored. prepare, readyStop, cancel and free pass straight through
 * to the manager.
 */
package com.garrora.publish.monkeybook.assess;

import android.content.Context;

import com.garrora.imonkey.mkai.assess.AssessConfig;
import com.garrora.imonkey.mkai.assess.AssessConstants;
import com.garrora.imonkey.mkai.assess.AssessParameters;
import com.garrora.imonkey.mkai.assess.bean.AssessResult;
import com.garrora.imonkey.mkai.assess.callback.AssessInitCallback;
import com.garrora.imonkey.mkai.assess.callback.AssessResultCallback;
import com.garrora.imonkey.mkai.assess.client.AssessClientManager;
import com.garrora.publish.framework.base.AppConfig;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.MMKV.MMKVUtil;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.monkeybook.assess.recorder.IRecorderCallback;
import com.garrora.publish.monkeybook.assess.recorder.OfflineSpeechRecorder;
import com.garrora.publish.monkeybook.eval.EvalAccuracyManager;
import com.garrora.publish.monkeybook.utils.RtUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class SpeechAssess {

    /**
     * Only a weak reference is kept here; the strong reference goes to AssessClientManager.start,
     * and stop() clears this field.
     */
    private WeakReference<AssessResultCallback> assessResultCallback;
    /**
     * Replaced by each start() and nulled by stop(). Every forwarding method reads it under this
     * object's monitor, so clearing it cannot interleave with a forward.
     */
    private SpeechAssessCallback speechAssessCallback;
    /**
     * Reset by start(), set by onRecordFileFinish, and read by stop() to decide whether to wait.
     */
    private AtomicBoolean fileSaved = new AtomicBoolean(false);

    /**
     * Holder-class singleton: the JVM creates INSTANCE on the first get() call, and class
     * initialization makes that creation thread-safe.
     */
    public static SpeechAssess get() {
        return HOLDER.INSTANCE;
    }

    private static class HOLDER {
        private static final SpeechAssess INSTANCE = new SpeechAssess();
    }

    private SpeechAssess() {
    }

    /**
     * A null config only logs and returns, so the init callback is never called. Non-online builds
     * show a toast naming the SDK family and the language. The manager then gets the application
     * context rather than the caller's context.
     */
    public void prepare(Context context, SpeechAssessConfig config, AssessInitCallback callback) {
        if (config == null) {
            BookLogger.e("SpeechAssess", "评测初始化配置数据(SpeechAssessConfig)不能为空");
            return;
        }
        if(!AppConfig.isOnline()){
            ToastUtils.show("当前SDK为: "+(config.getImplClient() == AssessConstants.ImplClient.AILAB?"旧":"新")+" "+(config.getLanguageType() == AssessConstants.LanguageType.CHINESE?"CN":"EN"));
        }
        EvalAccuracyManager.INSTANCE.sync();
        AssessClientManager.Companion.getInstance().prepare(context.getApplicationContext(), config, callback);
    }

    public boolean isPrepared() {
        return AssessClientManager.Companion.getInstance().isPrepared();
    }

    /**
     * An unprepared manager is only logged; setup continues in this order: store the callback,
     * reset fileSaved, choose the channel, install the recorder, then start.
     */
    public void start(String content, AssessParameters parameters, SpeechAssessCallback callback) {
        this.speechAssessCallback = callback;
        fileSaved.set(false);
        BookLogger.e("离线测评", "SpeechAssess start");
        if (!AssessClientManager.Companion.getInstance().isPrepared()) {
            BookLogger.e("SpeechAssess", "AssessClientManager not prepare");
        }
        // Worked example: on a debug build with a stored value of 3 the channel is 3. With nothing
        // stored (-1), getEvalChannel is used. A stored 0 skips getEvalChannel and then becomes 1,
        // as does a parameter channel of 0 or less.
        int type = -1;
        // 调试包可通过本地存储覆盖评测通道
        if (RtUtils.Companion.isDebug()) {
            type = MMKVUtil.getInt("evaluation_key", "evaluation_key", -1);
        }
        if (type < 0) {
            type = parameters.getEvalChannel();
        }
        if (type <= 0) {
            type = 1;
        }
        AssessClientManager.Companion.getInstance().setClientType(type);

        if(!AppConfig.isOnline()){
            ToastUtils.show("评测SDK为: "+AssessClientManager.Companion.getInstance().getClientName() + "\nSDK是否支持重读：" + (parameters.getSupportRepeat() ? "1" : "0"));
        }

        // Recorder events reach the caller only when its callback also implements
        // SpeechAssessCallbackImpl; plain SpeechAssessCallback users never see them.
        AssessClientManager.Companion.getInstance().setRecorder(new OfflineSpeechRecorder(new IRecorderCallback() {
            @Override
            public void onRecorderStart() {
                synchronized (SpeechAssess.this) {
                    if (speechAssessCallback instanceof SpeechAssessCallbackImpl) {
                        ((SpeechAssessCallbackImpl) speechAssessCallback).onRecorderStart();
                    }
                }

            }

            @Override
            public void onInitTime(long initTime) {
                synchronized (SpeechAssess.this) {
                    if (speechAssessCallback instanceof SpeechAssessCallbackImpl) {
                        ((SpeechAssessCallbackImpl) speechAssessCallback).onInitTime(initTime);
                    }
                }

            }

            @Override
            public void onRecordFileFinish(String filePath) {
                // Sets the flag and calls notifyAll under the same monitor that stop() waits on,
                // waking it before its 50 ms limit.
                synchronized (SpeechAssess.this) {
                    if (speechAssessCallback instanceof SpeechAssessCallbackImpl) {
                        ((SpeechAssessCallbackImpl) speechAssessCallback).onRecordFileFinish(filePath);
                    }
                    fileSaved.set(true);
                    SpeechAssess.this.notifyAll();
                }
            }

            @Override
            public void nullDataBack() {
                synchronized (SpeechAssess.this) {
                    if (speechAssessCallback instanceof SpeechAssessCallbackImpl) {
                        ((SpeechAssessCallbackImpl) speechAssessCallback).onNullData();
                    }
                }
            }

            @Override
            public void firstDataCome() {
                synchronized (SpeechAssess.this) {
                    if (speechAssessCallback instanceof SpeechAssessCallbackImpl) {
                        ((SpeechAssessCallbackImpl) speechAssessCallback).onFirstDataCome();
                    }
                }
            }

            @Override
            public void onError(int errorCode) {
                synchronized (SpeechAssess.this) {
                    if (speechAssessCallback instanceof SpeechAssessCallbackImpl) {
                        ((SpeechAssessCallbackImpl) speechAssessCallback).onError(errorCode);
                    }
                }
            }
        }));

        // Each event is forwarded only while speechAssessCallback is non-null; after stop() clears
        // it, late events are dropped.
        final AssessResultCallback resultCallback = new AssessResultCallback() {
            @Override
            public void onStart() {
                synchronized (SpeechAssess.this) {
                    if (speechAssessCallback != null) {
                        speechAssessCallback.onStart();
                    }
                }

            }

            @Override
            public void onAssessing(AssessResult result) {
                synchronized (SpeechAssess.this) {
                    if (speechAssessCallback != null) {
                        speechAssessCallback.onAssessing(result);
                    }
                }
            }

            @Override
            public void onResult(AssessResult result) {
                synchronized (SpeechAssess.this) {
                    if (speechAssessCallback != null) {
                        speechAssessCallback.onResult(result);
                    }
                }
            }

            // Overall volume updates are discarded; only speech volume is forwarded.
            @Override
            public void onVolumeUpdate(double volume) {

            }

            @Override
            public void onSpeechVolumeUpdate(double volume) {
                synchronized (SpeechAssess.this) {
                    if (speechAssessCallback != null) {
                        speechAssessCallback.onSpeechVolumeUpdate(volume);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                synchronized (SpeechAssess.this) {
                    if (speechAssessCallback != null) {
                        speechAssessCallback.onError(errorCode, errorMsg);
                    }
                }
            }

        };
        assessResultCallback = new WeakReference<>(resultCallback);

        // The local strong reference is passed, so the callback is still alive when start() runs.
        AssessClientManager.Companion.getInstance().start(content, parameters, resultCallback);

    }

    public void readyStop() {
        BookLogger.e("离线测评", "SpeechAssess readyStop");
        AssessClientManager.Companion.getInstance().readyStop();
    }

    /**
     * The client is stopped first, then the wait runs. wait releases the monitor, so
     * onRecordFileFinish can enter, set the flag and notify. An interrupt ends the wait early, and
     * the callbacks are cleared either way.
     */
    public void stop() {
        BookLogger.e("离线测评", "SpeechAssess stop");
        AssessClientManager.Companion.getInstance().stop();
        synchronized (this) {
            // 等待录音文件保存完成, 最多 50ms
            try {
                if (!fileSaved.get()) {
                    wait(50);
                }
            } catch (InterruptedException e) {
            }
            if (assessResultCallback != null) {
                assessResultCallback = null;
            }

            if (speechAssessCallback != null) {
                speechAssessCallback = null;
            }
        }
    }

    public void cancel() {
        AssessClientManager.Companion.getInstance().cancel();
    }

    /**
     * Unlike stop(), this leaves speechAssessCallback and the result callback reference in place.
     */
    public void free() {
        BookLogger.e("SpeechAssess", "free");
        AssessClientManager.Companion.getInstance().free();
    }

    public AssessConfig getAssessConfig() {
        return AssessClientManager.Companion.getInstance().getAssessConfig();
    }

}
