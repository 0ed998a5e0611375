/*
 * Fetches the catalog for the ReFragmentContract view. getCatalog requests it through the API
 * singleton, parses a successful response with fastjson into a PicBookCatEntity, and hands that
 * entity to the view. Transport failures and server error responses both end in getCatalogFailure,
 * carrying either the failure message or the response's error message, so the view handles a
 * single failure path.
 */
package com.evrirex.parentsmeeting.modules.englishbook.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.englishbook.apis.EnglishBookApiAlls;
import com.evrirex.parentsmeeting.modules.englishbook.contract.ReFragmentContract;
import com.evrirex.parentsmeeting.modules.englishbook.entity.PicBookCatEntity;

public class ReFragmentPresneter implements ReFragmentContract.Presenter {

    private ReFragmentContract.View mView;

    public ReFragmentPresneter(ReFragmentContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void getCatalog(Context context) {
        EnglishBookApiAlls.getInstance(context).getReCatalog(new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // The whole response JSON object is mapped onto the catalog entity.
                PicBookCatEntity entity = JSON.parseObject(responseEntity.getJsonObject().toString(), PicBookCatEntity.class);
                mView.getCatalogSuccess(entity);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                mView.getCatalogFailure(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // A server error response is reported through the same failure method, using the
                // error message carried in the response.
                mView.getCatalogFailure(responseEntity.getErrorMsg());

            }
        });
    }
}
