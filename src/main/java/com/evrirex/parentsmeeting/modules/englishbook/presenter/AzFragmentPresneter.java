/*
 * Fetches the A–Z picture book catalog and reports it to the view. A successful response is parsed
 * with fastjson into a PicBookCatEntity, while a transport failure and a server error both go to
 * the same failure callback, carrying no message.
 */
package com.evrirex.parentsmeeting.modules.englishbook.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.englishbook.apis.EnglishBookApiAlls;
import com.evrirex.parentsmeeting.modules.englishbook.contract.AzFragmentContract;
import com.evrirex.parentsmeeting.modules.englishbook.entity.PicBookCatEntity;

public class AzFragmentPresneter implements AzFragmentContract.Presenter {
    private AzFragmentContract.View mView;

    public AzFragmentPresneter(AzFragmentContract.View view) {
        this.mView = view;
    }

    @Override
    public void getEnglishBookCatalogs(Context context) {
        EnglishBookApiAlls.getInstance(context).getAzCatalog(new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                String result = responseEntity.getJsonObject().toString();
                PicBookCatEntity entity = JSON.parseObject(result, PicBookCatEntity.class);
                mView.getPicBookCatalogSuccess(entity);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // Unlike the other presenters' failure handlers, neither override here calls
                // super, so the base callback handling is skipped.
                mView.getPicBookCatalogFailure();
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                mView.getPicBookCatalogFailure();
            }
        });
    }
}
