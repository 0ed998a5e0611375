/*
 * Runs speech assessment through the shared AssessServiceManager singleton and translates its
 * events into the app's callback interfaces. start prepares the manager with the service config,
 * installs a fresh OfflineSpeechRecorder and then starts assessing the sentence. stop, cancel and
 * getServiceInfo delegate to the same manager instance, so they act on whatever start last set up.
 * Recorder events reach only callbacks that implement SpeechAssessServiceCallbackImpl, while
 * service events reach any non-null SpeechAssessServiceCallback.
 */
package com.garrora.publish.monkeybook.assess;

import com.garrora.imonkey.mkai.assess.AssessConstants;
import com.garrora.imonkey.mkai.assess.AssessParameters;
import com.garrora.imonkey.mkai.assess.bean.AssessServiceResult;
import com.garrora.imonkey.mkai.assess.callback.AssessServiceResultCallback;
import com.garrora.imonkey.mkai.assess.service.AssessServiceManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.monkeybook.assess.recorder.IRecorderCallback;
import com.garrora.publish.monkeybook.assess.recorder.OfflineSpeechRecorder;

public class SpeechAssessService {

    /**
     * Holder idiom: INSTANCE is created on the first call to get(), and class initialisation
     * guarantees that creation happens once.
     */
    private static class HOLDER{
        private static final SpeechAssessService INSTANCE = new SpeechAssessService();
    }

    public static SpeechAssessService get(){
        return HOLDER.INSTANCE;
    }

    private SpeechAssessService(){}

    /**
     * 开始音频评测
     * @param implService   配置文件
     * @param sentence      语句
     * @param assessParams  评测参数
     * @param callback      语音回调
     */
    public void start(AssessConstants.ImplService implService, String sentence, AssessParameters assessParams, SpeechAssessServiceCallback callback) {
        // A null service config is logged and ends the call without touching the manager or
        // invoking the callback, so the caller receives no error event.
        if (null == implService) {
            BookLogger.e("SpeechAssessService", "评测初始化配置数据(AssessConstants.ImplService)不能为空");
            return;
        }
        // The manager is prepared with this config first, then given the recorder, then started.
        // Each start call builds a new recorder bound to this call's callback.
        AssessServiceManager.Companion.getInstance().prepare(implService);
        BookLogger.e(TAG, "SpeechAssessService start");

        AssessServiceManager.Companion.getInstance().setRecorder(new OfflineSpeechRecorder(new IRecorderCallback() {
            @Override
            public void onRecorderStart() {
                // instanceof is false for null, so a null callback, or one implementing only the
                // base interface, drops every recorder event without notice.
                if (callback instanceof SpeechAssessServiceCallbackImpl) {
                    ((SpeechAssessServiceCallbackImpl) callback).onRecorderStart();
                }
            }

            @Override
            public void onInitTime(long startTime) {
                if (callback instanceof SpeechAssessServiceCallbackImpl) {
                    ((SpeechAssessServiceCallbackImpl) callback).onInitTime(startTime);
                }
            }

            @Override
            public void onRecordFileFinish(String path) {
                if (callback instanceof SpeechAssessServiceCallbackImpl) {
                    ((SpeechAssessServiceCallbackImpl) callback).onRecordFileFinish(path);
                }
            }

            // The recorder's nullDataBack and firstDataCome events are renamed to onNullData and
            // onFirstDataCome on the callback.
            @Override
            public void nullDataBack() {
                if (callback instanceof SpeechAssessServiceCallbackImpl) {
                    ((SpeechAssessServiceCallbackImpl) callback).onNullData();
                }
            }

            @Override
            public void firstDataCome() {
                if (callback instanceof SpeechAssessServiceCallbackImpl) {
                    ((SpeechAssessServiceCallbackImpl) callback).onFirstDataCome();
                }
            }

            @Override
            public void onError(int illegalStateException) {
                if (callback instanceof SpeechAssessServiceCallbackImpl) {
                    ((SpeechAssessServiceCallbackImpl) callback).onError(illegalStateException);
                }
            }
        }));
        // Service events are forwarded unchanged to any non-null callback. The null check is
        // repeated in each method because the callback is captured from start's parameter.
        AssessServiceManager.Companion.getInstance().start(sentence, assessParams, new AssessServiceResultCallback() {
            @Override
            public void onServiceConnected(String serverUrl, String serial, String userID, String sessionID) {
                if (null != callback) callback.onServiceConnected(serverUrl, serial, userID, sessionID);
            }

            @Override
            public void onServiceResultCall(AssessServiceResult serviceResult, boolean isCloudError) {
                if (null != callback) callback.onServiceResultCall(serviceResult, isCloudError);
            }

            @Override
            public void onSpeechVolumeUpdate(double volume) {
                if (null != callback) callback.onSpeechVolumeUpdate(volume);
            }

            @Override
            public void onServiceErrorCall(String serverUrl, int errorCode, String description) {
                if (null != callback) callback.onServiceErrorCall(serverUrl, errorCode, description);
            }
        });
    }

    public void stop() {
        AssessServiceManager.Companion.getInstance().stop();
    }

    public void cancel() {
        AssessServiceManager.Companion.getInstance().cancel();
    }

    public AssessConstants.ImplService getServiceInfo(){
        return AssessServiceManager.Companion.getInstance().getServiceInfo();
    }

    private static final String TAG = "在线评测";
}
