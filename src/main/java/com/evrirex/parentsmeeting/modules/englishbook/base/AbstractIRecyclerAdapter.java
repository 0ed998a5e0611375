package com.evrirex.parentsmeeting.modules.englishbook.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 绘本列表的 RecyclerView 适配器基类：数据放在列表中，条目点击交给 OnItemCLickListener。
 * 添加数据不通知列表，调用方添加后自行 notify；clear() 会通知
 */
public abstract class AbstractIRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final List<T> infos = new ArrayList<>();

    protected OnItemCLickListener onItemCLickListener;

    public AbstractIRecyclerAdapter(OnItemCLickListener onItemCLickListener) {
        this.onItemCLickListener = onItemCLickListener;
    }

    /**
     * 为 null 时忽略
     */
    public void add(List<T> tList) {
        if (tList == null) {
            return;
        }
        infos.addAll(tList);
    }

    public void addAll(List<T> tList) {
        add(tList);
    }

    public void clear() {
        infos.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return infos.get(position);
    }

    public int getCount() {
        return infos.size();
    }

    public interface OnItemCLickListener {
        void onItemClick(int position, View view);
    }
}
