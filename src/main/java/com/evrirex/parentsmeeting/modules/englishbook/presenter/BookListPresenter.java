/*
 * Requests a student's reading info and, while a stored flag is unset, the rule info, and reports
 * both to the book list view. getStuReadInfo parses the success body into StuReadInfoEntity and
 * sends either kind of error text to the same failure method. getShowRuleInfo checks a shared-data
 * flag before making any request.
 */
package com.evrirex.parentsmeeting.modules.englishbook.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.modules.englishbook.apis.EnglishBookApiAlls;
import com.evrirex.parentsmeeting.modules.englishbook.contract.BookListContract;
import com.evrirex.parentsmeeting.modules.englishbook.entity.ShowRuleInfoEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.StuReadInfoEntity;

import java.util.Map;

public class BookListPresenter implements BookListContract.Presenter {

    private BookListContract.View mView;

    public BookListPresenter(BookListContract.View view) {
        this.mView = view;
    }

    @Override
    public void getStuReadInfo(Context context, Map<String, Object> map) {
        EnglishBookApiAlls.getInstance(context).getStuReadInfo(map, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                String result = responseEntity.getJsonObject().toString();
                StuReadInfoEntity entity = JSON.parseObject(result, StuReadInfoEntity.class);
                mView.getStuReadInfoSuccess(entity);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                mView.getStuReadInfoFailure(responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                mView.getStuReadInfoFailure(msg);
            }
        });
    }

    @Override
    public void getShowRuleInfo(Context context) {
        // When the flag is true no request is made; this method only reads the flag and never
        // writes it, so repeated calls keep requesting until it becomes true.
        boolean isShow = ShareDataManager.getInstance().getBoolean("englishReadHasShowedRule", false, 2);
        if (isShow) {
            return;
        }
        // Only success is overridden here; failures and server errors get only the base callback's
        // handling and never reach the view.
        EnglishBookApiAlls.getInstance(context).getShowRuleInfo(new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                Object result = responseEntity.getJsonObject();
                // An empty body ends quietly with no view call.
                if (result == null) {
                    return;
                }
                ShowRuleInfoEntity entity = JSON.parseObject(result.toString(), ShowRuleInfoEntity.class);
                mView.getShowRuleInfoSuccess(entity);
            }
        });
    }
}
