/*
 * Replays board writing in a triple-screen layout during playback. onCourseWarePoint turns
 * timeline entries into pages, each with a begin timestamp. A polling thread then reads the
 * player's SEI timestamp, picks the last page whose begin time is not later than it, switches the
 * pager to that page, and aligns the drawing board and pager to that time. When the pager reports
 * a successful switch, the drawing board changes page and may ask for history drawing commands.
 * These are fetched over HTTP, Base64-decoded, converted and added to the board. Polling runs only
 * while videoReady and resumedReady are both true; player callbacks and activity lifecycle
 * callbacks set these two flags.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.canvastriplescreen;

import android.app.Activity;
import android.util.Base64;
import android.view.ViewGroup;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerService;
import com.evrirex.parentsmeeting.modules.coursewarecanvas.drawingboard.ActionPackageData;
import com.evrirex.parentsmeeting.modules.coursewarecanvas.drawingboard.ActionPackageDataConvert;
import com.evrirex.parentsmeeting.modules.coursewarecanvas.drawingboard.DrawingBoard;
import com.evrirex.parentsmeeting.modules.coursewarecanvas.drawingboard.ProtoBufConvert;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.core.CanvasCourseWarePointAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBll;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.widgets.LiveVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 画板三分屏回放驱动
 */
public class CanvasTripleScreenLiveBackDriver extends LiveBackBaseBll implements CanvasCourseWarePointAction {
    /**
     * Turns each decoded history message into an ActionPackageData for the board.
     */
    private ActionPackageDataConvert actionPackageDataConvert = new ProtoBufConvert();
    /**
     * Read from the live info properties in onCreate and used as the POST target for history
     * requests.
     */
    private String getBinaryHistoryUrl = "";
    /**
     * Receives the list built in requestHistoryActionFromHttp; objData[0] must be a List of
     * BinaryMessagesBean.
     */
    private AbstractBusinessDataCallBack httpCallback = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            final List<BinaryMessagesBean> beans = (List<BinaryMessagesBean>) objData[0];
            if (beans != null) {
                // The decode and convert loop is handed to threadPoll.run instead of running
                // inline in the HTTP callback.
                threadPoll.run(new Runnable() {
                    @Override
                    public void run() {
                        List<ActionPackageData> packageDatas = new ArrayList<>();
                        for (BinaryMessagesBean bean : beans) {
                            byte[] bytes = Base64.decode(bean.getContent(), Base64.DEFAULT);
                            ActionPackageData actionPackageData = actionPackageDataConvert.convert(bytes);
                            packageDatas.add(actionPackageData);
                        }
                        if (drawingBoard != null) {
                            // The whole batch is added in one call once every message has been
                            // converted.
                            drawingBoard.addActionData(packageDatas, true);
                        }
                    }
                });
            }
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            // Hides the loading view shown by onLoadingStart so it does not stay up after a failed
            // request.
            canvasTripleScreenPager.hideLoading();
        }

        @Override
        public void onDataFail(int bllError, String failMsg, int requestCode) {
            super.onDataFail(bllError, failMsg, requestCode);
            canvasTripleScreenPager.hideLoading();
        }
    };
    /**
     * Kept parallel to courseWareBeans, with index i holding the begin time of bean i. Both lists
     * are replaced together under the object lock.
     */
    private List<Long> beginTimestamps;
    private DrawingBoard drawingBoard;

    private List<CourseWareBean> courseWareBeans;

    /**
     * Polling needs this flag and resumedReady to both be true.
     */
    private boolean videoReady = false;

    private boolean resumedReady = false;

    private PlayerService vPlayer;

    /**
     * Compared by reference so the pager is not switched again on every poll while the page stays
     * the same.
     */
    private CourseWareBean lastCourseWareBean;

    //核心处理类 三分屏布局、课件区域
    private CanvasTripleScreenPager canvasTripleScreenPager;

    private LiveVideoView videoView;

    /*定时获取sei时间线程*/
    private ThreadPoll threadPoll;

    public CanvasTripleScreenLiveBackDriver(Activity activity, LiveBackBll liveBackBll) {
        super(activity, liveBackBll);
        vPlayer = liveBackBll.getvPlayer();
        canvasTripleScreenPager = new CanvasTripleScreenPager(mContext);
        threadPoll = new ThreadPoll("CanvasTripleScreenLiveBackDriverThread", 30);
    }

    @Override
    public void onCreate(VideoLivePlayBackEntity playBackEntity, LiveGetInfo liveGetInfo,
                         HashMap<String, Object> formalData) {
        super.onCreate(playBackEntity, liveGetInfo, formalData);

        // formalData must hold a LiveVideoView under "videoView", or the cast throws.
        videoView = (LiveVideoView) formalData.get("videoView");

        getBinaryHistoryUrl = liveGetInfo.getProperties(1012, "historyMsgUrl");
        // Order matters here. The layout is set up first so the board view exists to bind. The
        // board is created before setListener, which registers the board callback only when the
        // board is non-null. setResumedReady comes last so polling can start once the video is
        // ready.
        initTripleScreenLayout();
        drawingBoard = new DrawingBoard();
        drawingBoard.bindDrawingBoardView(canvasTripleScreenPager.getDrawingBoardView());
        initWorkThread();
        setListener();
        setResumedReady(true);
    }

    private void setListener() {
        canvasTripleScreenPager.setCallBack(new CanvasTripleScreenPager.CallBack() {
            @Override
            public void onCourseWareSwitchResult(int state, CourseWareBean courseWareBean) {
                // Only state 2 counts as success; any other state leaves the board on its current
                // page.
                boolean switchSuccess = state == 2;
                if (switchSuccess && courseWareBean != null && drawingBoard != null) {
                    DrawingBoard.CourseWarePage courseWarePage = new DrawingBoard.CourseWarePage(courseWareBean.courseWareId, courseWareBean.pageId, courseWareBean.specificLiveKey, courseWareBean.timestamp);
                    drawingBoard.switchCourseWarePage(courseWarePage);
                }
            }
        });

        if (drawingBoard != null) {
            drawingBoard.setCallBack(new DrawingBoard.CallBack() {
                @Override
                public void onLoadingStart() {
                    canvasTripleScreenPager.showLoading("板书加载中");
                }

                @Override
                public void onLoadingResult() {
                    canvasTripleScreenPager.hideLoading();
                }

                @Override
                public void requestHistoryActionData(DrawingBoard.CourseWarePage currentCourseWarePage, List<ActionPackageData> cacheActionDatas) {
                    // The request resumes after the last cached command. For example, a cache
                    // ending in msgId 57 requests "57", while an empty cache or a non-positive
                    // last id requests "0".
                    int startMsgId = 0;
                    if (cacheActionDatas != null && cacheActionDatas.size() > 0) {
                        ActionPackageData lastActionPackageData = cacheActionDatas.get(cacheActionDatas.size() - 1);
                        int msgId = lastActionPackageData.getMsgId();
                        if (msgId > 0) {
                            startMsgId = msgId;
                        }
                    }
                    //以缓存中最后一条命令的id作为起始id请求
                    requestHistoryActionFromHttp(currentCourseWarePage.getKey(), String.valueOf(startMsgId), httpCallback);
                }
            });
        }
    }

    /**
     * 检测进度，匹配对应的课件进行展示
     *
     * @param newProgress
     */
    private void checkCourseWareProgress(long newProgress) {
        // Non-positive progress is ignored.
        if (newProgress <= 0) {
            return;
        }
        List<Long> beginTimestamps;
        List<CourseWareBean> courseWareBeans;
        // Both lists are read under the same lock that buildCourseWarePoints writes them under, so
        // they form a matching pair.
        synchronized (this) {
            beginTimestamps = this.beginTimestamps;
            courseWareBeans = this.courseWareBeans;
        }
        if (ListUtil.isNotEmpty(beginTimestamps)) {

            //遍历找到最后一个开始时间不晚于当前进度的课件
            int index = -1;
            // Keeps the last index in list order whose begin time is at or before progress. With
            // [100, 200, 300] and progress 250, the index is 1.
            for (int i = 0; i < beginTimestamps.size(); i++) {
                if (beginTimestamps.get(i) <= newProgress) {
                    index = i;
                }
            }

            if (index != -1) {
                CourseWareBean fit = courseWareBeans.get(index);
                // The false argument marks a normal timestamp match.
                if (lastCourseWareBean == null || fit != lastCourseWareBean) {
                    //课件切换
                    if (canvasTripleScreenPager != null) {
                        canvasTripleScreenPager.switchCourseWare(fit, false);
                    }
                }
                // Recorded even when the pager is null, so the same page is not retried on the
                // next poll.
                lastCourseWareBean = fit;
            } else {
                //扫描没有找到，取列表中的第一页展示
                CourseWareBean fit = courseWareBeans.get(0);
                if (lastCourseWareBean == null || fit != lastCourseWareBean) {
                    //课件切换
                    if (canvasTripleScreenPager != null) {
                        canvasTripleScreenPager.switchCourseWare(fit, true);
                    }
                }
                lastCourseWareBean = fit;
            }
        }
    }

    /**
     * 接收到课件互动数据
     *
     * @param entities
     */
    @Override
    public void onCourseWarePoint(List<VideoQuestionEntity> entities) {
        // Each call replaces the whole page list.
        buildCourseWarePoints(entities);
    }

    /**
     * 初始化三分屏布局
     */
    private void initTripleScreenLayout() {

        // The pager is attached inside the activity's rl_live_video_frag container, together with
        // the video view.
        ViewGroup parent = activity.findViewById(R.id.rl_live_video_frag);
        canvasTripleScreenPager.initView(parent, videoView);
        canvasTripleScreenPager.initData();
    }

    /**
     * 设置是否要获取时间
     *
     * @param enable
     */
    private void setEnableGetTime(boolean enable) {
        if (enable) {
            threadPoll.startPoll();
        } else {
            threadPoll.pausePoll();
        }
    }

    /**
     * 设置视频是否ready
     *
     * @param packReady
     */
    private void setVideoReady(boolean packReady) {
        this.videoReady = packReady;
        // Polling starts only when both flags are true and pauses as soon as either one turns
        // false.
        setEnableGetTime(this.videoReady && this.resumedReady);
    }

    /**
     * 设置页面生命周期是否Ready状态
     *
     * @param resumedReady
     */
    private void setResumedReady(boolean resumedReady) {
        this.resumedReady = resumedReady;
        setEnableGetTime(this.videoReady && this.resumedReady);
    }

    /**
     * 初始化工作线程
     */
    private void initWorkThread() {
        threadPoll.setUpdateListener(new ThreadPoll.UpdateListener() {
            @Override
            public void onUpdate() {
                //获取时间
                long timestamp = vPlayer.getCurrentSeiTimetamp();
                logger.d("获取sei时间：" + timestamp);
                // Non-positive timestamps skip both the page check and the alignment.
                if (timestamp > 0) {
                    // The page is chosen before alignment so the board and pager align against the
                    // page for this time.
                    checkCourseWareProgress(timestamp);
                    if (drawingBoard != null) {
                        drawingBoard.alignTimeStamp(timestamp);
                    }
                    canvasTripleScreenPager.alignTimeStamp(timestamp);
                }
            }
        });
    }


    @Override
    public void onPositionChanged(long newPosition) {
        super.onPositionChanged(newPosition);
        // Any position change marks the video ready, which can resume polling after a pause.
        setVideoReady(true);
    }

    private void buildCourseWarePoints(List<VideoQuestionEntity> courseWarePoints) {
        // A null or empty input keeps the previous page lists.
        if (ListUtil.isEmpty(courseWarePoints)) {
            return;
        }
        List<CourseWareBean> courseWareBeans = new ArrayList<>();
        List<Long> beginTimestamps = new ArrayList<>();
        // Entries that fail to parse or have no "properties" add nothing to either list, so the
        // two lists stay the same length and aligned.
        for (VideoQuestionEntity entity : courseWarePoints) {

            String orgDataStr = entity.getOrgDataStr();
            try {
                JSONObject jsonObject = new JSONObject(orgDataStr);
                JSONObject properties = jsonObject.optJSONObject("properties");
                if (properties != null) {
                    CourseWareBean bean = new CourseWareBean();
                    bean.courseWareId = properties.optString("courseWareId");
                    bean.imgUrl = properties.optString("imgUrl");
                    bean.pageId = properties.optString("pageId");
                    bean.specificLiveKey = properties.optString("specificLiveKey");
                    bean.timestamp = properties.optLong("timestamp");
                    courseWareBeans.add(bean);
                    beginTimestamps.add(bean.timestamp);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Published under the lock that checkCourseWareProgress reads them with.
        synchronized (this) {
            this.courseWareBeans = courseWareBeans;
            this.beginTimestamps = beginTimestamps;
        }
    }

    /**
     * 去http获取画板的绘画指令
     *
     * @param key
     */
    private void requestHistoryActionFromHttp(final String key, String startMsgId, final AbstractBusinessDataCallBack companyCallback) {

        String url = getBinaryHistoryUrl;
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("key", key);
        requestParams.addBodyParam("startMsgId", startMsgId);
        // Besides key and startMsgId, the request always sends order "0" and size "0".
        requestParams.addBodyParam("order", "0");
        requestParams.addBodyParam("size", "0");
        getLiveHttpAction().sendPostDefault(url, requestParams, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The response is read as a JSON object whose "msgs" array holds msgId, ts and
                // content fields.
                JSONObject data = (JSONObject) responseEntity.getJsonObject();
                List<BinaryMessagesBean> beans = new ArrayList<>();
                data.optString("key");
                JSONArray msgs = data.optJSONArray("msgs");
                // Non-object entries are skipped, and an empty or missing array still reaches the
                // callback as success with an empty list.
                if (msgs != null && msgs.length() > 0) {
                    for (int i = 0; i < msgs.length(); i++) {
                        JSONObject json = msgs.optJSONObject(i);
                        if (json != null) {
                            BinaryMessagesBean binaryMessagesBean = new BinaryMessagesBean();
                            binaryMessagesBean.setMsgId(json.optLong("msgId"));
                            binaryMessagesBean.setTs(json.optLong("ts"));
                            binaryMessagesBean.setContent(json.optString("content"));
                            beans.add(binaryMessagesBean);
                        }
                    }
                }
                if (companyCallback != null) {
                    companyCallback.onDataSucess(beans);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (companyCallback != null) {
                    // Failure and error both report code 0 with an empty message; the shared
                    // callback then hides the loading view.
                    companyCallback.onDataFail(0, "");
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if (companyCallback != null) {
                    companyCallback.onDataFail(0, "");
                }
            }
        });
    }

    @Override
    public void onPausePlayer() {
        super.onPausePlayer();
        // Pausing the player stops polling; onStartPlayer and onPositionChanged resume it.
        setVideoReady(false);
    }

    @Override
    public void onStartPlayer() {
        super.onStartPlayer();
        setVideoReady(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and restart mark the page ready, while pause and stop clear the flag and halt
        // polling.
        setResumedReady(true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        setResumedReady(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        setResumedReady(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        setResumedReady(false);
    }

    @Override
    public void onDestroy() {
        // The pager and the polling thread are destroyed after the base teardown.
        super.onDestroy();
        if (canvasTripleScreenPager != null) {
            canvasTripleScreenPager.onDestroy();
        }
        if (threadPoll != null) {
            threadPoll.destroy();
        }
    }
}
