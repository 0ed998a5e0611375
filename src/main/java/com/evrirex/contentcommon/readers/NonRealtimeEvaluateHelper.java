/*
 * Feeds a recorded PCM file to the online speech evaluator and turns its results into recorder
 * callbacks. startEvaluate resets the run and posts pendingStartTask on the main thread; that task
 * starts recognition, posts readPcmData to the other handler and starts judgeToStopTask, which
 * polls every 100 ms. The reader streams the file in chunks while state stays 1 and moves
 * readState from READING to FINISH; once FINISH has lasted over 300 ms the poller calls
 * finishEvaluate. parseEvaluateResult maps each result's status, error numbers and current state
 * to success, stop, network error or failure, and the overrides forward these to the recorder on
 * the main thread.
 */
package com.evrirex.contentcommon.readers;

import android.os.SystemClock;

import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListener;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.evrirex.lib.frameutils.thread.XesMainHandlerUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.io.File;
import java.io.FileInputStream;

/**
 * 非实时评测管理
 **/
public class NonRealtimeEvaluateHelper extends BaseEvaluateHelper {
    private final Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());
    /**
     * Written by the reader job under locker but read by judgeToStopTask without the lock, so
     * volatile makes each write visible to the poller.
     */
    private volatile int readState;
    /**
     * Kept by startEvaluate because pendingStartTask may run much later when it keeps re-posting
     * itself.
     */
    private String path;
    private int minBufferSize;

    public NonRealtimeEvaluateHelper(ReadersRecorder recorder) {
        super(recorder);
    }

    @Override
    public void reset() {
        score = 0;
        readState = READ_STATE.IDLE;
        state = 1;
        removeJudgeToStopTask();
    }

    private final Runnable pendingStartTask = new Runnable() {
        // State 8 drops the start; state 2 re-posts this task every 150 ms until state leaves 2;
        // any other state is forced to 1 and a run begins.
        @Override
        public void run() {
            if (state == 8) {
                return;
            }
            if (state != 2) {
                state = 1;
                speechManager.startRecog(prepareSpeech(content, isEnglish), new EvaluatorOnlineListener() {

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
                // Only posts the reading job, so it returns at once; startRecog has already been
                // called by the time the job is queued.
                readPcmData(path, minBufferSize);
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
     * Stops polling when state is 0 or 3 and above. While the reader is unfinished lastUpdateTime
     * is refreshed, so the 300 ms grace counts from the last poll that saw it unfinished. Example:
     * a poll at 950 sees READING, the reader finishes at 1000; polls at 1050, 1150 and 1250 see
     * 100, 200 and 300 (not over 300), and the poll at 1350 sees 400 and finishes.
     */
    private final Runnable judgeToStopTask = new Runnable() {
        @Override
        public void run() {
            long currentTime = SystemClock.elapsedRealtime();
            if (state == 0 || state >= 3) {
                logger.d("judgeToStopTask state == STATE_NORMAL || state >= STATE_STOPPED");
                return;
            }
            if (readState != READ_STATE.FINISH) {
                lastUpdateTime = currentTime;
            } else {
                if (currentTime - lastUpdateTime > 300) {
                    if (isEvaluating()) {
                        logger.d("judgeToStopTask finishEvaluate");
                        finishEvaluate();
                    }
                    // Polling ends here even when isEvaluating is false and nothing is finished.
                    return;
                }
            }
            if (multiThreadHandler != null) {
                multiThreadHandler.postOtherDelayed(judgeToStopTask, 100);
            }
        }

    };


    /**
     * minBufferSize is the byte size of each chunk read from the file. Without a
     * multiThreadHandler the values are stored but nothing starts.
     */
    public void startEvaluate(String content, String pcmFilePath, int minBufferSize, boolean isEnglish) {
        reset();
        this.path = pcmFilePath;
        this.minBufferSize = minBufferSize;
        this.content = content;
        this.isEnglish = isEnglish;
        if (multiThreadHandler != null) {
            multiThreadHandler.postMain(pendingStartTask);
        }
    }

    /**
     * 解析评测结果
     *
     * @param resultEntity 评测结果
     */
    @Override
    void parseEvaluateResult(ResultOnlineEntity resultEntity) {
        // The early returns leave only states 1, 2 and 4 for the chain below, and the 1132 success
        // check must come before the branch that treats 1132 as a network error.
        if (resultEntity.getStatus() == -100) {
            logger.d("parseEvaluateResult " + resultEntity.getErrorSubNo() + " " + resultEntity.getErrorNo() + " " + state);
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
                logger.d("parseEvaluateResult onEvaluateStopped");
                onEvaluateStopped();
            } else if (resultEntity.getErrorNo() == 1133
                || resultEntity.getErrorNo() == 1132) {
                // Keeps a network error from being reported more than once.
                if (!isNetworkError()) {
                    logger.d("parseEvaluateResult onNetworkError");
                    onNetworkError();
                }
            } else if (state == 3 || state == 5 || state == 4
                || state == 6) {
                // In this branch only error sub-numbers above 300000000 fail the run; smaller ones
                // are ignored.
                if (resultEntity.getErrorSubNo() > 300000000) {
                    logger.d("parseEvaluateResult onEvaluateFail 2");
                    onEvaluateFail();
                }
            } else {
                logger.d("parseEvaluateResult onEvaluateFail 1");
                onEvaluateFail();
            }
        } else {
            // Results with any other status carry a score, and each one overwrites score, so the
            // latest wins; in state 4 a sub-number of 20000 also completes the run, while state 8
            // stops it instead.
            if (state == 8) {
                logger.d("parseEvaluateResult stopEvaluate");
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
     * Progress of the reader job; judgeToStopTask only checks whether it equals FINISH.
     */
    private interface READ_STATE {
        int IDLE = 0;

        int READING = 1;

        int FINISH = 2;
    }

    /**
     * A missing file leaves readState unchanged, but pcmNotExists then sets state 6, which also
     * stops the poller.
     */
    private void readPcmData(final String finalPath, final int minBufferSize) {
        if (multiThreadHandler == null) {
            return;
        }
        multiThreadHandler.postOther(new Runnable() {
            @Override
            public void run() {
                File file = new File(finalPath);
                if (!file.exists()) {
                    pcmNotExists();
                    return;
                }
                updateReadState(READ_STATE.READING);
                byte[] sBuffer = new byte[minBufferSize];

                try (FileInputStream fis = new FileInputStream(file)) {
                    int readLen;
                    // The loop ends at end of file or as soon as state leaves 1. Each chunk is
                    // copied to an array of exactly readLen bytes because sBuffer is reused and
                    // the last read may be short; the 35 ms sleep paces sending. Example: with
                    // minBufferSize 3200 a 16000-byte file goes out as 5 chunks.
                    while ((readLen = fis.read(sBuffer)) != -1 && state == 1) {
                        int len = readLen;
                        byte[] sBuffer1 = new byte[len];
                        System.arraycopy(sBuffer, 0, sBuffer1, 0, len);
                        speechManager.transferData(sBuffer1, len);
                        Thread.sleep(35);
                    }
                    // FINISH is also set when the loop is cut short by a state change, so the
                    // poller can finish in either case.
                    updateReadState(READ_STATE.FINISH);
                } catch (Exception e) {
                    pcmNotExists();
                    updateReadState(READ_STATE.FINISH);
                }
            }
        });
    }

    @Override
    protected void finishEvaluate() {
        super.finishEvaluate();
        logger.d("finishEvaluate");
    }

    @Override
    protected void onEvaluateFail() {
        super.onEvaluateFail();
        logger.d("onEvaluateFail");
        if (multiThreadHandler != null) {
            multiThreadHandler.postMain(new Runnable() {
                @Override
                public void run() {
                    if (recorder != null) {
                        recorder.onNonRealtimeEvaluateFailed();
                    }
                }
            });
        }
    }

    @Override
    protected void onNetworkError() {
        super.onNetworkError();
        logger.d("onNetworkError");
        if (multiThreadHandler != null) {
            multiThreadHandler.postMain(new Runnable() {
                @Override
                public void run() {
                    if (recorder != null) {
                        recorder.onNonRealtimeNetworkError();
                    }
                }
            });
        }
    }

    @Override
    protected void onEvaluateSuccessful() {
        super.onEvaluateSuccessful();
        if (multiThreadHandler != null) {
            multiThreadHandler.postMain(new Runnable() {
                @Override
                public void run() {
                    if (recorder != null) {
                        recorder.onNonRealtimeEvaluateSuccessful();
                    }
                }
            });
        }
    }

    /**
     * Setting state 6 and notifying the recorder happen together under locker on the main thread.
     */
    private void pcmNotExists() {
        XesMainHandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                synchronized (locker) {
                    state = 6;
                    recorder.onPcmNotExists();
                }
            }
        });
    }

    private void updateReadState(int readState) {
        synchronized (locker) {
            this.readState = readState;
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        removeJudgeToStopTask();
    }

    /**
     * Removes only queued runs of the poller; a run already executing finishes normally.
     */
    private void removeJudgeToStopTask() {
        if (multiThreadHandler != null) {
            if (multiThreadHandler.getOtherHandler() != null) {
                multiThreadHandler.getOtherHandler().removeCallbacks(judgeToStopTask);
            }
        }
    }
}
