/*
 * Loads a share card for a video. getBusinessCard shows loading on the share view and asks
 * ShareCardViewModel to fetch through HomeHttpManager. On success it passes the first result
 * object to the view. Loading is hidden on success and on both failure overloads. The constructor
 * registers this presenter with the share view, and setView can swap that view later; every view
 * call checks for null, so with no view attached the results are dropped.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.mvp.share;

import android.content.Context;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.parentsmeeting.modules.contentcenter.home.HomeHttpManager;

public class ShareCardPresenter implements ShareBusinessCardContract.IShareBusinessCardPresenter {

    ShareCardViewModel shareCardViewModel;

    HomeHttpManager homeHttpManager;

    ShareBusinessCardContract.IActivityBusinessCardView activityBusinessCardView;

    private ShareBusinessCardContract.IShareBusinessCardView shareBusinessCardView;

    private Context mContext;

    public ShareCardPresenter(Context mContext, ShareBusinessCardContract.IShareBusinessCardView shareBusinessCardView,
                              ShareBusinessCardContract.IActivityBusinessCardView activityBusinessCardView) {
        this.mContext = mContext;
        homeHttpManager = new HomeHttpManager(mContext);
        this.activityBusinessCardView = activityBusinessCardView;
        this.shareBusinessCardView = shareBusinessCardView;
        if (this.shareBusinessCardView != null) {
            this.shareBusinessCardView.setPresenter(this);
        }
        shareCardViewModel = new ShareCardViewModel();
    }

    @Override
    public void getBusinessCard(final String videoId) {
        if (shareBusinessCardView != null) {
            shareBusinessCardView.showLoading();
        }
        // The callback reads the shareBusinessCardView field when a result arrives, not when the
        // request starts, so a view set or cleared through setView in the meantime is the one that
        // gets updated.
        shareCardViewModel.getBusinessCard(homeHttpManager, videoId, new AbstractBusinessDataCallBack() {

            @Override
            public void onDataSucess(Object... objData) {
                commonHandle();
                // Success must deliver a ShareBusinessCardEntity as the first argument; any other
                // type throws ClassCastException after loading is already hidden.
                ShareBusinessCardEntity shareBusinessCardEntitiy = (ShareBusinessCardEntity) objData[0];
                if (shareBusinessCardView != null) {
                    shareBusinessCardView.showView(shareBusinessCardEntitiy);
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                commonHandle();
            }

            @Override
            public void onDataFail(int errStatus, String failMsg, int errSubStatus) {
                super.onDataFail(errStatus, failMsg, errSubStatus);
                commonHandle();
            }

            void commonHandle() {
                if (shareBusinessCardView != null) {
                    shareBusinessCardView.hideLoading();
                }
            }
        });

    }


    @Override
    public void setView(ShareBusinessCardContract.IShareBusinessCardView shareBusinessCardView) {
        this.shareBusinessCardView = shareBusinessCardView;
    }
}
