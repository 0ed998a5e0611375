/*
 * Drives the online speech evaluator for audio supplied elsewhere, deciding when to finish from
 * the recorder's own state; no audio is read here. startRealtimeEvaluate resets and posts
 * pendingStartTask on the main thread, which starts recognition and schedules judgeToStopTask
 * every 100 ms. The poller refreshes lastUpdateTime while the recorder's state is 2 and calls
 * finishEvaluate once a state of 3 or above has lasted over 300 ms. parseEvaluateResult maps
 * results to success, stop, network error or failure, and the overrides notify the recorder on the
 * main thread.
 */
package com.evrirex.contentcommon.readers;

import android.os.SystemClock;

import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListener;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

/**
 * 实时评分管理
 **/
public class RealtimeEvaluateHelper extends BaseEvaluateHelper {

	private final Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());

    public RealtimeEvaluateHelper(ReadersRecorder recorder) {
        super(recorder);
        // Starting at state 0 makes the poller stop and error results be ignored until reset sets
        // state 1.
        state = 0;
    }

    @Override
    public void reset() {
        // Unlike the file-based helper there is no reader state to reset; only score, state and a
        // queued poller are cleared.
        score = 0;
        state = 1;
        removeJudgeToStopTask();
    }

    /**
     * 等待开始的任务
     */
    private final Runnable pendingStartTask = new Runnable() {
        // State 8 drops the start; state 2 re-posts this task every 150 ms; otherwise state
        // becomes 1, recognition starts and the first poll is queued 100 ms later.
        @Override
        public void run() {
            if (state == 8) {
                return;
            }
            if (state != 2) {
                state = 1;
                speechManager
                    .startRecog(prepareSpeech(content, isEnglish), new EvaluatorOnlineListener() {

                        @Override
                        public void onBeginOfSpeech() {
                        }

                        @Override
                        public void onVolumeUpdate(int volume) {
                        }

                        @Override
                        public void onResult(ResultOnlineEntity resultEntity) {
                            parseEvaluateResult(resultEntity);
                        }

                    });
                if (multiThreadHandler != null) {
                    multiThreadHandler.postOtherDelayed(judgeToStopTask, 100);
                }
            } else {
                if (multiThreadHandler != null) {
                    multiThreadHandler.postMainDelayed(pendingStartTask, 150);
                }
            }
        }
    };

    /**
     * Only state 0 stops polling early. Recorder state 2 refreshes lastUpdateTime; states 3 and
     * above finish after more than 300 ms, e.g. refreshed at 950 and finished at the 1350 poll;
     * other recorder states keep polling without refreshing.
     */
    private final Runnable judgeToStopTask = new Runnable() {
        @Override
        public void run() {
            long currentTime = SystemClock.elapsedRealtime();
            if (state == 0) {
                return;
            }
            if (recorder.getCurrentState() == 2) {
                lastUpdateTime = currentTime;
            } else if (recorder.getCurrentState() >= 3) {
                if (currentTime - lastUpdateTime > 300) {
                    if (isEvaluating()) {
                        finishEvaluate();
                    }
                    return;
                }
            }
            if (multiThreadHandler != null) {
                multiThreadHandler.postOtherDelayed(judgeToStopTask, 100);
            }
        }

    };

    /**
     * 解析评测结果
     *
     * @param resultEntity 评测结果
     */
    @Override
    void parseEvaluateResult(ResultOnlineEntity resultEntity) {
        // A status of -100 goes through the error-number chain; after the early returns only
        // states 1, 2 and 4 reach the branches below.
        if (resultEntity.getStatus() == -100) {
            logger.d("realtime " + resultEntity.getErrorSubNo() + "  " + resultEntity.getScore() + " state:" + state);
            if (state == 0 || state == 3) {
                return;
            } else if (state >= 5) {
                return;
            }
            if (state == 4 && resultEntity.getErrorNo() == 1132) {
                onEvaluateSuccessful();
                return;
            }
            if (state == 2) {
                onEvaluateStopped();
            } else if (resultEntity.getErrorNo() == 1133
                || resultEntity.getErrorNo() == 1132) {
                // Reports a network error once and only while an evaluation is running.
                if (!isNetworkError() && isEvaluating()) {
                    logger.d("onNetworkError");
                    onNetworkError();
                }
            } else if (state == 3 || state == 5 || state == 4
                || state == 6) {
                if (resultEntity.getErrorSubNo() > 300000000) {
                    onEvaluateFail();
                }
            } else {
                onEvaluateFail();
            }
        } else {
            // Every other result overwrites score; state 4 with sub-number 20000 also completes
            // the run, and state 8 stops it.
            if (state == 8) {
                stopEvaluate();
            } else if (state == 4 && resultEntity.getErrorSubNo() == 20000) {
                score = resultEntity.getScore();
                onEvaluateSuccessful();
            } else {
                score = resultEntity.getScore();
            }
        }
    }

    /**
     * reset runs first so a queued poller and the old score cannot affect the new run.
     */
    public void startRealtimeEvaluate(String content, boolean isEnglish) {
        reset();
        this.content = content;
        this.isEnglish = isEnglish;
        logger.d("startRealtimeEvaluate ");
        if (multiThreadHandler != null) {
            multiThreadHandler.postMain(pendingStartTask);
        }
    }

    @Override
    protected void onEvaluateSuccessful() {
        super.onEvaluateSuccessful();
        if (multiThreadHandler != null) {
            multiThreadHandler.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (recorder != null) {
                        recorder.onRealtimeEvaluateSuccessful();
                    }
                }
            });
        }
    }

    @Override
    protected void onEvaluateFail() {
        super.onEvaluateFail();
        if (multiThreadHandler != null) {
            multiThreadHandler.postMain(new Runnable() {
                @Override
                public void run() {
                    if (recorder != null) {
                        recorder.onRealtimeEvaluateFailed();
                    }
                }
            });
        }
    }

    @Override
    protected void onNetworkError() {
        super.onNetworkError();
        if (multiThreadHandler != null) {
            multiThreadHandler.postMain(new Runnable() {
                @Override
                public void run() {
                    if (recorder != null) {
                        recorder.onRealtimeNetworkError();
                    }
                }
            });
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Cancels the poller so it cannot call finishEvaluate after teardown.
        removeJudgeToStopTask();
    }

    private void removeJudgeToStopTask() {
        if (multiThreadHandler != null) {
            if (multiThreadHandler.getOtherHandler() != null) {
                multiThreadHandler.getOtherHandler().removeCallbacks(judgeToStopTask);
            }
        }
    }
}
