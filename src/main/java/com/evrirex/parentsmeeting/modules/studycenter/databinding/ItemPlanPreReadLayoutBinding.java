/*
 * Exposes the three views of the item_plan_pre_read_layout layout as data binding fields: a
 * LinearLayout parent and two TextViews. Instances come either from the static inflate methods,
 * which inflate the layout, or from bind, which wraps a view already inflated from it. The
 * overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads that do the work.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public abstract class ItemPlanPreReadLayoutBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llPreReadParent;

    @NonNull
    public final TextView tvPreReadState;

    @NonNull
    public final TextView tvPreReadTitle;

    /**
     * A subclass calls this with the views it found in the inflated tree. Each view is stored once
     * and the fields never change afterwards.
     */
    protected ItemPlanPreReadLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout llPreReadParent, TextView tvPreReadState,
            TextView tvPreReadTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llPreReadParent = llPreReadParent;
        this.tvPreReadState = tvPreReadState;
        this.tvPreReadTitle = tvPreReadTitle;
    }

    /**
     * Passing a non-null root with attachToRoot false gives the new view root's layout params
     * without adding it to root.
     */
    @NonNull
    public static ItemPlanPreReadLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPlanPreReadLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemPlanPreReadLayoutBinding>inflateInternal(inflater, R.layout.item_plan_pre_read_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPlanPreReadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPlanPreReadLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemPlanPreReadLayoutBinding>inflateInternal(inflater, R.layout.item_plan_pre_read_layout, null, false, component);
    }

    /**
     * Use this when the view was inflated without data binding. The view must come from
     * item_plan_pre_read_layout for the binding to match.
     */
    public static ItemPlanPreReadLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPlanPreReadLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ItemPlanPreReadLayoutBinding)bind(component, view, R.layout.item_plan_pre_read_layout);
    }
}
