package com.garrora.publish.course.activity.bookrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Group$$course;
import com.evrirex.parentsmeeting.module.home.LaunchActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.garrora.publish.common.event.UpdateBookDataEvent;
import com.garrora.publish.course.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A shelf book's study content as the home shelf opens it through its route: the content request (on the book host;
 * the stand-in server has no document for it and answers 404) ends in the status view's error, and closing the page
 * tells the shelf which book was viewed.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class StudyContentTest {

    private final List<String> updated = new ArrayList<>();

    @Subscribe
    public void onUpdate(UpdateBookDataEvent event) {
        updated.add(event.unionid);
    }

    @Test
    public void failedContentShowsTheErrorAndClosingUpdatesTheShelf() throws Exception {
        // the launcher's consent to the privacy terms starts the book SDK
        Robolectric.buildActivity(LaunchActivity.class).setup().get().youngerListener.onConfirm(0);
        Map<String, RouteMeta> atlas = new HashMap<>();
        new ARouter$$Group$$course().loadInto(atlas);
        RouteMeta route = atlas.get("/course/StudyContentActivity");
        assertEquals(StudyContentActivity.class, route.getDestination());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), route.getDestination())
                .putExtra("studycontent_intent_from_key", "homepage").putExtra("bookId", "book-7");
        ActivityController<StudyContentActivity> controller = Robolectric.buildActivity(StudyContentActivity.class, intent).setup();
        StudyContentActivity content = controller.get();
        View status = content.findViewById(R.id.study_content_multipleStatusView);
        assertTrue(Ui.waitFor(() -> status.getVisibility() == View.VISIBLE));

        EventBus.getDefault().register(this);
        controller.pause().stop().destroy();
        EventBus.getDefault().unregister(this);
        assertEquals(List.of("book-7"), updated);
    }
}
