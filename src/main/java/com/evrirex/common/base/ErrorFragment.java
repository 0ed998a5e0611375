/*
 * Error page fragment that inflates common_error_fragment and makes the whole view a retry button.
 * A tap asks the host activity to request its data again.
 */
package com.evrirex.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.base.R;

public class ErrorFragment extends BaseFragment {
    @Override
    public void initView() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.common_error_fragment, container, false);
        view.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // With no mActivity the reload is skipped, but the click is still reported to
                // SensorsData.
                if (mActivity != null) {
                    mActivity.requestData();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return view;
    }

    @Override
    public void initData(Bundle bundle) {
    }
}
