/*
 * Holds a business-card page: inflates its layout, loads an image URL into its ImageView and shows
 * or hides a DataLoadView spinner. The loading methods may be called from any thread. On the main
 * thread they act at once; otherwise they post to the inflated view, so the change runs on the UI
 * thread.
 */
package com.evrirex.lib.share.view;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.share.R;
import com.evrirex.ui.dataload.DataLoadView;

import java.util.concurrent.atomic.AtomicBoolean;

public class ShareBusinessCardView {


    ImageView imageView;
    private View mView;

    private DataLoadView loadView;
    Context mContext;
    ViewGroup viewGroup;

    public ShareBusinessCardView(Context context) {
        this.mContext = context;
        // viewGroup is still null here, so the layout is inflated with no parent and attachToRoot
        // has no effect; mView is the layout's own root.
        mView = LayoutInflater.from(context).inflate(R.layout.page_contentcenter_share_business_card, viewGroup, true);
        imageView = mView.findViewById(R.id.iv_content_center_share_business_card_view);
        loadView = (DataLoadView) mView.findViewById(R.id.contenter_share_loading);
    }

     public void showView(String url) {
        // Empty URLs and missing views leave the current image in place.
        if (null != mContext && null != imageView) {
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.with(mContext).load(url).into(imageView);
            }
        }
    }

    public void showLoading() {
        handleShowLoadView();
    }

    public void hideLoading() {
        handleHideLoadingView();
    }

    public void showLoadError() {
    }

    boolean isAttach;
    AtomicBoolean isLoadSuccess = new AtomicBoolean();

    void handleHideLoadingView() {
        // Calls on the main thread act immediately; calls from other threads are posted, so the
        // change happens later.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            if (null != loadView)
                loadView.hideLoadingView();
        } else {
            if (mView != null) {
                // The posted task checks loadView again when it runs, rather than relying on the
                // check made at post time.
                mView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != loadView)
                            loadView.hideLoadingView();
                    }
                });
            }
        }
    }

    public void handleShowLoadView() {
        // Same main-thread check and posting as handleHideLoadingView, here showing the spinner.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (null != loadView)
                loadView.showLoadingView();
        } else {
            if (mView != null) {
                mView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != loadView)
                            loadView.showLoadingView();
                    }
                });
            }
        }
    }

}
