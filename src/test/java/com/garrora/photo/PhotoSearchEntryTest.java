package com.garrora.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evrirex.parentsmeeting.modules.contentcenter.xiaosouti.XiaoSouTiDispatcher;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.garrora.photo.ui.activity.PhotoMainActivity;
import com.garrora.photo.ui.activity.PhotoSearchHistoryListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** Photo search as the app opens it: the dispatcher registers the student and opens the main screen, whose history button lists past searches. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class PhotoSearchEntryTest {

    @Test
    public void dispatcherOpensMainScreenAndHistory() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new XiaoSouTiDispatcher().dispatch(host, null, 0);
        Intent main = shadowOf(host).getNextStartedActivity();
        assertNotNull(main);
        assertEquals(PhotoMainActivity.class.getName(), main.getComponent().getClassName());

        PhotoMainActivity screen = Robolectric.buildActivity(PhotoMainActivity.class, main).setup().get();
        screen.findViewById(R.id.history).performClick();
        Intent history = shadowOf(screen).getNextStartedActivity();
        assertNotNull(history);
        assertEquals(PhotoSearchHistoryListActivity.class.getName(), history.getComponent().getClassName());
    }
}
