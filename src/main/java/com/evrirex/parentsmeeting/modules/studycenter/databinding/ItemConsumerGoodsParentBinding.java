/*
 * Declares the binding for the consumer goods parent item layout. It exposes a RecyclerView named
 * list and the LinearLayout llParent, both set once in the constructor. Static factories inflate
 * item_consumer_goods_parent or bind a view already inflated from it. Overloads without a
 * component use the default DataBindingComponent and delegate to the deprecated overloads.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public abstract class ItemConsumerGoodsParentBinding extends ViewDataBinding {
    /**
     * Both references are final, so they stay tied to the views found when the binding was
     * created.
     */
    public final RecyclerView list;
    public final LinearLayout llParent;

    /**
     * The generated subclass passes these views already cast from its bindings array.
     */
    protected ItemConsumerGoodsParentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list, LinearLayout llParent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.llParent = llParent;
    }

    public static ItemConsumerGoodsParentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated view is added under root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemConsumerGoodsParentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ItemConsumerGoodsParentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_consumer_goods_parent, root, attachToRoot, component);
    }

    public static ItemConsumerGoodsParentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemConsumerGoodsParentBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent, the caller must add getRoot() to a container itself.
        return (ItemConsumerGoodsParentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_consumer_goods_parent, null, false, component);
    }

    public static ItemConsumerGoodsParentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemConsumerGoodsParentBinding bind(View view, Object component) {
        // The cast assumes that view is the root of item_consumer_goods_parent.
        return (ItemConsumerGoodsParentBinding) bind(component, view, R.layout.item_consumer_goods_parent);
    }

}
