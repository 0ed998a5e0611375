/*
 * Base activity that runs a fixed setup order in onCreate: read parameters, find the page-state
 * layout and toolbar in the root binding, inflate an optional content layout into the state
 * layout, create and bind the view model, register LiveData observers, then load data. Page-state
 * events arrive as a map on the view model's pageStateObservable and become showContent,
 * showLoading, showEmpty or showError calls. Those calls are forwarded to iPageStateChange and do
 * nothing while it is null. Subclasses supply layout and view ids through getter hooks, where a
 * value of 0 or less means the feature is not used.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.base;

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

/**
 * 封装基类
 * <p>
 * 描述 : PageActivity
 */
public abstract class CtMVVMPageActivity<V extends ViewDataBinding, VM extends CtMVVMPageViewModel> extends CtBaseMVVMActivity<V, VM> implements CtIPageView {


    /**
     * Root of mBinding, assigned in onCreate before any setup step reads it.
     */
    private ViewGroup rootView;
    /**
     * 缺省页
     */
    protected CtPageStateLayout pageStateLayout;

    /**
     * The same object as pageStateLayout, viewed through the state-change interface. The show
     * methods check it for null before forwarding.
     */
    protected CtPageStateChange iPageStateChange;

    /**
     * TOOLBAR布局
     */
    protected View barLayout;
    /**
     * Binding variable id from getVariableId, used to put the view model into both the outer
     * binding and the content binding.
     */
    protected int viewModelId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //页面接受的参数方法
        initParamsByBase();
        // mBinding is dereferenced without a check, so super.onCreate must already have created
        // it. Its root must be a ViewGroup for this cast to succeed.
        rootView = (ViewGroup) mBinding.getRoot();
        //初始化View
        initViewByBase(rootView);
        //私有的初始化DataBinding和ViewModel方法
        initViewDataBinding();
        // 初始化ViewModel的监听
        initBaseUIChangeObservable();
        //页面事件监听的方法，一般用于ViewModel层转到View层的事件注册
        initViewObservable();
        // 初始化页面基础监听
        initListenerByBase(rootView);
        //初始化页面数据
        initDataByBase();
    }

    /**
     * 初始化页面属性布局
     *
     * @param view 根View
     */
    protected void initViewByBase(View view) {
        initPageStateView(view);
        initBarLayout(view);
    }

    /**
     * 初始化PageState
     *
     * @param rootView 根View
     */
    protected void initPageStateView(View rootView) {
        int pageStateLayoutId = getPageStateLayoutId();
        // If the id is 0 or less, or the found view is not a CtPageStateLayout, both state fields
        // stay null and every show call becomes a no-op.
        if (pageStateLayoutId > 0) {
            View body = rootView.findViewById(pageStateLayoutId);
            if (body instanceof CtPageStateLayout) {
                pageStateLayout = (CtPageStateLayout) body;
                iPageStateChange = (CtPageStateChange) pageStateLayout;
                pageStateLayout.attachToActivity(this);
                // The check is needed because onCreate reaches this method through initViewByBase
                // before initViewDataBinding assigns mViewModel.
                if (null != mViewModel) {
                    mViewModel.setCtPageStateLayout(pageStateLayout);
                }
            }
        }
    }

    protected void initBarLayout(View rootView) {
        int barLayoutId = getBarLayoutId();
        // With the default id of 0, no toolbar is set up at all.
        if (barLayoutId <= 0) return;
        barLayout = rootView.findViewById(barLayoutId);
        if (barLayout == null) return;
        int backIconId = getBackIconId();
        int toolBarTitleTextViewId = getToolBarTitleTextViewId();
        String toolBarTitle = getToolBarTitle();
        if (backIconId > 0) {
            View tvBack = barLayout.findViewById(backIconId);
            tvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        // The title is written only when a positive id and a non-empty title are both supplied.
        // The default empty title leaves the text view untouched.
        if (toolBarTitleTextViewId > 0 &&
                !TextUtils.isEmpty(toolBarTitle)) {
            View tv = barLayout.findViewById(toolBarTitleTextViewId);
            if (tv instanceof TextView) {
                ((TextView) tv).setText(toolBarTitle);
            }
        }
    }

    /**
     * 绑定ViewModel和根布局
     */
    private void initViewDataBinding() {
        ViewDataBinding localBinding = null;
        if (getContentLayoutId() > 0) {
            // The content is inflated without attaching it to the root. It is then placed into the
            // page-state view: through setContentView if that view is a CtPageStateLayout, or
            // through addView if it is another ViewGroup. Any other result leaves the content
            // unattached.
            localBinding = DataBindingUtil.inflate(getLayoutInflater(), getContentLayoutId(), rootView, false);
            final View view = rootView.findViewById(getPageStateLayoutId());
            if (view instanceof CtPageStateLayout) {
                ((CtPageStateLayout) view).setContentView((ViewGroup) localBinding.getRoot());
            } else if (view instanceof ViewGroup) {
                ((ViewGroup) view).addView(localBinding.getRoot());
            }
        }
        // The view model is created here, so initBaseUIChangeObservable and initViewObservable,
        // which run later in onCreate, can use it.
        mViewModel = createViewModel();
        initViewModel();
        viewModelId = getVariableId();
        if (mBinding != null) {
            // The same variable id is set on both bindings, so the outer layout and the content
            // layout see one view-model instance.
            mBinding.setVariable(viewModelId, mViewModel);
        }
        if (localBinding != null) {
            localBinding.setVariable(viewModelId, mViewModel);
        }
    }

    @Override
    protected VM createViewModel() {
        ViewModelProvider.Factory factory = getViewModelFactory();
        // ViewModelProviders scopes the instance to this activity, so the view model survives
        // configuration changes. With the default null factory, the provider uses its standard
        // factory.
        return ViewModelProviders.of(this, factory).get(getViewModelClass());
    }

    /**
     * -------------------------------------------------------------------------------------------
     * ---------------------------------注册ViewModel中uc的LiveData回调----------------------------
     * -------------------------------------------------------------------------------------------
     */

    /**
     * 初始化通用的View的回调事件
     */
    protected void initBaseUIChangeObservable() {
        mViewModel.getPageUiChangeLiveData().pageStateObservable.observe(this, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(Map<String, Object> paramMap) {
                if (null == paramMap) return;
                Object state = paramMap.get(CtMVVMPageViewModel.PageViewModelParameterField.STATE);
                Object errorType = paramMap.get(CtMVVMPageViewModel.PageViewModelParameterField.ERROR);
                Object loadStyle = paramMap.get(CtMVVMPageViewModel.PageViewModelParameterField.LOADSTYLE);
                Object loadType = paramMap.get(CtMVVMPageViewModel.PageViewModelParameterField.LOADTYPE);
                // A missing or non-Integer STATE leaves 0. Zero matches no case, so that event
                // changes nothing.
                int stateInt = 0;
                if (state instanceof Integer) {
                    stateInt = (int) state;
                }
                // 1 内容, 2 加载中, 3 空页面, 4 错误页
                switch (stateInt) {
                    case 1:
                        showContent();
                        break;
                    case 2:
                        // LOADSTYLE and LOADTYPE each default to 1 when absent or not an Integer.
                        // For example, a map of STATE 2 and LOADSTYLE 3 leads to showLoading(3,
                        // 1).
                        int loadStyleInt = 1;
                        int loadTypeInt = 1;
                        if (loadStyle instanceof Integer) {
                            loadStyleInt = (int) loadStyle;
                        }
                        if (loadType instanceof Integer) {
                            loadTypeInt = (int) loadType;
                        }
                        showLoading(loadStyleInt, loadTypeInt);
                        break;
                    case 3:
                        showEmpty();
                        break;
                    case 4:
                        // The error page is shown only when the ERROR entry is a CtPageError;
                        // anything else leaves the current state as it is.
                        if (errorType instanceof CtPageError) {
                            showError((CtPageError) errorType);
                        }
                        break;
                }
            }
        });
    }

    /**
     * 跳转页面
     *
     * @param clz    所跳转的目的Activity类
     * @param bundle 跳转所携带的信息
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        // A null bundle is allowed and simply starts the activity without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void showLoading(int loadStyle, int loadType) {
        if (null != iPageStateChange) iPageStateChange.showLoading(loadStyle, loadType);
    }

    @Override
    public void showEmpty() {
        if (null != iPageStateChange) iPageStateChange.showEmpty();
    }

    @Override
    public void showContent() {
        if (null != iPageStateChange) iPageStateChange.showContent();
    }

    @Override
    public void showError(CtPageError ctPageError) {
        if (null != iPageStateChange) iPageStateChange.showError(ctPageError);
    }

    @Override
    protected int getActivityLayoutId() {
        // Outer layout handed to the base activity; subclasses point getPageStateLayoutId at a
        // view inside the layout they use.
        return R.layout.ct_fragment_general_page;
    }

    /**
     * 获取页面参数之后的操作
     */
    protected void initParamsByBase() {

    }

    protected void initListenerByBase(View rootView) {

    }

    /**
     * 初始化ViewModel，可以在此执行一些操作比如注册EventBus等
     */
    protected void initViewModel() {

    }

    protected void initDataByBase() {

    }

    protected abstract int getPageStateLayoutId();

    protected int getBarLayoutId() {
        return 0;
    }

    protected int getBackIconId() {
        return 0;
    }

    protected int getToolBarTitleTextViewId() {
        return 0;
    }

    /**
     * Loading style 1 is passed to every load call made by CtMVVMLoadActivity unless a subclass
     * overrides this.
     */
    protected int getDefaultPageLoadingStyle() {
        return 1;
    }

    protected String getToolBarTitle() {
        return "";
    }

    protected int getContentLayoutId() {
        return 0;
    }

    /**
     * Default id 0, which is the value both bindings receive through setVariable unless a subclass
     * overrides it.
     */
    public int getVariableId() {
        return 0;
    }

    public abstract Class<VM> getViewModelClass();

    /**
     * A null result lets createViewModel fall back to the provider's standard factory.
     */
    public ViewModelProvider.Factory getViewModelFactory() {
        return null;
    }

    /**
     * 初始化订阅页面UI事件
     */
    protected abstract void initViewObservable();
}
