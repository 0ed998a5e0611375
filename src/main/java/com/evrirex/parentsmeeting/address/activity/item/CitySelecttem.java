/*
 * Binds one row of a region picker by showing the entry's name. The click listener is attached
 * once, from initViews, and reads position and mEntity only when a click happens, so it reports
 * whatever updateViews bound last. It passes the row position, the cityType given at construction
 * and the entity to onCityItemSelect. bindListener is left empty because the listener is already
 * attached in initViews.
 */
package com.evrirex.parentsmeeting.address.activity.item;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.address.R;
import com.evrirex.parentsmeeting.address.activity.CitySelectActivity;
import com.evrirex.parentsmeeting.address.entity.CityEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

public class CitySelecttem implements AdapterItemInterface<CityEntity> {
    private TextView tvCityName;
    private Context mContext;
    CitySelectActivity.OnCityItemSelectImpl onCityItemSelect;
    CityEntity mEntity;
    int position;
    LinearLayout llCitySelect;
    /**
     * Fixed for each item instance and passed back unchanged on every click, so the receiver can
     * tell which list produced the selection.
     */
    int cityType;

    public CitySelecttem(Context context, CitySelectActivity.OnCityItemSelectImpl onCityItemSelect, int cityType) {
        this.onCityItemSelect = onCityItemSelect;
        this.mContext = context;
        this.cityType = cityType;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_city_select;
    }

    @Override
    public void initViews(final View root) {
        tvCityName = (TextView) root.findViewById(R.id.tv_item_city_select_name);
        llCitySelect = (LinearLayout) root.findViewById(R.id.ll_item_city_select);
        initListener();
    }

    @Override
    public void updateViews(CityEntity cityEntity, int position, Object objTag) {
        mEntity = cityEntity;
        this.position = position;
        tvCityName.setText(cityEntity.getName());
    }

    @Override
    public void bindListener() {
    }

    private void initListener() {
        llCitySelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position and mEntity are still unset if a click arrives before the first
                // updateViews call.
                onCityItemSelect.onSelect(position, cityType, mEntity);
            }
        });
    }
}
