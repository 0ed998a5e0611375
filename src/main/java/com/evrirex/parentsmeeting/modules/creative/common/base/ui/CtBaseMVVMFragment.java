package com.evrirex.parentsmeeting.modules.creative.common.base.ui;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.evrirex.parentsmeeting.modules.creative.common.base.vmode.CtBaseViewModel;

/**
 * The fragment side of CtBaseMVVMActivity: a subclass names its layout and creates its ViewModel;
 * the binding of its content and the ViewModel are kept here, and the binding is released with the
 * fragment's view.
 */
public abstract class CtBaseMVVMFragment<V extends ViewDataBinding, VM extends CtBaseViewModel> extends Fragment {

    /** The binding of the fragment's content. */
    protected V mBinding;

    /** The fragment's ViewModel. */
    protected VM mViewModel;

    protected abstract int getFragmentLayoutId();

    protected abstract VM createViewModel();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBinding != null) {
            mBinding.unbind();
        }
    }
}
