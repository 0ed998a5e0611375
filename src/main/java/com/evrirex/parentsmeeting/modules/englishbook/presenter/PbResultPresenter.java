/*
 * Loads book result data for the result screen and checks the book's local state. getBookResults
 * asks the API singleton for results, parses the response JSON with fastjson into a
 * BookResultEntity, and passes either the entity or the failure message to the view.
 * checkLocalAudio inspects the book's local directory and reports a boolean together with the
 * caller's purchase state. setCourseId copies the ids that are not empty onto the entity.
 */
package com.evrirex.parentsmeeting.modules.englishbook.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.englishbook.apis.EnglishBookApiAlls;
import com.evrirex.parentsmeeting.modules.englishbook.contract.PbResultContract;
import com.evrirex.parentsmeeting.modules.englishbook.entity.BookResultEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookListEntity;

import java.io.File;
import java.util.Map;

public class PbResultPresenter implements PbResultContract.Presenter {

    private PbResultContract.View mView;

    public PbResultPresenter(PbResultContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void getBookResults(Context context, Map<String, Object> createInfoParams, boolean isRequestById) {
        EnglishBookApiAlls.getInstance(context).getBookResults(createInfoParams, isRequestById, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // The whole response JSON object is mapped onto BookResultEntity; fields missing
                // from the JSON keep their default values.
                BookResultEntity result = JSON.parseObject(responseEntity.getJsonObject().toString(), BookResultEntity.class);
                mView.getBookResultsSuccess(result);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // The superclass handler runs first, and then the view receives only the message
                // text.
                super.onPmFailure(error, msg);
                mView.getBookResultsFailure(msg);
            }
        });
    }

    @Override
    public void checkLocalAudio(EnglishBookListEntity entity, boolean buyState) {
        /**
         * 判断本地是否有音频
         */
        String mEnglishBookUrl = entity.getLocalBookUrl();
        // The result becomes true only when the path is not empty, names an existing directory
        // with at least one entry, and the entity has non-null book pages; for example, an
        // existing but empty folder gives false.
        boolean bookAvail = false;
        if (!TextUtils.isEmpty(mEnglishBookUrl)) {
            File mBookFile = new File(mEnglishBookUrl);
            if (mBookFile.exists() && mBookFile.isDirectory()) {
                String[] bookList = mBookFile.list();
                if (bookList != null && bookList.length > 0) {
                    if (entity.getBookPages() != null) {
                        bookAvail = true;
                    }
                }
            }
        }
        // buyState is not examined here; it goes back to the view unchanged with the result.
        mView.hasLocalAudio(bookAvail, buyState);
    }

    @Override
    public void setCourseId(EnglishBookListEntity mEnglishBookListEntity, String docourseId,
                            String thirdName, String lastChildChapterId) {
        /**
         * 给绘本设置courseId，后者优先
         */
        if (!TextUtils.isEmpty(docourseId)) {
            // Example: docourseId "12" with an empty thirdName leaves courseId "12"; when both are
            // not empty, thirdName is written second and wins. A null or empty argument leaves the
            // entity's current value unchanged.
            mEnglishBookListEntity.setCourseId(docourseId);
        }
        if (!TextUtils.isEmpty(thirdName)) {
            mEnglishBookListEntity.setCourseId(thirdName);
        }
        if (!TextUtils.isEmpty(lastChildChapterId)) {
            mEnglishBookListEntity.setChapterId(lastChildChapterId);
        }
    }
}
