package com.evrirex.ui.adapter;

import androidx.collection.SparseArrayCompat;

/**
 * 管理RItemViewInterface代理，按数据选出viewType并分发绑定
 */
public class ItemViewDelegateManager<T> {
    private final SparseArrayCompat<RItemViewInterface<T>> delegates = new SparseArrayCompat<>();

    public int getItemViewDelegateCount() {
        return delegates.size();
    }

    public ItemViewDelegateManager<T> addDelegate(RItemViewInterface<T> delegate) {
        int viewType = delegates.size();
        if (delegate != null) {
            delegates.put(viewType, delegate);
        }
        return this;
    }

    public ItemViewDelegateManager<T> addDelegate(int viewType, RItemViewInterface<T> delegate) {
        if (delegates.get(viewType) != null) {
            throw new IllegalArgumentException(
                    "An ItemViewDelegate is already registered for the viewType = " + viewType
                            + ". Already registered ItemViewDelegate is " + delegates.get(viewType));
        }
        delegates.put(viewType, delegate);
        return this;
    }

    public int getItemViewType(T item, int position) {
        for (int i = delegates.size() - 1; i >= 0; i--) {
            RItemViewInterface<T> delegate = delegates.valueAt(i);
            if (delegate.isShowView(item, position)) {
                return delegates.keyAt(i);
            }
        }
        throw new IllegalArgumentException(
                "No ItemViewDelegate added that matches position=" + position + " in data source");
    }

    public void convert(ViewHolder holder, T item, int position) {
        for (int i = delegates.size() - 1; i >= 0; i--) {
            RItemViewInterface<T> delegate = delegates.valueAt(i);
            if (delegate.isShowView(item, position)) {
                delegate.initView(holder, position);
                delegate.convert(holder, item, position);
                return;
            }
        }
        throw new IllegalArgumentException(
                "No ItemViewDelegateManager added that matches position=" + position + " in data source");
    }

    public RItemViewInterface<T> getItemViewDelegate(int viewType) {
        return delegates.get(viewType);
    }
}
