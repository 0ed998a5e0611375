/*
 * Shows the delivery-time options passed in by the caller as a single-choice list.
 * openOrderSendTimeTypeActivity puts the option list and the preselected id into the intent, and
 * initData reads both back. It builds one adapter whose items all share one CompoundButtonGroup,
 * then passes the preselected id to the adapter as its tag object. The activity registers with
 * EventBus in onCreate and unregisters in onDestroy.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.evrirex.common.base.XesActivity;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.OrderSendTimeTypeItem;
import com.evrirex.parentsmeeting.modules.xesmall.entity.SendTimeTypeEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.widget.AppTitleBar;
import com.evrirex.ui.widget.button.CompoundButtonGroup;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class OrderSendTimeTypeActivity extends XesActivity {
    ListView lvSendTimeType;



    /**
     * Shared by every OrderSendTimeTypeItem so that all rows form one selection group.
     */
    private CompoundButtonGroup mCouponRadioGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_send_time_type);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initView()
    {
        mTitleBar = new AppTitleBar(this, "送货时间");
        lvSendTimeType = (ListView) findViewById(R.id.lv_order_sendtimetype);

    }

    private void initData()
    {
        mCouponRadioGroup = new CompoundButtonGroup();
        ArrayList<SendTimeTypeEntity> lstTimeTypeEntity = getIntent().getParcelableArrayListExtra("lstSendTimeType");
        // Falls back to 0 when the caller sets no selected id.
        int selectedSendTimeTypeID = getIntent().getIntExtra("selectedSendTimeTypeID", 0);


        // Uses a single item type, so every row is an OrderSendTimeTypeItem.
        CommonAdapter<SendTimeTypeEntity> mCouponAdapter = new CommonAdapter<SendTimeTypeEntity>(lstTimeTypeEntity) {
            @Override
            public AdapterItemInterface<SendTimeTypeEntity> getItemView(Object type) {
                    return new OrderSendTimeTypeItem(mCouponRadioGroup);
            }
        };

        // The caller's selected id goes to the adapter as its tag object.
        mCouponAdapter.setmTagObject(selectedSendTimeTypeID);
        lvSendTimeType.setAdapter(mCouponAdapter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The extra keys must match those read in initData; the selected id travels as an int.
     */
    public static void openOrderSendTimeTypeActivity(Context ctx, ArrayList<SendTimeTypeEntity> lstSendTimeType, int selectedID)
    {
        Intent sendTimeTypeIntent = new Intent(ctx,OrderSendTimeTypeActivity.class);
        sendTimeTypeIntent.putParcelableArrayListExtra("lstSendTimeType", lstSendTimeType);
        sendTimeTypeIntent.putExtra("selectedSendTimeTypeID",selectedID);
        ctx.startActivity(sendTimeTypeIntent);
    }
}
