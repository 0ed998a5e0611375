/*
 * Runs the super speech question during live class. The caller supplies the submit URL, camera
 * report URL, score weights, base score, maximum time and tip text once, in the constructor.
 * performShowRecordCamera builds an UploadVideoEntity marked as non-playback and a new
 * SuperSpeakerBridge, unless the current bridge already has its view on screen. The live player is
 * stopped and restarted through the VPlayerListenerReg found for this context. stopRecord and
 * onModeChange both go through stopRecordAndGoLive, which stops recording, then removes the view
 * and restarts playback on the main thread.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.UiThread;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.entity.UploadVideoEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.http.SuperSpeechHttpManager;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.BusinessBaseBll;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.loadingcontroller.LiveBusinessHalfBofyTransAnim;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.superspeaker.ISuperSpeakerContract;
import com.evrirex.parentsmeeting.modules.livevideo.business.superspeaker.utils.SuperSpeakerUtils;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveException;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveLoggerFactory;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.videochat.business.VPlayerListenerReg;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import org.json.JSONObject;

/**
 * 功能：直播端超级演讲秀控制类
 */
public class SuperSpeakerBll extends BusinessBaseBll implements ISuperSpeakerContract.ICameraPresenter,
        ISuperSpeechRecordStart {
    protected Logger logger = LiveLoggerFactory.getLogger(getClass().getSimpleName());
    /**
     * 交互题id
     */
    private String mInteractionId;
    /**
     * 摄像头状态上报返回的时间戳
     */
    private long mTimestamp;
    /**
     * 提交接口地址
     */
    private String mSpeechSubmitUrl;
    /**
     * 摄像头状态上报地址
     */
    private String mReportOpenCameraUrl;

    /**
     * Passed unchanged into every UploadVideoEntity this controller builds.
     */
    private String mScoreWeights;
    /**
     * 基础分
     */
    private String mBaseScore;

    /**
     * An upper bound on recording length. The bridge gets the smaller of this and the per-question
     * maximum; for example, 180 and 120 give 120.
     */
    private int mMaxTime;

    /**
     * 金币
     */
    private int mGold;

    /**
     * 录制时屏幕上的提示文件
     */
    private String mTipContent;

    //Rx取消订阅使用
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    //直播信息
    public LiveGetInfo mGetInfo;
    //直播Bll
    protected LiveBll2 mLiveBll;
    //请求manager
    private SuperSpeechHttpManager mSpeechHttpManager;
    //控制类
    public SuperSpeakerBridge superSpeakerBridge;
    /**
     * Used for proxy lookups, dialogs and the Activity cast in showAnima, so it must be an
     * Activity context.
     */
    public Context mContext;
    private LiveAndBackDebug mLiveAndBackDebug;
    //接口请求
    private LiveHttpAction mLiveHttpAction;

    public SuperSpeakerBll(Context context, LiveAndBackDebug liveAndBackDebug, String speechSubmitUrl, String
            reportOpenCameraUrl, String scoreWeights, String baseScore, int maxTime, String tipContent,
                           LiveViewAction liveViewAction, LiveGetInfo getInfo, LiveBll2
                                   liveBll, LiveHttpAction liveHttpAction) {
        super(context, liveViewAction, getInfo);
        this.mLiveAndBackDebug = liveAndBackDebug;
        this.mSpeechSubmitUrl = speechSubmitUrl;
        this.mReportOpenCameraUrl = reportOpenCameraUrl;
        this.mScoreWeights = scoreWeights;
        this.mBaseScore = baseScore;
        this.mMaxTime = maxTime;
        this.mTipContent = tipContent;
        this.mLiveBll = liveBll;
        this.mContext = context;
        this.mGetInfo = getInfo;
        this.mLiveHttpAction = liveHttpAction;
    }

    @Override
    public void showAnima() {
        LiveBusinessHalfBofyTransAnim mLiveBusinessHalfBofyTransAnim = new LiveBusinessHalfBofyTransAnim
                ((Activity) mContext, mGetInfo);
        mLiveBusinessHalfBofyTransAnim.onModeChange(mGetInfo.getMode(), true);
    }

    /**
     * 停止主直播
     */
    @Override
    public void stopLiveVideo() {
        // Looks up the player listener registered for this context. If none is registered, the
        // call does nothing. releaseWithViewGone releases the player and hides its view.
        VPlayerListenerReg vPlayerListenerReg = ProxUtil.getProxUtil().get(mContext, VPlayerListenerReg.class);
        if (vPlayerListenerReg != null) {
            logger.i("停止播放");
            vPlayerListenerReg.releaseWithViewGone();
        }
    }

    /**
     * 恢复主直播
     */
    @Override
    public void startLiveVideo() {
        // Uses the same lookup as stopLiveVideo, and does nothing if no listener is found.
        VPlayerListenerReg vPlayerListenerReg = ProxUtil.getProxUtil().get(mContext, VPlayerListenerReg.class);
        if (vPlayerListenerReg != null) {
            logger.i("开始播放");
            vPlayerListenerReg.playVideoWithViewVisible();
        }
    }

    /**
     * 录制服务已开启
     *
     * @return
     */
    private boolean isServiceAlive() {
        return SuperSpeakerUtils.isServiceExisted(mContext, RecordAndUploadService.class.getName());
    }

    /**
     * 前台界面展示
     */
    @UiThread
    public void performShowRecordCamera(final int maxTime, int delayTime, String interactionId, String courseWareId,
                                        int gold, final int packageId, final String pageIds) {
        // Everything is inside one try block. Any exception, such as non-numeric ids in the live
        // info, is reported, and no camera view appears.
        try {
            // If the existing bridge already shows its view, a repeated call returns early instead
            // of replacing an active recording.
            if (superSpeakerBridge != null) {
                //不为空则获取当前状态
                if (superSpeakerBridge.containsView()) {
                    return;
                }
            }
            // Saved so that sendSuperSpeakerCameraStatus reports against this question.
            this.mInteractionId = interactionId;
            this.mGold = gold;
            //初始化当前视频文件的基本信息
            UploadVideoEntity uploadVideoEntity = new UploadVideoEntity();
            uploadVideoEntity.setInteractionId(mInteractionId);
            uploadVideoEntity.setPlanId(Integer.parseInt(mGetInfo.getId()));
            uploadVideoEntity.setBizId(mGetInfo.getBizId());
            uploadVideoEntity.setTeamId(Integer.parseInt(mGetInfo.getStudentLiveInfo().getTeamId()));
            uploadVideoEntity.setSourceId(1);
            uploadVideoEntity.setClassId(Integer.parseInt(mGetInfo.getStudentLiveInfo().getClassId()));
            uploadVideoEntity.setStuCouId(Integer.parseInt(mGetInfo.getStuCouId()));
            uploadVideoEntity.setIsPlayback(0);
            uploadVideoEntity.setStuCouId(Integer.valueOf(mGetInfo.getStuCouId()));
            uploadVideoEntity.setGrade(Integer.valueOf(mGetInfo.getGrade()));
            uploadVideoEntity.setScoreWeights(mScoreWeights);
            uploadVideoEntity.setBaseScore(mBaseScore);
            //Url与packageId、pageIds，提示语在控制层接管
            uploadVideoEntity.setPackageId(packageId);
            uploadVideoEntity.setPageIds(pageIds);

            /**录制页面配置项*/
            superSpeakerBridge = new SuperSpeakerBridge(mContext, mLiveAndBackDebug, this, this, mViewManager,
                    mGetInfo.getId(), courseWareId, pageIds,
                    "0", mSpeechSubmitUrl, mTipContent, uploadVideoEntity, mGold);
            //前台展示
            superSpeakerBridge.performShowRecordCamera(delayTime, Math.min(maxTime, mMaxTime), false);
        } catch (Exception e) {
            e.printStackTrace();
            LiveCrashReport.postCatchedException(new LiveException("SuperSpeech", e));
        }
    }

    @Override
    public void sendSuperSpeakerCameraStatus() {
        // Reports the camera state for the last question shown. On success it reads "timestamp"
        // with optInt, which gives 0 if the field is missing. A parse failure is reported, and the
        // success is still logged.
        getHttpManager().sendSuperSpeakerCameraStatus(mReportOpenCameraUrl, mInteractionId,
                mGetInfo.getId(), mGetInfo.getStudentLiveInfo().getClassId(), new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        try {
                            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                            mTimestamp = jsonObject.optInt("timestamp");
                        } catch (Exception e) {
                            e.printStackTrace();
                            LiveCrashReport.postCatchedException(new LiveException("SuperSpeech", e));
                        }
                        SuperSpeakerBll.this.logger.i("摄像头状态上传成功");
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
        if (mSpeechHttpManager == null) {
            mSpeechHttpManager = new SuperSpeechHttpManager(mLiveHttpAction);
        }
        return mSpeechHttpManager;
    }


    @Override
    public void stopRecord() {
        // Always passes true, so a bridge that exists is stopped and removed, and playback
        // resumes.
        stopRecordAndGoLive(true);
    }

    /**
     * Forwards the notice to the live controller when one was supplied, and does nothing
     * otherwise.
     */
    public void sendNoticeToMain(JSONObject jsonObject) {
        if (mLiveBll != null) {
            mLiveBll.sendNoticeToMain(jsonObject);
        }
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
        if (superSpeakerBridge != null) {
            superSpeakerBridge.resumeVideo();
        }
    }

    /**
     * 全屏切换到半身
     */
    public void onModeChange(boolean value) {
        // Passing false emits false downstream, so nothing is stopped or removed.
        stopRecordAndGoLive(value);
    }

    /**
     * 停止录像并恢复视频
     *
     * @param value
     */
    private void stopRecordAndGoLive(final boolean value) {
        // The flag is worked out once, at call time: a bridge must exist and value must be true.
        // With no subscribeOn, stopRecordVideo runs on the calling thread first. View removal and
        // restarting playback then run on the main thread. Errors are only logged, so a failed
        // stop leaves the view and the paused player as they were.
        compositeDisposable.add(Observable.just(superSpeakerBridge != null && value)
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            superSpeakerBridge.stopRecordVideo();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {
                            superSpeakerBridge.removeView();
                            //开始直播
                            startLiveVideo();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        logger.e(throwable);
                    }
                }));
    }

    @Override
    public void onActivityStop() {
        // When the activity stops, encoding is paused on the current bridge, if one exists.
        super.onActivityStop();
        if (superSpeakerBridge != null) {
            //Home暂停编码
            superSpeakerBridge.pauseVideo();
        }
    }

    @Override
    public void onActivityDestroy() {
        // Disposes any stop-and-resume work still queued for the main thread.
        super.onActivityDestroy();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    /**
     * 录制的回调实现
     */
    @Override
    public void onRecordStart() {
        //暂停视频
        stopLiveVideo();
    }

}
