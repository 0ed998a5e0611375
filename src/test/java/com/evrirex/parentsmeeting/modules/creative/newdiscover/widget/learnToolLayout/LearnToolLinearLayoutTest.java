package com.evrirex.parentsmeeting.modules.creative.newdiscover.widget.learnToolLayout;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/** The learning tools row shows a new list of tools after a refresh that had none. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class LearnToolLinearLayoutTest {

    @Test
    public void toolsComeBackAfterAnEmptyList() {
        Ui.useHandedOverApplication();
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        LearnToolLinearLayout row = new LearnToolLinearLayout(host.get());
        row.bindChildren(Arrays.asList("a", "b"), null);
        row.bindChildren(Collections.emptyList(), null);
        row.bindChildren(Arrays.asList("a", "b", "c"), null);
        assertEquals(3, row.getChildCount());
        host.destroy();
    }
}
