package com.evrirex.common.widget.navigation;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.evrirex.common.entity.BottomItemEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * A home tab that the server configures: its icon carries the tab's name, so the title shows only while the server
 * gives no icon for the tab's state.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class AnimTitleBottomItemTest {

    @Test
    public void serverTabShowsItsTitleOnlyWithoutAnIcon() {
        Ui.useHandedOverApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AnimTitleBottomItem noIcon = new AnimTitleBottomItem(activity, true);
        noIcon.setEntity(entity("学习", ""));
        TextView title = Ui.text(noIcon, "学习");
        assertEquals(View.VISIBLE, title.getVisibility());

        AnimTitleBottomItem withIcon = new AnimTitleBottomItem(activity, true);
        withIcon.setEntity(entity("学习", "tab_study.png"));
        assertEquals(View.GONE, Ui.text(withIcon, "学习").getVisibility());
    }

    private static BottomItemEntity entity(String title, String icon) {
        BottomItemEntity entity = new BottomItemEntity();
        entity.setTitle(title);
        entity.setKey(2);
        entity.setSelectedIcon(icon);
        entity.setUnSelectedIcon(icon);
        entity.setHeight(40);
        return entity;
    }
}
