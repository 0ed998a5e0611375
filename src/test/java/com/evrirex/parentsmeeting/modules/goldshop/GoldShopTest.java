package com.evrirex.parentsmeeting.modules.goldshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.goldshop.activity.ExchangeRecordActivity;
import com.evrirex.parentsmeeting.modules.goldshop.activity.GoldShopActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The gold shop as its module entry opens it: the balance handed in shows at once; the gift list (on the shop's own
 * host; the stand-in server has no document for it and answers nothing) fails into the retry view; a sort chosen in
 * the sort pop-up relabels the sort button; the exchange record opens.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class GoldShopTest {

    @Test
    public void showsTheBalanceSortsAndOpensTheExchangeRecord() throws Exception {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GoldShopEnter.openGoldShop(host, "120");
        Intent intent = shadowOf(host).getNextStartedActivity();
        GoldShopActivity shop = Robolectric.buildActivity(GoldShopActivity.class, intent).setup().get();
        assertEquals("120", ((TextView) shop.findViewById(R.id.tv_gold_shop_my_gold_count)).getText().toString());
        // the stand-in server has no gift list: its empty answer fails into the retry view, the list stays hidden
        assertTrue(Ui.waitFor(() -> shop.findViewById(R.id.btn_error_refresh) != null));
        assertEquals(View.GONE, shop.findViewById(R.id.lv_gift_list_content).getVisibility());

        TextView sort = shop.findViewById(R.id.tv_gold_shop_material_gift_load_more);
        sort.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_pop_gift_sort_price_asc).performClick();
        assertEquals("价格升序", sort.getText().toString());

        shop.findViewById(R.id.tv_gold_shop_exchange_record).performClick();
        assertEquals(ExchangeRecordActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
    }
}
