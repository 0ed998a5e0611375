/*
 * Generic RecyclerView adapter that keeps rows in one untyped list and leaves layout choice and
 * binding to subclasses through getItemLayout and onBindData. onCreateViewHolder inflates the
 * subclass layout into an ItemViewHolder. onBindViewHolder then attaches the stored click and
 * long-click listeners with the bound position and calls onBindData. Most list mutators change
 * only the backing list and do not notify the RecyclerView, so callers must refresh it themselves.
 * The exceptions are addList, addListAndRefresh, addListAndRefreshLastPosition and replaceList.
 */
package com.garrora.publish.common.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing store for every row; getList hands out this same instance, so edits made through it
     * change what the adapter shows.
     */
    private List mInfos = new ArrayList();
    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;

    @Override
    public int getItemCount() {
        return mInfos == null ? 0 : mInfos.size();
    }

    public <T> T getItem(int position) {
        return (T) mInfos.get(position);
    }


    public boolean isLastPosition(int position) {
        // True only for the final index of a non-empty list; for an empty list every position
        // gives false.
        if (mInfos != null && mInfos.size() >= 1 && position == mInfos.size() - 1) {
            return true;
        }

        return false;
    }

    public <T> T getItemByPosition(int position) {
        return (T) getItem(position);
    }

    /**
     * 重新设置数据源集合数据
     */
    @SuppressWarnings("unchecked")
    public void setList(List data) {
        // The list is emptied even when data is null, and no notify call follows, so the caller
        // must refresh the view.
        mInfos.clear();
        if (data == null) {
            return;
        }
        mInfos.addAll(data);
    }

    /**
     * 追加数据
     */
    @SuppressWarnings("unchecked")
    public void setListOrAdd(List data) {
        // Appends without notifying; data must be non-null or addAll throws.
        mInfos.addAll(data);
    }

    /**
     * 逐个添加并通知插入
     */
    @SuppressWarnings("unchecked")
    public void addList(List data) {
        // Each item gets its own insert notification at the new last index. For example, adding
        // two items to a list of 3 notifies positions 3 and then 4.
        for (Object item : data) {
            mInfos.add(item);
            notifyItemInserted(mInfos.size() - 1);
        }
    }

    /**
     * 在指定位置插入数据并刷新
     */
    @SuppressWarnings("unchecked")
    public void addListAndRefresh(int position, List data) {
        // A position equal to the size appends; a larger position is silently ignored. A negative
        // position is passed on to addAll, which throws.
        if (position <= mInfos.size()) {
            mInfos.addAll(position, data);
            notifyDataSetChanged();
        }
    }

    /**
     * Item数据替换
     *
     * @param newPosition  位置
     * @param newInfoModel 新数据
     */
    @SuppressWarnings("unchecked")
    public void replaceList(int newPosition, Object newInfoModel) {
        if (newPosition < mInfos.size()) {
            mInfos.set(newPosition, newInfoModel);
        }
        notifyItemChanged(newPosition);

    }

    /**
     * 逐个添加并刷新
     */
    @SuppressWarnings("unchecked")
    public void addListAndRefreshLastPosition(List data) {
        for (Object item : data) {
            mInfos.add(item);
            notifyItemInserted(mInfos.size() - 1);
        }
    }

    /**
     * 清空数据源
     */
    public void clear() {
        mInfos.clear();
    }

    /**
     * 移除某个item
     *
     * @param data
     */
    @SuppressWarnings("unchecked")
    public void remove(Object data) {
        // Removes the first element equal to data and does not notify.
        mInfos.remove(data);
    }

    /**
     * 获取数据源
     *
     * @return
     */
    public <T> List<T> getList() {
        return mInfos;
    }

    /**
     * 单个添加
     *
     * @param data
     */
    public void add(Object data) {
        mInfos.add(data);
    }

    /**
     * 单个添加带索引
     *
     * @param position 索引
     * @param data
     */
    public void add(int position, Object data) {
        mInfos.add(position, data);
    }

    /**
     * 恢复数据源
     */
    public void addAll(Collection datas) {
        if (datas == null) {
            return;
        }
        mInfos.addAll(datas);
    }

    /**
     * 恢复数据源
     */
    public void addAll(int position, Collection datas) {
        mInfos.addAll(position, datas);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Any exception from the casts or from onBindData is printed and swallowed, so a failing
        // row may stay partly bound. It does not crash the list.
        try {
            ((ItemViewHolder) holder).setOnItemClickListener(mItemClickListener, position);
            ((ItemViewHolder) holder).setOnItemLongClickListener(mItemLongClickListener, position);
            onBindData(position,((ItemViewHolder) holder));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public abstract void onBindData(int position,ItemViewHolder holder);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = getItemLayout(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new ItemViewHolder(view);
    }

    public abstract int getItemLayout(int viewType);

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type. Subclasses therefore receive the row position as
        // viewType in getItemLayout, and holders are only reused for the same position.
        return position;
    }

    /**
     * item条目点击监听接口
     */
    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    /**
     * item条目长按监听接口定义<br/>
     */
    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private View convertView;
        private final SparseArray<View> views;

        public ItemViewHolder(View convertView) {
            super(convertView);
            views = new SparseArray<>();
            this.convertView = convertView;
        }

        public Context getContext() {
            return convertView.getContext();
        }

        /**
         * The position is captured at bind time, so the listener reports the index the row had
         * when it was last bound. A null listener removes any earlier click handler.
         */
        public void setOnItemClickListener(final OnItemClickListener listener, final int position) {
            if (listener == null) {
                convertView.setOnClickListener(null);

            } else {
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(v, position);
                    }
                });
            }
        }

        public void setOnItemLongClickListener(final OnItemLongClickListener listener, final int position) {
            if (listener == null) {
                convertView.setOnLongClickListener(null);

            } else {
                convertView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The listener's return value decides whether the long press is consumed.
                        return listener.onItemLongClick(v, position);
                    }
                });
            }
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T findViewById(int viewId) {
            // Each id is looked up once and then served from the cache. A lookup that finds
            // nothing stores null, so the search runs again on the next call.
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
