/*
 * Wraps each screen's data-binding layout inside the shared activity_base layout and then runs a
 * fixed setup sequence. Both content-setting methods inflate the subclass layout into the base
 * layout's container and install the base root as the page. They then call initViewModel,
 * initView, initData and initListener in that order, so bindingView and viewModel are already
 * assigned when initView runs.
 */
package com.evrirex.lib.contentbase.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProviders;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.lib.contentbase.R;
import com.evrirex.lib.contentbase.databinding.ActivityBaseBinding;
import com.evrirex.lib.contentbase.utils.ClassUtil;
import com.evrirex.lib.contentbase.viewmodel.BaseViewModel;

/**
 * 页面的基类
 */
public abstract class BaseActivity<VM extends BaseViewModel, SV extends ViewDataBinding> extends XesBaseActivity {
    private ActivityBaseBinding mBaseBinding;

    protected SV bindingView;
    protected VM viewModel;

    @Override
    public void setContentView(int layoutResID) {
        initView(layoutResID);

        // Sets the base root on the window directly instead of calling super, so superclass
        // setContentView logic is skipped; setSuperContentView keeps it.
        getWindow().setContentView(mBaseBinding.getRoot());

        commonInit();
    }

    public void setSuperContentView(int layoutResID) {
        initView(layoutResID);

        super.setContentView(mBaseBinding.getRoot());

        commonInit();
    }


    private void initView(int layoutResID) {
        mBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_base, null, false);

        bindingView = DataBindingUtil.inflate(LayoutInflater.from(this), layoutResID, null, false);

        // MATCH_PARENT params make the subclass layout fill the RelativeLayout whose id is
        // container in activity_base.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bindingView.getRoot().setLayoutParams(params);
        RelativeLayout containerView = mBaseBinding.getRoot().findViewById(R.id.container);
        containerView.addView(bindingView.getRoot());
    }

    private void commonInit() {
        initViewModel();
        initView();
        initData();
        initListener();
    }

    private void initViewModel() {
        // If ClassUtil yields no class, viewModel stays null, so subclasses should not assume it
        // is set.
        Class viewModelClass = ClassUtil.getViewModel(this);
        if (viewModelClass != null) {
            viewModel = (VM) ViewModelProviders.of(this).get(viewModelClass);
        }
    }

    /**
     * 获取VM
     */
    public <T> T getViewModel(Class viewModelClass) {
        // Returns the activity-scoped instance of the given class, created on first request; the
        // cast to T is unchecked.
        return (T) ViewModelProviders.of(this).get(viewModelClass);
    }

    //初始化控件，在监听事件前调用
    protected abstract void initView();

    //初始化数据，控件初始化后调用
    protected abstract void initData();

    //初始化监听事件，控件初始化后调用
    protected abstract void initListener();

    protected Activity getActivity() {
        return this;
    }

}
