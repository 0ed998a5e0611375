/*
 * Base RecyclerView adapter that keeps its items in an untyped list and leaves layout choice and
 * binding to subclasses through getItemLayout and onBindData. Each position is its own view type,
 * so onCreateViewHolder passes the position to getItemLayout, and a holder is reused only at the
 * same position. Binding also attaches the shared click and long-click listeners to the row, along
 * with the position it was bound at. Some list mutators notify RecyclerView themselves, while
 * others leave that to the caller.
 */
package com.garrora.publish.video.player.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class VideoBaseRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created once in the constructor. The mutators change its contents but never replace it.
     */
    private List mInfos;

    public VideoBaseRecycleViewAdapter() {
        mInfos = new ArrayList();
    }

    @Override
    public int getItemCount() {
        return mInfos == null ? 0 : mInfos.size();
    }

    /**
     * The cast is unchecked, so a wrong target type fails with ClassCastException where the caller
     * assigns the result. An out-of-range position throws from List.get.
     */
    public <T> T getItem(int position) {
        return (T) mInfos.get(position);
    }

    /**
     * Example: with 3 items, pos 2 returns true. An empty list returns false for every pos.
     */
    public boolean isLastPosition(int pos) {
        if (mInfos != null && mInfos.size() >= 1) {
            return pos == mInfos.size() - 1;
        }
        return false;
    }

    public <T> T getItemByPosition(int pos) {

        return (T) getItem(pos);
    }

    /**
     * Copies the given list's contents, and null leaves the adapter empty. It does not notify, so
     * callers must call notifyDataSetChanged.
     */
    public void setList(List mInfos) {
        this.mInfos.clear();
        if (mInfos == null) {
            return;
        }
        this.mInfos.addAll(mInfos);
    }


    /**
     * Appends without notifying. A null argument throws from addAll.
     */
    public void setListOrAdd(List mInfos){
        this.mInfos.addAll(mInfos);
    }

    /**
     * Each appended item is announced at its new index: two items added to a list of size 2 notify
     * 2, then 3.
     */
    public void addList(List data) {
        for (Object object : data) {
            mInfos.add(object);
            notifyItemInserted(mInfos.size() - 1);
        }
    }

    /**
     * A position equal to the size appends. A larger position is ignored without any change.
     */
    public void addListAndRefresh(int position, List data) {
        if (position <= mInfos.size()){
            mInfos.addAll(position, data);
            notifyDataSetChanged();
        }
    }

    /**
     * Only an existing index is replaced and rebound.
     */
    public void replaceList(int position, Object object) {
        if (position < mInfos.size()) {
            this.mInfos.set(position, object);
            notifyItemChanged(position);
        }
    }

    /**
     * Uses the same one-by-one insert notifications as addList.
     */
    public void addListAndRefreshLastPosition(List data) {
        for (Object object : data) {
            mInfos.add(object);
            notifyItemInserted(mInfos.size() - 1);
        }
    }

    /**
     * clear, remove, add and addAll do not notify RecyclerView; callers must refresh.
     */
    public void clear() {
        mInfos.clear();
    }

    public void remove(Object object) {
        mInfos.remove(object);
    }

    /**
     * Returns the backing list itself, so changes made through it skip notifications too.
     */
    public <T> List<T> getList() {
        return mInfos;
    }

    public void add(Object object) {
        mInfos.add(object);
    }

    public void add(int location, Object object) {
        mInfos.add(location, object);
    }

    public void addAll(Collection collection) {
        if (collection == null) {
            return;
        }
        mInfos.addAll(collection);
    }

    public void addAll(int location, Collection collection) {
        mInfos.addAll(location, collection);
    }

    /**
     * Any exception from onBindData or the listener wiring is printed and swallowed, so a failing
     * bind leaves the row partly bound instead of crashing. The listeners capture i, the position
     * at bind time.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        try {
            onBindData(i, (ItemViewHolder) viewHolder);
            ((ItemViewHolder) viewHolder).setOnItemClickListener(mItemClickListener, i);
            ((ItemViewHolder) viewHolder).setOnItemLongClickListener(mItemLongClickListener, i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Here i is the view type, which getItemViewType sets to the position.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        int layout = getItemLayout(i);
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(layout, viewGroup, false);
        return new ItemViewHolder(view);
    }

    private OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    private OnItemLongClickListener mItemLongClickListener;

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mItemLongClickListener = listener;
    }

    public abstract int getItemLayout(int position);

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public abstract void onBindData(int position, ItemViewHolder viewHolder);

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View v, int position);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private View convertView;

        public ItemViewHolder(View convertView) {
            super(convertView);
            this.convertView = convertView;
        }

        public Context getContext() {
            return getConvertView().getContext();
        }

        /**
         * A null listener removes any click handler left on a reused view.
         */
        public void setOnItemClickListener(final OnItemClickListener listener, final int location) {

            if (listener == null) {
                convertView.setOnClickListener(null);
            } else {
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(v, location);
                    }
                });
            }
        }

        public void setOnItemLongClickListener(final OnItemLongClickListener listener, final int location) {

            if (listener == null) {
                convertView.setOnLongClickListener(null);
            } else {
                convertView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return listener.onItemLongClick(v, location);
                    }
                });
            }
        }

        /**
         * Per-holder cache of child views. findViewById checks it before searching the view tree,
         * and an id that resolved to null is searched again on the next call.
         */
        private final SparseArray<View> views = new SparseArray<View>();

        public <T extends View> T findViewById(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = convertView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (T) view;
        }

        public View getConvertView() {
            return convertView;
        }
    }
}
