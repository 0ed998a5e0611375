/*
 * A fragment that only inflates a fixed layout and leaves its initView and initData hooks empty,
 * so it shows static content with no data binding.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.common.base.BaseFragment;
import com.evrirex.parentsmeeting.modules.studycenter.R;

public class LocalCourseFragment extends BaseFragment {
    @Override
    public void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, which the fragment manager does itself.
        return inflater.inflate(R.layout.dialog_choose_list_study_function, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {


    }
}
