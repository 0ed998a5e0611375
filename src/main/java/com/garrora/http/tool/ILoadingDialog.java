/*
 * Contract for a loading dialog bound to a FragmentActivity, plus a factory interface that
 * HttpConfig stores so a new dialog can be made for each request.
 */
package com.garrora.http.tool;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.disposables.Disposable;

public interface ILoadingDialog {

    public void showDialog(FragmentActivity activity, String message, Disposable disposable, boolean isDelayShow);

    public void showDialog(FragmentActivity activity, LoadingDialogBean loadingDialogBean);

    public void dismissDialog(FragmentActivity activity);

    interface ILoadingDialogCreator {
        public ILoadingDialog createLoadingDialog();
    }

}
