/*
 * Fetches a coupon and reduces the HTTP outcome to a CouponGetCallBack success or fail. The
 * constructor builds the one CouponHttpManager used for every request. getCouponGet hands the
 * caller's DataLoadEntity to the HttpCallBack base, then maps the three HTTP outcomes onto the two
 * callback methods.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp;

import android.content.Context;

import com.evrirex.common.base.BaseBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.callback.CouponGetCallBack;
import com.evrirex.ui.dataload.DataLoadEntity;

import org.json.JSONObject;

public class SearchCouponBll extends BaseBll {

    CouponHttpManager mCouponHttpManager;

    public SearchCouponBll(Context context) {
        super(context);
        mCouponHttpManager = new CouponHttpManager(context);
    }

    public void getCouponGet(int couponId, DataLoadEntity dataLoadEntity, final CouponGetCallBack callBack) {
        mCouponHttpManager.getCouponGet(couponId, new HttpCallBack(dataLoadEntity, false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // A null entity reports fail with a fixed message. If the entity holds no JSON
                // object, neither success nor fail is called.
                if (responseEntity == null) {
                    callBack.fail("获取数据为空！");
                    return;
                }
                JSONObject object = (JSONObject) responseEntity.getJsonObject();
                if (object != null) {
                    // optString yields an empty string when the response has no toast field, so
                    // success may receive empty text.
                    String toast = object.optString("toast");
                    callBack.success(toast);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // The base handling runs first and the error message is forwarded after;
                // onPmFailure below keeps the same order.
                super.onPmError(responseEntity);
                callBack.fail(responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                callBack.fail(msg);
            }
        });

    }
}
