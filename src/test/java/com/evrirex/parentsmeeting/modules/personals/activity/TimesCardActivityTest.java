package com.evrirex.parentsmeeting.modules.personals.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.ui.pulltorefresh.PullToRefreshListView;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The times-card page as its route ("/MyTimesCard/xrsmodule") opens it: five state tabs, the first listing the server's cards. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class TimesCardActivityTest {

    @Test
    public void theRouteOpensTheCardTabs() throws Exception {
        Ui.useHandedOverApplication();
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext",
                RuntimeEnvironment.getApplication());
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        EvriRexRouter.startModule(mine, "/MyTimesCard/xrsmodule");
        assertTrue(Ui.waitFor(() -> shadowOf(mine).peekNextStartedActivity() != null));
        Intent opened = shadowOf(mine).getNextStartedActivity();
        assertEquals(TimesCardActivity.class.getName(), opened.getComponent().getClassName());

        TimesCardActivity cards = Robolectric.buildActivity(TimesCardActivity.class, opened).setup().get();
        ViewPager pages = cards.findViewById(R.id.vp_personals_num_card);
        assertEquals(5, pages.getAdapter().getCount());
        View root = cards.getWindow().getDecorView();
        assertNotNull(Ui.text(root, cards.getString(R.string.personal_num_card_tab_title_status_to_exchange)));
        ListView list = ((PullToRefreshListView) cards.findViewById(R.id.ptrlv_personals_pager_num_card_refresh)).getRefreshableView();
        assertTrue(Ui.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount()));
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertNotNull(Ui.text(row, "数学10次卡"));
    }

    @Test
    public void theLoadingGoesOnceTheCardsAreIn() throws Exception {
        Ui.useHandedOverApplication();
        ActivityController<TimesCardActivity> screen = Robolectric.buildActivity(TimesCardActivity.class).setup();
        TimesCardActivity cards = screen.get();
        ListView list = ((PullToRefreshListView) cards.findViewById(R.id.ptrlv_personals_pager_num_card_refresh)).getRefreshableView();
        assertTrue(Ui.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount()));
        assertNull(cards.findViewById(com.evrirex.ui.component.R.id.xes_comm_load_view));
        screen.pause().stop().destroy();
    }
}
