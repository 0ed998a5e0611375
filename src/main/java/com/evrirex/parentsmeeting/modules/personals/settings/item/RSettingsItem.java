/*
 * Base for every settings row type: each subclass names one integer item type, and the adapter
 * shows the subclass only for entities whose item type matches. The shared convert makes the whole
 * row clickable, sending a click report with the entity's bury id and then notifying the optional
 * action listener.
 */
package com.evrirex.parentsmeeting.modules.personals.settings.item;

import android.view.View;

import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.personals.settings.entity.ItemEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public abstract class RSettingsItem<T extends ItemEntity> implements RItemViewInterface<T> {
    /**
     * May be null; every call site checks it before use, so clicks without a listener only send
     * the report.
     */
    protected OnItemActionClickListener onItemActionClickListener;

    protected abstract int getShowItemType();

    @Override
    public boolean isShowView(T item, int position) {
        // Exact match on the entity's item type, so two subclasses returning the same number would
        // both claim a row.
        return item.getItemType() == getShowItemType();
    }

    @Override
    public void convert(ViewHolder holder, final T t, final int position) {
        holder.getConvertView().setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The click report is sent even when no action listener is set.
                BuryUtil.click4(t.getBuryId());
                if (onItemActionClickListener != null) {
                    onItemActionClickListener.onItemActionClick(position, t);
                }
            }
        });
    }

    @Override
    public void initView(ViewHolder holder, int position) {

    }

    public OnItemActionClickListener getOnItemActionClickListener() {
        return onItemActionClickListener;
    }

    /**
     * Returns this so the listener can be set while the item is being created and registered.
     */
    public RSettingsItem<T> setOnItemActionClickListener(OnItemActionClickListener onItemActionClickListener) {
        this.onItemActionClickListener = onItemActionClickListener;
        return this;
    }
}
