/*
 * Runs a single-player speech game inside a web courseware page, stepping through the courseware's
 * answer list one page at a time. When the page reports it has loaded, the initial state is sent
 * and a main-thread timer starts. On each page, speech evaluation of the page text starts after a
 * delay and restarts whenever an attempt ends; each recognized sentence's score goes to the
 * courseware, and the page turns when its time runs out, uploading the recording. When the pages
 * run out, the result is fetched from the server, the game is submitted and a result event is
 * posted. pageNum, singleCount, wordNum and the score lists are shared between the timer runnables
 * and the recognizer callbacks.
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
import com.evrirex.parentsmeeting.modules.groupclass.business.game.entity.GroupClassGameEntity;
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

/**
 * 语音大炮页面
 */
public class VoiceCannonPager extends BaseGameNativePager {

    /**
     * Seconds to wait before recognition starts on the first page; init leaves it at 0.
     */
    private double beginDuration = 0;
    /**
     * Seconds reserved for the page-turn animation, set by init from gameType. Later pages start
     * recognition after this delay, and the final submit waits for it too.
     */
    private double turnOnDuration = 0;
    /**
     * Gates submitData: nothing is submitted before the courseware has reported loading.
     */
    private boolean isLoadComplete = false;
    /**
     * Set once submitData has sent its request, so any later call returns at once.
     */
    private boolean isSubmit = false;
    /**
     * Once true, partial results are ignored and recognition is no longer restarted after an
     * attempt ends.
     */
    private boolean isGameOver = false;
    /**
     * Recording file of the current attempt. It stays null until the first recognition, which is
     * the cue to clear the cache directory.
     */
    private File saveVideoFile;
    private SpeechUtils mIse;// 语音评测
    private StringBuilder content = new StringBuilder();// 当前小题的题干
    /**
     * Index into the answer list. Only uploadScore advances it, on a page turn; once it reaches
     * the list size, startTimer ends the game.
     */
    private int pageNum = 0;
    /**
     * Good sentences on the current page; startTimer resets it for every page.
     */
    private int singleCount = 0;
    /**
     * Good sentences over the whole game, sent to getSingleResult and used for the completion
     * percentage.
     */
    private int wordNum = 0;
    /**
     * Good sentences a page needs to be marked right, derived in init.
     */
    private int SINGLE_COUNT = 0;

    public VoiceCannonPager(Context context, LiveGetInfo liveGetInfo, String id, String stuCouId,
                            int gameType, GroupClassGameContract.Presenter presenter) {
        super(context, liveGetInfo, id, stuCouId, gameType, presenter);
    }

    /**
     * 页面加载完成回调
     *
     * @param where   页面调用
     * @param message 传回参数
     */
    @Override
    protected void onLoadComplete(String where, final JSONObject message) {
        super.onLoadComplete(where, message);
        if (presenter.getGroupClassGameLog() != null) {
            presenter.getGroupClassGameLog().sno3();
        }
        // Set before the runnables are posted so that submitData is accepted as soon as loading is
        // known to be complete.
        isLoadComplete = true;
        logger.d("onLoadComplete() : where = " + where + ", message = " + message);
        // Order matters: the courseware gets its start state first, init fills turnOnDuration and
        // SINGLE_COUNT, and only then does startTimer schedule the first page.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                coursewareOnloading();
                init();
                startTimer();
            }
        });
    }

    /**
     * 页面回调
     */
    @Override
    protected void onCoursewareDoing(String where, JSONObject message) {
        super.onCoursewareDoing(where, message);
        logger.d("onCoursewareDoing() : where = " + where + ", message = " + message);
    }

    /**
     * 通知课件初始化数据
     */
    private void coursewareOnloading() {
        logger.d("coursewareOnloading");
        // The start state is page 0 with zero correct, and rest time equal to the first page's
        // singleTime; if the answer list is empty, get(0) throws and the catch below skips the
        // message.
        try {
            JSONObject object = new JSONObject();
            object.put("type", "coursewareOnloading");
            object.put("pageNum", 0);
            object.put("restTime", mCoursewareInfo.getAnswerList().get(0).getSingleTime());
            object.put("currentRight", 0);
            object.put("isSingle", true);
            sendToCourseware(wvSubjectWeb, object, "*");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void init() {
        // Type 15 uses the hot-air-balloon end animation time and type 14 the voice-cannon one;
        // any other type keeps turnOnDuration at 0.
        if (gameType == 15) {
            beginDuration = 0;
            turnOnDuration = GroupGameConfig.HOT_AIR_BALLAN_END_ANMITION_TIME;
        } else if (gameType == 14) {
            beginDuration = 0;
            turnOnDuration = GroupGameConfig.VOICE_CANNON_END_ANMITION_TIME;
        }

        // Dividing by 2.0 avoids integer division before ceil: a singleCount of 5 gives ceil(2.5)
        // = 3 needed, and 4 gives 2.
        SINGLE_COUNT = (int) Math.ceil(mCoursewareInfo.getSingleCount() / 2.0);
    }

    /**
     * 开始计时
     */
    private void startTimer() {
        // Clears every pending timer so each page has exactly one recognize and one turn runnable,
        // and the come-on prompt can be scheduled afresh.
        mainHandler.removeCallbacks(coursewareComeOnRunable);
        isComeOnRunablePosted = false;
        // 停止翻页timer
        mainHandler.removeCallbacks(turnPageRunnable);
        mainHandler.removeCallbacks(startSpeechRecognizeRunnable);
        singleCount = 0;
        // No pages left: the game ends and submission waits for the end animation. The cast
        // truncates before multiplying, so 2.5 s becomes 2000 ms.
        if (pageNum >= mCoursewareInfo.getAnswerList().size()) {
            isGameOver = true;
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    submitData(false);
                }
            }, ((int) turnOnDuration) * 1000);
        } else {
            // content holds the text the evaluator scores for this page.
            content = new StringBuilder(mCoursewareInfo.getAnswerList().get(pageNum).getText());
            double start;
            double end;
            // The page's window runs from start to end seconds. For example, with turnOnDuration 3
            // and singleTime 20, recognition begins at 3000 ms and the page turns at 23000 ms.
            if (pageNum == 0) {
                start = beginDuration;
                end = beginDuration + mCoursewareInfo.getAnswerList().get(pageNum).getSingleTime();
            } else {
                start = turnOnDuration;
                end = turnOnDuration + mCoursewareInfo.getAnswerList().get(pageNum).getSingleTime();
            }
            mainHandler.postDelayed(startSpeechRecognizeRunnable, (int) (start * 1000));
            mainHandler.postDelayed(turnPageRunnable, (int) (end * 1000));
        }
    }

    /**
     * Kept as a field so the same instance can be removed from mainHandler by startTimer and
     * onDestroy.
     */
    private Runnable startSpeechRecognizeRunnable = new Runnable() {
        @Override
        public void run() {
            startSpeechRecognize();
        }
    };

    /**
     * Sends score -1 together with the turn; uploadScore must run first because it advances
     * pageNum, which startTimer then reads.
     */
    private Runnable turnPageRunnable = new Runnable() {
        @Override
        public void run() {
            uploadScore(-1, true);
            startTimer();
        }
    };

    /**
     * 上传数据到 web课件
     *
     * @param score      语音评测评分
     * @param isTurnPage 是否翻页
     */
    private void uploadScore(int score, boolean isTurnPage) {
        // turnToPageNum stays -1 for a plain score update and is set to the new page index only
        // when turning.
        JSONObject object = new JSONObject();
        int turnToPageNum = -1;
        try {
            if (isTurnPage) {
                // The recognizer is stopped before the recording is uploaded, and the upload runs
                // before pageNum++ so that it is labelled with the page that just finished.
                if (mIse != null) {
                    mIse.cancel();
                }
                uploadAliCloud();
                pageNum++;
                turnToPageNum = pageNum;
            }
            object.put("type", "coursewareDoing");
            object.put("studentNum", 1);
            object.put("score", score);
            object.put("turnToPageNum", turnToPageNum);
            sendToCourseware(wvSubjectWeb, object, "*");
            logger.d("uploadScore : jsonData = " + object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动语音识别
     */
    private void startSpeechRecognize() {
        // Without record permission, a permission request is shown and this call returns; only the
        // onGuarantee callback retries recognition.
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
        File groupgame = LiveCacheFile.geCacheFile(mContext, "groupgame");
        // On the first attempt the whole groupgame cache directory is deleted, removing older
        // recordings; later attempts in the same game keep theirs.
        if(saveVideoFile==null){
            FileUtils.deleteDir(groupgame);
        }
        if (!groupgame.exists()) {
            groupgame.mkdirs();
        }
        // Each attempt records to its own file named by the current time in milliseconds.
        saveVideoFile = new File(groupgame, "ise" + System.currentTimeMillis() + ".mp3");
        SpeechParamEntity speechParamEntity = new SpeechParamEntity();
        // The recognizer is fetched and prepared only once, then reused for every attempt and
        // page.
        if (mIse == null) {
            mIse = SpeechUtils.getInstance(mContext.getApplicationContext());
            mIse.prepar();

        }
        // A recording is requested only when partnerType is 1.
        if (partnerType == 1) {
            speechParamEntity.setIsNeedRecord(1);
        } else {
            speechParamEntity.setIsNeedRecord(0);
        }
        speechParamEntity.setRecogType(9);
        speechParamEntity.setLang(1);
        speechParamEntity.setStrEvaluator(content.toString());
        speechParamEntity.setLocalSavePath(saveVideoFile.getPath());
        speechParamEntity.setMultRef(false);//是否开启多句识别
        speechParamEntity.setLearning_stage(mLiveGetInfo.getStudentLiveInfo().getLearning_stage());
        speechParamEntity.setVad_max_sec("90");
        speechParamEntity.setVad_pause_sec("90");
        mIse.startRecog(speechParamEntity, new EvaluatorListener() {
            @Override
            public void onBeginOfSpeech() {
                // Tells the RTC video action, if one is registered, that voice is being received.
                mLogtf.d("onBeginOfSpeech()");
                RTCVideoAction proxUtil = ProxUtil.getProxUtil().get(mContext, RTCVideoAction.class);
                if (proxUtil != null) {
                    proxUtil.setReceiveVoice(true);
                }
            }

            @Override
            public void onResult(ResultEntity mResult) {
                // Final success (status 0) and error (status -100) both end the attempt through
                // onRecognizeStop. Status 1 is a partial result and only counts when it carries a
                // newly hit sentence index, while the game runs and mState is not 3.
                if (mResult.getStatus() == 0) {
                    mLogtf.d("onEvaluatorSuccess(): score = " + mResult.getScore());
                    onRecognizeStop(mResult);
                } else if (mResult.getStatus() == -100) {
                    mLogtf.d("onEvaluatorError: errorNo = " + mResult.getErrorNo() + ", isOfflineFail =" + mIse.isOfflineFail());
                    onRecognizeStop(mResult);
                } else if (mResult.getStatus() == 1) {
                    if (isGameOver) {
                        return;
                    } else if (mState == 3) {
                        return;
                    }
                    if (mResult.getNewSenIdx() >= 0) {
                        onHitSentence(mResult);
                        // A hit sentence cancels the pending come-on prompt and allows it to be
                        // scheduled again.
                        mainHandler.removeCallbacks(coursewareComeOnRunable);
                        isComeOnRunablePosted = false;
                    }
                }
            }

            @Override
            public void onVolumeUpdate(int volume) {
                // The first reading above 10 schedules the come-on prompt 3 s later; further loud
                // readings do nothing until a hit or a new page clears the flag.
                if (volume > 10 && !isComeOnRunablePosted) {
                    mainHandler.postDelayed(coursewareComeOnRunable, 3000);
                    isComeOnRunablePosted = true;
                }
                RTCVideoAction proxUtil = ProxUtil.getProxUtil().get(mContext, RTCVideoAction.class);
                if (proxUtil != null) {
                    proxUtil.onVolumeUpdate(volume);
                }
            }
        });
    }

    /**
     * Restarting 300 ms after each attempt ends keeps evaluation running for the whole page, until
     * the turn cancels it or the game ends.
     */
    private void onRecognizeStop(ResultEntity mResult) {
        if (isAttach() && !isGameOver) {
            mainHandler.postDelayed(startSpeechRecognizeRunnable, 300);
        }
        // Error numbers 1302 and 1300 show a short toast through the RTC video action.
        if (mResult.getErrorNo() == 1302 || mResult.getErrorNo() == 1300) {
            RTCVideoAction proxUtil = ProxUtil.getProxUtil().get(mContext, RTCVideoAction.class);
            if (proxUtil != null) {
                proxUtil.showShortToast("没听清，大点声哦");
            }
        }
    }

    /**
     * 识别到句子时回调
     **/
    private void onHitSentence(ResultEntity mResult) {
        // Reads the result's new sentence index, score and speech duration.
        int newSenIdx = mResult.getNewSenIdx();
        int score = mResult.getScore();
        double speechDuration = mResult.getSpeechDuration();
        if (newSenIdx < 0) {
            return;
        }
        // The raw score is recorded before any replacement, so logs and uploads see what the
        // evaluator returned.
        scoreMatrix.get(pageNum).add(score);
        // 处于指定分数区间时替换为固定分数
        if (score >= mLiveGetInfo.getMinToFakeScore() && score <= mLiveGetInfo.getMaxToFakeScore()) {
            score = mLiveGetInfo.getFakeScore();
        }
        // Counts every hit sentence, good or not, for the final log.
        tryTimes++;
        // 单个题目占用时间
        voiceTimeList.set(pageNum, mResult.getSpeechDuration());
        mLogtf.d("onHitSentence: newSenIndex = " + newSenIdx + ", score = " + score + ", speechDuration = " +
                speechDuration);
        // A score of 70 or more counts as good. With SINGLE_COUNT 3, the third good sentence marks
        // the page right; further good sentences still raise wordNum.
        if (score >= 70) {
            wordNum++;
            singleCount++;
            if (singleCount >= SINGLE_COUNT) {
                isRightList.set(pageNum, true);
                uploadScore(score, false);

            } else {
                uploadScore(score, false);
            }
        } else {
            uploadScore(score, false);
            RTCVideoAction proxUtil = ProxUtil.getProxUtil().get(mContext, RTCVideoAction.class);
            if (proxUtil != null) {
                proxUtil.showShortToast("Oops");
            }
        }
    }

    /**
     * 提交数据到服务器
     *
     * @param isForce 是否是强制提交
     */
    @Override
    public void submitData(final boolean isForce) {
        // Returns if a submission already went out or if loading never completed.
        if (isSubmit) {
            return;
        }
        if (!isLoadComplete) {
            return;
        }
        // The server result is fetched first; only on its success is the game submitted, and only
        // on that success is the result event posted.
        presenter.getSingleResult(wordNum, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                mLogtf.d("[janedoe] getSingleResult() -> onPmSuccess : " + responseEntity.getJsonObject()
                        .toString());
                final GroupClassAnswerResultEntity mResultEntity = new GroupClassAnswerResultEntity();
                mResultEntity.setInteractType(presenter.getInteractType());
                GroupClassAnswerResultEntity.Answer myAnswer = new GroupClassAnswerResultEntity.Answer();
                myAnswer.setHeadPath(mLiveGetInfo.getHeadImgPath());
                myAnswer.setName(LiveAppUserInfo.getInstance().getEnglishNameProcess());
                mResultEntity.setMyAnswer(myAnswer);
                mResultEntity.setType(300);
                try {
                    JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                    // 学生自己得金币
                    int gold = jsonObject.getInt("gold");
                    myAnswer.setGold(gold);
                    // Completion is good sentences over the sentences needed for all pages, capped
                    // at 100. For example, 5 good sentences with SINGLE_COUNT 3 on 2 pages gives
                    // 500 / 6 = 83 in integer division.
                    myAnswer.setCompletePercentage(Math.min(100, (wordNum * 100 / (SINGLE_COUNT * mCoursewareInfo.getAnswerList().size()))));
                } catch (Exception e) {
                    mLogtf.d("[janedoe] parse single result error: " + e.getMessage());
                }
                // Answer time in whole seconds since startAnswerTime.
                int answerDuration = (int) ((System.currentTimeMillis() - startAnswerTime) / 1000);
                double voiceSumTime = 0;
                // Sums the per-page speech durations; submitGame receives the total truncated to
                // an int.
                for (int i = 0; i < voiceTimeList.size(); i++) {
                    voiceSumTime += voiceTimeList.get(i);
                }
                final GroupClassAnswerResultEntity finalMResultEntity = mResultEntity;
                // isForce is sent as 1 or 0 together with the gold parsed above.
                presenter.submitGame(isForce ? 1 : 0, answerDuration, mResultEntity.getMyAnswer().getGold(), (int) voiceSumTime,
                        new JSONArray(), new HttpCallBack() {
                            @Override
                            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                                mLogtf.d("[janedoe] submitGame() -> onPmSuccess : " + responseEntity
                                        .getJsonObject()
                                        .toString());
                                ArtsAnswerResultEvent event = new ArtsAnswerResultEvent(finalMResultEntity);
                                EventBus.getDefault().post(event);
                                if (presenter.getGroupClassGameLog() != null) {
                                    presenter.getGroupClassGameLog().sno7();
                                    // userAnswer is filled here, just before sno8 reads it, and
                                    // only when a game log exists.
                                    saveUserAnser();
                                    // 日志打印
                                    presenter.getGroupClassGameLog().sno8("0", "1", String.valueOf(tryTimes),
                                            userAnswer.toString(), String.valueOf(finalMResultEntity.getMyAnswer().getGold()));
                                }
                            }

                            @Override
                            public void onPmError(ResponseEntity responseEntity) {
                                super.onPmError(responseEntity);
                                mLogtf.d("[janedoe] submitGame() -> onPmError : " + responseEntity.getErrorMsg());
                            }

                            @Override
                            public void onPmFailure(Throwable error, String msg) {
                                super.onPmFailure(error, msg);
                                mLogtf.d("[janedoe] submitGame() -> onPmFailure : " + msg);
                            }
                        });
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                mLogtf.d("[janedoe] getSingleResult() -> onPmError : " + responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                mLogtf.d("[janedoe] getSingleResult() -> onPmFailure : " + msg);
            }
        });
        // Set right after the request is issued, not in a callback, so a failed request is not
        // retried by a later call.
        isSubmit = true;
    }

    @Override
    public void onDestroy() {
        // Marking the game over stops onRecognizeStop from restarting recognition; the recognizer
        // and pending page timers are then cancelled.
        super.onDestroy();
        isGameOver = true;
        if (mIse != null) {
            mIse.cancel();
        }
        mainHandler.removeCallbacks(turnPageRunnable);
        mainHandler.removeCallbacks(startSpeechRecognizeRunnable);
    }


    /**
     * Appends one JSON object per page to userAnswer with the page text, its raw scores, the last
     * speech duration and "1" or "0" for right.
     */
    public void saveUserAnser() {

        for (int i = 0; i < scoreMatrix.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            String voiceTime = "0";
            List<Integer> scoreList = scoreMatrix.get(i);
            try {
                jsonObject.put("text", mCoursewareInfo.getAnswerList().get(i).getText());

                JSONArray jsonArray1 = new JSONArray();
                for (int j = 0; j < scoreList.size(); j++) {
                    jsonArray1.put(scoreList.get(j));
                }

                // Pages with no duration entry keep voiceTime "0".
                if (i < voiceTimeList.size()) {
                    voiceTime = String.valueOf(voiceTimeList.get(i));
                }

                String isRight = "0";
                if (isRightList.get(i)) {
                    isRight = "1";
                }
                // The brackets of the JSON array text are stripped, so [80,65] is stored as
                // "80,65".
                jsonObject.put("scores", jsonArray1.toString().substring(1, jsonArray1.toString().length() - 1));
                jsonObject.put("voiceTime", voiceTime);
                jsonObject.put("isRight", isRight);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            userAnswer.put(jsonObject);
        }
    }

    /**
     * Uploads the current recording and, on success, logs the page index, text, comma-joined
     * scores and uploaded path.
     */
    private void uploadAliCloud() {

        // Runs only when a recording exists and pageNum indexes scoreMatrix; scores are joined
        // without a trailing comma, for example "80,65".
        if (saveVideoFile != null && pageNum >= 0 && pageNum < scoreMatrix.size()) {
            StringBuilder scoreBuilder = new StringBuilder();
            for (int i = 0; i < scoreMatrix.get(pageNum).size(); i++) {
                if (i == 0) {
                    scoreBuilder.append(scoreMatrix.get(pageNum).get(i));
                } else {
                    scoreBuilder.append(",");
                    scoreBuilder.append(scoreMatrix.get(pageNum).get(i));
                }
            }
            // The page index, text and scores are captured now because pageNum and content change
            // before the upload callback arrives.
            final String id = String.valueOf(pageNum);
            final String text = content.toString();
            final StringBuilder finalScoreBuilder = scoreBuilder;
            groupGameUpload.uploadWonderMoment(saveVideoFile, new XesStsUploadListener() {

                @Override
                public void onSuccess(XesCloudResult result) {
                    String serverUrl = result.getHttpPath();
                    if (presenter.getGroupClassGameLog() != null) {
                        presenter.getGroupClassGameLog().sno4(id, text, finalScoreBuilder.toString(), serverUrl);
                    }
                }

                // Upload errors and progress are ignored; only a successful upload is logged.
                @Override
                public void onError(XesCloudResult result) {

                }

                @Override
                public void onProgress(XesCloudResult result, int percent) {

                }
            });
        }

    }
}
