/*
 * Holds two views of the ct_discover_layout_root layout, a CtPageStateLayout and a title view, and
 * provides static ways to create the binding. The inflate overloads without a component fetch
 * DataBindingUtil's default component and forward to the deprecated overloads that take one. Those
 * pass this layout id to ViewDataBinding.inflateInternal. bind routes an existing view through
 * ViewDataBinding.bind in the same way. The fields are set once, in the protected constructor, by
 * a concrete subclass.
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
 * Abstract; a subclass supplies the views and the binding callbacks.
 */
@SuppressWarnings("unchecked")
public abstract class CtDiscoverLayoutRootBinding extends ViewDataBinding {
    @NonNull
    public final CtPageStateLayout ctCtcommonPageStateLayout;

    /**
     * Typed as plain View, so callers must cast to use anything specific to the title's real type.
     */
    @NonNull
    public final View ctCtcommonTitle;

    /**
     * Parameter order must match the subclass's call.
     */
    protected CtDiscoverLayoutRootBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CtPageStateLayout ctCtcommonPageStateLayout,
            View ctCtcommonTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ctCtcommonPageStateLayout = ctCtcommonPageStateLayout;
        this.ctCtcommonTitle = ctCtcommonTitle;
    }

    /**
     * Given a parent, its layout params are applied to the root; attachToRoot decides whether the
     * view is also added to it.
     */
    @NonNull
    public static CtDiscoverLayoutRootBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CtDiscoverLayoutRootBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CtDiscoverLayoutRootBinding>inflateInternal(inflater, R.layout.ct_discover_layout_root, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the result is not attached to
     * anything.
     */
    @NonNull
    public static CtDiscoverLayoutRootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CtDiscoverLayoutRootBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<CtDiscoverLayoutRootBinding>inflateInternal(inflater, R.layout.ct_discover_layout_root, null, false, component);
    }

    /**
     * Expects a view whose tree came from this layout; the result is cast to this type.
     */
    public static CtDiscoverLayoutRootBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CtDiscoverLayoutRootBinding bind(@NonNull View view, @Nullable Object component) {
        return (CtDiscoverLayoutRootBinding)bind(component, view, R.layout.ct_discover_layout_root);
    }
}
