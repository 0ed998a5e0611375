/*
 * Hosts the reader H5 page in a live plugin view and connects it to native code. A ReaderH5 web
 * view is bound to web_container, and a NoGestureView overlay in container handles volume and
 * brightness. A WebActionExecutor built on this pager is handed to ReaderH5 for front-end
 * messages, and the @WebAction methods are its entry points. Replies go back as
 * WebBridgeMessageBean JSON through sendMessageToWeb on the main thread. loadComplete marks the
 * PendingTaskController ready, and the one-time postAniFinish notice is queued there. The driver
 * pushes section counts, cocos results and volume-key changes in, and must call onDestroy to
 * release everything.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.reader.pager;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.ViewGroup;
import android.view.Window;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.base.live.framework.plugin.pluginview.BaseLivePluginView;
import com.evrirex.base.live.framework.utils.RxUtil;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.util.ActivityUtil;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.recordframe.RecordFrameBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.sections.SectionsBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.mediacontroller.OnSystemControlListener;
import com.evrirex.parentsmeeting.modules.liverecord.R;
import com.evrirex.parentsmeeting.modules.liverecord.entity.WebBridgeMessageBean;
import com.evrirex.parentsmeeting.modules.liverecord.eventkeys.cocos.CocosInteractionBridge;
import com.evrirex.parentsmeeting.modules.liverecord.executor.WebAction;
import com.evrirex.parentsmeeting.modules.liverecord.executor.WebActionExecutor;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.reader.constant.ReaderLog;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.reader.view.NoGestureView;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.reader.webview.ReaderH5;
import com.evrirex.parentsmeeting.modules.liverecord.utils.PendingTaskController;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * description 有H5的pager
 */
public class ReaderPager extends BaseLivePluginView {

    // 设备状态，音量
    private static final String DEVICE_STATUS_VOLUME = "101";
    // 设备状态，亮度
    private static final String DEVICE_STATUS_BRIGHTNESS = "102";


    private final ILiveRoomProvider liveRoomProvider;
    private ViewGroup container, webContainer;
    private ReaderH5 readerH5;
    private final DLLoggerToDebug loggerToDebug;

    /**
     * Schedules web transmission and overlay control on the main thread; destroyed in onDestroy.
     */
    private final RxUtil rxUtil = RxUtil.newInstance();
    private final WebActionExecutor h5ActionExecutor;//前端消息回调处理
    /**
     * Set only through updateSection; both stay 0 until the driver pushes counts.
     */
    private int currentSection;
    private int totalSections;

    private NoGestureView noGestureView;

    /**
     * Never reset within this class; a repeat notice is possible only on a new pager instance.
     */
    private boolean isOpenPagFinish;//是否已通知前端Pag播放完成，只通知一次
    /**
     * Holds work that must wait for the page's loadComplete message.
     */
    private final PendingTaskController taskController;

    public ReaderPager(ILiveRoomProvider liveRoomProvider) {
        super(liveRoomProvider.getWeakRefContext().get());
        this.liveRoomProvider = liveRoomProvider;
        loggerToDebug = new DLLoggerToDebug(liveRoomProvider.getDLLogger(), ReaderLog.TYPE);
        h5ActionExecutor = new WebActionExecutor(this);
        taskController = new PendingTaskController();
        // Runs after h5ActionExecutor is assigned, because prepare hands it to readerH5; the other
        // order would pass null.
        prepare();
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_business_reader_layout;
    }

    private void prepare() {
        container = (ViewGroup) getInflateView().findViewById(R.id.container);
        webContainer = (ViewGroup) getInflateView().findViewById(R.id.web_container);
        //添加滑动层
        noGestureView = new NoGestureView(liveRoomProvider.getWeakRefContext().get());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        noGestureView.setLayoutParams(layoutParams);
        // The overlay fills the container at MATCH_PARENT in both directions.
        container.addView(noGestureView);
        readerH5 = new ReaderH5(liveRoomProvider);
        readerH5.bindContainer(webContainer);
        readerH5.setH5ActionExecutor(h5ActionExecutor);

        // Keeps the overlay above any other child of container.
        noGestureView.bringToFront();
        noGestureView.setOnSystemControlListener(onSystemControlListener);
    }

    public void loadH5(String url) {
        readerH5.loadUrl(url);
    }

    @SuppressWarnings("unused")
    @WebAction
    public void getSectionInfo(JSONObject message) {
        WebBridgeMessageBean rsp = new WebBridgeMessageBean();
        rsp.setType("getSectionInfo");
        if (liveRoomProvider != null
                && liveRoomProvider.getDataStorage() != null
                && liveRoomProvider.getDataStorage().getChaptersSectionsData() != null) {
            Map<String, Object> content = new HashMap<>();
            try {
                // lockBars is read from the "952" module JSON; any failure while parsing or
                // converting is caught, and the key is then simply left out.
                content.put("lockBars", XesConvertUtils.getInteger(GSONUtil.GsonToMaps(liveRoomProvider.getModule("952")).get("lockBars")));
            } catch (Exception e) {
                e.printStackTrace();
            }
            content.put("sectionInfo", liveRoomProvider.getDataStorage().getChaptersSectionsData().getSectionsEntity());
            rsp.setData(content);
            loggerToDebug.d("getSectionInfo success");
        } else {
            loggerToDebug.d("getSectionInfo content is null");
        }
        sendMessageToWeb(rsp);
    }

    @SuppressWarnings("unused")
    @WebAction
    public void setDeviceStatus(JSONObject json) {
        if (null == json) {
            return;
        }
        JSONObject jsonObject = json.optJSONObject("data");
        String type = jsonObject.optString("type");
        // org.json's optDouble yields NaN when "value" is missing or not numeric.
        final float value = (float) jsonObject.optDouble("value");
        // The overlay adjusts volume and brightness on the main thread; "101" is volume, "102"
        // brightness, and other types are ignored.
        rxUtil.runOnMainThread(() -> {
            if (DEVICE_STATUS_VOLUME.equals(type)) {
                if (noGestureView != null) {
                    noGestureView.controlVolume(value);
                }
            } else if (DEVICE_STATUS_BRIGHTNESS.equals(type)) {
                if (noGestureView != null) {
                    noGestureView.controlBrightness(value);
                }
            }
            if (AppConfig.DEBUG) {
                XesLog.i("998Interaction", "control brightness " + json);
            }
        });
    }

    @SuppressWarnings("unused")
    @WebAction
    public void loadComplete(Object ob) {
        RecordFrameBridge.onLoadEnd(ReaderPager.class);
        // Releases any task queued before the page finished loading, such as the postAniFinish
        // notice.
        taskController.setReady();//设置ready执行队列
        loggerToDebug.d("收到前端消息：loadComplete");
    }

    /**
     * 唤醒cocos
     *
     * @param json json
     */
    @SuppressWarnings("unused")
    @WebAction
    public void evokeCocos(JSONObject json) {
        String message = null;
        // Cocos is evoked only when a message object arrives; the log then shows a null message.
        if (json != null) {
            message = json.optString("data");
            CocosInteractionBridge.evokeCocos(getClass(), message);
        }
        loggerToDebug.d("收到前端消息：evokeCocos message:" + message);
    }

    /**
     * 关闭H5
     *
     * @param message 前端消息
     */
    @SuppressWarnings("unused")
    @WebAction
    public void closeWebview(JSONObject message) {
        loggerToDebug.d("收到前端消息： closeWebview");
        liveRoomProvider.backLiveRoom();
    }

    /**
     * 下一小节
     *
     * @param json 前端消息
     */
    @SuppressWarnings("unused")
    @WebAction
    public void nextSection(JSONObject json) {
        String type = null;
        if (json != null) {
            type = json.optString("type");
        }
        // With no counts pushed, 0 == 0 also reports completion; the skip request below is sent in
        // every case.
        if (currentSection == totalSections) {
            // 最后一节，上报小节完成
            SectionsBridge.uploadSectionsFinish(ReaderPager.class, 996,
                    false);
        }
        SectionsBridge.skipToNextOrPrevious(ReaderPager.class, 2);
        loggerToDebug.d("收到前端消息： nextSection, " + json);
    }

    @SuppressWarnings("unused")
    @WebAction
    public void getDeviceStatus(JSONObject json) {
        if (null != json) {
            JSONObject jsonObject = json.optJSONObject("data");
            // A missing data object leaves type empty, so the reply uses the 0.5 default.
            String type = "";
            if (jsonObject != null) {
                type = jsonObject.optString("type");
            }
            float value = 0.5f;
            if (DEVICE_STATUS_VOLUME.equals(type)) {
                value = noGestureView.getCurrentVolumePercent();
            } else if (DEVICE_STATUS_BRIGHTNESS.equals(type)) {
                value = noGestureView.getCurrentBrightnessPercent();
            }
            // Reply with a volume of, for example, 0.4 is sent as type 101 and value 0.4.
            notifyWebDeviceStatus(type, value);
        }
        loggerToDebug.d("收到前端消息： getDeviceStatus, " + json);
    }

    @SuppressWarnings("unused")
    @WebAction()
    public void showSectionList(JSONObject json) {
        SectionsBridge.showHideSectionsList(ReaderPager.class, true);
        loggerToDebug.d("收到前端消息： showSectionList");
    }

    private final OnSystemControlListener onSystemControlListener = new OnSystemControlListener() {

        @Override
        public void onSetBrightness() {
            Window window = getActivityWindow();
            if (window != null) {
                // A negative screenBrightness means the window has no override, so 0.5 is reported
                // instead.
                float brightness = window.getAttributes().screenBrightness;
                if (brightness < 0) {
                    brightness = 0.5f;
                }
                notifyWebDeviceStatus(DEVICE_STATUS_BRIGHTNESS, brightness);
            }
        }
    };

    public void onVolumeChangedBySystemKey(int volume, boolean up) {
        if (mContext != null) {
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                if (noGestureView != null) {
                    // The percent is derived from the actual music stream, not from the arguments:
                    // stream volume 6 of max 15 gives 0.4.
                    float value = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 1.0f / noGestureView
                            .getMaxMusicVolumeSafe();
                    notifyWebDeviceStatus(DEVICE_STATUS_VOLUME, value);
                }
            }
        }
    }

    /**
     * 获取 window
     *
     * @return Window
     */
    private Window getActivityWindow() {
        // Returns null when no Activity can be resolved from the view's context, which makes
        // onSetBrightness skip the report.
        Activity activity = ActivityUtil.getActivity(getContext());
        if (activity != null) {
            return activity.getWindow();
        }
        return null;
    }

    /**
     * 收到cocos 调用结束的时候通知到H5
     *
     * @param endType 结束类型
     */
    public void onReceiveCocosInteractionEnd(int endType) {
        // 通知前端
        WebBridgeMessageBean rsp = new WebBridgeMessageBean();
        rsp.setType("endCocos");
        Map<String, Object> contentMap = new HashMap<>();
        // endType is sent as a string, so 3 becomes "3".
        contentMap.put("endType", endType + "");
        rsp.setData(contentMap);
        sendMessageToWeb(rsp);
        loggerToDebug.d("onReceiveCocosInteractionEnd endCocos, type:" + endType);
    }

    public void notifyWebDeviceStatus(String type, float value) {
        WebBridgeMessageBean rsp = new WebBridgeMessageBean();
        rsp.setType("postDeviceStatus");
        Map<String, Object> content = new HashMap<>();
        // The string code becomes a number, so "102" is sent as 102.
        content.put("type", XesConvertUtils.getInteger(type));
        content.put("value", value);
        rsp.setData(content);
        sendMessageToWeb(rsp);
    }

    /**
     * 播放页面Pag动画完成，后续将执行到Ready代码块中
     */
    public void onOpenPagFinish() {
        // Later calls after the first, including those from the driver's same-section path, do
        // nothing.
        if (isOpenPagFinish) {
            //Pag动画只执行一次
            return;
        }
        loggerToDebug.d("onOpenPagFinish pre");
        // Queued rather than sent, so the page gets the notice only after loadComplete has marked
        // the controller ready.
        taskController.addTask(() -> {
            WebBridgeMessageBean rsp = new WebBridgeMessageBean();
            rsp.setType("postAniFinish");
            sendMessageToWeb(rsp);
            loggerToDebug.d("onOpenPagFinish real");
        });

        // Set when the task is queued, not when it runs, so calls made before loading still queue
        // a single notice.
        isOpenPagFinish = true;
    }


    /**
     * 将对象用json向web端传递
     *
     * @param object 待传递的对象，最好是一个bean对象
     */
    private void sendMessageToWeb(Object object) {
        if (readerH5 != null) {
            // Serialized on the caller's thread; only the hand-off to the web view is posted to
            // the main thread. Nothing is sent once readerH5 is null.
            String jsonResult = GSONUtil.toJson(object);
            rxUtil.runOnMainThread(() -> readerH5.transmitToCourseware(jsonResult));
            if (AppConfig.DEBUG) {
                XesLog.i("998Interaction transmitToCourseware: ", jsonResult);
            }
        }
    }

    /**
     * Stores the counts only; the page reads them indirectly when nextSection runs.
     */
    public void updateSection(int currentSection, int totalSection) {
        this.currentSection = currentSection;
        this.totalSections = totalSection;
    }

    public void onDestroy() {
        if (rxUtil != null) {
            rxUtil.onDestroy();
        }
        if (readerH5 != null) {
            readerH5.onDestroy();
        }
        if (noGestureView != null) {
            // The listener is cleared before the overlay is destroyed, so no brightness callback
            // reaches a torn-down pager.
            noGestureView.setOnSystemControlListener(null);
            noGestureView.onDestroy();
        }
        if (taskController != null) {
            // Drops a queued postAniFinish if the page never reported loadComplete.
            taskController.clearTasks();
        }
    }
}
