package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.contract;

/**
 * The landscape record page's plan requests: the same requests and answers as the portrait plan page
 * (OratorPlanContract), which LandMainPresenter serves for LandRecordMainActivity.
 */
public interface LandMainContract {

    interface View extends OratorPlanContract.View {
    }

    interface Presenter extends OratorPlanContract.Presenter {
    }
}
