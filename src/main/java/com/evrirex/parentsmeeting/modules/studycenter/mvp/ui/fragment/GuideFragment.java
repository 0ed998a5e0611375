/*
 * Full-screen guide dialog that the user closes with its one button, which also records that the
 * guide was seen. The other lifecycle overrides call super and then only forward the event to the
 * Sensors Data tracking helper.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.fragment;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding2.view.RxView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.FragmentStudyCenterGuideBinding;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class GuideFragment extends DialogFragment {
    private FragmentStudyCenterGuideBinding guideBinding;
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no frame and the full-screen style, the layout covers the whole window.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Dialog_FullScreen);
        // Because cancelling is off, neither the back key nor a tap outside closes the dialog, so
        // the button is the only way out.
        setCancelable(false);
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        guideBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_study_center_guide, container, false);
        // throttleFirst passes only the first click in each 500 ms window, so a burst of taps
        // writes the flag and calls dismiss once.
        RxView.clicks(guideBinding.guideIknow).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Stored as true under this key in the user-scoped shared data, before the dialog
                // closes.
                ShareDataManager.getInstance().put("sp_has_click_new_studycenter_guide", true,
                                                      ShareDataManager.SHAREDATA_USER);
                dismiss();
            }
        });
        return guideBinding.getRoot();
    }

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
