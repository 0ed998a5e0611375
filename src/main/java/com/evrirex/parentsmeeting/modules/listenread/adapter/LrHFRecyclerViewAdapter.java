/*
 * Extends the base list adapter with one optional header row at adapter position 0 and one
 * optional footer row after the data. When a header exists every data position is shifted by one,
 * through itemPositionInRV going to the adapter and itemPositionInData coming back, and the
 * notifyMy* overrides apply that shift to each list change. Header and footer holders are kept in
 * fields and returned from onCreateViewHolder under two reserved view types, while data rows go to
 * the subclass hooks with data positions. Click and long-click handling mirror the parent but
 * report data positions.
 */
package com.evrirex.parentsmeeting.modules.listenread.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.modules.listenread.R;

import java.util.List;

/**
 * 添加了头布局（header）等
 */

public abstract class LrHFRecyclerViewAdapter<T extends Object, VH extends RecyclerView.ViewHolder> extends LrBaseRecyclerViewAdapter<T,VH>{

    /**
     * Types returned by getDataItemType must differ from these two reserved values, or data rows
     * would be created as header or footer.
     */
    public static final int ITEM_TYPE_HEADER = Integer.MIN_VALUE;
    public static final int ITEM_TYPE_FOOT = Integer.MIN_VALUE + 1;

    /**
     * Null means no header; hasHeader and every position shift read this field.
     */
    protected RecyclerView.ViewHolder headerViewHolder;
    protected RecyclerView.ViewHolder footViewHolder;

    public LrHFRecyclerViewAdapter(Context mContext) {
        super(mContext);
    }
    //<editor-fold desc="添加Header、Footer">
    public void addHeaderView(View headerView) {
        if (null == headerView) {
            return;
        }
        if (null == headerViewHolder){
            // Adding the first header shifts every row down by one, which is reported as an insert
            // at 0.
            headerViewHolder = new HFViewHolder(headerView);
            notifyItemInserted(0);
        } else if (headerView != headerViewHolder.itemView) {   //headerViewHolder非空而且itemView发生了变化，则要替换掉原本的部分
            headerViewHolder = new HFViewHolder(headerView);
            // A different view replacing the header is reported as a change at 0, since the row
            // count stays the same.
            notifyItemChanged(0);
        }
    }
    public void addFootView(View footView) {
        if (null == footView) {
            return;
        }
        if (null == footViewHolder){
            // The count is taken before the footer is set, so it is the footer's future position;
            // with a header and 5 data rows it is 6.
            int foot_postion = getItemCount();
            footViewHolder = new HFViewHolder(footView);
            notifyItemInserted(foot_postion);
        } else if (footView != footViewHolder.itemView) {
            footViewHolder = new HFViewHolder(footView);
            // With the footer already present, the last adapter position is the footer's own.
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public void removeHeader(){
        if (null != headerViewHolder) {
            headerViewHolder = null;
            notifyItemRemoved(0);
        }
    }
    public void removeFoot() {
        if (null != footViewHolder) {
            footViewHolder = null;
            // Read after the holder is cleared, getItemCount no longer counts the footer and so
            // equals its old position; with a header and 5 data rows that is 6.
            notifyItemRemoved(getItemCount());
        }
    }
    public void notifyHeadChange(){
        notifyItemChanged(0);
    }
    public void notifyFootChange(){
        // Refreshes the footer only when one exists; without it the last data row is refreshed.
        notifyItemChanged(getItemCount() - 1);
    }

    protected static class HFViewHolder extends RecyclerView.ViewHolder {
        public HFViewHolder(View itemView) {
            super(itemView);
        }
    }

    public boolean isHeader(int position) {
        return hasHeader() && position == 0;
    }
    public boolean isFooter(int position) {
        // The footer sits right after the data: with a header and 3 data rows it is position 4,
        // without a header position 3.
        return hasFooter() && position == getDataItemCount() + (hasHeader()?1:0);
    }

    /**
     * 本适配类下的position包含header，现在需要转到数据真正的position
     */
    public int itemPositionInData(int itemPosition) {
        // With a header, adapter position 0 maps to data index -1, which the click bounds checks
        // reject.
        return itemPosition - (hasHeader()?1:0);
    }
    public int itemPositionInRV(int dataPosition) {
        return dataPosition + (hasHeader()?1:0);
    }
//</editor-fold>

    @Override
    public void addDatas(List<T> lists) {
        // With 3 items, a header and 2 new items, the start is shifted by
        // notifyMyItemRangeInserted, so adapter positions 4 and 5 are reported.
        List<T> datas = getData();
        if (datas != null && lists != null && !lists.isEmpty()) {
            int position = datas.size();
            datas.addAll(lists);
            notifyMyItemRangeInserted(position, lists.size());
        }
    }

    @Override
    public void notifyMyItemInserted(int position) {
        // The base list methods notify through these overrides, so each data index is turned into
        // an adapter index here.
        notifyItemInserted(itemPositionInRV(position));
    }

    @Override
    public void notifyMyItemRangeInserted(int positionStart, int itemCount) {
        notifyItemRangeInserted(itemPositionInRV(positionStart),itemCount);
    }

    @Override
    public void notifyMyItemRemoved(int position) {
        notifyItemRemoved(itemPositionInRV(position));
    }

    @Override
    public void notifyMyItemRangeRemoved(int positionStart, int itemCount) {
        notifyItemRangeRemoved(itemPositionInRV(positionStart),itemCount);
    }

    @Override
    public void notifyMyItemChanged(int position) {
        notifyItemChanged(itemPositionInRV(position));
    }

    @Override
    public void notifyMyItemRangeChanged(int positionStart, int itemCount) {
        notifyItemRangeChanged(itemPositionInRV(positionStart),itemCount);
    }

    @Override
    public void notifyMyItemMoved(int fromPosition, int toPosition) {
        notifyItemMoved(itemPositionInRV(fromPosition),itemPositionInRV(toPosition));
    }

    //<editor-fold desc="使用XesBuryRecyclerViewAdapter带来的点击事件和埋点处理">

    @SuppressWarnings("unchecked")
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        Object tag = v.getTag(R.id.tag_base_recyclerView_click_isItemView);
        if (tag instanceof Boolean && (boolean) tag) {
            Object tagHolder = v.getTag(R.id.tag_base_recyclerView_click);
            if (tagHolder instanceof RecyclerView.ViewHolder) {
                RecyclerView.ViewHolder vh = (RecyclerView.ViewHolder) tagHolder;
                // The adapter position is converted to a data index and checked against the data
                // count, so the listener always receives a data index.
                int position = itemPositionInData(vh.getAdapterPosition());
                if (getData() != null && !getData().isEmpty() && position >= 0 && position < getDataItemCount()) {
                    mOnItemClickListener.onItemClick(vh, position);
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean onLongClick(View v) {
        Object tag = v.getTag(R.id.tag_base_recyclerView_click_isItemView);
        if (tag instanceof Boolean && (Boolean) tag) {
            Object tagHolder = v.getTag(R.id.tag_base_recyclerView_click);
            if (tagHolder instanceof RecyclerView.ViewHolder) {
                RecyclerView.ViewHolder vh = (RecyclerView.ViewHolder) tagHolder;
                int position = itemPositionInData(vh.getAdapterPosition());
                if (getData() != null && !getData().isEmpty() && position >= 0 && position < getDataItemCount()) {
                    mOnItemLongClickListener.onItemLongClick(vh, position);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (ITEM_TYPE_HEADER == viewType) {
            // The same stored holder is returned each time the header type is requested, so the
            // header view is never inflated here.
            return headerViewHolder;
        } else if (ITEM_TYPE_FOOT == viewType) {
            return footViewHolder;
        } else {
            VH itemVh = onCreateDataItemViewHolder(parent, viewType);
            if (itemVh == null) {     //onCreateDataItemViewHolder返回null时用空ViewHolder代替，防止crash
                return new LrEmptyViewHolder(new FrameLayout(mContext));
            }
            return itemVh;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mViewHolder, int position) {
        if (mViewHolder == null || mViewHolder instanceof LrEmptyViewHolder) return;   //为null或空ViewHolder时不处理
        // Checks use the holder's adapter position, not the passed one; header, footer and an
        // empty data list all return before any tagging or binding.
        int currentPosition = mViewHolder.getAdapterPosition();
        if (isHeader(currentPosition) || isFooter(currentPosition)||getDataItemCount()<=0)
            return;
        if (mOnItemClickListener != null || mOnItemLongClickListener != null) {
            mViewHolder.itemView.setTag(R.id.tag_base_recyclerView_click_isItemView, true);   //标记点击的是item本身
            mViewHolder.itemView.setTag(R.id.tag_base_recyclerView_click, mViewHolder);   //保存ViewHolder，点击时获取位置
            if (mOnItemClickListener != null) {
                mViewHolder.itemView.setOnClickListener(this);
            }
            if (mOnItemLongClickListener != null) {
                mViewHolder.itemView.setOnLongClickListener(this);
            }
        }
        // The passed adapter position becomes a data index, so with a header, adapter position 1
        // binds data item 0.
        onBindDataItemViewHolder((VH)mViewHolder, itemPositionInData(position));
    }

    @Override
    public int getItemCount() {
        // Adds one row each for the header and the footer: 4 data items with both give 6.
        int count = getDataItemCount();
        if (hasHeader())
            count++;
        if (hasFooter())
            count++;
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return ITEM_TYPE_HEADER;
        } else if (isFooter(position)) {
            return ITEM_TYPE_FOOT;
        } else {
            // Data rows get the subclass's type for their data index.
            return getDataItemType(itemPositionInData(position));
        }
    }

    @Override
    public T getItemAt(int position) {
        // Takes a data index as it stands, since the base version reads mList directly.
        return super.getItemAt(position);
    }

    @Override
    public void addData(int position, T data) {
        super.addData(itemPositionInRV(position), data);
    }


    @Override
    public void removeData(int position) {
        super.removeData(itemPositionInRV(position));
    }

    @Override
    public void updateData(int position, T data) {
        super.updateData(itemPositionInRV(position), data);
    }

    //</editor-fold>

    public abstract int getDataItemType(int dataPosition);

    public abstract VH onCreateDataItemViewHolder(ViewGroup parent, int dataItemType);

    public abstract void onBindDataItemViewHolder(VH holder, int dataPosition);

    /**
     * Calls the base getItemCount, which is the list size, so only data rows are counted here;
     * getItemCount in this class adds the header and footer.
     */
    public int getDataItemCount() {
        return super.getItemCount();
    }

    public boolean hasHeader() {
        return null != headerViewHolder;
    }
    public boolean hasFooter() {
        return null != footViewHolder;
    }
}
