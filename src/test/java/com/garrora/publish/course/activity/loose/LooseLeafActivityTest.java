package com.garrora.publish.course.activity.loose;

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

/** A loose-leaf book as a schema jump opens it through its route (no chapter named): it opens. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class LooseLeafActivityTest {

    @Test
    public void opensFromASchemaJump() {
        Ui.useHandedOverApplication();
        // the launcher's consent to the privacy terms starts the book SDK
        Robolectric.buildActivity(LaunchActivity.class).setup().get().youngerListener.onConfirm(0);
        Map<String, RouteMeta> atlas = new HashMap<>();
        new ARouter$$Group$$bookstudy().loadInto(atlas);
        Class<?> dest = atlas.get("/bookstudy/LooseLeafActivity").getDestination();
        assertEquals(LooseLeafActivity.class, dest);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), dest).putExtra("studycontent_intent_from_key", "homepage")
                .putExtra("study", true).putExtra("bookId", "book-7");
        assertFalse(Robolectric.buildActivity(LooseLeafActivity.class, intent).setup().get().isFinishing());
    }
}
