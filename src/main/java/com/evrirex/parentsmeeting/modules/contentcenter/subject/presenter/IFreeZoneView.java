package com.evrirex.parentsmeeting.modules.contentcenter.subject.presenter;

/**
 * The free-zone page as FreeHomePresenter sees it: loading shown and hidden around the tab request,
 * then the tabs or the error message.
 */
public interface IFreeZoneView {

    void showLoading(boolean reLoading);

    void hideLoading();

    void onLoadDataSucceed(FreeTabEntity freeTabEntity);

    void onLoadDataFailure(String error);
}
