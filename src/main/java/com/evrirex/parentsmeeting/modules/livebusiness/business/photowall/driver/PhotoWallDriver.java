/*
 * Listens for live-room photo-answer signals, which arrive either as notice messages of type 136
 * or as a "photo_to_answer" object inside topic data, and turns them into start or stop calls on a
 * lazily created PhotoWallBll. Both entry points drop signals in training mode or with a nonzero
 * loadType, then pass the parsed fields to dispatchNoticeTopic, which defers the work through
 * post. onStaus keeps the last interactId and pub flag in fields and logs a start or end only when
 * either changes. The Bll is built only for a pub=true signal and is dropped when it reports
 * releaseComplete; resume, pause, destroy and mode changes are forwarded to it while it exists.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.photowall.driver;

import android.app.Activity;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.business.photowall.bll.PhotoWallBll;
import com.evrirex.parentsmeeting.modules.livebusiness.business.photowall.config.PhotoWallLog;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveException;
import com.evrirex.parentsmeeting.modules.livevideo.core.NoticeAction;
import com.evrirex.parentsmeeting.modules.livevideo.core.TopicAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;

import org.json.JSONObject;

/**
 * 直播间拍照上墙Bll
 */
public class PhotoWallDriver extends LiveBaseBll implements NoticeAction, TopicAction {
    /**
     * Last pub flag handled by onStaus, compared with each new signal to decide whether a start or
     * end is logged.
     */
    private boolean pub;
    /**
     * Null means no photo-wall session exists; every use checks for null first.
     */
    private PhotoWallBll photoWallBll;
    private String interactId;

    public PhotoWallDriver(Activity context, LiveBll2 liveBll) {
        super(context, liveBll);
    }

    @Override
    public void onLiveInited(LiveGetInfo data) {
        super.onLiveInited(data);
    }

    @Override
    public int[] getNoticeFilter() {
        // Subscribes only to notice type 136, the single case onNotice handles.
        return new int[]{136};
    }

    /**
     * Builds the Bll at most once and wires it to this driver's root view, view action, live info,
     * HTTP manager and debug logger; a call while one exists does nothing.
     */
    private void createPhotoWallBll() {
        if (photoWallBll == null) {
            photoWallBll = new PhotoWallBll(activity);
            photoWallBll.setBottomContent(mRootView);
            photoWallBll.setLiveViewAction(liveViewAction);
            photoWallBll.setLiveGetInfo(mGetInfo);
            photoWallBll.setLiveHttpManager(getHttpManager());
            photoWallBll.setLiveAndBackDebug(getLiveAndBackDebug());
            photoWallBll.setBllStateListener(new PhotoWallBll.BllStateListener() {
                @Override
                public void closePager() {

                }

                @Override
                public void releaseComplete() {
                    // Once the Bll has finished releasing, the listener is detached and the
                    // reference dropped, so the next pub=true signal builds a fresh instance.
                    if (photoWallBll != null) {
                        photoWallBll.setBllStateListener(null);
                        photoWallBll = null;
                    }
                }
            });
        }
    }

    @Override
    public void onModeChange(String oldMode, String modeChange, boolean isPlayback) {
        super.onModeChange(oldMode, modeChange, isPlayback);
        // Only a real switch (old mode differs from new) passes both modes to the Bll and stops
        // it; oldMode must be non-null or equals throws.
        if (!oldMode.equals(modeChange)) {
            if (photoWallBll != null) {
                photoWallBll.setModeState(oldMode, modeChange);
                photoWallBll.stop("onModeChange");
            }
        }
    }

    @Override
    protected boolean isInTraningMode() {
        String mode = "";
        // With no live core the mode is never read and the method returns false.
        if (mLiveBll != null) {
            mode = mLiveBll.getMode();
        }
        return "in-training".equals(mode);
    }

    @Override
    public void onTopic(LiveTopic liveTopic, JSONObject data, boolean isDpPlayBack) {
        try {
            logger.d("data=" + data);
            if (isInTraningMode()) {
                return;
            }
            // Topic data is acted on only when it carries a photo_to_answer object.
            JSONObject jsonObject = data.optJSONObject("photo_to_answer");
            if (jsonObject != null) {
                boolean pub = jsonObject.optBoolean("pub");
                int loadType = jsonObject.optInt("loadType");
                // Only loadType 0 is handled; for example loadType 1 returns before anything is
                // dispatched.
                if (loadType != 0) {
                    return;
                }
                String interactId = jsonObject.optString("interactId");
                // Unlike onNotice, an open question whose interactId is already saved as submitted
                // for this live is skipped here.
                if (pub) {
                    if (checkUserSubmit(interactId)) {
                        return;
                    }
                }
                int time = jsonObject.optInt("time");
                int gold = jsonObject.optInt("gold");
                int coursewareId = jsonObject.optInt("coursewareId");
                int packageId = jsonObject.optInt("packageId");
                String pageIds = jsonObject.optString("pageIds");
                String pageType = jsonObject.optString("pageType");
                // isNotice=false marks the source as topic for logging and suppresses the
                // end-of-answer toast.
                dispatchNoticeTopic(interactId, pub, time, gold, coursewareId, packageId, pageIds, false);
            }
        } catch (Exception e) {
            // Any parse or runtime error is reported instead of being thrown back to the caller.
            LiveCrashReport.postCatchedException(new LiveException(TAG, e));
        }
    }

    @Override
    public void onNotice(String s, String s1MessageId, JSONObject data, int type) {
        logger.d("type:" + type + " ,data=" + data);
        switch (type) {
            case 136:
                if (isInTraningMode()) {
                    return;
                }
                try {
                    String interactId = data.optString("interactId");
                    boolean pub = data.optBoolean("pub");
                    // Same loadType gate as onTopic, but notices never consult checkUserSubmit.
                    int loadType = data.optInt("loadType");
                    if (loadType != 0) {
                        return;
                    }
                    int time = data.optInt("time");
                    int gold = data.optInt("gold");
                    int coursewareId = data.optInt("coursewareId");
                    int packageId = data.optInt("packageId");
                    String pageIds = data.optString("pageIds");
                    String pageType = data.optString("pageType");
                    // isNotice=true lets a stop that finds no Bll show the "teacher ended
                    // answering" toast.
                    dispatchNoticeTopic(interactId, pub, time, gold, coursewareId, packageId, pageIds, true);
                } catch (Exception e) {
                    LiveCrashReport.postCatchedException(new LiveException(TAG, e));
                }
                break;
        }
    }

    private void dispatchNoticeTopic(final String interactId, final boolean pub, final int time, final int gold, final int coursewareId, final int packageId, final String pageIds, final boolean isNotice) {
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    // A Bll is created only for pub=true, yet onStaus runs in both branches, so a
                    // stop arriving with no Bll still logs and may toast.
                    if (photoWallBll != null) {
                        onStaus(interactId, pub, time, gold, coursewareId, packageId, pageIds, isNotice);
                    } else {
                        if (pub) {
                            createPhotoWallBll();
                        }
                        onStaus(interactId, pub, time, gold, coursewareId, packageId, pageIds, isNotice);
                    }
                } catch (Exception e) {
                    LiveCrashReport.postCatchedException(new LiveException(TAG, e));
                }
            }
        });
    }

    private void onStaus(String interactId, boolean pub, int time, int gold, int coursewareId, int packageId, String pageIds, boolean isNotice) {
        try {
            String typestr = isNotice ? "onNotice" : "onTopic";
            // The fields hold the previous signal, so logging fires only on a change of pub or
            // interactId; for example two identical start notices log one start. interactId must
            // be non-null here.
            if (!String.valueOf(pub).equals(String.valueOf(PhotoWallDriver.this.pub)) || !interactId.equals(PhotoWallDriver.this.interactId)) {
                //log
                if (pub) {
                    PhotoWallLog.snoStart(mContext, getLiveAndBackDebug(), interactId, isNotice ? "notice" : "topic");
                } else {
                    PhotoWallLog.snoEnd(mContext, getLiveAndBackDebug(), interactId);
                }
            }
            // Fields are updated before forwarding, so the next signal is compared against this
            // one even if start or stop throws.
            PhotoWallDriver.this.interactId = interactId;
            PhotoWallDriver.this.pub = pub;
            if (photoWallBll != null) {
                if (pub) {
                    photoWallBll.start(typestr, interactId, gold, coursewareId, packageId, pageIds, time, typestr);
                } else {
                    photoWallBll.stop(typestr);
                }
            } else {
                // With no Bll there is nothing to stop; only a notice tells the user answering
                // ended, so a topic signal stays silent.
                if (!pub) {
                    if (isNotice) {
                        showToast("老师已结束作答");
                    }
                }
            }
        } catch (Exception e) {
            LiveCrashReport.postCatchedException(new LiveException(TAG, e));
        }
    }

    /**
     * Reads the per-user saved submission record and returns true only when its liveid equals this
     * live's id and its interactId equals the given one; a missing record (default "{}") or
     * missing keys give false.
     */
    private boolean checkUserSubmit(String nonce) {
        ShareDataManager instance = ShareDataManager.getInstance();
        String submitStr = instance.getString("submit_live_photowall", "{}", ShareDataManager.SHAREDATA_USER);
        boolean check = false;
        try {
            JSONObject jsonObjectData = new JSONObject(submitStr);
            if (jsonObjectData.has("liveid")) {
                String liveid = jsonObjectData.getString("liveid");
                if (mGetInfo.getId().equals(liveid)) {
                    if (jsonObjectData.has("interactId")) {
                        String savedNonce = jsonObjectData.getString("interactId");
                        if (nonce.equals(savedNonce)) {
                            check = true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A record that fails to parse is overwritten with an empty object so later checks do
            // not hit the same error.
            instance.put("submit_live_photowall", "{}", ShareDataManager.SHAREDATA_USER);
            LiveCrashReport.postCatchedException(new LiveException(TAG, e));
        }
        return check;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (photoWallBll != null) {
            photoWallBll.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (photoWallBll != null) {
            photoWallBll.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (photoWallBll != null) {
            // The reference itself is left for releaseComplete to clear.
            photoWallBll.stop("onDestroy");
        }
    }

    public void showToast(String content) {
        // Primary-school big live rooms use BigLiveToast; every other room, including before live
        // info is set, uses the generic toast.
        if (isPrimary()) {
            BigLiveToast.showToast(content, isPrimary());
        } else {
            XESToastUtils.showToast(content);
        }
    }

    private boolean isPrimary() {
        // False until live info is available.
        if (null != mGetInfo) {
            return mGetInfo.isBigLivePrimarySchool();
        }
        return false;
    }
}
