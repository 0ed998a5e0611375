package com.evrirex.parentsmeeting.modules.goldshop.activity.item;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.goldshop.R;
import com.evrirex.parentsmeeting.modules.goldshop.entity.AddressEntity;
import com.evrirex.parentsmeeting.modules.goldshop.entity.GiftEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The exchange record list's rows, as ExchangeRecordActivity's adapter binds them: a row the list recycles for a
 * record with no address (a magic card) shows no address, not the one of the record it showed before.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class GiftExchangeRecordItemTest {

    @Test
    public void aRecycledRowOfARecordWithoutAddressShowsNoAddress() {
        Ui.useHandedOverApplication();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        try {
            final Activity activity = controller.get();
            AddressEntity address = new AddressEntity();
            address.setName("张三");
            address.setPhone("13800000000");
            address.setAddressDetail("海淀区1号");
            GiftEntity sent = new GiftEntity();
            sent.setAddressEntity(address);
            GiftEntity card = new GiftEntity();
            CommonAdapter<GiftEntity> adapter = new CommonAdapter<GiftEntity>(Arrays.asList(sent, card)) {
                @Override
                public AdapterItemInterface<GiftEntity> getItemView(Object type) {
                    return new GiftExchangeRecordItem(activity, null);
                }
            };
            ListView list = new ListView(activity);
            View row = adapter.getView(0, null, list);
            TextView shown = row.findViewById(R.id.tv_item_gift_exchange_address);
            assertEquals("张三  13800000000\n海淀区1号", shown.getText().toString());
            adapter.getView(1, row, list);
            assertEquals("", shown.getText().toString());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
