/*
 * Base for read-aloud speech evaluation helpers. It shares one `SpeechManager2` instance, a
 * `MultiThreadHandler` and a state code that moves through the STATE constants. `prepareSpeech`
 * builds the engine parameters, and subclasses supply `parseEvaluateResult` and `reset`.
 * `stopEvaluate` and `finishEvaluate` change state under `locker`, then post
 * `speechManager.stop()` to the main thread. `destroy` releases both helpers and nulls them, after
 * which those two calls return early.
 */
package com.evrirex.contentcommon.readers;

import com.garrora.speechonline.recognizer2.SpeechManager2;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.speechrecognizer.SpeechOnlineParamEntity;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.UserBll;
import com.evrirex.parentsmeeting.module.browser.parrot.MultiThreadHandler;

/**
 * 乐读模块的评测
 */
public abstract class BaseEvaluateHelper {

    protected static final int STATE_NORMAL = 0;        // 默认状态
    protected static final int STATE_EVALUATING = 1;    // 评测中
    protected static final int STATE_STOPPING = 2;     // 评测停止中
    protected static final int STATE_STOPPED = 3;       // 评测停止
    protected static final int STATE_FINISHING = 4;    // 评测结束中
    protected static final int STATE_FINISH = 5;        // 评测结束
    protected static final int STATE_FAIL = 6;          // 评测失败
    protected static final int STATE_NETWORK_ERROR = 7; // 评测指令发出后网络异常
    protected static final int STATE_DESTROYED = 8;     // 已销毁

    protected final ReadersRecorder recorder;
    protected SpeechManager2 speechManager;

    protected MultiThreadHandler multiThreadHandler;

    /**
     * Writes in this class happen under `locker`. The field is volatile so the unlocked `is…`
     * getters see the latest value from any thread.
     */
    protected volatile int state;//状态
    protected long lastUpdateTime;//更新时间
    protected int score;//得分
    protected boolean isEnglish;//是否英文的标志
    protected Object locker;//锁
    protected String content;//评测内容

    public BaseEvaluateHelper(ReadersRecorder recorder) {
        this.recorder = recorder;
        speechManager = SpeechManager2.getInstance(BaseApplication.getContext());
        multiThreadHandler = new MultiThreadHandler();
        locker = new Object();
    }

    /**
     * The fixed engine codes are passed as they stand. The student id is read from the current
     * user each time this runs.
     */
    protected SpeechOnlineParamEntity prepareSpeech(String evaluateStr, boolean is_Eng) {

        SpeechOnlineParamEntity entity = new SpeechOnlineParamEntity();
        entity.setIsNeedRecord(1);
        entity.setStrEvaluator(evaluateStr);
        entity.setRecogType(1);
        entity.setEvaluatorCoreType("4");
        entity.setEnglish(is_Eng);
        //开启藏头尾
        entity.setVad_pause_sec("-1");
        entity.setVad_st_sil_sec("-1");
        entity.setSuffix_penal_quick("-1");
        entity.setStuid(UserBll.getInstance().getMyUserInfoEntity().getStuId());
        entity.setEventType("Readers");
        return entity;
    }

    /**
     * This method is package-private and abstract, so only subclasses in this same package can
     * implement it.
     */
    abstract void parseEvaluateResult(ResultOnlineEntity entity);


    public int getScore() {
        return score;
    }

    public boolean isEvaluating() {
        return state == STATE_EVALUATING;
    }

    public boolean isFinishing() {
        return state == STATE_FINISHING;
    }

    public boolean isSuccessful() {
        return state == STATE_FINISH;
    }

    public boolean isNetworkError() {
        return state == STATE_NETWORK_ERROR;
    }


    /**
     * 强制stop评测引擎
     */
    protected void finishEvaluate() {
        // After `destroy` both fields are null, so this returns without changing state.
        if (multiThreadHandler == null || speechManager == null) {
            return;
        }
        synchronized (locker) {
            // The state is set before the stop runs on the main thread. Whatever handles the
            // engine's stop can then tell a finish (FINISHING) from a plain stop (STOPPING).
            state = STATE_FINISHING;
            multiThreadHandler.postMain(new Runnable() {
                @Override
                public void run() {
                    speechManager.stop();
                }
            });
        }
    }

    /**
     * 评测失败
     */
    protected void onEvaluateFail() {
        synchronized (locker) {
            state = STATE_FAIL;
        }
    }

    /**
     * 评测停止
     */
    protected void onEvaluateStopped() {
        synchronized (locker) {
            state = STATE_STOPPED;
        }
    }


    /**
     * 开启评测后的网络异常
     */
    protected void onNetworkError() {
        synchronized (locker) {
            state = STATE_NETWORK_ERROR;
        }
    }


    /**
     * 评测成功
     */
    protected void onEvaluateSuccessful() {
        synchronized (locker) {
            state = STATE_FINISH;
        }
    }

    public abstract void reset();

    /**
     * 强制stop评测引擎
     */
    public void stopEvaluate() {
        // Same steps as `finishEvaluate`; only the state written differs.
        if (multiThreadHandler == null || speechManager == null) {
            return;
        }
        synchronized (locker) {
            state = STATE_STOPPING;
            multiThreadHandler.postMain(new Runnable() {
                @Override
                public void run() {
                    speechManager.stop();
                }
            });
        }
    }

    /**
     * 销毁引擎
     */
    public void destroy() {
        if (speechManager != null) {
            speechManager.release();
            speechManager.stop();
            // Nulling both fields makes later `stopEvaluate` and `finishEvaluate` calls return
            // without touching state.
            speechManager = null;
        }
        if (multiThreadHandler != null) {
            multiThreadHandler.destroy();
            multiThreadHandler = null;
        }
    }
}
