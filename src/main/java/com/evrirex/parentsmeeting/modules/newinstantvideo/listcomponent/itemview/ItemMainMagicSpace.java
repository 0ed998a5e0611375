/*
 * Row delegate that matches HeadMagicState items in the main list and supplies the head magic
 * layout. Its bind, init and setter methods leave the inflated layout as it is.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.itemview;

import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.HeadMagicState;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.activity.OratorOlderMainActivity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * 功能描述：头部魔法空间宣传
 */
public class ItemMainMagicSpace implements RItemViewInterface<Object> {

    @Override
    public int getItemLayoutId() {
        return R.layout.orator_layout_main_rv_item_head_magic;
    }

    @Override
    public boolean isShowView(Object item, int position) {
        // Matches only HeadMagicState instances, so this row appears only where such an item is in
        // the list.
        return (item instanceof HeadMagicState);
    }

    @Override
    public void initView(ViewHolder holder, int position) {
    }

    @Override
    public void convert(ViewHolder holder, Object item, int pos) {
    }

    public void setClickCallback(OratorOlderMainActivity oratorOlderMainActivity) {
    }

    public void initMagicSpaceState(HeadMagicState magicState) {
    }
}
