package com.evrirex.parentsmeeting.modules.livebusiness.goldreward.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;
import com.evrirex.base.live.framework.http.bean.PlanInfo;
import com.evrirex.base.live.framework.http.response.EnterEntity;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.datastorage.DataStorage;
import com.evrirex.base.live.framework.livelogger.DLLogger;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.plugin.pluginconfige.PluginConfData;
import com.evrirex.base.live.framework.pluginaction.PluginActionData;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.pk.PkBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.achievement.event.AchieveEventBridge;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.Observer;

/**
 * The result toast hides earned-nothing gold only where the room controls gold (bizId 2 with
 * showTip 1), and a second after it shows it hands the answer's gold and streak to the
 * achievement bar and its energy to the team pk.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class GoldEnergyToastViewTest {

    private final List<PluginEventData> achieves = new ArrayList<>();
    private final List<PluginEventData> pks = new ArrayList<>();
    private final Observer<PluginEventData> achieveObserver = achieves::add;
    private final Observer<PluginEventData> pkObserver = pks::add;
    private boolean goldCtrl;

    @After
    public void tearDown() {
        PluginEventBus.unregister(AchieveEventBridge.EVENT, achieveObserver);
        PluginEventBus.unregister(PkBridge.EVENT, pkObserver);
    }

    @Test
    public void goldControlHidesGoldAndResultReachesAchievementAndPk() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DataStorage storage = new DataStorage();
        EnterEntity enter = new EnterEntity();
        enter.planInfo = new PlanInfo();
        enter.planInfo.setType(2);
        storage.setEnterResp(enter, false);
        DLLogger logger = new DLLogger();
        WeakReference<Object> context = new WeakReference<>(activity);
        ILiveRoomProvider provider = (ILiveRoomProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ILiveRoomProvider.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getWeakRefContext": return context;
                        case "getDataStorage": return storage;
                        case "getDLLogger": return logger;
                        case "doPluginAction":
                            boolean ctrl = "goldctrl_action".equals(((PluginActionData) args[0]).getActionName());
                            return ctrl && goldCtrl ? args[0] : null;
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
        GoldEnergyToastView toast = new GoldEnergyToastView(driver, provider, 59);
        PluginEventBus.registerForEver(AchieveEventBridge.EVENT, achieveObserver);
        PluginEventBus.registerForEver(PkBridge.EVENT, pkObserver);

        JSONObject result = new JSONObject("{\"isRight\":1,\"gold\":0,\"energy\":0,\"userGoldControl\":{\"showTip\":1},"
                + "\"contiRight\":{\"num\":3,\"rightLabel\":3,\"effectLevel\":2}}");
        assertTrue(toast.createGoldToastView(result, true, false, false));
        assertTrue(toast.checkShowGold(result));
        goldCtrl = true;
        assertFalse(toast.checkShowGold(result));

        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertEquals(1, achieves.size());
        PluginEventData achieve = achieves.get(0);
        assertEquals(AchieveEventBridge.ACHIEVE_DATA, achieve.getOperation());
        assertEquals(0, achieve.getInt(AchieveEventBridge.KEY_UPDATE_TYPE));
        assertEquals(3, achieve.getInt(AchieveEventBridge.KEY_CONTI_RIGHTS));
        assertEquals(3, achieve.getInt(AchieveEventBridge.KEY_RIGHT_LABEL));
        assertEquals(1, pks.size());
        assertEquals(59, pks.get(0).getInt(PkBridge.KEY_PLUGIN_ID));
    }

    @Test
    public void closeDelayedWhileCountingClosesThePageOnce() throws Exception {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        DataStorage storage = new DataStorage();
        EnterEntity enter = new EnterEntity();
        enter.planInfo = new PlanInfo();
        enter.planInfo.setType(2);
        storage.setEnterResp(enter, false);
        DLLogger logger = new DLLogger();
        WeakReference<Object> context = new WeakReference<>(activity);
        ILiveRoomProvider provider = (ILiveRoomProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ILiveRoomProvider.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getWeakRefContext": return context;
                        case "getDataStorage": return storage;
                        case "getDLLogger": return logger;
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
        GoldEnergyToastView toast = new GoldEnergyToastView(driver, provider, 59);
        int[] closes = new int[1];
        toast.setOnCloseListener(() -> closes[0]++);

        assertTrue(toast.createGoldToastView(new JSONObject("{\"isRight\":1,\"gold\":0,\"energy\":0}"), true, false, false));
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        toast.removeCurrentResultShowDelayForSafe();
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);

        assertEquals(1, closes[0]);
        toast.destroy();
        controller.pause().stop().destroy();
    }
}
