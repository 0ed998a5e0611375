/*
 * Fetches the recommended book catalog for the RecommendFragmentContract view. getCatalog asks the
 * API singleton for it, parses a successful response with fastjson into a RecommendBookCatEntity,
 * and passes that entity to the view. A transport failure and a server error response both call
 * getCatalogFailure, with the failure message or the response's error message, so the view sees
 * one success path and one failure path.
 */
package com.evrirex.parentsmeeting.modules.englishbook.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.englishbook.apis.EnglishBookApiAlls;
import com.evrirex.parentsmeeting.modules.englishbook.contract.RecommendFragmentContract;
import com.evrirex.parentsmeeting.modules.englishbook.entity.RecommendBookCatEntity;

public class RecommendFragmentPresenter implements RecommendFragmentContract.Presenter {

    private RecommendFragmentContract.View mView;

    public RecommendFragmentPresenter(RecommendFragmentContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void getCatalog(Context context) {
        EnglishBookApiAlls.getInstance(context).getRecommendLog(new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // The entire response JSON object is mapped onto the catalog entity in one step.
                RecommendBookCatEntity recommendEnglishBookListEntities = JSON.parseObject(responseEntity.getJsonObject().toString(), RecommendBookCatEntity.class);
                mView.getCatalogSuccess(recommendEnglishBookListEntities);

            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                mView.getCatalogFailure(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // A server error response takes the same failure path, using the message carried
                // in the response.
                mView.getCatalogFailure(responseEntity.getErrorMsg());

            }
        });
    }
}
