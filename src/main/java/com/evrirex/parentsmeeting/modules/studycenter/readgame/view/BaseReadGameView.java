/*
 * Base class for read-game custom views that inflates a data-bound layout into itself and connects
 * activity-scoped view models. Every constructor chains to the four-argument one, which runs
 * init() before it returns. Subclasses therefore get getLayoutId, initView, initData and
 * initListener called in that order before their own constructor bodies run. Subclasses also get
 * throttled click handling through clicks.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.jakewharton.rxbinding2.view.RxView;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.lib.contentbase.utils.ClassUtil;
import com.evrirex.lib.contentbase.viewmodel.BaseViewModel;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public abstract class BaseReadGameView<VM extends BaseViewModel, DB extends ViewDataBinding> extends RelativeLayout {
    protected VM viewModel;
    protected DB bindingView;
    protected Context mContext;
    protected XesBaseActivity mActivity;
    /**
     * Default throttle window for clicks, in milliseconds.
     */
    private final int DEFAULT_DURATION = 500;//点击间隔时间

    public BaseReadGameView(Context context) {
        this(context, null);
    }

    public BaseReadGameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseReadGameView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BaseReadGameView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        // The context must be an XesBaseActivity, and also a FragmentActivity for the view model
        // lookups; any other context fails this cast.
        mActivity = (XesBaseActivity) context;
        init();
    }

    private void init() {
        // The inflated layout is attached to this view here, so bindingView exists before any
        // subclass hook runs.
        bindingView = DataBindingUtil.inflate(LayoutInflater.from(mContext), getLayoutId(), this, true);
        initViewModel();
        initView();
        initData();
        initListener();
    }

    private void initViewModel() {
        // viewModel stays null when ClassUtil resolves no class, so subclasses that read viewModel
        // depend on this lookup succeeding.
        Class vmClass = ClassUtil.getViewModel(this);
        if (vmClass != null) {
            // ViewModelProviders scoped to the activity returns the same instance for the same
            // class, so views in one activity share state through these models.
            viewModel = (VM) ViewModelProviders.of((FragmentActivity) mContext).get(vmClass);
        }
    }

    protected <T> T getViewModel(Class modelClass) {
        return (T) ViewModelProviders.of((FragmentActivity) mContext).get(modelClass);
    }

    protected void clicks(View view, Consumer<Object> consumer) {
        clicks(view, DEFAULT_DURATION, consumer);
    }

    protected void clicks(View view, long duration, Consumer<Object> consumer) {
        // throttleFirst passes the first click and drops any others inside the window; with the
        // default 500 ms, taps at 0, 200 and 600 ms reach the consumer at 0 and 600.
        RxView.clicks(view)
                .throttleFirst(duration, TimeUnit.MILLISECONDS)
                .subscribe(consumer);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();
}
