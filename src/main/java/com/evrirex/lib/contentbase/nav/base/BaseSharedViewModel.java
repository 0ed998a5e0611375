/*
 * Holds state that a host activity and its page fragments share, here the status-bar text shade
 * BaseNavActivity observes.
 */
package com.evrirex.lib.contentbase.nav.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public abstract class BaseSharedViewModel extends ViewModel {

    /**
     * 存储状态栏文字是否是深色
     */
    private final MutableLiveData<Boolean> isDarkStatusBarText = new MutableLiveData<>();

    public MutableLiveData<Boolean> getIsDarkStatusBarText() {
        return isDarkStatusBarText;
    }

    public void setIsDarkStatusBarText(boolean isDark) {
        // LiveData.setValue must run on the main thread.
        isDarkStatusBarText.setValue(isDark);
    }

}
