/*
 * Generic base RecyclerView adapter that owns a list of items of type T and offers add, remove,
 * update and replace methods that change the list and fire the matching RecyclerView notification.
 * Subclasses only create and bind their own holder type through onCreateDataItemViewHolder and
 * onBindDataItemViewHolder. A null holder from a subclass is replaced by an empty placeholder, and
 * binding skips that placeholder. While binding, the item view is tagged with its holder. The
 * shared onClick and onLongClick handlers later read those tags to find the row's current adapter
 * position and pass it to the registered listeners.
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

public abstract class CtBaseRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends XesBuryRecyclerViewAdapter<RecyclerView.ViewHolder> implements View.OnClickListener, View.OnLongClickListener {
    protected LayoutInflater layoutInflater;
    public Context mContext;
    /**
     * Created empty in the constructor. setData copies into this same list instead of replacing
     * it, so a reference obtained from getData stays current.
     */
    protected List<T> mList;
    public OnItemClickListener mOnItemClickListener;// 单击
    public OnItemLongClickListener mOnItemLongClickListener; // 长按


    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder viewHolder, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(RecyclerView.ViewHolder viewHolder, int position);
    }

    public CtBaseRecyclerViewAdapter(Context context) {
        this.mContext = context;
        // The field has no initializer, so the list is always created here.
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


    /**
     * 设置列表数据
     *
     * @param list - 数据列表
     */
    public void setData(List<T> list) {
        if (list != null) {
            // The copy is taken before the clear so that passing getData() itself still works. For
            // example, setData(getData()) with 3 items would otherwise empty the shared list and
            // then add 0 items back. A null argument leaves the current data unchanged.
            List<T> copy = new ArrayList<>(list);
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
    /**
     * 清空list数据并刷新列表
     */
    public void clearData() {
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * An index outside 0..size-1 yields null instead of an exception.
     */
    public T getItemAt(int position) {
        if (mList != null && position >= 0 && position < mList.size()) {
            return mList.get(position);
        } else {
            return null;
        }
    }



    /**
     * @return true-当前列表无数据 , false-当前列表有数据
     */
    public boolean isEmpty() {
        return mList == null || mList.size() <= 0;
    }

    /**
     * 添加单个数据模型
     *
     * @param position - 数据列表角标
     * @param model    - 数据模型
     */
    public void addData(int position, T model) {
        // Only positions below the current size are accepted, so with 3 items, position 3 is
        // ignored. Appending goes through addData(T).
        if (mList != null && model != null && position < mList.size()) {
            mList.add(position, model);
            notifyMyItemInserted(position);
        }
    }

    public void addData(T model) {

        if (mList != null && model != null) {
            // The size read before the add is the index of the new item: with 4 items, the model
            // lands at 4 and position 4 is announced.
            int position = mList.size();
            mList.add(model);
            notifyMyItemInserted(position);
        }
    }

    public void addDatas(List<T> newDatas) {

        if (mList != null && newDatas != null && !newDatas.isEmpty()) {

            // The range starts at the old size: with 4 items, adding 2 announces an insert of 2
            // items starting at 4.
            int position = mList.size();

            mList.addAll(newDatas);
            notifyMyItemRangeInserted(position, newDatas.size());
        }
    }

    /**
     * 删除指定角标的数据
     *
     * @param position - 数据列表角标
     */
    public void removeData(int position) {
        // Positions at or past the end are ignored.
        if (mList != null && position < mList.size()) {
            mList.remove(position);
            notifyMyItemRemoved(position);
        }
    }

    public void removeData(T model) {
        if (mList != null && model != null) {

            // The index must be read before the remove, because afterwards the item is no longer
            // at that index. With duplicates, indexOf and List.remove(Object) both act on the
            // first equal element, so the announced position matches the removed one.
            int position = getItemIndex(model);
            mList.remove(model);

            if (position != -1) {
                notifyItemRemoved(position);
            }
        }
    }

    public int getItemIndex(T item) {
        List<T> datas = getData();
        // Matching uses equals through List.indexOf. A null item or an empty list gives -1.
        if (item == null || datas == null || datas.isEmpty()) {
            return -1;
        }
        return datas.indexOf(item);
    }

    public void removeDatas(List<T> removes) {
        if (mList == null || mList.isEmpty()) {
            return;
        }
        // Every element equal to any element of removes is dropped. The removed positions may be
        // scattered, so a full refresh is announced instead of single removals.
        mList.removeAll(removes);
        notifyMyDataSetChanged();

    }

    /**
     * 更新指定角标的数据
     *
     * @param position 数据列表角标
     * @param model    数据模型
     */
    public void updateData(int position, T model) {
        // Unlike addData, a null model is accepted and stored as-is.
        if (mList != null && position < mList.size()) {
            mList.set(position, model);
            notifyMyItemChanged(position);
        }
    }

    /**
     * Mutation methods announce changes through these wrappers, so a subclass can override them to
     * change how a change reaches RecyclerView.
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
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The tags come from onBindViewHolder. The adapter position is read at click time, so it
        // reflects inserts and removals since binding. A NO_POSITION value of -1 fails the >= 0
        // check. The tracking call below runs for every click, whether or not a listener fired.
        Object tagIsItem = view.getTag(R.id.tag_base_recyclerView_click_isItemView);
        if (tagIsItem instanceof Boolean && (Boolean) tagIsItem) {
            Object object = view.getTag(R.id.tag_base_recyclerView_click);
            if (object instanceof RecyclerView.ViewHolder) {
                VH holder = (VH) view.getTag(R.id.tag_base_recyclerView_click);
                int position = holder.getAdapterPosition();
        if (getData() != null && !getData().isEmpty() && position >= 0 && position < getItemCount() && mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(holder, position);
        }
        }
    }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public boolean onLongClick(View view) {
        // Returns true only when the long click was dispatched, so unhandled long clicks fall
        // through to the view's default handling.
        Object tagIsItem = view.getTag(R.id.tag_base_recyclerView_click_isItemView);
        if (tagIsItem instanceof Boolean && (Boolean) tagIsItem) {
            Object object = view.getTag(R.id.tag_base_recyclerView_click);
            if (object instanceof RecyclerView.ViewHolder) {
                VH holder = (VH) view.getTag(R.id.tag_base_recyclerView_click);
                int position = holder.getAdapterPosition();
                if (getData() != null && !getData().isEmpty() && position >= 0 && position < getItemCount()) {
                    mOnItemLongClickListener.onItemLongClick(holder, position);
                    return true;
                }
            }
        }
        return false;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.mOnItemLongClickListener = longClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null holder from the subclass becomes a placeholder around an empty FrameLayout, which
        // onBindViewHolder then skips.
        VH object = onCreateDataItemViewHolder(parent, viewType);
        if (object == null) {
            return new CtEmptyViewHolder(new FrameLayout(mContext));
        } else {
            return object;
        }
    }
    /**
     * 创建数据Item的ViewHolder
     */
    public abstract VH onCreateDataItemViewHolder(ViewGroup parent, int viewType);

    /**
     * Intentionally empty override of the parent adapter's exposure hook.
     */
    @Override
    public void itemBuryShow(int position) {

    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null || (holder instanceof CtEmptyViewHolder)) {
            return;
        }else {
            // Listeners are attached at bind time, so a listener set after rows are bound takes
            // effect only when those rows are bound again. Both tags are written together because
            // the click handlers require both.
            if(mOnItemClickListener != null || mOnItemLongClickListener != null){
                holder.itemView.setTag(R.id.tag_base_recyclerView_click_isItemView,true);
                holder.itemView.setTag(R.id.tag_base_recyclerView_click,holder);

                if(mOnItemClickListener != null){
                    holder.itemView.setOnClickListener(this);
                }
                if(mOnItemLongClickListener != null){
                    holder.itemView.setOnLongClickListener(this);
                }
            }

            // Unchecked cast: every holder that reaches this point came from
            // onCreateDataItemViewHolder.
            onBindDataItemViewHolder((VH) holder, position);
        }
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind: super routes back to the two-argument
        // onBindViewHolder above. Otherwise only the partial-bind hook runs.
        if(payloads.isEmpty()){
            super.onBindViewHolder(holder, position, payloads);
        }else{
            onBindDataItemViewHolder((VH) holder, position,payloads);
        }
    }
 /**
     * 绑定基本数据ViewHolder
     */
    public abstract void onBindDataItemViewHolder(@NonNull VH holder, int position);

    /**
     * No-op by default. Subclasses override it to apply partial updates sent as payloads with
     * notifyItemChanged.
     */
    public void onBindDataItemViewHolder(@NonNull VH holder, int position,List<Object> payloads) {

    }
}
