// Stand-in for alibaba vlayout (com.alibaba.android.vlayout): one RecyclerView adapter made of several adapters, each laid out as its own section by the VirtualLayoutManager.
package com.alibaba.android.vlayout;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** A section adapter; its onCreateLayoutHelper says how its items are laid out. */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();

        /** Called after onBindViewHolder with the item's position in the whole list. */
        protected void onBindViewHolderWithOffset(VH holder, int position, int offsetTotal) {
        }
    }

    private final VirtualLayoutManager mLayoutManager;
    private final boolean mHasConsistItemType;
    private final List<Adapter> mAdapters = new ArrayList<>();
    private final List<LayoutHelper> mHelpers = new ArrayList<>();
    /** Global view type -> {adapter key, the adapter's own view type}. */
    private final List<Object[]> mViewTypes = new ArrayList<>();

    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            refresh();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            refresh();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            refresh();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            refresh();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            refresh();
        }
    };

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        this(layoutManager, false);
    }

    /** hasConsistItemType: adapters of one class share view types (and recycled views). */
    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        mLayoutManager = layoutManager;
        mHasConsistItemType = hasConsistItemType;
    }

    public void setAdapters(List<Adapter> adapters) {
        for (Adapter adapter : mAdapters) {
            adapter.unregisterAdapterDataObserver(mObserver);
        }
        mAdapters.clear();
        mHelpers.clear();
        if (adapters != null) {
            for (Adapter adapter : adapters) {
                attach(adapter);
            }
        }
        refresh();
    }

    public void addAdapters(List<Adapter> adapters) {
        if (adapters != null) {
            for (Adapter adapter : adapters) {
                attach(adapter);
            }
        }
        refresh();
    }

    public void removeAdapters(List<Adapter> adapters) {
        if (adapters != null) {
            for (Adapter adapter : adapters) {
                int i = mAdapters.indexOf(adapter);
                if (i >= 0) {
                    adapter.unregisterAdapterDataObserver(mObserver);
                    mAdapters.remove(i);
                    mHelpers.remove(i);
                }
            }
        }
        refresh();
    }

    public Adapter findAdapterByIndex(int index) {
        return index >= 0 && index < mAdapters.size() ? mAdapters.get(index) : null;
    }

    private void attach(Adapter adapter) {
        mAdapters.add(adapter);
        mHelpers.add(adapter.onCreateLayoutHelper());
        adapter.registerAdapterDataObserver(mObserver);
    }

    private void refresh() {
        List<LayoutHelper> helpers = new ArrayList<>();
        for (int i = 0; i < mAdapters.size(); i++) {
            LayoutHelper helper = mHelpers.get(i);
            if (helper != null) {
                helper.setItemCount(mAdapters.get(i).getItemCount());
                helpers.add(helper);
            }
        }
        if (mLayoutManager != null) {
            mLayoutManager.setLayoutHelpers(helpers);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < mAdapters.size(); i++) {
            if (mHelpers.get(i) != null) {
                count += mHelpers.get(i).getItemCount();
            }
        }
        return count;
    }

    /** Returns {adapter index, position inside it}, or null. */
    private int[] locate(int position) {
        int start = 0;
        for (int i = 0; i < mAdapters.size(); i++) {
            if (mHelpers.get(i) == null) {
                continue;
            }
            int count = mHelpers.get(i).getItemCount();
            if (position < start + count) {
                return new int[]{i, position - start};
            }
            start += count;
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        Adapter adapter = mAdapters.get(at[0]);
        Object key = mHasConsistItemType ? adapter.getClass() : adapter;
        int type = adapter.getItemViewType(at[1]);
        for (int i = 0; i < mViewTypes.size(); i++) {
            Object[] entry = mViewTypes.get(i);
            if (entry[0] == key && (Integer) entry[1] == type) {
                return i;
            }
        }
        mViewTypes.add(new Object[]{key, type, adapter});
        return mViewTypes.size() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object[] entry = mViewTypes.get(viewType);
        return ((Adapter) entry[2]).onCreateViewHolder(parent, (Integer) entry[1]);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        Adapter adapter = mAdapters.get(at[0]);
        adapter.onBindViewHolder(holder, at[1]);
        adapter.onBindViewHolderWithOffset(holder, at[1], position);
    }
}
