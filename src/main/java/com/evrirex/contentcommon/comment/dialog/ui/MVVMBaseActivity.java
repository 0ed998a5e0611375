/*
 * Base for data-bound activities that pair a layout with a BaseViewModel and show a
 * load/success/error overlay on the view returned by onLoad. onCreate binds the layout, creates
 * the view model, runs initViews, initClicks and initOthers in that order, and then observes the
 * view model's loading and error LiveData. mLoading makes stop and error act only after a start,
 * and the error view's retry runnable restarts loading and then calls erorRequst.
 */
package com.evrirex.contentcommon.comment.dialog.ui;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.contentcommon.comment.dialog.viewmodel.BaseViewModel;
import com.evrirex.lib.framework.UIData;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;

public abstract class MVVMBaseActivity<V extends BaseViewModel, T extends ViewDataBinding> extends XesBaseActivity {
    protected T mBinding;
    private V mBaseViewModel;
    private DataLoadEntity mDataLoadEntity;
    private boolean mLoading;

    @Override
    protected UIData initUIData() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, onLayout());
        // The overlay is keyed by the id of the onLoad view, so onLoad must return a view that is
        // already in the bound layout.
        mDataLoadEntity = new DataLoadEntity(onLoad().getId(), 1);
        mBaseViewModel = creatViewModel();
        initViews();
        initClicks();
        initOthers();

        /*添加异常处理*/
        mBaseViewModel.getLoadLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoad) {
                if (isLoad) {
                    startLoading();
                } else {
                    stopLoading();
                }
            }
        });
        mBaseViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                webError(s);
            }
        });
    }


    public void startLoading() {
        if (mDataLoadEntity != null) {
            mLoading = true;
            DataLoadManager.newInstance().loadDataStyle(BaseApplication.getContext(), onLoad(), mDataLoadEntity.beginLoading());
        }
    }

    public void stopLoading() {
        // Without a preceding startLoading, mLoading is false and the success state is not shown.
        if (mDataLoadEntity != null && mLoading) {
            mLoading = false;
            DataLoadManager.newInstance().loadDataStyle(BaseApplication.getContext(), onLoad(), mDataLoadEntity.webDataSuccess());
        }
    }

    public void webError(String error) {
        // An error received while not loading is dropped, so only the first error of a load shows
        // the error view.
        if (mDataLoadEntity != null && mLoading) {
            mLoading = false;
            mDataLoadEntity.setRunableRefresh(new Runnable() {
                @Override
                public void run() {
                    startLoading();
                    erorRequst();
                }
            });
            DataLoadManager.newInstance().loadDataStyle(BaseApplication.getContext(), onLoad(), mDataLoadEntity.webDataError(error));
        }
    }

    protected abstract int onLayout();

    protected abstract View onLoad();

    protected abstract V creatViewModel();

    protected abstract void initViews();

    protected abstract void initClicks();

    protected abstract void initOthers();

    protected abstract void erorRequst();

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
