/*
 * Base for the study center's RecyclerView holders: it keeps the Activity and calls initViews from
 * its constructor, and subclasses fill each row in onBindData with the position and item.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.viewholder;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.OnStartRefreshListener;

/**
 * 学习中心item基类
 */
public abstract class StudyCenterBaseViewHolder<T> extends RecyclerView.ViewHolder {

    protected Activity mContext;

    /**
     * itemView开始刷新监听
     */
    protected OnStartRefreshListener onStartRefreshListener;

    public StudyCenterBaseViewHolder(View itemView, Activity context) {
        super(itemView);
        mContext = context;
        // Called before any subclass constructor body or field initializer runs. initViews may
        // therefore rely only on itemView and base fields, because fields a subclass sets in its
        // constructor are still null here. A subclass field initializer would also overwrite
        // whatever initViews assigned to that field.
        initViews(itemView);
    }

    /**
     * 初始化view
     */
    public abstract void initViews(View view);

    /**
     * 绑定view
     */
    public abstract void onBindData(int position, T t);

    public OnStartRefreshListener getOnStartRefreshListener() {
        return onStartRefreshListener;
    }

    /**
     * The listener is only stored and returned in this class.
     */
    public void setOnStartRefreshListener(OnStartRefreshListener onStartRefreshListener) {
        this.onStartRefreshListener = onStartRefreshListener;
    }
}
