package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationVideo;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationVideos;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.adapter.OrationRVAdapter;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The orator main page (portrait recording) as the orator dispatcher opens it: it opens for the plan's JSON
 * parameters and its back icon closes it. The plan's videos, handed to it as its presenter does, follow the list's
 * two fixed rows.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class OratorMainActivityTest {

    @Test
    public void opensForThePlanAndBackClosesIt() {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OratorMainActivity.startActivity(host, "{\"courseId\":\"5\",\"planId\":\"9\",\"stuCouId\":\"7\",\"maxPlanNum\":3}");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(OratorMainActivity.class.getName(), intent.getComponent().getClassName());
        // not laid out: HEAD's item layouts lack ids the list binds (orator_main_head_rv_item_sample …)
        OratorMainActivity page = Robolectric.buildActivity(OratorMainActivity.class, intent).create().start().resume().get();
        assertFalse(page.isFinishing());

        page.findViewById(R.id.orator_main_back).performClick();
        assertTrue(page.isFinishing());
    }

    /** The plan's two videos, as the presenter hands them over, follow the task header and the video title rows. */
    @Test
    public void thePlansVideosFollowTheTwoFixedRows() {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OratorMainActivity.startActivity(host, "{\"courseId\":\"5\",\"planId\":\"9\",\"stuCouId\":\"7\",\"maxPlanNum\":3}");
        ActivityController<OratorMainActivity> controller = Robolectric.buildActivity(OratorMainActivity.class,
                shadowOf(host).getNextStartedActivity()).create().start().resume();
        OratorMainActivity page = controller.get();
        // the stand-in server has no getCourseVideoList answer, so the page gets the presenter's page of videos
        OrationVideo first = new OrationVideo();
        first.setId(1);
        OrationVideo second = new OrationVideo();
        second.setId(2);
        OrationVideos videos = new OrationVideos();
        videos.setList(new ArrayList<>(Arrays.asList(first, second)));
        page.updateVideo(videos);
        ShadowLooper.idleMainLooper();

        List<?> rows = ((OrationRVAdapter<?>) ((RecyclerView) page.findViewById(R.id.orator_main_rv)).getAdapter()).getDatas();
        assertEquals(Arrays.asList(first, second), rows.subList(2, rows.size()));
        controller.pause().stop().destroy();
    }
}
