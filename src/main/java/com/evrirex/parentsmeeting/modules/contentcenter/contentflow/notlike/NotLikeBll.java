/*
 * Reports one feed item as "not interested" to the recommendation service, as a POST to the
 * doNotLike path under AppConfig.HTTP_GALAXY. The request body carries the province and grade
 * currently selected in the app, plus the caller's isAd flag and item id. The method returns at
 * once and gives nothing back to its caller; only the anonymous HttpCallBack sees the response.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.contentflow.notlike;

import android.content.Context;

import com.evrirex.common.base.BaseBll;
import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.business.province.XesProvinceUtils;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;

public class NotLikeBll extends BaseBll {

    public NotLikeBll(Context context) {
        super(context);
    }

    /**
     * 不再推荐
     *
     * @param isAd
     * @param itemId
     */
    public void notLike(int isAd, String itemId) {
        // isAd is sent as its decimal string, for example 1 becomes "1"; itemId goes into the body
        // unchanged.
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("provinceId", XesProvinceUtils.getSelectProvinceId());
        requestParams.addBodyParam("gradeId", XesGradeUtils.getSelectGradeId());
        requestParams.addBodyParam("isAd", String.valueOf(isAd));
        requestParams.addBodyParam("itemId", itemId);
        BaseHttpBusiness httpBusiness = new BaseHttpBusiness(mContext);
        httpBusiness.sendPost(AppConfig.HTTP_GALAXY + "/Rec/Recommend/doNotLike", requestParams, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {

            }

            // Both failure paths only defer to the HttpCallBack defaults, so a failed report is
            // not retried here and the caller is never told.
            @Override
            public void onFailure(String url, Exception e, String error) {
                super.onFailure(url, e, error);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
            }
        });
    }
}
