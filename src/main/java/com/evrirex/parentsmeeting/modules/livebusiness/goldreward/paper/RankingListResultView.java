/*
 * Shows a ranking-list web page in the live room and passes messages between that page and native
 * code. loadRankingListUrl builds the page address from plan and course data in the room's
 * DataStorage, shows a loading container and loads the page into the WebView. Every page request
 * goes through RankingListCacheManager first. The page calls back through a StaticWeb object whose
 * postMessage picks a handler by "type": load complete, answer review, HTTP forwarding, toasts and
 * log upload. When loading completes, the page is revealed, question and interaction pages are
 * closed, and the answer time and result are sent back to the page, so setResultJson and
 * setAnswerTimeDuration must be called before the page reports loadComplete.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.goldreward.paper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.datastorage.DataStorage;
import com.evrirex.base.live.framework.livelogger.DLLogger;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.framework.config.AppHostInfo;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.livebasics.R;
import com.evrirex.parentsmeeting.modules.livebusiness.basepager.BaseCoursewareNativePager;
import com.evrirex.parentsmeeting.modules.livebusiness.basepager.web.StaticWeb;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.interaction.InteractionActionBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.question.QuestionActionBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.goldreward.RankingListCacheManager;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.group3v3game.config.Group3v3GameConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.group3v3game.transfer.HttpDataTransfer;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.signin.entityclasspk.utils.ClassPkUtils;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 排行榜结果页
 */
public class RankingListResultView extends BaseCoursewareNativePager {

    private static final String TAG = "RankingListResultView";
    private ImageView ivWebViewBck;

    private RelativeLayout rlWebViewLoad;

    private LinearLayout rlWebViewLoadFail;

    private Button btFailReload;

    private ILiveRoomProvider liveRoomProvider;
    private StaticWeb staticWeb;
    private Callback callback;
    private String interactId;
    private int businessModuleId;

    /**
     * Used only as a query parameter of the page address.
     */
    private boolean isHideButton = false;
    private String interactionType;

    /**
     * Last loadComplete message from the page; null until the page has finished loading, and
     * passed as a string to controlClassPkingPager.
     */
    private JSONObject messageData;

    /**
     * Asked first for every WebView request, and told loadUrl(0) before a manual reload.
     */
    private RankingListCacheManager cacheManager;
    /**
     * Set from outside through setHttpDataTransfer; while null, "sendRequest" messages from the
     * page are dropped. Released in destroy.
     */
    HttpDataTransfer httpDataTransfer;

    /**
     * 答题用时时长
     */
    int answerTimeDuration;

    /**
     * 答题结果
     */
    JSONObject resultJson;

    /**
     * Stores the arguments, wraps the logger under TAG, tags its logs with interactId and creates
     * the cache manager before initSubViews, which passes interactId to StaticWeb and wires
     * handlers that read these fields.
     */
    public RankingListResultView(Context context, ILiveRoomProvider liveRoomProvider, DLLogger dlLogger, String interactId,
                                 int businessModuleId, boolean isHideButton, String interactionType, Callback callback) {
        super(context, dlLogger, interactId);
        this.interactId = interactId;
        this.businessModuleId = businessModuleId;
        this.isHideButton = isHideButton;
        this.interactionType = interactionType;
        this.callback = callback;
        mLogtf = new DLLoggerToDebug(dlLogger,TAG);
        this.liveRoomProvider = liveRoomProvider;

        // A failure here is only logged, so construction still completes.
        try {
            mLogtf.addCommon("interactId", interactId);
        } catch (Exception e) {
            Loger.e("添加互动id key 失败：" + e.getMessage());
        }

        cacheManager = new RankingListCacheManager(mContext);

        initSubViews(dlLogger);
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_live_business_ranking_list_result_layout;
    }

    /**
     * Looks up the views in the inflated layout; the back button starts hidden and stays so unless
     * something else shows it.
     */
    public void initSubViews(DLLogger dlLogger) {
        wvSubjectWeb = getInflateView().findViewById(R.id.wv_rankling_list_web);
        ivWebViewBck = getInflateView().findViewById(R.id.live_business_future_course_back);
        ivWebViewBck.setVisibility(View.INVISIBLE);
        rlWebViewLoad = getInflateView().findViewById(R.id.live_business_rl_webView_loading_container);
        rlWebViewLoadFail = getInflateView().findViewById(R.id.ll_live_business_future_course_load_fail);
        btFailReload = getInflateView().findViewById(R.id.bt_live_business_future_course_fail_reload);

        addJavascriptInterface();
        initWebViewClick();
        // Routes page requests through the cache manager.
        wvSubjectWeb.setWebViewClient(new RankingListWebViewClient());
        wvSubjectWeb.setWebChromeClient(new MyWebChromeClient() {

        });

        // Each handler that touches views posts to the main thread; "sendRequest" and "pushSnoLog"
        // run on the calling thread.
        staticWeb = new StaticWeb(dlLogger, wvSubjectWeb, interactId, creattime, new StaticWeb.OnMessage() {
            @Override
            public void postMessage(final String where, final String coursewareToNative, final JSONObject message, final String origin) {
                try {
                    // getString throws if "type" is absent; the catch below reports it and the
                    // message is ignored.
                    final String type = message.getString("type");

                    if ("loadComplete".equals(type)) { // 排行榜加载成功
                        onLoadComplete(where, message);
                    } else if ("seeAnswer".equals(type)) { // 查看答案
                        int pageId = message.optInt("pageId");
                        showAnswer(pageId);
                    } else if ("sendRequest".equals(type)) { // 发起请求
                        if (httpDataTransfer != null) {
                            httpDataTransfer.sendData(message);
                        }
                    } else if ("toast".equals(type)) { //消息栏
                        post(new Runnable() {
                            @Override
                            public void run() {
                                toast(message);
                            }
                        });
                    } else if ("pushSnoLog".equals(type)) { // 埋点日志上报
                        pushSnoLog(message);
                    } else {
                        onMessageError(type);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LiveCrashReport.postCatchedException(TAG, e);
                }
            }
        });
        // Page scripts reach the StaticWeb object under the name "xesApp".
        wvSubjectWeb.addJavascriptInterface(staticWeb, "xesApp");

        ivWebViewBck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLogtf.d("RankingListResultView ivWebViewBack");
                // With no callback the back click does nothing.
                if (callback == null) {
                    return;
                }
                callback.closeWebPage();
            }
        });
        btFailReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the cache manager, reloads, then swaps the fail panel for the loader; the
                // loader is hidden again by loadComplete or onReceivedError.
                cacheManager.loadUrl(0);
                wvSubjectWeb.reload();
                rlWebViewLoad.setVisibility(View.VISIBLE);
                rlWebViewLoadFail.setVisibility(View.GONE);

            }
        });
    }

    /**
     * 页面中的埋点日志直接上传
     * data.urlType：1 为 sno_pv，2 为 sno_click，3 为华佗日志
     * data.logParams：上报的日志参数内容
     */
    private void pushSnoLog(JSONObject message) {
        // Any exception, such as a message without "data" or "logParams", is caught and reported,
        // and nothing is logged.
        try {
            JSONObject data = message.optJSONObject("data");

            int requestType = data.optInt("urlType");
            String requestJson = data.optJSONObject("logParams").toString();

            // The "eventtype" entry of logParams names the event. For example,
            // {"urlType":2,"logParams":{"eventtype":"e"}} goes to log2SnoClick with event type "e"
            // and the whole map.
            HashMap<String, String> logMap = GSONUtil.fromJson(requestJson, HashMap.class);
            String eventType = logMap.get("eventtype");

            // A urlType outside 1 to 3, including a missing one read as 0, logs nothing.
            switch (requestType) {
                case 1:
                    liveRoomProvider.getDLLogger().log2SnoPv(eventType, logMap);
                    break;
                case 2:
                    liveRoomProvider.getDLLogger().log2SnoClick(eventType, logMap);
                    break;
                case 3:
                    liveRoomProvider.getDLLogger().log2Huatuo(eventType, logMap);
                    break;
            }
        } catch (Exception e) {
            LiveCrashReport.postCatchedException(Group3v3GameConfig.TAG, e);
        }
    }

    /**
     * Shows a toast only when data.text is present and not empty; a message without "data" is
     * ignored.
     */
    private void toast(JSONObject message) {
        try {
            if (message.has("data")) {
                JSONObject data = message.getJSONObject("data");
                String text = data.optString("text");
                if (!TextUtils.isEmpty(text)) {
                    BigLiveToast.showTopToast(text, true);
                }
            }
        } catch (JSONException e) {
            LiveCrashReport.postCatchedException(Group3v3GameConfig.TAG, e);
        }
    }

    /**
     * 排行榜页面加载完成
     */
    private void onLoadComplete(String where, JSONObject message) {
        // View changes are posted to the main handler because this runs from the page bridge; the
        // steps after the post run immediately on the calling thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                wvSubjectWeb.setVisibility(View.VISIBLE);
                rlWebViewLoad.setVisibility(View.GONE);
                mLogtf.d("排行榜加载成功");
                rankingListShowLog();
                changeQualityFrame();
            }
        });

        // Kept for controlClassPkingPager, which forwards it when an answer is shown.
        messageData = message;
        //给课件发送答题用时、结果数据
        sendChatInfo();
    }

    //给课件发送答题用时、结果数据
    private void sendChatInfo() {
        try {
            // Only isRight equal to 1 gives result 1; any other value, or none (optInt gives 0),
            // gives 0. For example, isRight 2 gives result 0.
            int isRight = resultJson.optInt("isRight");
            JSONObject data = new JSONObject();
            // The module string for key "119" must parse as JSON; otherwise the JSONException is
            // caught and no chatInfo is sent.
            data.put("pluginInfo", new JSONObject(liveRoomProvider.getModule("" + 119)));
            data.put("costTime", answerTimeDuration);
            data.put("result", isRight == 1 ? 1 : 0);

            JSONObject chatInfoMessage = new JSONObject();
            chatInfoMessage.put("type", "chatInfo");
            chatInfoMessage.put("data", data);

            // Sends {"type":"chatInfo","data":{"pluginInfo":...,"costTime":...,"result":0 or 1}}
            // to the page.
            staticWeb.transmitToCourseware(chatInfoMessage.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void onMessageError(final String type) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                mLogtf.d("排行榜 无法解析 type: " + type);
                popNetworkErrorLog();
            }
        });
    }

    /**
     * Nothing happens without a callback; otherwise the class PK pager is told to hide, with the
     * stored page message, before the callback shows the answer page and a click is logged.
     */
    private void showAnswer(final int pageId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                mLogtf.d("排行榜 查看答案: " + pageId);
                if (callback != null) {
                    controlClassPkingPager(false);
                    callback.showAnswer(pageId);
                    seeAnswerSnoLog();
                }
            }
        });
    }

    /**
     * Logs and records the failure, then on the main thread shows the WebView with the fail panel
     * and reload button instead of the loader.
     */
    @Override
    protected void onReceivedError(final WebView view, final int errorCode, final String description, final
    String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        mLogtf.d("排行榜加载失败 errorCode: " + errorCode + " ,description: " + description);
        popNetworkErrorLog();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                wvSubjectWeb.setVisibility(View.VISIBLE);
                rlWebViewLoad.setVisibility(View.GONE);
                rlWebViewLoadFail.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Returns the cached response when the cache manager has one; otherwise default handling loads
     * from the network.
     */
    private class RankingListWebViewClient extends MyWebViewClient {

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            WebResourceResponse response = cacheManager.shouldInterceptRequest(view, url);
            if (response != null) {
                return response;
            }
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * 查看答案埋点
     */
    private void seeAnswerSnoLog() {
        // The four log helpers differ only in the event label; each does nothing when dlLogger is
        // null.
        if (dlLogger != null) {
            StableLogHashMap logHashMap = new StableLogHashMap("paihangbang");
            logHashMap.addSno("199").addStable("2");
            logHashMap.addInteractionId(interactId);
            dlLogger.log2SnoClick("student_liveroom", logHashMap.getData());
        }
    }

    /**
     * 展示排行榜埋点
     */
    private void rankingListShowLog() {
        if (dlLogger != null) {
            StableLogHashMap logHashMap = new StableLogHashMap("RankingListShow");
            logHashMap.addSno("199").addStable("2");
            logHashMap.addInteractionId(interactId);
            dlLogger.log2SnoClick("student_liveroom", logHashMap.getData());
        }
    }

    /**
     * 加载排行榜埋点
     */
    private void rankingListLoadLog() {
        if (dlLogger != null) {
            StableLogHashMap logHashMap = new StableLogHashMap("RankingListLoad");
            logHashMap.addSno("199").addStable("2");
            logHashMap.addInteractionId(interactId);
            dlLogger.log2SnoClick("student_liveroom", logHashMap.getData());
        }
    }

    /**
     * 展示排行榜失败埋点
     */
    private void popNetworkErrorLog() {
        if (dlLogger != null) {
            StableLogHashMap logHashMap = new StableLogHashMap("PopNetworkError");
            logHashMap.addSno("199").addStable("2");
            logHashMap.addInteractionId(interactId);
            dlLogger.log2SnoClick("student_liveroom", logHashMap.getData());
        }
    }

    /**
     * 加载排行榜
     */
    public void loadRankingListUrl() {
        // Uses plan and course data from the room's DataStorage, so plan info and course info must
        // already be set.
        DataStorage dataStorage = liveRoomProvider.getDataStorage();
        String bizId = String.valueOf(dataStorage.getPlanInfo().getBizId());
        String planId = dataStorage.getPlanInfo().getId();
        int classId = dataStorage.getCourseInfo().getClassId();
        String questionId = interactId;
        String currentVersion = AppUtils.getAppVersionName(mContext);
        Log.d(TAG, "loadRankingListUrl: " + liveRoomProvider.getModule("" + businessModuleId));

        // Address taken from the "rankListPage" value of this module's config; it is replaced by a
        // fixed address when class PK is allowed.
        String url = ClassPkUtils.getValue("rankListPage", liveRoomProvider, businessModuleId);

        //分班pk模块，加载固定地址
        if (ClassPkUtils.isClassPkAllowed(liveRoomProvider)) {
            url = AppHostInfo.getHostXueyanWeb() + "/scoring-strategy/index.html";
        }

        // With no address the method returns before the loader is shown and nothing is loaded.
        if (TextUtils.isEmpty(url)) {
            mLogtf.d("排行榜url 为null");
            return;
        }

        String finalUrl;
        // stuNumLevel is appended only when positive. For example, level 2 ends the address with
        // "...&interactionType=T&stuNumLevel=2&cw_platform=android", while level 0 ends it with
        // "...&interactionType=T&cw_platform=android".
        int stuNumLevel = dataStorage.getPlanInfo().getStuNumLevel();
        if (stuNumLevel > 0) {
            finalUrl = url + "?bizId=" + bizId + "&planId=" + planId + "&classId=" + classId + "&interactionId=" +
                    questionId + "&currentVersion=" + currentVersion
                    + "&isHideButton=" + isHideButton + "&interactionType=" + interactionType
                    + "&stuNumLevel=" + stuNumLevel + "&cw_platform=android";
        } else {
            finalUrl = url + "?bizId=" + bizId + "&planId=" + planId + "&classId=" + classId + "&interactionId=" +
                    questionId + "&currentVersion=" + currentVersion
                    + "&isHideButton=" + isHideButton + "&interactionType=" + interactionType + "&cw_platform=android";
        }

        // Class PK mode also adds cmp_type, after cw_platform.
        if (ClassPkUtils.isClassPkAllowed(liveRoomProvider)) {
            finalUrl += "&cmp_type=pkList";
        }

        // Adds pattern only if the text "pattern" appears nowhere in the address, including the
        // base address from config.
        if (!finalUrl.contains("pattern")) {
            finalUrl += "&pattern=" + liveRoomProvider.getDLLogger().getPattern();
        }

        mLogtf.d("互动题 排行榜 加载地址：" + finalUrl);
        wvSubjectWeb.loadUrl(finalUrl);
        rankingListLoadLog();

        // The page stays hidden behind the loader until loadComplete reveals it.
        ivWebViewBck.setVisibility(View.INVISIBLE);
        wvSubjectWeb.setVisibility(View.INVISIBLE);
        rlWebViewLoad.setVisibility(View.VISIBLE);
    }


    /**
     * 控制排行榜pager
     */
    private void controlClassPkingPager(boolean show) {
        // Sends the show flag, interaction id and stored page message as a string (null before
        // loadComplete) to the question bridge.
        String iid = interactId;
        String sData = messageData == null ? null : messageData.toString();
        QuestionActionBridge.questionClassPKingPager(RankingListResultView.class, show, iid, sData);
    }

    /**
     * Destroys the WebView and releases the HTTP transfer; the view is not meant to load again
     * afterwards.
     */
    public void destroy() {
        if (wvSubjectWeb != null) {
            wvSubjectWeb.destroy();
        }

        if (httpDataTransfer != null) {
            httpDataTransfer.release();
        }
    }

    /**
     * Forwards raw JSON to the page; does nothing while staticWeb is null.
     */
    public void transmitToCourseWare(String json) {
        if (staticWeb != null) {
            staticWeb.transmitToCourseware(json);
        }
    }

    public void setHttpDataTransfer(HttpDataTransfer httpDataTransfer) {
        this.httpDataTransfer = httpDataTransfer;
    }

    /**
     * Implemented by the owner: closeWebPage is called from the back button, and showAnswer from
     * the page's "seeAnswer" message.
     */
    public interface Callback {
        /**
         * 关闭排行榜webView
         */
        public void closeWebPage();

        /**
         * 回顾答案
         */
        void showAnswer(int pageId);
    }

    public StaticWeb getStaticWeb() {
        return staticWeb;
    }

    /**
     * Replaces only the reference; the click listener stays on the view found in initSubViews,
     * while loadRankingListUrl hides the current reference.
     */
    public void setIvWebViewBck(ImageView ivWebViewBck) {
        this.ivWebViewBck = ivWebViewBck;
    }

    /**
     * Read by sendChatInfo when the page reports loadComplete.
     */
    public void setResultJson(JSONObject resultJson) {
        this.resultJson = resultJson;
    }

    /**
     * Sent as costTime in the chatInfo message.
     */
    public void setAnswerTimeDuration(int answerTimeDuration) {
        this.answerTimeDuration = answerTimeDuration;
    }

    /**
     * For interactionType "linchang" nothing is closed; for any other value, close events with
     * source "ranklist" go to both the question and interaction bridges.
     */
    private void changeQualityFrame() {
        if (TextUtils.equals("linchang", interactionType)) {
            return;
        }
        QuestionActionBridge.questionCloseEvent(getClass(), "ranklist", interactId, false, false);
        InteractionActionBridge.interationCloseEvent(getClass(), "ranklist", interactId);
    }
}
