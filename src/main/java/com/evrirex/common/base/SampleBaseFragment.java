/*
 * Base fragment that inflates a layout chosen by the subclass, runs the subclass's setup hook, and
 * reports lifecycle and visibility changes to the Sensors Data auto-track helper. onAttach stores
 * the context, and onCreateView later fills mContentView and calls init(), so init() can use both
 * fields. Each tracking override calls super first and then the matching helper method.
 */
package com.evrirex.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class SampleBaseFragment extends Fragment{

    protected Context mContext;
    protected View mContentView;

    @Override
    public void onAttach(Context context) {
        // Kept so subclasses can use the context in init() and later, since onAttach runs before
        // onCreateView.
        mContext = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mContentView is assigned before init() runs, so init() can find child views through it.
        mContentView = inflater.inflate(getLayoutId(), null);
        init();
        return mContentView;
    }

    /**
     * Layout resource that onCreateView inflates; init() is called right after, once per view
     * creation.
     */
    public abstract int getLayoutId();
    public abstract void init();


    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
