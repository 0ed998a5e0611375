package com.evrirex.parentsmeeting.module.browser.nativevideo.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Shared by the valuable-book video screen and its member/toast views: callBackStatus carries
 * the member purchase choice made in those views (-1, 1 or 2) to {@link
 * com.evrirex.parentsmeeting.module.browser.nativevideo.ValuableBookManager}.
 */
public class ValuableBookViewModel extends ViewModel {
    public MutableLiveData<Integer> callBackStatus = new MutableLiveData<>();
}
