/*
 * Wraps a data adapter so RecyclerView shows up to ten fixed header views before the data rows and
 * up to ten footer views after them. Each header or footer view is held in a non-recyclable
 * ViewHolder in one of two lists, and onCreateViewHolder hands those stored holders back instead
 * of creating new ones, keyed by view type 1000+slot for headers and 990+slot for footers. Adapter
 * positions run as headers, then getDataItemCount() data rows, then footers. Data notifications
 * and data edits convert between data index and adapter position by adding or subtracting the
 * header count. Subclasses supply the data-row holders, types and binding.
 */
package com.evrirex.parentsmeeting.modules.creative.common.base.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.viewholder.CtEmptyViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持header/footer的RecyclerViewAdapter.
 */

public abstract class CtHFRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends CtBaseRecyclerViewAdapter<T, VH> {

    /**
     * header固定item type 起始值：1000.
     */
    public static final int ITEM_TYPE_HEADER_MIN = 1000;
    /**
     * 每个header固定item type 最大值：1009.
     */
    public static final int ITEM_TYPE_HEADER_MAX = 1009;
    /**
     * footer固定item type 起始值：990.
     */
    public static final int ITEM_TYPE_FOOTER_MIN = 990;
    /**
     * footer固定item type 最大值：999.
     */
    public static final int ITEM_TYPE_FOOTER_MAX = 999;
    /**
     * header最大值.
     */
    public static final int HEADER_MAX_COUNT = 10;
    /**
     * footer最大值.
     */
    public static final int FOOTER_MAX_COUNT = 10;

    /**
     * header ViewHolder list.
     */
    protected List<RecyclerView.ViewHolder> headerViewHolderList = new ArrayList<>();
    /**
     * footer ViewHolder list.
     */
    protected List<RecyclerView.ViewHolder> footerViewHolderList = new ArrayList<>();

    public CtHFRecyclerViewAdapter(Context context) {
        super(context);
    }



    /**
     * 设置单个头部.
     *
     * @param view 头部view
     */
    public void setHeaderView(View view) {
        if (view == null) {
            return;
        }
        // Wraps the single view in a list and delegates to setHeaderViews, so it replaces any
        // headers already present rather than adding to them.
        List<View> list = new ArrayList<>();
        list.add(view);
        setHeaderViews(list);
    }

    /**
     * 设置header.
     *
     * @param list headerView列表
     */
    public void setHeaderViews(List<View> list) {
        // A null or empty list, or one longer than HEADER_MAX_COUNT, leaves the current headers
        // untouched instead of clearing them.
        if (list == null || list.isEmpty()) {
            return;
        }
        int size = list.size();
        if (size > HEADER_MAX_COUNT) {
            return;
        }
        // Existing headers are removed first, with their own removal notification, so the new set
        // replaces them; the null branch only restores an empty list.
        if (headerViewHolderList == null) {
            headerViewHolderList = new ArrayList<>();
        } else {
            removeHeaders();
        }
        for (int i = 0; i < size; i++) {
            View headerView = list.get(i);
            HFViewHolder headerViewHolder = new HFViewHolder(headerView);
            // Keeps RecyclerView from putting this holder into its recycled pool, because
            // onCreateViewHolder returns this same instance for its view type instead of a fresh
            // holder.
            headerViewHolder.setIsRecyclable(false);
            headerViewHolderList.add(headerViewHolder);
        }
        // Headers always occupy adapter positions 0 to size-1, so the inserted range starts at 0.
        notifyItemRangeInserted(0, size);
    }

    /**
     * 移除头部.
     */
    public void removeHeaders() {
        // Notifies only when something was actually removed; since headers sit at the start, the
        // removed range is 0 to size-1.
        if (headerViewHolderList != null) {
            int size = headerViewHolderList.size();
            if (size > 0) {
                headerViewHolderList.clear();
                notifyItemRangeRemoved(0, size);
            }
        }
    }

    /**
     * remove所有footer.
     */
    public void removeFooters() {
        if (footerViewHolderList != null) {
            int size = footerViewHolderList.size();
            if (size > 0) {
                footerViewHolderList.clear();
                // Footers follow headers and data, so their first adapter position is headerSize +
                // dataCount; clearing the footer list first does not change either of those
                // counts.
                notifyItemRangeRemoved(getHeaderSize() + getDataItemCount(), size);
            }
        }
    }

    /**
     * 添加header.
     *
     * @param view view
     */
    public void addHeader(View view) {
        if (view == null) {
            return;
        }
        // Passing the current header count as the index appends the view after the existing
        // headers.
        addHeader(view, getHeaderSize());
    }

    /**
     * 更新header.
     *
     * @param view view
     */
    public void updateHeader(View view) {
        if (view == null) {
            return;
        }
        // Looks up the view's current slot; if the view is not a header the slot is -1 and the
        // two-argument overload returns without doing anything.
        updateHeader(view, checkHeaderViewIndex(view));
    }


    /**
     * 移除头部.
     *
     * @param view 头部view
     * @return 头部View原下标位置
     */
    public int removeHeader(View view) {
        // Returns -1 when the view is null, there are no headers, or no header matches. Matching
        // uses itemView.equals, so the caller must pass the same View instance that was added.
        if (view == null || getHeaderSize() == 0) {
            return -1;
        }
        int index = -1;
        int size = headerViewHolderList.size();
        for (int i = 0; i < size; i++) {
            RecyclerView.ViewHolder holder = headerViewHolderList.get(i);
            if (holder.itemView.equals(view)) {
                index = i;
                break;
            }
        }
        // A header's list slot equals its adapter position, so the slot is notified directly.
        if (index >= 0) {
            // remove ViewHolder
            headerViewHolderList.remove(index);
            // notify RecyclerView
            notifyItemRemoved(index);
        }
        return index;
    }

    /**
     * 添加更新头部.
     *
     * @param view  头部view
     * @param index 更新下标位置
     */
    public void updateHeader(View view, int index) {
        if (view == null || index < 0) {
            return;
        }
        if (headerViewHolderList == null) {
            headerViewHolderList = new ArrayList<>();
        }
        int size = headerViewHolderList.size();
        if (size >= HEADER_MAX_COUNT) {
            return;
        }
        if (index > size) {
            index = size;
        }
        // Only issues a change notification at the given index; the stored holder and its view are
        // not replaced, and the rebind goes through onBindHeader.
        int currentViewIndex = checkHeaderViewIndex(view);
        if (currentViewIndex == -1) {
            return;
        }
        // 刷新改变头部
        notifyHeaderByIndex(index);

    }

    /**
     * 添加头部.
     *
     * @param view  头部view
     * @param index 头部下标位置
     */
    public void addHeader(View view, int index) {
        if (view == null || index < 0) {
            return;
        }
        if (headerViewHolderList == null) {
            headerViewHolderList = new ArrayList<>();
        }
        int size = headerViewHolderList.size();
        // Adding is refused once HEADER_MAX_COUNT headers exist, because the header view types
        // 1000–1009 leave room for only ten slots.
        if (size >= HEADER_MAX_COUNT) {
            return;
        }
        // An index past the end is clamped so the view is appended; for example, with 3 headers an
        // index of 7 becomes 3.
        if (index > size) {
            index = size;
        }
        // A view that is already a header is not added a second time.
        int currentViewIndex = checkHeaderViewIndex(view);
        if (currentViewIndex >= 0) {
            return;
        }

        HFViewHolder viewHolder = new HFViewHolder(view);
        viewHolder.setIsRecyclable(false);

        // Inserting shifts later headers, all data rows and all footers down by one, and each
        // later header's view type (1000+slot) shifts with it.
        headerViewHolderList.add(index, viewHolder);
        notifyItemInserted(index);
    }

    /**
     * 清除头部.
     *
     * @param index 头部下标
     */
    public void removeHeader(int index) {
        if (headerViewHolderList == null) {
            return;
        }
        int count = getHeaderSize();
        // Out-of-range indexes are ignored; the slot index doubles as the adapter position.
        if (index >= 0 && index < count) {
            headerViewHolderList.remove(index);
            notifyItemRemoved(index);
        }
    }

    /**
     * 设置单个尾部.
     *
     * @param view 尾部view
     */
    public void setFooterView(View view) {
        if (view == null) {
            return;
        }
        // Same as setHeaderView, but for footers: the single view replaces any existing footers.
        List<View> list = new ArrayList<>();
        list.add(view);
        setFooterViews(list);
    }

    /**
     * 设置尾部.
     *
     * @param list footerView列表
     */
    public void setFooterViews(List<View> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int size = list.size();
        // A list longer than FOOTER_MAX_COUNT is ignored, because the footer types 990–999 allow
        // only ten slots.
        if (size > FOOTER_MAX_COUNT) {
            return;
        }
        if (footerViewHolderList == null) {
            footerViewHolderList = new ArrayList<>();
        } else {
            // Old footers are removed and notified before the new ones are inserted, so the two
            // notifications describe consistent positions.
            removeFooters();
        }
        for (int i = 0; i < size; i++) {
            View footerView = list.get(i);
            HFViewHolder footerViewHolder = new HFViewHolder(footerView);
            footerViewHolder.setIsRecyclable(false);
            footerViewHolderList.add(footerViewHolder);
        }
        // The new footers start right after the last data row, at headerSize + dataCount.
        notifyItemRangeInserted(getHeaderSize() + getDataItemCount(), size);
    }

    /**
     * 添加尾部到list最后.
     *
     * @param view 尾部view
     */
    public void addFooter(View view) {
        if (view == null) {
            return;
        }
        // Passes an adapter-style position, but the two-argument overload clamps any index above
        // the footer count down to that count, so the view is appended. Example: 2 headers, 5 data
        // rows and 1 footer give 8, which is clamped to 1.
        int size = getFooterSize();
        addFooter(view, getHeaderSize() + getDataItemCount() + size);
    }

    /**
     * 添加尾部.
     *
     * @param view  view
     * @param index 尾部下标位置
     */
    public void addFooter(View view, int index) {
        // Here index is a slot inside the footer list, not an adapter position.
        if (index < 0 || view == null) {
            return;
        }
        if (footerViewHolderList == null) {
            footerViewHolderList = new ArrayList<>();
        }
        int size = footerViewHolderList.size();
        if (size >= FOOTER_MAX_COUNT) {
            return;
        }
        if (index > size) {
            index = size;
        }
        int currentViewIndex = checkFooterViewIndex(view);
        if (currentViewIndex >= 0) {
            return;
        }
        HFViewHolder viewHolder = new HFViewHolder(view);
        viewHolder.setIsRecyclable(false);

        // 数目位置
        footerViewHolderList.add(index, viewHolder);
        // The footer slot is converted to an adapter position by adding headerSize + dataCount;
        // for example, slot 0 with 2 headers and 5 data rows is position 7.
        notifyItemInserted(getHeaderSize() + getDataItemCount() + index);

    }

    /**
     * 刷新头部.
     *
     * @param index
     */
    public void notifyHeaderByIndex(int index) {
        if (headerViewHolderList == null || headerViewHolderList.isEmpty()) {
            return;
        }
        int headerSize = headerViewHolderList.size();
        // Out-of-range slots are ignored; a header slot is also its adapter position.
        if (index >= 0 && index < headerSize) {
            this.notifyItemChanged(index);
        }
    }

    /**
     * 刷新尾部.
     *
     * @param index
     */
    public void notifyFooterByIndex(int index) {
        if (footerViewHolderList == null || footerViewHolderList.isEmpty()) {
            return;
        }
        int footerSize = footerViewHolderList.size();
        if (index >= 0 && index < footerSize) {
            // The footer slot is offset by the headers and data rows to reach its adapter
            // position.
            this.notifyItemChanged(getHeaderSize() + getDataItemCount() + index);
        }
    }

    /**
     * 头部view已存在,则返回其所在位置.
     *
     * @param view
     * @return 头部存在返回所在位置, 否则返回-1
     */
    public int checkHeaderViewIndex(View view) {
        // Linear search by itemView.equals that returns the first matching slot, or -1 when there
        // is no match or the list is null or empty.
        if (headerViewHolderList == null || headerViewHolderList.isEmpty()) {
            return -1;
        }
        int index = -1;
        int count = headerViewHolderList.size();
        for (int i = 0; i < count; i++) {
            if (headerViewHolderList.get(i).itemView.equals(view)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * 尾部view已存在,则返回其所在位置.
     *
     * @param view
     * @return 尾部存在返回所在位置, 否则返回-1
     */
    public int checkFooterViewIndex(View view) {
        // Same search as checkHeaderViewIndex, over the footer list.
        if (footerViewHolderList == null || footerViewHolderList.isEmpty()) {
            return -1;
        }
        int index = -1;
        int count = footerViewHolderList.size();
        for (int i = 0; i < count; i++) {
            if (footerViewHolderList.get(i).itemView.equals(view)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * 移除尾部.
     *
     * @param index 移除的位置下标
     */
    public void removeFooter(int index) {
        if (footerViewHolderList == null) {
            return;
        }
        int count = getFooterSize();
        // Out-of-range slots are ignored; the removed position is the slot shifted past the
        // headers and data rows.
        if (index >= 0 && index < count) {
            // 移除对象
            footerViewHolderList.remove(index);
            // 初始位置
            notifyItemRemoved(getHeaderSize() + getDataItemCount() + index);
        }
    }

    /**
     * 移除尾部.
     *
     * @param view 尾部view
     */
    public void removeFooter(View view) {
        // Unlike removeHeader(View), this returns nothing; a view that matches no footer is
        // ignored.
        if (view == null || getFooterSize() == 0) {
            return;
        }
        int index = -1;
        int size = footerViewHolderList.size();
        for (int i = 0; i < size; i++) {
            RecyclerView.ViewHolder holder = footerViewHolderList.get(i);
            if (holder.itemView.equals(view)) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            // remove ViewHolder
            footerViewHolderList.remove(index);
            // notify RecyclerView
            notifyItemRemoved(getHeaderSize() + getDataItemCount() + index);
        }
    }

    /**
     * 当前位置为header.
     *
     * @param position 位置
     * @return 当前位置为header, 返回true
     */
    public boolean isHeader(int position) {
        if (hasHeader()) {
            int headerSize = headerViewHolderList.size();
            // Header slots are exactly adapter positions 0 to headerSize-1.
            if (position >= 0 && position < headerSize) {
                return true;
            }
        }
        return false;
    }

    /**
     * 当前位置为footer.
     *
     * @param position 位置
     * @return 当前位置为footer, 返回true
     */
    public boolean isFooter(int position) {
        // Any position at or after the first footer counts as a footer; there is no upper-bound
        // check against getItemCount().
        return (hasFooter() && (position >= getHeaderSize() + getDataItemCount()));
    }

    /**
     * 默认滑动的ViewPosition到数据position.
     *
     * @param viewPosition position
     * @return 数据position
     */
    public int itemPositionInData(int viewPosition) {
        // For example, with 2 headers, adapter position 3 is data index 1; header positions give
        // negative results.
        return viewPosition - getHeaderSize();
    }

    /**
     * 数据position刷新到显示的viewPosition.
     *
     * @param dataPosition data position
     * @return 数据刷新的view position
     */
    public int itemPositionInRV(int dataPosition) {
        // Inverse of itemPositionInData: with 2 headers, data index 1 is adapter position 3.
        return dataPosition + getHeaderSize();
    }

    /**
     * 插入一组数据.
     */
    @Override
    public void addDatas(List<T> datas) {
        List<T> currentDatas = getData();
        // Nothing happens if either list is null or the new list is empty.
        if (currentDatas != null && datas != null && !datas.isEmpty()) {
            // start is the data size before appending, which is the data index of the first new
            // item; notifyMyItemRangeInserted then shifts it past the headers.
            int start = currentDatas.size();
            currentDatas.addAll(datas);
            // notify RecyclerView
            notifyMyItemRangeInserted(start, datas.size());
        }
    }

    /**
     * The base class reports changes in data positions, and each of these overrides shifts them by
     * the header count so RecyclerView receives adapter positions.
     */
    @Override
    public void notifyMyItemInserted(int position) {
        this.notifyItemInserted(itemPositionInRV(position));
    }

    @Override
    public void notifyMyItemRangeInserted(int positionStart, int itemCount) {
        this.notifyItemRangeInserted(itemPositionInRV(positionStart), itemCount);
    }

    @Override
    public void notifyMyItemRemoved(int position) {
        this.notifyItemRemoved(itemPositionInRV(position));
    }

    @Override
    public void notifyMyItemRangeRemoved(int positionStart, int itemCount) {
        this.notifyItemRangeRemoved(itemPositionInRV(positionStart), itemCount);
    }

    @Override
    public void notifyMyItemChanged(int position) {
        this.notifyItemChanged(itemPositionInRV(position));
    }

    @Override
    public void notifyMyItemRangeChanged(int positionStart, int itemCount) {
        this.notifyItemRangeChanged(itemPositionInRV(positionStart), itemCount);
    }

    @Override
    public void notifyMyItemMoved(int fromPosition, int toPosition) {
        // Both ends of the move are shifted, so a move never crosses into header positions.
        this.notifyItemMoved(itemPositionInRV(fromPosition), itemPositionInRV(toPosition));
    }


    /**
     * Handles only views tagged as data-item views in onBindViewHolder. The holder's current
     * adapter position is converted to a data index and checked against the data range, so clicks
     * on headers, on footers, or on holders whose getAdapterPosition is -1 never reach the
     * listener.
     */
    @Override
    public void onClick(View v) {
        Object isItemView = v.getTag(R.id.tag_base_recyclerView_click_isItemView);
        if (isItemView instanceof Boolean && ((Boolean) isItemView)) {
            Object viewHolder = v.getTag(R.id.tag_base_recyclerView_click);
            if (viewHolder instanceof RecyclerView.ViewHolder) {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) viewHolder;
                int dataPosition = itemPositionInData(holder.getAdapterPosition());
                if (getData() == null || getData().isEmpty()) {
                    return;
                }
                if (dataPosition >= 0 && dataPosition < getDataItemCount() && mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder, dataPosition);
                }
            }
        }
    }

    /**
     * Returns true, consuming the long press, only when the position maps to a data row and the
     * listener was called; otherwise returns false.
     */
    @Override
    public boolean onLongClick(View v) {
        Object isItemView = v.getTag(R.id.tag_base_recyclerView_click_isItemView);
        if (isItemView instanceof Boolean && ((Boolean) isItemView)) {
            Object viewHolder = v.getTag(R.id.tag_base_recyclerView_click);
            if (viewHolder instanceof RecyclerView.ViewHolder) {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) viewHolder;
                int dataPosition = itemPositionInData(holder.getAdapterPosition());
                if (getData() == null || getData().isEmpty()) {
                    return false;
                }
                if (dataPosition >= 0 && dataPosition < getDataItemCount()) {
                    mOnItemLongClickListener.onItemLongClick(holder, dataPosition);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A header type maps back to its list slot; for example, type 1003 reads
        // headerViewHolderList index 3.
        if (viewType >= ITEM_TYPE_HEADER_MIN && viewType <= ITEM_TYPE_HEADER_MAX && headerViewHolderList != null && !headerViewHolderList.isEmpty()) {
            RecyclerView.ViewHolder headerViewHolder = headerViewHolderList.get(viewType - ITEM_TYPE_HEADER_MIN);
            View headerView = headerViewHolder.itemView;
            // header的view已被添加到父布局时，返回空ViewHolder
            if (headerView.getParent() != null) {
                XrsCrashReport.d("CtHFRecyclerViewAdapter", "onCreateViewHolder:itemView="
                        + headerViewHolder.itemView.getClass().getSimpleName()
                        + ",viewType=" + viewType);
                // A View can have only one parent, so an already attached header view cannot be
                // placed again and a blank FrameLayout holder stands in.
                headerViewHolder = new CtEmptyViewHolder(new FrameLayout(mContext));
            }
            return headerViewHolder;
        } else if (viewType >= ITEM_TYPE_FOOTER_MIN && viewType <= ITEM_TYPE_FOOTER_MAX && footerViewHolderList != null && !footerViewHolderList.isEmpty()) {
            // Footer types map back to slots the same way: type 991 reads footer slot 1.
            RecyclerView.ViewHolder footViewHolder = footerViewHolderList.get(viewType - ITEM_TYPE_FOOTER_MIN);
            if (footViewHolder.itemView.getParent() != null) {
                footViewHolder = new CtEmptyViewHolder(new FrameLayout(mContext));
            }
            return footViewHolder;
        }
        // All other types go to the subclass, and a null result is replaced with a blank holder so
        // RecyclerView never receives null.
        VH viewHolder = onCreateDataItemViewHolder(parent, viewType);
        // 防止报错
        if (viewHolder == null) {
            return new CtEmptyViewHolder(new FrameLayout(mContext));
        } else {
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Blank placeholder holders have nothing to bind.
        if (holder == null || holder instanceof CtEmptyViewHolder) {
            return;
        }
        // The holder's adapter position, stored here under the name viewType, decides whether this
        // is a header, a footer or a data row.
        int viewType = holder.getAdapterPosition();
        if (isHeader(viewType)) {
            onBindHeader(holder);
        } else if (isFooter(viewType)) {
            onBindFooter(holder);
        } else {
            if (getDataItemCount() > 0) {
                // Click tags and listeners are set on every bind, so onClick and onLongClick can
                // recover the holder from the tapped view.
                if (mOnItemClickListener != null || mOnItemLongClickListener != null) {
                    holder.itemView.setTag(R.id.tag_base_recyclerView_click_isItemView, true);
                    holder.itemView.setTag(R.id.tag_base_recyclerView_click, holder);
                    if (mOnItemClickListener != null) {
                        holder.itemView.setOnClickListener(this);
                    }
                    if (mOnItemLongClickListener != null) {
                        holder.itemView.setOnLongClickListener(this);
                    }
                }
                // The adapter position is converted to a data index before the subclass binds.
                onBindDataItemViewHolder((VH) holder, itemPositionInData(position));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Total rows are the data rows plus the headers plus the footers.
        return getDataItemCount() + getHeaderSize() + getFooterSize();
    }

    @Override
    public int getItemViewType(int viewType) {
        // The parameter is an adapter position. Example: with 2 headers, 5 data rows and 1 footer,
        // the types are 1000 and 1001, then getDataItemType(0..4), then 990.
        if (isHeader(viewType)) {
            RecyclerView.ViewHolder headerViewHolder = headerViewHolderList.get(viewType);
            // When the stored header view is already attached, a fixed type outside both the
            // header and footer ranges is returned, so onCreateViewHolder sends that row down the
            // data-item path.
            if (headerViewHolder.itemView != null && headerViewHolder.itemView.getParent() != null) {
                return -1234;
            }
            return ITEM_TYPE_HEADER_MIN + viewType;
        }
        if (isFooter(viewType)) {
            int footerTypeIndex = getFooterIndexInFooters(viewType);
            return ITEM_TYPE_FOOTER_MIN + footerTypeIndex;
        }
        // The subclass is asked for the type using the data index, not the adapter position.
        return getDataItemType(itemPositionInData(viewType));
    }

    /**
     * 获取当前位置在footer中的位置下标.
     *
     * @param viewType 位置
     * @return footer中的位置下标
     */
    private int getFooterIndexInFooters(int viewType) {
        // Adapter position minus headers and data; for example, position 7 with 2 headers and 5
        // data rows is footer slot 0.
        return viewType - (getHeaderSize() + getDataItemCount());
    }

    /**
     * 指定位置的数据项.
     *
     * @param viewPosition 位置下标
     * @return 指定位置的数据项
     */
    @Override
    public T getItemAt(int viewPosition) {
        return super.getItemAt(viewPosition);
    }

    /**
     * 指定位置添加数据项.
     *
     * @param viewPosition 位置下标
     * @param item         数据项
     */
    @Override
    public void addData(int viewPosition, T item) {
        // The view position becomes a data index by subtracting the header count before the base
        // class edits the list; with 2 headers, position 3 is index 1.
        super.addData(itemPositionInData(viewPosition), item);
    }

    /**
     * 指定位置移除数据项.
     *
     * @param viewPosition 位置下标
     */
    @Override
    public void removeData(int viewPosition) {
        // Same header-count conversion as in addData.
        super.removeData(itemPositionInData(viewPosition));
    }

    /**
     * 指定位置更新数据项.
     *
     * @param viewPosition 位置下标
     * @param item         数据项
     */
    @Override
    public void updateData(int viewPosition, T item) {
        // Same header-count conversion as in addData.
        super.updateData(itemPositionInData(viewPosition), item);
    }

    public int getDataItemCount() {
        // Rows without headers and footers, taken from the base adapter. Every footer offset in
        // this class goes through this method, so a subclass override moves the footers too.
        return super.getItemCount();
    }



    /**
     * 指定item type ViewHolder.
     *
     * @param parent   parent
     * @param dataType dataType
     */
    @Override
    public abstract VH onCreateDataItemViewHolder(ViewGroup parent, int dataType);

    /**
     * 绑定数据到item viewHolder.
     *
     * @param holder
     * @param dataPosition
     */
    @Override
    public abstract void onBindDataItemViewHolder(VH holder, int dataPosition);

    /**
     * 绑定数据到header viewHolder.
     *
     * @param holder
     */
    public void onBindHeader(RecyclerView.ViewHolder holder) {
    }

    /**
     * 绑定数据到footer viewHolder.
     *
     * @param holder
     */
    public void onBindFooter(RecyclerView.ViewHolder holder) {
    }

    /**
     * Receives a data index. Returned types must stay outside 990–1009, because onCreateViewHolder
     * checks those ranges first and would treat such rows as headers or footers.
     */
    public abstract int getDataItemType(int viewPosition);

    /**
     * 是否有header.
     */
    public boolean hasHeader() {
        // Null-safe check that the rest of the class relies on before touching the header list.
        return (headerViewHolderList != null && !headerViewHolderList.isEmpty());
    }

    /**
     * 是否有footer.
     */
    public boolean hasFooter() {
        return (footerViewHolderList != null && !footerViewHolderList.isEmpty());
    }

    /**
     * header个数.
     */
    public int getHeaderSize() {
        if (hasHeader()) {
            return headerViewHolderList.size();
        } else {
            return 0;
        }
    }

    /**
     * footer个数.
     */
    public int getFooterSize() {
        if (hasFooter()) {
            return footerViewHolderList.size();
        } else {
            return 0;
        }
    }

    /**
     * 自定义header,footer的 holder
     */
    protected static class HFViewHolder extends RecyclerView.ViewHolder {

        /**
         * Plain holder around a caller-supplied header or footer view, with no binding logic of
         * its own.
         */
        public HFViewHolder(View itemView) {
            super(itemView);
        }

    }
}
