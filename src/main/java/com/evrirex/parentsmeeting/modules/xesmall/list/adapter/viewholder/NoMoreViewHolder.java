/*
 * Holds the footer row a RecyclerView shows when a list has no more data to load.
 */
package com.evrirex.parentsmeeting.modules.xesmall.list.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述:没有更多数据提示框
 */
public class NoMoreViewHolder extends RecyclerView.ViewHolder {

    public NoMoreViewHolder(View noMoreViewHolder) {
        super(noMoreViewHolder);
    }
}
