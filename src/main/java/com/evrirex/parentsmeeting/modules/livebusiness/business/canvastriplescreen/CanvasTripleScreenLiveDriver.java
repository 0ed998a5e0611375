/*
 * Drives a live lesson screen that shows courseware pages and a drawing board beside the video,
 * keeping board strokes and page changes in step with the stream. onCreate takes the player and
 * video view from the data map, sets up the polling worker and listens to player state.
 * onLiveInited then builds the layout and drawing board and wires their callbacks. A topic message
 * picks the current courseware, and a successful page switch makes the board load history through
 * mLiveBll. Live binary actions are buffered while that history loads and merged when it arrives,
 * and all of this buffering state is touched only inside tasks run on the single threadPoll
 * worker.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.canvastriplescreen;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerService;
import com.evrirex.parentsmeeting.modules.coursewarecanvas.drawingboard.ActionPackageData;
import com.evrirex.parentsmeeting.modules.coursewarecanvas.drawingboard.ActionPackageDataConvert;
import com.evrirex.parentsmeeting.modules.coursewarecanvas.drawingboard.DrawingBoard;
import com.evrirex.parentsmeeting.modules.coursewarecanvas.drawingboard.ProtoBufConvert;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livevideo.business.IRCCallback;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.core.BinaryAction;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.core.TopicAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.video.SampleLiveVPlayerListener;
import com.evrirex.parentsmeeting.modules.livevideo.videochat.business.VPlayerListenerReg;
import com.evrirex.parentsmeeting.modules.livebusiness.widgets.LiveVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * @Description：板书带三分屏功能的主驱动类
 */
public class CanvasTripleScreenLiveDriver extends LiveBaseBll implements BinaryAction, TopicAction {
    /**
     * Decodes raw binary message content into ActionPackageData; a null result means the content
     * could not be used and callers skip it.
     */
    private ActionPackageDataConvert actionPackageDataConvert = new ProtoBufConvert();
    private CanvasTripleScreenPager canvasTripleScreenPager;
    private DrawingBoard drawingBoard;
    /**
     * 当前板书
     */
    private CourseWareBean currentCourseWareBean;

    /**
     * Actions for the current page that arrive while history is loading; they are added, merged
     * and cleared only inside threadPoll tasks, so no extra locking is used.
     */
    private List<ActionPackageData> pendingAppendActionList = new ArrayList<>();

    private PlayerService vPlayer;
    private LiveVideoView videoView;

    /**
     * True from onLoadingStart until the history response is handled; while it is true, live
     * actions go to pendingAppendActionList instead of the board.
     */
    private boolean isLoadingHistory = false;

    /**
     * Runs queued tasks in order and, while polling is started, calls the update listener set in
     * initWorkThread to read the stream time.
     */
    private ThreadPoll threadPoll;

    public CanvasTripleScreenLiveDriver(Activity activity, LiveBll2 liveBll) {
        super(activity, liveBll);
        canvasTripleScreenPager = new CanvasTripleScreenPager(activity);
        threadPoll = new ThreadPoll("CanvasTripleScreenLiveDriverThread", 30);
    }


    @Override
    public void onLiveInited(LiveGetInfo getInfo) {
        super.onLiveInited(getInfo);
        // The layout must exist before the board is bound to the pager's view. It also uses
        // videoView, which is only assigned in onCreate.
        initTripleScreenLayout();
        drawingBoard = new DrawingBoard();
        drawingBoard.bindDrawingBoardView(canvasTripleScreenPager.getDrawingBoardView());
        // Called after drawingBoard is created, so its callback is always registered here.
        setListener();
    }

    private void initTripleScreenLayout() {
        ViewGroup mIndicator = (ViewGroup) mContentView.findViewById(R.id.rl_live_video_frag);
        canvasTripleScreenPager.initView(mIndicator, videoView);

        canvasTripleScreenPager.initData();
    }

    @Override
    public void onCreate(HashMap<String, Object> data) {
        super.onCreate(data);
        // A missing key leaves the field null. A value of another type makes the cast throw.
        vPlayer = (PlayerService) data.get("vPlayer");
        videoView = (LiveVideoView) data.get("videoView");
        // The update listener is set before any player event can start polling, so the first poll
        // already has a handler.
        initWorkThread();
        listenPlayerStatus();
    }

    private void listenPlayerStatus() {
        // Only onOpenSuccess starts polling. Buffer timeout, open failure, a new open and playback
        // end all pause it, so stream time is read only while the video is actually playing.
        ProxUtil.getProxUtil().get(activity, VPlayerListenerReg.class).addVPlayerListener(new SampleLiveVPlayerListener() {
            @Override
            public void onBufferTimeOutRun() {
                setEnableGetTime(false);
            }

            @Override
            public void onOpenFailed(int failedType, int liveType) {
                setEnableGetTime(false);
            }

            @Override
            public void onOpenSuccess() {
                setEnableGetTime(true);
            }

            @Override
            public void onOpenStart() {
                super.onOpenStart();
                setEnableGetTime(false);
            }

            @Override
            public void onPlaybackComplete() {
                setEnableGetTime(false);
            }
        });
    }

    private void setListener() {
        canvasTripleScreenPager.setCallBack(new CanvasTripleScreenPager.CallBack() {
            @Override
            public void onCourseWareSwitchResult(int result, CourseWareBean courseWareBean) {
                // Only a result of 2 counts as success. Any other result leaves the drawing board
                // on its previous page.
                boolean switchSuccess = result == 2;
                if (switchSuccess) {
                    if (courseWareBean != null && drawingBoard != null) {
                        drawingBoard.switchCourseWarePage(new DrawingBoard.CourseWarePage(
                                courseWareBean.courseWareId,
                                courseWareBean.pageId,
                                courseWareBean.specificLiveKey,
                                courseWareBean.timestamp
                        ));
                    }
                }
            }
        });
        if (drawingBoard != null) {
            drawingBoard.setCallBack(new DrawingBoard.CallBack() {
                @Override
                public void onLoadingStart() {
                    // The reset is queued on the worker so it stays ordered with binary message
                    // tasks. The loading text is shown at once on the calling thread.
                    threadPoll.run(new Runnable() {
                        @Override
                        public void run() {
                            isLoadingHistory = true;
                            pendingAppendActionList.clear();
                        }
                    });
                    canvasTripleScreenPager.showLoading("板书加载中...");
                }

                @Override
                public void onLoadingResult() {
                    canvasTripleScreenPager.hideLoading();
                }

                @Override
                public void requestHistoryActionData(DrawingBoard.CourseWarePage drawingCourseWarePage, List<ActionPackageData> historyActionDataList) {
                    if (drawingCourseWarePage != null) {
                        // The resume point is the last element's msgId, not the largest found by
                        // scanning. It stays 0 for an empty or null list or a non-positive id. For
                        // example, a list ending in msgId 57 requests history after 57.
                        int maxLocalMsgId = 0;
                        if (historyActionDataList != null && historyActionDataList.size() > 0) {
                            ActionPackageData actionPackageData = historyActionDataList.get(historyActionDataList.size() - 1);
                            if (actionPackageData.getMsgId() > 0) {
                                maxLocalMsgId = actionPackageData.getMsgId();
                            }
                        }
                        if (mLiveBll != null) {
                            // The room key joins three page fields with underscores. For example,
                            // specificLiveKey L1, courseWareId c9 and pageId p3 give L1_c9_p3.
                            mLiveBll.requestRoomHistoryBinaryMessage(
                                    drawingCourseWarePage.specificLiveKey +
                                            "_" + drawingCourseWarePage.courseWareId +
                                            "_" + drawingCourseWarePage.pageId,
                                    maxLocalMsgId,
                                    true);
                        }
                    }
                }
            });
        }
    }

    private void setEnableGetTime(boolean enableGetTime) {
        if (enableGetTime) {
            threadPoll.startPoll();
        } else {
            threadPoll.pausePoll();
        }
    }

    private void initWorkThread() {
        threadPoll.setUpdateListener(new ThreadPoll.UpdateListener() {
            @Override
            public void onUpdate() {
                // Runs on the worker on every poll tick. A timestamp of zero or less means no
                // usable stream time, so nothing is aligned.
                long currentSeiTime = vPlayer.getCurrentSeiTimetamp();
                logger.d("获取sei时间：" + currentSeiTime);
                if (currentSeiTime > 0) {
                    if (drawingBoard != null) {
                        drawingBoard.alignTimeStamp(currentSeiTime);
                    }
                    // The pager is aligned even when the board is null, so page display keeps
                    // following the stream.
                    canvasTripleScreenPager.alignTimeStamp(currentSeiTime);
                }
            }
        });

    }

    @Override
    public void onRoomBinaryMessage(final IRCCallback.BinaryMessage binaryMessage) {
        threadPoll.run(new Runnable() {
            @Override
            public void run() {
                // Decoding happens on the worker, keeping work off the thread that delivers
                // messages.
                ActionPackageData actionPackageData = actionPackageDataConvert.convert(binaryMessage.content);
                if (actionPackageData != null) {
                    if (currentCourseWareBean != null) {
                        // Actions for other pages are dropped. Until the first topic sets
                        // currentCourseWareBean, every action is dropped.
                        if (TextUtils.equals(actionPackageData.getPageId(), currentCourseWareBean.pageId)) {
                            if (isLoadingHistory) {
                                CanvasTripleScreenLiveDriver.this.pendingAppendActionList.add(actionPackageData);
                            } else {
                                // History has settled, so the action goes to the board right away.
                                drawingBoard.addActionData(actionPackageData);
                            }
                        }
                    }
                }
                logger.d("onRoomBinaryMessage:" + binaryMessage.toString());
            }
        });
    }

    @Override
    public void onRoomHistoryBinaryMessage(final IRCCallback.HistoryBinaryMessage historyMessage) {
        threadPoll.run(new Runnable() {
            @Override
            public void run() {
                // The flag is cleared first. Live messages queued after this task then go straight
                // to the board instead of the buffer that is about to be cleared.
                isLoadingHistory = false;
                List<ActionPackageData> historyActionDataList = new ArrayList<>();
                // Holds the last decoded history item, which is treated as the newest when pending
                // actions are filtered.
                ActionPackageData currMsgMaxActionPackageData = null;
                if (historyMessage != null) {
                    // A non-zero code, a null message or null contents leaves the history list
                    // empty. Then every pending action is kept.
                    if (historyMessage.code == 0) {
                        if (historyMessage.contents != null) {
                            for (IRCCallback.BinaryMessage binaryMessage : historyMessage.contents) {
                                ActionPackageData historyActionData = actionPackageDataConvert.convert(binaryMessage.content);
                                if (historyActionData != null) {
                                    currMsgMaxActionPackageData = historyActionData;
                                    historyActionDataList.add(historyActionData);
                                }
                            }
                        }
                    }
                }
                // 只追加比历史消息更新的缓存数据
                for (ActionPackageData bufferActionData : pendingAppendActionList) {
                    // For example, if the last history msgId is 120 and pending actions have 118,
                    // 121 and 122, then 121 and 122 are added after the history and 118 is dropped
                    // as already covered.
                    if (currMsgMaxActionPackageData == null || currMsgMaxActionPackageData.getMsgId() < bufferActionData.getMsgId()) {
                        historyActionDataList.add(bufferActionData);
                    }
                }
                // The buffer is emptied after merging so the same actions are not replayed on the
                // next history load.
                pendingAppendActionList.clear();
                // History plus newer buffered actions go to the board in one call, so it gets them
                // in order.
                drawingBoard.addActionData(historyActionDataList, true);
            }
        });
    }

    @Override
    public void onTopic(LiveTopic liveTopic, JSONObject paramJson, boolean isForcedSync) {
        logger.d("onTopic:" + paramJson.toString());
        JSONObject jsonObject = paramJson.optJSONObject("canvas_switch_courseware");
        if (jsonObject != null) {
            JSONObject currentCourseWareJsonObject = jsonObject.optJSONObject("currentCourseWare");
            if (currentCourseWareJsonObject != null) {
                // This is decided before the field is overwritten, so only the first courseware
                // topic is marked as first.
                boolean isFirst = currentCourseWareBean == null;
                // The whole bean is replaced by each topic. Binary actions are filtered against
                // this pageId from then on.
                currentCourseWareBean = JsonUtil.jsonToObject(currentCourseWareJsonObject.toString(), CourseWareBean.class);
                canvasTripleScreenPager.switchCourseWare(currentCourseWareBean, isFirst);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (canvasTripleScreenPager != null) {
            canvasTripleScreenPager.onDestroy();
        }
        if (threadPoll != null) {
            // Stops the worker, so queued tasks and polling do not outlive the screen.
            threadPoll.destroy();
        }
    }
}
