/*
 * A RecyclerView adapter that changes its list one item or one range at a time and reports each
 * change with the matching narrow notify call, so only the affected rows are rebound. Inserts
 * ignore negative positions and null input, and they clamp positions past the end to an append.
 * Replace and remove act only on indexes inside the list. Callers that mutate items in place call
 * updateItem to redraw the matching row.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.adapter;

import android.content.Context;

import com.evrirex.lib.log.Loger;
import com.evrirex.ui.adapter.RCommonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类中添加了data改变时的列表更新
 * 避免列表全局刷新
 *
 * @param <T>
 */
public class OrationRVAdapter<T> extends RCommonAdapter<T> {

    /**
     * Starts from an empty ArrayList, so the add methods have a list to insert into.
     */
    public OrationRVAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    public OrationRVAdapter(Context context, List<T> datas) {
        super(context, datas);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * 添加数据到末尾
     *
     * @param data
     */
    public void addData(T data) {
        // Appends by inserting at index size(), so the call goes through the same checks and
        // notification as a positional insert.
        addData(mDataList.size(), data);
    }

    /**
     * 添加一条数据
     *
     * @param position
     * @param data
     */
    public void addData(int position, T data) {
        if (position < 0) {
            return;
        }
        if (data == null) {
            return;
        }
        int maxPosition = mDataList.size();
        // Positions past the end become an append: with 3 items and position 7, the item goes in
        // at 3 and notifyItemInserted(3) is sent.
        if (position > maxPosition) {
            position = maxPosition;
        }
        mDataList.add(position, data);
        notifyItemInserted(position);
    }

    /**
     * 添加多个item
     *
     * @param position 插入的位置
     * @param datas
     */
    public void addDatum(int position, List<T> datas) {
        if (position < 0) {
            return;
        }
        if (datas == null) {
            return;
        }
        int maxPosition = mDataList.size();
        if (position > maxPosition) {
            position = maxPosition;
        }
        mDataList.addAll(position, datas);
        // The notified range is the inserted list's size, so an empty list inserts and notifies
        // nothing.
        notifyItemRangeInserted(position, datas.size());
    }

    /**
     * 添加多个item到末尾
     *
     * @param datas
     */
    public void addDatum(List<T> datas) {
        addDatum(mDataList.size(), datas);
    }

    /**
     * 替换item
     *
     * @param position
     * @param data
     */
    public void replaceData(int position, T data) {
        if (mDataList == null) {
            return;
        }
        // Only existing indexes are replaced; a position at or beyond size() is ignored without
        // notice.
        if (mDataList.size() > position) {
            mDataList.set(position, data);
            notifyItemChanged(position);
        }
    }

    /**
     * 刷新指定item
     *
     * @param item
     * @return
     */
    public boolean updateItem(T item) {
        // indexOf matches by equals, so only the first equal element's row is redrawn. False tells
        // the caller that the item isn't in the list and nothing was refreshed.
        int position = mDataList.indexOf(item);
        if (position == -1) {
            return false;
        } else {
            notifyItemChanged(position);
            return true;
        }
    }

    /**
     * 删除指定位置的item
     */
    public void remove(int position) {
        // An out-of-range index or a null list only logs an error and leaves the list unchanged.
        if (mDataList == null || mDataList.size() <= position || position < 0) {
            //异常处理
            Loger.e("out of index");
        } else {
            mDataList.remove(position);
            notifyItemRemoved(position);
        }
    }
}
