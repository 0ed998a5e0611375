package com.evrirex.common.business.sharebusiness.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.evrirex.common.network.download.DownLoadInfo;
import com.evrirex.common.network.download.DownloadListener;
import com.evrirex.common.util.DownLoadServerUtil;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A download asked for through DownLoadServerUtil, bound with the service's action, is run by the service and its start, success and finish come back over the messenger. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class DownLoadServerTest {

    @Test
    public void aFileAskedForThroughTheClientIsDownloadedAndReported() throws Exception {
        Ui.useHandedOverApplication();
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(DownLoadServer.ACTION);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownLoadServer.class),
                Robolectric.buildService(DownLoadServer.class, bind).create().get().onBind(bind));
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> got = new ArrayList<>();
        String url = System.getProperty("evrirex.host") + "/ads/app/tab";
        File dir = new File(app.getCacheDir(), "dl");
        DownLoadServerUtil.getInstance(page).downloadFile(DownLoadInfo.createFileInfo(url, dir.getAbsolutePath(), "tab.json", ""), new DownloadListener() {
            @Override public void onStart(String u) { got.add("start"); }
            @Override public void onProgressChange(long c, long t) { }
            @Override public void onSuccess(String folderPath, String fileName) { got.add("ok " + fileName); }
            @Override public void onFail(int errorCode) { got.add("fail " + errorCode); }
            @Override public void onFinish() { got.add("finish"); }
        });
        assertTrue(Ui.waitFor(() -> got.contains("finish")));
        assertEquals(List.of("start", "ok tab.json", "finish"), got);
        assertTrue(new File(dir, "tab.json").isFile());
    }
}
