/*
 * Lets a live-class viewer mark the moment on screen: a tap on the mark button grabs a video
 * frame, uploads it to cloud storage, then posts the image URL and a stream time to a server URL
 * taken from the live info. The button's enabled state is worked out again from five flags each
 * time one of them changes, and the change is applied on the UI thread. Stream time depends on an
 * offset that a one-second timer measures once the player renders frames. After each tap, a
 * 15-second cooldown blocks new marks, and isMarking blocks taps until the upload and request
 * succeed or fail. Call the setters first, then initView, then initData.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.mark;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.framework.utils.image.ImageUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.videoplayer.media.LiveMediaController;
import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerService;
import com.evrirex.parentsmeeting.module.videoplayer.ps.PSIJK;
import com.evrirex.parentsmeeting.module.videoplayer.ps.PSPlayerInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.mark.entitiy.MarkRequestEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.log.LiveRoomLog;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.business.RegMediaPlayerControl;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveException;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.parentsmeeting.modules.livevideo.studyreport.business.PlayerView;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveCutImage;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BaseLiveMediaControllerBottom;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class LiveMarkBll {
    /**
     * Tag shared by the logger and by the file log created in the constructor.
     */
    private String TAG = "LiveMarkBll";
    Logger logger = LoggerFactory.getLogger(TAG);
    private Context mContext;

    private LiveGetInfo mGetInfo;
    private LiveHttpAction liveHttpAction;
    private PlayerService vPlayer;
    private CountDownTimer markCountDown;
    /**
     * Cooldown flag: set by a tap, cleared when mRunnable fires after 15 s, by a failed mark, or
     * by stopCountTime when a blocking state starts.
     */
    private boolean isCounting;
    /**
     * This flag and the next three, together with isCounting, make up the enable rule used by
     * every state setter.
     */
    boolean isClassReady;
    private boolean isVideoReady;
    private boolean isOnChat;
    private boolean isInClass;
    private boolean isTrainMode;
    /**
     * True from a tap until markSucceed or markFail; while true, further taps are ignored.
     */
    private boolean isMarking;
    /**
     * Added to local epoch seconds in setVideoOffset, so it is measured in seconds.
     */
    private long sysTimeOffset;

    //标记偏差
    private long offSet;
    /**
     * Probe timer that fires every second until the offset is measured; it is cancelled in
     * setVideoOffset, in onDestroy, or when a new probe replaces it.
     */
    private Timer mTimer;

    //标记控制bar
    private BaseLiveMediaControllerBottom controllerBottom;
    private LiveMediaController mediaController;
    /**
     * Created lazily on the first upload and reused for later ones.
     */
    private XesCloudUploadBusiness mCloudUploadBusiness;
    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that builds
     * this object; the constructor must run on a thread that has one.
     */
    private Handler mHander;
    private Runnable mRunnable;
    private LiveAndBackDebug contextLiveAndBackDebug;
    LogToFile logToFile;

    public LiveMarkBll(Context context, PlayerService vPlayer) {
        this.mContext = context;
        this.vPlayer = vPlayer;
        logToFile = new LogToFile(context, TAG);
        mHander = new Handler();
        // A single shared instance, so removeCallbacks in stopCountTime can cancel the cooldown
        // that is pending.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                setIsCounting(false);
            }
        };
    }

    public void setGetInfo(LiveGetInfo getInfo) {
        mGetInfo = getInfo;
    }

    public void setLiveId(String liveId) {

    }

    public void setHttpAction(LiveHttpAction httpAction) {
        this.liveHttpAction = httpAction;
    }

    public void setLiveMediaControllerBottom(BaseLiveMediaControllerBottom controllerBottom) {
        this.controllerBottom = controllerBottom;
    }

    public void setMediaController(LiveMediaController mediaController) {
        this.mediaController = mediaController;
    }

    public void setSysTimeOffset(long sysTimeOffset) {
        this.sysTimeOffset = sysTimeOffset;
    }

    /**
     * A stream that stops being ready cancels the cooldown. stopCountTime clears isCounting
     * without refreshing the button, so the line that follows does it; the button ends up disabled
     * anyway because the video is not ready.
     */
    public void setVideoReady(boolean videoReady) {
        //视频准备好之前要取消倒计时
        if (isCounting && !videoReady) {
            stopCountTime();
        }
        isVideoReady = videoReady;
        // Enabled only when not cooling down, class and video are ready, no chat is running and
        // the user is in class; any one false value disables the button.
        setMarkEnable(!isCounting && isClassReady && isVideoReady && !isOnChat && isInClass);
    }

    /**
     * Used by the cooldown start and end; unlike stopCountTime, it also refreshes the button.
     */
    private void setIsCounting(boolean isCount) {
        this.isCounting = isCount;
        setMarkEnable(!isCounting && isClassReady && isVideoReady && !isOnChat && isInClass);
    }

    /**
     * Losing class-ready status cancels a running cooldown before the button state is worked out
     * again.
     */
    public void setClassReady(boolean classReady) {
        //上课之前要取消倒计时。
        if (isCounting && !classReady) {
            stopCountTime();
        }
        isClassReady = classReady;
        setMarkEnable(!isCounting && isClassReady && isVideoReady && !isOnChat && isInClass);
    }

    /**
     * Starting a chat cancels the cooldown; ending a chat leaves the cooldown alone.
     */
    public void setOnChat(boolean onChat) {
        //互动的时候要取消倒计时。
        if (isCounting && onChat) {
            stopCountTime();
        }
        isOnChat = onChat;
        setMarkEnable(!isCounting && isClassReady && isVideoReady && !isOnChat && isInClass);
    }

    /**
     * Set from the teacher mode in dealModeChange: train mode means not in class.
     */
    public void setInClass(boolean inClass) {
        isInClass = inClass;
        setMarkEnable(!isCounting && isClassReady && isVideoReady && !isOnChat && isInClass);
    }

    /**
     * Wires the mark tap and a hook on the controller title. Does nothing without a bottom bar,
     * and mediaController must already be set because the tap handler uses it.
     */
    public void initView() {
        if (controllerBottom == null) {
            return;
        }

        controllerBottom.findViewById(R.id.live_business_fl_mark_container).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // A tap during an active mark is only tracked for analytics and does nothing else.
                if (isMarking) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // isMarking and the cooldown are set before any slow work, so the button turns off
                // at once. The frame time is computed now, at the tap, not when the screenshot
                // arrives later.
                isMarking = true;
                mediaController.showLong();
                dismissTips();
                startDelayTime();
                getScreenShortBitmap(calculateFrameTime());
                // The debug helper is looked up once and kept; logging is skipped if none is
                // registered.
                if (contextLiveAndBackDebug == null) {
                    contextLiveAndBackDebug = ProxUtil.getProxUtil().get(mContext, LiveAndBackDebug.class);
                }
                if (contextLiveAndBackDebug != null) {
                    LiveRoomLog.mark(contextLiveAndBackDebug);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Hides the screenshot preview whenever the controller title shows, whatever the flag
        // says.
        ProxUtil.getProxUtil().get(mContext, RegMediaPlayerControl.class).addMediaPlayerControl(new LiveMediaController.SampleMediaPlayerControl() {

            @Override
            public void onTitleShow(boolean flag) {
                hideScreenShotView();
            }
        });
    }

    /**
     * Shows the button, marks the video not ready (which disables marking), and starts the offset
     * probe. controllerBottom must be set, because showMarkBtn reads it without a null check.
     */
    public void initData() {
        showMarkBtn();
        setVideoReady(false);
        checkStream();
    }

    /**
     * Probes the player once a second on the Timer thread; only ticks with a positive render frame
     * rate go on to measure the offset.
     */
    private void checkStream() {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                if (vPlayer.getPlayer() == null) {
                    return;
                }
                long tcpSpeed;
                float renderfps = 0;
                try {
                    // If the player is not a PSIJK, or its info can't be read, the cast or lookup
                    // throws and the tick is skipped; the next tick tries again.
                    tcpSpeed = ((PSIJK) vPlayer.getPlayer()).getPlayerInfo().mTcpSpeed;
                    renderfps = ((PSIJK) vPlayer.getPlayer()).getPlayerInfo().mRenderfps;
                } catch (Exception e) {
                    return;
                }
                if (controllerBottom == null) {
                    return;
                }
                // offSet is computed only on a tick where the player is rendering frames. Until
                // then the video stays not ready and the mark button stays disabled.
                if (renderfps > 0) {
                    setVideoOffset(0);
                }
            }
        };

        // Cancelling the old timer means repeated calls, as in half-body live mode changes, leave
        // only one probe running.
        if (null != mTimer) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        // The first run comes after 1 s and then again every 1 s.
        mTimer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Sets offSet so that, added to a decode time in seconds, it gives server time in seconds.
     * With startTime 0: now 1,000,000 s plus sysTimeOffset 2, minus pts 600,000 ms (600 s), gives
     * 999,402.
     */
    private void setVideoOffset(long startTime) {
        if (vPlayer.getPlayer() == null) {
            return;
        }
        PSPlayerInfo psPlayerInfo;
        try {
            psPlayerInfo = ((PSIJK) vPlayer.getPlayer()).getPlayerInfo();
        } catch (Exception e) {
            e.printStackTrace();
            XrsCrashReport.postCatchedException(new LiveException(TAG, e));
            return;
        }
        if (startTime == 0) {
            offSet = System.currentTimeMillis() / 1000 + sysTimeOffset - ((PSIJK) vPlayer.getPlayer()).getPlayerInfo().mVideoDecodePts / 1000;
        } else {
            offSet = startTime - psPlayerInfo.mVideoDecodePts / 1000;
        }
        // Stops the probe from inside its own task, so it runs only once per successful
        // measurement; the button is then refreshed with the video ready.
        mTimer.cancel();
        setVideoReady(true);
    }

    /**
     * Grabs the current player frame in the background; the Context must be an Activity because it
     * is cast to one here.
     */
    private void getScreenShortBitmap(final long startTime) {
        PlayerView pvScreen = new PlayerView();
        pvScreen.getBitmap(vPlayer, (Activity) mContext, new PlayerView.OnGetBitmap() {
            @Override
            public void onGetBitmap(final Bitmap bit) {
                if (bit != null) {
                    // Crops the frame, scales it to 320x180 and saves it as a JPEG named by
                    // current epoch millis in the parentsmeeting/save folder on external storage.
                    Bitmap work = LiveCutImage.cutBitmap(bit);
                    work = Bitmap.createScaledBitmap(work, 320, 180, true);
                    File saveBitMap = new File(Environment.getExternalStorageDirectory(), "parentsmeeting/save");
                    if (!saveBitMap.exists()) {
                        saveBitMap.mkdirs();
                    }
                    File file = new File(saveBitMap, System.currentTimeMillis() + ".jpg");
                    ImageUtils.save(work, file, Bitmap.CompressFormat.JPEG);
                    uploadImage(work, file, startTime);
                } else {
                    // With no frame there is nothing to upload, so the mark fails and the button
                    // state is reset.
                    markFail("getScreenShortBitmap");
                }
            }
        });
    }

    /**
     * Uploads the saved JPEG to the live-mark cloud folder as type 1. An exception while building
     * or starting the upload is written to the file log and the crash report.
     */
    private void uploadImage(final Bitmap bit, File file, final long startTime) {
        String filePath = file.getAbsolutePath();
        try {
            if (!TextUtils.isEmpty(filePath)) {
                CloudUploadEntity entity = new CloudUploadEntity();
                entity.setFilePath(filePath);
                entity.setType(1);
                entity.setCloudPath(CloudDir.LIVE_MARK);
                if (mCloudUploadBusiness == null) {
                    mCloudUploadBusiness = new XesCloudUploadBusiness(mContext);
                }
                mCloudUploadBusiness.asyncUpload(entity, new XesStsUploadListener() {
                    @Override
                    public void onProgress(XesCloudResult result, int currentSize) {
                        logger.i("progress " + currentSize);
                    }

                    @Override
                    public void onSuccess(XesCloudResult result) {
                        logger.i("upCloud Sucess");
                        // The public URL from the upload plus the frame time taken at the tap
                        // become the mark request.
                        createMark(bit, result.getHttpPath(), startTime);
                    }

                    @Override
                    public void onError(XesCloudResult result) {
                        logger.i(result.getErrorMsg());
                        markFail("fail9" + "_");
                    }
                });
            } else {
                markFail("fail11");
            }
        } catch (Exception e) {
            logToFile.e("reMark", e);
            e.printStackTrace();
            LiveCrashReport.postCatchedException(new LiveException(TAG, e));
        }
    }

    /**
     * Stream time in seconds: decode pts minus cached duration, each cut down to whole seconds,
     * plus offSet. Example: pts 600,500 ms gives 600, cache 3,000 ms gives 3, and with offset
     * 999,402 the result is 999,999. The player must be a PSIJK, or the cast throws.
     */
    private long calculateFrameTime() {
        long startTime;
        startTime = ((PSIJK) vPlayer.getPlayer()).getPlayerInfo().mVideoDecodePts / 1000
                - ((PSIJK) vPlayer.getPlayer()).getVideoCachedDuration() / 1000 + offSet;
        return startTime;
    }

    /**
     * A planId that is not a number is caught and leaves the field at its default; the request is
     * still sent.
     */
    private void createMark(final Bitmap bottomBitmap, String url, long videoTime) {
        MarkRequestEntity requestEntity = new MarkRequestEntity();
        requestEntity.bizId = mGetInfo.getBizId();
        try {
            requestEntity.planId = Integer.parseInt(mGetInfo.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestEntity.image = url;
        requestEntity.videoTime = videoTime;
        // The target URL comes from the live info's properties under these keys.
        String markUrl = mGetInfo.getProperties(57, "setUrl");
        liveHttpAction.sendJsonPost(markUrl, requestEntity, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                markSucceed();
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                markFail("onPmError");
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                markFail("onPmFailure");
            }
        });
    }

    /**
     * Clears only isMarking; the cooldown goes on, so the button stays disabled until the
     * 15-second runnable fires.
     */
    public void markSucceed() {
        isMarking = false;
        showSucceedDialog();
    }

    /**
     * Clears isMarking, cancels the pending cooldown and refreshes the button through
     * setIsCounting(false), so the user can try again at once.
     */
    public void markFail(String where) {
        logToFile.d("markFail:method=" + where);
        BigLiveToast.showToast("标记失败", true);
        isMarking = false;
        stopCountTime();
        setIsCounting(false);
    }

    /**
     * Shows the first-use tip only while the per-user flag is still true (default true);
     * primary-school big live classes use the second set of tip views.
     */
    private void showTipsLayout() {
        if (!ShareDataManager.getInstance().getBoolean("sp_livevideo_mark_tips_show", true, ShareDataManager.SHAREDATA_USER)) {
            return;
        }

        if (controllerBottom == null) {
            return;
        }

        if (mGetInfo != null && mGetInfo.isBigLivePrimarySchool()) {
            controllerBottom.findViewById(R.id.live_business_media_bottom_mark_tips_container_2).setVisibility(View.VISIBLE);
            controllerBottom.findViewById(R.id.live_business_media_bottom_mark_tips_close_iv_2).setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    dismissTips();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            controllerBottom.findViewById(R.id.live_business_media_bottom_mark_tips_container).setVisibility(View.VISIBLE);
            controllerBottom.findViewById(R.id.live_business_media_bottom_mark_tips_close_iv).setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    dismissTips();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * A close by the user stores the flag as false, so the tip does not come back for this user.
     */
    private void dismissTips() {
        dismissTips(true);
    }

    /**
     * Stores the teacher mode when the stream opens and applies it to the button.
     */
    public void onOpenScuccess(boolean isTrainMode) {
        this.isTrainMode = isTrainMode;
        dealModeChange();
    }

    /**
     * In half-body live the bottom bar is rebuilt after 1.5 s: views are wired again, the offset
     * probe restarts with the video not ready, and then the mode is applied.
     */
    public void onTeacherModeChange(boolean isTrainMode) {
        this.isTrainMode = isTrainMode;

        //如果是半身直播，需要重新加入标记功能
        if(isHalfBodyLive()){
            LiveMainHandler.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initView();
                    initData();
                    dealModeChange();
                }
            }, 1500);
        }else {
            dealModeChange();
        }
    }

    /**
     * Train mode counts as not in class, which disables marking; the tip is hidden without storing
     * the flag, so it can show again later.
     */
    private void dealModeChange() {
        if (controllerBottom != null) {
            showMarkBtn();
            setInClass(!isTrainMode);
            if (isTrainMode) {
                dismissTips(false);
            }
        }
    }

    /**
     * Only a GONE button is made visible; an INVISIBLE one is left alone. Reads controllerBottom
     * without a null check.
     */
    private void showMarkBtn(){
        View markView = controllerBottom.findViewById(R.id.live_business_fl_mark_container);
        if (markView != null && markView.getVisibility() == View.GONE) {
            markView.setVisibility(View.VISIBLE);
        }
    }

    private boolean isHalfBodyLive(){
        if(mGetInfo != null && mGetInfo.isBigliveHalfBodyLive()){
            return true;
        }
        return false;
    }
    /**
     * Does nothing once the tip has been closed for good. clickClose true stores that closure;
     * false only hides the tip for now. The container hidden matches the one showTipsLayout chose.
     */
    private void dismissTips(boolean clickClose) {
        if (!ShareDataManager.getInstance().getBoolean("sp_livevideo_mark_tips_show", true, ShareDataManager.SHAREDATA_USER)) {
            return;
        }

        if (clickClose) {
            ShareDataManager.getInstance().put("sp_livevideo_mark_tips_show", false, ShareDataManager.SHAREDATA_USER);
        }

        if (controllerBottom == null) {
            return;
        }

        if (mGetInfo != null && mGetInfo.isBigLivePrimarySchool()) {
            controllerBottom.findViewById(R.id.live_business_media_bottom_mark_tips_container_2).setVisibility(View.GONE);
        } else {
            controllerBottom.findViewById(R.id.live_business_media_bottom_mark_tips_container).setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the UI thread because callers include the Timer thread; mContext must be an
     * Activity. The icon always stays visible: alpha 1.0 and the tip when enabled, alpha 0.6 and a
     * hidden tip when disabled.
     */
    private void setMarkEnable(final boolean enable) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (controllerBottom == null) {
                    return;
                }

                controllerBottom.findViewById(R.id.live_business_media_bottom_mark_iv).setVisibility(View.VISIBLE);

                if (enable) {
                    showTipsLayout();
                    ((ImageView) controllerBottom.findViewById(R.id.live_business_media_bottom_mark_iv)).setAlpha(1.0f);
                    controllerBottom.findViewById(R.id.live_business_fl_mark_container).setEnabled(true);
                } else {
                    ((ImageView) controllerBottom.findViewById(R.id.live_business_media_bottom_mark_iv)).setAlpha(0.6f);
                    controllerBottom.findViewById(R.id.live_business_fl_mark_container).setEnabled(false);
                    dismissTips(false);
                }
            }
        });
    }

    /**
     * The button is disabled right away, and mRunnable turns the cooldown off after 15,000 ms
     * unless stopCountTime removes it first.
     */
    private void startDelayTime() {
        setIsCounting(true);
        if (null != mHander && null != mRunnable) {
            mHander.postDelayed(mRunnable, 15000);
        }
    }

    /**
     * Clears the flag and the pending runnable but does not refresh the button; every caller works
     * out the enable state afterwards.
     */
    private void stopCountTime() {
        isCounting = false;
        if (null != mHander && null != mRunnable) {
            mHander.removeCallbacks(mRunnable);
        }
    }

    private void showScreenShotView(Bitmap screenPath) {
        if (screenPath == null) {
            return;
        }

        if (controllerBottom == null) {
            return;
        }
        final View screenShotContainer = controllerBottom.findViewById(R.id.live_business_media_bottom_mark_screenshot_container);
        ((ImageView) controllerBottom.findViewById(R.id.live_business_media_bottom_mark_screenshot_iv)).setImageBitmap(screenPath);
        screenShotContainer.setVisibility(View.VISIBLE);
        mediaController.show();

        screenShotContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideScreenShotView();
            }
        }, 2000);
    }

    private void hideScreenShotView() {
        if (controllerBottom == null) {
            return;
        }

        View screenShotContainer = controllerBottom.findViewById(R.id.live_business_media_bottom_mark_screenshot_container);
        screenShotContainer.setVisibility(View.GONE);
        screenShotContainer.removeCallbacks(null);
    }

    /**
     * The first success for a user shows the longer hint that points to playback and then stores
     * the flag; later successes show the short toast.
     */
    private void showSucceedDialog() {
        if (!ShareDataManager.getInstance().getBoolean("sp_livevideo_mark_suc_show", true, ShareDataManager.SHAREDATA_USER)) {
            BigLiveToast.showToast("标记成功", true);
        } else {
            BigLiveToast.showToast("标记成功可在回放中查看", true);
            ShareDataManager.getInstance().put("sp_livevideo_mark_suc_show", false, ShareDataManager.SHAREDATA_USER);
        }
    }

    /**
     * Hides the preview when the screen pauses.
     */
    public void onPause() {
        hideScreenShotView();
    }

    /**
     * Cancels the cooldown runnable and the offset probe timer.
     */
    public void onDestroy() {
        stopCountTime();
        if (null != mTimer) {
            mTimer.cancel();
        }
    }
}
