package com.evrirex.parentsmeeting.modules.livebusiness.goldreward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.evrirex.base.live.framework.http.LiveHttpManager;
import com.evrirex.base.live.framework.http.bean.CourseInfo;
import com.evrirex.base.live.framework.http.bean.PlanInfo;
import com.evrirex.base.live.framework.http.response.EnterEntity;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.datastorage.DataStorage;
import com.evrirex.base.live.framework.livelogger.DLLogger;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.plugin.pluginconfige.PluginConfData;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.config.AppHostInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.goldreward.paper.RankingListResultView;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * The ranking list comes up on the room's "rank_list" show event: a class PK room loads the
 * scoring page, the page's loadComplete gets the answer time and result back, its requests go
 * through the room's http manager and the server's answer reaches the page.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class RankingListResultManagerTest {

    private final Map<String, String> modules = new HashMap<>();
    private final Map<String, Object> added = new HashMap<>();
    private RankingListResultManager manager;
    private String requestUrl;
    private HttpRequestParams requestParams;
    private HttpCallBack requestCallBack;

    @After
    public void tearDown() {
        if (manager != null) {
            manager.onDestroy();
        }
    }

    private RankingListResultManager createManager() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DataStorage storage = new DataStorage();
        EnterEntity enter = new EnterEntity();
        enter.planInfo = new PlanInfo();
        enter.planInfo.setType(3);
        enter.planInfo.setId("100");
        enter.courseInfo = new Gson().fromJson("{\"classId\":7}", CourseInfo.class);
        storage.setEnterResp(enter, false);
        DLLogger logger = new DLLogger();
        LiveHttpManager http = new LiveHttpManager(activity) {
            @Override
            public void sendJsonPostDefault(String url, HttpRequestParams params, HttpCallBack callBack) {
                requestUrl = url;
                requestParams = params;
                requestCallBack = callBack;
            }
        };
        WeakReference<Object> context = new WeakReference<>(activity);
        ILiveRoomProvider provider = (ILiveRoomProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ILiveRoomProvider.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getWeakRefContext": return context;
                        case "getDataStorage": return storage;
                        case "getDLLogger": return logger;
                        case "getHttpManager": return http;
                        case "getModule": return modules.get((String) args[0]);
                        case "addView": added.put((String) args[2], args[1]); return null;
                        case "removeView": added.values().remove(args[0]); return null;
                        default: return null;
                    }
                });
        Bundle bundle = new Bundle();
        bundle.putSerializable("pluginConfData", new PluginConfData());
        BaseLivePluginDriver driver = new BaseLivePluginDriver(provider, bundle) {
            @Override
            public void onMessage(String ircTypeKey, String message) {
            }
        };
        ((LifecycleRegistry) driver.getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        manager = new RankingListResultManager(provider, driver, false, false);
        return manager;
    }

    private static String lastUrl(RankingListResultView view) {
        ShadowLooper.idleMainLooper();
        com.tencent.smtt.sdk.WebView web = view.findViewById(
                com.evrirex.parentsmeeting.modules.livebasics.R.id.wv_rankling_list_web);
        return shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl();
    }

    @Test
    public void classPkRoomShowsScoringPageAndAnswersItsLoadAndRequests() throws Exception {
        modules.put("119", "{\"pkId\":5}");
        createManager();
        RankingListResultEventBridge.showRankList(getClass(), "iid1", "{\"isRight\":1}", 12, false, "jiaoxue");

        RankingListResultView view = (RankingListResultView) added.get("course_ware_view_result");
        assertNotNull(view);
        String url = lastUrl(view);
        assertTrue(url, url.startsWith(AppHostInfo.getHostXueyanWeb() + "/scoring-strategy/index.html?bizId=3&planId=100"
                + "&classId=7&interactionId=iid1&"));
        assertTrue(url, url.contains("&isHideButton=false&interactionType=jiaoxue&cw_platform=android&cmp_type=pkList&pattern="));

        view.getStaticWeb().postMessage("{\"where\":\"rank\",\"message\":{\"type\":\"loadComplete\"},\"origin\":\"*\"}");
        url = lastUrl(view);
        JSONObject chatInfo = new JSONObject(url.substring("javascript:transmitToCourseware(".length(), url.lastIndexOf(",'*')")));
        assertEquals("chatInfo", chatInfo.getString("type"));
        assertEquals(12, chatInfo.getJSONObject("data").getInt("costTime"));
        assertEquals(1, chatInfo.getJSONObject("data").getInt("result"));
        assertEquals(5, chatInfo.getJSONObject("data").getJSONObject("pluginInfo").getInt("pkId"));
        assertEquals(View.VISIBLE, view.findViewById(
                com.evrirex.parentsmeeting.modules.livebasics.R.id.wv_rankling_list_web).getVisibility());

        view.getStaticWeb().postMessage("{\"message\":{\"type\":\"sendRequest\",\"data\":"
                + "{\"url\":\"https://h5.example/rank/list\",\"params\":{\"planId\":100}}}}");
        assertEquals("https://h5.example/rank/list", requestUrl);
        assertEquals(100, new JSONObject(requestParams.getJson()).getInt("planId"));
        ResponseEntity response = new ResponseEntity();
        response.setResult("{\"stat\":1,\"data\":{\"rank\":2}}");
        requestCallBack.onPmSuccess(response);
        assertEquals("javascript:transmitToCourseware({\"stat\":1,\"data\":{\"rank\":2}},'*')", lastUrl(view));

        RankingListResultEventBridge.hideRankList(getClass());
        assertTrue(added.isEmpty());
    }

    @Test
    public void roomWithoutClassPkLoadsPluginPageAndKeepsFirstShow() {
        modules.put("59", "{\"rankListPage\":\"https://h5.example/rank/index.html\"}");
        createManager();
        RankingListResultEventBridge.showRankList(getClass(), "iid2", "{\"isRight\":0}", 3, true, "back");
        RankingListResultView view = (RankingListResultView) added.get("course_ware_view_result");
        String url = lastUrl(view);
        assertTrue(url, url.startsWith("https://h5.example/rank/index.html?bizId=3&planId=100&classId=7&interactionId=iid2&"));
        assertTrue(url, !url.contains("cmp_type"));

        RankingListResultEventBridge.showRankList(getClass(), "iid3", null, 0, false, "jiaoxue");
        assertSame(view, added.get("course_ware_view_result"));
        assertNull(added.get("course_ware_view_result_rank_list"));
    }
}
