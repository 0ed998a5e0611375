/*
 * Downloads an image from a URL to a local file and reports the result to the attached view.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter;

import android.content.Context;

import com.evrirex.common.http.DownloadCallBack;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.TNImageDetailContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.data.remote.ApiHelper;

public class TNImageDetailPresenter extends BasePresenter<TNImageDetailContract.ViewCallback>
        implements TNImageDetailContract.DataCallback {

    private ApiHelper apiHelper;

    /**
     * The ApiHelper is made on first use from the view cast to Context, so the view must be a
     * Context and attached on that first call; later calls reuse the same helper.
     */
    @Override
    public void downloadImage(String url, final String filePath) {
        if (apiHelper == null) {
            apiHelper = new ApiHelper((Context) getView());
        }
        apiHelper.download(url, filePath, new DownloadCallBack() {
            @Override
            protected void onDownloadSuccess() {
                // The view may be gone by the time the download ends, so each result is sent only
                // if getView is non-null.
                if (getView() != null) {
                    getView().onDownloadImageSuccess(filePath);
                }
            }

            @Override
            protected void onDownloadFailed() {
                if (getView() != null) {
                    getView().onDownloadImageFailure();
                }
            }
        });
    }

}
