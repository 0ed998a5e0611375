package com.garrora.publish.course.activity.bookmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Group$$course;
import com.evrirex.parentsmeeting.module.home.LaunchActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.garrora.publish.course.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The shelf's book manager as the shelf's manage key opens it, with the shelf's books as JSON: its list (whose layout
 * names its layout manager, as no code gives it one) shows a row for each plain book, and a tapped row is chosen.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class BookManagerActivityTest {

    @Test
    public void listsTheShelfsBooksAndCountsATappedOne() throws Exception {
        // the launcher's consent to the privacy terms starts the book SDK
        Robolectric.buildActivity(LaunchActivity.class).setup().get().youngerListener.onConfirm(0);
        Map<String, RouteMeta> atlas = new HashMap<>();
        new ARouter$$Group$$course().loadInto(atlas);
        RouteMeta route = atlas.get("/course/BookManagerActivity");
        assertEquals(BookManagerActivity.class, route.getDestination());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), route.getDestination()).putExtra(
                "key_common_business_data", "[{\"column_title\":\"一年级语文课堂笔记\",\"type\":0},"
                        + "{\"column_title\":\"一年级数学口算本\",\"type\":0},{\"column_title\":\"智能练习\",\"type\":1}]");
        ActivityController<BookManagerActivity> controller = Robolectric.buildActivity(BookManagerActivity.class, intent).setup();
        try {
            View screen = controller.get().getWindow().getDecorView();
            assertTrue(Ui.waitFor(() -> Ui.text(screen, "一年级语文课堂笔记") != null && Ui.text(screen, "一年级数学口算本") != null));
            assertNull(Ui.text(screen, "智能练习"));
            Ui.click(screen, "一年级数学口算本");
            assertEquals("已选1本", ((TextView) screen.findViewById(R.id.allreadyChoose)).getText().toString());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
