package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.presenter;

import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.contract.OrationSampleContract;

/**
 * Presenter of the sample video screen; it only holds the attached view.
 */
public class OrationSamplePresenter extends OratorPresenter<OrationSampleContract.View>
        implements OrationSampleContract.Presenter {
}
