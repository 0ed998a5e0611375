package com.evrirex.parentsmeeting.modules.freecourse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.evrirex.parentsmeeting.modules.freecourse.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A topic card of the free course list opens the topic's course list; a pull to refresh there asks for the first
 * page again, and its header closes once the server has answered.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class TopicDetailActivityTest {

    @Test
    public void aPullToRefreshEndsOnceTheServerAnswers() throws Exception {
        Ui.useHandedOverApplication();
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        TopicDetailActivity.open(list, 7);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<TopicDetailActivity> topic = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup();
        try {
            Ui.settle();
            SmartRefreshLayout refresh = topic.get().findViewById(R.id.srl_freecourse_refresh_list);
            assertTrue(refresh.autoRefresh());
            shadowOf(Looper.getMainLooper()).runOneTask();
            assertEquals(RefreshState.Refreshing, refresh.getState());
            assertTrue(Ui.waitFor(() -> refresh.getState() == RefreshState.None));
        } finally {
            topic.pause().stop().destroy();
        }
    }
}
