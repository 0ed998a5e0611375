/*
 * Generic adapter base that owns the item list, context and inflater, and routes item clicks and
 * long clicks to listeners. Subclasses supply holder creation and binding through
 * onCreateDataItemViewHolder and onBindDataItemViewHolder, which onCreateViewHolder and
 * onBindViewHolder wrap. The list-editing methods change mList and then report the change through
 * the notifyMy* methods, which subclasses can override to shift positions. Clicks work by tagging
 * each bound itemView with a flag and its holder, then reading both tags back in onClick and
 * onLongClick to find the position.
 */
package com.evrirex.parentsmeeting.modules.listenread.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.modules.listenread.R;
import com.evrirex.ui.adapter.XesBuryRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView.Adapter父类，包含数据维护及点击事件处理
 */

public abstract class LrBaseRecyclerViewAdapter<T extends Object, VH extends RecyclerView.ViewHolder> extends XesBuryRecyclerViewAdapter<RecyclerView.ViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    public Context mContext;
    /**
     * Created in the constructor and not reassigned in this class; the null checks below only
     * matter if a subclass sets it to null.
     */
    protected List<T> mList;
    protected LayoutInflater layoutInflater;

    public LrBaseRecyclerViewAdapter(Context mContext) {
        this.mContext = mContext;
        // mList has no initializer, so this creates the backing list that every data method
        // shares.
        if (mList == null) mList = new ArrayList<>();
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        // Counts data rows only; LrHFRecyclerViewAdapter overrides this to add its header and
        // footer rows.
        return mList != null ? mList.size() : 0;
    }

    //<editor-fold desc="列表数据维护">
    /**
     * 设置新数据，替换已有数据
     */
    public void setData(List<T> lists) {
        // A null argument is ignored and the old data stays; an empty list clears the data and
        // redraws.
        if (lists != null) {
            // The input is copied first, so setData(getData()) still works: without the copy,
            // clearing mList would also empty the source before addAll.
            List<T> copy = new ArrayList<>(lists);
            if (!mList.isEmpty()) mList.clear();   //若已存在数据，先移除再添加
            mList.addAll(copy);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list, not a copy, so changes made through it need a notify call by the
     * caller.
     */
    public List<T> getData() {
        return mList;
    }

    /**
     * 清空所有数据
     */
    public void clearData() {
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * 获取指定item的数据（只确保不越界）
     */
    public T getItemAt(int position) {
        // A negative or out-of-range position gives null instead of throwing, so callers must
        // handle null.
        if (mList != null && position >= 0 && position < mList.size()) {
            return mList.get(position);
        }
        return null;
    }

    /**
     * 数据是否为空
     */
    public boolean isEmpty() {
        return mList == null || mList.size() <= 0;
    }

    /**
     * 添加单个数据到指定位置
     */
    public void addData(int position, T data) {
        // Only positions below the current size pass, so this cannot append at the end (addData(T)
        // does that); a negative position is not filtered and makes List.add throw.
        if (mList != null && data != null && position < mList.size()) {
            mList.add(position, data);
            notifyMyItemInserted(position);
        }
    }

    /**
     * 添加单个数据到最后一项
     */
    public void addData(T data) {
        if (mList != null && data != null) {
            // The position is read before adding, so for a list of 4 items the new item is
            // reported at index 4.
            int position = mList.size();
            mList.add(data);
            notifyMyItemInserted(position);
        }
    }

    /**
     * 添加多个数据到结尾（链式加载更多）
     */
    public void addDatas(List<T> lists) {
        // Null or empty input is skipped; with 3 existing items and 2 new ones the change is
        // reported as start 3, count 2.
        if (mList != null && lists != null && !lists.isEmpty()) {
            int position = mList.size();
            mList.addAll(lists);
            notifyMyItemRangeInserted(position, lists.size());
        }
    }

    /**
     * 移除指定位置数据
     */
    public void removeData(int position) {
        // A negative position passes this check and makes List.remove throw.
        if (mList != null && position < mList.size()) {
            mList.remove(position);
            notifyMyItemRemoved(position);
        }
    }

    /**
     * 移除指定数据
     */
    public void removeData(T data) {
        if (mList != null && data != null) {
            // The index is read before removal so the right row can be reported; indexOf and
            // remove both use equals, so with duplicates the first equal element goes, and an
            // absent item removes and notifies nothing.
            int position = getItemIndex(data);
            mList.remove(data);
            if (position != -1) notifyMyItemRemoved(position);
        }
    }

    public int getItemIndex(T data) {
        List<T> datas = getData();
        if (data != null && datas != null && !datas.isEmpty()) {
            return datas.indexOf(data);
        }
        return -1;
    }

    /**
     * 当只需要恢复初始状态（清空）时，不要使用本方法，用clearData()
     */
    public void removeDatas(List<T> lists) {
        // Removes every element equal to one in lists and redraws the whole list, since the
        // removed positions may be scattered.
        if (mList != null && !mList.isEmpty()) {
            mList.removeAll(lists);
            notifyMyDataSetChanged();
        }
    }

    /**
     * 更新指定位置数据
     */
    public void updateData(int position, T data) {
        // Replaces the element in place; unlike addData, data may be null here.
        if (mList != null && position < mList.size()) {
            mList.set(position, data);
            notifyMyItemChanged(position);
        }
    }
    //</editor-fold>

    public void notifyMyItemInserted(int position) {
        // The list methods notify through these notifyMy* methods rather than notifyItem*
        // directly, so a subclass override changes every notification; LrHFRecyclerViewAdapter
        // adds its header offset this way.
        notifyItemInserted(position);
    }

    public void notifyMyItemRangeInserted(int positionStart, int itemCount) {
        notifyItemRangeInserted(positionStart, itemCount);
    }

    public void notifyMyItemRemoved(int position) {
        notifyItemRemoved(position);
    }

    public void notifyMyItemRangeRemoved(int positionStart, int itemCount) {
        notifyItemRangeRemoved(positionStart, itemCount);
    }

    public void notifyMyItemChanged(int position) {
        notifyItemChanged(position);
    }

    public void notifyMyItemChanged(int position, Object payload) {
        notifyItemChanged(position, payload);
    }

    public void notifyMyItemRangeChanged(int positionStart, int itemCount) {
        notifyItemRangeChanged(positionStart, itemCount);
    }

    public void notifyMyItemMoved(int fromPosition, int toPosition) {
        notifyItemMoved(fromPosition, toPosition);
    }

    public void notifyMyDataSetChanged() {
        notifyDataSetChanged();
    }

    //<editor-fold desc="使用XesBuryRecyclerViewAdapter带来的点击事件和埋点处理">
    public OnItemClickListener mOnItemClickListener;
    public OnItemLongClickListener mOnItemLongClickListener;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Acts only on views tagged as item views in onBindViewHolder, then uses the stored
        // holder's current adapter position, which stays correct after rows above it are inserted
        // or removed.
        Object tag = v.getTag(R.id.tag_base_recyclerView_click_isItemView);
        if (tag instanceof Boolean && (boolean) tag) {
            Object tagHolder = v.getTag(R.id.tag_base_recyclerView_click);
            if (tagHolder instanceof RecyclerView.ViewHolder) {
                RecyclerView.ViewHolder vh = (RecyclerView.ViewHolder) tagHolder;
                int position = vh.getAdapterPosition();
                // getAdapterPosition gives -1 for a holder no longer in the adapter, which this
                // bounds check rejects.
                if (getData() != null && !getData().isEmpty() && position >= 0 && position < getItemCount()) {
                    mOnItemClickListener.onItemClick(vh, position);
                }
            }
        }
        // Analytics tracking runs on every click, whether or not a listener was called.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onLongClick(View v) {
        Object tag = v.getTag(R.id.tag_base_recyclerView_click_isItemView);
        if (tag instanceof Boolean && (boolean) tag) {
            Object tagHolder = v.getTag(R.id.tag_base_recyclerView_click);
            if (tagHolder instanceof RecyclerView.ViewHolder) {
                RecyclerView.ViewHolder vh = (RecyclerView.ViewHolder) tagHolder;
                int position = vh.getAdapterPosition();
                if (getData() != null && !getData().isEmpty() && position >= 0 && position < getItemCount()) {
                    mOnItemLongClickListener.onItemLongClick(vh, position);
                    // Returns true only when the listener was called, consuming the long press;
                    // otherwise false lets the view continue its normal handling.
                    return true;
                }
            }
        }
        return false;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder vh, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(RecyclerView.ViewHolder vh, int position);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    /**
     * Exposure tracking required by the parent class does nothing here for any position.
     */
    @Override
    public void itemBuryShow(int position) {
        //不处理
    }

    //</editor-fold>

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null holder from the subclass is replaced by an empty holder on a bare FrameLayout,
        // which onBindViewHolder then skips.
        VH itemVh = onCreateDataItemViewHolder(parent, viewType);
        if (itemVh == null) {     //onCreateDataItemViewHolder返回null时用空ViewHolder代替，防止crash
            return new LrEmptyViewHolder(new FrameLayout(mContext));
        }
        return itemVh;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mViewHolder, int position) {
        if (mViewHolder == null || mViewHolder instanceof LrEmptyViewHolder) return;   //为null或空ViewHolder时不处理
        // Tags are set only when some listener exists, so a listener registered after a row is
        // bound applies to it only once it is bound again.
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
        // The unchecked cast relies on every holder other than LrEmptyViewHolder having come from
        // onCreateDataItemViewHolder.
        onBindDataItemViewHolder((VH) mViewHolder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With payloads, binding goes straight to the three-argument hook and skips the click
        // tagging done in the two-argument version.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);     //若没有要求局部刷新（adapter.notifyItemChanged(position, payloads)），等同于onBindViewHolder(holder, position)
        } else {
            onBindDataItemViewHolder((VH) holder, position, payloads);
        }
    }

    public abstract VH onCreateDataItemViewHolder(ViewGroup parent, int dataItemViewType);

    public abstract void onBindDataItemViewHolder(VH holder, int dataPosition);

    /**
     * Does nothing by default, so a partial update with a payload leaves the row unchanged unless
     * a subclass overrides this.
     */
    public void onBindDataItemViewHolder(VH holder, int dataPosition, List<Object> payloads) {

    }

}
