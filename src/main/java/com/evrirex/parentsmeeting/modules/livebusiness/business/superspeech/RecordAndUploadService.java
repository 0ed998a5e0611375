/*
 * Runs one recording and upload flow as a started service, driven by three intent actions. The
 * start action opens a WebSocket to the evaluation URL and starts the RecordHelper singleton,
 * whose data callbacks stream audio bytes over the socket; the stop action stops the recorder, and
 * the resulting STOP state sends "end". The upload action runs on an IO thread: it waits up to 15
 * seconds on a latch that the socket callbacks release, uploads the local video with retries, and
 * derives six scores from the evaluation. It then submits them over HTTP and ends with a gold
 * dialog or stopSelf. Upload keys are shared through a static list that callers can read.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ixlatra.pushsdk.utils.GsonUtils;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.framework.utils.ActivityUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.bll.AchievementStateManager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.AchievementEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.config.SuperSpeechLog;
import com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.entity.AIEvaluationEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.entity.ScoreWeightEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.entity.UploadVideoEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.recognizer.RecordHelper;
import com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.recognizer.WebSocketHelper;
import com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.recognizer.listener.RecordDataListener;
import com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.recognizer.listener.RecordSoundSizeListener;
import com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.recognizer.listener.RecordStateListener;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.dialog.SuperSpeakerGoldDialog;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.superspeaker.utils.StorageUtils;
import com.evrirex.parentsmeeting.modules.livevideo.business.superspeaker.utils.UploadAliUtils;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveException;
import com.evrirex.parentsmeeting.modules.livevideo.fragment.BigLiveVideoActivity;
import com.evrirex.parentsmeeting.modules.livevideo.fragment.LivePlaybackVideoActivity;
import com.evrirex.parentsmeeting.modules.livevideo.http.LiveHttpManager;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 录音并进行AI评测，上传视频后提交评分的服务
 */
public class RecordAndUploadService extends Service implements RecordDataListener, RecordSoundSizeListener, RecordStateListener {
    private Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());
    /**
     * 存放正在获取视频 和 上传的视频set key
     */
    private static List<String> listUploading = new CopyOnWriteArrayList<>();
    private UploadAliUtils uploadAliUtils;
    /**
     * Value read when the action extra is absent from the bundle; it falls to the default branch
     * and does nothing.
     */
    private static final int ACTION_INVALID = 0;
    private static final int ACTION_START_RECORD = 1;
    private static final int ACTION_STOP_RECORD = 2;
    private static final int ACTION_UPLOAD_RECORD = 3;

    private WebSocketHelper mWebSocketHelper = null;
    /**
     * Last state reported by RecordHelper through onStateChange; onStartCommand uses it to ignore
     * a second start while recording.
     */
    private RecordHelper.RecordState mState;
    public static final String ACTION_UPLOAD_ENTITY = "uploadVideoEntity";
    public static final String ACTION_AI_URL = "ai_url";
    public static final String ACTION_AI_HEADER = "ai_header";
    public static final String ACTION_GOLD = "gold_num";
    private static final String ACTION_NAME = "action_type";
    /**
     * 上传成功后的视频地址
     */
    private String videoUrl = "";
    private int goldNum;
    private String liveId;
    private String courseWareId;
    /**
     * 上传时传递的参数实体类
     */
    private UploadVideoEntity uploadVideoEntity;

    private AIEvaluationEntity mAiEvaluationEntity;
    private XesStsUploadListener videoUploadListener;
    /**
     * Single-use gate between the WebSocket callbacks and performUploadUrl: the first parsed
     * result, close or error drops it to zero, and once at zero it stays there for the life of
     * this instance.
     */
    private CountDownLatch latch = new CountDownLatch(1);
    /**
     * 上传视频失败的时候允许重试次数
     */
    private AtomicInteger uploadVideoNum = new AtomicInteger(3);
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Taken from the upload entity in performUploadUrl and used as this service's entry in
     * listUploading.
     */
    private String uploadVideoSetKey = "";

    @Override
    public void onCreate() {
        super.onCreate();
        // The three registrations route RecordHelper's data, volume and state callbacks into this
        // service, so they must happen before any start action arrives.
        uploadAliUtils = new UploadAliUtils(this);
        setRecordDataListener(this);
        setRecordSoundSizeListener(this);
        setRecordStateListener(this);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // A null intent or a bundle without the action key does nothing and falls back to the
        // default Service return value.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        Bundle extras = intent.getExtras();
        if (extras == null || !extras.containsKey(ACTION_NAME)) {
            return super.onStartCommand(intent, flags, startId);
        }
        int actionType = extras.getInt(ACTION_NAME, ACTION_INVALID);
        switch (actionType) {
            case ACTION_START_RECORD:
                // Drops a repeated start while recording, so the open socket and recorder are not
                // replaced mid-take.
                if (mState == RecordHelper.RecordState.RECORDING) {
                    return Service.START_STICKY;
                }
                doStartRecording(intent);
                break;
            case ACTION_STOP_RECORD:
                doStopRecording();
                break;
            case ACTION_UPLOAD_RECORD:
                // performUploadUrl blocks on the latch for up to 15 seconds, so it runs on an IO
                // thread instead of the main thread that delivers onStartCommand.
                compositeDisposable.add(Observable.just("").subscribeOn(Schedulers.io()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        performUploadUrl(intent);
                    }
                }));
                break;
            default:
                break;
        }
        return Service.START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new UploadBinder();
    }

    /**
     * Lets a bound client get this service instance directly; binding does not start any recording
     * or upload.
     */
    public class UploadBinder extends Binder {
        public RecordAndUploadService getService(){
            return RecordAndUploadService.this;
        }
    }

    /**
     * Sends the start action with the evaluation URL and headers; the header map travels as a
     * Serializable extra and is cast back in doStartRecording.
     */
    public static void startRecording(Context context, String url, HashMap<String, String> header) {
        Intent intent = new Intent(context, RecordAndUploadService.class);
        intent.putExtra(ACTION_NAME, ACTION_START_RECORD);
        intent.putExtra(ACTION_AI_URL, url);
        intent.putExtra(ACTION_AI_HEADER, header);
        context.startService(intent);
    }

    public static void stopRecording(Context context) {
        Intent intent = new Intent(context, RecordAndUploadService.class);
        intent.putExtra(ACTION_NAME, ACTION_STOP_RECORD);
        context.startService(intent);
    }

    /**
     * Sends the upload action; the entity must be Parcelable because performUploadUrl reads it
     * with getParcelableExtra.
     */
    public static void uploadRecord(Context context, UploadVideoEntity uploadVideoEntity, int goldNum) {
        Intent intent = new Intent(context, RecordAndUploadService.class);
        intent.putExtra(ACTION_NAME, ACTION_UPLOAD_RECORD);
        intent.putExtra(ACTION_UPLOAD_ENTITY, uploadVideoEntity);
        intent.putExtra(ACTION_GOLD, goldNum);
        context.startService(intent);
    }

    public static RecordHelper.RecordState getState() {
        return RecordHelper.getInstance().getState();
    }

    public static void setRecordStateListener(RecordStateListener recordStateListener) {
        RecordHelper.getInstance().setRecordStateListener(recordStateListener);
    }


    public static void setRecordDataListener(RecordDataListener recordDataListener) {
        RecordHelper.getInstance().setRecordDataListener(recordDataListener);
    }

    public static void setRecordSoundSizeListener(RecordSoundSizeListener recordSoundSizeListener) {
        RecordHelper.getInstance().setRecordSoundSizeListener(recordSoundSizeListener);
    }

    /**
     * Any previous socket is closed before a new one is opened. If building or connecting fails,
     * onError is invoked by hand so the latch opens and a later upload does not wait the full 15
     * seconds. Recording starts in every case, even without a socket.
     */
    private void doStartRecording(Intent intent) {
        try {
            String url = intent.getStringExtra(ACTION_AI_URL);
            HashMap<String, String> header = (HashMap<String, String>) intent.getSerializableExtra(ACTION_AI_HEADER);
            if (mWebSocketHelper != null) {
                mWebSocketHelper.close();
            }
            mWebSocketHelper = new WebSocketHelper(url, header);
            mWebSocketHelper.connect(mWebSocketHelperCallBack);
        } catch (Exception e) {
            logger.e("WebSocket链接失败");
            LiveCrashReport.postCatchedException(new LiveException("SuperSpeech",e));
            e.printStackTrace();
            if (mWebSocketHelperCallBack != null) {
                mWebSocketHelperCallBack.onError();
            }
        }
        RecordHelper.getInstance().start();
    }


    private WebSocketHelper.WebSocketHelperCallBack mWebSocketHelperCallBack = new WebSocketHelper.WebSocketHelperCallBack() {
        @Override
        public void onOpen() {
        }

        @Override
        public void onMessage(String json) {
            if (TextUtils.isEmpty(json)) {
                return;
            }
            logger.i("result==" + json);
            // A message that is empty or does not parse into the entity leaves the latch
            // untouched, so the upload keeps waiting for a usable result, a close, an error or the
            // timeout.
            mAiEvaluationEntity = GsonUtils.GsonToBean(json, AIEvaluationEntity.class);
            if (mAiEvaluationEntity == null) {
                return;
            }
            latch.countDown();
        }

        @Override
        public void onClose() {
            latch.countDown();
        }

        @Override
        public void onError() {
            latch.countDown();
        }
    };


    private void doStopRecording() {
        RecordHelper.getInstance().stop();
    }

    @Override
    public void onData(byte[] buffer) {
        if (mWebSocketHelper == null) {
            return;
        }
        mWebSocketHelper.sendMsg(buffer, null);
    }

    @Override
    public void onRecordPreData(byte[] buffer) {
        if (mWebSocketHelper == null) {
            return;
        }
        mWebSocketHelper.sendMsg(buffer, null);
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onStateChange(RecordHelper.RecordState state) {
        mState = state;
        // The text frame "end" tells the evaluator that the audio is complete, which is expected
        // to produce the result message that releases the latch.
        if (RecordHelper.RecordState.STOP == state) {
            if (mWebSocketHelper != null) {
                mWebSocketHelper.sendMsg(null, "end");
            }

        }
    }

    @Override
    public void onSoundSize(int size) {
    }

    /**
     * Stores the gold count, entity, ids and upload key in fields that the listener, uploadSuccess
     * and loadPushInfo read later. The local path shadows the videoUrl field, which holds the
     * remote URL after upload. The listener is built before waiting, so the key appears in
     * listUploading during the wait. A null intent or entity stops here and nothing is uploaded.
     */
    private void performUploadUrl(Intent intent) {
        if (intent == null) {
            return;
        }
        goldNum = intent.getIntExtra(ACTION_GOLD, 0);
        uploadVideoEntity = intent.getParcelableExtra(ACTION_UPLOAD_ENTITY);
        if (uploadVideoEntity == null) {
            return;
        }
        liveId = String.valueOf(uploadVideoEntity.getPlanId());
        courseWareId = uploadVideoEntity.getCourseWareId();
        String videoUrl = uploadVideoEntity.getVideoLocalUrl();
        uploadVideoSetKey = uploadVideoEntity.getUploadVideoSetKey();
        videoUploadListener = new VideoUploadListener(videoUrl);
        try {
            // 等待AI评测结果，最多15秒
            if (latch.getCount() == 1) {
                latch.await(15, TimeUnit.SECONDS);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            LiveCrashReport.postCatchedException(new LiveException("SuperSpeech",e));
        } finally {
            // Running the upload in finally means an interrupt during the wait still uploads, just
            // without the evaluation result.
            uploadVideo(videoUrl);
        }
    }

    /**
     * Reports cloud upload results for one local file and reuploads that same path on error; both
     * success and final failure go to uploadSuccess.
     */
    private class VideoUploadListener implements XesStsUploadListener {

        private int logUploadNum = 2;
        String videourl;
        private boolean percent_5 = false;
        private boolean percent_90 = false;

        public VideoUploadListener(String videoUrl) {
            videourl = videoUrl;
            // The contains check keeps the same key from being listed twice when a listener is
            // created again.
            if (!listUploading.contains(uploadVideoSetKey)) {
                listUploading.add(uploadVideoSetKey);
            }
        }

        @Override
        public void onProgress(XesCloudResult result, int progress) {

        }

        @Override
        public void onSuccess(XesCloudResult result) {
            // Stores the remote path in the service field, which loadPushInfo sends as the video
            // address.
            videoUrl = result.getHttpPath();
            logger.i("video upload succes " + videoUrl);
            uploadSuccess();
        }

        @Override
        public void onError(XesCloudResult result) {
            logger.i("video upload fail");
            // Retries while attempts remain. When they run out, the key is removed and scores are
            // still submitted, with videoUrl holding only what an earlier success on this instance
            // set, or "" if none did.
            if (uploadVideoNum.get() > 0) {
                uploadVideoNum.getAndDecrement();
                uploadVideo(videourl);
            } else {
                listUploading.remove(uploadVideoSetKey);
                uploadSuccess();
            }
        }
    }

    /**
     * Each of the five sub-scores is base + p·(100 − base), where a probability of -1 counts as 0.
     * For example, base 80 and p 0.5 give 80 + 0.5·20 = 90. The total is a weighted sum with
     * weights given as percentages: weights 50/50/0/0/0 on scores 90 and 80 give 45 + 40 = 85.
     * With no evaluation data, every probability is 0 and every sub-score equals the base.
     */
    private synchronized void uploadSuccess() {
        String baseScoreStr = uploadVideoEntity.getBaseScore();
        int baseScore = 0;
        try {
            // An empty base score falls back to "80". A value that does not parse leaves the base
            // at 0, so each score becomes p·100.
            baseScore = Integer.parseInt(TextUtils.isEmpty(baseScoreStr) ? "80" : baseScoreStr);
        } catch (NumberFormatException e) {
            LiveCrashReport.postCatchedException(new LiveException("SuperSpeech",e));
            e.printStackTrace();
        }
        ScoreWeightEntity scoreWeightEntity = GsonUtils.GsonToBean(uploadVideoEntity.getScoreWeights(), ScoreWeightEntity.class);

        boolean isResultNull = mAiEvaluationEntity == null || mAiEvaluationEntity.getData() == null;

        float fluentProbability = isResultNull ? 0 : mAiEvaluationEntity.getData().getFluentProbability();
        float emotionProbability = isResultNull ? 0 : mAiEvaluationEntity.getData().getEmotionProbability();
        float contentProbability = isResultNull ? 0 : mAiEvaluationEntity.getData().getContentProbability();
        float wordUseScore = isResultNull ? 0 : mAiEvaluationEntity.getData().getWordUseScore();
        float logicProbability = isResultNull ? 0 : mAiEvaluationEntity.getData().getLogicProbability();
        int fluentScore = (int) (baseScore + (fluentProbability == -1 ? 0 : fluentProbability) * (100 - baseScore));
        int emotionScore = (int) (baseScore + (emotionProbability == -1 ? 0 : emotionProbability) * (100 - baseScore));
        int meanScore = (int) (baseScore + (contentProbability == -1 ? 0 : contentProbability) * (100 - baseScore));
        int vocabularyScore = (int) (baseScore + (wordUseScore == -1 ? 0 : wordUseScore) * (100 - baseScore));
        int logicScore = (int) (baseScore + (logicProbability == -1 ? 0 : logicProbability) * (100 - baseScore));
        int totalScore = (int) (fluentScore * (scoreWeightEntity.getFluentAiScore() / 100f) + emotionScore * (scoreWeightEntity.getEmotionAiScore() / 100f) + meanScore * (scoreWeightEntity.getMeanAiScore() / 100f) + vocabularyScore * (scoreWeightEntity.getVocabAiScore() / 100f) + logicScore * (scoreWeightEntity.getLogicAiScore() / 100f));

        // Hands the computed scores to the main thread before the HTTP submit and the dialog,
        // which are started there.
        compositeDisposable.add(Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                loadPushInfo(fluentScore, emotionScore, meanScore, vocabularyScore, logicScore, totalScore);
            }
        }));
    }

    /**
     * Posts every entity field plus the remote video URL and the six scores. Any error or failure
     * callback records a failed submit and stops the service without removing the upload key; that
     * key is cleared later with the whole list in onDestroy.
     */
    private void loadPushInfo(int fluentScore, int emotionScore, int meanScore, int vocabularyScore, int logicScore, int totalScore) {
        LiveHttpManager liveHttpManager = new LiveHttpManager(this);
        logger.i("send uploadSuccess()");
        liveHttpManager.uploadSpeechShow(uploadVideoEntity.getSpeechSubmitUrl(),
                uploadVideoEntity.getInteractionId(),
                uploadVideoEntity.getPlanId(),
                uploadVideoEntity.getBizId(),
                uploadVideoEntity.getTeamId(),
                uploadVideoEntity.getSourceId(),
                uploadVideoEntity.getClassId(),
                uploadVideoEntity.getStuCouId(),
                uploadVideoEntity.getTestId(),
                uploadVideoEntity.getCourseWareId(),
                uploadVideoEntity.getPackageId(),
                uploadVideoEntity.getPageIds(),
                uploadVideoEntity.getAnswerTimeDuration(),
                videoUrl,
                uploadVideoEntity.getGroupId(),
                uploadVideoEntity.getIsPlayback(), fluentScore, emotionScore, meanScore, vocabularyScore, logicScore, totalScore, new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        logger.i("upload success");
                        buryingPoint(true);

                        /** 上传成功 ，已提交上传*/
                        StorageUtils.setStorageSPKey(liveId, courseWareId + uploadVideoEntity.getPackageId(), 2);

                        listUploading.remove(uploadVideoSetKey);
                        // The dialog is shown only when gold was awarded. Its dismissal calls
                        // stopSelf then; otherwise stopSelf is called directly.
                        if (goldNum != 0) {
                            showDialog();
                        } else {
                            stopSelf();
                        }

                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        super.onPmError(responseEntity);
                        logger.i("upload pmError " + responseEntity.getErrorMsg());
                        buryingPoint(false);
                        stopSelf();

                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        super.onPmFailure(error, msg);
                        logger.i("upload pmfail " + msg);
                        buryingPoint(false);
                        stopSelf();

                    }

                    @Override
                    public void onFailure(String url, Exception error, String msg) {
                        super.onFailure(url, error, msg);
                        logger.i("upload pmfail " + msg);
                        buryingPoint(false);
                        stopSelf();
                    }
                });
    }

    protected LiveAndBackDebug mLiveAndBackDebug;

    /**
     * Logs the submit result only when the top activity is one of the two live video screens. The
     * debug helper is fetched once and cached in mLiveAndBackDebug, and the method returns
     * silently if it or the entity is missing.
     */
    private void buryingPoint(boolean result) {
        Context activity = getTopActivity();
        if (activity instanceof BigLiveVideoActivity || activity instanceof LivePlaybackVideoActivity) {
            if (mLiveAndBackDebug == null) {
                mLiveAndBackDebug = ProxUtil.getProxUtil().get(activity, LiveAndBackDebug.class);
            }
            if (mLiveAndBackDebug == null) {
                return;
            }
            if (uploadVideoEntity == null) {
                return;
            }
            SuperSpeechLog.snoSubmit(mLiveAndBackDebug, uploadVideoEntity.getInteractionId(), result ? "Y" : "N");
        }
    }

    private void showDialog() {
        // The dialog is built with this service and the application context, and its text is the
        // gold count prefixed with "+".
        SuperSpeakerGoldDialog superSpeakerGoldDialog = new SuperSpeakerGoldDialog(this, (Application) getApplicationContext(), "+" + goldNum);
        superSpeakerGoldDialog.showDialog();
        superSpeakerGoldDialog.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // When the dialog closes, it records the gold in the achievement state and logs
                // the receipt, but only if a live video screen is on top. stopSelf runs in every
                // case, ending the flow.
                Context context = getTopActivity();
                if (context instanceof BigLiveVideoActivity || context instanceof LivePlaybackVideoActivity) {
                    final AchievementEntity entity = new AchievementEntity();
                    entity.setGold(goldNum);
                    AchievementStateManager.updateAchieveState(context, entity);
                    if (mLiveAndBackDebug == null) {
                        mLiveAndBackDebug = ProxUtil.getProxUtil().get(context, LiveAndBackDebug.class);
                    }
                    if (mLiveAndBackDebug != null && uploadVideoEntity != null) {
                        SuperSpeechLog.snoReceive(mLiveAndBackDebug, uploadVideoEntity.getInteractionId());
                    }

                }
                stopSelf();
            }
        });
    }

    /**
     * Prefers ActivityUtils.runActivity and falls back to the top activity. The result may be
     * null, in which case the instanceof checks in callers fail and they skip their work.
     */
    private Context getTopActivity() {
        Context context = null;
        if (ActivityUtils.runActivity != null) {
            context = ActivityUtils.runActivity;
        } else if (ActivityUtils.getTopActivity() != null) {
            context = ActivityUtils.getTopActivity();
        }
        return context;
    }

    private void uploadVideo(String videoUrl) {
        // Debug builds upload to the test cloud directory, other builds to the super speaker
        // directory. The shared listener handles the callbacks, so retries reuse the same
        // listener.
        uploadAliUtils.uploadFile(videoUrl, AppConfig.DEBUG ? CloudDir.CLOUD_TEST : CloudDir.LIVE_SUPER_SPEAKER, 2, videoUploadListener);
    }

    /**
     * Returns the live shared list rather than a copy, so callers see additions and removals as
     * they happen.
     */
    public static List<String> getUploadingList() {
        return listUploading;
    }

    @Override
    public void onDestroy() {
        if (mWebSocketHelper != null) {
            mWebSocketHelper.close();
        }
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        if (listUploading != null) {
            listUploading.clear();
        }
        super.onDestroy();
    }


}
