/*
 * Shows a loading dialog for the life of an Rx subscription, on top of ResultObserver's result
 * handling. On start it asks the dialog creator registered in HttpConfig for a dialog and shows
 * it. On each next, error or complete event it runs the parent's handling first, then dismisses
 * the dialog.
 */
package com.garrora.http.observer;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.garrora.http.tool.HttpConfig;
import com.garrora.http.tool.ILoadingDialog;

/**
 *  加载progress
 */
public abstract class NetDialogObserver<T> extends ResultObserver<T> {

    private ILoadingDialog loadingDialog;
    private FragmentActivity fragmentActivity;
    private String msg;
    private boolean isDelayShow;

    public NetDialogObserver(Context context) {
        this(context, "网络请求中...", true);
    }

    public NetDialogObserver(Context context, String msg, boolean isDelayShow) {
        newInstance(context, msg);
        this.isDelayShow = isDelayShow;
    }

    /**
     * Keeps the activity only when the context is a FragmentActivity; otherwise the field stays
     * null, and null is what the dialog receives.
     */
    public void newInstance(Context context, String msg) {
        this.msg = msg;
        if (context instanceof FragmentActivity) {
            this.fragmentActivity = (FragmentActivity) context;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (HttpConfig.getLoadingDialogCreator() != null) {
            loadingDialog = HttpConfig.getLoadingDialogCreator().createLoadingDialog();
            if (loadingDialog != null) {
                loadingDialog.showDialog(fragmentActivity, msg, this, isDelayShow);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        dismissDialog();
    }

    @Override
    public void onNext(T t) {
        super.onNext(t);
        dismissDialog();
    }

    @Override
    public void onComplete() {
        super.onComplete();
        dismissDialog();
    }

    public void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismissDialog(fragmentActivity);
        }
        // Clearing the reference makes the second call, such as onComplete after onNext, do
        // nothing.
        loadingDialog = null;
    }
}
