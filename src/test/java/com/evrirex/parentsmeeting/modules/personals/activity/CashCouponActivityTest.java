package com.evrirex.parentsmeeting.modules.personals.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * The coupon page as the mine page's coupon row opens it: two tabs, the first of which lists the coupons the
 * stand-in server answers, with their value, threshold and expiry, a usable one without a stamp.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class CashCouponActivityTest {

    @Test
    public void listsTheCouponsOfTheServer() throws Exception {
        Ui.useHandedOverApplication();
        CashCouponActivity coupons = Robolectric.buildActivity(CashCouponActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CashCouponActivity.class)).setup().get();
        assertEquals(2, coupons.viewPager.getAdapter().getCount());
        assertEquals("全部优惠券", coupons.viewPager.getAdapter().getPageTitle(0));

        ListView all = list(coupons.viewPager.getChildAt(0));
        assertTrue(Ui.waitFor(() -> all.getAdapter() != null && all.getAdapter().getCount() > 0));
        View row = all.getAdapter().getView(all.getHeaderViewsCount(), null, all);
        assertNotNull(Ui.text(row, "秋季课程满减券"));
        assertNotNull(Ui.text(row, "满300可用"));
        assertNotNull(Ui.text(row, "2027-01-31 到期"));
        assertEquals("¥50", ((TextView) row.findViewById(R.id.tv_item_cash_price)).getText().toString());
        // usable (status 1) and not expired: no used / expired stamp
        assertEquals(View.GONE, row.findViewById(R.id.iv_item_cash_coupon_status).getVisibility());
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
