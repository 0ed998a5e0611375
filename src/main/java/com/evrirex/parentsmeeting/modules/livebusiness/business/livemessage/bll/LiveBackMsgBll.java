/*
 * Replays recorded chat during playback of a live class. initView picks one of four pagers by
 * half-body teacher mode, vertical, primary-school or default layout, and setVideoLayout fits it
 * to the video area. On each position change onPositionChanged either fetches a batch from mUrl or
 * moves messages that are due into the pager. Nothing is fetched or shown until videoStartTime
 * arrives through an EventBus event. Message ids are compared as millisecond timestamps against
 * (videoStartTime + pos) * 1000.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.bll;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evrirex.common.base.BasePager;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.entity.GetLiveBackMessageEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.entity.LiveBackMessageEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.entity.LiveBackMessageStartTimeEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.http.LiveBackMessageHttp;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.http.LiveBackMessageParser;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.mvp.IBackDispatchH5Event;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.mvp.IBackMsgView;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.pager.LiveBackHalfBodyMsgPager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.pager.LiveBackMsgPager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.pager.LiveBackPsMsgPager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.pager.LiveBackVerticalMsgPager;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBll;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;
import com.evrirex.parentsmeeting.modules.livevideo.util.LayoutParamsUtil;
import com.evrirex.base.live.framework.utils.LiveMainHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 直播回看消息业务层
 *
 */
public class LiveBackMsgBll extends LiveBackBaseBll {
    /**
     * Current pager, null until initView runs and replaced each time initView runs again.
     */
    private IBackMsgView liveBackMsgPager;

    /**
     * Chat record URL set in onCreate; when it is empty, getLiveMsg returns without sending a
     * request.
     */
    private String mUrl;
    /**
     * Class start in seconds. With videoStartTime 1000 and pos 30, the current time becomes (1000
     * + 30) * 1000 = 1,030,000.
     */
    private long videoStartTime;
    /**
     * Millisecond start of the latest request; getLiveMsg also uses it to decide which type 130
     * messages go straight into the pager.
     */
    private long startTime;
    /**
     * 上一次消息的位置
     */
    private long lastPos;
    /**
     * 上一次的请求位置
     */
    private long lastRequestPos;
    /**
     * When true, the next fetch starts at the current position instead of just after the last
     * fetched message.
     */
    boolean isFirstRequest = true;
    /**
     * Set false by an empty batch, which stops onPositionChanged until the timer finishes.
     */
    boolean isHasMessage = true;
    /**
     * Keeps requests from overlapping; it is cleared on success and on early failures.
     */
    boolean isStartGetMessage = false;
    /**
     * Thirty minutes in milliseconds, the pause after an empty batch.
     */
    private final long REQUEST_MSG_TIME = 30 * 60 * 1000;
    /**
     * 没有消息的最小时间
     */
    private final long MIN_POS = 30;
    /**
     * Count of consecutive failures, reset on success; from the third failure on,
     * isStartGetMessage stays set, so getLiveMsg sends no more requests.
     */
    AtomicInteger retry = new AtomicInteger();

    /**
     * Ticks are ignored; only the finish matters, and it resumes requests after REQUEST_MSG_TIME.
     */
    CountDownTimer timer = new CountDownTimer(REQUEST_MSG_TIME, 1000) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            isHasMessage = true;
        }
    };

    /**
     * Registering here lets onAnswerResult receive start-time events; onDestroy unregisters.
     */
    public LiveBackMsgBll(Activity context, LiveBackBll liveBackBll) {
        super(context, liveBackBll);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        // initView also runs on mode change, so the old root is detached before a new pager is
        // built.
        if (null != liveBackMsgPager && liveBackMsgPager.getRootView().getParent() != null) {
            ((ViewGroup) liveBackMsgPager.getRootView().getParent()).removeView(liveBackMsgPager.getRootView());
        }
        RelativeLayout.LayoutParams layoutParams;
        // Branches are checked in order: half-body teacher mode first, then vertical, then primary
        // school, then the default pager.
        if (isHalfBody() && isTeacherMode()) {
            liveBackMsgPager = new LiveBackHalfBodyMsgPager(mContext);
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // Index 0 draws the pager beneath views already in mRootViewBottom.
            mRootViewBottom.addView(liveBackMsgPager.getRootView(), 0, layoutParams);
            // Registers setVideoLayout as the video-size listener for this pager.
            LiveVideoPoint.getInstance().addVideoSizeChangeAndCall(mContext, new LiveVideoPoint.VideoSizeChange() {
                @Override
                public void videoSizeChange(LiveVideoPoint liveVideoPoint) {
                    setVideoLayout(liveVideoPoint);
                }
            });
        } else if (isVertical()) {
            liveBackMsgPager = new LiveBackVerticalMsgPager(mContext);
            // The vertical pager goes into the live view at the LEVEL_MES level and registers no
            // size listener.
            getLiveViewAction().addView(LiveVideoLevel.LEVEL_MES, liveBackMsgPager.getRootView());
        } else if (isPrimarySchool()) {
            liveBackMsgPager = new LiveBackPsMsgPager(mContext);
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mRootViewBottom.addView(liveBackMsgPager.getRootView(), 0, layoutParams);
            LiveVideoPoint.getInstance().addVideoSizeChangeAndCall(mContext, new LiveVideoPoint.VideoSizeChange() {
                @Override
                public void videoSizeChange(LiveVideoPoint liveVideoPoint) {
                    setVideoLayout(liveVideoPoint);
                }
            });
        } else {
            liveBackMsgPager = new LiveBackMsgPager(mContext);
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mRootViewBottom.addView(liveBackMsgPager.getRootView(), 0, layoutParams);
            LiveVideoPoint.getInstance().addVideoSizeChangeAndCall(mContext, new LiveVideoPoint.VideoSizeChange() {
                @Override
                public void videoSizeChange(LiveVideoPoint liveVideoPoint) {
                    setVideoLayout(liveVideoPoint);
                }
            });
        }
    }

    /**
     * A null argument leaves any earlier info in place.
     */
    public void setLiveGetInfo(LiveGetInfo getInfo) {
        if (getInfo != null) {
            liveGetInfo = getInfo;
        }
    }

    /**
     * With no info yet, the result is false.
     */
    private boolean isPrimarySchool() {
        return (null == liveGetInfo) ? false : liveGetInfo.isBigLivePrimarySchool();
    }

    private boolean isTeacherMode() {
        return (null == liveGetInfo) ? false : "in-class".equals(liveGetInfo.getMode());
    }


    @Override
    public void onCreate(VideoLivePlayBackEntity videoLivePlayBackEntity, LiveGetInfo getInfo, HashMap<String, Object> pluginInfos) {
        // Only the record URL is kept; getInfo must be non-null.
        mUrl = getInfo.getGetChatRecordUrl();
    }

    @Override
    public void setVideoLayout(final LiveVideoPoint liveVideoPoint) {
        // The half-body teacher pager keeps the layout set in initView.
        if (isHalfBody() && isTeacherMode()) {

        } else {
            if (null == liveBackMsgPager) {
                return;
            }
            RelativeLayout rl_course_video_live_message_back = (RelativeLayout) liveBackMsgPager.getRootView();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_course_video_live_message_back.getLayoutParams();
            // With x3 200, x4 1000 and screenWidth 1200, the width becomes 800 and the right
            // margin 200; params are only re-applied when something differs.
            int videoMessageWith = liveVideoPoint.x4 - liveVideoPoint.x3;
            if (videoMessageWith != layoutParams.width || layoutParams.rightMargin != (liveVideoPoint.screenWidth - liveVideoPoint.x4)) {
                layoutParams.width = videoMessageWith;//视频区域的宽
                layoutParams.rightMargin = liveVideoPoint.screenWidth - liveVideoPoint.x4;//与右边的距离
                LayoutParamsUtil.setViewLayoutParams(rl_course_video_live_message_back, layoutParams);
            }
            // The top margin follows the video's y3 edge.
            if (liveVideoPoint.y3 != layoutParams.topMargin) {
                layoutParams.topMargin = liveVideoPoint.y3;
                LayoutParamsUtil.setViewLayoutParams(rl_course_video_live_message_back, layoutParams);
            }
        }

    }

    @Override
    public void onPositionChanged(long pos) {
        super.onPositionChanged(pos);
        // No replay at all in half-body teacher mode.
        if (isHalfBody() && isTeacherMode()) {
            return;
        }
        //seekto replay，返回之前的消息时消息集合位置调整处理
        if (lastPos > pos && videoStartTime != 0) {
            //调用消息列表移除在前位置为大于pos的消息
            long progress = (videoStartTime + pos) * 1000;
            // The current time in milliseconds is passed so the pager can drop messages later than
            // the new position.
            liveBackMsgPager.removeOverMsg(progress);
            //取出位于当前位置pos和上一次位置之间的消息，并插入到消息显示列表最顶部
            long lastProgress = (lastPos + videoStartTime) * 1000;
            long progress2 = (videoStartTime + pos) * 1000;
            // Walking backward and inserting at index 0 keeps list order. With videoStartTime
            // 1000, lastPos 120 and pos 60, messages with ids strictly between 1,060,000 and
            // 1,120,000 return to the pending list.
            for (int i = liveMessageEntitiesAll.size() - 1; i >= 0; i--) {
                long id = liveMessageEntitiesAll.get(i).getId();
                if (id > progress2 && id < lastProgress) {
                    liveMessageEntities.add(0, liveMessageEntitiesAll.get(i));
                }
            }
        }
        //seekto,重新请求，清空之前的消息
        if (lastPos < lastRequestPos) {
            liveMessageEntities.clear();
            isFirstRequest = true;
            isHasMessage = true;
        }
        // Updated only after both seek checks, which need the old value.
        lastPos = pos;
        //没有消息时暂停请求，计时结束后恢复
        if (!isHasMessage) {
            return;
        }
        //有待显示的消息则显示，否则请求消息
        if (videoStartTime == 0) {
            return;
        } else {
            // Only an empty pending list triggers a fetch, so each batch is used up before the
            // next request.
            if (liveMessageEntities.isEmpty()) {
                getLiveMsg(pos);
            } else {
                showLiveMsg(pos);
            }
        }
    }

    /**
     * Copy of the last non-empty batch, kept so messages can be restored after seeking backward.
     */
    ArrayList<LiveBackMessageEntity> liveMessageEntitiesAll = new ArrayList<>();
    /**
     * Pending messages not yet handled; showLiveMsg stops at the first one whose id is later than
     * the current time, so list order decides what shows.
     */
    ArrayList<LiveBackMessageEntity> liveMessageEntities = new ArrayList<>();

    /**
     * 获取聊天回放消息。接口请求回来消息，放入liveMessageEntities中；
     * 设置标识isStartGetMessage = true防止持续请求
     */
    private void getLiveMsg(long pos) {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        // Overwritten below when a later request continues from the last fetched id.
        lastRequestPos = pos;
        if (isFirstRequest) {
            isFirstRequest = false;
            startTime = (videoStartTime + pos) * 1000;
        } else {
            if (!liveMessageEntitiesAll.isEmpty()) {
                // Continues 1 ms after the last fetched id: id 1,150,000 gives startTime 1,150,001
                // and, with videoStartTime 1000, lastRequestPos 1150 - 1000 = 150 by integer
                // division.
                startTime = liveMessageEntitiesAll.get(liveMessageEntitiesAll.size() - 1).getId() + 1;
                lastRequestPos = startTime / 1000 - videoStartTime;
            } else {
                startTime = (videoStartTime + pos) * 1000;
            }
        }
        // Only one request at a time; a later call still updates startTime but sends nothing.
        if (!isStartGetMessage) {
            isStartGetMessage = true;
            LiveBackMessageHttp liveBackMessageHttp = new LiveBackMessageHttp(liveBackBll.getmHttpManager());
            // The live id and class id must be numeric strings, or Integer.parseInt throws.
            GetLiveBackMessageEntity getLiveBackMessageEntity = new GetLiveBackMessageEntity(liveGetInfo.getBizId(),
                    Integer.parseInt(liveGetInfo.getId()), startTime,
                    Integer.parseInt(liveGetInfo.getStudentLiveInfo().getClassId()));
            liveBackMessageHttp.getLiveBackMessage(mUrl, getLiveBackMessageEntity, new HttpCallBack(false) {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                    LiveBackMessageParser liveBackMessageParser = new LiveBackMessageParser();
                    ArrayList<LiveBackMessageEntity> liveBackMessageEntities = liveBackMessageParser.parserBackMessageInfo(responseEntity);
                    // Success re-enables requests and resets the failure count.
                    isStartGetMessage = false;
                    retry.set(0);
                    if (!liveBackMessageEntities.isEmpty()) {
                        // All is rebuilt from the pending list after the append, so it mirrors
                        // what is still pending.
                        liveMessageEntitiesAll.clear();
                        liveMessageEntities.addAll(liveBackMessageEntities);
                        liveMessageEntitiesAll.addAll(liveMessageEntities);
                    } else {
                        // An empty batch pauses requests for REQUEST_MSG_TIME; after onDestroy the
                        // timer is null, so this start is skipped.
                        isHasMessage = false;
                        if (timer != null) {
                            timer.start();
                        }
                    }
                    // Type 130 messages at or before startTime go straight into the pager; i--
                    // after removal keeps the next element from being skipped.
                    for (int i = 0; i < liveMessageEntities.size(); i++) {
                        //起始时间之前的类型为130的消息直接加入消息列表
                        if ("130".equals(liveMessageEntities.get(i).getType())) {
                            if (startTime >= liveMessageEntities.get(i).getId()) {
                                liveBackMsgPager.addMsg(liveMessageEntities.get(i));
                                liveMessageEntities.remove(i);
                                i--;
                            }
                        }
                    }
                }

                @Override
                public void onPmFailure(Throwable error, String msg) {
                    super.onPmFailure(error, msg);
                    // getAndAdd returns the old count, so only the first two consecutive failures
                    // re-enable requests.
                    if (retry.getAndAdd(1) < 2) {
                        isStartGetMessage = false;
                    }
                }

                @Override
                public void onPmError(ResponseEntity responseEntity) {
                    super.onPmError(responseEntity);
                    // Server errors share the same retry count as network failures.
                    if (retry.getAndAdd(1) < 2) {
                        isStartGetMessage = false;
                    }
                }
            });
        }
    }

    /**
     * Handled messages leave the pending list whatever their type, but only type 130 ones reach
     * the pager.
     */
    private void showLiveMsg(long pos) {
        for (Iterator<LiveBackMessageEntity> iterator = liveMessageEntities.iterator(); iterator.hasNext(); ) {
            LiveBackMessageEntity liveBackMessageEntity = iterator.next();
            long progress = (videoStartTime + pos) * 1000;
            //消息的id即发送时间，未到时间的消息暂不处理
            if (progress < liveBackMessageEntity.getId()) {
                break;
            }
            //类型为130的消息加入聊天消息显示的列表中
            if ("130".equals(liveBackMessageEntity.getType())) {
                logger.i("time: " + liveBackMessageEntity.getId() + "  msg:" + liveBackMessageEntity.getText());
                liveBackMsgPager.addMsg(liveBackMessageEntity);
            }
            //已处理的消息从待显示列表中移除
            iterator.remove();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // instanceof is false for null, so only BasePager instances get destroyed.
        if (liveBackMsgPager != null && liveBackMsgPager instanceof BasePager) {
            ((BasePager) liveBackMsgPager).onDestroy();
        }
        if (timer != null) {
            timer.cancel();
            // Set to null so a late response cannot restart a cancelled timer.
            timer = null;
        }
    }

    @Override
    public void onModeChange(String oldMode, String modeType, String extra) {
        super.onModeChange(oldMode, modeType, extra);
        // The view is rebuilt on the main thread only in half-body mode and only when the mode
        // really changes; oldMode must be non-null.
        if (isHalfBody() && !oldMode.equals(modeType)) {
            LiveMainHandler.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    initView();
                }
            });
        }
    }


    /**
     * Runs on a background thread, so videoStartTime is written off the main thread; only type 1
     * events set it.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAnswerResult(LiveBackMessageStartTimeEvent event) {
        if (1 == event.getType()) {
            videoStartTime = event.getGotoClassTime();
        }
    }

    @Override
    public void onNewH5Event(int type, JSONObject data) {
        super.onNewH5Event(type, data);
        // H5 events reach the pager only if it implements IBackDispatchH5Event.
        if (liveBackMsgPager instanceof IBackDispatchH5Event) {
            ((IBackDispatchH5Event) liveBackMsgPager).dispatchH5EventToModule(type, data);
        }
    }
}
