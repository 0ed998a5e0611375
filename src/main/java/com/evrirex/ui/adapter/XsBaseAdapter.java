package com.evrirex.ui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView适配器基类，保存上下文和数据列表
 */
public abstract class XsBaseAdapter<T> extends BaseAdapter {

    // private: the adapters written inside a screen or pager read that screen's own mContext
    private Context mContext;
    protected List<T> list;

    public XsBaseAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.list = list;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
