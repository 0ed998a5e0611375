/*
 * Base activity that wires a data binding layout to a BaseViewModel and drives a loading overlay
 * from the view model's LiveData. onCreate sets the content view, creates the load state from the
 * view returned by onLoad, builds the view model, runs the three init hooks in order and then
 * subscribes to the load and error streams. startLoading, stopLoading and webError share the
 * mLoading flag. Stop and error take effect only after a start. An error installs a retry action
 * that restarts loading and calls erorRequst.
 */
package com.evrirex.parentsmeeting.modules.comment.ui;

import androidx.lifecycle.Observer;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.evrirex.common.base.XrsBaseFragmentActivity;
import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.lib.framework.UIData;
import com.evrirex.parentsmeeting.modules.comment.utils.ContextUtil;
import com.evrirex.parentsmeeting.modules.comment.vmode.BaseViewModel;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;

/**
 * MVVM的Activity的基类
 *
 * @param <V> 业务逻辑
 * @param <T> 数据绑定
 */
public abstract class MVVMBaseActivity<V extends BaseViewModel, T extends ViewDataBinding> extends XrsBaseFragmentActivity {
    /**
     * 数据实体类
     */
    protected T mBinding;
    /**
     * 基础ViewModel
     */
    private V mBaseViewModel;
    /**
     * 本工程使用uimanage加载时的数据
     */
    private DataLoadEntity mDataLoadEntity;

    /**
     * 视图是否已经开启加载框
     */
    private boolean mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mBinding is set before any hook runs, so initViews and the later hooks can use it.
        mBinding = DataBindingUtil.setContentView(this, onLayout());
        // onLoad must return a non-null view here, since its id is read immediately.
        mDataLoadEntity = new DataLoadEntity(onLoad().getId(), 1);
        // The view model must exist before the observers below are attached.
        mBaseViewModel = creatViewModel();
        initViews();
        initClicks();
        initOthers();
        // Observers are added after initOthers. LiveData still delivers its latest value to a new
        // active observer, so a value set during initOthers is not lost.
        mBaseViewModel.getLoadLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isLoading) {
                if (isLoading) {
                    startLoading();
                } else {
                    stopLoading();
                }
            }
        });
        mBaseViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String msg) {
                webError(msg);
            }
        });
    }

    /**
     * 开启加载框
     */
    public void startLoading() {
        if (mDataLoadEntity != null) {
            // Set before showing the overlay so that a later stop or error is accepted.
            mLoading = true;
            DataLoadManager.newInstance().loadDataStyle(ContextUtil.getContext(), onLoad(), mDataLoadEntity.beginLoading());
        }
    }

    /**
     * 加载框停止
     */
    public void stopLoading() {
        // A stop without an earlier start is ignored, so repeated false values do nothing.
        if (mDataLoadEntity != null && mLoading) {
            mLoading = false;
            DataLoadManager.newInstance().loadDataStyle(ContextUtil.getContext(), onLoad(), mDataLoadEntity.webDataSuccess());
        }
    }

    /**
     * 加载失败时调用
     *
     * @param msg
     */
    public void webError(String msg) {
        // Errors that arrive when no loading is shown, for example after a stop, are ignored.
        if (mDataLoadEntity != null && mLoading) {
            mLoading = false;
            // The retry shows the overlay again before re-requesting, so the next success or error
            // is accepted again.
            mDataLoadEntity.setRunableRefresh(new Runnable() {
                @Override
                public void run() {
                    startLoading();
                    erorRequst();
                }
            });
            DataLoadManager.newInstance().loadDataStyle(ContextUtil.getContext(), onLoad(), mDataLoadEntity.webDataError(msg));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 加载页面
     *
     * @return
     */
    protected abstract int onLayout();

    /**
     * 加载框
     *
     * @return
     */
    protected abstract View onLoad();

    /**
     * 创建ViewModel
     *
     * @return
     */
    protected abstract V creatViewModel();

    /**
     * 初始化界面
     */
    protected abstract void initViews();

    /**
     * 初始化点击事件
     */
    protected abstract void initClicks();

    /**
     * 初始化数据
     */
    protected abstract void initOthers();

    /**
     * 重新请求
     */
    protected abstract void erorRequst();


    @Override
    protected UIData initUIData() {
        // Returns null, as this class builds its UI through the hooks above.
        return null;
    }

    @Override
    protected XrsUiManagerInterface initUi() {
        return null;
    }

    /**
     * Left empty because setup runs through initViews, initClicks and initOthers from onCreate.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


}
