package com.garrora.publish.monkeybook.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evrirex.parentsmeeting.module.home.LaunchActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.garrora.publish.common.event.UpdateBookDataEvent;
import com.garrora.publish.monkeybook.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The reading list of a book level, with the extras the shelf's router call gives it: the level request (on the
 * book host; the stand-in server has no document for it and answers 404) ends in the error view; closing a list
 * opened from the home shelf tells the shelf to update that level.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class BookReadListTest {

    private final List<String> updated = new ArrayList<>();

    @Subscribe
    public void onUpdate(UpdateBookDataEvent event) {
        updated.add(event.unionid);
    }

    @Test
    public void failedLevelShowsTheErrorAndClosingUpdatesTheShelf() throws Exception {
        // the launcher's consent to the privacy terms starts the book SDK
        Robolectric.buildActivity(LaunchActivity.class).setup().get().youngerListener.onConfirm(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookReadListActivity.class)
                .putExtra("key_level_id", "level-1").putExtra("key_title", "分级阅读")
                .putExtra("studycontent_intent_from_key", "homepage");
        ActivityController<BookReadListActivity> controller = Robolectric.buildActivity(BookReadListActivity.class, intent).setup();
        BookReadListActivity list = controller.get();
        assertTrue(Ui.waitFor(() -> list.findViewById(R.id.retryBtn) != null && list.findViewById(R.id.retryBtn).isShown()));

        EventBus.getDefault().register(this);
        list.findViewById(R.id.iv_goback).performClick();
        controller.pause().stop().destroy();
        EventBus.getDefault().unregister(this);
        assertEquals(List.of("level-1"), updated);
    }
}
