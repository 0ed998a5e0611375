/*
 * A Dialog whose show, cancel and dismiss listener setters have empty bodies, so listeners passed
 * to them are never stored; its three constructors pass straight to Dialog.
 */
package com.evrirex.parentsmeeting.modules.publiclive.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class LeakFragmentDialog extends Dialog {

    public LeakFragmentDialog(Context context) {
        super(context);
    }

    public LeakFragmentDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected LeakFragmentDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    // 不保存监听器，避免对外部对象的引用导致泄漏
    @Override
    public void setOnShowListener(DialogInterface.OnShowListener listener) {
    }

    /**
     * Dropped like the show listener, so cancel callbacks set this way are not run.
     */
    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
    }
}
