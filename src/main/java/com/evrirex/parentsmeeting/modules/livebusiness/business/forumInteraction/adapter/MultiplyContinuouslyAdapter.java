/*
 * Displays a list of keyword rows, each showing a keyword and its repeat count, using an item
 * layout chosen once in the constructor. setData swaps in a new list and redraws every row.
 * onBindViewHolder writes the uppercased keyword and the count after the multiply sign. The
 * payload overload and the inner DiffUtil callback form a partial-refresh path: the callback
 * matches rows by keyword and packs the changed values into a Bundle, which the payload bind
 * applies without redrawing the whole row.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.forumInteraction.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.forumInteraction.entity.LianChengEntity;

import java.util.ArrayList;
import java.util.List;

public class MultiplyContinuouslyAdapter extends RecyclerView.Adapter<MultiplyContinuouslyAdapter.ItemVH> {

    /**
     * setData assigns the caller's list here directly rather than copying it, so getItemCount and
     * binding read that same list.
     */
    private List<LianChengEntity> mData = new ArrayList<>();
    // 乘号
    private String multiplyStr = "×";
    private int itemLayoutResId;
    // 是否是小学组
    private boolean isPrimarySchool;

    /**
     * The half-body flag takes precedence: when it is true, the half-body layout is used for
     * either school group. Otherwise the primary-school flag picks between the other two layouts.
     */
    public MultiplyContinuouslyAdapter(boolean isPrimarySchool, boolean isBigliveHalfBodyLive) {
        this.isPrimarySchool = isPrimarySchool;
        if (isBigliveHalfBodyLive) {
            itemLayoutResId = R.layout.livebusiness_foruminteraction_halfbody_multiply;
        } else {
            itemLayoutResId = isPrimarySchool ? R.layout.livebusiness_foruminteraction_ps_multiply :
                    R.layout.livebusiness_foruminteraction_multiply;
        }
    }

    // 支持选择性局部刷新
    private static String KEY_KEYWORD = "key_keyword";
    /**
     * These are the Bundle keys that getChangePayload writes and the payload bind reads. The
     * number is stored as a decimal string.
     */
    private static String KEY_NUMBER = "key_number";

    public void setData(List<LianChengEntity> dataList) {
        mData = dataList;
        notifyDataSetChanged();
    }

    public List<LianChengEntity> getData() {
        return mData;
    }

    @Override
    public ItemVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(itemLayoutResId, parent, false);
        return new ItemVH(itemView);
    }

    @Override
    public void onBindViewHolder(ItemVH holder, int position) {
        LianChengEntity currentLianChengEntity = mData.get(position);
        holder.tv_keyword.setText(currentLianChengEntity.getKeyword().toUpperCase());
        // The keyword must be non-null. Counts above 99999 are capped in the text, so 123456 shows
        // as ×99999+ and 42 shows as ×42.
        if (currentLianChengEntity.getNumber() > 99999) {
            holder.tv_numbers.setText(multiplyStr + "99999+");
        } else {
            holder.tv_numbers.setText(multiplyStr + currentLianChengEntity.getNumber());
        }
    }

    @Override
    public void onBindViewHolder(ItemVH holder, int position, List<Object> payloads) {
        if (payloads == null || payloads.isEmpty()) {
            // payloads为空，执行全部刷新
            onBindViewHolder(holder, position);
        } else {
            // payloads不为空，执行局部刷新
            Bundle bundle = (Bundle) payloads.get(0);
            // Only the first payload is read, and it must be a Bundle. Each key present overwrites
            // just its own TextView, and the number string is shown as given after the multiply
            // sign.
            for (String key : bundle.keySet()) {
                if (KEY_KEYWORD.equals(key)) {
                    holder.tv_keyword.setText(bundle.getString(key).toUpperCase());
                }
                if (KEY_NUMBER.equals(key)) {
                    holder.tv_numbers.setText(multiplyStr + bundle.getString(key));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Rows count as the same item when their keywords are equal, and as having the same content
     * when their counts match. Old keywords must be non-null because equals is called on them.
     */
    private class DiffCallBack extends DiffUtil.Callback {
        private List<LianChengEntity> newList;
        private List<LianChengEntity> oldList;

        public DiffCallBack(List<LianChengEntity> newList, List<LianChengEntity> oldList) {
            this.newList = newList;
            this.oldList = oldList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            String oldKeyword = oldList.get(oldItemPosition).getKeyword();
            String newKeyword = newList.get(newItemPosition).getKeyword();
            return oldKeyword.equals(newKeyword);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            LianChengEntity oldLianChengEntity = oldList.get(oldItemPosition);
            LianChengEntity newLianChengEntity = newList.get(newItemPosition);
            return oldLianChengEntity.getNumber() == newLianChengEntity.getNumber();
        }

        /**
         * DiffUtil asks for a payload only for rows it found to be the same item with changed
         * content, so under keyword identity only the number can differ here.
         */
        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            LianChengEntity oldLianChengEntity = oldList.get(oldItemPosition);
            LianChengEntity newLianChengEntity = newList.get(newItemPosition);

            Bundle bundle = new Bundle();
            if (!newLianChengEntity.getKeyword().equals(oldLianChengEntity.getKeyword())) {
                bundle.putString(KEY_KEYWORD, newLianChengEntity.getKeyword());
            }
            if (newLianChengEntity.getNumber() != oldLianChengEntity.getNumber()) {
                bundle.putString(KEY_NUMBER, newLianChengEntity.getNumber() + "");
            }
            // Returning null makes RecyclerView fall back to the full bind with an empty payload
            // list.
            if (bundle.size() == 0) {
                return null;
            }
            return bundle;
        }
    }

    static class ItemVH extends RecyclerView.ViewHolder {

        TextView tv_keyword;
        TextView tv_numbers;

        public ItemVH(View itemView) {
            super(itemView);
            // Each of the three item layouts must contain both ids, because binding writes to both
            // fields with no null check.
            tv_keyword = itemView.findViewById(R.id.tv_keyword);
            tv_numbers = itemView.findViewById(R.id.tv_numbers);
        }
    }
}
