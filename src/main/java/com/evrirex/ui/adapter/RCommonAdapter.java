/*
 * Adapts a list to a RecyclerView, handing row layouts and binding to delegates registered in an
 * ItemViewDelegateManager by view type. An optional footer view counts as one extra last position
 * with its own type; it is built from the stored view and is never bound to data. Clicks and long
 * clicks on each row go through overridable hooks to a single OnItemClickListener. Replacing the
 * data notifies the view and then calls clearItemBuryCache.
 */
package com.evrirex.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.ui.component.R;

import java.util.List;

/**
 * RecyclerView的通用adapter
 */
public class RCommonAdapter<T> extends XesBuryRecyclerViewAdapter<ViewHolder> {
    protected Context mContext;
    protected List<T> mDataList;
    protected ItemViewDelegateManager mItemViewDelegateManager;
    protected OnItemClickListener mOnItemClickListener;
    /**
     * footer view
     */
    protected View mFooterView;
    /**
     * Type id reserved for the footer, so delegates must not register -100.
     */
    private final int TYPE_FOOTER_VIEW = -100;

    public RCommonAdapter(Context context, List<T> datas) {
        mContext = context;
        mDataList = datas;
        mItemViewDelegateManager = new ItemViewDelegateManager();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer takes the last position, e.g. with 5 items and a footer the count is 6 and
        // position 5 is the footer.
        if (mFooterView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER_VIEW;
        }
        // With no delegates registered, the superclass type is used.
        if (!useItemViewDelegateManager()) return super.getItemViewType(position);
        return mItemViewDelegateManager.getItemViewType(mDataList.get(position), position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == TYPE_FOOTER_VIEW ){
            // The footer gets full width and wrap height; the holder wraps the stored view itself
            // rather than a new inflation.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mFooterView.setLayoutParams(layoutParams);
            return ViewHolder.createViewHolder(mContext, mFooterView);
        }
        // Type ids from getItemViewType map back to a delegate, whose layout is inflated into the
        // new holder; onViewHolderCreated runs before the listeners are attached.
        RItemViewInterface delegate = mItemViewDelegateManager.getItemViewDelegate(viewType);
        int layoutId = delegate.getItemLayoutId();
        ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, layoutId);
        onViewHolderCreated(holder, holder.getConvertView());
        setListener(parent, holder, viewType);
        return holder;

    }

    public void convert(ViewHolder holder, T t) {
        mItemViewDelegateManager.convert(holder, t, holder.getAdapterPosition());
    }

    public void onViewHolderCreated(ViewHolder holder, View itemView) {

    }

    protected void setListener(final ViewGroup parent, final ViewHolder viewHolder, int viewType) {
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener(v, viewHolder);

            }
        });

        viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return onItemLongClickListener(v, viewHolder);
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Footer rows carry no data, and mDataList.get at that position would be past the end.
        if (getItemViewType(position) == TYPE_FOOTER_VIEW) {
            return;
        }
        convert(holder, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        // Null data counts as zero items, so a footer alone gives a count of 1.
        int itemCount = mDataList != null ? mDataList.size() : 0;
        if (mFooterView != null) {
            itemCount = itemCount + 1;
        }
        return itemCount;
    }

    public List<T> getDatas() {
        return mDataList;
    }

    /**
     * Returns this for chaining, e.g. adapter.addItemViewDelegate(a).addItemViewDelegate(b).
     */
    public RCommonAdapter addItemViewDelegate(RItemViewInterface<T> itemViewDelegate) {
        mItemViewDelegateManager.addDelegate(itemViewDelegate);
        return this;
    }

    public RCommonAdapter addItemViewDelegate(int viewType, RItemViewInterface<T> itemViewDelegate) {
        mItemViewDelegateManager.addDelegate(viewType, itemViewDelegate);
        return this;
    }

    protected boolean useItemViewDelegateManager() {
        return mItemViewDelegateManager.getItemViewDelegateCount() > 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void updateData(List<T> datas) {
        mDataList = datas;
        notifyDataSetChanged();
        clearItemBuryCache();

    }

    protected void onItemClickListener(View v, ViewHolder viewHolder) {
        if (mOnItemClickListener != null) {
            // Click uses the layout position while long click uses the adapter position; a holder
            // with no position, -1, is ignored.
            int position = viewHolder.getLayoutPosition();
            if(position >= 0){
                mOnItemClickListener.onItemClick(v, viewHolder, position);
            }
        }
    }

    protected boolean onItemLongClickListener(View v, ViewHolder viewHolder) {
        // Without a listener or a valid position, the long click is reported as not consumed.
        boolean consumed = false;
        if (mOnItemClickListener != null) {
            int position = viewHolder.getAdapterPosition();
            if (position >= 0) {
                consumed = mOnItemClickListener.onItemLongClick(v, viewHolder, position);
            }
        }
        return consumed;
    }

    public void setFooterViewOnNoMore(RecyclerView recyclerView) {
        // A no-more footer is added only when the list can scroll in either direction, meaning the
        // content exceeds the visible area; otherwise any footer is removed.
        if (recyclerView.canScrollVertically(1) || recyclerView.canScrollVertically(-1)) {
            setFooterView(View.inflate(mContext, R.layout.layout_no_more_footer, null));
        } else {
            setFooterView(null);
        }
    }
    /**
     * 向列表底部添加View
     *
     * @param view
     */
    public void setFooterView(View view) {
        // count records the change: 1 means a footer was added, -1 means it was removed, and 0
        // covers a replaced footer as well as null to null.
        int count = 0;
        if (view != null && mFooterView == null) {
            count = 1;
        } else if (mFooterView != null && view == null) {
            count = -1;
        } else {
            count = 0;
        }
        // Set before notifying so that getItemCount already reflects the new footer state.
        mFooterView = view;
        switch (count) {
            case 1:
                //添加
                notifyItemInserted(getItemCount() - 1);
                break;
            case 0:
                //更新
                notifyItemChanged(getItemCount() - 1);
                break;
            case -1:
                //移除，footer已置空，原footer位置即当前数量
                notifyItemRemoved(getItemCount());
                break;
            default:
                break;
        }
    }
    @Override
    public void itemBuryShow(int position) {
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

}
