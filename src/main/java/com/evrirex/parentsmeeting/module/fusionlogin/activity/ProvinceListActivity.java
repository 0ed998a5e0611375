package com.evrirex.parentsmeeting.module.fusionlogin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evrirex.common.base.XrsBaseFragmentActivity;
import com.evrirex.parentsmeeting.module.fusionlogin.R;
import com.evrirex.parentsmeeting.module.fusionlogin.business.AreaSelectBll;
import com.evrirex.parentsmeeting.module.fusionlogin.callback.LoginProcessCallback;
import com.evrirex.parentsmeeting.module.fusionlogin.entity.CityEntity;
import com.evrirex.parentsmeeting.module.fusionlogin.widget.IntentUtils;
import com.evrirex.parentsmeeting.module.fusionlogin.widget.LoginTitleBar;

/**
 * The province and city list that the area page opens (IntentUtils.intentToProvinceList): the located city
 * ("cityEntity", when there is one) above the provinces; a province shows its cities, and the chosen city (or the
 * located one) goes back to the area page as "cityResult".
 */
@Route(path = IntentUtils.PROVINCE_LIST_PATH)
public class ProvinceListActivity extends XrsBaseFragmentActivity {
    private LoginTitleBar mTitleBar;
    private LinearLayout mList;
    private JsonArray mProvinces;
    private boolean mShowsCities;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_province_list);
        mTitleBar = findViewById(R.id.province_list_title_bar);
        mTitleBar.setLoginTitle(getString(R.string.text_select_city_title));
        mList = findViewById(R.id.ll_province_list);
        final CityEntity located = (CityEntity) getIntent().getSerializableExtra("cityEntity");
        TextView locatedView = findViewById(R.id.tv_province_list_location);
        if (located != null) {
            locatedView.setText(located.getCityName());
            locatedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(located);
                }
            });
        } else {
            locatedView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        new AreaSelectBll(this).getProvinceList(new LoginProcessCallback<JsonArray, String>() {
            @Override
            public void onSuccess(JsonArray data) {
                mProvinces = data;
                showProvinces();
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(ProvinceListActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showProvinces() {
        mShowsCities = false;
        mTitleBar.setLoginTitle(getString(R.string.text_select_city_title));
        mList.removeAllViews();
        for (final JsonElement province : mProvinces) {
            addRow(text(province.getAsJsonObject(), "province"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCities(province.getAsJsonObject());
                }
            });
        }
    }

    private void showCities(final JsonObject province) {
        mShowsCities = true;
        mTitleBar.setLoginTitle(text(province, "province"));
        mList.removeAllViews();
        for (JsonElement element : province.getAsJsonArray("cities")) {
            final JsonObject city = element.getAsJsonObject();
            addRow(text(city, "city"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CityEntity chosen = new CityEntity();
                    chosen.setProvinceName(text(province, "province"));
                    chosen.setProvinceAreacode(text(province, "provinceId"));
                    chosen.setProvinceId(text(province, "wxProvinceId"));
                    chosen.setCityName(text(city, "city"));
                    chosen.setCityAreacode(text(city, "cityId"));
                    chosen.setCityId(text(city, "wxCityId"));
                    choose(chosen);
                }
            });
        }
    }

    private void addRow(String name, View.OnClickListener listener) {
        TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_province_list, mList, false);
        row.setText(name);
        row.setOnClickListener(listener);
        mList.addView(row);
    }

    private void choose(CityEntity city) {
        setResult(RESULT_OK, new Intent().putExtra("cityResult", city));
        finish();
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    @Override
    public void onBackPressed() {
        if (mShowsCities) {
            showProvinces();
        } else {
            super.onBackPressed();
        }
    }
}
