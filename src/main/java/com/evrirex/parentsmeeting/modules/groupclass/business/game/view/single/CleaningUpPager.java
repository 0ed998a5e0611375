/*
 * Runs a single-player speaking game on top of a web courseware page and reports the result. When
 * the page reports it has loaded, the code sends the starting student state, groups answer items
 * by their text and joins all texts into one reference string. It then starts a countdown and a
 * chain of speech-evaluation sessions. Each recognized sentence that scores at least 70 clears the
 * earliest uncleared item with that text and tells the courseware. Clearing every item or the
 * countdown firing leads to a single submission: fetch the gold, submit the game, post the result
 * event, upload the recording and write the logs. The isGameOver and isSubmit flags are shared by
 * all of these paths and decide when recognition stops and whether a submission may still start.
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
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.lib.framework.utils.file.FileUtils;
import com.evrirex.parentsmeeting.modules.groupclass.business.game.mvp.GroupClassGameContract;
import com.evrirex.parentsmeeting.modules.groupclass.business.game.view.base.BaseGameNativePager;
import com.evrirex.parentsmeeting.modules.livevideo.achievement.business.RTCVideoAction;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveException;
import com.evrirex.parentsmeeting.modules.livevideo.entity.GroupClassAnswerResultEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.event.ArtsAnswerResultEvent;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveActivityPermissionCallback;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveCacheFile;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CleaningUpPager extends BaseGameNativePager {
    /**
     * Speech engine, created and prepared on the first recognition session and reused by every
     * later restart; cancelled when the game ends or the pager is destroyed.
     */
    private SpeechUtils mIse;
    /**
     * 开始时间
     */
    private double beginDuration = 0.0;
    /**
     * 开启麦克风时间
     */
    private double turnOnDuration = 0.0;
    /**
     * 课件是否已加载完成
     */
    private boolean isLoadComplete = false;
    /**
     * 防止重复提交数据
     */
    private boolean isSubmit = false;
    /**
     * Set by the countdown, by clearing every item, or by onDestroy; once true, hit results are
     * ignored and onRecognizeStop no longer schedules another session.
     */
    private boolean isGameOver = false;
    /**
     * Pipe-joined answer texts used as the evaluator reference; built once by init and only
     * appended to, never reset.
     */
    private StringBuilder content = new StringBuilder();
    /**
     * Stays 0 in this code, so onHitSentence writes each hit's speech duration into slot 0 of
     * voiceTimeList.
     */
    private int pageNum = 0;

    /**
     * Recording file of the latest session; each restart replaces it with a new timestamped file,
     * so only the last session's audio is uploaded.
     */
    private File saveVideoFile;

    private int singleCount = 0;

    /**
     * 已做对的题数
     */
    private int rightNum = 0;
    private int SINGLE_COUNT = 0;

    /**
     * 记录当前未被做对的题目的题id，可能存在多个同名的题，key为题名str，value为id的队列
     */
    private HashMap<String, Queue<Integer>> unfinishedFruitIds = new HashMap<>();

    public CleaningUpPager(Context context, LiveGetInfo getInfo, String id, String stuCouId, int nonce, GroupClassGameContract.Presenter presenter) {
        super(context, getInfo, id, stuCouId, nonce, presenter);
    }

    /**
     * The order inside the posted runnable matters: coursewareOnloading fills unfinishedFruitIds,
     * and init builds content before startTimer starts recognition that reads it. isLoadComplete
     * must be true before submitData does anything.
     */
    @Override
    protected void onLoadComplete(String action, JSONObject object) {
        super.onLoadComplete(action, object);
        if (presenter.getGroupClassGameLog() != null) {
            presenter.getGroupClassGameLog().sno3();
        }
        isLoadComplete = true;
        logger.d("onLoadComplete() : where = " + action + ", message = " + object);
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
    protected void onCoursewareDoing(String action, JSONObject object) {
        super.onCoursewareDoing(action, object);
        logger.d("onCoursewareDoing() : where = " + action + ", message = " + object);
    }

    /**
     * Sends the courseware its opening state: one student at page 0, the total time as rest time,
     * zero grading and stars, and an empty rightItem list. It then indexes the answer list by
     * text.
     */
    private void coursewareOnloading() {
        logger.d("coursewareOnloading");

        JSONObject msg = new JSONObject();
        JSONObject studentInfo;
        JSONObject rankInfo;

        try {
            msg.put("type", "coursewareOnloading");
            msg.put("pageNum", 0);
            msg.put("restTime", mCoursewareInfo.getTotalTime());
            JSONArray array = new JSONArray();


            studentInfo = new JSONObject();

            studentInfo.put("studentNum", 1);
            studentInfo.put("name", "" + LiveAppUserInfo.getInstance().getEnglishNameProcess());
            studentInfo.put("avatar", "" + mLiveGetInfo.getHeadImgPath());
            rankInfo = new JSONObject();

            rankInfo.put("grading", 0);
            rankInfo.put("star", 0);
            studentInfo.put("rankInfo", rankInfo);
            studentInfo.put("rightItem", new JSONArray());
            array.put(studentInfo);
            msg.put("studentInfo", array);
            sendToCourseware(wvSubjectWeb, msg, "*");
        } catch (Exception e) {
            LiveCrashReport.postCatchedException(new LiveException(TAG, e));
            logger.d("onLoadComplete", e);
        }

        // 按题目文本分组，依次记录每个文本对应的题目下标
        for (int i = 0; i < mCoursewareInfo.getAnswerList().size(); i++) {
            String questionName = mCoursewareInfo.getAnswerList().get(i).getText();
            Queue<Integer> questionIdQueue;
            // For example, answers apple, pear, apple give apple → [0, 2] and pear → [1]; the
            // queue keeps answer-list order, so duplicates are cleared front first.
            if (!unfinishedFruitIds.containsKey(questionName)) {
                questionIdQueue = new LinkedList<>();
            } else {
                questionIdQueue = unfinishedFruitIds.get(questionName);
            }
            questionIdQueue.offer(i);
            unfinishedFruitIds.put(questionName, questionIdQueue);
        }
    }


    /**
     * For example, answers apple, pear, apple give "apple|pear|apple"; the separator is left off
     * after the last item.
     */
    private void init() {
        for (int i = 0; i < mCoursewareInfo.getAnswerList().size(); i++) {
            content.append(mCoursewareInfo.getAnswerList().get(i).getText());
            if (i != mCoursewareInfo.getAnswerList().size() - 1) {
                content.append("|");
            }
        }
    }

    /**
     * 启动计时器
     */
    private void startTimer() {
        // One second is added to the configured total, so a 60-second game submits after 61000 ms
        // unless every item is cleared first.
        int durationOfGame = mCoursewareInfo.getTotalTime();
        durationOfGame = durationOfGame + 1;
        startSpeechRecognize();

        // Removing any pending countdown first keeps only one stopTimerRunnable queued.
        mainHandler.removeCallbacks(stopTimerRunnable);
        mainHandler.postDelayed(stopTimerRunnable, durationOfGame * 1000);
    }

    /**
     * Marks the game over before cancelling, so the stop result that follows does not restart
     * recognition; submitData(false) then returns at once if a submission has already started.
     */
    private Runnable stopTimerRunnable = new Runnable() {
        @Override
        public void run() {
            isGameOver = true;
            if (mIse != null) {
                mIse.cancel();
            }
            submitData(false);
        }
    };

    /**
     * Tells the courseware that the item at this answer-list index was cleared. Despite the
     * parameter name, callers pass the item index and not a page number. It also marks that item
     * in isRightList.
     */
    private void uploadScore(int pageNum) {
        JSONObject msg = new JSONObject();
        try {
            msg.put("type", "coursewareDoing");
            msg.put("studentNum", 1);
            JSONObject rightItem = new JSONObject();

            rightItem.put("rightId", pageNum);
            rightItem.put("getFireCount", 0);
            msg.put("rightItem", rightItem);
            msg.put("combo", 0);
            sendToCourseware(wvSubjectWeb, msg, "*");
            isRightList.set(pageNum, true);
        } catch (Exception e) {
            LiveCrashReport.postCatchedException(new LiveException(TAG, e));
            logger.d("uploadScore", e);
        }
    }

    /**
     * 开始语音识别
     */
    private void startSpeechRecognize() {
        // Without microphone permission, the code requests it and returns; recognition starts only
        // from onGuarantee. A denial leaves the countdown running, so the game later submits
        // whatever count has been reached.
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
        File mvcacheDir = LiveCacheFile.geCacheFile(mContext, "groupgame");
        /**如果上次视频没有删除，先删除*/
        if (saveVideoFile == null) {
            FileUtils.deleteDir(mvcacheDir);
        }
        if (!mvcacheDir.exists()) {
            mvcacheDir.mkdirs();
        }
        saveVideoFile = new File(mvcacheDir, "ise" + System.currentTimeMillis() + ".mp3");
        SpeechParamEntity mParam = new SpeechParamEntity();

        if (mIse == null) {
            mIse = SpeechUtils.getInstance(mContext.getApplicationContext());
            mIse.prepar();
        }

        // Only partnerType 1 asks the engine to record audio; in other cases the file path is
        // still set, but whether a file is written depends on the engine.
        if (partnerType == 1) {
            mParam.setIsNeedRecord(1);
        } else {
            mParam.setIsNeedRecord(0);
        }

        mParam.setRecogType(9);
        mParam.setLang(1);
        // The reference text is content, so the sentence index in a hit result lines up with the
        // answer list, which onHitSentence relies on.
        mParam.setStrEvaluator(content.toString());
        mParam.setLocalSavePath(saveVideoFile.getPath());
        mParam.setMultRef(false);
        mParam.setLearning_stage(mLiveGetInfo.getStudentLiveInfo().getLearning_stage());
        // The maximum speech length and the pause limit are both passed as the string "90".
        mParam.setVad_max_sec("90");
        mParam.setVad_pause_sec("90");
        mIse.startRecog(mParam, new EvaluatorListener() {
            @Override
            public void onBeginOfSpeech() {
                mLogtf.d("onBeginOfSpeech()");
            }

            @Override
            public void onResult(ResultEntity resultEntity) {
                // Status 0 and status -100 both end a session and go to onRecognizeStop, which
                // restarts it; status 1 is a hit reported while the session is still running.
                if (resultEntity.getStatus() == 0) {//停止，拿到结果
                    mLogtf.d("onEvaluatorSuccess(): score = " + resultEntity.getScore());
                    onRecognizeStop(resultEntity);
                } else if (resultEntity.getStatus() == -100) {//取消或停止，拿不到结果
                    mLogtf.d("onEvaluatorError: errorNo = " + resultEntity.getErrorNo() + ", isOfflineFail =" + mIse.isOfflineFail());
                    onRecognizeStop(resultEntity);
                } else if (resultEntity.getStatus() == 1) {//命中
                    if (isGameOver) {
                        return;
                    }
                    // Hits are dropped while mState is 3, as they are after the game ends.
                    if (mState == 3) {
                        return;
                    }
                    // A valid hit also cancels the pending come-on prompt and clears its flag, so
                    // the next loud volume can schedule it again.
                    if (resultEntity.getNewSenIdx() >= 0) {
                        onHitSentence(resultEntity);
                        mainHandler.removeCallbacks(coursewareComeOnRunable);
                        isComeOnRunablePosted = false;
                    }
                }
            }

            @Override
            public void onVolumeUpdate(int volume) {
                // Volume above 10 schedules coursewareComeOnRunable 3 s later, at most once until
                // a hit clears the flag; every volume value is also forwarded to RTCVideoAction
                // when it is available.
                if (volume > 10) {
                    if (!isComeOnRunablePosted) {
                        mainHandler.postDelayed(coursewareComeOnRunable, 3000);
                        isComeOnRunablePosted = true;
                    }
                }
                final RTCVideoAction cr = ProxUtil.getProxUtil().get(mContext, RTCVideoAction.class);
                if (cr != null) {
                    cr.onVolumeUpdate(volume);
                }
            }
        });
    }

    /**
     * 单次语音识别完成，判断是否继续开启语音识别
     *
     * @param resultEntity
     */
    private void onRecognizeStop(final ResultEntity resultEntity) {
        // Recognition is restarted 300 ms after each stop while the pager is attached and the game
        // is running. This restart chain keeps the student listened to for the whole countdown.
        if (isAttach() && !isGameOver) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startSpeechRecognize();
                }
            }, 300);
        }
        // Error numbers 1300 and 1302 show a "speak louder" toast; other errors restart silently.
        if (resultEntity.getErrorNo() == 1302 || resultEntity.getErrorNo() == 1300) {
            final RTCVideoAction cr = ProxUtil.getProxUtil().get(mContext, RTCVideoAction.class);
            if (cr != null) {
                cr.showShortToast("没听清，大点声哦");
            }
        }
    }

    /**
     * The raw score is stored in scoreMatrix before any substitution. A score inside the
     * configured min–max range is then replaced by the fake score: with a range of 60–69 and a
     * fake score of 75, a raw 65 counts as 75 and clears the item.
     */
    private void onHitSentence(ResultEntity resultEntity) {
        int newSenIndex = resultEntity.getNewSenIdx();
        int score = resultEntity.getScore();
        double speechDuration = resultEntity.getSpeechDuration();
        if (newSenIndex < 0) {
            return;
        }
        scoreMatrix.get(newSenIndex).add(score);
        if (score >= mLiveGetInfo.getMinToFakeScore() && score <= mLiveGetInfo.getMaxToFakeScore()) {
            score = mLiveGetInfo.getFakeScore();
        }
        // tryTimes counts every valid hit, whether it scored enough or not, and is reported in the
        // final log.
        tryTimes++;
        voiceTimeList.set(pageNum, resultEntity.getSpeechDuration());
        mLogtf.d("onHitSentence: newSenIndex = " + newSenIndex + ", score = " + score + ", speechDuration = " + speechDuration);
        // 优先消除数组最前面的题
        String questionName = mCoursewareInfo.getAnswerList().get(newSenIndex).getText();
        // Every answer text was added to the map in coursewareOnloading, so the lookup finds a
        // queue. Once all items with that text are cleared the queue is empty and further hits on
        // it do nothing.
        Queue<Integer> idQueue = unfinishedFruitIds.get(questionName);
        if (!idQueue.isEmpty()) {
            int id = idQueue.peek();
            // The check uses the possibly substituted score. With apple → [0, 2], the first
            // passing apple clears item 0 and the second clears item 2; a failing score leaves the
            // queue unchanged and shows "Oops".
            if (score >= 70) {
                // 命中,消除当前词
                idQueue.poll();
                rightNum++;
                // 记录好答对的题目
                isRightList.set(id, true);
                uploadScore(id);
                // 所有题目全部回答完毕,提交数据
                if (rightNum >= mCoursewareInfo.getAnswerList().size()) {
                    isGameOver = true;
                    if (mIse != null) {
                        mIse.cancel();
                    }
                    mainHandler.removeCallbacks(stopTimerRunnable);
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            submitData(false);
                        }
                    }, 1000);
                }
            } else {
                final RTCVideoAction cr = ProxUtil.getProxUtil().get(mContext, RTCVideoAction.class);
                if (cr != null) {
                    cr.showShortToast("Oops");
                }
            }
        }
    }


    @Override
    public void submitData(final boolean isForce) {
        if (isSubmit) {
            return;
        }
        if (!isLoadComplete) {
            return;
        }
        // Two chained requests: getSingleResult with the cleared count returns the gold, and only
        // its success leads to submitGame.
        presenter.getSingleResult(rightNum, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                mLogtf.d("[devuser] getSingleResult() -> onPmSuccess : " + responseEntity.getJsonObject().toString());
                GroupClassAnswerResultEntity resultEntity = new GroupClassAnswerResultEntity();
                resultEntity.setInteractType(presenter.getInteractType());
                GroupClassAnswerResultEntity.Answer answer = new GroupClassAnswerResultEntity.Answer();
                answer.setHeadPath(mLiveGetInfo.getHeadImgPath());
                answer.setName(LiveAppUserInfo.getInstance().getEnglishNameProcess());
                // Integer percentage: 3 of 4 cleared gives 75, and 2 of 3 gives 66.
                answer.setCompletePercentage(rightNum * 100 / mCoursewareInfo.getAnswerList().size());
                resultEntity.setMyAnswer(answer);
                resultEntity.setType(300);
                try {
                    // If "gold" is missing or unreadable, the failure is only logged and the
                    // answer keeps its default gold.
                    int goodNum = ((JSONObject) responseEntity.getJsonObject()).getInt("gold");
                    answer.setGold(goodNum);
                } catch (Exception e) {
                    mLogtf.d("[devuser] parse single result error: " + e.getMessage());
                }
                // Elapsed answering time in whole seconds since startAnswerTime; the recorded
                // speech durations are summed and truncated to an int for the submission.
                int submitVoiceTime = (int) ((System.currentTimeMillis() - startAnswerTime) / 1000);
                double voiceTime = 0;
                for (int i = 0; i < voiceTimeList.size(); i++) {
                    voiceTime += voiceTimeList.get(i);
                }
                presenter.submitGame(isForce ? 1 : 0, submitVoiceTime, resultEntity.getMyAnswer().getGold(),
                        (int) voiceTime, new JSONArray(), new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        mLogtf.d("[devuser] submitGame() -> onPmSuccess : " + responseEntity.getJsonObject().toString());
                        // After a successful submit, the code posts the result event, uploads the
                        // recording and writes logs; saveUserAnser must fill userAnswer before
                        // sno8 reads it.
                        ArtsAnswerResultEvent resultEvent = new ArtsAnswerResultEvent(resultEntity);
                        EventBus.getDefault().post(resultEvent);
                        uploadAliCloud();
                        if (presenter.getGroupClassGameLog() != null) {
                            presenter.getGroupClassGameLog().sno7();
                            saveUserAnser();
                            presenter.getGroupClassGameLog().sno8("0", "1",
                                    String.valueOf(tryTimes), userAnswer.toString(), String.valueOf(resultEntity.getMyAnswer().getGold()));
                        }
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        super.onPmError(responseEntity);
                        mLogtf.d("[devuser] submitGame() -> onPmError : " + responseEntity.getErrorMsg());
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        super.onPmFailure(error, msg);
                        mLogtf.d("[devuser] submitGame() -> onPmFailure : " + msg);
                    }
                });
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                mLogtf.d("[devuser] getSingleResult() -> onPmError : " + responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                mLogtf.d("[devuser] getSingleResult() -> onPmFailure : " + msg);
            }
        });
        isSubmit = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isGameOver = true;
        if (mIse != null) {
            mIse.cancel();
        }
        mainHandler.removeCallbacks(stopTimerRunnable);
    }

    /**
     * Appends one JSON object per item to userAnswer, with the item's text and all raw scores as a
     * bare comma list (JSON array [80,65] becomes "80,65"). The voiceTime field always takes the
     * first entry of voiceTimeList, and isRight is "1" or "0".
     */
    public void saveUserAnser() {
        for (int i = 0; i < scoreMatrix.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            String voiceTime = "0";
            List<Integer> scores = scoreMatrix.get(i);
            try {
                jsonObject.put("text", mCoursewareInfo.getAnswerList().get(i).getText());
                JSONArray array = new JSONArray();
                for (int j = 0; j < scores.size(); j++) {
                    array.put(scores.get(j));
                }
                jsonObject.put("scores", array.toString().substring(1, array.toString().length() - 1));
                if (ListUtil.isNotEmpty(voiceTimeList)) {
                    voiceTime = String.valueOf(voiceTimeList.get(0));
                }
                String isWright = isRightList.get(i) ? "1" : "0";
                jsonObject.put("voiceTime", voiceTime);
                jsonObject.put("isRight", isWright);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            userAnswer.put(jsonObject);
        }
    }

    /**
     * Flattens all raw scores in item order and lists item indices. For example, scoreMatrix
     * [[80], [], [65, 90]] gives scores "80,65,90" and ids "0,1,2". It then uploads the latest
     * recording and, on success, logs the ids, reference text, scores and file URL; progress and
     * errors are ignored.
     */
    private void uploadAliCloud() {
        if (saveVideoFile != null) {

            StringBuilder scoreBuilder = new StringBuilder();
            for (int i = 0; i < scoreMatrix.size(); i++) {
                for (int j = 0; j < scoreMatrix.get(i).size(); j++) {
                    if (scoreBuilder.length() == 0) {
                        scoreBuilder.append(scoreMatrix.get(i).get(j));
                    } else {
                        scoreBuilder.append(",");
                        scoreBuilder.append(scoreMatrix.get(i).get(j));
                    }
                }
            }

            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < scoreMatrix.size(); i++) {
                if (i == 0) {
                    stringBuilder.append(i);
                } else {
                    stringBuilder.append(',');
                    stringBuilder.append(i);
                }
            }

            // 话术点id
            final StringBuilder id = stringBuilder;
            // 得分
            final StringBuilder scores = scoreBuilder;
            final String text = content.toString();

            groupGameUpload.uploadWonderMoment(saveVideoFile, new XesStsUploadListener() {
                @Override
                public void onProgress(XesCloudResult result, int progress) {

                }

                @Override
                public void onSuccess(XesCloudResult result) {
                    String url = result.getHttpPath();


                    if (presenter.getGroupClassGameLog() != null) {
                        presenter.getGroupClassGameLog().sno4(id.toString(), text, scores.toString(), url);
                    }

                }

                @Override
                public void onError(XesCloudResult error) {

                }
            });
        }
    }

}
