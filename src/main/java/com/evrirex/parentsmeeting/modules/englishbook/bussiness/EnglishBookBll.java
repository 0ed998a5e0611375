/*
 * Asks the server for a book's reading status and reports a yes/no answer back to the screen.
 * getBookStatus builds a DataLoadEntity from the clicked view's context, announces loading on the
 * EventBus, then calls EnglishBookApiAlls.getBookStatus with the caller's params. On success the
 * body is parsed into ReadBookStatusEntity, and the view learns whether stat equals 1, along with
 * the book entity and view that were passed in unchanged. Server failure and error responses call
 * getBookStatusFailure after the base handling, while a transport failure is left to the base
 * callback alone.
 */
package com.evrirex.parentsmeeting.modules.englishbook.bussiness;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.englishbook.R;
import com.evrirex.parentsmeeting.modules.englishbook.apis.EnglishBookApiAlls;
import com.evrirex.parentsmeeting.modules.englishbook.contract.EnglishBookContract;
import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookListEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.ReadBookStatusEntity;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class EnglishBookBll extends BaseBll implements EnglishBookContract.Presenter {
    private EnglishBookContract.View mView;

    public EnglishBookBll(Context mContext, EnglishBookContract.View mView) {
        super(mContext);
        this.mView = mView;
    }

    @Override
    public void getBookStatus(Map<String, Object> params, boolean showProgressBar, final EnglishBookListEntity remotePbEntity, final View v) {
        DataLoadEntity dataLoadEntity = new DataLoadEntity(v.getContext()).setWebErrorTip(R.string.web_error_tip_homework).setOverrideBackgroundColor();
        // Loading is announced before the request starts, and the same entity goes to HttpCallBack
        // so the base callback works on that loading state.
        EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity.beginLoading()));
        EnglishBookApiAlls.getInstance(mContext).getBookStatus(params, showProgressBar, new HttpCallBack(dataLoadEntity) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                ReadBookStatusEntity response = JSON.parseObject(responseEntity.getJsonObject().toString(), ReadBookStatusEntity.class);
                // stat is a numeric string: "1" gives true, "0" or any other number gives false,
                // and a non-numeric value makes parseInt throw.
                mView.getBookStatusSuccess(Integer.parseInt(response.stat) == 1, remotePbEntity, v);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                super.onFailure(call, e);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                mView.getBookStatusFailure(v);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                mView.getBookStatusFailure(v);
            }
        });
    }

}
