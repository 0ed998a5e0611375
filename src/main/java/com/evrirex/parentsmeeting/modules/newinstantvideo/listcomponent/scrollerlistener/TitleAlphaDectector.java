/*
 * Attaches itself as a scroll listener to a RecyclerView and keeps that list and a header view so
 * scroll events can be related to the header's transparency.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.scrollerlistener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 头部透明度
 */
public class TitleAlphaDectector extends RecyclerView.OnScrollListener {

    private int total;

    private View view;

    private RecyclerView recyclerView;


    public TitleAlphaDectector() {

    }

    /**
     * Stores the list and the header view, then registers this object on that list so RecyclerView
     * starts delivering scroll callbacks; nothing is attached before this call.
     */
    public void dectect(RecyclerView recyclerView, View view) {
        this.recyclerView = recyclerView;
        this.view = view;
        this.recyclerView.addOnScrollListener(this);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

}
