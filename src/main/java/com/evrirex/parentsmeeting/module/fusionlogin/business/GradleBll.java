package com.evrirex.parentsmeeting.module.fusionlogin.business;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.entity.GradeEntity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.module.fusionlogin.callback.GradleDataCallBack;

import java.util.List;

/**
 * The grades a user can choose, by province: the account host's grade list (the one the personal info page
 * asks), its "gradeList" of school stages with their grades.
 */
public class GradleBll extends BaseBll {
    private static final String URL_GRADE_LIST = AppConfig.HTTP_HOST_ACCOUNT + "/Profile/grade";

    private final BaseHttpBusiness mHttp;

    public GradleBll(Context context) {
        super(context);
        mHttp = new BaseHttpBusiness(context);
    }

    public void getGradesByProvince(String areaCode, final GradleDataCallBack<List<GradeEntity>, String> callBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("area_code", areaCode == null ? "" : areaCode);
        mHttp.sendPost(URL_GRADE_LIST, params, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                Gson gson = new Gson();
                JsonObject data = gson.fromJson(responseEntity.getJsonObject().toString(), JsonObject.class);
                List<GradeEntity> grades = gson.fromJson(data.get("gradeList"),
                        new TypeToken<List<GradeEntity>>() {
                        }.getType());
                callBack.onSuccess(grades);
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
