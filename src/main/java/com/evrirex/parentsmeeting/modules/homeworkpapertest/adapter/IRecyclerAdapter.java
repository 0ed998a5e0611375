package com.evrirex.parentsmeeting.modules.homeworkpapertest.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter that keeps its items in a list (the AndroidX form of studycenter's
 * IRecyclerAdapter). Adding items does not notify the RecyclerView; only clear() does, so callers
 * notify after adding.
 */
public abstract class IRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final List<T> infos = new ArrayList<>();

    protected OnItemCLickListener onItemCLickListener;

    public IRecyclerAdapter(OnItemCLickListener onItemCLickListener) {
        this.onItemCLickListener = onItemCLickListener;
    }

    /**
     * A null list is ignored.
     */
    public void add(List<T> tList) {
        if (tList == null) return;
        infos.addAll(tList);
    }

    public void addAll(List<T> tList) {
        add(tList);
    }

    public void clear() {
        infos.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return infos.get(position);
    }

    public int getCount() {
        return infos.size();
    }

    public interface OnItemCLickListener {
        void onItemClick(int position, View view);
    }
}
