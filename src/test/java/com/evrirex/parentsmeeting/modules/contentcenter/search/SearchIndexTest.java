package com.evrirex.parentsmeeting.modules.contentcenter.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Group$$contentcenter;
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
import org.robolectric.util.ReflectionHelpers;

/**
 * The search screen as its route opens it (JSON parameters naming the keyword): a search puts the result page over
 * the edit page (300 ms later), Back takes it off again, and one more Back closes the screen.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class SearchIndexTest {

    @Test
    public void searchShowsTheResultPageAndBackWalksTheStack() throws Exception {
        SearchIndexActivity search = Robolectric.buildActivity(SearchIndexActivity.class,
                routed("{\"keyword\":\"分数\",\"from\":\"\"}")).setup().get();
        assertEquals("分数", ReflectionHelpers.getField(search, "keyWord"));
        assertNotNull(search.getSupportFragmentManager().findFragmentByTag("SearchEditFragment1"));

        search.search("小数");
        assertTrue(Ui.waitFor(() -> search.getSupportFragmentManager().findFragmentByTag("SearchResultFragment") != null));
        assertEquals("小数", ReflectionHelpers.getField(search, "keyWord"));

        search.onBackPressed();
        assertTrue(Ui.waitFor(() -> search.getSupportFragmentManager().findFragmentByTag("SearchResultFragment") == null));
        assertFalse(search.isFinishing());
        search.onBackPressed();
        assertTrue(search.isFinishing());
    }

    private static Intent routed(String params) {
        Map<String, RouteMeta> atlas = new HashMap<>();
        new ARouter$$Group$$contentcenter().loadInto(atlas);
        RouteMeta route = atlas.get("/contentcenter/searchList/xrsmodule");
        assertEquals(SearchIndexActivity.class, route.getDestination());
        return new Intent(RuntimeEnvironment.getApplication(), route.getDestination()).putExtra("extrakey_jsonparam", params);
    }
}
