package com.garrora.tiku.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The view-binding dialog base: showing a dialog that is already shown shows it once more, on its own. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class BaseVmDialogFragmentTest {

    private ActivityController<FragmentActivity> screen;

    @Before
    public void app() {
        Ui.useHandedOverApplication();
        screen = Robolectric.buildActivity(FragmentActivity.class).setup();
    }

    @After
    public void close() {
        screen.pause().stop().destroy();
    }

    @Test
    public void showingAShownDialogAgainKeepsOneDialogShown() {
        FragmentManager fragments = screen.get().getSupportFragmentManager();
        AlertPopView dialog = new AlertPopView();
        dialog.showDialog(fragments);
        shadowOf(Looper.getMainLooper()).idle();

        dialog.showDialog(fragments);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, fragments.getFragments().size());
        assertTrue(dialog.getDialog().isShowing());
    }
}
