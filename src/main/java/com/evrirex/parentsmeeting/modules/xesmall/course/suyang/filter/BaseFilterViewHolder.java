/*
 * Base holder for the filter panel rows. It keeps the listener the adapter hands over in a public
 * field, and its binding and divider methods do nothing unless a subclass overrides them.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.filter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseFilterViewHolder<T,E> extends RecyclerView.ViewHolder {
    public E listener;
    public BaseFilterViewHolder(View itemView) {
        super(itemView);
    }

    public void initData(T cartFilterBean) {

    }

    public void setListener(E listener) {
        this.listener=listener;
    }

    public void showBottomLine(boolean showBottomLine) {

    }
}
