/*
 * Extends the template adapter with a status footer row held inside mDataList. Any entry
 * implementing IFooterStatusBean gets the ITEM_FOOTER view type and binds to a MultiFooterHolder
 * instead of a template card. As IDataOption it receives pages of entries through the notify
 * methods, and as IBottomControl it accepts the footer listener handed to each new footer holder.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.adapter;

import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.contentcenter.home.feed.IBottomControl;
import com.evrirex.parentsmeeting.modules.contentcenter.home.feed.IDataOption;
import com.evrirex.parentsmeeting.modules.contentcenter.home.feed.IFooterListener;
import com.evrirex.parentsmeeting.modules.contentcenter.home.feed.IFooterStatusBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;

import java.util.List;

public class MultiTemplateRefreshAdapter extends MultiTemplateAdapter implements IDataOption, IBottomControl {
    /**
     * Integer.MIN_VALUE cannot equal a positive template id or a header or footer key.
     */
    private static final int ITEM_FOOTER = Integer.MIN_VALUE;//底部提示
    private int minShowBottomStatus = 0;
    private IFooterListener listener;

    public void setMinShowBottomStatus(int minShowBottomStatus) {
        this.minShowBottomStatus = minShowBottomStatus;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_FOOTER) {
            // The listener and the minimum status are applied only when the holder is created, so
            // they should be set before the footer first appears.
            MultiFooterHolder multiFooterHolder = createFooter(parent);
            multiFooterHolder.addFooterListener(listener);
            multiFooterHolder.setMinShowBottomStatus(minShowBottomStatus);
            return multiFooterHolder;
        }
        Log.d("contentControler", "===onCreateViewHolder");
        return super.onCreateViewHolder(parent, viewType);

    }


    public MultiFooterHolder createFooter(@NonNull ViewGroup parent) {
        return new MultiFooterHolder(parent.getContext(), parent);
    }


    @Override
    public int getItemViewType(int position) {
        // Footer status entries are tested before the base class resolves headers, footers and
        // template ids.
        if (mDataList.get(position) instanceof IFooterStatusBean) {
            return ITEM_FOOTER;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MultiFooterHolder) {
            ((MultiFooterHolder) holder).bindData((IFooterStatusBean) mDataList.get(position), position);
            return;
        }
        super.onBindViewHolder(holder, position);

    }

    @Override
    public void addFooterListener(IFooterListener listener) {
        this.listener = listener;

    }

    @Override
    public void addDataListNotify(List beanList) {
        // The inserted rows are announced from the old list size across the new entries; beanList
        // must be non-null.
        int pos = mDataList.size();
        mDataList.addAll(beanList);
        notifyItemRangeInserted(pos, beanList.size());
    }

    @Override
    public void addDataListByPositionNotify(int pos, List beanList) {
        mDataList.addAll(pos, beanList);
        notifyItemRangeInserted(pos, beanList.size());
    }

    @Override
    public void setDataListNotify(List dataList) {
        mDataList.clear();
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    @Override
    public void addDataNotify(Object bean) {
        int pos = mDataList.size();
        // The cast requires a TemplateEntity; any other object throws ClassCastException before
        // anything is inserted.
        mDataList.add((TemplateEntity) bean);
        notifyItemInserted(pos);
    }

    @Override
    public void clearData() {
        mDataList.clear();
        notifyDataSetChanged();
    }
}
