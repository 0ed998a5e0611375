package com.evrirex.parentsmeeting.modules.contentcenter.follow.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.contentcenter.template.Advertising.AdvertisingEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The feed of the follow and recommendation pages (RecommendationListAdapter, one row a template): an ad row (template
 * 113) whose item list is empty shows as an empty row; the ad's exposure, reported as its row comes into view, has no
 * item to name.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class RecommendationListAdapterTest {

    @Test
    public void adRowWithoutItemsComesIntoView() {
        Ui.useHandedOverApplication();
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = screen.get();
        AdvertisingEntity ad = new AdvertisingEntity();
        ad.setTemplateId(113);
        ad.setItemList(new ArrayList<>());
        List<TemplateEntity> rows = new ArrayList<>(Collections.singletonList(ad));
        RecommendationListAdapter adapter = new RecommendationListAdapter();
        RecyclerView feed = new RecyclerView(activity);
        feed.setLayoutManager(new LinearLayoutManager(activity));
        feed.setAdapter(adapter);
        adapter.setNewData(rows);
        activity.setContentView(feed);
        shadowOf(Looper.getMainLooper()).idle();
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 1080, 1920);
        assertEquals(1, feed.getChildCount());
        screen.pause().stop().destroy();
    }
}
