/*
 * Hosts a Cocos courseware page in a WebView loaded from a local file URL and relays JSON messages
 * both ways through a CocosBridge exposed to the page as "xesApp". The expected order is:
 * construct, call bindContainer to create and attach the view, then call loadCocos. The page
 * answers through onReceiveMessage, which hands each message to a WebActionExecutor built around
 * this object, and the @WebAction methods react to engine, courseware and game events. Messages
 * sent with force go straight to the main thread, while the others are given to a
 * PendingTaskController that cocosReady marks ready. Listener callbacks are posted to the main
 * thread, and onDestroy clears the queue and drops the view, bridge and listener.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.cocosinteraction.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.entity.PkgConfEntity;
import com.evrirex.base.live.framework.live.entity.SectionResourceEntity;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.base.live.framework.utils.RxUtil;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.cocos_download.util.CocosCourseUtil;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.login.LoginEnv;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.common.util.ViewUtils;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.framework.config.AppBaseInfo;
import com.evrirex.lib.framework.config.SDKInfo;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.module.browser.Utils.WebviewUtil;
import com.evrirex.parentsmeeting.modules.liverecord.entity.CocosPaginationBean;
import com.evrirex.parentsmeeting.modules.liverecord.entity.CommitAnswerResultBean;
import com.evrirex.parentsmeeting.modules.liverecord.entity.WebBridgeMessageBean;
import com.evrirex.parentsmeeting.modules.liverecord.executor.WebAction;
import com.evrirex.parentsmeeting.modules.liverecord.executor.WebActionExecutor;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.cocosinteraction.CocosInteractionLog;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.cocosinteraction.CocosSpeechExamProvider;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.cocosinteraction.ICocosInteraction;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.cocosinteraction.web.CocosBridge;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.cocosinteraction.web.CocosWebChromeClient;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.cocosinteraction.web.CocosWebViewClient;
import com.evrirex.parentsmeeting.modules.liverecord.utils.PendingTaskController;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Acts as the bridge's native listener: the bridge calls onReceiveMessage with courseware messages
 * and reads getWebview for the current view.
 */
public class CocosInteractionView implements CocosBridge.CocosNativeListener {
    private static final boolean localTest = false;
    private final RxUtil rxUtil = RxUtil.newInstance();
    private final ILiveRoomProvider liveRoomProvider;
    private final DLLoggerToDebug loggerToDebug;
    /**
     * Created once by initWebView and set back to null by onDestroy, so code reached from the page
     * must allow for null.
     */
    private CocosInteractionWebView webView;
    /**
     * Every send copies this field into a local first, so a null set by onDestroy between the
     * check and the call is not dereferenced.
     */
    private CocosBridge cocosBridge;
    private final WebActionExecutor executor;
    private final PendingTaskController taskController;
    private final Context context;
    /**
     * Cleared in onDestroy; each callback checks it inside the posted runnable, so events that
     * arrive after destroy are dropped.
     */
    private ICocosInteraction iCocosInteraction;
    /**
     * The last pagination handed to the courseware; skipCocosPart reads its partId, so it must be
     * set before the message is sent.
     */
    private CocosPaginationBean lastCocosPagination;
    private CocosSpeechExamProvider cocosSpeechExamProvider;

    /**
     * The context is read once from a weak reference and may already be null, which bindContainer
     * checks. initSpeechProvider reads gray-control data here, so the room's data storage must
     * already be filled.
     */
    public CocosInteractionView(ILiveRoomProvider liveRoomProvider, ICocosInteraction iCocosInteraction) {
        this.liveRoomProvider = liveRoomProvider;
        this.loggerToDebug = new DLLoggerToDebug(liveRoomProvider.getDLLogger(), "CocosInteractionBiz");
        this.iCocosInteraction = iCocosInteraction;
        this.context = liveRoomProvider.getWeakRefContext().get();
        executor = new WebActionExecutor(this);
        taskController = new PendingTaskController();
        initSpeechProvider();
    }

    /**
     * Passing null layout params makes the view fill the container with MATCH_PARENT on both axes.
     */
    public void bindContainer(ViewGroup container) {
        bindContainer(container, null);
    }

    /**
     * Does nothing and only logs when the context or container is null. removeSelf detaches the
     * view from any earlier parent first, because Android's addView throws if a child already has
     * a parent, and this lets the same view move to a new container. The microphone view is set up
     * again in each container bound.
     */
    public void bindContainer(ViewGroup container, ViewGroup.LayoutParams params) {
        if (context == null || container == null) {
            loggerToDebug.d("CocosView bind fail, context is null:" + (context == null) + ", container is null:" + (container == null));
            return;
        }
        initWebView();
        ViewUtils.removeSelf(webView);

        ViewGroup.LayoutParams lp = params;
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        webView.setLayoutParams(lp);
        container.addView(webView);

        if (cocosSpeechExamProvider != null) {
            cocosSpeechExamProvider.initCocosMicrophoneView(container);
        }
    }

    /**
     * Only the first call builds the view, clients, settings and bridge; later calls return at
     * once and keep the existing instance, so settings are never applied twice.
     */
    private void initWebView() {
        if (webView == null) {
            webView = new CocosInteractionWebView(context);
            webView.setBackgroundColor(Color.TRANSPARENT);
            // Both the color and the background alpha are cleared so native content behind the
            // courseware shows through.
            webView.getBackground().setAlpha(0);
        } else {
            loggerToDebug.d("CocosView initWebView fail, webView is null");
            return;
        }

        webView.setWebViewClient(new CocosWebViewClient());
        webView.setWebChromeClient(new CocosWebChromeClient());

        // Remote inspection of web contents is switched on only in debug builds.
        if (SDKInfo.isDebug) {
            //设置webview支持调试
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // JavaScript and file access are needed because the page is index.html opened from a file
        // URL. The file-URL access flags let that page read other local files and make
        // cross-origin requests.
        WebSettings settings = webView.getSettings();
        settings.setMixedContentMode(1);
        // 启动js
        settings.setJavaScriptEnabled(true);
        //设置允许访问文件数据
        settings.setAllowFileAccess(true);
        //设置支持跨域请求
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setAllowFileAccessFromFileURLs(true);

        // The app's web UA suffix is appended to the WebView's default user agent string.
        String userAgent = settings.getUserAgentString() + AppBaseInfo.getWebUa(true);
        settings.setUserAgentString(userAgent);

        cocosBridge = new CocosBridge();
        cocosBridge.setListener(this);
        // Registered under "xesApp" with this object as listener, so the page's calls on that
        // object end up in onReceiveMessage.
        webView.addJavascriptInterface(cocosBridge, "xesApp");
    }

    private void addTestButton() {
        rxUtil.addToDisposables(Observable.create((ObservableOnSubscribe<List<String>>) e -> {
            String path = testGetConfigPath(getGameInfo());
            try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
                JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
                JsonArray pptContent = root.get("PPTContent").getAsJsonArray();
                List<String> strings = new ArrayList<>();
                for (int i = 0; i < pptContent.size(); i++) {
                    JsonObject jsonObject = pptContent.get(i).getAsJsonObject();
                    String pptId = jsonObject.get("partId").getAsString();
                    strings.add(pptId);
                }
                e.onNext(strings);
            } catch (Exception err) {
                throw err;
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
            AtomicInteger pptIndex = new AtomicInteger();
            Button last = new Button(context);
            last.setText("上一页");
            Button next = new Button(context);
            next.setText("下一页");
            last.setOnClickListener(v -> {
                pptIndex.set((pptIndex.get() - 1 + list.size()) % list.size());
                changePage(list.get(pptIndex.get()));
            });
            next.setOnClickListener(v -> {
                pptIndex.set((pptIndex.get() + 1) % list.size());
                changePage(list.get(pptIndex.get()));
            });
            liveRoomProvider.addTestButton(last);
            liveRoomProvider.addTestButton(next);
            Button skip = new Button(context);
            skip.setText("跳过互动");
            skip.setOnClickListener(v -> {
                eventFinish(null);
                skipCocosPart();
            });
            liveRoomProvider.addTestButton(skip);
            XesLog.i("998Interaction", list.toString());
        }, throwable -> {

        }));
    }

    private void changePage(String s) {
        WebBridgeMessageBean webbridge = new WebBridgeMessageBean();
        webbridge.setType("pagination");
        CocosPaginationBean bean = new CocosPaginationBean();
        bean.setPartId(s);
        bean.setInteractionId("12321321");
        bean.setCategory("232");
        bean.setCocosId("123");
        ArrayList<String> questionId = new ArrayList<>();
        questionId.add("1232132");
        bean.setQuestionId(questionId);
        webbridge.setData(bean);
        lastCocosPagination = bean;
        sendMessageToCocos(webbridge, false);
    }

    /**
     * Stores the data as lastCocosPagination before sending, so a later skip can name its partId.
     * The message is not forced, so it goes through taskController. The JSON string is built only
     * for the log line.
     */
    public void evokeCocos(CocosPaginationBean data) {
        WebBridgeMessageBean webBridgeMessageBean = new WebBridgeMessageBean();
        webBridgeMessageBean.setType("pagination");
        webBridgeMessageBean.setData(data);
        String messageData = GSONUtil.toJson(webBridgeMessageBean);
        lastCocosPagination = data;
        sendMessageToCocos(webBridgeMessageBean, false);
        loggerToDebug.d("evokeCocos 切页消息：" + messageData);
    }

    /**
     * 在Cocos内部切换题目
     */
    public void switchQuestion(String questionId, String partId) {
        // Sends questionId and partId as a string map under type "switchQuestion", queued through
        // taskController like pagination.
        WebBridgeMessageBean webBridgeMessageBean = new WebBridgeMessageBean();
        webBridgeMessageBean.setType("switchQuestion");
        Map<String, String> map = new HashMap<>();
        map.put("questionId", questionId);
        map.put("partId", partId);
        webBridgeMessageBean.setData(map);
        sendMessageToCocos(webBridgeMessageBean, false);
    }

    /**
     * If bindContainer has not created the view yet, no URL is loaded, but onCocosLoadStart is
     * still reported.
     */
    public void loadCocos() {
        if (webView != null) {
            String url = getCocosUrl(getGameInfo());
            loggerToDebug.d("loadCocos url：" + url);
            webView.loadUrl(url);
        }
        if (iCocosInteraction != null) {
            iCocosInteraction.onCocosLoadStart();
        }
    }

    private String getCocosDir() {
        return CocosCourseUtil.INSTANCE.getAppFileAbPath(BaseApplication.getContext());
    }

    private String getCocosUrl(String gameInfo) {
        try {
            JsonElement je = JsonParser.parseString(gameInfo);
            String name = je.getAsJsonObject().get("gameEntranceList").getAsJsonObject().get("name").getAsString();
            String sd = getCocosDir();
            String path = sd + "/engines/" + name + "/index.html";
            Uri uri = Uri.parse("file:///" + path);
            Uri.Builder builder = uri.buildUpon();
            builder.appendQueryParameter("run_mode", "local");
            builder.appendQueryParameter("role", "student");
            builder.appendQueryParameter("cw_platform", "android");
            builder.appendQueryParameter("uid", liveRoomProvider.getDataStorage().getUserInfo().getId());
            // The environment parameter is "test" for a debug login and "online" otherwise.
            builder.appendQueryParameter("environment", LoginEnv.isDebugLogin() ? "test" : "online");
            builder.appendQueryParameter("planid", liveRoomProvider.getDataStorage().getPlanInfo().getId());
            builder.appendQueryParameter("app_version", AppUtils.getAppVersionName(BaseApplication.getContext()));
            return builder.build().toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Returns null before bindContainer has run and after onDestroy.
     */
    @Override
    public WebView getWebview() {
        return webView;
    }

    /**
     * 获取cocos配置的gameInfo
     */
    private String getGameInfo() {
        // The config is nested JSON strings: the section resource string parses to
        // SectionResourceEntity, its pkgConf string parses to PkgConfEntity, and that holds the
        // ccConfig string. Any failure along the chain gives null.
        try {
            SectionResourceEntity srEntity = GSONUtil.fromJson(liveRoomProvider.getDataStorage().getChaptersSectionsData().getSectionsEntity().getSectionResource(), SectionResourceEntity.class);
            PkgConfEntity pkgConfEntity = GSONUtil.fromJson(srEntity.getPkgConf(), PkgConfEntity.class);
            return pkgConfEntity.getCcConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onReceiveMessage(String type, JSONObject data) {
        executor.executeAction(type, data);
        if (cocosSpeechExamProvider != null) {
            cocosSpeechExamProvider.processInterceptEvent(type, data);
        }
        if (AppConfig.DEBUG) {
            Log.i("998Interaction", "onReceiveMessage cocos type:" + type + " json:" + data.toString());
        }
    }

    /**
     * cocos引擎准备完成
     */
    @WebAction
    public void engineReady(JSONObject jsonObject) {
        // Sent with force so it bypasses taskController, which is only marked ready later in
        // cocosReady. The raw ccConfig string becomes the data.
        WebBridgeMessageBean webBridgeMessageBean = new WebBridgeMessageBean();
        webBridgeMessageBean.setType("gameInfo");
        webBridgeMessageBean.setData(getGameInfo());
        forceSendMessageToCocos(webBridgeMessageBean);
        loggerToDebug.d("engineReady, 配置gameInfo");
    }

    /**
     * cocos课件准备完成
     */
    @WebAction
    public void cocosReady(JSONObject jsonObject) {
        // Sends the plan name and course id, with the id turned into a string by concatenation.
        // The setupInfo send is dispatched before setReady, and only then is the load-success
        // callback posted.
        WebBridgeMessageBean webBridgeMessageBean = new WebBridgeMessageBean();
        webBridgeMessageBean.setType("setupInfo");
        Map<String, String> map = new HashMap<>();
        map.put("planname", liveRoomProvider.getDataStorage().getPlanInfo().getName());
        map.put("courseid", liveRoomProvider.getDataStorage().getCourseInfo().getCourseId() + "");
        webBridgeMessageBean.setData(map);
        forceSendMessageToCocos(webBridgeMessageBean);
        taskController.setReady();
        rxUtil.runOnMainThread(() -> {
            if (iCocosInteraction != null) {
                iCocosInteraction.onCocosLoadSuccess();
            }
        });
        loggerToDebug.d("cocosReady, 配置 setupInfo: " + webBridgeMessageBean);
    }

    /**
     * cocos中一次切页完成
     */
    @WebAction
    public void gameReady(JSONObject jsonObject) {
        // Only forwards the event to the listener on the main thread; the payload is ignored.
        rxUtil.runOnMainThread(() -> {
            if (iCocosInteraction != null) {
                iCocosInteraction.onGameReady();
            }
        });
        loggerToDebug.d("gameready, cocos 切页成功");
    }

    /**
     * 交卷结果
     */
    @WebAction
    public void commitAnswerResult(JSONObject json) {
        // A null payload, or one that GSONUtil turns into null, produces no callback.
        if (json == null) {
            return;
        }
        CommitAnswerResultBean resultBean = GSONUtil.fromJson(json.toString(), CommitAnswerResultBean.class);
        if (resultBean != null) {
            rxUtil.runOnMainThread(() -> {
                if (iCocosInteraction != null) {
                    iCocosInteraction.onCommitAnswerResult(resultBean);
                }
            });
        }
    }

    @WebAction
    public void eventFinish(JSONObject jsonObject) {
        // Reports the finish as coming from the courseware (SkipCocosFrom.COCOS); the payload is
        // ignored.
        rxUtil.runOnMainThread(() -> {
            if (iCocosInteraction != null) {
                iCocosInteraction.onEventFinish(ICocosInteraction.SkipCocosFrom.COCOS);
            }
        });
    }

    /**
     * 展示跳过按钮
     */
    @WebAction
    public void showSkipEntry(JSONObject jsonObject) {
        rxUtil.runOnMainThread(() -> {
            if (iCocosInteraction != null) {
                iCocosInteraction.onInteractionShowSkipButton();
            }
        });

    }

    /**
     * 上报COCOS课件log日志
     */
    @WebAction
    public void reportCocosSnoLog(JSONObject jsonObject) {
        // The payload is flattened into a map and written to the room's logger through
        // CocosInteractionLog.
        if (liveRoomProvider != null && jsonObject != null) {
            CocosInteractionLog.commonLog(liveRoomProvider.getDLLogger(), GSONUtil.GsonToMaps(jsonObject.toString()));
        }
    }

    /**
     * 告诉cocos跳过某些互动,用户自己点击跳过
     */
    public void skipCocosPart() {
        // If no pagination has been sent yet, the message goes out with no data and no partId. It
        // is forced, so it reaches the bridge even before cocosReady.
        WebBridgeMessageBean webBridgeMessageBean = new WebBridgeMessageBean();
        webBridgeMessageBean.setType("skipPaging");
        if (lastCocosPagination != null) {
            Map<String, String> map = new HashMap<>();
            map.put("partId", lastCocosPagination.getPartId());
            webBridgeMessageBean.setData(map);
        }
        forceSendMessageToCocos(webBridgeMessageBean);
        loggerToDebug.d("skipCocosPart, 通知cocos用户主动跳过互动");
    }

    private void forceSendMessageToCocos(WebBridgeMessageBean webbridge) {
        sendMessageToCocos(webbridge, true);
    }

    /**
     * 发送消息到Cocos
     */
    private void sendMessageToCocos(WebBridgeMessageBean webbridge, boolean force) {
        // Both paths serialize the bean on the main thread at send time and read cocosBridge then,
        // so a message that runs after onDestroy is dropped silently.
        if (force) {
            rxUtil.runOnMainThread(() -> {
                CocosBridge bridge = cocosBridge;
                if (bridge != null) {
                    bridge.transmitToCourseware(GSONUtil.toJson(webbridge));
                }
            });
        } else {
            // The send is wrapped as a task for taskController; onDestroy clears these tasks, so
            // any that have not run are discarded.
            taskController.addTask(() -> {
                rxUtil.runOnMainThread(() -> {
                    CocosBridge bridge = cocosBridge;
                    if (bridge != null) {
                        bridge.transmitToCourseware(GSONUtil.toJson(webbridge));
                    }
                });
            });
        }
    }

    public void onResume() {

        if (cocosSpeechExamProvider != null) {
            cocosSpeechExamProvider.onResume();
        }
    }

    public void onPause() {
        if (cocosSpeechExamProvider != null) {
            cocosSpeechExamProvider.onPause();
        }
    }

    public void onDestroy() {
        // Tasks are cleared first so nothing waiting sends into a view that is being torn down.
        // The fields are then nulled so late bridge calls and posted callbacks find nothing to act
        // on.
        taskController.clearTasks();
        WebviewUtil.destroyWebView(webView);
        webView = null;
        cocosBridge = null;
        iCocosInteraction = null;
        rxUtil.onDestroy();

        if (cocosSpeechExamProvider != null) {
            cocosSpeechExamProvider.onDestroy();
        }
    }

    /**
     * Passes whether englishType equals "1", plus a callback that lets the provider send raw JSON
     * to the courseware on the main thread. That JSON is dropped once the bridge is null.
     */
    private void initSpeechProvider() {
        String englishType = liveRoomProvider.getDataStorage().getGrayControl().getEnglishType();
        cocosSpeechExamProvider = new CocosSpeechExamProvider(context, TextUtils.equals(englishType, "1"), loggerToDebug, json -> rxUtil.runOnMainThread(() -> {
            CocosBridge bridge = cocosBridge;
            if (bridge != null) {
                bridge.transmitToCourseware(json);
            }
        }));
    }

    //********************测试代码*************************//

    private String testGameInfo() {
        return ShareDataManager.getInstance().getString("testGameInfoJson", "", 2);
    }


    private String testGetConfigPath(String gameInfo) {
        JsonElement je = JsonParser.parseString(gameInfo);
        String name = je.getAsJsonObject().get("gameResList").getAsJsonArray().get(0).getAsJsonObject().get("name").getAsString();
        String sd = getCocosDir();
        return sd + "/coursewares/" + name + "/nativeRes/config/StaticProcessConfig.json";
    }

    private void addButtonView() {

        addTestButtons("asr error", v -> {
            try {
                CocosBridge bridge = cocosBridge;
                if (bridge != null) {
                    bridge.transmitToCourseware("{\n" +
                            "    \"data\": {\n" +
                            "        \"result\": {\n" +
                            "            \"data\": {},\n" +
                            "            \"msg\": \"asr error\",\n" +
                            "            \"code\": 3003105001,\n" +
                            "            \"requestId\": \"85e5f68d-3b94-477f-9530-56f207b2a03d\"\n" +
                            "        },\n" +
                            "        \"sliceId\": \"1\",\n" +
                            "        \"code\": 1,\n" +
                            "        \"sceneType\": 6\n" +
                            "    },\n" +
                            "    \"type\": \"evalResultNotify\"\n" +
                            "}");
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }

        });


    }

    private Button addTestButtons(String text, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (listener != null) {
            button.setOnClickListener(listener);
        }
        liveRoomProvider.addTestButton(button);
        return button;
    }

}
