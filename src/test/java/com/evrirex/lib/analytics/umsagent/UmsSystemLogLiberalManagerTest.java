package com.evrirex.lib.analytics.umsagent;

import static org.junit.Assert.assertTrue;

import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Logs kept on disk while they could not be sent. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class UmsSystemLogLiberalManagerTest {

    @Test
    public void aKeptLogThatIsNotSentStaysForTheNextUpload() throws Exception {
        Ui.useHandedOverApplication();
        File dir = new File(XesStorageUtils.getExternalStorageDirectory(), "parentsmeeting/umsagent");
        dir.mkdirs();
        File log = new File(dir, "liberaArt-kept");
        Files.write(log.toPath(), "{\"eventid\":\"kept\"}".getBytes());
        // a visitor: no user id, so nothing is sent
        new UmsSystemLogLiberalManager(RuntimeEnvironment.getApplication()).uploadHistroy();
        assertTrue(log.exists());
    }
}
