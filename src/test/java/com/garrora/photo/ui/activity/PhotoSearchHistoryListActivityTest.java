package com.garrora.photo.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.garrora.photo.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The search history as PhotoMainActivity's history button opens it: the second tab turns the page and moves the indicator under itself. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class PhotoSearchHistoryListActivityTest {

    @Test
    public void otherTabTurnsThePageAndMovesTheIndicator() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoSearchHistoryListActivity.class);
        PhotoSearchHistoryListActivity screen = Robolectric.buildActivity(PhotoSearchHistoryListActivity.class, intent).setup().get();
        TextView other = screen.findViewById(R.id.tab_other);
        ViewPager pager = screen.findViewById(R.id.viewpager);
        assertEquals(0, pager.getCurrentItem());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the click guard drops clicks in the first 500 ms of uptime
        other.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Color.parseColor("#303233"), other.getCurrentTextColor());
        assertEquals(Color.parseColor("#999999"), ((TextView) screen.findViewById(R.id.tab_all)).getCurrentTextColor());
        assertEquals(((RelativeLayout.LayoutParams) other.getLayoutParams()).leftMargin,
                ((RelativeLayout.LayoutParams) screen.findViewById(R.id.indicator).getLayoutParams()).leftMargin);
    }

    @Test
    public void otherTabKeepsItsCategoryWhenTheScreenIsRecreated() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoSearchHistoryListActivity.class);
        ActivityController<PhotoSearchHistoryListActivity> controller = Robolectric.buildActivity(PhotoSearchHistoryListActivity.class, intent).setup();
        controller.recreate();
        ShadowLooper.idleMainLooper();
        PhotoSearchHistoryListActivity screen = controller.get();
        ViewPager pager = screen.findViewById(R.id.viewpager);
        Fragment other = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":1");
        assertEquals(1, (int) ReflectionHelpers.<Integer>getField(other, "catetory"));
        controller.pause().stop().destroy();
    }
}
