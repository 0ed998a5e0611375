/*
 * Gives typed access to two views of the ct_discover_activity_attainment layout, a
 * SmartRefreshLayout and the RecyclerView inside it, and provides static ways to get an instance.
 * Each inflate overload without a component fetches DataBindingUtil's default component and
 * forwards to the matching overload that takes one. That overload hands this layout id to
 * ViewDataBinding.inflateInternal. The bind overloads do the same for a view that already holds
 * the inflated layout. A concrete subclass supplies the views through the protected constructor.
 */
package com.evrirex.parentsmeeting.modules.creative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;

/**
 * Abstract, so callers can hold this type while a subclass fills the fields and implements the
 * binding callbacks.
 */
@SuppressWarnings("unchecked")
public abstract class CtDiscoverActivityAttainmentBinding extends ViewDataBinding {
    /**
     * The outer refresh container; in the subclass it is the layout's root view.
     */
    @NonNull
    public final SmartRefreshLayout ctAttainmentLayoutRefresh;

    @NonNull
    public final RecyclerView ctAttainmentRecycleView;

    /**
     * Fields are set only here and are final, so the views stay fixed for the life of the binding.
     */
    protected CtDiscoverActivityAttainmentBinding(Object _bindingComponent, View _root,
            int _localFieldCount, SmartRefreshLayout ctAttainmentLayoutRefresh,
            RecyclerView ctAttainmentRecycleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ctAttainmentLayoutRefresh = ctAttainmentLayoutRefresh;
        this.ctAttainmentRecycleView = ctAttainmentRecycleView;
    }

    /**
     * Passing a parent lets its layout params apply to the root view; attachToRoot true also adds
     * the inflated view to that parent.
     */
    @NonNull
    public static CtDiscoverActivityAttainmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CtDiscoverActivityAttainmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CtDiscoverActivityAttainmentBinding>inflateInternal(inflater, R.layout.ct_discover_activity_attainment, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the root's layout attributes are not
     * resolved against a container and the view is left unattached.
     */
    @NonNull
    public static CtDiscoverActivityAttainmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CtDiscoverActivityAttainmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<CtDiscoverActivityAttainmentBinding>inflateInternal(inflater, R.layout.ct_discover_activity_attainment, null, false, component);
    }

    /**
     * The view must come from this layout; the result is cast to this type.
     */
    public static CtDiscoverActivityAttainmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CtDiscoverActivityAttainmentBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (CtDiscoverActivityAttainmentBinding)bind(component, view, R.layout.ct_discover_activity_attainment);
    }
}
