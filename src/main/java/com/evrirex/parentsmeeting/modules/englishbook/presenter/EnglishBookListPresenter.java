/*
 * Fetches a student's reading info and the picture-book catalog, then passes the parsed entities
 * to the View. Both responses are parsed with fastjson from the response's JSON object, into
 * StuReadInfoEntity and PicBookCatEntity. The catalog request posts a loading event on EventBus
 * before it starts and passes the same DataLoadEntity to its callback. The isEmpty helpers
 * broadcast empty or success states for such an entity through the same event path.
 */
package com.evrirex.parentsmeeting.modules.englishbook.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.englishbook.apis.EnglishBookApiAlls;
import com.evrirex.parentsmeeting.modules.englishbook.contract.EnglishBookListContract;
import com.evrirex.parentsmeeting.modules.englishbook.entity.PicBookCatEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.StuReadInfoEntity;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class EnglishBookListPresenter implements EnglishBookListContract.Presenter {

    private EnglishBookListContract.View mView;

    public EnglishBookListPresenter(EnglishBookListContract.View view) {
        this.mView = view;
    }

    @Override
    public void getStuReadInfo(Context mContext, Map<String, Object> param) {
        // param is forwarded unchanged. Only success and onFailure are overridden, so a server
        // error reply reaches no View method here.
        EnglishBookApiAlls.getInstance(mContext).getStuReadInfo(param, new HttpCallBack() {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // Parse exceptions are not caught here, unlike in the catalog request.
                StuReadInfoEntity stuReadInfoEntity = JSON.parseObject(responseEntity.getJsonObject().toString(), StuReadInfoEntity.class);
                mView.getStuReadInfoSuccess(stuReadInfoEntity);
            }

            // Only delegates to the base class; the View is not told of transport failures.
            @Override
            public void onFailure(Call call, IOException e) {
                super.onFailure(call, e);
            }
        });
    }

    @Override
    public void getEnglishBookCatalogs(Context context, DataLoadEntity mDataLoadEntityMain) {
        // mDataLoadEntityMain must be non-null, because beginLoading is called on it before
        // postDataLoadEvent checks for null.
        postDataLoadEvent(mDataLoadEntityMain.beginLoading());
        EnglishBookApiAlls.getInstance(context).getAzCatalog(new HttpCallBack(mDataLoadEntityMain) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // Parse and View exceptions are printed and swallowed, so a malformed catalog
                // triggers neither the success nor the failure callback.
                try {
                    PicBookCatEntity picBookCatEntity = JSON.parseObject(responseEntity.getJsonObject().toString(), PicBookCatEntity.class);
                    mView.getPicBookCatalogSuccess(picBookCatEntity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                mView.getPicBookCatalogFailure();
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                mView.getPicBookCatalogFailure();
            }
        });
    }

    /**
     * A null entity posts nothing; otherwise its current state is wrapped in an
     * OnDataLoadingEvent.
     */
    private static void postDataLoadEvent(DataLoadEntity event) {
        if (event != null) {
            EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(event));
        }
    }

    /**
     * Returns true when data is present. Null data or an empty List posts dataIsEmpty and returns
     * false; anything else posts webDataSuccess and returns true. Without an entity it negates the
     * one-argument check.
     */
    protected <T> boolean isEmpty(T data, DataLoadEntity mDataLoadEntity) {
        if (mDataLoadEntity == null) {
            return !isEmpty(data);
        }

        if (data == null) {
            postDataLoadEvent(mDataLoadEntity.dataIsEmpty());
            return false;
        } else if (data instanceof List) {
            if (((List) data).size() == 0) {
                postDataLoadEvent(mDataLoadEntity.dataIsEmpty());
                return false;
            }
        }
        postDataLoadEvent(mDataLoadEntity.webDataSuccess());
        return true;
    }

    /**
     * Only null and a zero-size List count as empty; every other object counts as present.
     */
    protected <T> boolean isEmpty(T data) {
        if (data == null) {
            return true;
        } else if (data instanceof List) {
            if (((List) data).size() == 0) {
                return true;
            }
        }
        return false;
    }
}
