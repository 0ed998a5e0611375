/*
 * An empty view model that only passes the Application to BaseViewModel and adds no state or
 * requests of its own.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel;

import android.app.Application;

import com.evrirex.lib.contentbase.viewmodel.BaseViewModel;

public class AdapterLectureViewModel extends BaseViewModel {
    public AdapterLectureViewModel(Application application) {
        super(application);
    }
}
