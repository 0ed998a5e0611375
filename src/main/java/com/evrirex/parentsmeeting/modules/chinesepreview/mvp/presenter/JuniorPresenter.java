/*
 * Loads preparation data for a junior preview page and hands the result to the callback given at
 * construction, always on the main thread. The generic view type is declared, but attachView is
 * not used here, so preCallback is the only output. JuniorReportPresenter extends this class and
 * adds its own route for failures.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.presenter;

import android.os.Handler;
import android.os.Looper;

import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.contract.JuniorMainContract;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.http.ChipvApiManager;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.http.ChipvHttpCallback;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.JuniorPreload;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.JuniorReqBody;

/**
 * <p>
 * 描述：预习数据获取
 * </p>
 */
public class JuniorPresenter extends BasePresenter<JuniorMainContract.ViewCallback> {

    /**
     * A null callback is tolerated: every delivery checks it first and drops the result if it is
     * absent.
     */
    private JuniorMainContract.ViewCallback preCallback;

    public JuniorPresenter(JuniorMainContract.ViewCallback preCallback) {
        this.preCallback = preCallback;
    }

    public void getJuniorPreparation(JuniorReqBody reqBody, String subType) {
        ChipvApiManager.getInstance().getJuniorPreparation(reqBody, subType, new ChipvHttpCallback<JuniorPreload>() {
            @Override
            protected void onPmSuccess(final JuniorPreload data) {
                if (preCallback != null) {
                    // Checking the current looper avoids a post when already on the main thread,
                    // so delivery is synchronous there and queued otherwise.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        preCallback.onPreparationSuccess(data);
                    } else {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                preCallback.onPreparationSuccess(data);
                            }
                        });
                    }
                }
            }

            @Override
            public void onPmFailure(Throwable error, final String msg) {
                super.onPmFailure(error, msg);
                onFailCallback(msg);
            }

            @Override
            public void onPmError(final ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                // A server error is reduced to its error message and takes the same failure path
                // as a transport failure.
                onFailCallback(responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * This method is private, so the subclass's method of the same name does not replace it, and
     * this class's own requests keep reporting to preCallback.
     */
    private void onFailCallback(final String msg) {
        if (preCallback != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                preCallback.onPreparationFailure(msg);
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        preCallback.onPreparationFailure(msg);
                    }
                });
            }
        }
    }

}
