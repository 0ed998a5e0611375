/*
 * Base fragment that builds a page from a fragment layout, a page-state layout, an optional title
 * bar and a data-bound content layout, and links them to a CtMVVMPageViewModel. onCreate caches
 * the host activity. onCreateView inflates the layout and runs initViewByBase, and onViewCreated
 * then calls initDataByBase. initViewByBase works in a fixed order: the page-state layout first,
 * then the bar, then the content binding and view model, then the base observers, then the
 * subclass observers. The observers need mViewModel, and the binding needs rootView and the
 * page-state layout. The view model drives the UI through its page LiveData: starting activities,
 * finishing, back presses, and switching between content, loading, empty and error states. Those
 * states reach the page-state layout only when one was found.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.ui.fragment;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import android.content.Intent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.base.ui.CtBaseActivity;
import com.evrirex.parentsmeeting.modules.creative.common.base.ui.CtBaseMVVMFragment;
import com.evrirex.parentsmeeting.modules.creative.common.base.ui.CtIPageView;
import com.evrirex.parentsmeeting.modules.creative.common.base.ui.CtPageUIChangeLiveData;
import com.evrirex.parentsmeeting.modules.creative.common.base.vmode.CtMVVMPageViewModel;
import com.evrirex.parentsmeeting.modules.creative.common.widget.pageState.CtPageError;
import com.evrirex.parentsmeeting.modules.creative.common.widget.pageState.CtPageStateChange;
import com.evrirex.parentsmeeting.modules.creative.common.widget.pageState.CtPageStateLayout;

import java.util.Map;

/**
 * 业务模块Fragment封装基类
 */
public abstract class CtMVVMPageFragment<V extends ViewDataBinding, VM extends CtMVVMPageViewModel> extends CtBaseMVVMFragment<V, VM> implements CtIPageView {
    /**
     * Binding variable id from getVariableId(); initViewDataBinding sets it and uses it to bind
     * mViewModel into the layout.
     */
    protected int viewModelId;
    /**
     * The inflated fragment layout cast to ViewGroup, so the layout's root must be a ViewGroup or
     * the cast in onCreateView throws.
     */
    protected ViewGroup rootView;
    protected View barLayout;
    protected Toolbar toolbar;
    /**
     * Cast from getActivity() in onCreate, so the host must be a CtBaseActivity; listeners and
     * startActivity check it for null before use.
     */
    protected CtBaseActivity mActivity;
    /**
     * Set together with iPageStateChange, and only when the page-state id resolves to a
     * CtPageStateLayout; otherwise both stay null and the show methods do nothing.
     */
    protected CtPageStateLayout pageStateLayout;

    /**
     * 状态改变接口对象
     */
    protected CtPageStateChange iPageStateChange;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached before initParamsByBase and before onCreateView, so parameter setup and
        // initPageStateView can already use the activity.
        mActivity = (CtBaseActivity) getActivity();
        initParamsByBase();
    }

    /**
     * 初始化参数
     */
    protected void initParamsByBase() {

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        View fragmentView = inflater.inflate(getFragmentLayoutId(), container, false);
        rootView = (ViewGroup) fragmentView;
        // View setup runs before initListenerByBase, so listener hooks see the bar, the binding
        // and the view model already created.
        initViewByBase(fragmentView);
        initListenerByBase(fragmentView);
        return fragmentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Data loading waits until the view exists, when the view model and all observers from
        // initViewByBase are in place.
        initDataByBase();
    }

    /**
     * Order matters: initViewDataBinding creates mViewModel, which initBaseUIChangeObservable and
     * initViewObservable read right after.
     */
    protected void initViewByBase(View fragmentView) {
        initPageStateView(fragmentView);
        initBarLayout(fragmentView);
        initViewDataBinding();
        initBaseUIChangeObservable();
        initViewObservable();

    }

    /**
     * 初始化StateLayout
     * @param fragmentView fragment 内容的rootView
     */
    protected void initPageStateView(View fragmentView) {
        int pageStateLayoutId = getPageStateLayoutId();

        // An id of 0 or less, or a view of another type, leaves the page-state fields null.
        if (pageStateLayoutId > 0) {
            View pageStateLayoutView = fragmentView.findViewById(pageStateLayoutId);
            if (pageStateLayoutView instanceof CtPageStateLayout) {
                pageStateLayout = (CtPageStateLayout) pageStateLayoutView;
                iPageStateChange = pageStateLayout;
                // Uses the activity cached in onCreate, which runs before onCreateView.
                pageStateLayout.attachToActivity(mActivity);
            }
        }
    }


    /**
     * 初始化barLayout
     *
     * @param fragmentView fragment view
     */
    protected void initBarLayout(View fragmentView) {
        int barLayoutId = getBarLayoutId();
        if (barLayoutId > 0) {
            barLayout = fragmentView.findViewById(barLayoutId);

            // A bar id that finds no view is ignored; the back icon and title are looked up only
            // inside barLayout.
            if (barLayout == null) return;
            int backIconId = getBackIconId();
            int titleTextViewId = getToolBarTitleTextViewId();
            String title = getToolBarTitle();
            if (backIconId > 0) {
                // A click runs the activity's back handling, then reports the click to the
                // analytics auto-track helper.
                barLayout.findViewById(backIconId).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (mActivity != null) {
                            mActivity.onBackPressed();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
            // titleTextViewId和title都必须合法才会正确加载Toolbar
            if (titleTextViewId > 0 && !TextUtils.isEmpty(title)) {
                View barTitleTextView = barLayout.findViewById(titleTextViewId);
                if (barTitleTextView instanceof TextView) {
                    TextView toolBarTitleTextView = (TextView) barTitleTextView;
                    toolBarTitleTextView.setText(title);
                }
            }

        }
    }

    @Override
    protected int getFragmentLayoutId() {
        // Default general page layout; subclasses may override it, but it must still contain the
        // page-state and bar ids they return.
        return R.layout.ct_fragment_general_page;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected VM createViewModel() {
        // Scoped to this fragment's ViewModelStore and built by the subclass's factory, so the
        // same view model instance is returned while that store lives.
        return ViewModelProviders.of(this, getViewModelFactory()).get(getViewModelClass());
    }

    /**
     * 初始化ViewDataBinding
     */
    private void initViewDataBinding() {
        // 获取布局的view
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), getContentLayoutId(), rootView, false);
        // The page-state id is looked up again. The binding root becomes the content of a
        // CtPageStateLayout, or is added as a child of a plain ViewGroup; with neither, it is not
        // attached.
        View view = rootView.findViewById(getPageStateLayoutId());
        if (view instanceof CtPageStateLayout) {
            CtPageStateLayout pageStateLayout = (CtPageStateLayout) view;
            pageStateLayout.setContentView((ViewGroup) mBinding.getRoot());
        } else if (view instanceof ViewGroup) {
            ((ViewGroup) view).addView(mBinding.getRoot());
        }

        // 创建viewModel
        mViewModel = createViewModel();
        // The hook runs after mViewModel is assigned and before it is bound to the layout, so
        // subclasses can configure the view model first.
        initViewModel();
        viewModelId = getVariableId();
        if (mBinding != null) {
            mBinding.setVariable(viewModelId, mViewModel);
        }
    }

    /**
     * 初始化ViewModel
     */
    protected void initViewModel() {

    }

    /**
     * 初始化BaseUI变化监听
     */
    protected void initBaseUIChangeObservable() {
        // Needs mViewModel, so it must run after initViewDataBinding.
        CtPageUIChangeLiveData pageUiChangeLiveData = mViewModel.getPageUiChangeLiveData();

        // 启动一个activity事件
        pageUiChangeLiveData.startActivityEvent.observe(this, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(@Nullable Map<String, Object> params) {
                // The target class and the optional bundle are read from the map under the view
                // model's parameter keys.
                Class<?> clz = (Class<?>) params.get(CtMVVMPageViewModel.PageViewModelParameterField.CLASS);
                android.os.Bundle bundle = (Bundle) params.get(CtMVVMPageViewModel.PageViewModelParameterField.BUNDLE);
                startActivity(clz, bundle);
            }
        });

        // 启动一个存放Fragment的Activity事件
        pageUiChangeLiveData.startContainerActivityEvent.observe(this, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(@Nullable Map<String, Object> params) {
            }
        });

        // 结束页面
        pageUiChangeLiveData.finishEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void v) {
                // Finishing the page closes the host activity, not just this fragment.
                if (mActivity != null) mActivity.finish();
            }
        });

        // Activity中按下 返回键后需要处理逻辑
        pageUiChangeLiveData.onBackPressedEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                if (mActivity != null) mActivity.onBackPressed();
            }
        });

        // 状态页面：1 内容，2 加载中，3 空，4 错误
        pageUiChangeLiveData.pageStateObservable.observe(this, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(@Nullable Map<String, Object> params) {
                if(params == null) return;
                Object uiStatus = params.get(CtMVVMPageViewModel.PageViewModelParameterField.STATE);
                Object pageError = params.get(CtMVVMPageViewModel.PageViewModelParameterField.ERROR);
                Object loadStyle = params.get(CtMVVMPageViewModel.PageViewModelParameterField.LOADSTYLE);
                Object loadType = params.get(CtMVVMPageViewModel.PageViewModelParameterField.LOADTYPE);
                // A missing or non-Integer state becomes 0 and falls to default, so nothing
                // changes.
                int state = uiStatus instanceof Integer ? ((Integer) uiStatus) : 0;

                switch (state){
                    case 2:

                        // Example: a map holding only state 2 gives showLoading(1, 1).
                        int loadingLoadStyle = loadStyle instanceof Integer ? (Integer) loadStyle : 1;
                        int loadingLoadType = loadType instanceof Integer ? (Integer) loadType : 1;
                        showLoading(loadingLoadStyle, loadingLoadType);
                        return;

                    case 3:
                        showEmpty();
                        return;

                    case 4:
                        // An error state without a CtPageError value shows nothing.
                        if(pageError instanceof CtPageError) {
                            showError((CtPageError)pageError);
                        }
                        return;

                    case 1:
                        showContent();
                        return;

                    default:

                }
            }
        });
    }

    /**
     * 通过Class 跳转界面
     *
     * @param cls  被跳转的页面
     * @param bundle 数据
     */
    public void startActivity(Class<?> cls, android.os.Bundle bundle) {
        // Without an activity, nothing is started; a null bundle starts the activity with no
        // extras.
        if (mActivity == null) return;
        Intent intent = new Intent(mActivity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 数据监听
     */
    protected abstract void initViewObservable();

    /**
     * 初始化其他监听事件
     *
     * @param fragmentView fragment view
     */
    protected void initListenerByBase(View fragmentView) {

    }

    /**
     * 初始化数据
     */
    protected void initDataByBase() {

    }

    /**
     * 获取ViewModel工厂类
     *
     * @return ViewModel工厂类
     */
    public abstract ViewModelProvider.Factory getViewModelFactory();

    /**
     * 获取ViewModel的类信息
     *
     * @return viewModel类
     */
    public abstract Class<VM> getViewModelClass();

    /**
     * 初始化ViewModel的id
     *
     * @return BR的id
     */
    public abstract int getVariableId();

    /**
     * 获取PageState布局的id，该布局需要继承CtPageStateLayout才会有正确的行为，必须大于0
     *
     * @return 布局的id
     */
    protected abstract int getPageStateLayoutId();

    /**
     * 获取page内容布局的id
     *
     * @return 布局的id
     */
    protected abstract int getContentLayoutId();

    /**
     * 获取ToolBar的id 需要>0
     *
     * @return ToolBar的Layout的id
     */
    protected abstract int getBarLayoutId();

    /**
     * 获取ToolBar的TextView的id，这个TextView会显示Toolbar的title
     *
     * @return TextView的id，默认0表示不设置标题
     */
    protected int getToolBarTitleTextViewId() {
        // Returning 0 skips the title even when getToolBarTitle() returns text.
        return 0;
    }

    /**
     * 获取返回的点击id，点击后调用onBackPressed方法
     *
     * @return id
     */
    protected abstract int getBackIconId();

    /**
     * 设置ToolBar 标题
     *
     * @return barLayout标题
     */
    protected String getToolBarTitle() {
        // An empty title skips setting the title text, in the same way as a title id of 0.
        return "";
    }

    @Override
    public void showLoading(int loadStyle, int loadType) {
        // Each show method forwards to the page-state layout and does nothing when none was found.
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
    public void showError(CtPageError pageError) {
        if (iPageStateChange != null) {
            iPageStateChange.showError(pageError);
        }
    }

    /**
     * 默认页面加载时显示的状态
     *
     * @return 加载样式
     */
    protected int getDefaultPageLoadingStyle() {
        // Style 1 is the style CtMVVMLoadFragment passes for every load, refresh and load-more.
        return 1;
    }
}
