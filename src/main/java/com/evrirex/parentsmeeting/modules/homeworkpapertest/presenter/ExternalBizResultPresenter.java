/*
 * Loads a corrected homework result for a view and assembles the images of its share card.
 * getResult requests the result through HomeWorkApis, parses it, reports loading progress through
 * the optional DataLoadEntity and calls the view back. loadShareImage loads the avatar and then
 * the QR code into an ExternalBizShareView one after the other, retrying each. The view is held
 * weakly: getView returns a no-op view once it is gone, and detachView clears the reference.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.presenter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.contract.ExternalBizResultContract;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeWorkPaperTestEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.http.HomeWorkApis;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.http.HomeWorkObjectiveHttpResponseParser;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.ExternalBizShareView;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.lang.ref.WeakReference;
import java.util.Map;

public class ExternalBizResultPresenter implements ExternalBizResultContract.Presenter {

    /**
     * Held weakly, so pending requests or image loads do not keep the view reachable.
     */
    private WeakReference<ExternalBizResultContract.View> viewWeakReference;

    public ExternalBizResultPresenter(ExternalBizResultContract.View view) {
        this.viewWeakReference = new WeakReference<ExternalBizResultContract.View>(view);
    }


    @Override
    public void getResult(Map<String, Object> map, final DataLoadEntity dataLoadEntity) {
        if (dataLoadEntity != null) {
            XesBaseActivity.postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        // The view is cast to Context for HomeWorkApis, so the view implementation must be a
        // Context.
        HomeWorkApis.getInstance((Context) viewWeakReference.get()).getHomeWorkObjectiveInfo(map, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                HomeWorkPaperTestEntity entity =
                        HomeWorkObjectiveHttpResponseParser.getInstance().parserHomeWorkCorrectedObjectiveInfo(responseEntity);
                // A response that parses to null is treated as empty data: the load state shows
                // "没有数据" and the view gets the failure callback.
                if (entity == null) {
                    if (dataLoadEntity != null) {
                        XesBaseActivity.postDataLoadEvent(dataLoadEntity.webDataError("没有数据"));
                    }
                    getView().onGetResultFailure();
                } else {
                    if (dataLoadEntity != null) {
                        XesBaseActivity.postDataLoadEvent(dataLoadEntity.webDataSuccess());
                    }
                    getView().onGetResultSuccess(entity);
                }
            }

            // Transport failures and server errors only call the view; neither method posts a
            // load-state event itself.
            @Override
            public void onFailure(String postUrl, Exception e, String msg) {
                getView().onGetResultFailure();
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                getView().onGetResultFailure();
            }
        });
    }

    private ExternalBizResultContract.View getView() {
        if (viewWeakReference != null && viewWeakReference.get() != null) {
            return viewWeakReference.get();
        }
        // Once the view is gone, callbacks reach this empty implementation, so callers need no
        // null check and late responses are dropped.
        return new ExternalBizResultContract.View() {
            @Override
            public void onGetResultSuccess(HomeWorkPaperTestEntity data) {

            }

            @Override
            public void onLoadShareImageSuccess(ExternalBizShareView shareView) {

            }

            @Override
            public void onGetResultFailure() {

            }
        };
    }

    @Override
    public void loadShareImage(final ExternalBizShareView shareView, final String sharePic, final String headImg) {
        final SingleConfig.BitmapListener qrCodeListener = new SingleConfig.BitmapListener() {
            // count starts at 3 and is decremented before the test, so each image gets three
            // attempts: failures leave 2 and 1 and retry, the third leaves 0 and gives up.
            int count = 3;

            @Override
            public void onSuccess(Drawable drawable) {
                shareView.setQRCodeDrawable(drawable);
                getView().onLoadShareImageSuccess(shareView);
            }

            @Override
            public void onFail() {
                if (--count > 0) {
                    loadDrawable(sharePic, this);
                } else {
                    // After the last failure the card is still delivered to the view, just without
                    // the QR code.
                    getView().onLoadShareImageSuccess(shareView);
                }
            }
        };
        SingleConfig.BitmapListener headListener = new SingleConfig.BitmapListener() {
            int count = 3;

            @Override
            public void onSuccess(Drawable drawable) {
                shareView.setAvatarDrawable(drawable);
                // The QR load starts only after the avatar succeeds or runs out of retries, so the
                // two loads run one after the other and the view is called once.
                loadDrawable(sharePic, qrCodeListener);
            }

            @Override
            public void onFail() {
                if (--count > 0) {
                    loadDrawable(headImg, this);
                } else {
                    loadDrawable(sharePic, qrCodeListener);
                }
            }
        };
        loadDrawable(headImg, headListener);
    }

    private void loadDrawable(String url, SingleConfig.BitmapListener bitmapListener) {
        ExternalBizResultContract.View view = getView();
        // After detach, getView returns the no-op view, which is not a Context, so loading stops
        // and onLoadShareImageSuccess is never called.
        if (!(view instanceof Context)) {
            return;
        }
        ImageLoader.with((Context) view).load(url).asBitmap(bitmapListener);
    }

    @Override
    public void detachView() {
        if (viewWeakReference != null) {
            // After clearing, later getView calls return the no-op view.
            viewWeakReference.clear();
        }
    }
}
