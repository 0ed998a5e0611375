package com.garrora.publish.course.activity.aiteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Group$$course;
import com.evrirex.parentsmeeting.module.home.LaunchActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.garrora.publish.common.bean.AiTeacherJumpBean;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The AI teacher page, opened through its route with the book and the caller's mark as a book's study content opens it:
 * its teacher animation is downloaded at run time, and without it the page closes and tells the caller to go on.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class AiTeacherActivityTest {

    private int jumps;

    @Subscribe
    public void onJump(AiTeacherJumpBean event) {
        jumps++;
    }

    @Test
    public void withoutItsAnimationThePageClosesAndTheCallerGoesOn() {
        Ui.useHandedOverApplication();
        // the launcher's consent to the privacy terms starts the book SDK
        Robolectric.buildActivity(LaunchActivity.class).setup().get().youngerListener.onConfirm(0);
        Map<String, RouteMeta> atlas = new HashMap<>();
        new ARouter$$Group$$course().loadInto(atlas);
        Class<?> dest = atlas.get("/course/AiTeacherActivity").getDestination();
        assertEquals(AiTeacherActivity.class, dest);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), dest).putExtra("from", "1").putExtra("bookId", "book-7");
        EventBus.getDefault().register(this);
        try {
            assertTrue(Robolectric.buildActivity(AiTeacherActivity.class, intent).setup().get().isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, jumps);
    }
}
