/*
 * Adds a page state on top of the header/footer adapter, so the data rows can be replaced by a
 * single loading, empty, network-error or server-error row. currentState is 0 for content and
 * negative for the other states. While it is non-zero, getDataItemCount reports one row and
 * getDataItemType returns the state itself as the view type, which the create and bind methods
 * dispatch to the matching abstract pair. Headers and footers stay in place in every state, and
 * the CtPageStateChange show methods switch the state and refresh the list.
 */
package com.evrirex.parentsmeeting.modules.creative.common.base.adpter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.creative.common.widget.pageState.CtPageError;
import com.evrirex.parentsmeeting.modules.creative.common.widget.pageState.CtPageStateChange;

/**
 * 支持header/footer及页面状态的RecyclerViewAdapter.
 */

public abstract class CtPageStateBodyHFAdapter<T, VH extends RecyclerView.ViewHolder> extends CtHFRecyclerViewAdapter<T, RecyclerView.ViewHolder> implements CtPageStateChange {

    /**
     * 当前状态: 0内容, -1网络错误, -2服务器错误, -3空, -4加载中.
     */
    protected int currentState;


    public CtPageStateBodyHFAdapter(Context context) {
        super(context);
    }


    @Override
    public int getDataItemCount() {
        // A non-content state always takes exactly one row between the headers and the footers,
        // whatever the data size.
        return (currentState != 0) ? 1 : super.getDataItemCount();
    }

    @Override
    public int getDataItemType(int viewPosition) {
        // 页面状态，显示不为内容，返回的是当前状态类型
        return (currentState == 0) ? getPageContentDataItemType(viewPosition) : currentState;
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        // In content state only type 0 creates a content holder; any other content type hits
        // default and returns null, which the parent turns into a blank holder.
        switch (viewType) {
            case -4:
                return onCreatePageLoadingDataItemViewHolder(parent, viewType);
            case -3:
                return onCreatePageEmptyDataItemViewHolder(parent, viewType);
            case -2:
                return onCreatePageErrorServerDataItemViewHolder(parent, viewType);
            case -1:
                return onCreatePageErrorNetDataItemViewHolder(parent, viewType);
            case 0:
                // 内容的item类型为0
                return onCreatePageContentDataItemViewHolder(parent, viewType);
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindDataItemViewHolder(RecyclerView.ViewHolder holder, int dataPosition) {
        // The type is recomputed from the data index so binding matches the holder created for the
        // current state; case 0 continues into default's break.
        int dataItemType = getDataItemType(dataPosition);
        switch (dataItemType) {
            case -4:
                onBindPageLoadingDataItemViewHolder(holder, dataPosition);
                break;
            case -3:
                onBindPageEmptyDataItemViewHolder(holder, dataPosition);
                break;
            case -2:
                onBindPageErrorServerDataItemViewHolder(holder, dataPosition);
                break;
            case -1:
                onBindPageErrorNetDataItemViewHolder(holder, dataPosition);
                break;
            case 0:
                onBindPageContentDataItemViewHolder((VH) holder, dataPosition);
            default:
                break;
        }
    }

    /**
     * 自定义页面内容Item 数据类型.
     * <p>
     * 当页面为内容时，此处viewType = 0
     * viewType添加:获取内容item的类型
     *
     * @param viewPosition
     */
    public abstract int getPageContentDataItemType(int viewPosition);

    public abstract VH onCreatePageContentDataItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindPageContentDataItemViewHolder(VH holder, int dataPosition);

    public abstract RecyclerView.ViewHolder onCreatePageEmptyDataItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindPageEmptyDataItemViewHolder(RecyclerView.ViewHolder holder, int dataPosition);

    public abstract RecyclerView.ViewHolder onCreatePageErrorNetDataItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindPageErrorNetDataItemViewHolder(RecyclerView.ViewHolder holder, int dataPosition);

    public abstract RecyclerView.ViewHolder onCreatePageErrorServerDataItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindPageErrorServerDataItemViewHolder(RecyclerView.ViewHolder holder, int dataPosition);

    public abstract RecyclerView.ViewHolder onCreatePageLoadingDataItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindPageLoadingDataItemViewHolder(RecyclerView.ViewHolder holder, int dataPosition);

    @Override
    public void showContent() {
        // Refreshes only when the state actually changes, because the data count switches between
        // one row and the real size.
        if (currentState != 0) {
            currentState = 0;
            notifyMyDataSetChanged();
        }
    }

    @Override
    public void showError(CtPageError pageError) {
        // An error of the kind already shown is ignored. errCode 1 selects the network-error state
        // and any other code selects the server-error state, so pageError must be non-null.
        if (currentState == -1 && pageError.getErrCode() == 1) {
            return;
        }
        if (currentState == -2 && pageError.getErrCode() != 1) {
            return;
        }
        // 错误码为1时显示网络错误，否则显示服务器错误
        this.currentState = (pageError.getErrCode() == 1) ? -1 : -2;
        notifyMyDataSetChanged();
    }

    @Override
    public void showEmpty() {
        // Calling this again while the empty state is already shown does not trigger a refresh.
        if (currentState == -3) {
            return;
        }
        this.currentState = -3;
        notifyMyDataSetChanged();
    }

    @Override
    public void showLoading(int loadStyle, int loadLoadingType) {
        // Calling this again while loading does not trigger a refresh; loadStyle and
        // loadLoadingType are not read here.
        if (currentState == -4) {
            return;
        }
        this.currentState = -4;
        notifyMyDataSetChanged();
    }
}
