/*
 * Base view holder for the feed list that remembers its bound item and keeps one optional action
 * listener. Subclasses render the item in initData, which bindData calls after storing the item.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.feed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseRVHolder<D> extends RecyclerView.ViewHolder {
    private D mData;
    protected Context mContext;

    public BaseRVHolder(Context context, View v) {
        super(v);
        mContext = context;
    }

    public BaseRVHolder(Context context, ViewGroup parent, int idLayout){
        // Inflates idLayout against parent without attaching it, so the RecyclerView adds the view
        // itself later.
        this(context,LayoutInflater.from(context).inflate(idLayout,parent,false));
    }

    public abstract void initData(D data);

    public D getData() {
        return mData;
    }

    public void bindData(D data) {
        mData = data;
        initData(data);
    }

    public final View getRootView() {
        return itemView;
    }

    void onViewAttachedToWindow() {
    }

    void onViewDetachedFromWindow() {
    }

    /**
     * Holds a single listener; each addRVActionListener call replaces the previous one.
     */
    public IRVActionListener mIRVActionListener;

    public void addRVActionListener(IRVActionListener rvActionListener) {
        mIRVActionListener = rvActionListener;
    }


}
