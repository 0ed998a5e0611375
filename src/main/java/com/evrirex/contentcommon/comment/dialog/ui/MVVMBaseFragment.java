/*
 * Base fragment that inflates a data-binding layout, asks the subclass for its view model, and
 * turns that view model's load and error LiveData into a loading, success or error state drawn by
 * DataLoadManager over the view returned by onLoad. onCreateView runs the subclass hooks in a
 * fixed order, then subscribes to both streams with the view lifecycle. mLoading links the three
 * state methods: only a started load can be closed or turned into an error, and the error's
 * refresh action starts loading again before calling erorRequst.
 */
package com.evrirex.contentcommon.comment.dialog.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.XesBaseFragment;
import com.evrirex.contentcommon.comment.dialog.viewmodel.BaseViewModel;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;

public abstract class MVVMBaseFragment<V extends BaseViewModel, T extends ViewDataBinding> extends XesBaseFragment {
    protected FragmentActivity mActivity;
    private DataLoadEntity mDataLoadEntity;
    private boolean mLoading;
    /**
     * 数据绑定
     */
    protected T mBinding;
    private V mBaseViewModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a FragmentActivity; mActivity is
        // set before onCreateView, so the subclass hooks can already use it.
        mActivity = (FragmentActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated first, with attachToParent false because the fragment manager adds the returned
        // root itself, so mBinding is ready when initViews and the other hooks run.
        mBinding = DataBindingUtil.inflate(inflater, onLayout(), container, false);
        // Built before the observers so the null checks in startLoading, stopLoading and webError
        // pass once values arrive; onLoad must already return its view at this point and the same
        // view on every later call.
        mDataLoadEntity = new DataLoadEntity(onLoad().getId(), 1);
        mBaseViewModel = creatViewModel();
        initViews();
        initClicks();
        initOthers();
        // Observed with the view lifecycle so callbacks stop after the view is destroyed; true
        // shows the loading state, false closes it.
        mBaseViewModel.getLoadLiveData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    startLoading();
                } else {
                    stopLoading();
                }
            }
        });
        mBaseViewModel.getErrorLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String text) {
                webError(text);
            }
        });

        return mBinding.getRoot();
    }

    /**
     * 获取布局文件
     */
    protected abstract int onLayout();

    /**
     * 创建ViewModel
     */
    protected abstract V creatViewModel();

    /**
     * 初始化控件
     */
    protected abstract void initViews();

    /**
     * 初始化点击事件
     */
    protected abstract void initClicks();

    /**
     * 初始化其他
     */
    protected abstract void initOthers();

    /**
     * 加载出错后点击刷新时重新请求
     */
    protected abstract void erorRequst();

    /**
     * 获取加载的layout
     */

    protected abstract View onLoad();

    /**
     * 加载数据
     */
    public void startLoading() {
        if (mDataLoadEntity != null) {
            mLoading = true;
            DataLoadManager.newInstance().loadDataStyle(BaseApplication.getContext(), onLoad(),
                    mDataLoadEntity.beginLoading());
        }
    }

    /**
     * 关闭加载
     */
    public void stopLoading() {
        // Skipped unless a load is open, so repeated false values, or a false with no earlier
        // true, do nothing.
        if (mDataLoadEntity != null && mLoading) {
            mLoading = false;
            DataLoadManager.newInstance().loadDataStyle(BaseApplication.getContext(), onLoad(),
                    mDataLoadEntity.webDataSuccess());
        }
    }

    /**
     * 加载数据错误
     */
    public void webError(String msg) {
        // An error arriving when no load is open is dropped; otherwise the refresh action reopens
        // loading and then lets the subclass repeat its request.
        if (mDataLoadEntity != null && mLoading) {
            mLoading = false;
            mDataLoadEntity.setRunableRefresh(() -> {
                startLoading();
                erorRequst();
            });
            DataLoadManager.newInstance().loadDataStyle(BaseApplication.getContext(), onLoad(),
                    mDataLoadEntity.webDataError(msg));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
