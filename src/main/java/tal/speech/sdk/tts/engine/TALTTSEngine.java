/*
 * Singleton that queues synthesis tasks, sends them one at a time over a single WebSocket, and
 * routes the returned JSON events and audio bytes to a client callback and, for auto-play tasks,
 * to a PCM player. State moves from UNINITIALIZED to SYNTHESIZING when startSynthesis opens the
 * socket, to IDLE when the queue drains, and back to UNINITIALIZED on close, failure or cancel.
 * onOpen and each finished task pull the next queued task through dispatchNextTask. A task with
 * endFlag set ends the session once it finishes. mTaskMap keeps submitted tasks by id so player
 * callbacks, which report only ids, can hand the config back.
 */
package tal.speech.sdk.tts.engine;

import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedDeque;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import tal.speech.sdk.tts.SpeechSynthesizerResponse;
import tal.speech.sdk.tts.bean.TALTTSError;
import tal.speech.sdk.tts.bean.TALTTSTaskConfig;
import tal.speech.sdk.tts.log.TALTTSLog;
import tal.speech.sdk.tts.network.TALTTSNetWork;
import tal.speech.sdk.tts.player.PcmAudioPlayer;
import tal.speech.sdk.tts.player.StreamAudioPlayer;
import tal.speech.sdk.utils.GsonUtils;

public class TALTTSEngine {

    private TALTTSNetWork mTALTTSNetWork;
    private StreamAudioPlayer mAudioPlayer;
    private static volatile TALTTSEngine mInstance;
    /**
     * Volatile because it is read and written both from caller threads and from WebSocket listener
     * callbacks.
     */
    private volatile TALTTSEngineState mState;
    // 当前合成语音数据的采样率
    private int mCurrentSampleRate = 16000;
    /**
     * May be null; every notification checks it first, and nothing is reported while it is unset.
     */
    private TALTTSCallBack talttsCallBack = null;
    /**
     * Tasks waiting to be sent; the task being synthesized has already been polled off and is held
     * in mCurrentTaskConfig.
     */
    private ConcurrentLinkedDeque<TALTTSTaskConfig> mTaskQueue;
    /**
     * Every submitted task keyed by taskId, guarded by locking the map itself because player
     * callbacks read it from their own calls. Entries are removed only when the whole map is
     * cleared by cancel or a socket failure.
     */
    private HashMap<String, TALTTSTaskConfig> mTaskMap;
    // 当前正在合成的任务
    private volatile TALTTSTaskConfig mCurrentTaskConfig;

    enum TALTTSEngineState {
        UNINITIALIZED,
        IDLE,
        SYNTHESIZING
    }

    /**
     * Synthesis events are raised from server messages; onSpeakStart and onSpeakEnd come from the
     * player and receive the task found by id, or null when none is found.
     */
    public interface TALTTSCallBack {

        void onSynthesisStart(TALTTSTaskConfig ttsTaskConfig);

        void onSynthesisEnd(TALTTSTaskConfig ttsTaskConfig);


        void onSpeakStart(TALTTSTaskConfig ttsTaskConfig);

        void onSpeakPause(TALTTSTaskConfig ttsTaskConfig);

        void onSpeakResume(TALTTSTaskConfig ttsTaskConfig);

        void onSpeakEnd(TALTTSTaskConfig ttsTaskConfig);

        void onTTSAudioData(byte[] bytes);

        void onError(TALTTSTaskConfig ttsTaskConfig, TALTTSError error);

    }

    /**
     * Runs only through getInstance, so one network object and one player serve every session.
     */
    private TALTTSEngine() {
        mState = TALTTSEngineState.UNINITIALIZED;
        mTaskQueue = new ConcurrentLinkedDeque<>();
        mTaskMap = new HashMap<>();
        prepareEnvironment();
    }


    /**
     * Double-checked locking; mInstance is volatile, so the second check sees a fully constructed
     * engine.
     */
    public static TALTTSEngine getInstance() {
        if (mInstance == null) {
            synchronized (TALTTSEngine.class) {
                if (mInstance == null) {
                    mInstance = new TALTTSEngine();
                }
            }
        }
        return mInstance;
    }

    private void prepareEnvironment() {
        initTALTTSNetWork();
        initTALTTSPlayer();
    }


    private void initTALTTSNetWork() {
        mTALTTSNetWork = TALTTSNetWork.getInstance();
    }

    private void initTALTTSPlayer() {
        // The player reports task ids; a lookup after cancel or failure has cleared mTaskMap
        // yields null, and that null is passed to the client.
        mAudioPlayer = new PcmAudioPlayer(new PcmAudioPlayer.TALTTSAudioPlayerCallback() {
            @Override
            public void onPlayStart(String taskId) {
                TALTTSLog.d("onPlayStart: id = " + taskId);
                if (talttsCallBack != null) {
                    TALTTSTaskConfig task;
                    synchronized (mTaskMap) {
                        task = mTaskMap.get(taskId);
                    }
                    talttsCallBack.onSpeakStart(task);
                }
            }

            @Override
            public void onPlayFinish(String finishedTaskId, boolean finishAudioData) {
                TALTTSLog.d("onPlayFinish: id = " + finishedTaskId);
                if (talttsCallBack != null) {
                    TALTTSTaskConfig task;
                    synchronized (mTaskMap) {
                        task = mTaskMap.get(finishedTaskId);
                    }
                    talttsCallBack.onSpeakEnd(task);
                }
                if (mState == TALTTSEngineState.UNINITIALIZED && finishAudioData) {
                    TALTTSLog.d("The last audio has been played");
                }
            }

            @Override
            public void onPlayError() {
                TALTTSLog.d("playError");
            }
        });
    }

    public void setListener(TALTTSCallBack callBack) {
        this.talttsCallBack = callBack;
    }


    /**
     * Reports an SDK-not-initialized error when the manager was not initialized; otherwise
     * enqueues the task and acts on state. UNINITIALIZED opens a socket whose onOpen sends the
     * first task; SYNTHESIZING only queues, because finishing the current task dispatches the
     * next; IDLE dispatches at once. Being synchronized, two callers cannot both see UNINITIALIZED
     * and open two sockets.
     */
    public synchronized void startSynthesis(TALTTSTaskConfig ttsTaskConfig) {
        if (!TALTTSManager.getInstance().isInit()) {
            TALTTSLog.d("TAL TTS SDK is not initialized");
            if (talttsCallBack != null) {
                TALTTSError error = new TALTTSError(TALTTSError.Type.TALTTSErrorTypeSDK,
                        TALTTSError.TALTTSErrorCode.TALTTSErrorCodeSDKNotInitError, "TAL TTS SDK is not initialized");
                talttsCallBack.onError(ttsTaskConfig, error);
            }
            return;
        }
        // Asks for the server time again when no earlier request succeeded.
        if (!TALTTSNetWork.getInstance().isRequestServerTimeSuccess()) {
            TALTTSNetWork.getInstance().requestServerTime(null);
        }
        if (mState == TALTTSEngineState.UNINITIALIZED) {
            // 建立WebSocket连接
            mState = TALTTSEngineState.SYNTHESIZING;
            mTaskQueue.add(ttsTaskConfig);
            synchronized (mTaskMap) {
                mTaskMap.put(ttsTaskConfig.getTaskId(), ttsTaskConfig);
            }
            connectWebSocket();
            // The player is started only by the task that opens a session; for later tasks the
            // auto-play flag only decides whether their audio is fed.
            if (ttsTaskConfig.getEnableAutoPlay()) {
                mAudioPlayer.start();
            }
        } else if (mState == TALTTSEngineState.SYNTHESIZING) {
            // 添加任务到队列
            mTaskQueue.add(ttsTaskConfig);
            synchronized (mTaskMap) {
                mTaskMap.put(ttsTaskConfig.getTaskId(), ttsTaskConfig);
            }
        } else if (mState == TALTTSEngineState.IDLE) {
            mTaskQueue.add(ttsTaskConfig);
            synchronized (mTaskMap) {
                mTaskMap.put(ttsTaskConfig.getTaskId(), ttsTaskConfig);
            }
            // 发送下一个任务
            mState = TALTTSEngineState.SYNTHESIZING;
            dispatchNextTask();
        }
    }

    private void connectWebSocket() {
        mTALTTSNetWork.startSocket(new WebSocketListener() {

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                TALTTSLog.d("onClosed: code = " + code + ", reason = " + reason);
                // Resetting to UNINITIALIZED makes the next startSynthesis open a fresh socket.
                mState = TALTTSEngineState.UNINITIALIZED;
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                TALTTSLog.d("onClosing: code = " + code + ", reason = " + reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                TALTTSLog.d("onFailure: throwable = " + t.getMessage() + ", response = " + response);
                mState = TALTTSEngineState.UNINITIALIZED;
                if (talttsCallBack != null) {
                    // Blames the task being synthesized or, when none was sent yet (for example
                    // the connection never opened), the head of the queue.
                    TALTTSTaskConfig ttsTaskConfig = mCurrentTaskConfig != null ? mCurrentTaskConfig : mTaskQueue.peek();
                    if (ttsTaskConfig != null) {
                        TALTTSError error = new TALTTSError(TALTTSError.Type.TALTTSErrorTypeNet,
                                TALTTSError.TALTTSErrorCode.TALTTSErrorCodeNetException, t.getMessage());
                        talttsCallBack.onError(ttsTaskConfig, error);
                    }
                    mTaskQueue.clear();
                    synchronized (mTaskMap) {
                        mTaskMap.clear();
                    }
                    mCurrentTaskConfig = null;
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                TALTTSLog.d("onMessage: text = " + text);
                // A text frame that GsonUtils cannot turn into a response comes back as null and
                // is ignored.
                SpeechSynthesizerResponse resultResp = GsonUtils.fromJson(text, SpeechSynthesizerResponse.class);
                if (resultResp == null) {
                    return;
                }
                String name = resultResp.getHeader().getName();
                // The header name picks the event: AudioPlay carries the sample rate for the
                // following binary frames, SynthesisCompleted and TaskFailed end the current task,
                // and any other name is ignored.
                if ("AudioPlay".equals(name)) {
                    // Kept across tasks and used for every binary frame fed to the player until
                    // the next AudioPlay; starts at 16000.
                    mCurrentSampleRate = resultResp.getPayload().getSampleRate();
                    if (talttsCallBack != null) {
                        TALTTSTaskConfig ttsTaskConfig = mCurrentTaskConfig;
                        if (ttsTaskConfig != null) {
                            ttsTaskConfig.setSampleRate(mCurrentSampleRate);
                        }
                        talttsCallBack.onSynthesisStart(ttsTaskConfig);
                    }
                    TALTTSLog.d("onMessage: sampleRate = " + mCurrentSampleRate);
                } else if ("SynthesisCompleted".equals(name)) {
                    TALTTSTaskConfig ttsTaskConfig = mCurrentTaskConfig;
                    if (ttsTaskConfig != null && ttsTaskConfig.getEnableAutoPlay()) {
                        // Tells the player the task's audio is complete, using the task id from
                        // the response header.
                        mAudioPlayer.finishTask(resultResp.getHeader().getTaskId());
                    }
                    // onTaskFinished clears mCurrentTaskConfig, so the copy taken above is what
                    // the client receives.
                    onTaskFinished();
                    if (talttsCallBack != null) {
                        talttsCallBack.onSynthesisEnd(ttsTaskConfig);
                    }
                } else if ("TaskFailed".equals(name)) {
                    TALTTSTaskConfig ttsTaskConfig = mCurrentTaskConfig;
                    onTaskFinished();
                    if (talttsCallBack != null) {
                        TALTTSError error = new TALTTSError(TALTTSError.Type.TALTTSErrorTypeTTS,
                                TALTTSError.TALTTSErrorCode.TALTTSErrorCodeTTSBizError, resultResp.getHeader().getStatusText());
                        talttsCallBack.onError(ttsTaskConfig, error);
                    }
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
                TALTTSLog.d("onMessage: bytes = " + bytes);
                if (talttsCallBack != null) {
                    // Every binary frame reaches the client whatever the auto-play setting;
                    // toByteArray is called separately so the client and the player each get their
                    // own array.
                    talttsCallBack.onTTSAudioData(bytes.toByteArray());
                }
                TALTTSTaskConfig ttsTaskConfig = mCurrentTaskConfig;
                if (ttsTaskConfig != null && ttsTaskConfig.getEnableAutoPlay()) {
                    mAudioPlayer.feedAudioData(ttsTaskConfig.getTaskId(), bytes.toByteArray(), mCurrentSampleRate);
                }
            }

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                TALTTSLog.d("onOpen: response = " + response);
                // Sends the first queued task once the connection is up; tasks submitted before
                // this wait in the queue.
                dispatchNextTask();
            }
        });
    }


    // 发送下一个任务
    private synchronized void dispatchNextTask() {
        // An empty queue leaves the socket open in IDLE, so the next startSynthesis dispatches
        // without reconnecting.
        if (mTaskQueue.isEmpty()) {
            mState = TALTTSEngineState.IDLE;
        } else {
            mCurrentTaskConfig = mTaskQueue.poll();
            mTALTTSNetWork.sendSocketData(mCurrentTaskConfig);
        }
    }

    // 任务结束，需要决定是否要关闭连接
    private synchronized void onTaskFinished() {
        // The current task is cleared before deciding the next step, so a later frame is not
        // attributed to the finished task.
        TALTTSTaskConfig ttsTaskConfig = mCurrentTaskConfig;
        mCurrentTaskConfig = null;
        // 结束标记
        if (ttsTaskConfig != null) {
            // With endFlag set, an idle player lets cancel stop everything and clear all tasks; a
            // playing player keeps its audio and only the socket is closed, after which onClosed
            // sets UNINITIALIZED.
            if (ttsTaskConfig.getEndFlag()) {
                // 如果当前文本播放完毕则关闭链接
                if (!mAudioPlayer.isPlaying()) {
                    cancel();
                } else {
                    // 需要等播放器播放完毕之后才能关闭webSocket
                    mTALTTSNetWork.closeSocket();
                }
            } else {
                // Without endFlag the next queued task is sent at once, or the engine goes IDLE
                // and keeps the socket open.
                if (!mTaskQueue.isEmpty()) {
                    dispatchNextTask();
                } else {
                    mState = TALTTSEngineState.IDLE;
                }
            }
        }
    }

    public void pauseSpeak() {
        if (mAudioPlayer != null) {
            mAudioPlayer.pause();
        }
    }

    public void resumeSpeak() {
        if (mAudioPlayer != null) {
            mAudioPlayer.resume();
        }
    }

    /**
     * Also true while the socket is still opening, since startSynthesis sets SYNTHESIZING before
     * connecting.
     */
    public boolean isSynthesizing() {
        return mState == TALTTSEngineState.SYNTHESIZING;
    }

    /**
     * Drops every pending and current task, stops the player and closes the socket; onTaskFinished
     * also calls it to end a session whose last audio has already played.
     */
    public void cancel() {
        mState = TALTTSEngineState.UNINITIALIZED;
        mTaskQueue.clear();
        synchronized (mTaskMap) {
            mTaskMap.clear();
        }
        mCurrentTaskConfig = null;
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }
        if (mTALTTSNetWork != null) {
            mTALTTSNetWork.closeSocket();
        }
    }
}
