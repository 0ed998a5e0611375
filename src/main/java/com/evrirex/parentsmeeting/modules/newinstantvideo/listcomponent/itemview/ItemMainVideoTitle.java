/*
 * Binds the header row used for HeadVTitleState items: the adapter inflates the head video layout,
 * and convert wires the sample view inside it to the optional click callback, passing the bound
 * item along. The callback is read at click time, so it can be set after rows are bound.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.itemview;

import android.view.View;

import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.HeadVTitleState;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.callback.ClickCallback;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class ItemMainVideoTitle implements RItemViewInterface<Object> {


    private ClickCallback childClickCallback;

    public void setClickCallback(ClickCallback childClickCallback) {
        this.childClickCallback = childClickCallback;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.orator_layout_main_rv_item_head_video;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
    }

    @Override
    public boolean isShowView(Object item, int position) {
        return item instanceof HeadVTitleState;
    }

    @Override
    public void convert(ViewHolder holder, final Object obj, int position) {
        // The listener captures obj from this bind, so a recycled header row reports its current
        // item.
        holder.setOnClickListener(R.id.orator_main_head_rv_item_sample, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childClickCallback != null) {
                    childClickCallback.onClick(v, obj);
                }
            }
        });
    }
}
