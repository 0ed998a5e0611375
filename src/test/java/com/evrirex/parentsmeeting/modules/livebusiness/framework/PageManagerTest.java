package com.evrirex.parentsmeeting.modules.livebusiness.framework;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewActionIml;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Pages follow the live room's lifecycle, also when it comes back from the background. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class PageManagerTest {

    static final List<String> events = new ArrayList<>();

    public static class Page extends AbsPageView {
        @Override
        public String getModuleTag() {
            return "page";
        }

        @Override
        public void onCreate(ArgumentSet argumentSet) {
            super.onCreate(argumentSet);
            events.add("create");
        }

        @Override
        public void onStart() {
            super.onStart();
            events.add("start");
        }

        @Override
        public void onResume() {
            super.onResume();
            events.add("resume");
        }

        @Override
        public void onPause() {
            super.onPause();
            events.add("pause");
        }

        @Override
        public void onStop() {
            super.onStop();
            events.add("stop");
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            events.add("destroy");
        }
    }

    private static PageManager open(Activity activity) {
        events.clear();
        PageManager.intialize(activity, new LiveViewActionIml(activity, new FrameLayout(activity), null));
        PageManager manager = PageManager.get();
        manager.dispatchCreate();
        return manager;
    }

    private ActivityController<Activity> room;
    private PageManager manager;

    @After
    public void close() {
        manager.dispatchPause();
        manager.dispatchStop();
        manager.dispatchDestroy();
        PageManager.destroyed();
        ReflectionHelpers.setStaticField(PageManager.class, "intance", null);
        events.clear();
        room.pause().stop().destroy();
    }

    @Test
    public void pageStartsAndResumesAgainAfterTheBackground() {
        room = Robolectric.buildActivity(Activity.class).setup();
        manager = open(room.get());
        manager.createPage(Page.class, null);
        manager.dispatchStart();
        manager.dispatchResume();
        manager.dispatchPause();
        manager.dispatchStop();
        manager.dispatchStart();
        manager.dispatchResume();
        assertEquals(List.of("create", "start", "resume", "pause", "stop", "start", "resume"), events);
    }

    @Test
    public void pageOpenedWhilePausedResumesWithTheRoom() {
        room = Robolectric.buildActivity(Activity.class).setup();
        manager = open(room.get());
        manager.dispatchStart();
        manager.dispatchResume();
        manager.dispatchPause();
        manager.createPage(Page.class, null);
        manager.dispatchResume();
        assertEquals(List.of("create", "start", "resume"), events);
    }
}
