package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.presenter;

import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.contract.OratorVideoPreviewContract;

/**
 * Presenter of the video preview page; it only holds the attached view.
 */
public class OratorVideoPreviewPresenter extends OratorPresenter<OratorVideoPreviewContract.View>
        implements OratorVideoPreviewContract.Presenter {
}
