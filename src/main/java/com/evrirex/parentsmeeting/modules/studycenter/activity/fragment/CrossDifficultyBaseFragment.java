/*
 * Base for the cross-difficulty fragments. It inflates layoutId() in onCreateView, calls initView
 * once the view exists, then calls initData and initListener once the activity is created, so
 * subclasses load data against views they have already found. Page switches go through the host
 * activity, which must be a CrossDifficultyBaseActivity for the cast in startFragment to succeed.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.fragment;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.base.BaseFragment;
import com.evrirex.parentsmeeting.modules.studycenter.activity.CrossDifficultyBaseActivity;

public abstract class CrossDifficultyBaseFragment extends BaseFragment {

    @LayoutRes
    protected abstract int layoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * Builds a fragment of the given class by name with Fragment.instantiate; the cast to T is
     * unchecked.
     */
    public final <T extends CrossDifficultyBaseFragment> T fragment(Class<T> fragClass) {
        return (T) instantiate(getActivity(), fragClass.getName(), null);
    }

    public final <T extends CrossDifficultyBaseFragment> T fragment(Class<T> fragClass,
                                                                    Bundle args) {
        return (T) instantiate(getActivity(), fragClass.getName(), args);
    }

    /**
     * Hands the switch from this fragment to the given one over to the host activity; mActivity is
     * filled from getActivity() when it is still null.
     */
    public <T extends CrossDifficultyBaseFragment> void startFragment(T fragment) {
        if (mActivity == null) {
            mActivity = (XesBaseActivity) getActivity();
        }
        ((CrossDifficultyBaseActivity) mActivity).startFragment(this, fragment, true, -1, false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * No-op hook that subclasses such as CoursePlanListFragment override to reload when shown
     * again.
     */
    public void onReStart() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initListener();
    }

    /**
     * Empty overrides of BaseFragment's own init methods; the abstract initView(View) and
     * initData() above are the ones this class calls.
     */
    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle bundle) {

    }
}
