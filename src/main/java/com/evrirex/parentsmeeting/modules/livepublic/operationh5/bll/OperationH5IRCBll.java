/*
 * Shows an activity web page over a live class and relays live messages to it. When the live info
 * carries an activity URL, it builds one OperationH5Pager, attaches the pager's root view for the
 * current orientation, and loads the URL. Notices (524, 525, and 105 in light rooms) and topic
 * data are forwarded to the page as strings. If no pager exists yet, only the latest topic and the
 * latest notice are kept, and h5Loaded replays them in arrival order. The class also answers the
 * page's queries (room info, elapsed seconds, coins, screen direction), shows or hides the media
 * controller when the page asks, and decides whether a back press is intercepted. Its event bus
 * subscriptions last from onCreate to onDestroy.
 */
package com.evrirex.parentsmeeting.modules.livepublic.operationh5.bll;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent;
import com.evrirex.lib.framework.utils.string.StringUtils;
import com.evrirex.parentsmeeting.module.videoplayer.media.LiveMediaController;
import com.evrirex.parentsmeeting.module.videoplayer.media.MediaControllerVisibleListener;
import com.evrirex.parentsmeeting.modules.livepublic.R;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livepublic.business.LiveStateManager;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.core.NoticeAction;
import com.evrirex.parentsmeeting.modules.livevideo.core.TopicAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;
import com.evrirex.parentsmeeting.modules.livepublic.operationh5.IOperationH5PageAction;
import com.evrirex.parentsmeeting.modules.livepublic.operationh5.event.GoldCoinEvent;
import com.evrirex.parentsmeeting.modules.livepublic.operationh5.factory.TransmissionFactory;
import com.evrirex.parentsmeeting.modules.livepublic.operationh5.page.OperationH5Pager;
import com.evrirex.parentsmeeting.modules.livepublic.operationh5.web.ILiveInfoProvider;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BaseLiveMediaControllerBottom;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 运营活动h5页面
 */
public class OperationH5IRCBll extends LiveBaseBll implements NoticeAction, TopicAction, IOperationH5PageAction,
        ILiveInfoProvider {
    /**
     * Created lazily by showPager and set back to null by onClose. Most methods null-check it
     * because either of those may have run.
     */
    private OperationH5Pager mOperationH5Pager;

    /**
     * Taken from the bottom controller bar found through ProxUtil. If no bar is registered it
     * stays null, and the page's show and hide requests do nothing.
     */
    private LiveMediaController mMediaController;

    /**
     * Event flags handed over by the page through takeControlWithEvents. interceptBackEvent reads
     * and then removes the exit key.
     */
    private Map<String, String> mEventMap;

    /**
     * 是否是轻直播
     */
    private boolean isLight;

    /**
     * 开始时间
     */
    private long startTime;

    /**
     * topic 已经下发 执行的target 的status 防止重复下发
     */
    private String lastTopic;

    /**
     * 临时保存消息 当h5没准备好时 保存后 h5准备好后发送
     */
    private String tempTopic = "";

    /**
     * 临时保存消息 当h5没准备好时 保存后 h5准备好后发送
     */
    private String tempNotice = "";

    /**
     * Set by h5Loaded. Controller show and hide states are only sent to the page once this is
     * true.
     */
    private boolean h5Loaded;

    /**
     * Records whether the last message cached with no pager was a topic (true) or a notice
     * (false). h5Loaded uses it to replay the two caches in the order they arrived.
     */
    boolean isNewTopic;

    /**
     * 金币数量
     */
    private int mGoldCoinCount;

    public OperationH5IRCBll(Activity context, LiveBll2 liveBll) {
        super(context, liveBll);
    }

    @Override
    public void initView() {
        super.initView();
    }

    /**
     * Reuses an existing pager by re-attaching its view for the current orientation; otherwise
     * builds a new one from the live info. It runs on live init and on every configuration change,
     * so the controller listener is registered again each time.
     */
    private void loadView() {

        if (mOperationH5Pager != null) {
            addH5Pager();
        } else {
            createAndShow();
        }
        initMediaController();
    }


    /**
     * 媒体控制栏显示/隐藏时通知h5
     */
    private void initMediaController() {
        // Looks up the controller bar registered for this context. If none is found, no listener
        // is set and mMediaController keeps its previous value.
        BaseLiveMediaControllerBottom mediaControllerBottom = ProxUtil.getProxUtil().get(mContext,
                BaseLiveMediaControllerBottom.class);
        if (mediaControllerBottom != null) {
            mMediaController = mediaControllerBottom.getController();
            mMediaController.setMediaControllerVisibleListener(new MediaControllerVisibleListener() {
                @Override
                public void onMediaControllerShow(View view) {
                    Log.d("wng", "onMediaControllerShow " + h5Loaded);
                    // Checking h5Loaded also stops these messages from reaching the cache. With
                    // type 0 and no pager, they would overwrite the cached notice.
                    if (h5Loaded) {
                        transmissionAction(TransmissionFactory.createMediaData(true), 0);
                    }
                }

                @Override
                public void onMediaControllerHide(View view) {
                    Log.d("wng", "onMediaControllerHide " + h5Loaded);
                    if (h5Loaded) {
                        transmissionAction(TransmissionFactory.createMediaData(false), 0);
                    }
                }
            });
        }
    }

    @Override
    public void onCreate(HashMap<String, Object> data) {
        super.onCreate(data);
        // Paired with the unregister in onDestroy. Between the two calls, onAcquireCoin and
        // onLogin receive events on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mOperationH5Pager != null) {
            mOperationH5Pager.onDestroy();
        }
    }


    @Override
    public void onLiveInited(LiveGetInfo liveGetInfo) {
        super.onLiveInited(liveGetInfo);
        // Base time for getDuration. It is set even when the live info has no activity URL.
        startTime = SystemClock.elapsedRealtime();
        // Without an activity URL no pager is created, so later messages only fill the temp
        // caches.
        if (liveGetInfo != null && !StringUtils.isEmpty(liveGetInfo.getH5ActivityUrl())) {
            isLight = liveGetInfo.isGently();
            loadView();
        }
    }

    @Override
    public void onNotice(String topic, String message, JSONObject data, int transtype) {
        // 105 acts only in light rooms and then falls through; 524 and 525 also reach
        // transmissionAction with type 2, which is the notice cache. Example: transtype 105 with
        // isLight false returns without forwarding; with isLight true it logs both lines and
        // forwards the data.
        switch (transtype) {
            case 105:
                if (!isLight) {
                    return;
                }
                // fall through
            case 524:
                logger.i("onNotice open: " + data);
                // fall through
            case 525:
                logger.i("onNotice close: " + data);
                transmissionAction(data.toString(), 2);
                break;
            default:
                break;
        }
    }

    @Override
    public int[] getNoticeFilter() {
        // The notice types this listener is registered for. They must match the cases handled in
        // onNotice.
        int[] a = new int[]{524, 525, 105};
        return a;
    }

    @Override
    public void onTopic(LiveTopic liveTopic, JSONObject data, boolean isZeroTrigger) {
        logger.i("onTopic: " + data);
        JSONObject type = null;
        try {
            // The whole topic is always forwarded first. The activity_publish part below is then
            // forwarded a second time on its own, but only when it passes the checks.
            transmissionAction(data.toString(), 1);
            if (data.has("activity_publish")) {
                // getJSONObject and getJSONArray throw JSONException when a key is missing or has
                // another type. That ends the method in the catch, after the full topic has
                // already been sent.
                type = data.getJSONObject("activity_publish");
                JSONArray active = type.getJSONArray("active");
                if (active != null) {
                    if (active.length() != 0) {
                        // getString throws if the first active entry has no status. An empty
                        // status returns without forwarding the section.
                        if (StringUtils.isEmpty(active.getJSONObject(0).getString("status"))) {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }

                // Duplicates are detected by comparing serialized text. A republish with identical
                // content is skipped, while any changed field is sent again.
                if (lastTopic != null && lastTopic.equals(type.toString())) {
                    return;
                }
                lastTopic = type.toString();
                transmissionAction(type.toString(), 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * The pager is created once and kept. Both attaching its view and loadUrl are posted, with the
     * load queued after the attach request.
     */
    private void showPager(String url) {
        if (!StringUtils.isEmpty(url)) {
            logger.i("showpage");
            if (mOperationH5Pager == null) {
                mOperationH5Pager = new OperationH5Pager(activity, url, this, this);
                mOperationH5Pager.delegateTouchEvent();
            }
            addH5Pager();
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

    private void addH5Pager() {
        // The orientation is checked when the posted task runs, not when it is queued.
        post(new Runnable() {
            @Override
            public void run() {
                if (isLand()) {
                    addLandH5Pager();
                } else {
                    addPortH5Pager();
                }
            }
        });
    }

    private void addLandH5Pager() {
        if (mOperationH5Pager != null) {
            View rootView = mOperationH5Pager.getRootView();
            if (rootView != null) {
                // The view is first removed from both possible parents. Android's addView throws
                // IllegalStateException for a view that already has a parent, which would happen
                // after an orientation flip.
                removeH5PageView(rootView);
                addView(LiveVideoLevel.LEVEL_H5, rootView, getLayoutParams());
            }
        }
    }

    private void addPortH5Pager() {
        // In portrait the view goes straight into the video content container instead of the H5
        // level.
        if (mContentView != null) {
            ViewGroup group = mContentView.findViewById(R.id.rl_course_video_live_content);
            if (group != null && mOperationH5Pager != null) {
                View rootView = mOperationH5Pager.getRootView();
                if (rootView != null) {
                    removeH5PageView(rootView);
                    group.addView(rootView, getLayoutParams());
                }
            }
        }
    }

    private void removeH5PageView(View rootView) {
        if (rootView != null) {
            removeView(rootView);
            if (mContentView != null) {
                ViewGroup group = mContentView.findViewById(R.id.rl_course_video_live_content);
                if (group != null) {
                    group.removeView(rootView);
                }
            }
        }
    }

    private void transmissionAction(String string, int type) {
        // Non-empty strings go to the pager. With no pager, a type 1 string replaces tempTopic and
        // anything else replaces tempNotice, so only the newest of each survives. Example: a
        // notice and then a topic arrive before the pager exists; isNewTopic ends up true, and
        // h5Loaded sends the notice first and the topic second.
        if (mOperationH5Pager != null && !StringUtils.isEmpty(string)) {
            mOperationH5Pager.transmissionAction(string);
        }
        if (mOperationH5Pager == null) {
            if (type == 1) {
                tempTopic = string;
                isNewTopic = true;
            } else {
                isNewTopic = false;
                tempNotice = string;
            }
        }
    }

    /**
     * 消耗金币 小于0，获得金币大于0
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAcquireCoin(GoldCoinEvent goldCoinEvent) {
        // Only events for this live id count. A negative coin number lowers the running total.
        if (TextUtils.equals(goldCoinEvent.getLiveId(), mLiveId)) {
            mGoldCoinCount += goldCoinEvent.getCoinNum();
        }
    }

    /**
     * 登录后更新学生id
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginActionEvent loginEvent) {
        // Refreshes the student id in the shared live info. getLiveRoomInfo reports it as both
        // stuId and guestId.
        if (mGetInfo != null) {
            MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
            if (myUserInfoEntity != null) {
                mGetInfo.setStuId(myUserInfoEntity.getStuId());
            }
        }
    }

    @Override
    public void onClose() {
        // Destroys the pager and detaches its view. Setting the field to null lets a later
        // loadView build a fresh pager through createAndShow.
        post(new Runnable() {
            @Override
            public void run() {
                if (mOperationH5Pager != null) {
                    logger.i("onClose");
                    mOperationH5Pager.onDestroy();
                    removeH5PageView(mOperationH5Pager.getRootView());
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
                    // Toggles between shown and hidden based on the controller's current state.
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
        // 按接收顺序发送缓存的消息，最后收到的最后发送
        if (isNewTopic) {
            transmissionAction(tempNotice, 0);
            transmissionAction(tempTopic, 0);
        } else {
            transmissionAction(tempTopic, 0);
            transmissionAction(tempNotice, 0);
        }
        h5Loaded = true;
        tempNotice = "";
        tempTopic = "";
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 是否是横屏
     */
    private boolean isLand() {
        // Orientation flag inherited from LiveBaseBll.
        return mIsLand.get();
    }

    @Override
    public int getScreenDirection() {
        // 2 for landscape, 1 for portrait.
        return isLand() ? 2 : 1;
    }

    /**********************H5接口**************************/


    @Override
    public String getChatRegionRect() {
        //聊天区域 x y w h
        JSONObject data = new JSONObject();
        try {
            // The rectangle reports x, y, w and h as 0.
            data.put("x", 0);
            data.put("y", 0);
            data.put("w", 0);
            data.put("h", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data.toString();
    }


    @Override
    public int getDuration() {
        //当前时间
        long end = SystemClock.elapsedRealtime();
        // Whole seconds since onLiveInited, and 0 before it has run. Example: startTime 10000 ms
        // and now 73500 ms gives 63.
        if (startTime != 0 && end > startTime) {
            return (int) ((end - startTime) / 1000);
        }
        return 0;
    }

    @Override
    public String getLiveRoomInfo() {
        JSONObject data = new JSONObject();
        // Returns "{}" until live info has been received.
        if (mGetInfo == null) {
            return data.toString();
        }

        /**
         * 0 默认直播间
         * 2 轻直播间-横屏
         * 3 轻直播间-竖屏
         */
        String liveState = "1";
        //直播间类型
        String liveRoomType = "0";
        // Resolved at call time. Normal rooms report 0; light rooms report 2 in landscape and 3 in
        // portrait.
        if (isLight) {
            if (isLand()) {
                liveRoomType = "2";
            } else {
                liveRoomType = "3";
            }
        }

        try {
            data.put("planId", mGetInfo.getId());
            data.put("stuId", mGetInfo.getStuId());
            data.put("liveState", liveState);
            //直播间类型
            data.put("liveRoomType", liveRoomType);

            data.put("guestId", mGetInfo.getStuId());
            data.put("creatorId", mGetInfo.getCreatorId());

            // Passes the live info's transmission data to the page unchanged.
            data.put("oldLiveInfo", mGetInfo.getTransmissionData());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data.toString();
    }

    @Override
    public int getAcquiredCoins() {
        return mGoldCoinCount;
    }


    @Override
    public void exitLiveRoom() {
        // Closes the whole activity, not just the page.
        activity.finish();
    }

    @Override
    public boolean interceptBackEvent() {
        // The exit key is removed on every call, so one exitRoom value of "1" intercepts at most
        // one back press. Interception also requires a playing state, a light room and portrait.
        // Example: the flag is set but the device is in landscape; this returns false and the flag
        // is still consumed.
        boolean isExit = false;
        if (mEventMap != null && TextUtils.equals(mEventMap.get("com.garrora.liveroom.event.exitRoom"), "1")) {
            isExit = true;
        }
        if (mEventMap != null) {
            mEventMap.remove("com.garrora.liveroom.event.exitRoom");
        }
        return isExit && LiveStateManager.INSTANCE.isPlayingState() && isLight && !isLand();
    }

    @Override
    public void takeControlWithEvents(Map<String, String> eventMap) {
        // The map is kept by reference, so the removal in interceptBackEvent changes the caller's
        // map.
        mEventMap = eventMap;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-attaches the pager and its controller listener for the new orientation.
        loadView();
    }

    private RelativeLayout.LayoutParams getLayoutParams() {
        // The view is match-parent in both directions. In landscape the margins confine it to the
        // video rectangle from LiveVideoPoint: start x2, top y2, bottom screenHeight minus y4. The
        // end margin uses x4 in light rooms and x3 otherwise; for example, screenWidth 2000 and x4
        // 1800 give an end margin of 200. Portrait keeps zero margins.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(-1, -1));
        if (isLand()) {
            LiveVideoPoint liveVideoPoint = LiveVideoPoint.getInstance();
            if (isLight) {
                layoutParams.setMarginStart(liveVideoPoint.x2);
                layoutParams.setMarginEnd(liveVideoPoint.screenWidth - liveVideoPoint.x4);
                layoutParams.bottomMargin = liveVideoPoint.screenHeight - liveVideoPoint.y4;
                layoutParams.topMargin = liveVideoPoint.y2;
            } else {
                layoutParams.setMarginStart(liveVideoPoint.x2);
                layoutParams.setMarginEnd(liveVideoPoint.screenWidth - liveVideoPoint.x3);
                layoutParams.bottomMargin = liveVideoPoint.screenHeight - liveVideoPoint.y4;
                layoutParams.topMargin = liveVideoPoint.y2;
            }
        }
        return layoutParams;
    }

    private void createAndShow() {
        // Does nothing when the live info or its activity URL is missing.
        if (mGetInfo != null && !TextUtils.isEmpty(mGetInfo.getH5ActivityUrl())) {
            String url = mGetInfo.getH5ActivityUrl();
            Log.d("wng", "OperationH5IRCBll url : " + url);
            showPager(url);
        } else {
            return;
        }
    }
}
