/*
 * An empty view model that only passes the Application to BaseViewModel; ThemeActivityRewardView
 * uses it as its view model type.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel;

import android.app.Application;

import com.evrirex.lib.contentbase.viewmodel.BaseViewModel;

public class ReadGameRewardsViewModel extends BaseViewModel {
    public ReadGameRewardsViewModel(Application application) {
        super(application);
    }
}
