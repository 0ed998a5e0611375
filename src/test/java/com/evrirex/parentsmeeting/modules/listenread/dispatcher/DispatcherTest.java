package com.evrirex.parentsmeeting.modules.listenread.dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.listenread.R;
import com.evrirex.parentsmeeting.modules.listenread.ui.LisReadMainActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The listening and reading module as the program dispatches it: with record and storage permission it opens the
 * home screen for the given student, named after its caller; without them it only says so.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class DispatcherTest {

    @Test
    public void opensTheHomeForTheStudent() {
        Ui.useHandedOverApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("stuId", "42");
        new Dispatcher().dispatch(host, bundle, 7);

        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(LisReadMainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("42", intent.getStringExtra("stuId"));
        assertEquals("Activity", intent.getStringExtra("referPage"));

        LisReadMainActivity home = Robolectric.buildActivity(LisReadMainActivity.class, intent).setup().get();
        String title = home.getString(R.string.title_main_page_listenread);
        assertNotNull(Ui.text(home.getWindow().getDecorView(), title));
        assertNotNull(home.findViewById(R.id.listen_choose));
        assertFalse(home.isFinishing());
    }

    @Test
    public void withoutRecordPermissionItOnlySaysSo() throws Exception {
        Ui.useHandedOverApplication();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // the app's toast drops a repeat within 1 s of the last one, timed on the clock of the test that showed it
        ReflectionHelpers.setStaticField(XESToastUtils.class, "showlast", null);
        new Dispatcher().dispatch(host, new Bundle(), 7);
        assertTrue(Ui.waitFor(() -> "请检查录音及存储权限".equals(ShadowToast.getTextOfLatestToast())));
        for (Intent next = shadowOf(host).getNextStartedActivity(); next != null; next = shadowOf(host).getNextStartedActivity()) {
            assertFalse(LisReadMainActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }
}
