/*
 * Backs a ListView from a list, building each row through an AdapterItemInterface holder kept in
 * the row view's tag and reused on recycling. Type objects from getItemViewType(T) are mapped to
 * small int ids in first-seen order. The type object of the last position asked about is stored in
 * mType, and getView uses it to pick a holder when no view is recycled, so getItemViewType must
 * run before getView for the same position. After binding, the parent getView schedules the show
 * statistic.
 */
package com.evrirex.ui.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * 类描述：基础适配器
 */
public abstract class CommonAdapter<T> extends XesBuryBaseAdapter<T> {

    /**
     * Type object from the most recent getItemViewType(int) call; read by getView when inflating a
     * new row.
     */
    private Object mType;
    private Object mTagObject;
    private LayoutInflater mInflater;
    /**
     * Count reported to the list; ids made by getIntType must stay below it, e.g. three distinct
     * types need a count of at least 3.
     */
    private int mViewTypeCount;

    protected CommonAdapter(List<T> mList, int viewTypeCount) {
        super(null, mList);
        this.mViewTypeCount = viewTypeCount;
    }

    protected CommonAdapter(List<T> mList) {
        this(mList, 1);
    }

    /**
     * Maps int view-type ids 0, 1, 2 and so on to type objects; indexOfValue compares them with ==
     * rather than equals.
     */
    private SparseArray<Object> mTypeArray = new SparseArray<>();

    public Object getmTagObject() {
        return mTagObject;
    }

    public void setmTagObject(Object mTagObject) {
        this.mTagObject = mTagObject;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    public void updateData(List<T> mList) {
        this.list = mList;
        // In XesBuryBaseAdapter, notifyDataSetChanged also clears the show-statistic record and
        // resets the delay.
        notifyDataSetChanged();
        notifyDataSetInvalidated();
    }

    /**
     * Rebinds only the visible rows whose item equals message, passing the existing child so
     * getView updates it in place. The child index is the position minus the first visible
     * position, e.g. first 5 and index 7 gives child 2. message must not be null.
     */
    public void updataSingleRow(ListView lv, T message) {
        if (lv != null) {
            int first = lv.getFirstVisiblePosition();
            int last = lv.getLastVisiblePosition();
            for (int index = first; index <= last; index++) {
                Object ob = lv.getItemAtPosition(index);
                if (message.equals(ob)) {
                    View view = lv.getChildAt(index - first);
                    getView(index, view, lv);
                }
            }
        }
    }

    public List<T> getDataList() {
        return list;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the end fall back to type 0 and leave mType unchanged.
        if (list != null && list.size() > position) {
            mType = getItemViewType(list.get(position));
            return getIntType(mType);
        } else {
            return 0;
        }
    }

    /**
     * Returns the existing id for a type or assigns the next one: the first type seen gets 0, and
     * a second distinct type gets 1. The default null type also gets an id, so a single-type list
     * uses 0 throughout.
     */
    private int getIntType(Object type) {
        int index = mTypeArray.indexOfValue(type);
        if (index == -1) {
            index = mTypeArray.size();
            mTypeArray.put(index, type);
        }
        return index;
    }

    @Override
    public int getViewTypeCount() {
        return mViewTypeCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (mInflater == null) {
            mInflater = LayoutInflater.from(parent.getContext());
        }
        View view;
        AdapterItemInterface<T> holder;
        // A new row builds a holder for mType, inflates its layout, stores the holder in the tag,
        // then wires views and listeners once; recycled rows reuse the tagged holder.
        if (convertView == null) {
            holder = getItemView(mType);
            view = mInflater.inflate(holder.getLayoutResId(), parent, false);
            view.setTag(holder);
            holder.initViews(view);
            holder.bindListener();
        } else {
            view = convertView;
            holder = (AdapterItemInterface<T>) convertView.getTag();
        }
        if (list != null && list.size() > position) {
            holder.updateViews(list.get(position), position, mTagObject);
        }
        // The parent call schedules the show statistic for this position on the row view.
        super.getView(position, view, parent);
        return view;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public abstract AdapterItemInterface<T> getItemView(Object type);

    /**
     * 不支持多类型列表重写该方法
     *
     * @param t 数据源
     * @return null
     */
    @Nullable
    public Object getItemViewType(@Nullable T t) {
        return null;
    }


    @Override
    public void itemBuryShow(int position) {
    }
}
