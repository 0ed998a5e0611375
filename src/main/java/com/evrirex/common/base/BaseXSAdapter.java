package com.evrirex.common.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表数据适配器的基类：持有上下文和数据列表，条目个数、条目和 id 按列表给出，子类只需实现 getView
 */
public abstract class BaseXSAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mList;

    public BaseXSAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
