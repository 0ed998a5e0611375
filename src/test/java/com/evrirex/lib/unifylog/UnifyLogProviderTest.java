package com.evrirex.lib.unifylog;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.evrirex.lib.cache.sharePrefrence.SharePrefrenceCache;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Log counts recorded through the content resolver reach the manifest's provider, which adds them up in "unifylog". */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class UnifyLogProviderTest {

    @Test
    public void recordedCountsAddUpInTheProvidersStore() throws Exception {
        Ui.useHandedOverApplication();
        // the store outlives a test: count from what the app and earlier tests left in it
        SharePrefrenceCache cache = new SharePrefrenceCache(RuntimeEnvironment.getApplication(), "unifylog", Context.MODE_PRIVATE);
        int monitor = cache.getInt("sp_last_session_log_count_monitor");
        int errors = cache.getInt("sp_last_session_log_error_count");
        UnifyLogProvider.record(5, 1, 3);
        UnifyLogProvider.record(5, 1, 2);
        UnifyLogProvider.record(-1, 1, 4);
        assertEquals(monitor + 5, cache.getInt("sp_last_session_log_count_monitor"));
        assertEquals(errors + 4, cache.getInt("sp_last_session_log_error_count"));
    }
}
