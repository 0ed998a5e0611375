/*
 * Base activity that wraps a data-bound content layout in a page-state layout able to show
 * loading, empty, error and content states. onCreate fixes the order: it reads parameters, sets up
 * the page-state and title-bar views, inflates the content layout into the page-state layout,
 * creates and binds the view model, attaches observers, wires listeners and finally loads data.
 * The view model reports state changes as a map on a live event, and this class turns each map
 * into a call on the page-state layout. Subclasses supply the ids, the view model class and the
 * hooks for each step.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.base.ui.CtBaseMVVMActivity;
import com.evrirex.parentsmeeting.modules.creative.common.base.ui.CtIPageView;
import com.evrirex.parentsmeeting.modules.creative.common.base.vmode.CtMVVMPageViewModel;
import com.evrirex.parentsmeeting.modules.creative.common.widget.pageState.CtPageError;
import com.evrirex.parentsmeeting.modules.creative.common.widget.pageState.CtPageStateChange;
import com.evrirex.parentsmeeting.modules.creative.common.widget.pageState.CtPageStateLayout;

import java.util.Map;

public abstract class CtMVVMPageActivity<V extends ViewDataBinding, VM extends CtMVVMPageViewModel> extends CtBaseMVVMActivity<V, VM> implements
        CtIPageView {
    
    /**
     * Set only when the page-state id resolves to a CtPageStateLayout. iPageStateChange points at
     * the same object, and all show methods go through it.
     */
    protected CtPageStateLayout pageStateLayout;
    protected CtPageStateChange iPageStateChange;
    /**
     * Binding variable id under which the view model is set on both bindings. It defaults to 0
     * through getVariableId.
     */
    protected int viewModelId;
    protected View barLayout;
    /**
     * 根布局
     */
    private ViewGroup rootView;
    
    /**
     * 初始化参数
     */
    protected void initParamsByBase() {
    
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mBinding is read only after super.onCreate. mViewModel does not exist until
        // initViewDataBinding, so hooks that run earlier must not use it.
        initParamsByBase();
        rootView = (ViewGroup) mBinding.getRoot();
        initViewByBase(rootView);
        initViewDataBinding();
        initBaseUIChangeObservable();
        initViewObservable();
        initListenerByBase(rootView);
        initDataByBase();
    }
    
    /**
     * 初始化View
     *
     * @param view
     */
    protected void initViewByBase(View view) {
        initPageStateView(view);
        initBarLayout(view);
    }
    
    /**
     * 初始化PageStateView
     *
     * @param rootView
     */
    protected void initPageStateView(View rootView) {
        // An id of 0 or below skips the lookup. attachToActivity runs only for a real
        // CtPageStateLayout.
        int id = getPageStateLayoutId();
        if (id > 0) {
            View v = rootView.findViewById(id);
            if (v instanceof CtPageStateLayout) {
                pageStateLayout = (CtPageStateLayout) v;
                iPageStateChange = pageStateLayout;
                pageStateLayout.attachToActivity(this);
            }
        }
    }
    
    /**
     * 获取页面状态布局的控件id
     *
     * @return
     */
    protected abstract int getPageStateLayoutId();

    /**
     * 头部标题栏的布局，可点击返回布局
     * @return
     */
    protected int getBarLayoutId() {
        return 0;
    }

    /**
     * 头部title布局,
     * @return
     */
    protected int getToolBarTitleTextViewId() {
        return 0;
    }

    /**
     * 头部标题
     * @return
     */
    protected String getToolBarTitle() {
        return "";
    }
    
    /**
     * 头部返回布局
     * @return
     */
    protected int getBackIconId() {
        return 0;
    }

    /**
     * 头部标题栏
     * @param view
     */
    protected void initBarLayout(View view) {
        int barLayoutId = getBarLayoutId();
        // A bar id of 0 or below, or an id not found in the view, leaves barLayout null, and no
        // back or title handling is wired.
        if (barLayoutId <= 0) {
            return;
        }
        barLayout  = view.findViewById(barLayoutId);
        if (barLayout == null) return;
        int backIconId = getBackIconId();
        int toolBarTitleTextViewId = getToolBarTitleTextViewId();
        String toolBarTitle = getToolBarTitle();
        if (backIconId > 0) {
            // The back view is searched inside the bar layout, and tapping it behaves like the
            // system back action.
            barLayout.findViewById(backIconId).setOnClickListener(view1 -> onBackPressed());
        }
        // The title is set only when an id is given, the title text is non-empty and the found
        // view is a TextView.
        if (toolBarTitleTextViewId > 0 && !TextUtils.isEmpty(toolBarTitle)) {
            View view2 = barLayout.findViewById(toolBarTitleTextViewId);
            if (view2 instanceof TextView) {
                TextView title = (TextView) view2;
                title.setText(toolBarTitle);
            }

        }
    }

    private void initViewDataBinding() {
        ViewDataBinding contentBinding = null;
        // The content binding is inflated with the root as parent but not attached. It is then
        // placed into the page-state layout through setContentView, or added as a plain child if
        // the view under that id is only a ViewGroup.
        if (getContentLayoutId() > 0) {
            ViewDataBinding viewDataBinding = DataBindingUtil.inflate(getLayoutInflater(), getContentLayoutId(), rootView, false);
            contentBinding = viewDataBinding;
            View view = rootView.findViewById(getPageStateLayoutId());
            if (view instanceof CtPageStateLayout) {
                ((CtPageStateLayout) view).setContentView((ViewGroup) viewDataBinding.getRoot());
            } else if (view instanceof ViewGroup) {
                ((ViewGroup) view).addView(viewDataBinding.getRoot());
            }
        }
        // The view model is created only after the content view is in place. Both bindings then
        // receive it under the same variable id.
        mViewModel = createViewModel();
        initViewModel();
        viewModelId = getVariableId();
        if (mBinding != null) {
            mBinding.setVariable(viewModelId, mViewModel);
        }
        if (contentBinding != null) {
            contentBinding.setVariable(viewModelId, mViewModel);
        }
    }
    
    @Override
    protected VM createViewModel() {
        // When getViewModelFactory returns null, ViewModelProviders uses its default factory for
        // the class.
        return ViewModelProviders.of(this, this.getViewModelFactory()).get(getViewModelClass());
    }
    
    protected void initBaseUIChangeObservable() {
        // 页面状态变化
        mViewModel.getPageUiChangeLiveData().pageStateObservable.observe(this, (Observer<Map<String, Object>>) dataMap -> {
            if (dataMap == null) {
                return;
            }
            // The map values are untyped. Each one is checked with instanceof, and a wrong type
            // falls back to a default instead of failing a cast.
            Object state = dataMap.get(CtMVVMPageViewModel.PageViewModelParameterField.STATE);
            Object error = dataMap.get(CtMVVMPageViewModel.PageViewModelParameterField.ERROR);
            Object loadStyle = dataMap.get(CtMVVMPageViewModel.PageViewModelParameterField.LOADSTYLE);
            Object loadType = dataMap.get(CtMVVMPageViewModel.PageViewModelParameterField.LOADTYPE);
            // 1 内容 2 加载中 3 空 4 错误
            switch (state instanceof Integer ? (int) state : 0) {
                // States map as 1 content, 2 loading, 3 empty, 4 error. A missing or non-integer
                // state becomes 0 and matches no case, so nothing changes.
                case 1:
                    showContent();
                    break;
                case 2:
                    // Missing style or type values default to 1 each. For example, a map holding
                    // only state 2 calls showLoading(1, 1).
                    showLoading(loadStyle instanceof Integer ? (int) loadStyle : 1,
                            loadType instanceof Integer ? (int) loadType : 1);
                    break;
                case 3:
                    showEmpty();
                    break;
                case 4:
                    // An error state without a CtPageError value is ignored.
                    if (error instanceof CtPageError) {
                        showError((CtPageError) error);
                    }
                    break;
            }
        });
    }

    
    /**
     * 初始化数据
     */
    protected void initDataByBase() {
    
    }
    
    /**
     * 初始化监听
     *
     * @param view
     */
    protected void initListenerByBase(View view) {
    
    }
    
    /**
     * 初始化ViewModel
     */
    protected void initViewModel() {
    
    }
    
    /**
     * 初始化观察ViewModel的Ui变化
     */
    protected abstract void initViewObservable();
    
    /**
     * 固定页面状态
     *
     * @return
     */
    @Override
    protected int getActivityLayoutId() {
        // Every subclass shares this activity layout. Its own screen goes in getContentLayoutId,
        // which is inflated inside the page-state layout.
        return R.layout.ct_fragment_general_page;
    }
    
    /**
     * 内容的ContentLayoutId
     *
     * @return
     */
    protected int getContentLayoutId() {
        return 0;
    }

    /**
     * With the default 0, both setVariable calls use id 0. Subclasses must return their binding's
     * view model variable id for the bindings to receive the view model.
     */
    public int getVariableId() {
        return 0;
    }
    
    /**
     * 初始化类为何种ViewModel的类型
     *
     * @return
     */
    public abstract Class<VM> getViewModelClass();
    
    /**
     * 自定义ViewModel AndroidViewModel实例化工厂
     *
     * @return
     */
    public ViewModelProvider.Factory getViewModelFactory() {
        // Returning null leaves creation to the default provider factory.
        return null;
    }
    
    /**
     * 初始化PageStateView页面时的加载样式
     *
     * @return 加载样式
     */
    protected int getDefaultPageLoadingStyle() {
        // Used by the load activity as the loading style for every load it starts.
        return 1;
    }
    
    /**
     * 开始一个新的activity
     *
     * @param clz
     * @param bundle
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        // The bundle is attached only when it is non-null. The Intent targets the given class
        // within this app's context.
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
    
    @Override
    public void showLoading(int loadStyle, int loadType) {
        // Each show method does nothing when no page-state layout was found, so pages without one
        // can still call them.
        if (iPageStateChange != null) {
            iPageStateChange.showLoading(loadStyle, loadType);
        }
    }
    
    @Override
    public void showEmpty() {
        if (iPageStateChange != null) {
            iPageStateChange.showEmpty();
        }
    }
    
    @Override
    public void showContent() {
        if (iPageStateChange != null) {
            iPageStateChange.showContent();
        }
    }
    
    @Override
    public void showError(CtPageError error) {
        if (iPageStateChange != null) {
            iPageStateChange.showError(error);
        }
    }
}
