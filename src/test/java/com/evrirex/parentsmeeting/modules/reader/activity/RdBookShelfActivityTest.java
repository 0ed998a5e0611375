package com.evrirex.parentsmeeting.modules.reader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.viewpager2.widget.ViewPager2;

import com.evrirex.parentsmeeting.modules.reader.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The reader's bookshelf as the reader home's bookshelf card opens it (its scheme hands the tab as JSON in
 * extrakey_jsonparam): tag 2 opens on the reading history, anything else on "my bookshelf"; both tabs are shown.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class RdBookShelfActivityTest {

    @Test
    public void theHistoryCardOpensOnTheHistoryTab() {
        ActivityController<RdBookShelfActivity> shelf = opened("{\"tag\":2}");
        assertEquals(1, ((ViewPager2) shelf.get().findViewById(R.id.viewPager)).getCurrentItem());
        assertNotNull(Ui.text(shelf.get().findViewById(R.id.pagerSlidingYabStripV2ForVP2), "我的书架"));
        assertNotNull(Ui.text(shelf.get().findViewById(R.id.pagerSlidingYabStripV2ForVP2), "历史记录"));
        assertFalse(shelf.get().isFinishing());
        shelf.pause().stop().destroy();
    }

    @Test
    public void theShelfCardOpensOnMyBookshelf() {
        ActivityController<RdBookShelfActivity> shelf = opened("{\"tag\":1}");
        assertEquals(0, ((ViewPager2) shelf.get().findViewById(R.id.viewPager)).getCurrentItem());
        shelf.pause().stop().destroy();
    }

    private static ActivityController<RdBookShelfActivity> opened(String json) {
        Ui.useHandedOverApplication();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RdBookShelfActivity.class);
        intent.putExtra("extrakey_jsonparam", json);
        return Robolectric.buildActivity(RdBookShelfActivity.class, intent).setup();
    }
}
