/*
 * Inflates the dialog_live_loading layout once, in the constructor and with no parent, and returns
 * that same View from every getRootView call, so LiveLoadingManager can move this one view between
 * parents.
 */
package com.evrirex.base.live.framework.liveloading;

import android.content.Context;
import android.view.View;

import com.evrirex.base.liveframework.R;

public class LiveLoadingPager {

    private Context mContext;
    private View mView;

    public LiveLoadingPager(Context context) {
        mContext = context;
        mView = initView();
    }

    public View initView() {
        return View.inflate(mContext, R.layout.dialog_live_loading, null);
    }

    public View getRootView() {
        return mView;
    }
}
