/*
 * Fills a recipient-address row from a send-address entity, with name and phone on one line and
 * the full address on another.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.LogisticsPackageEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

/**
 *
 * 收件信息
 */
public class LogisticsAddressListItem implements AdapterItemInterface<Object> {
    private TextView tvUserName;
    private TextView tvAddressName;

    @Override
    public int getLayoutResId() {
        return R.layout.item_logistics_address;
    }

    @Override
    public void initViews(View view) {
        tvUserName =  view.findViewById(R.id.tv_address_user_name);
        tvAddressName = view.findViewById(R.id.tv_address_name);
    }

    @Override
    public void updateViews(Object object, int position, Object object2) {
        // The item is typed on Object, so any other kind of object passed here fails with a
        // ClassCastException.
        LogisticsPackageEntity.SendAddressEntity sendAddress = (LogisticsPackageEntity.SendAddressEntity)object;
        // Name and phone are joined by two spaces, e.g. name A and phone 123 give "A  123".
        tvUserName.setText(sendAddress.getName()+"  "+sendAddress.getPhone());
        // The four address parts are concatenated with no separator, and a null part appears as
        // the text null because of string concatenation.
        tvAddressName.setText(sendAddress.getProvince()+sendAddress.getCity()+sendAddress.getRegion()+sendAddress.getAddress());
    }

    @Override
    public void bindListener() {

    }

}
