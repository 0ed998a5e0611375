/*
 * Declares the binding for the consumer goods pad item layout. It holds two RecyclerView
 * references that are set once by the constructor. Static inflate and bind methods create or
 * attach the binding for item_consumer_goods_pad. The overloads without a component pass the
 * default DataBindingComponent to the deprecated ones, which do the cast.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public abstract class ItemConsumerGoodsPadBinding extends ViewDataBinding {
    /**
     * Both lists are final and assigned only in the constructor.
     */
    public final RecyclerView rvPlanGoodsPad;
    public final RecyclerView rvPlanOtherTaskPad;

    /**
     * The generated subclass passes the views already cast from its bindings array, in this
     * parameter order.
     */
    protected ItemConsumerGoodsPadBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvPlanGoodsPad, RecyclerView rvPlanOtherTaskPad) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvPlanGoodsPad = rvPlanGoodsPad;
        this.rvPlanOtherTaskPad = rvPlanOtherTaskPad;
    }

    public static ItemConsumerGoodsPadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated view is added under root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemConsumerGoodsPadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ItemConsumerGoodsPadBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_consumer_goods_pad, root, attachToRoot, component);
    }

    public static ItemConsumerGoodsPadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemConsumerGoodsPadBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent, the caller must attach getRoot() to a container itself.
        return (ItemConsumerGoodsPadBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_consumer_goods_pad, null, false, component);
    }

    public static ItemConsumerGoodsPadBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemConsumerGoodsPadBinding bind(View view, Object component) {
        // The cast assumes that view is the root of item_consumer_goods_pad.
        return (ItemConsumerGoodsPadBinding) bind(component, view, R.layout.item_consumer_goods_pad);
    }

}
