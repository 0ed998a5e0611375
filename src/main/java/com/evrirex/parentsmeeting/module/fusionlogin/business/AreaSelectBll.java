package com.evrirex.parentsmeeting.module.fusionlogin.business;

import android.content.Context;

import com.google.gson.Gson;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.module.fusionlogin.callback.LoginProcessCallback;
import com.evrirex.parentsmeeting.module.fusionlogin.entity.LocationCityInfo;

/**
 * The area page's lookup: the city of a location, from the account host.
 */
public class AreaSelectBll extends BaseBll {
    private static final String URL_CITY_BY_LOCATION = AppConfig.HTTP_HOST_ACCOUNT + "/Profile/getCityByLocation";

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
}
