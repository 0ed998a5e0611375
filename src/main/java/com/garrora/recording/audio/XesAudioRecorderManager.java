/*
 * Coordinates many shared recorders over one engine. Recorders register on their first start. The
 * engine's listener sends each PCM buffer to the registered recorders that are currently
 * recording, and each error to those still registered. The engine starts with the first accepted
 * config, and later requests must match it. It stops when no registered recorder is recording, and
 * it is freed once release has removed every released recorder.
 */
package com.garrora.recording.audio;

import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 需求：
 *  记录录音模块；
 *  配置比较； - 启动/恢复录音
 *      配置不通过，返回失败
 *      配置通过
 *          启动引擎录音，返回成功
 *      没有模块在录音，不处理
 *  是否退出； --释放
 *      删除列表中状态为0的模块
 *      列表是否为空
 *          退出引擎录音
 *      不存在就
 *          不处理
 *  是否存在录音； - 停止录音
 *      有活动模块
 *          不处理
 *      没有活动模块
 *          关闭引擎录音
 */
public class XesAudioRecorderManager {

    private static final String TAG = "XesAudioRecorderManager";

    private static final boolean debug = true;

    private static volatile XesAudioRecorderManager sInstance;
    /**
     * A synchronized set, so the engine's read thread can copy it while callers add or remove
     * recorders.
     */
    private Set<SharedAudioRecorder> mRecorders;
    private XesAudioRecorderConfig mDefaultConfig;
    private XesAudioRecorder mAudioRecorder;
    private IXesAudioRecorderListener mRecorderListener = new IXesAudioRecorderListener() {
        @Override
        public void onDataReady(byte[] buff, int bytesRead) {
            // Iterating an array copy lets recorders be added or removed while a buffer is being
            // delivered; the same buffer array goes to every recipient.
            for (SharedAudioRecorder recorder : mRecorders.toArray(new SharedAudioRecorder[0])) {
                if (recorder.getRecordingState() == 3) {
                    recorder.onDataReady(buff, bytesRead);
                }
            }
        }

        @Override
        public void onError(int errorCode, String msg) {
            for (SharedAudioRecorder recorder : mRecorders.toArray(new SharedAudioRecorder[0])) {
                if (recorder.getState() == 1) {
                    recorder.onError(errorCode, msg);
                }
            }
        }
    };

    private XesAudioRecorderManager() {
        mRecorders = Collections.synchronizedSet(new HashSet<SharedAudioRecorder>(3));
        mDefaultConfig = new XesAudioRecorderConfig();
        mAudioRecorder = new XesAudioRecorder(mRecorderListener);
    }

    public static XesAudioRecorderManager getInstance() {
        if (sInstance == null) {
            synchronized (XesAudioRecorderManager.class) {
                if (sInstance == null) {
                    sInstance = new XesAudioRecorderManager();
                }
            }
        }
        return sInstance;
    }


    /**
     * Empties the registry and frees the engine whatever state the recorders are in; the
     * recorders' own state fields are not changed.
     */
    public synchronized void releaseAll() {
        mRecorders.clear();
        if (mAudioRecorder != null) {
            mAudioRecorder.release();
            Log.d(TAG, "releaseAll: release AudioRecorder");
        }
    }

    public synchronized void addRecord(SharedAudioRecorder recoder) {
        mRecorders.add(recoder);
    }

    public synchronized boolean startRecording() {
        return startRecording(mDefaultConfig);
    }

    //建立一对一配置
    public synchronized boolean startRecording(XesAudioRecorderConfig config) {
        //引擎开启了,其他的模块要跟随引擎配置
        if (mAudioRecorder.getAudioConfig() != null && !config.equals(mAudioRecorder.getAudioConfig())) {
            // The engine keeps its config from start until release, so while a config is held, any
            // different request is refused. For example, with the engine at 16000 Hz, a request
            // for 44100 Hz returns false.
            return false;
        }

        // 有活动的录制	, 开启引擎
        for (SharedAudioRecorder recorder : mRecorders) {
            // The engine is started only when some recorder is recording; if none is, the method
            // still returns true without starting it.
            if (recorder.getRecordingState() == 3) {
                mAudioRecorder.start(config);
                return true;
            }
        }

        return true;
    }

    //空闲时，引擎停止
    public synchronized void stopRecording() {
        for (SharedAudioRecorder recorder : mRecorders) {
            if (recorder.getRecordingState() == 3) {
                return;
            }
        }
        mAudioRecorder.stop();
        Log.d(TAG, "stopRecording: stop AudioRecorder, due to there is no recording module.");
    }

    //删除已释放的模块,列表为空时关闭引擎
    public synchronized void release() {
        // The set is locked explicitly because iterating a synchronized set requires holding its
        // monitor.
        synchronized (mRecorders) {
            for (Iterator<SharedAudioRecorder> iterator = mRecorders.iterator(); iterator.hasNext(); ) {
                SharedAudioRecorder item = iterator.next();
                if (item.getState() == 0) {
                    iterator.remove();
                }
            }
        }
        // The engine is freed only when no registered recorder remains.
        if (mRecorders.isEmpty()) {
            mAudioRecorder.release();
            Log.d(TAG, "release: release AudioRecorder. due to there is no receiver.");
        }
    }

    public int getSystemRecordState() {
        return mAudioRecorder.getSystemRecordState();
    }

    public int getSystemRecordingState() {
        return mAudioRecorder.getSystemRecordingState();
    }

}
