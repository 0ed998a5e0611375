/*
 * An empty view model that only passes the Application to BaseViewModel and adds no state or
 * requests of its own.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel;

import android.app.Application;

import com.evrirex.lib.contentbase.viewmodel.BaseViewModel;

public class AdapterLastLectureViewModel extends BaseViewModel {
    public AdapterLastLectureViewModel(Application application) {
        super(application);
    }
}
