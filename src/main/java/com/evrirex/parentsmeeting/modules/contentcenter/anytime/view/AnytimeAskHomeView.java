/*
 * Callbacks for the home statistics screen: the parsed entity, a failure message, and loading
 * start and stop.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.anytime.view;

import com.evrirex.parentsmeeting.modules.contentcenter.anytime.entity.AnytimeAskHomeEntity;

public interface AnytimeAskHomeView {

    void onLoadDataSucceed(AnytimeAskHomeEntity explainHomeEntity);

    void onLoadDataFailure(String errorMsg);

    void startLoading();

    void stopLoading();
}
