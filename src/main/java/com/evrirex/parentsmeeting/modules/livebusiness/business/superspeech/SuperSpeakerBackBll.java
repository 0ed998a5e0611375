/*
 * Runs the super speech question during playback. showQuestion reads the question's JSON
 * "properties" and the plugin's properties into fields. It then either starts recording, offers a
 * dialog to answer again, or shows a message that the upload is still running. Each recording
 * attempt builds a new SuperSpeakerBridge with an UploadVideoEntity marked as playback, and the
 * camera view appears two seconds after a mode-change animation, with the player stopped. When the
 * student declines or an upload is in progress, the video jumps to the question's end time.
 * Activity lifecycle calls pass pause and resume to the current bridge, and destroy disposes
 * pending Rx work.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.config.SuperSpeechLog;
import com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.entity.UploadVideoEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.http.SuperSpeechHttpManager;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.BusinessBaseBll;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.loadingcontroller.LiveBusinessHalfBofyTransAnim;
import com.evrirex.parentsmeeting.modules.livevideo.R;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.graycontrol.entity.LivePlugin;
import com.evrirex.parentsmeeting.modules.livevideo.business.superspeaker.ISuperSpeakerContract;
import com.evrirex.parentsmeeting.modules.livevideo.business.superspeaker.utils.StorageUtils;
import com.evrirex.parentsmeeting.modules.livevideo.business.superspeaker.utils.SuperSpeakerUtils;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveException;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveLoggerFactory;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：超级演讲秀（回放）
 */

public class SuperSpeakerBackBll extends BusinessBaseBll implements ISuperSpeakerContract.ICameraPresenter,
        ISuperSpeechRecordStart {
    protected Logger logger = LiveLoggerFactory.getLogger(getClass().getSimpleName());
    protected LiveAndBackDebug mLiveAndBackDebug;
    /**
     * Set from the plugin's "maxVideoTime". If that value is not numeric, it keeps its earlier
     * value, which starts at 0.
     */
    private int maxTime = 0;
    private String mInteractionId;
    private String mReportOpenCameraUrl;
    private String mSpeechSubmitUrl;
    private String mScoreWeight;
    private String mBaseScore;
    private String mTipContent;
    private int mTimeLimit;
    private int mGold;
    private String mCourseWareId;
    private String mPageIds;
    private int mPackageId;
    //录制中视频seekto
    private VideoQuestionEntity questionEntity;
    //Rx取消订阅使用
    private CompositeDisposable compositeDisposable;
    //底层播放器的控制视图
    private VideoAction mVideoAction;
    //接口请求
    private LiveHttpAction mLiveHttpAction;

    public LiveGetInfo mGetInfo;

    //请求manager
    private SuperSpeechHttpManager mSpeechHttpManager;
    //控制类
    private SuperSpeakerBridge superSpeakerBridge;
    //弹窗
    private ConfirmAlertDialog alertDialog;

    public SuperSpeakerBackBll(Context context, LiveAndBackDebug liveAndBackDebug,
                               LiveViewAction liveViewAction, LiveGetInfo getInfo,
                               LiveHttpAction liveHttpAction, VideoAction videoAction) {
        super(context, liveViewAction, getInfo);
        this.mGetInfo = getInfo;
        this.mLiveHttpAction = liveHttpAction;
        this.mVideoAction = videoAction;
        this.mLiveAndBackDebug = liveAndBackDebug;
    }

    /**
     * 回放，超级演讲秀插题
     */
    public void showQuestion(VideoQuestionEntity mVideoQuestionInfo, VideoQuestionEntity liveVideoSAAnswer,
                             LiveBackBll.ShowQuestion showQuestion, LivePlugin livePlugin) {
        // Stored before parsing, so seekToEnd has an entity to use even when the branches below
        // only show a dialog.
        questionEntity = liveVideoSAAnswer;
        String orgDataStr = liveVideoSAAnswer.getOrgDataStr();
        JSONObject superSpeech = null;
        // Either bad JSON or a missing "properties" object lands in the catch block, which reports
        // it. The method then returns without showing any UI, and fields from an earlier question
        // stay as they were.
        try {
            superSpeech = new JSONObject(orgDataStr);
            superSpeech = superSpeech.getJSONObject("properties");
        } catch (JSONException e) {
            superSpeech = null;
            e.printStackTrace();
            LiveCrashReport.postCatchedException(new LiveException("SuperSpeech", e));
        }
        if (superSpeech == null) {
            return;
        }
        //交互题id
        mInteractionId = superSpeech.optString("interactionId");
        //学段id
        mPackageId = superSpeech.optInt("packageId");
        //页码
        mPageIds = superSpeech.optString("pageIds");
        //课件id
        mCourseWareId = superSpeech.optString("coursewareId");
        //金币
        mGold = superSpeech.optInt("gold", 0);
        //限制时间
        mTimeLimit = superSpeech.optInt("timeLimit");
        //是否已经提交上传
        int isSubmit = superSpeech.optInt("isSubmit");

        // With no plugin properties nothing is shown, although the question fields above have
        // already been overwritten.
        if (livePlugin == null || livePlugin.properties == null) {
            return;
        }
        /**上传接口地址*/
        mSpeechSubmitUrl = livePlugin.properties.get("speechSubmit");
        /**汇报摄像是否正常打开*/
        mReportOpenCameraUrl = livePlugin.properties.get("reportOpenCamera");
        /**提示文字*/
        mTipContent = livePlugin.properties.get("tipContent");
        /**限制时间*/
        String maxVideoTime = livePlugin.properties.get("maxVideoTime");
        /**
         * 1.语音评分权重
         * 2.表情评分权重
         * 3.技巧评分权重
         */
        mScoreWeight = livePlugin.properties.get("scoreWeight");
        /**
         * 1.语音总分基数
         * 2.表情总分基数
         * 3.技巧总分基数
         */
        mBaseScore = livePlugin.properties.get("baseScore");

        // An empty value becomes "0", so maxTime is 0. A value like "120" gives 120. A non-numeric
        // value is reported and leaves maxTime unchanged.
        try {
            int i;
            if (TextUtils.isEmpty(maxVideoTime)) {
                maxVideoTime = 0 + "";
            }
            i = Integer.parseInt(maxVideoTime);
            maxTime = i;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            LiveCrashReport.postCatchedException(new LiveException("SuperSpeech", e));
        }
        SuperSpeechLog.snoStart(mLiveAndBackDebug, mInteractionId);

        // When the server marks the question as submitted, the local state is not checked, and the
        // student gets the "answer again" dialog straight away.
        if (isSubmit == 1) {
            //已提交
            performLoadOver();
        } else {
            // The state is looked up under the plan id and under the course ware id joined with
            // the package id as text; for example "cw1" and 3 give "cw13". A value of 0 starts
            // recording, 2 is handled like a finished submission, and any other value depends on
            // whether an upload is running.
            int isLocalStorageExist = StorageUtils.getStorageSPValue(mGetInfo.getId(), mCourseWareId + mPackageId);
            if (isLocalStorageExist == 0) {
                //本地不存在
                performStartRecord(mSpeechSubmitUrl, mInteractionId, mScoreWeight, mBaseScore,
                        mPackageId, mPageIds, mCourseWareId, mTipContent, maxTime, false);
            } else if (isLocalStorageExist == 2) {
                performLoadOver();
            } else {
                // If the upload service still lists this video path, a blocking message is shown
                // instead of starting a second recording.
                if (RecordAndUploadService.getUploadingList().contains(StorageUtils.getVideoPath())) {
                    performShowInLoad();
                } else {
                    performStartRecord(mSpeechSubmitUrl, mInteractionId, mScoreWeight, mBaseScore,
                            mPackageId, mPageIds, mCourseWareId, mTipContent, maxTime, false);
                }
            }
        }
    }

    /**
     * The end time is in seconds, and both calls take milliseconds, so an end time of 95 becomes
     * 95000. Both the player and the stored position move, so playback carries on after the
     * question.
     */
    private void seekToEnd(VideoQuestionEntity superspeakerQuestion) {
        if (mVideoAction != null) {
            mVideoAction.seekTo(superspeakerQuestion.getvEndTime() * 1000);
            mVideoAction.putCurrentPos(superspeakerQuestion.getvEndTime() * 1000);
        }
    }

    /**
     * 不外部主动传入数据
     *
     * @param interactionId
     * @param courseWareId
     */
    private void performStartRecord(String url, String interactionId, String scoreWeight, String baseScore,
                                    int packageId, String pageIds, String courseWareId, String tipContent,
                                    int maxTime, boolean isSubmitAgain) {
        // Each Integer.parseInt here throws NumberFormatException for non-numeric live info.
        // Nothing in this method catches it, so the exception reaches the caller.
        UploadVideoEntity uploadVideoEntity = new UploadVideoEntity();
        uploadVideoEntity.setInteractionId(interactionId);
        uploadVideoEntity.setPlanId(Integer.parseInt(mGetInfo.getId()));
        uploadVideoEntity.setBizId(mGetInfo.getBizId());
        uploadVideoEntity.setTeamId(Integer.parseInt(mGetInfo.getStudentLiveInfo().getTeamId()));
        uploadVideoEntity.setSourceId(1);
        uploadVideoEntity.setClassId(Integer.parseInt(mGetInfo.getStudentLiveInfo().getClassId()));
        uploadVideoEntity.setStuCouId(Integer.parseInt(mGetInfo.getStuCouId()));
        // Playback recordings are flagged 1 here; the live controller sets 0. The bridge also
        // receives "1" here where the live controller passes "0".
        uploadVideoEntity.setIsPlayback(1);
        uploadVideoEntity.setGrade(Integer.parseInt(mGetInfo.getGrade()));
        uploadVideoEntity.setScoreWeights(scoreWeight);
        uploadVideoEntity.setBaseScore(baseScore);
        //Url与packageId、pageIds，提示语在控制层接管
        uploadVideoEntity.setPackageId(packageId);
        uploadVideoEntity.setPageIds(pageIds);

        /**录制页面配置项*/
        superSpeakerBridge = new SuperSpeakerBridge(mContext, mLiveAndBackDebug, this, this, mViewManager,
                mGetInfo.getId(), courseWareId, pageIds, "1", url, tipContent, uploadVideoEntity, mGold);
        // The stream is subscribed on the main thread, so showAnima runs at once. The delay then
        // moves the value off the main thread, and observeOn brings it back. Two seconds later the
        // bridge shows the camera using the question's time limit and maxTime, and the player is
        // stopped.
        Disposable subscribe = Observable.just(0L)
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        showAnima();
                    }
                })
                .delay(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        //前台展示
                        superSpeakerBridge.performShowRecordCamera(mTimeLimit, maxTime, isSubmitAgain);
                        //暂停视频
                        stopLiveVideo();
                    }
                });
        // The composite is created lazily. Disposing it in onActivityDestroy cancels a start that
        // is still waiting out its delay. Under RxJava's rules, a subscription added after
        // disposal is disposed immediately.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(subscribe);

    }

    /**
     * 作答结束了
     */
    private void performLoadOver() {
        // Any earlier dialog is closed first, so repeated calls leave only one "answer again"
        // dialog on screen.
        if (alertDialog != null) {
            alertDialog.cancelDialog();
        }
        alertDialog = new ConfirmAlertDialog(mContext, (Application) (mContext.getApplicationContext()), false,
                2);
        alertDialog.initInfo("再次作答超级演讲秀？", "多次练习可以更熟练哦");
        alertDialog.setVerifyShowText("确定");
        alertDialog.setCancelShowText("取消");
        // Confirming records again with isSubmitAgain set to true. It also seeks past the question
        // and stops the player before the delayed camera view appears.
        alertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performStartRecord(mSpeechSubmitUrl,
                        mInteractionId, mScoreWeight, mBaseScore, mPackageId, mPageIds, mCourseWareId, mTipContent, maxTime, true);
                //跳到该题最后一帧
                seekToEnd(questionEntity);
                stopLiveVideo();
            }
        });
        // Cancelling leaves the recording as it is. Playback skips to the question's end and the
        // dialog closes.
        alertDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳到该题最后一帧
                seekToEnd(questionEntity);
                alertDialog.cancelDialog();
            }
        });
        alertDialog.showDialog();
    }

    /**
     * 在提交中
     */
    private void performShowInLoad() {
        // Dialog type 3 shows only the "uploading in background" text, and playback then skips
        // past the question.
        alertDialog = new ConfirmAlertDialog(mContext, (Application) (mContext.getApplicationContext()), false,
                3);
        alertDialog.initInfo(mContext.getString(R.string.super_speaker_back_upload_in_background));
        alertDialog.showDialog();
        //跳到该题最后一帧
        seekToEnd(questionEntity);
    }

    /**
     * 录制服务已开启
     *
     * @return
     */
    private boolean isServiceAlive() {
        return SuperSpeakerUtils.isServiceExisted(mContext, RecordAndUploadService.class.getName());
    }

    @Override
    public void sendSuperSpeakerCameraStatus() {
        // Uses the report URL and interaction id from the latest showQuestion. Only a successful
        // response is handled, and it is just logged.
        getHttpManager().sendSuperSpeakerCameraStatus(mReportOpenCameraUrl, mInteractionId, mGetInfo.getId(),
                mGetInfo.getStudentLiveInfo().getClassId(), new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        SuperSpeakerBackBll.this.logger.i("摄像头状态上传成功");
                    }
                });
    }

    @Override
    public void submitSpeechShow(String url, String videoPath) {

    }

    @Deprecated
    @Override
    public void uploadSucess(String interactionId, String url, String videoPath) {

    }

    /**
     * 获取Http请求
     *
     * @return
     */
    private SuperSpeechHttpManager getHttpManager() {
        // The manager is created on first use and reused for every later request.
        if (mSpeechHttpManager == null) {
            mSpeechHttpManager = new SuperSpeechHttpManager(mLiveHttpAction);
        }
        return mSpeechHttpManager;
    }

    @Override
    public void showAnima() {
        // The context must be an Activity, or the cast throws. A new animation object is built on
        // each call and switched to the current live mode.
        LiveBusinessHalfBofyTransAnim mLiveBusinessHalfBofyTransAnim = new LiveBusinessHalfBofyTransAnim
                ((Activity) mContext, mGetInfo);
        mLiveBusinessHalfBofyTransAnim.onModeChange(mGetInfo.getMode(), true);
    }

    /**
     * 停止主直播
     */
    @Override
    public void stopLiveVideo() {
        // Without a player action, stopping and starting playback does nothing.
        if (mVideoAction == null) {
            return;
        }
        mVideoAction.stopLiveVideo();
    }

    /**
     * 恢复主直播
     */
    @Override
    public void startLiveVideo() {
        if (mVideoAction == null) {
            return;
        }
        mVideoAction.startLiveVideo();
    }

    /**
     * When the activity stops, the bridge pauses encoding. If no recording has been started, there
     * is nothing to pause.
     */
    @Override
    public void onActivityStop() {
        super.onActivityStop();
        if (superSpeakerBridge == null) {
            return;
        }
        //Home暂停编码
        superSpeakerBridge.pauseVideo();
    }

    @Override
    public void onActivityDestroy() {
        // Disposing cancels any delayed camera start still pending from performStartRecord.
        super.onActivityDestroy();
        if (compositeDisposable == null) {
            return;
        }
        compositeDisposable.dispose();
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
        if (superSpeakerBridge == null) {
            return;
        }
        // Resumes the bridge's video after the activity comes back to the foreground.
        superSpeakerBridge.resumeVideo();
    }

    @Override
    public void onRecordStart() {
        //暂停视频
        stopLiveVideo();
    }

    @Override
    public void stopRecord() {

    }

}
