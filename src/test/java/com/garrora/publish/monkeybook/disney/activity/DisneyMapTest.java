package com.garrora.publish.monkeybook.disney.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Group$$mk;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.module.home.LaunchActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.garrora.publish.monkeybook.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A Disney picture book opened from the shelf by its route: when the book's material cannot be had, the map page's
 * download layout offers a reload and the page shows its back button, which closes it.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class DisneyMapTest {

    @Test
    public void aFailedLoadOffersBack() throws Exception {
        Ui.useHandedOverApplication();
        // the launcher asks for consent only while none is stored, and its consent starts the book SDK
        ShareDataManager.getInstance().put("sp_has_privacy_show_click_2", 0, 2);
        Robolectric.buildActivity(LaunchActivity.class).setup().get().youngerListener.onConfirm(0);
        Map<String, RouteMeta> atlas = new HashMap<>();
        new ARouter$$Group$$mk().loadInto(atlas);
        Class<?> dest = atlas.get("/mk/DisneyMapActivity").getDestination();
        assertEquals(DisneyMapActivity.class, dest);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), dest).putExtra("key_level_id", "b1")
                .putExtra("key_title", "Disney").putExtra("studycontent_intent_from_key", "homepage");
        DisneyMapActivity map = Robolectric.buildActivity(DisneyMapActivity.class, intent).setup().get();

        View download = map.findViewById(R.id.include_download);
        // the book's material is not to be had here: the layout offers a reload, and the page its back button
        assertTrue(Ui.waitFor(() -> download.findViewById(R.id.tv_retry).getVisibility() == View.VISIBLE));
        assertEquals("重新加载", ((TextView) download.findViewById(R.id.tv_retry)).getText().toString());
        assertEquals(View.GONE, download.findViewById(R.id.pb_download_progress).getVisibility());
        assertEquals(View.VISIBLE, map.findViewById(R.id.iv_goback).getVisibility());
        map.findViewById(R.id.iv_goback).performClick();
        assertTrue(map.isFinishing());
    }
}
