/*
 * Runs a single-player read-aloud game page inside a courseware web view. Once the courseware
 * reports it has loaded, the page sends an opening message, sets timing and a per-page target
 * count, and starts a page timer. Each page gets a delayed start of speech evaluation against its
 * text and a delayed page turn when its time runs out. Hits are recorded in the shared score,
 * voice-time and right-answer lists and sent to the courseware; reaching the target turns the page
 * early. After the last page the game is marked over and, after the end animation delay, results
 * are fetched and submitted in two chained requests, then posted on the event bus.
 */
package com.evrirex.parentsmeeting.modules.groupclass.business.game.view.single;

import android.content.Context;

import com.garrora.speech.speechrecognizer.EvaluatorListener;
import com.garrora.speech.speechrecognizer.ResultEntity;
import com.garrora.speech.speechrecognizer.SpeechParamEntity;
import com.garrora.speech.utils.SpeechUtils;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.permission.XesPermission;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.framework.utils.file.FileUtils;
import com.evrirex.parentsmeeting.modules.groupclass.business.game.mvp.GroupClassGameContract;
import com.evrirex.parentsmeeting.modules.groupclass.business.game.view.base.BaseGameNativePager;
import com.evrirex.parentsmeeting.modules.livevideo.achievement.business.RTCVideoAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.GroupClassAnswerResultEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.event.ArtsAnswerResultEvent;
import com.evrirex.parentsmeeting.modules.livevideo.groupgame.config.GroupGameConfig;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveActivityPermissionCallback;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveCacheFile;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotAirBalloonPager extends BaseGameNativePager {
    /**
     * Delay in seconds before the first page starts recognition; init sets it to zero.
     */
    private double beginDuration = 0.0;
    /**
     * Seconds of end animation waited before a later page starts, and before submission once the
     * last page is done; init chooses it by game type.
     */
    private double turnOnDuration = 0.0;

    /**
     * Set once the courseware has loaded; submitData does nothing until then.
     */
    private boolean isLoadComplete = false;
    /**
     * Guards submitData so its requests are started at most once.
     */
    private boolean isSubmit = false;
    /**
     * Once true, recognition is not restarted and partial results are ignored.
     */
    private boolean isGameOver = false;

    /**
     * Speech evaluator, created on the first recognition and cancelled on each page turn and on
     * destroy.
     */
    private SpeechUtils mIse;
    /**
     * Recording path of the latest attempt; it stays null until the first recognition, and that
     * null also triggers clearing the cache directory.
     */
    private File saveVideoFile;
    /**
     * Text of the current page, used as the evaluation reference and as the sentence logged with
     * the upload.
     */
    private StringBuilder content = new StringBuilder();
    /**
     * Index into the answer list of the current page; it grows by one on each page turn.
     */
    private int pageNum = 0;
    /**
     * Passing hits on the current page; startTimer resets it.
     */
    private int singleCount = 0;
    /**
     * Passing hits across all pages; sent to getSingleResult and used for the completion
     * percentage.
     */
    private int wordNum = 0;

    /**
     * Passing hits needed to finish a page early.
     */
    private int SINGLE_COUNT = 0;

    public HotAirBalloonPager(Context context, LiveGetInfo getInfo, String id, String stuCouId, int gameType, GroupClassGameContract.Presenter presenter) {
        super(context, getInfo, id, stuCouId, gameType, presenter);
    }

    @Override
    protected void onLoadComplete(String id, JSONObject data) {
        super.onLoadComplete(id, data);
        if (presenter.getGroupClassGameLog() != null) {
            presenter.getGroupClassGameLog().sno3();
        }
        isLoadComplete = true;
        logger.d("onLoadComplete() : where = " + id + ", message = " + data);
        // Posting to the main handler runs the opening message, init and the first page timer in
        // that order, after the load flag is already set.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                coursewareOnloading();
                init();
                startTimer();
            }
        });
    }

    @Override
    protected void onCoursewareDoing(String where, JSONObject data) {
        super.onCoursewareDoing(where, data);
        logger.d("onCoursewareDoing() : where = " + where + ", message = " + data);
    }

    /**
     * Tells the courseware to show page 0, with the first answer's single time as remaining time
     * and no right answers yet; an empty answer list ends in the caught exception.
     */
    private void coursewareOnloading() {
        logger.d("coursewareOnloading");
        try {
            JSONObject jsonData = new JSONObject();
            jsonData.put("type", "coursewareOnloading");
            jsonData.put("pageNum", 0);
            jsonData.put("restTime", mCoursewareInfo.getAnswerList().get(0).getSingleTime());
            jsonData.put("currentRight", 0);
            jsonData.put("isSingle", true);
            sendToCourseware(wvSubjectWeb, jsonData, "*");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For game type 15 the target equals the courseware single count; for game type 14 it is half,
     * rounded up, so a single count of 5 gives ceil(2.5) = 3. Other types leave both durations and
     * the target at zero, and with a target of zero any passing hit finishes the page.
     */
    private void init() {
        if (gameType == 15) {
            beginDuration = 0.0;
            turnOnDuration = GroupGameConfig.HOT_AIR_BALLAN_END_ANMITION_TIME;
            SINGLE_COUNT = mCoursewareInfo.getSingleCount();
        } else if (gameType == 14) {
            beginDuration = 0.0;
            turnOnDuration = GroupGameConfig.VOICE_CANNON_END_ANMITION_TIME;
            SINGLE_COUNT = (int) Math.ceil(mCoursewareInfo.getSingleCount() / 2.0);
        }

    }

    /**
     * Cancels the pending come-on reminder and page turn and resets the page's hits, then either
     * ends the game or schedules the current page. Example: on page 0 with a single time of 10 s,
     * recognition starts at once and the page turns at 10000 ms; on a later page with a 2 s end
     * animation, recognition starts at 2000 ms and the turn comes at 12000 ms.
     */
    private void startTimer() {
        mainHandler.removeCallbacks(coursewareComeOnRunable);
        isComeOnRunablePosted = false;

        mainHandler.removeCallbacks(turnPageRunnable);
        singleCount = 0;
        // Past the last page the game is over, and submission waits for the end animation.
        if (pageNum >= mCoursewareInfo.getAnswerList().size()) {
            isGameOver = true;
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    submitData(false);
                }
            }, (int) turnOnDuration * 1000);
        } else {
            content = new StringBuilder(mCoursewareInfo.getAnswerList().get(pageNum).getText());
            double start = 0, end = 0;
            if (pageNum == 0) {
                start = beginDuration;
                end = mCoursewareInfo.getAnswerList().get(pageNum).getSingleTime() + beginDuration;
            } else {
                start = turnOnDuration;
                end = mCoursewareInfo.getAnswerList().get(pageNum).getSingleTime() + turnOnDuration;
            }
            mainHandler.postDelayed(startSpeechRecognizeRunnable, (int) (start * 1000));
            mainHandler.postDelayed(turnPageRunnable, (int) (end * 1000));
        }

    }

    /**
     * Sends a coursewareDoing message with the score; turnToPageNum stays -1 unless the page
     * turns. On a turn the evaluator is cancelled and the recording is uploaded before pageNum is
     * incremented, since uploadAliCloud reads pageNum and content to tag the page just finished.
     */
    private void uploadScore(int score, boolean isTurnPage) {
        JSONObject jsonData = new JSONObject();
        int nextPageNum = -1;
        try {
            if (isTurnPage) {
                if (mIse != null) {
                    mIse.cancel();
                }
                uploadAliCloud();
                pageNum++;
                nextPageNum = pageNum;
            }
            jsonData.put("type", "coursewareDoing");
            jsonData.put("studentNum", 2);
            jsonData.put("isTurnPage", isTurnPage);
            jsonData.put("score", score);
            jsonData.put("turnToPageNum", nextPageNum);
            sendToCourseware(wvSubjectWeb, jsonData, "*");
            logger.d("uploadScore : jsonData = " + jsonData.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted by startTimer and by onRecognizeStop; kept as a field so onDestroy can remove it.
     */
    private Runnable startSpeechRecognizeRunnable = new Runnable() {
        @Override
        public void run() {
            startSpeechRecognize();
        }
    };

    /**
     * Without record-audio permission it asks for it and retries only when it is granted; a denial
     * just logs. With permission it prepares a new recording file and starts evaluating the
     * current page text.
     */
    private void startSpeechRecognize() {
        if (!XesPermission.hasSelfPermission(mContext, "android.permission.RECORD_AUDIO")) {
            XesPermission.checkPermission(mContext, new LiveActivityPermissionCallback() {
                @Override
                public void onFinish() {
                    logger.i("onFinish()");
                }

                @Override
                public void onDeny(String permission, int position) {
                    logger.i("onDeny()");
                }

                @Override
                public void onGuarantee(String permission, int position) {
                    logger.i("onGuarantee()");
                    startSpeechRecognize();
                }
            }, new int[]{202});

            return;
        }
        File webSaveFile = LiveCacheFile.geCacheFile(mContext, "groupgame");
        // Only on the first run is the cache directory emptied, so older recordings there are
        // removed once per pager.
        if (saveVideoFile == null) {
            FileUtils.deleteDir(webSaveFile);
        }
        if (!webSaveFile.exists()) {
            webSaveFile.mkdirs();
        }
        // Each attempt gets its own timestamped file, and saveVideoFile then points to the latest
        // one, which is the file uploaded on page turn.
        saveVideoFile = new File(webSaveFile, "ise" + System.currentTimeMillis() + ".mp3");
        SpeechParamEntity enParams = new SpeechParamEntity();
        if (mIse == null) {
            mIse = SpeechUtils.getInstance(mContext.getApplicationContext());
            mIse.prepar();
        }
        // A recording is requested only when partnerType is 1.
        if (partnerType == 1) {
            enParams.setIsNeedRecord(1);
        } else {
            enParams.setIsNeedRecord(0);
        }
        enParams.setRecogType(9);
        enParams.setLang(1);

        enParams.setStrEvaluator(content.toString());
        enParams.setLocalSavePath(saveVideoFile.getPath());
        enParams.setMultRef(false);

        enParams.setLearning_stage(mLiveGetInfo.getStudentLiveInfo().getLearning_stage());
        enParams.setVad_max_sec("90");
        enParams.setVad_pause_sec("90");

        mIse.startRecog(enParams, new EvaluatorListener() {
            @Override
            public void onBeginOfSpeech() {
                mLogtf.d("onBeginOfSpeech()");
                RTCVideoAction rtcvideoaction = ProxUtil.getProxUtil().get(mContext, RTCVideoAction.class);
                if (rtcvideoaction != null) {
                    rtcvideoaction.setReceiveVoice(true);
                }
            }

            @Override
            public void onResult(ResultEntity mResultEntity) {
                // Status 0 and -100 both go to onRecognizeStop, which restarts listening; status 1
                // is handled as progress that may hit a sentence.
                if (mResultEntity.getStatus() == 0) {
                    mLogtf.d("onEvaluatorSuccess(): score = " + mResultEntity.getScore());

                    onRecognizeStop(mResultEntity);
                } else if (mResultEntity.getStatus() == -100) {
                    mLogtf.d("onEvaluatorError: errorNo = " + mResultEntity.getErrorNo() + ", isOfflineFail =" + mIse.isOfflineFail());

                    onRecognizeStop(mResultEntity);
                } else if (mResultEntity.getStatus() == 1) {
                    if (isGameOver) {
                        return;
                    }
                    // While mState is 3, partial results are dropped.
                    if (mState == 3) {
                        return;
                    }
                    // A non-negative new sentence index counts as a hit and cancels the pending
                    // come-on reminder, so the next loud volume update arms it again.
                    if (mResultEntity.getNewSenIdx() >= 0) {
                        onHitSentence(mResultEntity);

                        mainHandler.removeCallbacks(coursewareComeOnRunable);
                        isComeOnRunablePosted = false;
                    }
                }
            }

            @Override
            public void onVolumeUpdate(int i) {
                // The first volume above 10 arms the come-on reminder three seconds later; the
                // posted flag stops it from being armed again until startTimer or a hit clears it.
                if (i > 10 && !isComeOnRunablePosted) {
                    mainHandler.postDelayed(coursewareComeOnRunable, 3 * 1000);
                    isComeOnRunablePosted = true;
                }
                RTCVideoAction rtcvideoaction = ProxUtil.getProxUtil().get(mContext, RTCVideoAction.class);
                if (rtcvideoaction != null) {
                    rtcvideoaction.onVolumeUpdate(i);
                }
            }
        });
    }

    /**
     * While attached and not over, listening resumes after 300 ms, so the student can keep trying
     * until the page timer turns the page. Error numbers 1302 and 1300 also show a short toast
     * through the RTC video action when one is present.
     */
    private void onRecognizeStop(ResultEntity resultEntity) {
        if (isAttach()) {
            if (!isGameOver) {
                mainHandler.postDelayed(startSpeechRecognizeRunnable, 300);
            }
        }

        if (resultEntity.getErrorNo() == 1302 || resultEntity.getErrorNo() == 1300) {
            RTCVideoAction rtcvideoaction = ProxUtil.getProxUtil().get(mContext, RTCVideoAction.class);
            if (rtcvideoaction != null) {
                rtcvideoaction.showShortToast("没听清，大点声哦");
            }
        }
    }

    /**
     * The raw score is stored for the page before fake-score replacement, so the score matrix and
     * cloud log keep raw values while the courseware and the pass check use the replaced one. A
     * score of 70 or more passes; with a target of 3, the third passing hit marks the page right,
     * turns it and restarts the timer, while earlier hits and failing scores only send the score.
     */
    private void onHitSentence(ResultEntity resultEntity) {
        int newSenIndex = resultEntity.getNewSenIdx();
        int score = resultEntity.getScore();
        double speechDuration = resultEntity.getSpeechDuration();
        if (newSenIndex < 0) {
            return;
        }
        scoreMatrix.get(pageNum).add(score);
        // scores inside the configured range are replaced by the fake score
        if (score >= mLiveGetInfo.getMinToFakeScore() && score <= mLiveGetInfo.getMaxToFakeScore()) {
            score = mLiveGetInfo.getFakeScore();
        }

        // Counts every hit, passing or not, across all pages.
        tryTimes++;
        // Only the latest hit's speech duration is kept for the page, replacing earlier ones.
        voiceTimeList.set(pageNum, resultEntity.getSpeechDuration());

        mLogtf.d("onHitSentence: newSenIndex = " + newSenIndex + ", score = " + score + ", speechDuration = " + speechDuration);
        if (score >= 70) {
            wordNum++;
            singleCount++;
            if (singleCount >= SINGLE_COUNT) {
                isRightList.set(pageNum, true);
                uploadScore(score, true);
                startTimer();
            } else {
                uploadScore(score, false);
            }
        } else {
            uploadScore(score, false);
        }
    }

    /**
     * Fetches the gold for wordNum, builds the answer result, then submits the game with the use
     * time and summed voice time; the event is posted only after the second request succeeds.
     * isSubmit is set right after the first request starts, not on its success, so a later call
     * does not repeat the requests.
     */
    @Override
    public void submitData(boolean isTimeOut) {
        if (isSubmit) {
            return;
        }
        if (!isLoadComplete) {
            return;
        }
        presenter.getSingleResult(wordNum, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                mLogtf.d("[chenhao] getSingleResult() -> onPmSuccess : " + responseEntity.getJsonObject().toString());
                GroupClassAnswerResultEntity resultEntity = new GroupClassAnswerResultEntity();
                resultEntity.setInteractType(presenter.getInteractType());
                GroupClassAnswerResultEntity.Answer answerEntity = new GroupClassAnswerResultEntity.Answer();
                answerEntity.setHeadPath(mLiveGetInfo.getHeadImgPath());
                answerEntity.setName(LiveAppUserInfo.getInstance().getEnglishNameProcess());
                resultEntity.setMyAnswer(answerEntity);
                resultEntity.setType(300);

                try {
                    JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                    int gold = jsonObject.getInt("gold");

                    answerEntity.setGold(gold);
                    // Integer division: 5 hits with a target of 3 over 2 pages gives 5 * 100 / 6 =
                    // 83.
                    answerEntity.setCompletePercentage(wordNum * 100 / (SINGLE_COUNT * mCoursewareInfo.getAnswerList().size()));
                } catch (Exception e) {
                    mLogtf.d("[chenhao] parse single result error: " + e.getMessage());
                }

                // Use time in whole seconds since startAnswerTime.
                int useTime = (int) ((System.currentTimeMillis() - startAnswerTime) / 1000);

                // Per-page speech durations are summed, then cut to an int when submitted.
                double allSpeechDuration = 0;
                for (int i = 0; i < voiceTimeList.size(); i++) {
                    allSpeechDuration += voiceTimeList.get(i);
                }
                presenter.submitGame(isTimeOut ? 1 : 0, useTime, resultEntity.getMyAnswer().getGold(), (int) allSpeechDuration, new JSONArray(), new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        mLogtf.d("[chenhao] submitGame() -> onPmSuccess : " + responseEntity.getJsonObject().toString());
                        ArtsAnswerResultEvent answerResultEvent = new ArtsAnswerResultEvent(resultEntity);
                        EventBus.getDefault().post(answerResultEvent);
                        if (presenter.getGroupClassGameLog() != null) {
                            presenter.getGroupClassGameLog().sno7();
                            // saveUserAnser fills userAnswer right before sno8 reads it, and both
                            // run only when the game log exists.
                            saveUserAnser();
                            presenter.getGroupClassGameLog().sno8(
                                    "0",
                                    "1",
                                    String.valueOf(tryTimes),
                                    userAnswer.toString(),
                                    String.valueOf(resultEntity.getMyAnswer().getGold()));
                        }
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        super.onPmError(responseEntity);
                        mLogtf.d("[chenhao] submitGame() -> onPmError : " + responseEntity.getErrorMsg());
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        super.onPmFailure(error, msg);
                        mLogtf.d("[chenhao] submitGame() -> onPmFailure : " + msg);
                    }
                });
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                mLogtf.d("[chenhao] getSingleResult() -> onPmError : " + responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                mLogtf.d("[chenhao] getSingleResult() -> onPmFailure : " + msg);
            }
        });
        isSubmit = true;
    }

    /**
     * Fires when a page's time runs out: sends score -1 with a page turn and starts the next
     * page's timer.
     */
    private Runnable turnPageRunnable = new Runnable() {
        @Override
        public void run() {
            uploadScore(-1, true);
            startTimer();
        }
    };

    /**
     * Marks the game over so no callback restarts recognition, cancels the evaluator and removes
     * the page-turn and recognition runnables.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isGameOver = true;
        if (mIse != null) {
            mIse.cancel();
        }
        mainHandler.removeCallbacks(turnPageRunnable);
        mainHandler.removeCallbacks(startSpeechRecognizeRunnable);
    }

    /**
     * Appends one object per score-matrix page to userAnswer with the page text, its scores joined
     * by stripping the brackets of the JSON array text, its voice time or "0" when none is stored,
     * and "1" or "0" for right. Example: scores [80,65] become "80,65".
     */
    public void saveUserAnser() {
        JSONObject jsonObject;
        for (int i = 0; i < scoreMatrix.size(); i++) {
            jsonObject = new JSONObject();
            String voiceTime = "0";
            List<Integer> scoreList = scoreMatrix.get(i);
            try {
                jsonObject.put("text", mCoursewareInfo.getAnswerList().get(i).getText());
                JSONArray jsonArray = new JSONArray();
                for (int j = 0; j < scoreList.size(); j++) {
                    jsonArray.put(scoreList.get(j));
                }

                if (i < voiceTimeList.size()) {
                    voiceTime = String.valueOf(voiceTimeList.get(i));
                }
                String isRight = isRightList.get(i) ? "1" : "0";

                jsonObject.put("scores", jsonArray.toString().substring(1, jsonArray.toString().length() - 1));
                jsonObject.put("voiceTime", voiceTime);
                jsonObject.put("isRight", isRight);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            userAnswer.put(jsonObject);
        }
    }

    /**
     * Does nothing before the first recording or when pageNum is outside the score matrix. The
     * page's raw scores are joined with commas, so 55 then 82 gives "55,82".
     */
    private void uploadAliCloud() {
        if (saveVideoFile == null || pageNum < 0 || pageNum >= scoreMatrix.size()) {
            return;
        }
        StringBuilder scores = new StringBuilder();
        for (int i = 0; i < scoreMatrix.get(pageNum).size(); i++) {
            if (i == 0) {
                scores.append(scoreMatrix.get(pageNum).get(i));
            } else {
                scores.append(",");
                scores.append(scoreMatrix.get(pageNum).get(i));
            }
        }

        // Page id and sentence are captured now because uploadScore changes pageNum, and
        // startTimer changes content, before the upload finishes; on success they are logged with
        // the file's URL, while progress and errors are ignored.
        String finalId = String.valueOf(pageNum);
        String finalSentence = content.toString();
        groupGameUpload.uploadWonderMoment(saveVideoFile,
                new XesStsUploadListener() {

            @Override
            public void onSuccess(XesCloudResult obj) {
                String url = obj.getHttpPath();
                if (presenter.getGroupClassGameLog() != null) {
                    presenter.getGroupClassGameLog().sno4(
                            finalId, finalSentence, scores.toString(), url);
                }
            }

            @Override
            public void onProgress(XesCloudResult obj, int progress) {

            }

            @Override
            public void onError(XesCloudResult obj) {

            }
        });
    }
}
