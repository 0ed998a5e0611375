package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.OratorParams;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The growth archive as the orator main page opens it: it takes the course parameters and stays open; its back row
 * closes it. Without parameters it closes at once.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class OratorGrowthArchiveActivityTest {

    @Test
    public void opensForTheCourseAndBackClosesIt() {
        Ui.useHandedOverApplication();
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        OratorParams params = (OratorParams) JsonUtil.jsonToObject("{\"courseId\":\"5\",\"stuCouId\":\"7\",\"maxPlanNum\":3}",
                OratorParams.class);
        OratorGrowthArchiveActivity.startActivity(main, params);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(OratorGrowthArchiveActivity.class.getName(), intent.getComponent().getClassName());

        OratorGrowthArchiveActivity archive = Robolectric.buildActivity(OratorGrowthArchiveActivity.class, intent).setup().get();
        assertFalse(archive.isFinishing());
        android.view.View back = Ui.text(archive.getWindow().getDecorView(), "〈 成长档案");
        assertNotNull(back);
        back.performClick();
        assertTrue(archive.isFinishing());
    }

    @Test
    public void withoutParametersItCloses() {
        Ui.useHandedOverApplication();
        OratorGrowthArchiveActivity archive = Robolectric.buildActivity(OratorGrowthArchiveActivity.class).setup().get();
        assertTrue(archive.isFinishing());
    }
}
