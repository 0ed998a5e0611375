package com.evrirex.parentsmeeting.module.fusionlogin.business;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.module.fusionlogin.callback.LoginProcessCallback;
import com.evrirex.parentsmeeting.module.fusionlogin.entity.LocationCityInfo;

/**
 * The area page's lookups, from the account host: the city of a location, and the provinces with their cities.
 */
public class AreaSelectBll extends BaseBll {
    private static final String URL_CITY_BY_LOCATION = AppConfig.HTTP_HOST_ACCOUNT + "/Profile/getCityByLocation";
    private static final String URL_PROVINCE_LIST = AppConfig.HTTP_HOST_ACCOUNT + "/Profile/province";

    private final BaseHttpBusiness mHttp;

    public AreaSelectBll(Context context) {
        super(context);
        mHttp = new BaseHttpBusiness(context);
    }

    public void getCityByLocation(double latitude, double longitude,
            final LoginProcessCallback<LocationCityInfo, String> callBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("latitude", String.valueOf(latitude));
        params.addBodyParam("longitude", String.valueOf(longitude));
        mHttp.sendPost(URL_CITY_BY_LOCATION, params, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                callBack.onSuccess(new Gson().fromJson(responseEntity.getJsonObject().toString(), LocationCityInfo.class));
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                callBack.onFailure(responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                callBack.onFailure(msg);
            }
        });
    }

    /** The provinces, each {province, provinceId, wxProvinceId, cities: [{city, cityId, wxCityId}]}. */
    public void getProvinceList(final LoginProcessCallback<JsonArray, String> callBack) {
        mHttp.sendPost(URL_PROVINCE_LIST, new HttpRequestParams(), new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                JsonObject data = new Gson().fromJson(responseEntity.getJsonObject().toString(), JsonObject.class);
                callBack.onSuccess(data.getAsJsonArray("list"));
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                callBack.onFailure(responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                callBack.onFailure(msg);
            }
        });
    }
}
