package com.evrirex.common.util.info;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.evrirex.common.util.info.callback.OnAppInfoCallback;
import com.evrirex.common.util.info.entity.ip.IpEntity;
import com.evrirex.common.util.info.tool.IpTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Callbacks asked for while an IP fetch runs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppInfoTest {

    @After
    public void tearDown() {
        AppInfo.instance = null;
    }

    @Test
    public void aCallbackAskedDuringAFetchGetsItsResult() throws Exception {
        final List<IpTool.OnIpInfoCallback> fetches = new ArrayList<>();
        AppInfo appInfo = AppInfo.getInstance();
        Field tool = AppInfo.class.getDeclaredField("mIpTool");
        tool.setAccessible(true);
        tool.set(appInfo, new IpTool() {
            @Override
            public void getIpInfo(OnIpInfoCallback ipInfoCallback) {
                fetches.add(ipInfoCallback);
            }
        });
        final List<String> results = new ArrayList<>();
        OnAppInfoCallback callback = new OnAppInfoCallback() {
            @Override
            public void onResult(String string) {
                results.add(string);
            }
        };
        appInfo.initIpInfo();
        appInfo.getIpAddress(callback);
        appInfo.getISP(callback);

        IpEntity entity = new IpEntity();
        entity.ip = "10.0.0.1";
        entity.isp = "net";
        fetches.get(0).onIpInfo(entity);

        assertEquals(1, fetches.size());
        assertEquals("[10.0.0.1, net]", results.toString());
    }
}
