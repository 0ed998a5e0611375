/*
 * Keeps the item list behind a RecyclerView adapter and offers list edits, lookups and a click
 * listener for subclasses. The list starts as an empty ArrayList; each mutator recreates it if it
 * is null, and the list-taking versions ignore a null argument. Only clear() calls
 * notifyDataSetChanged, so after any add or remove call the caller must notify the adapter itself
 * before the rows on screen change.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.test.suitebuilder.annotation.Suppress;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class IRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Shared by getItem and getCount; getInfos returns this same list object, so edits made
     * through it change the adapter's data directly.
     */
    private List<T> infos = new ArrayList<>();

    protected OnItemCLickListener onItemCLickListener;

    public IRecyclerAdapter(OnItemCLickListener onItemCLickListener) {
        this.onItemCLickListener = onItemCLickListener;
    }

    public void add(int index, T e) {
        if (infos == null) {
            infos = new ArrayList<>();
        }
        infos.add(index, e);
    }

    public void add(T t) {
        if (infos == null) {
            infos = new ArrayList<T>();
        }
        infos.add(t);
    }

    @Suppress
    public void add(List<T> tList) {
        if (infos == null) {
            infos = new ArrayList<T>();
        }
        if (tList == null) return;
        infos.addAll(tList);
    }

    @Suppress
    public void add(int index, List<T> tList) {
        if (infos == null) {
            infos = new ArrayList<T>();
        }
        if (tList == null) return;
        infos.addAll(index, tList);
    }

    public void addAll(List<T> tList) {
        if (infos == null) {
            infos = new ArrayList<T>();
        }
        if (tList == null) return;
        infos.addAll(tList);
    }

    public void addAll(int index, List<T> tList) {
        if (infos == null) {
            infos = new ArrayList<T>();
        }
        if (tList == null) return;
        infos.addAll(index, tList);
    }

    public void remove(T t) {
        if (infos == null) {
            infos = new ArrayList<T>();
            // With no list there is nothing to remove, so an empty list is put in place and the
            // call ends.
            return;
        }
        infos.remove(t);
    }

    public void removeAll(List<T> tList) {
        if (infos == null) {
            infos = new ArrayList<T>();
            return;
        }
        if (tList == null) return;
        infos.removeAll(tList);
    }

    public void remove(int position) {
        if (infos == null) {
            infos = new ArrayList<T>();
            return;
        }
        // Removes by index, unlike remove(T), which removes the first element equal to the given
        // object.
        infos.remove(position);
    }

    public void clear() {
        if (infos == null) return;
        infos.clear();
        notifyDataSetChanged();
    }

    public List<T> getInfos() {
        if (infos == null) {
            infos = new ArrayList<T>();
        }
        return infos;
    }

    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for any position outside 0 to getCount() - 1.
        return infos.get(position);
    }

    public int getCount() {
        return infos == null ? 0 : infos.size();
    }

    protected void setOnItemCLickListener(OnItemCLickListener onItemCLickListener) {
        this.onItemCLickListener = onItemCLickListener;
    }

    public interface OnItemCLickListener {
        /**
         * Implementations receive the clicked row's position and view; the listener sits in a
         * protected field so subclasses can call it from their holders.
         */
        void onItemClick(int position, View view);
    }
}
