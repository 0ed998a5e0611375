package com.evrirex.parentsmeeting.address.page;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evrirex.common.base.BasePager;
import com.evrirex.parentsmeeting.address.activity.CitySelectActivity;
import com.evrirex.parentsmeeting.address.activity.item.CitySelecttem;
import com.evrirex.parentsmeeting.address.entity.CityEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择的一页（cityType：0 省，1 市，2 区县），点击一行回调 onCityItemSelect
 */
public class CitySelectPager extends BasePager<CityEntity> {
    private final int cityType;
    private final List<CityEntity> lstCity;
    private final CitySelectActivity.OnCityItemSelectImpl onCityItemSelect;
    private int defaultPosition;
    private ListView lvCity;
    private CommonAdapter<CityEntity> adapter;

    public CitySelectPager(Context context, int cityType, List<CityEntity> lstCity,
                           CitySelectActivity.OnCityItemSelectImpl onCityItemSelect, int defaultPosition) {
        super(context, false);
        this.cityType = cityType;
        this.lstCity = lstCity != null ? lstCity : new ArrayList<CityEntity>();
        this.onCityItemSelect = onCityItemSelect;
        this.defaultPosition = defaultPosition;
        mView = initView();
    }

    @Override
    public View initView() {
        lvCity = new ListView(mContext);
        lvCity.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        lvCity.setDividerHeight(0);
        return lvCity;
    }

    @Override
    public void initData() {
        if (adapter == null) {
            adapter = new CommonAdapter<CityEntity>(lstCity) {
                @Override
                public AdapterItemInterface<CityEntity> getItemView(Object type) {
                    return new CitySelecttem(mContext, onCityItemSelect, cityType);
                }
            };
            lvCity.setAdapter(adapter);
        } else {
            adapter.updateData(lstCity);
        }
        setDefaultPosition(defaultPosition);
    }

    /**
     * 滚动到已选中的一行
     */
    public void setDefaultPosition(int position) {
        defaultPosition = position;
        if (lvCity != null && position >= 0 && position < lstCity.size()) {
            lvCity.setSelection(position);
        }
    }
}
