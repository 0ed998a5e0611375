package com.evrirex.lib.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The share panel, opened as a page's share button opens it: with the share entity it shows the share targets. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class XesShareActivityTest {

    @Test
    public void opensWithTheShareEntityAndShowsTheTargets() {
        Ui.useHandedOverApplication();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ShareEntity entity = new ShareEntity();
        entity.setTitle("资料");
        entity.setShareType(1);
        entity.setUrl("https://share.example/datum");
        entity.setShareScene(287);
        XesShare.openXesShare(page, entity, "wx-app", "qq-app");

        Intent intent = shadowOf(page).getNextStartedActivity();
        assertNotNull(intent);
        XesShareActivity share = Robolectric.buildActivity(XesShareActivity.class, intent).setup().get();
        assertFalse(share.isFinishing());
        GridView targets = share.findViewById(R.id.gv_xes_share_content);
        assertTrue(targets.getAdapter().getCount() > 0);
        assertEquals(View.VISIBLE, share.findViewById(R.id.rl_xes_share_content_group).getVisibility());
    }
}
