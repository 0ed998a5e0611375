package com.garrora.publish.course.activity.studycontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Group$$bookstudy;
import com.evrirex.parentsmeeting.module.home.LaunchActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An operation card's study content as the home shelf opens it through its route (no chapter named): it opens. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class StudyContentOperationDetailActivityTest {

    @Test
    public void opensFromTheShelf() {
        Ui.useHandedOverApplication();
        // the launcher's consent to the privacy terms starts the book SDK
        Robolectric.buildActivity(LaunchActivity.class).setup().get().youngerListener.onConfirm(0);
        Map<String, RouteMeta> atlas = new HashMap<>();
        new ARouter$$Group$$bookstudy().loadInto(atlas);
        Class<?> dest = atlas.get("/bookstudy/StudyContentOperationDetailActivity").getDestination();
        assertEquals(StudyContentOperationDetailActivity.class, dest);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), dest).putExtra("studycontent_intent_from_key", "homepage")
                .putExtra("study", true).putExtra("bookId", "book-7");
        assertFalse(Robolectric.buildActivity(StudyContentOperationDetailActivity.class, intent).setup().get().isFinishing());
    }
}
