/*
 * Hosts an H5 operation page over a live room and bridges it with the native side. After the live
 * info arrives, it reads a page URL from module 1005's properties, builds the pager and adds it at
 * the H5 level. The pager loads the URL in a later posted task. The H5 side calls back through the
 * page-action and info-provider methods to drive the media controller, close itself, claim the
 * back key or read room data. Media-controller visibility, IRC notices and topics flow toward the
 * page, and transmissions wait until the page reports it has loaded.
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
import com.evrirex.parentsmeeting.module.videoplayer.media.LiveMediaController;
import com.evrirex.parentsmeeting.module.videoplayer.media.MediaControllerVisibleListener;
import com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.config.OperationH5Config;
import com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.driver.ext.AbsTopicAndNoticeHandler;
import com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.driver.ext.VerticalLiveHandler;
import com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.event.GoldCoinEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.factory.TransmissionFactory;
import com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.pager.IOperationH5PageAction;
import com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.pager.OperationH5Pager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.web.ILiveInfoProvider;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveStateManager;
import com.evrirex.parentsmeeting.modules.livevideo.business.graycontrol.entity.LivePlugin;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.core.NoticeAction;
import com.evrirex.parentsmeeting.modules.livevideo.core.TopicAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BaseLiveMediaControllerBottom;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class OperationH5IRCBll extends LiveBaseBll implements NoticeAction, TopicAction, IOperationH5PageAction,
        ILiveInfoProvider {

    /**
     * Stays null until showPager builds it with a non-empty URL, and goes back to null when the
     * page asks to close, so every use checks it first.
     */
    private OperationH5Pager mOperationH5Pager;

    /**
     * Receives every notice and topic, is given the pager once it is built, and is told when the
     * page finishes loading.
     */
    private final AbsTopicAndNoticeHandler mTopicAndNoticeHandler = new VerticalLiveHandler();

    private LiveMediaController mMediaController;

    /**
     * Zero until onLiveInited runs; getDuration treats zero as "not started".
     */
    private long startTime;

    /**
     * Set only by h5Loaded; until then transmissionAction drops data so the page is not sent
     * messages before it can handle them.
     */
    private boolean h5Loaded;

    /**
     * Map handed over by the page through takeControlWithEvents; interceptBackEvent reads and
     * consumes its exit-room entry.
     */
    private Map<String, String> mEventMap;

    public OperationH5IRCBll(Activity activity, LiveBll2 liveBll) {
        super(activity, liveBll);
    }

    @Override
    public void initView() {
        super.initView();
        // The bottom controller is looked up through ProxUtil; without one, the page never gets
        // visibility updates and the mediaController callbacks do nothing.
        BaseLiveMediaControllerBottom mControllerBottom = ProxUtil.getProxUtil().get(mContext, BaseLiveMediaControllerBottom
                .class);

        if (mControllerBottom != null) {
            mMediaController = mControllerBottom.getController();
            mMediaController.setMediaControllerVisibleListener(new MediaControllerVisibleListener() {
                @Override
                public void onMediaControllerShow(View v) {
                    transmissionAction(TransmissionFactory.createMediaData(true));
                }

                @Override
                public void onMediaControllerHide(View v) {
                    transmissionAction(TransmissionFactory.createMediaData(false));
                }
            });
        }
    }

    @Override
    public void onLiveInited(LiveGetInfo getInfo) {
        super.onLiveInited(getInfo);
        // The clock starts before the null check, so getDuration counts from here even when no
        // info is passed.
        startTime = SystemClock.elapsedRealtime();
        if (getInfo == null) {
            return;
        }
        String url = mGetInfo.getProperties(1005,
                OperationH5Config.LEC_OPERATION_H5_ACTIVITY_KEY);
        // Guards against building a second pager if live info is delivered again.
        if (mOperationH5Pager == null) {
            showPager(url);
        }
    }

    /**
     * 登录广播接收器，登录后更新学生 id
     */
    private BroadcastReceiver mLoginBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Updating the student id here means a later getLiveRoomInfo reports the id of the
            // user who just logged in.
            if (TextUtils.equals(intent.getAction(), LogInBroadcast.LOGIN_ACTION)) {
                MyUserInfoEntity userInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
                if (userInfoEntity != null && mGetInfo != null) {
                    mGetInfo.setStuId(userInfoEntity.getStuId());
                }
            }
        }
    };


    @Override
    public void onCreate(HashMap<String, Object> data) {
        super.onCreate(data);
        // Both registrations are undone in onDestroy; registering twice or skipping the unregister
        // would leak this object or fail at unregister time.
        EventBus.getDefault().register(this);
        mContext.registerReceiver(mLoginBroadcastReceiver, new IntentFilter(LogInBroadcast.LOGIN_ACTION));
    }

    private int mGoldCoinCount;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAcquireCoin(GoldCoinEvent event) {
        // Only coins for this live id count; the total keeps growing for the life of this object
        // and is returned by getAcquiredCoins.
        if (TextUtils.equals(event.getLiveId(), mLiveId)) {
            mGoldCoinCount += event.getCoinNum();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mContext.unregisterReceiver(mLoginBroadcastReceiver);
        if (mOperationH5Pager != null) {
            mOperationH5Pager.onDestroy();
        }
    }

    @Override
    public void onNotice(String sourceNick, String channel, JSONObject object, int type) {
        logger.i("onNotice: " + object);
        mTopicAndNoticeHandler.onNotice(sourceNick, channel, object, type);
    }

    @Override
    public int[] getNoticeFilter() {
        return mTopicAndNoticeHandler.getNoticeFilter();
    }

    @Override
    public void onTopic(LiveTopic liveTopic, JSONObject jsonObject, boolean isInit) {
        logger.i("onTopic: " + jsonObject);
        mTopicAndNoticeHandler.onTopic(liveTopic, jsonObject, isInit);
    }

    private void showPager(String url) {
        // An empty or null URL means no page is shown at all.
        if (!StringUtils.isEmpty(url)) {
            ViewGroup.MarginLayoutParams layoutParams = getLayoutParams();
            logger.i("showpage");
            if (mOperationH5Pager != null) {
                // An existing pager's view is removed and added again so it picks up freshly
                // computed layout params.
                removeView(mOperationH5Pager.getRootView());
                addView(LiveVideoLevel.LEVEL_H5, mOperationH5Pager.getRootView(), layoutParams);
            } else {
                mOperationH5Pager = new OperationH5Pager(activity, url, this, this);
                // The handler must hold the pager before any notice or topic arrives, or it has
                // nowhere to forward them.
                mTopicAndNoticeHandler.onAttachPager(mOperationH5Pager);
                mOperationH5Pager.delegateTouchEvent();
                addView(LiveVideoLevel.LEVEL_H5, mOperationH5Pager.getRootView(), layoutParams);
                // Loading is deferred to a posted task, after the view is attached; the null check
                // covers a close that runs before the task does.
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
    }

    /**
     * 获取 Layout Params
     *
     * @return: 非竖屏直播返回视频区域的 Layout Params;否则返回全屏的 Layout Params
     */
    private ViewGroup.MarginLayoutParams getLayoutParams() {
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // In a non-vertical live, the margins shrink the page to the video rectangle from x2,y2 to
        // x4,y4. Example: screenWidth 1920 and x4 1440 give an end margin of 480; screenHeight
        // 1080 and y4 1080 give a bottom margin of 0.
        if (mGetInfo != null && !mGetInfo.isVerticalLive()) {
            LiveVideoPoint liveVideoPoint = LiveVideoPoint.getInstance();
            layoutParams.setMarginStart(liveVideoPoint.x2);
            layoutParams.setMarginEnd(liveVideoPoint.screenWidth - liveVideoPoint.x4);
            layoutParams.bottomMargin = liveVideoPoint.screenHeight - liveVideoPoint.y4;
            layoutParams.topMargin = liveVideoPoint.y2;
        }
        return layoutParams;
    }

    private void transmissionAction(String data) {
        if (mOperationH5Pager != null && h5Loaded) {
            mOperationH5Pager.transmissionAction(data);
        }
    }

    @Override
    public void onClose() {
        // The checks run inside the posted task, so a repeated close finds the pager already null
        // and does nothing.
        post(new Runnable() {
            @Override
            public void run() {
                if (mOperationH5Pager != null) {
                    logger.i("onClose");
                    // The pager is destroyed before its view is removed and the reference cleared,
                    // so a later showPager builds a fresh one.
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
                if (mMediaController != null) {
                    // Toggles visibility, so each call flips the controller between shown and
                    // hidden.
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
        mTopicAndNoticeHandler.onH5Loaded();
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

    @Override
    public int getScreenDirection() {
        // Returns 2 in landscape and 1 otherwise.
        return mIsLand.get() ? 2 : 1;
    }

    @Override
    public String getChatRegionRect() {
        LiveVideoPoint liveVideoPoint = LiveVideoPoint.getInstance();
        JSONObject object = new JSONObject();
        float density = ScreenUtils.getScreenDensity();
        try {
            // Coordinates are relative to the video area's top-left (x2, y2) and converted to
            // density-independent units. Example: x3 1440, x2 0 and density 3 give x = 480.
            object.put("x", (liveVideoPoint.x3 - liveVideoPoint.x2) / density);
            object.put("y", (liveVideoPoint.y3 - liveVideoPoint.y2) / density);
            object.put("w", (liveVideoPoint.x4 - liveVideoPoint.x3) / density);
            object.put("h", (liveVideoPoint.y4 - liveVideoPoint.y3) / density);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }

    @Override
    public int getDuration() {
        long currentTime = SystemClock.elapsedRealtime();
        // Returns whole seconds since onLiveInited, and 0 if it never ran or the clock has not
        // moved past it. Example: 65,500 ms elapsed gives 65.
        if (startTime != 0 && currentTime > startTime) {
            return (int) ((currentTime - startTime) / 1000);
        }
        return 0;

    }


    @Override
    public int getAcquiredCoins() {
        return mGoldCoinCount;
    }

    @Override
    public void exitLiveRoom() {
        activity.finish();
    }

    @Override
    public boolean interceptBackEvent() {
        boolean exitFlag = false;
        // The exit-room entry is one-shot. It is read and then removed on every back press, so
        // only the first press after the page sets "1" can be intercepted.
        if (mEventMap != null && TextUtils.equals(mEventMap.get("com.garrora.liveroom.event.exitRoom"), "1")) {
            exitFlag = true;
        }
        if (mEventMap != null) {
            mEventMap.remove("com.garrora.liveroom.event.exitRoom");
        }

        if (exitFlag) {
            // 如果正在上课中,intercept = true
            return LiveStateManager.INSTANCE.isPlayingState();
        } else {
            return false;
        }

    }

    @Override
    public void dispatchLiveRoomEventToNativeModule(String json) {
        if (mLiveBll != null) {
            mLiveBll.dispatchH5EventToModule(json);
        }
    }

    @Override
    public void takeControlWithEvents(Map eventMap) {
        // Replaces any earlier map; passing null turns back-key interception off.
        this.mEventMap = eventMap;
    }

    @Override
    public String getLiveRoomInfo() {
        JSONObject liveRoomInfo = new JSONObject();
        if (mGetInfo == null) {
            return liveRoomInfo.toString();
        }
        String displayMode = null;
        // Half-body live is checked before vertical live, so a room matching both reports "4". If
        // no case matches, displayMode stays null, and org.json drops the liveRoomType key instead
        // of writing a null.
        if (mGetInfo.isBigliveHalfBodyLive()) {
            displayMode = "4";
        } else if (mGetInfo.isVerticalLive()) {
            displayMode = "6";
        } else if (mGetInfo.getPattern() == 1 || mGetInfo.getPattern() == 51) {
            displayMode = "1";
        }
        LivePlugin livePlugin = mGetInfo.getLivePluginByModuleId(1005);
        try {
            liveRoomInfo.put("planId", mGetInfo.getId());
            liveRoomInfo.put("stuId", mGetInfo.getStuId());
            liveRoomInfo.put("liveState", "1");
            liveRoomInfo.put("liveRoomType", displayMode);
            // guestId carries the same student id as stuId.
            liveRoomInfo.put("guestId", mGetInfo.getStuId());
            liveRoomInfo.put("creatorId", mGetInfo.getCreatorId());
            liveRoomInfo.put("sourceRef", getSourceId());
            if (livePlugin != null) {
                liveRoomInfo.put("moduleProperties", new JSONObject(livePlugin.properties));
            }
            // Any exception inside this block is caught, so keys added before the failure stay in
            // the result and later ones, such as initInfo, are left out.
            liveRoomInfo.put("initInfo", mGetInfo.getTransmissionData());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return liveRoomInfo.toString();
    }
}
