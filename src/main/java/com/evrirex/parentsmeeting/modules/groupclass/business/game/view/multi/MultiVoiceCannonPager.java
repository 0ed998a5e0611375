/*
 * Runs a spoken-word multiplayer game inside a web courseware page, in which the student reads
 * each page's text aloud and the speech score decides whether the hit counts. initData requests
 * the saved scene from the server so that an interrupted game can resume. When the page reports
 * load complete, coursewareOnloading sends the resume point and init reads the timings, then
 * startTimer schedules speech recognition and a page-turn timeout for the current page. Hits
 * scoring 70 or more go to the server through cannonHit and come back through onTcpHitSentence,
 * which updates the shared counters pageNum, singleCount and rightNum and forwards scores to the
 * page. Once the pages run out, submitData, stop, getCannonResult, showResultPager and submitGame
 * run in that order, and each guard flag lets each step run only once.
 */
package com.evrirex.parentsmeeting.modules.groupclass.business.game.view.multi;

import android.Manifest;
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
import com.evrirex.parentsmeeting.modules.groupclass.business.game.entity.GroupClassGameSceneEntity;
import com.evrirex.parentsmeeting.modules.groupclass.business.game.mvp.GroupClassGameContract;
import com.evrirex.parentsmeeting.modules.groupclass.business.game.view.base.BaseGameNativePager;
import com.evrirex.parentsmeeting.modules.livevideo.achievement.business.RTCVideoAction;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.entity.SubMemberEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.GroupClassAnswerResultEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.event.ArtsAnswerResultEvent;
import com.evrirex.parentsmeeting.modules.livevideo.groupgame.config.GroupGameConfig;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveActivityPermissionCallback;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveCacheFile;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 大炮组件
 */
public class MultiVoiceCannonPager extends BaseGameNativePager {

    /**
     * 开始倒计时的时间
     */
    private double beginDuration = 0;
    /**
     * 翻页后开始前的动画时长
     */
    private double turnOnDuration = 0;
    /**
     * 音频评测
     */
    private SpeechUtils mIse;
    /**
     * Set only when the courseware reports load complete; until then onTcpHitSentence and
     * submitData return without doing anything.
     */
    private boolean isLoadComplete = false;
    private boolean isGetCannonScene = false;
    /**
     * 录音持久化文件
     */
    private File saveVideoFile;
    /**
     * 大炮的场景数据
     */
    private GroupClassGameSceneEntity mSceneEntity;
    /**
     * 答对1个单词需要的次数
     */
    private int SINGLE_COUNT = 0;
    /**
     * 内容
     */
    private StringBuilder content = new StringBuilder();
    /**
     * 当前已答到第几页
     */
    private int pageNum = 0;
    /**
     * 当前单词回答次数
     */
    private int singleCount = 0;
    /**
     * 当前回对的次数
     */
    private int rightNum = 0;
    /**
     * 是否已经stop
     */
    private boolean isStop = false;
    /**
     * 是否已经提交交互题答案
     */
    private boolean isSubmit = false;
    /**
     * 是否已显示完成页面
     */
    private boolean isShowResult = false;
    /**
     * 游戏是否结束
     */
    private boolean isGameOver = false;

    public MultiVoiceCannonPager(Context context, LiveGetInfo getInfo, String url, String itemId, int gameType, GroupClassGameContract.Presenter presenter) {
        super(context, getInfo, url, itemId, gameType, presenter);
    }

    /**
     * Requests the scene here, before the web page has loaded, so the resume data has a chance to
     * arrive before onLoadComplete uses it.
     */
    @Override
    public void initData() {
        super.initData();
        getCannonScene();
    }

    @Override
    protected void onLoadComplete(String event, JSONObject data) {
        super.onLoadComplete(event, data);
        // From this point, long-connection hits and submit calls are accepted.
        isLoadComplete = true;
        if (presenter.getGroupClassGameLog() != null) {
            presenter.getGroupClassGameLog().sno3();
        }
        logger.d("[janedoe] onLoadComplete() : where = " + event + ", message = " + data);
        // The three steps must run in this order. coursewareOnloading sets pageNum and singleCount
        // from the scene, init sets turnOnDuration and SINGLE_COUNT, and startTimer reads all of
        // them when it computes its delays.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                coursewareOnloading();
                init();
                // Passing the restored singleCount keeps the hits already counted on the resumed
                // page instead of resetting them to zero.
                startTimer(singleCount);
            }
        });
    }

    /**
     * 数据和前端初始化
     */
    private void init() {
        // Game type 15 takes its page-turn delay from the hot-air-balloon animation constant and
        // type 14 from the voice-cannon one. Any other type leaves both durations at 0, so
        // recognition on every page starts at once.
        if (gameType == 15) {
            beginDuration = 0;
            turnOnDuration = GroupGameConfig.HOT_AIR_BALLAN_END_ANMITION_TIME;
        } else if (gameType == 14) {
            beginDuration = 0;
            turnOnDuration = GroupGameConfig.VOICE_CANNON_END_ANMITION_TIME;
        }
        // SINGLE_COUNT is the per-page hit threshold checked in onTcpHitSentence, and it is also a
        // factor in the completion-percentage denominator in showResultPager.
        SINGLE_COUNT = mCoursewareInfo.getSingleCount();
    }

    /**
     * 获取大炮场景
     */
    private void getCannonScene() {
        // Parses the resume state into mSceneEntity. If the response arrives after load complete,
        // coursewareOnloading has already run without it and the game starts from page 0.
        presenter.getCannonScene(new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                try {
                    mLogtf.d("[janedoe] getCannonScene() -> onPmSuccess : " + responseEntity.getJsonObject().toString());
                    JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                    mSceneEntity = new GroupClassGameSceneEntity();
                    // The server sends isFinished as an integer, and only 1 marks the game as
                    // finished. startTimer then treats a finished scene as game over.
                    mSceneEntity.setFinished(jsonObject.getInt("isFinished") == 1 ? true : false);
                    JSONArray scenesArray = jsonObject.getJSONArray("scenes");
                    ArrayList<GroupClassGameSceneEntity.Scene> scenes = new ArrayList<>();
                    for (int i = 0; i < scenesArray.length(); i++) {
                        JSONObject sceneJson = scenesArray.getJSONObject(i);
                        GroupClassGameSceneEntity.Scene scene = new GroupClassGameSceneEntity.Scene();
                        scene.setWordId(sceneJson.getInt("wordId"));
                        JSONObject scoresJson = sceneJson.getJSONObject("scores");
                        HashMap<String, ArrayList<Integer>> scoresMap = new HashMap<>();
                        // Only score arrays keyed by the stuId of a current group member are kept.
                        // Keys for any other student are dropped.
                        for (int j = 0; j < mLiveGetInfo.getSubGroupEntity().getGroupList().size(); j++) {
                            SubMemberEntity subMemberEntity = mLiveGetInfo.getSubGroupEntity().getGroupList().get(j);
                            String s = String.valueOf(subMemberEntity.getStuId());
                            if (scoresJson.has(s)) {
                                JSONArray sJsonArray = null;
                                sJsonArray = scoresJson.getJSONArray(s);
                                ArrayList<Integer> aList = new ArrayList<>();
                                for (int k = 0; k < sJsonArray.length(); k++) {
                                    aList.add(sJsonArray.getInt(k));
                                }
                                scoresMap.put(s, aList);
                            }
                        }
                        scene.setInfoMap(scoresMap);
                        scenes.add(scene);
                    }
                    mSceneEntity.setSceneList(scenes);
                } catch (JSONException e) {
                    mLogtf.d("[janedoe] parse cannons scene Exception :" + e.getMessage());
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                mLogtf.d("[janedoe] getCannonScene() -> onPmError : " + responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                mLogtf.d("[janedoe] getCannonScene() -> onPmFailure : " + msg);
            }
        });
    }

    @Override
    protected void onCoursewareDoing(String event, JSONObject data) {
        super.onCoursewareDoing(event, data);
        logger.d("[janedoe] onCoursewareDoing() : where = " + event + ", message = " + data);
    }

    /**
     * 当前进度回传前端
     */
    private void coursewareOnloading() {
        logger.d("[janedoe] coursewareOnloading");
        // Resumes on the last scene returned, with singleCount set to the total number of score
        // entries on that page across all members. For example, three scenes whose last one holds
        // {A:[80,90], B:[75]} give pageNum 2 and singleCount 3.
        if (mSceneEntity != null && mSceneEntity.getSceneList() != null && mSceneEntity.getSceneList().size() > 0) {
            pageNum = mSceneEntity.getSceneList().size() - 1;
            Map<String, ArrayList<Integer>> infoMap = mSceneEntity.getSceneList().get(pageNum).getInfoMap();
            // The counts are added to singleCount rather than assigned, so the result depends on
            // singleCount still being 0 at this point.
            for (ArrayList<Integer> scoresList : infoMap.values()) {
                singleCount += scoresList.size();
            }
        }
        try {
            logger.d("[janedoe] pageNum = " + pageNum + ", singleCount = " + singleCount);
            JSONObject jsonData = new JSONObject();
            jsonData.put("type", "coursewareOnloading");
            jsonData.put("pageNum", pageNum);
            // The full time for the page is sent as restTime, not the time left before the
            // interruption.
            jsonData.put("restTime", mCoursewareInfo.getAnswerList().get(pageNum).getSingleTime());
            jsonData.put("currentRight", singleCount);
            // A group with one member is reported as a single-player match and any other size as a
            // two-player match, matching the result types chosen in showResultPager.
            if (mLiveGetInfo.getSubGroupEntity().getGroupList().size() == 1) {
                jsonData.put("isSingle", true);      // 单人赛
            } else {
                jsonData.put("isSingle", false);     // 双人赛
            }
            sendToCourseware(wvSubjectWeb, jsonData, "*");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 倒计时：单次回答服务器倒数，action
     */
    private void startTimer(int singleCount) {
        // Clears the encouragement reminder and the previous page's timeout so that a restart,
        // such as a partner's page turn, cannot fire the old page's turn. A
        // startSpeechRecognizeRunnable that is already queued is not removed here.
        mainHandler.removeCallbacks(coursewareComeOnRunable);
        isComeOnRunablePosted = false;
        mainHandler.removeCallbacks(turnPageRunnable);
        this.singleCount = singleCount;
        // The game ends when pageNum has run past the answer list or the server marked the scene
        // finished. Submission waits for the end animation, but the cast truncates before the
        // multiply, so a duration of 2.5 gives a 2000 ms delay.
        if (pageNum >= mCoursewareInfo.getAnswerList().size() || (mSceneEntity != null && mSceneEntity.isFinished())) {  // 本局游戏结束
            isGameOver = true;
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    submitData(false);
                }
            }, (int) turnOnDuration * 1000);
            return;
        }
        // The page text becomes the reference sentence for the evaluator and the question text
        // sent with the recording upload.
        content = new StringBuilder(mCoursewareInfo.getAnswerList().get(pageNum).getText());
        double beginDelayDuration = 0;
        double turnPageDuration = 0;
        // Page 0 waits beginDuration and later pages wait turnOnDuration before listening. The
        // page turn comes that wait plus singleTime seconds later. With a wait of 3 and a
        // singleTime of 20, recognition starts at 3000 ms and the page turns at 23000 ms.
        if (pageNum == 0) {
            beginDelayDuration = beginDuration;
            turnPageDuration = beginDuration + mCoursewareInfo.getAnswerList().get(pageNum).getSingleTime();
        } else {
            beginDelayDuration = turnOnDuration;
            turnPageDuration = turnOnDuration + mCoursewareInfo.getAnswerList().get(pageNum).getSingleTime();
        }
        mainHandler.postDelayed(startSpeechRecognizeRunnable, (int) (beginDelayDuration * 1000));
        mainHandler.postDelayed(turnPageRunnable, (int) (turnPageDuration * 1000));
    }

    /**
     * 开始语音识别
     */
    private Runnable startSpeechRecognizeRunnable = new Runnable() {
        @Override
        public void run() {
            startSpeechRecognize();
        }
    };

    /**
     * 回调前端翻页
     */
    private Runnable turnPageRunnable = new Runnable() {
        @Override
        public void run() {
            // On timeout, a score of -1 with isHalf set cancels recognition, uploads the recording
            // and advances pageNum. startTimer(0) then starts the new page with a zero hit count,
            // or ends the game if no pages remain.
            uploadScore(-1, mLiveGetInfo.getStuId(), true);
            startTimer(0);
        }
    };

    /**
     * 单个击中
     */
    private void uploadScore(int score, String stuId, boolean isHalf) {
        // With isHalf false, turnToPageNum stays -1, which tells the page that no page change goes
        // with this score.
        JSONObject jsonData = new JSONObject();
        try {
            int turnToPageNum = -1;
            if (isHalf) {
                if (mIse != null) {
                    mIse.cancel();
                }
                // The upload runs before pageNum is incremented, so it reads the scores of the
                // page that just ended.
                uploadAliCloud();
                turnToPageNum = ++pageNum;
            }
            jsonData.put("type", "coursewareDoing");
            int studentNum;
            // The local student always maps to slot 1 and any other stuId to slot 2.
            if (stuId.equals(mLiveGetInfo.getStuId())) {
                studentNum = 1;
            } else {
                studentNum = 2;
            }
            jsonData.put("studentNum", studentNum); // 1 是学生左, 2 是学生右(队友)
            jsonData.put("score", score);
            jsonData.put("turnToPageNum", turnToPageNum);
            sendToCourseware(wvSubjectWeb, jsonData, "*");
            logger.d("[janedoe] uploadScore : jsonData = " + jsonData.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 语音评测
     */
    private void startSpeechRecognize() {
        // Without microphone permission it asks for it and returns. Only onGuarantee retries, so
        // if permission is denied nothing is recorded until the next scheduled start.
        if (!XesPermission.hasSelfPermission(mContext, Manifest.permission.RECORD_AUDIO)) {
            XesPermission.checkPermission(mContext, new LiveActivityPermissionCallback() {
                @Override
                public void onFinish() {
                    logger.i("[janedoe] onFinish()");
                }

                @Override
                public void onDeny(String permission, int position) {
                    logger.i("[janedoe] onDeny()");
                }

                @Override
                public void onGuarantee(String permission, int position) {
                    logger.i("[janedoe] onGuarantee()");
                    startSpeechRecognize();  // 有权限继续进入
                }
            }, new int[]{202});
            return;
        }

        File groupgamedir = LiveCacheFile.geCacheFile(mContext, "groupgame");
        // The cache directory is wiped only before the first recording of this pager, because
        // saveVideoFile is still null then. Later runs keep the earlier files.
        if (saveVideoFile == null) {
            FileUtils.deleteDir(groupgamedir);
        }
        if (!groupgamedir.exists()) {
            groupgamedir.mkdirs();
        }
        // Each recognition run writes a new timestamped file, and uploadAliCloud uploads whichever
        // file was written last.
        saveVideoFile = new File(groupgamedir, "ise" + System.currentTimeMillis() + ".mp3");
        SpeechParamEntity speechParamEntity = new SpeechParamEntity();
        // The evaluator is obtained and prepared once and then reused for every page and restart.
        if (mIse == null) {
            mIse = SpeechUtils.getInstance(mContext.getApplicationContext());
            mIse.prepar();
        }
        if (partnerType == 1) {
            speechParamEntity.setIsNeedRecord(1);
        } else {
            speechParamEntity.setIsNeedRecord(0);
        }
        speechParamEntity.setRecogType(9);
        speechParamEntity.setLang(1);
        speechParamEntity.setStrEvaluator(content.toString());
        speechParamEntity.setLocalSavePath(saveVideoFile.getPath());
        speechParamEntity.setMultRef(false);
        speechParamEntity.setLearning_stage(mLiveGetInfo.getStudentLiveInfo().getLearning_stage());
        speechParamEntity.setVad_max_sec("90");
        speechParamEntity.setVad_pause_sec("90");
        mIse.startRecog(speechParamEntity, new EvaluatorListener() {
            @Override
            public void onBeginOfSpeech() {
                mLogtf.d("onBeginOfSpeech()");
                RTCVideoAction videoAction = ProxUtil.getProxUtil().get(mContext, RTCVideoAction.class);
                if (videoAction != null) {
                    // Tells the RTC video action, when one is registered, that speech has begun.
                    // onDestroy clears this flag only when partnerType is 1.
                    videoAction.setReceiveVoice(true);
                }
            }

            @Override
            public void onResult(ResultEntity resultEntity) {
                // Status 0 and status -100 both end the run and go to onRecognizeStop, which
                // schedules a new run. Status 1 carries intermediate results that may contain a
                // hit.
                if (resultEntity.getStatus() == 0) {
                    mLogtf.d("[janedoe] onEvaluatorSuccess(): score = " + resultEntity.getScore());
                    onRecognizeStop(resultEntity);
                } else if (resultEntity.getStatus() == -100) {
                    mLogtf.d("[janedoe] onEvaluatorError: errorNo = " + resultEntity.getErrorNo() + ", isOfflineFail =" + mIse.isOfflineFail());
                    onRecognizeStop(resultEntity);
                } else if (resultEntity.getStatus() == 1) {
                    // Intermediate results are dropped once the game is over or while mState is 3.
                    if (isGameOver) {
                        return;
                    }
                    if (mState == 3) {
                        return;
                    }
                    // A hit cancels the pending encouragement reminder and clears its flag, so the
                    // next loud volume can post it again.
                    if (resultEntity.getNewSenIdx() >= 0) { //判断是不是命中句子的回调
                        onHitSentence(resultEntity);
                        mainHandler.removeCallbacks(coursewareComeOnRunable);
                        isComeOnRunablePosted = false;
                    }
                }
            }

            @Override
            public void onVolumeUpdate(int volume) {
                // The first volume above 10 posts the reminder for 3 seconds later, and the flag
                // stops further updates from stacking copies. A hit or startTimer clears it again.
                if (volume > 10 && !isComeOnRunablePosted) {
                    mainHandler.postDelayed(coursewareComeOnRunable, 3 * 1000);
                    isComeOnRunablePosted = true;
                }
                RTCVideoAction videoAction = ProxUtil.getProxUtil().get(mContext, RTCVideoAction.class);
                if (videoAction != null) {
                    videoAction.onVolumeUpdate(volume);
                }
            }
        });
    }

    /**
     * 录音停
     */
    private void onRecognizeStop(ResultEntity resultEntity) {
        // Recognition restarts 300 ms later while the pager is attached and the game is still
        // running. isGameOver is checked again when the runnable fires because the game may end
        // during the delay.
        if (this.isAttach() && !isGameOver) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isGameOver) {
                        startSpeechRecognize();
                    }
                }
            }, 300);
        }
        // Error numbers 1300 and 1302 show a toast asking the student to speak louder. Recognition
        // is restarted either way.
        if (resultEntity.getErrorNo() == 1302 || resultEntity.getErrorNo() == 1300) {
            RTCVideoAction videoAction = ProxUtil.getProxUtil().get(mContext, RTCVideoAction.class);
            if (videoAction != null) {
                videoAction.showShortToast("没听清，大点声哦");
            }
        }
    }

    /**
     * 命中
     */
    private void onHitSentence(ResultEntity resultEntity) {
        int newSenIndex = resultEntity.getNewSenIdx();
        int score = resultEntity.getScore();
        double speechDuration = resultEntity.getSpeechDuration();
        if (newSenIndex < 0) {  // 没有命中
            return;
        }
        // The raw score, before the fake-score adjustment, is what gets recorded per page and
        // later uploaded and logged.
        scoreMatrix.get(pageNum).add(score);
        int resultScore = score;
        // Scores inside the inclusive fake range are replaced by the fake score. If the range were
        // 60–69 with a fake score of 70, a 65 would become 70 and count as a hit.
        if (score >= mLiveGetInfo.getMinToFakeScore() && score <= mLiveGetInfo.getMaxToFakeScore()) {
            resultScore = mLiveGetInfo.getFakeScore();
        }
        tryTimes++;
        // The list keeps only the duration of the latest hit on each page, because set replaces
        // the earlier value.
        voiceTimeList.set(pageNum, resultEntity.getSpeechDuration());
        mLogtf.d("[janedoe] onHitSentence: newSenIndex = " + newSenIndex + ", score = " + resultScore + ", speechDuration = " + speechDuration);
        // A hit of 70 or more is only sent to the server, and the local counters do not change
        // here. They change when the hit comes back through onTcpHitSentence. Lower scores are
        // shown locally at once, with a toast.
        if (resultScore >= 70) {  // 满足单个击中
            presenter.cannonHit(mCoursewareInfo.getAnswerList().get(pageNum).getId(), mCoursewareInfo.getAnswerList().get(pageNum).getText(),
                    resultScore, false, 0, new HttpCallBack() {
                        @Override
                        public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        }
                    });
        } else {
            uploadScore(resultScore, mLiveGetInfo.getStuId(), false);
            RTCVideoAction videoAction = ProxUtil.getProxUtil().get(mContext, RTCVideoAction.class);
            if (videoAction != null) {
                videoAction.showShortToast("Oops");
            }
        }
    }

    /**
     * 接收长连回调
     */
    @Override
    public void onTcpHitSentence(int pageNum, int wordId, int stuId, int score, int ignore) {
        // Hits are ignored until load complete has run, because init has not yet set SINGLE_COUNT.
        if (!isLoadComplete) {
            return;
        }
        // A page index past the answer list is ignored, since it would index beyond the list in
        // the code below.
        if (pageNum >= mCoursewareInfo.getAnswerList().size()) {
            return;
        }
        mLogtf.d("[janedoe] onTcpHitSentence() : wordId = " + pageNum + ", pageNum = " + this.pageNum + ", stuId = " + stuId + ", score = " + score);
        // A higher page number from the connection means another player's hit moved the game on.
        // Recognition is cancelled, the page jumps to the new page number, and the timer restarts
        // with a count of 1. A lower page number is ignored.
        if (pageNum > this.pageNum) { // 别人的翻页
            if (mIse != null) {
                mIse.cancel();
            }
            this.pageNum = pageNum;
            trickProgress(this.pageNum, mCoursewareInfo.getAnswerList().get(this.pageNum).getSingleTime(), 1);
            startTimer(1);
        } else if (pageNum == this.pageNum) { // 叠加分数
            // rightNum counts hits over the whole game and singleCount counts hits on this page
            // only. With SINGLE_COUNT 3, the third hit marks the page right, but the page still
            // turns only on a timeout or a higher page number.
            rightNum++;
            singleCount++;
            if (singleCount >= SINGLE_COUNT) { // 当前已攻击到位 下一个
                isRightList.set(pageNum, true);
            }
            uploadScore(score, String.valueOf(stuId), false);
        }
    }

    /**
     * 游戏提交数据和结束
     */
    @Override
    public void submitData(boolean isForceSubmit) {
        // Calls that arrive before the courseware has loaded are dropped.
        if (!isLoadComplete) {
            return;
        }
        stop(isForceSubmit);
    }

    /**
     * 结束 游戏
     */
    public void stop(boolean isForceSubmit) {
        // isStop makes this a one-time step, so game over and a forced submit cannot both send
        // stop.
        if (isStop) {
            return;
        }
        isStop = true;
        // Sends 2 for a forced submit and 1 otherwise. The result is requested on success, error
        // and failure alike, so the result page does not depend on stop succeeding.
        presenter.stop(isForceSubmit ? 2 : 1, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                mLogtf.d("[janedoe] stop() -> onPmSuccess : " + responseEntity.getErrorMsg());
                getCannonResult(isForceSubmit);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                mLogtf.d("[janedoe] stop() -> onPmError : " + responseEntity.getErrorMsg());
                getCannonResult(isForceSubmit);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                mLogtf.d("[janedoe] stop() -> onPmFailure : " + msg);
                getCannonResult(isForceSubmit);
            }
        });
    }

    /**
     * 请求result
     */
    private void getCannonResult(final boolean isForceSubmit) {
        // Only a successful response reaches showResultPager. On error or failure only a log line
        // is written and submitGame never runs.
        presenter.getCannonResult(new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                mLogtf.d("[janedoe] getCannonResult() -> onPmSuccess : " + responseEntity.getJsonObject().toString());
                showResultPager((JSONObject) responseEntity.getJsonObject(), isForceSubmit);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                mLogtf.d("[janedoe] getCannonResult() -> onPmError : " + responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                mLogtf.d("[janedoe] getCannonResult() -> onPmFailure : " + msg);
            }
        });
    }

    /**
     * 结果页
     */
    @Override
    public void showResultPager(JSONObject json, boolean isForceSubmit) {
        // isShowResult guards against a second result page. Setting isGameOver stops any queued
        // recognition restart and later intermediate results.
        if (isShowResult) {
            return;
        }
        isShowResult = true;
        isGameOver = true;
        if (mIse != null) {
            mIse.cancel();
        }
        GroupClassAnswerResultEntity resultEntity = new GroupClassAnswerResultEntity();
        resultEntity.setInteractType(presenter.getInteractType());
        // Each group member fills either the local answer or the teammate answer. The local name
        // comes from the app user info and the teammate's from the member entity.
        for (int i = 0; i < mLiveGetInfo.getSubGroupEntity().getGroupList().size(); i++) {
            SubMemberEntity subMemberEntity = mLiveGetInfo.getSubGroupEntity().getGroupList().get(i);
            GroupClassAnswerResultEntity.Answer answer = new GroupClassAnswerResultEntity.Answer();
            if (subMemberEntity.isMy()) {
                answer.setHeadPath(subMemberEntity.getIconUrl());
                answer.setName(LiveAppUserInfo.getInstance().getEnglishNameProcess());
                resultEntity.setMyAnswer(answer);
            } else {
                answer.setHeadPath(subMemberEntity.getIconUrl());
                answer.setName(subMemberEntity.getEnglishName());
                resultEntity.setTeamAnswer(answer);
            }
        }
        try {
            // Parse failures, including a missing rank array, for which optJSONArray gives null,
            // are caught below and logged. Rank and gold then stay unset.
            JSONArray jsonArray = json.optJSONArray("rank");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                int rankNum = jsonObject.getInt("rankNum");
                int stuId = jsonObject.getInt("stuId");
                int gold = jsonObject.getInt("gold");
                if (String.valueOf(stuId).equals(mLiveGetInfo.getStuId())) {
                    resultEntity.getMyAnswer().setRankNum(rankNum);
                    resultEntity.getMyAnswer().setGold(gold);
                    // The completion percentage is rightNum over the required hits for every page,
                    // using integer division and capped at 100. For example, 7 hits with
                    // SINGLE_COUNT 3 and 4 pages give 700 / 12 = 58.
                    resultEntity.getMyAnswer().setCompletePercentage(Math.min(100, rightNum * 100 / (SINGLE_COUNT * mCoursewareInfo.getAnswerList().size())));
                } else {
                    resultEntity.getTeamAnswer().setRankNum(rankNum);
                    resultEntity.getTeamAnswer().setGold(gold);
                }
            }
            // A group of two gives result type 400 and a group of one gives 300. Any other size
            // leaves the type unset.
            if (mLiveGetInfo.getSubGroupEntity().getGroupList().size() == 2) {
                resultEntity.setType(400);
            } else if (mLiveGetInfo.getSubGroupEntity().getGroupList().size() == 1) {
                resultEntity.setType(300);
            }
        } catch (Exception e) {
            mLogtf.d("[janedoe] parse cannon result error: " + e.getMessage());
        }
        // Elapsed answering time is whole seconds since startAnswerTime. Voice duration is the sum
        // of the last hit duration stored for each page.
        int time = (int) ((System.currentTimeMillis() - startAnswerTime) / 1000);
        double duration = 0;
        for (int i = 0; i < voiceTimeList.size(); i++) {
            duration += voiceTimeList.get(i);
        }
        // Sends 1 for a forced submit and 0 otherwise. The result event is posted only after a
        // successful submit, so a failed submit shows no result.
        presenter.submitGame(isForceSubmit ? 1 : 0, time, resultEntity.getMyAnswer().getGold(), (int) duration, new JSONArray(), new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                mLogtf.d("[janedoe] submitGame() -> onPmSuccess : " + responseEntity.getJsonObject().toString());
                ArtsAnswerResultEvent event = new ArtsAnswerResultEvent(resultEntity);
                EventBus.getDefault().post(event);
                if (presenter.getGroupClassGameLog() != null) {
                    presenter.getGroupClassGameLog().sno7();
                    String isSubQuestion = "0";
                    if (mLiveGetInfo.getSubGroupEntity().getGroupList().size() == 1) {
                        isSubQuestion = "1";
                    }
                    // userAnswer must be built before the log call that serializes it.
                    saveUserAnser();
                    presenter.getGroupClassGameLog().sno8("1", isSubQuestion, String.valueOf(tryTimes), userAnswer.toString(), String.valueOf(resultEntity.getMyAnswer().getGold()));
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

    /**
     * 页面关闭
     */
    @Override
    public void onDestroy() {
        // Stops recording and removes the page-turn and start runnables. Restarts that are already
        // queued see isGameOver and do nothing.
        super.onDestroy();
        isGameOver = true;
        if (mIse != null) {
            mIse.cancel();
        }
        if (partnerType == 1) {
            RTCVideoAction videoAction = ProxUtil.getProxUtil().get(mContext, RTCVideoAction.class);
            if (videoAction != null) {
                videoAction.setReceiveVoice(false);
            }
        }
        mainHandler.removeCallbacks(turnPageRunnable);
        mainHandler.removeCallbacks(startSpeechRecognizeRunnable);
    }

    /**
     * 单攻回调
     */
    private void trickProgress(int pageNum, int restTime, int currentRight) {
        // Sends the page with restTime and currentRight as a coursewareDoingLoad message so the
        // page can follow a jump made by another player.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("type", "coursewareDoingLoad");
            jsonData.put("turnToPageNum", pageNum);
            jsonData.put("restTime", restTime);
            jsonData.put("currentRight", currentRight);
            sendToCourseware(wvSubjectWeb, jsonData, "*");
            logger.d("[janedoe] trickProgress : jsonData = " + jsonData.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one JSON record per page from scoreMatrix: the text, the scores joined by commas
     * without brackets (so [80,65] becomes "80,65"), the last voice time or "0", and "1" when the
     * page was marked right. Records are appended to userAnswer, so each call adds a fresh set.
     */
    public void saveUserAnser() {
        for (int i = 0; i < scoreMatrix.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            String scoresStr = null;
            String voiceTimeStr = "0";
            String isHit = "0";
            List<Integer> integers = scoreMatrix.get(i);
            try {
                jsonObject.put("text", mCoursewareInfo.getAnswerList().get(i).getText());
                JSONArray jsonArray = new JSONArray();
                for (int i2 = 0; i2 < integers.size(); i2++) {
                    jsonArray.put(integers.get(i2));
                }
                if (i < voiceTimeList.size()) {
                    voiceTimeStr = String.valueOf(voiceTimeList.get(i));
                }
                boolean aBoolean = isRightList.get(i);
                if (aBoolean) {
                    isHit = "1";
                }
                scoresStr = jsonArray.toString();
                scoresStr = scoresStr.substring(1, scoresStr.length() - 1);
                jsonObject.put("scores", scoresStr);
                jsonObject.put("voiceTime", voiceTimeStr);
                jsonObject.put("isRight", isHit);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            userAnswer.put(jsonObject);
        }
    }

    /**
     * 上传阿里云
     */
    private void uploadAliCloud() {
        // Does nothing when no recording exists yet or pageNum has no score list.
        if (saveVideoFile == null || pageNum < 0 || pageNum >= scoreMatrix.size()) {
            return;
        }
        // Joins the page scores with commas, for example 80 and 65 as "80,65".
        StringBuilder score = new StringBuilder();
        for (int i = 0; i < scoreMatrix.get(pageNum).size(); i++) {
            if (i == 0) {
                score.append(scoreMatrix.get(pageNum).get(i));
            } else {
                score.append(",");
                score.append(scoreMatrix.get(pageNum).get(i));
            }
        }
        // The page number, text, scores and file are captured now because pageNum, content and
        // saveVideoFile change before the upload completes.
        final String currentNum = String.valueOf(pageNum);
        final String questionTex = content.toString();
        final StringBuilder scores = score;
        final File file = saveVideoFile;
        groupGameUpload.uploadWonderMoment(file, new XesStsUploadListener() {
            @Override
            public void onProgress(XesCloudResult result, int i) {

            }

            @Override
            public void onSuccess(XesCloudResult result) {
                // Only a successful upload is logged, with the uploaded file's HTTP path. Progress
                // and errors are ignored.
                String videoUrl = result.getHttpPath();
                if (presenter.getGroupClassGameLog() != null) {
                    presenter.getGroupClassGameLog().sno4(currentNum, questionTex, scores.toString(), videoUrl);
                }
            }

            @Override
            public void onError(XesCloudResult result) {

            }
        });
    }
}
