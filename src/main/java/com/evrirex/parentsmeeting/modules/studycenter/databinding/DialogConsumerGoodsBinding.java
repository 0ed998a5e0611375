/*
 * Declares the abstract binding for the consumer goods dialog layout, which exposes no view
 * fields. Its static factories either inflate that layout or attach to an existing view. Each
 * overload without a component passes the default DataBindingComponent to the deprecated overload
 * that does the work, and that overload casts the result to this type.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public abstract class DialogConsumerGoodsBinding extends ViewDataBinding {

    /**
     * The generated subclass passes 0 for _localFieldCount because nothing in the layout is
     * observed.
     */
    protected DialogConsumerGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static DialogConsumerGoodsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogConsumerGoodsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates dialog_consumer_goods under root, and attaches it only when
        // attachToRoot is true.
        return (DialogConsumerGoodsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_consumer_goods, root, attachToRoot, component);
    }

    public static DialogConsumerGoodsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogConsumerGoodsBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and no attach, so the caller must add getRoot() to a container
        // itself.
        return (DialogConsumerGoodsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_consumer_goods, null, false, component);
    }

    public static DialogConsumerGoodsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogConsumerGoodsBinding bind(View view, Object component) {
        // The cast assumes that view is the root of an inflated dialog_consumer_goods layout.
        return (DialogConsumerGoodsBinding) bind(component, view, R.layout.dialog_consumer_goods);
    }

}
