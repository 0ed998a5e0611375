/*
 * Keeps the data list of an RCommonAdapter and the list view in step. Each mutator changes
 * mDataList, which comes from the superclass, and then sends the matching item notification, or a
 * full refresh when removing by value. Inserts clamp the position to the end of the list, so a
 * position past the end appends instead of throwing.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.photoanswer.adapter;

import android.content.Context;

import com.evrirex.lib.log.Loger;
import com.evrirex.ui.adapter.RCommonAdapter;

import java.util.List;

public class PhotoAdapter<T> extends RCommonAdapter<T> {

    public PhotoAdapter(Context context, List<T> dataList) {
        super(context, dataList);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public void addData(T data) {
        addData(mDataList.size(), data);
    }

    /**
     * A negative position or a null item is ignored. A position past the end, say 7 in a list of 5
     * items, becomes 5, so the item is appended.
     */
    public void addData(int position, T data) {
        if (position < 0) {
            return;
        }
        if (data == null) {
            return;
        }
        int itemCount = mDataList.size();
        if (position > itemCount) {
            position = itemCount;
        }
        mDataList.add(position, data);
        notifyItemInserted(position);
    }

    /**
     * Uses the same clamping as addData. The range notification uses d.size(), so an empty list
     * inserts nothing and notifies a zero-length range.
     */
    public void addDatum(int position, List<T> d) {
        if (position < 0) {
            return;
        }
        if (d == null) {
            return;
        }
        int itemCount = mDataList.size();
        if (position > itemCount) {
            position = itemCount;
        }
        mDataList.addAll(position, d);
        notifyItemRangeInserted(position, d.size());
    }

    public void addDatum(List<T> d) {
        addDatum(mDataList.size(), d);
    }

    public void replaceData(int index, T d) {
        if (mDataList != null && mDataList.size() > index) {
            mDataList.set(index, d);
            notifyItemChanged(index);
        }
    }

    /**
     * Leaves the list unchanged and only redraws the first row whose element equals itemdata,
     * returning false when no element matches.
     */
    public boolean updateItem(T itemdata) {
        int i = mDataList.indexOf(itemdata);
        if (i == -1) {
            return false;
        } else {
            notifyItemChanged(i);
            return true;
        }
    }

    public void remove(int position) {
        if (mDataList != null && mDataList.size() > position && position >= 0) {
            mDataList.remove(position);
            notifyItemRemoved(position);
        } else {
            Loger.e("out of index");
        }
    }

    /**
     * Removes only the first equal element, and refreshes the whole list even when nothing
     * matched.
     */
    public void removeData(T bean) {
        if (mDataList == null) {
            Loger.e("mDataList = null");
            return;
        }
        mDataList.remove(bean);
        notifyDataSetChanged();
    }
}
