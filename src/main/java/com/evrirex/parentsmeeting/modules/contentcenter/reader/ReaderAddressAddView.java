package com.evrirex.parentsmeeting.modules.contentcenter.reader;

/**
 * What ReaderAddressAddPresenter tells the address page.
 */
public interface ReaderAddressAddView {
    void showLoading();

    void hideLoading();

    void onLoadDataSucceed(ReaderAddressAddEntity entity);

    void onLoadDataFailure(String msg);

    void onSaveSucceed();

    void onSaveFail(String msg);
}
