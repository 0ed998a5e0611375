/*
 * Renders one delivery-time option on the order-confirmation page as a row with a checkbox and a
 * label. The checkbox is registered with the CompoundButtonGroup passed in by the caller, and
 * tapping anywhere on the row checks that box. updateViews checks the box when the option's send
 * type ID equals the passed selection, and sets the label text.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.SendTimeTypeEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.widget.button.CompoundButtonGroup;

public class OrderSendTimeTypeItem implements AdapterItemInterface<SendTimeTypeEntity> {
    CheckBox cbSelectPay;
    RelativeLayout rlSendTimeTypeMain;
    TextView tvSendTimeTypeName;

    private CompoundButtonGroup mCompoundButtonGroup;
    private SendTimeTypeEntity mSendTimeTypeEntity;

    public OrderSendTimeTypeItem(CompoundButtonGroup compoundButtonGroup) {
        mCompoundButtonGroup = compoundButtonGroup;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.item_xesmall_orderconfirm_sendtime_type;
    }

    @Override
    public void initViews(View itemView) {
        rlSendTimeTypeMain = (RelativeLayout) itemView.findViewById(R.id.rl_orderconfirm_sendtime_type_item_main);
        cbSelectPay = (CheckBox) itemView.findViewById(R.id.cb_orderconfirm_sendtime_type_select_item);
        tvSendTimeTypeName = (TextView) itemView.findViewById(R.id.tv_orderconfirm_sendtime_type_name_item);

    }

    @Override
    public void bindListener() {
        // Registering here puts this row's checkbox into the caller's group; initViews must have
        // run first or cbSelectPay is still null.
        mCompoundButtonGroup.addCheckBox(cbSelectPay);
        rlSendTimeTypeMain.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The row click only checks the box and never unchecks it, so tapping an already
                // selected row leaves it selected.
                cbSelectPay.setChecked(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    public void updateViews(SendTimeTypeEntity sendTimeTypeEntity, int itemPosition, Object selectedCouponId) {
        mSendTimeTypeEntity = sendTimeTypeEntity;
        // selectedCouponId holds the selected send type ID to compare with; equals is called on
        // it, so a null selection throws NullPointerException.
        if (selectedCouponId.equals(sendTimeTypeEntity.getSendTypeID())) {
            cbSelectPay.setChecked(true);
        }

        tvSendTimeTypeName.setText(sendTimeTypeEntity.getSendTypeInfo());
    }
}
