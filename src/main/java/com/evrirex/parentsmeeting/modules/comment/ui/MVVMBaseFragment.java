package com.evrirex.parentsmeeting.modules.comment.ui;

import androidx.lifecycle.Observer;
import android.content.Context;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.modules.comment.utils.ContextUtil;
import com.evrirex.parentsmeeting.modules.comment.vmode.BaseViewModel;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;

/**
 * MVVM的Fragment 的基类
 *
 * @param <V> 业务逻辑
 * @param <T> 数据绑定
 */
public abstract class MVVMBaseFragment<V extends BaseViewModel, T extends ViewDataBinding> extends Fragment {
    /**
     * 数据实体类
     */
    protected T mBinding;
    /**
     * 基础ViewModel
     */
    private V mBaseViewModel;
    /**
     * 宿主Activity
     */
    protected FragmentActivity mActivity;
    /**
     * 本工程使用uimanage加载时的数据
     */
    private DataLoadEntity mDataLoadEntity;

    /**
     * 视图是否已经开启加载框
     */
    private boolean mLoading;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity; any other context makes this cast throw.
        mActivity = (FragmentActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, onLayout(), container, false);
        // onLoad() must return a non-null view. It runs after inflation, so it can come from
        // mBinding.
        mDataLoadEntity = new DataLoadEntity(onLoad().getId(), 1);
        // The ViewModel is created before the init hooks, and the hooks run before the observers
        // exist.
        mBaseViewModel = creatViewModel();
        initViews();
        initClicks();
        initOthers();
        // The owner is the fragment's view, so these observers are removed when the view is
        // destroyed.
        mBaseViewModel.getLoadLiveData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isLoading) {
                if (isLoading) {
                    startLoading();
                } else {
                    stopLoading();
                }
            }

        });

        mBaseViewModel.getErrorLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                webError(s);
            }

        });
        return mBinding.getRoot();
    }

    /**
     * 开启加载框
     */
    public void startLoading() {
        // mDataLoadEntity is null until onCreateView has created it, so an earlier call does
        // nothing.
        if (mDataLoadEntity != null) {
            mLoading = true;
            DataLoadManager.newInstance().loadDataStyle(ContextUtil.getContext(), onLoad(), mDataLoadEntity.beginLoading());
        }
    }

    /**
     * 加载框停止
     */
    public void stopLoading() {
        // Acts only after startLoading, so a false without a prior true leaves the loading view
        // unchanged.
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
        // An error arriving while no loading is shown is ignored. The retry first restarts loading
        // so mLoading is true again, then calls erorRequst, so a repeated failure still shows the
        // error view.
        if (mDataLoadEntity != null && mLoading) {
            mLoading = false;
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

    /**
     * @see Fragment#onDestroyView()
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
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

    /**
     * Called when the hidden state (as returned by {@link #isHidden()} of
     * the fragment has changed.  Fragments start out not hidden; this will
     * be called whenever the fragment changes state from that.
     *
     * @param hidden True if the fragment is now hidden, false if it is not
     *               visible.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Super runs first, then the hidden-state change is reported to Sensors Data.
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    /**
     * @see Fragment#onResume()
     */
    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // Reports the resume to Sensors Data after the framework has resumed the fragment.
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    /**
     * Called immediately after {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     *
     * @param view               The View returned by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     */
    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes the created view to Sensors Data after the framework handles onViewCreated.
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reports the visibility hint to Sensors Data after super has stored it.
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
