/*
 * Callbacks the correction presenter drives: list results with a refresh flag, failure messages,
 * loading start and stop, an empty-data notice, and removal of a deleted item by uuid.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.anytime.view;

import com.evrirex.parentsmeeting.modules.contentcenter.anytime.entity.CorrectionNoteBookListEntity;

public interface AnyTimeAskCorrectionView {

    void onLoadDataSucceed(CorrectionNoteBookListEntity entity, boolean isRefresh);

    void onLoadDataFailure(String errorMsg);

    void startLoading();

    void stopLoading();

    void finishRefresh();

    void finishLoadMore(boolean isSuccess);

    void removeItem(String uuid);

    void onDataEmpty();
}
