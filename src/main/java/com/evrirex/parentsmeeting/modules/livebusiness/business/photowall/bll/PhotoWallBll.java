/*
 * Runs one photo-wall interaction: start stores the interaction parameters, places a
 * PhotoWallPager over the live view and checks camera-related permissions. Once those are granted
 * it opens the camera preview and starts a once-a-second countdown on the main handler. The pager
 * calls back through photoPagerListener to upload the picture and submit its URL with the elapsed
 * seconds; a cancelled or successful result releases the session. stop ends the session at once,
 * except for a teacher stop from "onNotice", which releases only when the pager's view check
 * agrees. startCamare gates both entry points, and a user close is stored per live id and
 * interaction id under "sp_live_photowall". BllStateListener hears when the pager is removed and
 * when a release finishes.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.photowall.bll;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.RelativeLayout;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.permission.XesPermission;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livebusiness.business.photowall.config.PhotoWallLog;
import com.evrirex.parentsmeeting.modules.livebusiness.business.photowall.http.PhotoWallHttpManager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.photowall.view.PhotoWallPager;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.livevideo.business.BaseLiveMessagePager;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveException;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;
import com.evrirex.parentsmeeting.modules.livevideo.http.LiveHttpManager;
import com.evrirex.parentsmeeting.modules.livevideo.message.business.LiveMessageSend;
import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveActivityPermissionCallback;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 拍照上墙
 *
 */

public class PhotoWallBll {
    private String TAG = "PhotoWallBll";
    private Logger logger = LoggerFactory.getLogger(TAG);
    private Context mContext;
    /**
     * 消息
     */
    private Handler mHandler = LiveMainHandler.getMainHandler();
    /**
     * 直播信息
     */
    private LiveGetInfo liveGetInfo;
    /**
     * closePhotoPager removes the pager's root from this container, whereas addView attaches it
     * through liveViewAction.
     */
    private RelativeLayout mRootView;
    /**
     * 弹题
     */
    PhotoWallPager photoWallPager;
    private LiveViewAction liveViewAction;
    private LiveHttpManager liveHttpManager;
    private LiveAndBackDebug liveAndBackDebug;
    /**
     * Created lazily by getHttpManager from liveHttpManager, so setLiveHttpManager has to be
     * called before the first upload or submit.
     */
    private PhotoWallHttpManager httpManager;

    public PhotoWallBll(Context context) {
        this.mContext = context;
    }

    public void setLiveGetInfo(LiveGetInfo liveGetInfo) {
        this.liveGetInfo = liveGetInfo;
    }

    public void setBottomContent(RelativeLayout mRootView) {
        this.mRootView = mRootView;
    }

    public void setLiveViewAction(LiveViewAction liveViewAction) {
        this.liveViewAction = liveViewAction;
    }

    public void setLiveHttpManager(LiveHttpManager liveHttpManager) {
        this.liveHttpManager = liveHttpManager;
    }

    public void setLiveAndBackDebug(LiveAndBackDebug liveAndBackDebug) {
        this.liveAndBackDebug = liveAndBackDebug;
    }


    /**
     * 模式变量
     */
    private String oldMode = "", newMode = "";
    /**
     * 是否开启了拍照
     */
    private boolean startCamare = false;
    /**
     * 用户关闭了弹题
     */
    private boolean userClose = false;
    /**
     * 是否拒绝了权限功能失效，直接关闭功能
     */
    private boolean denyAudioClose = false;
    /**
     * 页面关闭的方式
     */
    private String stopMethod = "";
    /**
     * 弹题信息
     */
    private String interactId;
    /**
     * Only its first character is read, in addSysTip.
     */
    private String from;
    private int gold;
    private int courseWareId;
    private int packageId;
    private String pageId;
    /**
     * 答题时间
     */
    private int totalTime;
    /**
     * Remaining seconds, decremented every tick and allowed to go negative once time runs out;
     * totalTime keeps the starting value, so their difference is the elapsed time sent on submit.
     */
    private int mTimeLimit;

    /**
     * Switching interactions while running: with A active, start(B) stores B, stops A with "have
     * start" so no releaseComplete is sent, then one second later calls start(B) again. By then
     * startCamare is false, so B takes the fresh-start branch. A repeated start for the running
     * interaction only logs.
     */
    public void start(String from, final String interactId, int gold, int
            courseWareId, int packageId, String pageId, int mTimeLimit, String method) {
        PhotoWallLog.snoReceiveStart(mContext, liveAndBackDebug, interactId, method, startCamare);
        if (!startCamare) {
            startCamare = true;
            this.from = from;
            this.interactId = interactId;
            this.gold = gold;
            this.courseWareId = courseWareId;
            this.packageId = packageId;
            this.pageId = pageId;
            this.totalTime = mTimeLimit;
            this.mTimeLimit = mTimeLimit;
            // Clears the previous session's close flag and stop method so they do not affect this
            // one.
            userClose = false;
            stopMethod = "";
            // The pager is created before the permission check because both the immediate and the
            // callback paths open the preview on photoWallPager and skip it while it is null.
            addView();
            checkPermissionList();
        } else {
            if (!interactId.equals(this.interactId)) {
                this.interactId = interactId;
                stop("have start");
                // The removal posted by closePhotoPager runs before this delayed restart, so the
                // old pager is detached before addView builds the new one.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        start(from, interactId, gold, courseWareId, packageId, pageId, mTimeLimit, method);
                    }
                }, 1000);
            }
        }
    }

    /**
     * 关闭弹题
     *
     * @param method
     */
    public void stop(String method) {
        // Logged even when nothing runs; the guard below turns stops without a running session
        // into no-ops.
        PhotoWallLog.snoReceiveOver(mContext, liveAndBackDebug, interactId, method, userClose, startCamare);
        if (!startCamare) {
            return;
        }
        stopMethod = method;
        startCamare = false;
        // Any method but "onNotice", including null or empty, releases immediately. "onNotice"
        // goes through checkViewState, and if the pager declines, release waits for
        // onSubmitResult.
        if (TextUtils.isEmpty(method) || !method.equals("onNotice")) {
            releaseBll();
        } else {
            checkViewState();
        }
    }

    /**
     * Stops the countdown, posts the pager removal, and reports completion. When reached from
     * onSubmitResult before any stop, stopMethod is still the empty string set by start, so
     * releaseComplete is sent.
     */
    private void releaseBll() {
        mHandler.removeCallbacks(mRunableCountTime);
        closePhotoPager(stopMethod);
        if (!stopMethod.equals("have start")) {
            if (bllStateListener != null) {
                bllStateListener.releaseComplete();
            }
        }
    }

    /**
     * 解析是否有用户关闭的记录
     *
     * @return
     */
    private boolean checkUserClose() {
        // userClose becomes true only when the stored live id matches the current live and the
        // stored interactId matches this interaction; unparsable stored JSON is reset to "{}" and
        // reported.
        String userVModeStr = ShareDataManager.getInstance().getString("sp_live_photowall",
                "{}", ShareDataManager.SHAREDATA_USER);
        try {
            JSONObject mStateJson = new JSONObject(userVModeStr);
            if (mStateJson.has("liveid")) {
                String liveid = mStateJson.getString("liveid");
                if (liveGetInfo.getId().equals(liveid)) {
                    if (mStateJson.has("interactId")) {
                        String interactid = mStateJson.getString("interactId");
                        if (interactId.equals(interactid)) {
                            userClose = true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            ShareDataManager.getInstance().put("sp_live_photowall",
                    "{}", ShareDataManager.SHAREDATA_USER);
            LiveCrashReport.postCatchedException(new LiveException(TAG, e));
        }
        return userClose;
    }

    private void checkPermissionList() {
        // Filled with the permissions not yet granted; onGuarantee removes one entry per grant and
        // opens the preview and countdown only when the list becomes empty.
        final List<String> unList = new ArrayList<>();
        {
            unList.addAll(XesPermission.checkPermissionUnPerListString(mContext, new
                    LiveActivityPermissionCallback() {
                @Override
                public void onFinish() {
                    logger.i("onFinish()");
                }

                @Override
                public void onDeny(String
                        permission, int postion) {
                    logger.i("onDeny()");
                    // A single denied permission ends the whole interaction through stop.
                    denyAudioClose = true;
                    stop("Permission onDeny");
                    // 关闭弹题
                }

                @Override
                public void onGuarantee(String permission, int postion) {
                    logger.i("onGuarantee()");
                    unList.remove(0);
                    if (unList.isEmpty()) {
                        // 打开直播弹题
                        logger.i("开启了拍照权限");
                        if (photoWallPager != null) {
                            photoWallPager.initCameraPreview();
                            mHandler.post(mRunableCountTime);
                        }
                    }
                }
            }, 205, 201));
        }
        // When nothing was missing, the preview and countdown start here without waiting for any
        // callback.
        if (unList.isEmpty() && photoWallPager != null) {
            photoWallPager.initCameraPreview();
            mHandler.post(mRunableCountTime);
        }
    }

    /**
     * 添加试题相关的View
     */
    private void addView() {
        photoWallPager = new PhotoWallPager(mContext, mRootView, liveGetInfo);
        photoWallPager.setOnPagerClose(new LiveBasePager.OnPagerClose() {
            @Override
            public void onClose(LiveBasePager pager) {
                // A user close stops the session, then saves the live id and interaction id as a
                // JSON string that checkUserClose compares against.
                userClose = true;
                stop("user close");
                try {
                    JSONObject mStateJson = new JSONObject();
                    mStateJson.put("liveid", liveGetInfo.getId());
                    mStateJson.put("interactId", interactId);
                    ShareDataManager.getInstance().put("sp_live_photowall",
                            mStateJson + "", ShareDataManager.SHAREDATA_USER);
                } catch (Exception e) {
                    LiveCrashReport.postCatchedException(new LiveException(TAG, e));
                }
            }
        });
        photoWallPager.setPhotoPagerListener(photoPagerListener);
        photoWallPager.setInteractId(interactId);
        photoWallPager.setLiveAndBackDebug(liveAndBackDebug);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        liveViewAction.addView(photoWallPager.getRootView(), params);
        //打点
        PhotoWallLog.snoShow(mContext, liveAndBackDebug, interactId);
    }

    /**
     * Builds the tip text from the closePhoto flag and adds it as a static system tip when a
     * LiveMessageSend provider is found for the context.
     */
    private void addSysTip(boolean closePhoto) {
        boolean isTech = from.startsWith("f");
        String sysTip = "老师" + (closePhoto ? "开启" : "关闭") + "了拍照上墙";
        LiveMessageSend messageSend = ProxUtil.getProvide(mContext, LiveMessageSend.class);
        if (messageSend != null) {
            messageSend.addMessage(BaseLiveMessagePager.SYSTEM_TIP_STATIC, 3, sysTip);
        }
    }

    /**
     * 拍照页面回调
     */
    private PhotoWallPager.PhotoPagerListener photoPagerListener = new PhotoWallPager.PhotoPagerListener() {
        @Override
        public void onPageClose() {
            stop("onPageClose");
        }

        /**
         * 执行图片上传
         * @param imgPath
         * @param listener
         */
        @Override
        public void onUploadImg(String imgPath, XesStsUploadListener listener) {
            getHttpManager().uploadPhotoImage(mContext, imgPath, listener);
        }

        /**
         * 执行图片提交请求
         * @param url
         * @param callBack
         */
        @Override
        public void onSubmitCallBack(String url, AbstractBusinessDataCallBack callBack) {
            // Elapsed seconds are totalTime minus mTimeLimit: with a limit of 60 and 15 left this
            // sends 45; after running 10 seconds over (mTimeLimit -10) it sends 70.
            getHttpManager().submitPhotoWallPicture(interactId, courseWareId, packageId, pageId, totalTime - mTimeLimit, url, 0, liveGetInfo,callBack);
        }

        @Override
        public void onSubmitResult(boolean isCancel, boolean isSucc) {
            // Only a cancel or a success ends the session; a failed, uncancelled submission leaves
            // the pager and countdown running.
            if (isCancel || isSucc) {
                releaseBll();
            }
        }
    };

    /**
     * 老师结束作答时，先检查页面状态，再决定是否释放
     */
    private void checkViewState() {
        // The toast is shown whenever a pager exists, but release happens only when the pager's
        // checkViewState returns true.
        if (photoWallPager != null) {
            showToast("老师已结束作答");
            if (photoWallPager.checkViewState()) {
                releaseBll();
            }
        }
    }

    /**
     * 移除弹题
     */
    public void closePhotoPager(String method) {
        PhotoWallLog.snoEndShow(mContext, liveAndBackDebug, interactId);
        // Removal is posted to the main handler, so the method can be called off the main thread.
        // The pager's listener is cleared before release so later pager callbacks no longer reach
        // this class. closePager is sent even when the pager was already gone.
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                if (photoWallPager != null && photoWallPager.getRootView()
                        .getParent() != null) {
                    mRootView.removeView(photoWallPager
                            .getRootView());
                    photoWallPager.setPhotoPagerListener(null);
                    photoWallPager.release();
                    photoWallPager.onDestroy();
                    photoWallPager = null;
                }
                if (bllStateListener != null) {
                    bllStateListener.closePager();
                }
            }
        });
    }

    public void onResume() {
        PhotoWallLog.snoAPPonResume(mContext, liveAndBackDebug, interactId, startCamare);
    }

    public void onPause() {
        PhotoWallLog.snoAPPonPause(mContext, liveAndBackDebug, interactId, startCamare);
    }


    /**
     * 倒计时
     */
    private Runnable mRunableCountTime = new Runnable() {
        @Override
        public void run() {
            if (photoWallPager != null) {
                photoWallPager.setTime(getCountDownTime().toString());
            }
            // Shows the time and then decrements, so the first tick shows the full limit, for
            // example 60 as "01分00秒". It keeps ticking past zero until releaseBll removes the
            // callback.
            mTimeLimit--;
            mHandler.postDelayed(this, 1000);
        }
    };


    private PhotoWallHttpManager getHttpManager() {
        if (httpManager == null) {
            httpManager = new PhotoWallHttpManager(liveHttpManager);
        }
        return httpManager;
    }

    private int getRigtMargin() {
        // Normally the shared right margin; in half-body class mode it becomes screen width minus
        // x4, clamped to zero so it never goes negative.
        int rightMargin = LiveVideoPoint.getInstance().getRightMargin();
        /**
         * 半身直播中的答题卡
         * 布局变化，需要去掉宽度
         */
        boolean newHalfBodyMode = (isHalfBodyLive() && "in-class".equals(liveGetInfo.getMode())) || isNewHalfBodyMode();
        if (newHalfBodyMode) {
            rightMargin = LiveVideoPoint.getInstance().screenWidth - LiveVideoPoint.getInstance().x4;
            if (rightMargin <= 0) {
                rightMargin = 0;
            }
        }
        logger.d(TAG + " getRigtMargin rightMargin=" + rightMargin + ", isHalfBodyLive()=" + isHalfBodyLive());
        return rightMargin;
    }

    private int getLeftMargin() {
        return LiveVideoPoint.getInstance().x2;
    }

    private boolean isHalfBodyLive() {
        if (liveGetInfo != null) {
            return liveGetInfo.isBigliveHalfBodyLive();
        }
        return false;
    }

    public boolean isNewHalfBodyMode() {
        // True only for half-body live when the mode changed from "in-training" to "in-class".
        return (isHalfBodyLive() && "in-training".equals(oldMode) && "in-class".equals(newMode));
    }

    public void showToast(String message) {
        // Primary-school big-live sessions use BigLiveToast; any other session, or a missing
        // liveGetInfo, uses XESToastUtils.
        if (isPrimary()) {
            BigLiveToast.showToast(message, isPrimary());
        } else {
            XESToastUtils.showToast(message);
        }
    }

    private boolean isPrimary() {
        if (liveGetInfo != null) {
            return liveGetInfo.isBigLivePrimarySchool();
        } else {
            return false;
        }
    }

    public void setModeState(String oldMode, String newMode) {
        this.oldMode = oldMode;
        this.newMode = newMode;
    }

    private SpannableString getCountDownTime() {
        boolean isOvertime = false;
        // Negative values mean overtime: -75 becomes 75, giving minute 1, second 15, hour 0, so
        // "01分15秒" in red. 3725 gives hour 1, minute 2, second 5, so "01时02分05秒".
        int countDownTime = mTimeLimit;
        if (countDownTime < 0) {
            isOvertime = true;
            countDownTime = Math.abs(countDownTime);
        }
        long minute = countDownTime / 60;
        long second = countDownTime % 60;
        long hour = minute / 60;
        long minute1 = minute % 60;
        //09  小于2位补零
        String minuteStr = String.valueOf(minute1);
        String secondStr = String.valueOf(second);
        String hourStr = String.valueOf(hour);
        try {
            minuteStr = String.format("%02d", minute1);
            secondStr = String.format("%02d", second);
            hourStr = String.format("%02d", hour);
        } catch (Exception e) {
        }
        SpannableString countDownStr;
        if (hour == 0) {
            countDownStr = new SpannableString(minuteStr + "分" + secondStr + "秒");
        } else {
            countDownStr = new SpannableString(hourStr + "时" + minuteStr + "分" + secondStr + "秒");
        }
        if (isOvertime) {
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
            countDownStr.setSpan(redSpan, 0, countDownStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return countDownStr;
    }

    /**
     * closePager follows every posted pager removal; releaseComplete follows each release except
     * the one caused by switching interactions.
     */
    public interface BllStateListener {
        public void closePager();

        public void releaseComplete();
    }

    BllStateListener bllStateListener;

    public void setBllStateListener(BllStateListener bllStateListener) {
        this.bllStateListener = bllStateListener;
    }
}
