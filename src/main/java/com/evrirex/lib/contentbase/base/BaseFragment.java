/*
 * Places a fragment's data-binding layout, whose id comes from setContentView, inside the
 * container of fragment_base. Once the view hierarchy exists, it runs initViewModel, initView,
 * initData and initListener in that order. ViewModels come from the host activity's scope, so the
 * activity and every fragment asking for the same class share one instance.
 */
package com.evrirex.lib.contentbase.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.evrirex.common.base.XesBaseFragment;
import com.evrirex.lib.contentbase.R;
import com.evrirex.lib.contentbase.utils.ClassUtil;

public abstract class BaseFragment<VM extends AndroidViewModel, SV extends ViewDataBinding> extends XesBaseFragment {
    protected SV bindingView;
    protected VM viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base,null);

        // The subclass layout is inflated without a parent and attached by hand below, with
        // MATCH_PARENT params so it fills the container.
        bindingView = DataBindingUtil.inflate(mActivity.getLayoutInflater(), setContentView(), null, false);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bindingView.getRoot().setLayoutParams(params);
        RelativeLayout containerView = view.findViewById(R.id.container);
        containerView.addView(bindingView.getRoot());

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated comes after onCreateView, so bindingView is set before initView is
        // called.
        initViewModel();
        initView();
        initData();
        initListener();
    }

    private void initViewModel() {
        Class viewModelClass = ClassUtil.getViewModel(this);
        // viewModel stays null when ClassUtil yields no class.
        if (viewModelClass != null) {
            viewModel = (VM) ViewModelProviders.of(getActivity()).get(viewModelClass);
        }
    }

    /**
     * 获取VM
     */
    public <T> T getViewModel(Class viewModelClass) {
        // The returned instance is the activity-scoped one shared with the host, not a
        // fragment-private one; the cast to T is unchecked.
        return (T) ViewModelProviders.of(getActivity()).get(viewModelClass);
    }


    //设置布局
    public abstract int setContentView();

    //初始化控件，在监听事件前调用
    @Override
    protected abstract void initView();

    //初始化数据，控件初始化后调用
    protected abstract void initData();

    //初始化监听事件，控件初始化后调用
    protected abstract void initListener();



}
