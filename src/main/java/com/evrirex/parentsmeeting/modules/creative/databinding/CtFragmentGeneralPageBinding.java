/*
 * Exposes the pageStateLayout and toolBarLayout views of the ct_fragment_general_page layout and
 * provides static ways to get an instance. The inflate overloads without a component look up
 * DataBindingUtil's default component and forward to the deprecated overloads that take one. Those
 * pass this layout id to ViewDataBinding.inflateInternal. bind wraps a view that already holds
 * this layout. A concrete subclass sets both fields once, through the protected constructor.
 */
package com.evrirex.parentsmeeting.modules.creative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.widget.pageState.CtPageStateLayout;

/**
 * Abstract; a subclass maps the views and implements the binding callbacks.
 */
@SuppressWarnings("unchecked")
public abstract class CtFragmentGeneralPageBinding extends ViewDataBinding {
    @NonNull
    public final CtPageStateLayout pageStateLayout;

    /**
     * Declared only as View, so code using it must cast to reach anything more specific.
     */
    @NonNull
    public final View toolBarLayout;

    /**
     * The page state view comes before the toolbar view here; a subclass must pass them in this
     * order.
     */
    protected CtFragmentGeneralPageBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CtPageStateLayout pageStateLayout, View toolBarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pageStateLayout = pageStateLayout;
        this.toolBarLayout = toolBarLayout;
    }

    /**
     * With a parent, its layout params apply to the root; the view is added to it only when
     * attachToRoot is true.
     */
    @NonNull
    public static CtFragmentGeneralPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CtFragmentGeneralPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CtFragmentGeneralPageBinding>inflateInternal(inflater, R.layout.ct_fragment_general_page, root, attachToRoot, component);
    }

    /**
     * Uses a null parent and attachToRoot false, leaving the view unattached.
     */
    @NonNull
    public static CtFragmentGeneralPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CtFragmentGeneralPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<CtFragmentGeneralPageBinding>inflateInternal(inflater, R.layout.ct_fragment_general_page, null, false, component);
    }

    /**
     * The view must be the root of this layout; the result is cast to this type.
     */
    public static CtFragmentGeneralPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CtFragmentGeneralPageBinding bind(@NonNull View view, @Nullable Object component) {
        return (CtFragmentGeneralPageBinding)bind(component, view, R.layout.ct_fragment_general_page);
    }
}
