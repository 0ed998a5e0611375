/*
 * Drives the H5 activity page over live playback. onCreate reads the page URL from module 1005
 * properties and posts showPager, which builds an OperationH5Pager, adds it at the H5 level and
 * then loads it. The page calls back through IOperationH5PageAction to show or hide the media
 * controller, close itself, control the back key and forward events. It queries ILiveInfoProvider
 * for room, screen and timing data. Once the page reports it has loaded, controller show and hide
 * events are sent to it as transmission messages. A login broadcast receiver keeps the student id
 * current while the activity runs.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.driver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.login.LogInBroadcast;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.string.StringUtils;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.config.OperationH5Config;
import com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.factory.TransmissionFactory;
import com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.pager.IOperationH5PageAction;
import com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.pager.OperationH5Pager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.web.ILiveInfoProvider;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller.LivebackMediaCtr;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller.MediaControllerVisibleListener;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveStateManager;
import com.evrirex.parentsmeeting.modules.livevideo.business.graycontrol.entity.LivePlugin;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5互动直播间
 *
 */
public class OperationBackH5Bll extends LiveBackBaseBll implements IOperationH5PageAction, ILiveInfoProvider {
    /**
     * Null until showPager first runs with a non-empty URL, and null again after onClose. Every
     * use checks for null first.
     */
    private OperationH5Pager mOperationH5Pager;
    /**
     * 直播控制按钮
     */
    private LivebackMediaCtr mMediaController;
    /**
     * Set in initView and read by getDuration. It is zero until initView runs.
     */
    private long startTime;
    /**
     * h5加载成功
     */
    private boolean h5Loaded;
    /**
     * Event flags from the page via takeControlWithEvents. interceptBackEvent reads and removes
     * its exit-room entry.
     */
    private Map<String, String> mEventMap;
    /**
     * True while mLoginBroadcastReceiver is registered on mContext.
     */
    private boolean mLoginReceiverRegistered;

    /**
     * H5互动直播
     *
     */
    public OperationBackH5Bll(Activity activity, LiveBackBll liveVideoActivity) {
        super(activity, liveVideoActivity);
    }

    @Override
    public void onCreate(VideoLivePlayBackEntity livePlayBackEntity, LiveGetInfo mGetInfo,
                         HashMap<String, Object> onLiveInited) {
        super.onCreate(livePlayBackEntity, mGetInfo, onLiveInited);
        // With no live info nothing is set up, and the login receiver stays unregistered.
        // onDestroy checks the flag for that case.
        if (mGetInfo == null) {
            return;
        }
        if (livePlayBackEntity != null) {
            mGetInfo.setCreatorId(livePlayBackEntity.getCreatorId());
        }
        // Module 1005 holds this page's settings. An empty URL makes showPager return without
        // building a page.
        final String url = mGetInfo.getProperties(1005, OperationH5Config.LEC_OPERATION_H5_ACTIVITY_KEY);
        // The page is built on a later message-loop pass rather than inline in onCreate.
        post(new Runnable() {
            @Override
            public void run() {
                showPager(url);
            }
        });
        mContext.registerReceiver(mLoginBroadcastReceiver, new IntentFilter(LogInBroadcast.LOGIN_ACTION));
        mLoginReceiverRegistered = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // the flag guards the early-return case in onCreate.
        if (mLoginReceiverRegistered) {
            mContext.unregisterReceiver(mLoginBroadcastReceiver);
            mLoginReceiverRegistered = false;
        }
        if (mOperationH5Pager != null) {
            mOperationH5Pager.onDestroy();
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Start point for getDuration, measured on the elapsed-realtime clock so that changes to
        // wall-clock time do not shift it.
        startTime = SystemClock.elapsedRealtime();
        initMediaController();
    }

    /**
     * 加载控制按钮
     */
    private void initMediaController() {
        // Looked up again on every call, and a new listener is installed each time. Callers run
        // this before each controller command so a controller that appears later is still found.
        mMediaController = ProxUtil.getProxUtil().get(mContext, LivebackMediaCtr.class);
        if (mMediaController != null) {
            mMediaController.setMediaControllerVisibleListener(new MediaControllerVisibleListener() {
                @Override
                public void onMediaControllerShow(View mediaControllerView) {
                    // The flag is checked when the event fires, not when the listener is set, so
                    // events before the page loads are dropped.
                    if (h5Loaded) {
                        transmissionAction(TransmissionFactory.createMediaData(true));
                    }
                }

                @Override
                public void onMediaControllerHide(View mediaControllerView) {
                    if (h5Loaded) {
                        transmissionAction(TransmissionFactory.createMediaData(false));
                    }
                }
            });
        }
    }

    private void showPager(String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        // Built fresh on each call, so orientation or size changes since the last call are applied
        // when the view is re-added.
        ViewGroup.MarginLayoutParams layoutParams = getLayoutParams();
        initMediaController();
        logger.i("showpage");
        // An existing pager is detached and re-added with the new params instead of being rebuilt,
        // so its page is not reloaded.
        if (mOperationH5Pager != null) {
            removeView(mOperationH5Pager.getRootView());
            addView(LiveVideoLevel.LEVEL_H5, mOperationH5Pager.getRootView(), layoutParams);
        } else {
            mOperationH5Pager = new OperationH5Pager(activity, url, this, this);
            mOperationH5Pager.delegateTouchEvent();
            addView(LiveVideoLevel.LEVEL_H5, mOperationH5Pager.getRootView(), layoutParams);
            // The URL loads on a later pass, after the root view has been added. The null check
            // covers an onClose that ran in between.
            post(new Runnable() {
                @Override
                public void run() {
                    if (mOperationH5Pager != null) {
                        mOperationH5Pager.loadUrl();
                    }
                }
            });
        }
    }

    /**
     * H5加载容器参数
     */
    private ViewGroup.MarginLayoutParams getLayoutParams() {
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (liveGetInfo != null) {
            // Vertical rooms fill the whole parent. Other rooms are inset to the rectangle from
            // (x2, y2) to (x4, y4). For example, with a screen width of 1920, x2 = 0 and x4 =
            // 1440, the end margin is 480.
            if (!liveGetInfo.isVerticalLive()) {
                LiveVideoPoint instance = LiveVideoPoint.getInstance();
                marginLayoutParams.setMarginStart(instance.x2);
                marginLayoutParams.setMarginEnd(instance.screenWidth - instance.x4);
                marginLayoutParams.bottomMargin = instance.screenHeight - instance.y4;
                marginLayoutParams.topMargin = instance.y2;
            }
        }
        return marginLayoutParams;
    }

    @Override
    public void onClose() {
        // The teardown is posted, so it runs after any posted showPager or loadUrl that is already
        // queued. Setting the pager to null lets the next showPager build a new one.
        post(new Runnable() {
            @Override
            public void run() {
                if (mOperationH5Pager != null) {
                    logger.i("onClose");
                    mOperationH5Pager.onDestroy();
                    removeView(mOperationH5Pager.getRootView());
                    mOperationH5Pager = null;
                }
            }
        });
    }

    @Override
    public void mediaControllerOnShow() {
        post(new Runnable() {
            @Override
            public void run() {
                initMediaController();
                if (mMediaController != null) {
                    mMediaController.show();
                }
            }
        });
    }

    @Override
    public void mediaControllerOnHide() {
        post(new Runnable() {
            @Override
            public void run() {
                initMediaController();
                if (mMediaController != null) {
                    mMediaController.hide();
                }
            }
        });
    }

    @Override
    public void mediaControllerAuto() {
        post(new Runnable() {
            @Override
            public void run() {
                initMediaController();
                if (mMediaController != null) {
                    // Toggles the controller: if it is showing it is hidden, otherwise it is
                    // shown.
                    if (mMediaController.isShow()) {
                        mMediaController.hide();
                    } else {
                        mMediaController.show();
                    }
                }
            }
        });
    }

    @Override
    public void h5Loaded() {
        h5Loaded = true;
        // Half-body rooms skip the chat overlay message. Every other room sends it once, when the
        // page reports it has loaded.
        if (!isHalfBody()) {
            onChatOverlay();
        }
    }

    /**
     * 系统屏幕组件透传到h5
     */
    private void transmissionAction(String message) {
        // Messages are dropped while there is no pager, for example before showPager or after
        // onClose.
        if (mOperationH5Pager == null || StringUtils.isEmpty(message)) {
            return;
        }
        mOperationH5Pager.transmissionAction(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mOperationH5Pager != null) {
            mOperationH5Pager.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 登录广播监听，登录后更新学生id
     */
    private BroadcastReceiver mLoginBroadcastReceiver = new BroadcastReceiver() {
        // The action is checked again even though the filter allows only the login action. The new
        // student id is written to liveGetInfo, so later getLiveRoomInfo calls report it as both
        // stuId and guestId.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), LogInBroadcast.LOGIN_ACTION)) {
                MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
                if (myUserInfoEntity != null) {
                    liveGetInfo.setStuId(myUserInfoEntity.getStuId());
                }
            }
        }
    };

    @Override
    public int getScreenDirection() {
        // Returns 2 in landscape and 1 otherwise.
        return mIsLand.get() ? 2 : 1;
    }

    @Override
    public String getChatRegionRect() {
        LiveVideoPoint instance = LiveVideoPoint.getInstance();
        JSONObject jsonObject = new JSONObject();
        float screenDensity = ScreenUtils.getScreenDensity();
        try {
            // Offsets are taken from the video area's top-left corner (x2, y2) and divided by
            // density, giving values in dp. For example, x3 = 1440, x2 = 0 and density 3.0 give x
            // = 480.
            jsonObject.put("x", (instance.x3 - instance.x2) / screenDensity);
            jsonObject.put("y", (instance.y3 - instance.y2) / screenDensity);
            jsonObject.put("w", (instance.x4 - instance.x3) / screenDensity);
            jsonObject.put("h", (instance.y4 - instance.y3) / screenDensity);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    @Override
    public int getDuration() {
        long currentMs = SystemClock.elapsedRealtime();
        // Returns 0 before initView and if the clock reads at or before the start. Otherwise it
        // returns whole seconds; for example, a start of 10000 ms and now 75500 ms give 65.
        if (startTime == 0 || currentMs <= startTime) {
            return 0;
        }
        return (int) ((currentMs - startTime) / 1000);
    }

    @Override
    public int getAcquiredCoins() {
        return 0;
    }

    @Override
    public String getLiveRoomInfo() {
        LivePlugin livePluginByModuleId = liveGetInfo.getLivePluginByModuleId(1005);
        JSONObject jsonObject = new JSONObject();
        // If no branch matches, the type stays null. org.json's put with a null value removes the
        // key, so liveRoomType is left out.
        String liveRoomType = null;
        if (liveGetInfo.isBigliveHalfBodyLive()) {
            liveRoomType = "4";
        } else if (liveGetInfo.isVerticalLive()) {
            liveRoomType = "6";
        } else if (liveGetInfo.getPattern() == 1) {
            liveRoomType = "1";
        }
        // A single catch covers every put. If the properties or transmission data fail to parse as
        // JSON, the keys added before that point are still returned.
        try {
            jsonObject.put("planId", liveGetInfo.getId());
            jsonObject.put("stuId", liveGetInfo.getStuId());
            jsonObject.put("liveState", "2");
            jsonObject.put("liveRoomType", liveRoomType);
            jsonObject.put("guestId", liveGetInfo.getStuId());
            jsonObject.put("creatorId", liveGetInfo.getCreatorId());
            jsonObject.put("sourceRef", getSourceId());
            if (livePluginByModuleId != null) {
                jsonObject.put("moduleProperties", new JSONObject(livePluginByModuleId.properties));
            }
            if (mVideoEntity != null) {
                jsonObject.put("initInfo", new JSONObject(mVideoEntity.getTransmissionData()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public void exitLiveRoom() {
        activity.finish();
    }

    @Override
    public boolean interceptBackEvent() {
        boolean intercept = false;
        // The exit-room flag is used once: it is read and then removed. The next back press is
        // intercepted only if the page sets the flag again. Because the map is the page's own,
        // removing the entry changes it for the page too.
        if (mEventMap != null && TextUtils.equals(mEventMap.get("com.garrora.liveroom.event.exitRoom"), "1")) {
            intercept = true;
        }
        if (mEventMap != null) {
            mEventMap.remove("com.garrora.liveroom.event.exitRoom");
        }
        // Even when the page asks for it, the back key is taken only while the live state is
        // playing.
        if (intercept && LiveStateManager.INSTANCE.isPlayingState()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void takeControlWithEvents(Map<String, String> event) {
        // The map is stored as given, without copying, so later changes made by either side are
        // visible to interceptBackEvent.
        mEventMap = event;
    }

    @Override
    public void dispatchLiveRoomEventToNativeModule(String message) {
        if (liveBackBll == null) {
            return;
        }
        // The raw page message is handed to LiveBackBll, which sends it on to the native modules.
        liveBackBll.dispatchH5EventToModule(message);
    }

    /**
     * 向h5透传聊天覆盖层消息
     */
    private void onChatOverlay() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Sends the JSON {"type":550,"transmission":{"type":2001}} through the pager. Nothing
            // is sent if the pager has already been closed.
            jsonObject.put("type", 550);
            JSONObject object = new JSONObject();
            object.put("type", 2001);
            jsonObject.put("transmission", object);
            transmissionAction(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
