package com.evrirex.parentsmeeting.modules.livebusiness.business.lecchatinteract.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.lecchatinteract.entity.ChatInteractBean;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The teacher's rank updates replace the list; only an answer that moved to a new place is
 * animated in again.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ChatInteractRankPagerTest {

    @Test
    public void onlyAnswersThatChangedPlaceAnimate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChatInteractRankPager pager = new ChatInteractRankPager(activity);
        FrameLayout content = new FrameLayout(activity);
        activity.setContentView(content);
        content.addView(pager.getRootView());

        pager.setData(new ArrayList<>(Arrays.asList(new ChatInteractBean("A", "3"), new ChatInteractBean("B", "2"))));
        ShadowLooper.idleMainLooper();
        RecyclerView list = pager.getRootView().findViewById(R.id.cpcr_chatinteract_recycleview);
        assertEquals(2, list.getAdapter().getItemCount());

        ChatInteractBean a = new ChatInteractBean("A", "4");
        ChatInteractBean c = new ChatInteractBean("C", "3");
        pager.setData(new ArrayList<>(Arrays.asList(a, c)));
        assertFalse(a.showAnim);
        assertTrue(c.showAnim);
        assertEquals(2, list.getAdapter().getItemCount());

        pager.clearData();
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
