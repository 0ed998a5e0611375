/*
 * Holds the status of a load-more footer and maps it onto three child views of a ViewHolder: a
 * loading view, a failure view and an all-loaded view, whose ids subclasses supply. A caller sets
 * the status and then calls convert. convert keeps the holder so that setHidden can later toggle
 * the all-loaded view in place without a rebind.
 */
package com.evrirex.ui.adapter;

import androidx.annotation.LayoutRes;

public abstract class BaseLoadMoreView {

    /**
     * 初始状态 什么都不显示
     */
    public static final int STATUS_DEFAULT = 1;
    /**
     * 正在加载
     */
    public static final int STATUS_LOADING = 2;
    /**
     * 加载失败
     */
    public static final int STATUS_FAIL = 3;
    /**
     * 全部加载了
     */
    public static final int STATUS_ALL = 4;

    /**
     * Starts at STATUS_DEFAULT, so a fresh footer shows none of the three views.
     */
    private int status = STATUS_DEFAULT;
    private boolean isHidden;
    /**
     * Last holder passed to convert; setHidden updates it directly.
     */
    private ViewHolder vh;

    protected abstract int getLoadingViewID();

    protected abstract int getLoadFailViewID();

    protected abstract int getLoadAllViewID();

    @LayoutRes
    protected abstract int getLayout();

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void convert(ViewHolder holder) {
        this.vh = holder;
        if (vh == null) {
            return;
        }
        int status = this.status;
        // Each known status shows at most one of the three views; a status outside 1 to 4 matches
        // no case and leaves the views as they were.
        switch (status) {
            case STATUS_ALL:// 加载完毕
                holder.setVisible(getLoadingViewID(), false);
                holder.setVisible(getLoadFailViewID(), false);
                // Under STATUS_ALL the all-loaded view shows unless isHidden is set.
                holder.setVisible(getLoadAllViewID(), !isHidden);
                break;
            case STATUS_DEFAULT:
                holder.setVisible(getLoadingViewID(), false);
                holder.setVisible(getLoadFailViewID(), false);
                holder.setVisible(getLoadAllViewID(), false);
                break;
            case STATUS_FAIL:// 加载失败
                holder.setVisible(getLoadingViewID(), false);
                holder.setVisible(getLoadFailViewID(), true);
                holder.setVisible(getLoadAllViewID(), false);
                break;
            case STATUS_LOADING:// 正在加载
                holder.setVisible(getLoadingViewID(), true);
                holder.setVisible(getLoadFailViewID(), false);
                holder.setVisible(getLoadAllViewID(), false);
                break;
        }
    }

    public boolean isHidden() {
        return isHidden;
    }

    /**
     * 是否隐藏加载完成布局
     *
     * @param hidden true：不显示 false：显示
     */
    public void setHidden(boolean hidden) {
        this.isHidden = hidden;
        // Applies at once only when a holder is bound and the status is STATUS_ALL; otherwise the
        // flag takes effect on the next convert.
        if (vh != null && status == STATUS_ALL) {
            vh.setVisible(getLoadAllViewID(), !hidden);
        }
    }
}
