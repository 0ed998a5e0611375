package com.evrirex.parentsmeeting.modules.livebusiness.floatwindow.callback;

import android.view.View;

/** Binds the floating window's content once its layout is inflated. */
public interface LayoutCallBack {
    void onLayout(View view);
}
