/*
 * Keeps a list of items behind a RecyclerView adapter and lets subclasses build and fill each row
 * view. The add, remove and update methods change mList first and then send the matching change
 * notice, mostly through the overridable notifyMy wrappers. When a subclass returns no view
 * holder, a placeholder holder is used instead, and it is never bound. While an item is bound, its
 * root view gets tags and this adapter as its click handler, so that onClick and onLongClick can
 * find the holder and report its current position to the listeners.
 */
package com.evrirex.parentsmeeting.modules.creative.common.base.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.viewholder.CtEmptyViewHolder;
import com.evrirex.ui.adapter.XesBuryRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * T is the item type and VH is the subclass's holder type; the parent is typed on the base
 * ViewHolder, so create returns that type and bind casts back to VH.
 */
public abstract class CtBaseRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder>
    extends XesBuryRecyclerViewAdapter<RecyclerView.ViewHolder>
    implements View.OnClickListener, View.OnLongClickListener {
    protected List<T> mList;
    public Context mContext;
    protected LayoutInflater layoutInflater;
    public OnItemClickListener mOnItemClickListener;
    public OnItemLongClickListener mOnItemLongClickListener;



    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder holder, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(RecyclerView.ViewHolder holder, int position);
    }

    public CtBaseRecyclerViewAdapter(Context context) {
        mContext = context;
        // mList has no initializer, so this creates the backing list; setData, clearData and
        // removeData(T) use mList without a null check and rely on it.
        if (mList == null) {
            mList = new ArrayList<>();
        }
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }

    public void setData(List<T> data) {
        if (data != null) {
            // The copy is taken before clearing, so passing getData() itself still works;
            // otherwise clear() would empty the source before addAll.
            List<T> copy = new ArrayList<>(data);
            if (!mList.isEmpty()) {
                mList.clear();
            }
            mList.addAll(copy);
            notifyDataSetChanged();
        }
    }

    public List<T> getData() {
        return mList;
    }

    public void clearData() {
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * 根据指定的位置获取数据
     */
    public T getItemAt(int position) {
        // Out-of-range positions, including negatives, return null instead of throwing.
        if (mList != null && position >= 0 && position < mList.size()) {
            return mList.get(position);
        } else {
            return null;
        }
    }

    public boolean isEmpty() {
        return mList == null || mList.size() <= 0;
    }

    /**
     * 添加一条数据
     */
    public void addData(int position, T item) {
        // Only positions below the current size are accepted, so inserting at the end (position
        // equal to size) is ignored; use addData(item) for that.
        if (mList != null && item != null && position < mList.size()) {
            mList.add(position, item);
            notifyMyItemInserted(position);
        }
    }

    public void addData(T item) {
        if (mList != null && item != null) {
            // The size before the add is the new item's position: with 3 items, the new one lands
            // at index 3.
            int index = mList.size();
            mList.add(item);
            notifyMyItemInserted(index);
        }
    }

    public void addDatas(List<T> datas) {
        if (mList != null && datas != null && !datas.isEmpty()) {
            // The old size is where the new range starts: 5 existing items plus 2 new ones report
            // an insertion of 2 starting at 5.
            int index = mList.size();
            mList.addAll(datas);
            notifyMyItemRangeInserted(index, datas.size());
        }
    }

    /**
     * 删除一条数据
     */
    public void removeData(int position) {
        if (mList != null && position < mList.size()) {
            mList.remove(position);
            notifyMyItemRemoved(position);
        }
    }
    public void removeData(T t) {
        if (mList != null && t != null) {
            // The index is looked up before removal because remove shifts later items; if the item
            // is absent (-1), the list is unchanged and no notice is sent. This calls
            // notifyItemRemoved directly, so an override of notifyMyItemRemoved is not reached
            // here.
            int itemIndex = getItemIndex(t);
            mList.remove(t);
            if (itemIndex!=-1) {
                notifyItemRemoved(itemIndex);
            }
        }
    }

    /**
     * 返回某个item在列表数据中的索引下标
     */
    public int getItemIndex(T t) {
        List<T> data = getData();
        if (t != null && data != null && !data.isEmpty()) {
            // indexOf matches by equals and returns the first match, the same element that
            // remove(T) drops.
            return data.indexOf(t);
        }
        return -1;
    }

    /**
     * 删除多条数据
     */
    public void removeDatas(List<T> datas) {
        if (mList != null && !mList.isEmpty()) {
            // removeAll drops every element equal to any entry in datas, possibly at scattered
            // positions, so a full refresh is sent rather than per-item notices.
            mList.removeAll(datas);
            notifyMyDataSetChanged();
        }
    }

    /**
     * 更新一条数据
     */
    public void updateData(int position, T item) {
        if (mList != null && position < mList.size()) {
            mList.set(position, item);
            notifyMyItemChanged(position);
        }
    }

    /**
     * The mutators above route their notices through these wrappers, so a subclass can override
     * them to shift or suppress positions.
     */
    public void notifyMyItemInserted(int position) {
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

    public void notifyMyItemRangeChanged(int positionStart, int itemCount) {
        notifyItemRangeChanged(positionStart, itemCount);
    }

    public void notifyMyItemMoved(int fromPosition, int toPosition) {
        notifyItemMoved(fromPosition, toPosition);
    }

    public void notifyMyDataSetChanged() {
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // This tag is set only in onBindViewHolder, so views without it are ignored.
        Object object = view.getTag(R.id.tag_base_recyclerView_click_isItemView);
        if (object instanceof Boolean && (boolean)object) {
            Object tag = view.getTag(R.id.tag_base_recyclerView_click);
            if (tag instanceof RecyclerView.ViewHolder) {
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) tag;
                // The adapter position is read at click time rather than captured at bind time, so
                // earlier inserts or removals are reflected; it can be negative while the holder
                // is not placed, which the check below rejects.
                int position = viewHolder.getAdapterPosition();
                if (getData() == null || getData().isEmpty() || position < 0 ||
                    position >= getItemCount() || mOnItemClickListener == null) {
                    return;
                }
                mOnItemClickListener.onItemClick(viewHolder, position);
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        Object object = view.getTag(R.id.tag_base_recyclerView_click_isItemView);
        if (object instanceof Boolean && (boolean)object) {
            Object tag = view.getTag(R.id.tag_base_recyclerView_click);
            if (tag instanceof RecyclerView.ViewHolder) {
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) tag;
                int position = viewHolder.getAdapterPosition();
                if (getData() == null || getData().isEmpty() || position < 0 ||
                    position >= getItemCount()) {
                    return false;
                }
                mOnItemLongClickListener.onItemLongClick(viewHolder, position);
                // Returning true consumes the long press, so no click is delivered after it.
                return true;
            }
        }
        return false;
    }

    /**
     * 点击事件
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 长按点击事件
     *
     * @param listener
     */
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mOnItemLongClickListener = listener;
    }

    /**
     * Empty default for the base adapter's per-position hook; subclasses may override it.
     */
    @Override
    public void itemBuryShow(int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VH viewHolder = onCreateDataItemViewHolder(parent, viewType);
        if (viewHolder == null) {
            // A null holder from the subclass is replaced by a placeholder around an empty
            // FrameLayout; onBindViewHolder skips it, so it is never cast to VH in binding.
            viewHolder = (VH) new CtEmptyViewHolder(new FrameLayout(mContext));
        }
        return viewHolder;
    }
    public abstract VH onCreateDataItemViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder != null && !(holder instanceof CtEmptyViewHolder)) {
            // Handlers are attached only if a listener exists at bind time, so a listener set
            // later applies to rows only after they are rebound.
            if (mOnItemClickListener != null || mOnItemLongClickListener != null) {
                holder.itemView.setTag(R.id.tag_base_recyclerView_click_isItemView, true);
                // The holder itself is stored so that onClick can read its current position.
                holder.itemView.setTag(R.id.tag_base_recyclerView_click, holder);
                if (mOnItemClickListener != null) {
                    holder.itemView.setOnClickListener(this);
                }
                if (mOnItemLongClickListener != null) {
                    holder.itemView.setOnLongClickListener(this);
                }
            }
            onBindDataItemViewHolder((VH) holder, position);
        }
    }

    public abstract void onBindDataItemViewHolder(VH holder, int position);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // With no payloads, the base adapter's three-argument bind falls through to the
        // two-argument onBindViewHolder above; with payloads, the placeholder check and click
        // setup are not repeated.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            onBindDataItemViewHolder((VH) holder, position, payloads);
        }
    }

    /**
     * By default this does nothing, so a payload update leaves the row as it is unless a subclass
     * overrides it.
     */
    public void onBindDataItemViewHolder(VH holder, int position, List<Object> payloads) {

    }
}
