package com.evrirex.parentsmeeting.modules.happyexplore.record.mvp.contract;

import com.evrirex.parentsmeeting.modules.happyexplore.record.mvp.presenter.OratorPresenter;

/**
 * Presenter of the happyexplore video preview pages. The pages play the recorded video and hand it
 * to the upload service themselves, so the presenter only holds the attached view.
 */
public class OratorVideoPreviewPresenter extends OratorPresenter<OratorVideoPreviewContract.View>
        implements OratorVideoPreviewContract.Presenter {
}
