/*
 * Shows a share business card by loading the entity's URL image into an ImageView, and toggles a
 * DataLoadView loading indicator. The show and hide helpers can be called from any thread. On the
 * main thread they act at once; elsewhere they post the same work to mView so it runs on the UI
 * thread.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.mvp.share;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.ui.dataload.DataLoadView;

public class ShareBusinessCardView implements ShareBusinessCardContract.IShareBusinessCardView<ShareBusinessCardEntity>{
    Context mContext;
    ViewGroup viewGroup;
    private View mView;
    private DataLoadView loadView;
    ImageView imageView;
    @Override
    public void setPresenter(ShareBusinessCardContract.IShareBusinessCardPresenter iShareBusinessCardPresenter) {

    }

    @Override
    public void showView(ShareBusinessCardEntity entity) {
        // A missing context, target view or entity skips the load without any error.
        if (mContext != null && imageView != null && entity != null){
            ImageLoader.with(mContext).load(entity.getUrl()).into(imageView);
        }
    }

    @Override
    public void showLoadError() {

    }

    @Override
    public void showLoading() {
        handleShowLoadView();
    }

    @Override
    public void hideLoading() {
        handleHideLoadingView();
    }

    void handleHideLoadingView() {
        // Comparing loopers tells whether this is the main thread. Off the main thread, with mView
        // null, the call does nothing.
        if (android.os.Looper.getMainLooper() ==Looper.myLooper()) {
            if (loadView != null) {
                loadView.hideLoadingView();
            }
        } else if (mView != null) {
            mView.post(new Runnable() {
                @Override
                public void run() {
                    // loadView is read when the posted task runs, not when it was posted.
                    if (loadView != null) {
                        loadView.hideLoadingView();
                    }
                }
            });
        }
    }

    public void handleShowLoadView() {
        if (Looper.myLooper() == android.os.Looper.getMainLooper()) {
            if (loadView != null) {
                loadView.showLoadingView();
            }
        } else if (mView != null) {
            mView.post(new Runnable() {
                @Override
                public void run() {
                    if (loadView != null) {
                        loadView.showLoadingView();
                    }
                }
            });

        }
    }
}
