package com.evrirex.parentsmeeting.modules.personals.activity.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The gift-card list as the mine page's gift-card row opens it: the server's cards, and an activate button in the title. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class GiftCardListActivityTest {

    @Test
    public void listsTheCardsAndActivateOpensTheActivation() throws Exception {
        Ui.useHandedOverApplication();
        GiftCardListActivity cards = Robolectric.buildActivity(GiftCardListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GiftCardListActivity.class)).setup().get();
        ListView list = cards.findViewById(R.id.rlv_giftcard_refresh);
        assertTrue(Ui.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2));
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertNotNull(Ui.text(row, "寒假英语体验卡"));

        TextView activate = cards.findViewById(R.id.btn_title_bar_right);
        assertEquals(cards.getString(R.string.personal_giftcard_activate), activate.getText().toString());
        activate.performClick();
        assertEquals(GiftCardActivateActivity.class.getName(),
                shadowOf(cards).getNextStartedActivity().getComponent().getClassName());
    }
}
