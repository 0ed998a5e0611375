/*
 * Base activity that inflates its layout through data binding in onCreate and then asks the
 * subclass for its view model, keeping both for subclasses and unbinding the layout in onDestroy.
 * Subclasses supply the layout id and the view model. mBinding is already set when createViewModel
 * runs, unless inflation threw.
 */
package com.evrirex.parentsmeeting.modules.creative.common.base.ui;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.creative.common.base.vmode.CtBaseViewModel;

public abstract class CtBaseMVVMActivity<V extends ViewDataBinding, VM extends CtBaseViewModel>
        extends CtBaseActivity {

    /**
     * 本Activity关联的ViewModel的DataBinding，用于控制ViewModel跟 直接这个页面的布局（对应于mLayoutId） 中的控件
     */
    protected V mBinding;

    /**
     * 本Activity关联的ViewModel
     */
    protected VM mViewModel;

    public CtBaseMVVMActivity() {
        logger.setLogMethod(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDataBindingWhenCreate();
    }

    /**
     * 创建DataBinding
     * 创建ViewModel
     */
    private void initDataBindingWhenCreate() {
        try {
            //DataBinding创建
            mBinding = DataBindingUtil.setContentView(this, getActivityLayoutId());
        } catch (Exception e) {
            // A failed inflation is only printed and leaves mBinding null. The view model is still
            // created, and onDestroy then skips unbind.
            e.printStackTrace();
        }

        //ViewModel创建
        mViewModel = createViewModel();
    }

    public VM getmViewModel() {
        return mViewModel;
    }

    /**
     * The user is going to hold ViewModel
     */
    protected abstract VM createViewModel();

    protected abstract int getActivityLayoutId();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBinding != null) {
            mBinding.unbind();
        }
    }
}
