package com.evrirex.parentsmeeting.modules.personals.activity.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The course detail's free-bill and gift-card dialogs confirm to the gift-card list through its route. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class GiftCardListRouteTest {

    @Test
    public void theDialogsRouteOpensTheGiftCardList() throws Exception {
        Ui.useHandedOverApplication();
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        EvriRexRouter.startModule(detail, "/pager_personals/GiftCardListActivity");
        assertTrue(Ui.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null));
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(GiftCardListActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(GiftCardListActivity.class, intent).setup().get().isFinishing());
    }
}
