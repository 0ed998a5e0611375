package com.evrirex.parentsmeeting.modules.personals.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.evrirex.parentsmeeting.module.browser.activity.OtherProcessBrowserActivity;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The balance page as the mine page's balance row opens it: the cash balance, the gift-card balance row (shown as the
 * server's card balance is above zero) and the server's entries; the gift-card row opens the card page in the browser.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class MineBalanceActivityTest {

    @Test
    public void showsTheBalancesAndOpensTheGiftCardPage() throws Exception {
        Ui.useHandedOverApplication();
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext",
                RuntimeEnvironment.getApplication());
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        MineBalanceActivity balance = Robolectric.buildActivity(MineBalanceActivity.class,
                new Intent(mine, MineBalanceActivity.class)).setup().get();
        ListView list = list(balance.findViewById(R.id.plv_mybalance_refresh_list));
        assertTrue(Ui.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount()));
        ListAdapter rows = list.getAdapter();
        int first = list.getHeaderViewsCount();
        assertEquals(3, rows.getCount() - first - list.getFooterViewsCount());

        assertNotNull(Ui.text(row(list, first), "128.50"));
        View card = row(list, first + 1);
        assertNotNull(Ui.text(card, "当前还有礼品卡余额：¥30.00"));
        View entry = row(list, first + 2);
        assertNotNull(Ui.text(entry, "退课退款"));
        assertNotNull(Ui.text(entry, "+128.50"));

        card.findViewById(R.id.ll_pre_paid_card_balance_root).performClick();
        assertTrue(Ui.waitFor(() -> shadowOf(balance).peekNextStartedActivity() != null));
        Intent browser = shadowOf(balance).getNextStartedActivity();
        assertEquals(OtherProcessBrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://mall.learning-app.example/card/balance", browser.getStringExtra("url"));
    }

    /** The row as the list makes it: the adapter picks the row's kind from its view type first. */
    private static View row(ListView list, int position) {
        list.getAdapter().getItemViewType(position);
        return list.getAdapter().getView(position, null, list);
    }

    private static ListView list(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
