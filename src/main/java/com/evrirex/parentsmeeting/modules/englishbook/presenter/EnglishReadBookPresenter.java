/*
 * Submits a speech evaluation request and fills in a picture book's page data when it is missing.
 * The Context given at construction is kept and reused for the loading entity and for API access.
 * Evaluation results go to the View as a success or as a failure message, from server errors and
 * from transport failures alike.
 */
package com.evrirex.parentsmeeting.modules.englishbook.presenter;

import android.content.Context;

import com.evrirex.common.event.AppEvent;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.englishbook.R;
import com.evrirex.parentsmeeting.modules.englishbook.apis.EnglishBookApiAlls;
import com.evrirex.parentsmeeting.modules.englishbook.contract.EnglishReadBookContract;
import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookListEntity;
import com.evrirex.parentsmeeting.modules.englishbook.utils.BookParserUtil;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class EnglishReadBookPresenter implements EnglishReadBookContract.Presenter {

    private EnglishReadBookContract.View mView;
    /**
     * Held for the presenter's lifetime and used on every evaluation call.
     */
    private Context mContext;

    public EnglishReadBookPresenter(Context context, EnglishReadBookContract.View view) {
        this.mView = view;
        this.mContext = context;
    }


    @Override
    public void icSpeechEvaluation(Map<String, Object> requestMap, boolean isFromStudy) {

        // A new loading entity is built on every call, with the homework web-error tip. Its
        // beginLoading state is posted before the request. The entity is passed to the
        // callback.
        DataLoadEntity mDataLoadEntity = new DataLoadEntity(mContext)
                .setWebErrorTip(R.string.web_error_tip_homework)
                .setOverrideBackgroundColor();
        EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(mDataLoadEntity.beginLoading()));


        // isFromStudy is passed through unchanged to the API call.
        EnglishBookApiAlls.getInstance(mContext).picSpeechEvaluation(requestMap, isFromStudy, new HttpCallBack(mDataLoadEntity) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The response body is ignored; success carries no data to the View.
                mView.icSpeechEvaluationSuccess();
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                mView.icSpeechEvaluationFailure(responseEntity.getErrorMsg());
            }

            @Override
            public void onFailure(Call call, IOException e) {
                super.onFailure(call, e);
                // The IOException message is passed as-is and may be null.
                mView.icSpeechEvaluationFailure(e.getMessage());
            }
        });
    }

    @Override
    public void initEnglishBookPageData(EnglishBookListEntity entity) {
        // Pages are parsed only when the entity has none yet, so repeated calls on a filled entity
        // do nothing. A null entity throws NullPointerException here.
        if(entity.getEnglishBookPagesEntityList() != null && entity.getEnglishBookPagesEntityList().size()>0){
            return;
        }
        BookParserUtil.initEnglishBookPageData(entity);

    }

}
