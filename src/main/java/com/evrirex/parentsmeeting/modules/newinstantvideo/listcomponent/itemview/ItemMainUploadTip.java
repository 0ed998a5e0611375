/*
 * Claims list items that are HeadUploadState instances and gives the adapter the head upload
 * layout to inflate for them. It is typed on Object so the same adapter can mix it with rows of
 * other entity types.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.itemview;

import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.HeadUploadState;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.activity.OratorOlderMainActivity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class ItemMainUploadTip implements RItemViewInterface<Object> {
    @Override
    public int getItemLayoutId() {
        return R.layout.orator_layout_main_rv_item_head_upload;
    }

    @Override
    public void initView(ViewHolder holder, int position) {

    }

    @Override
    public boolean isShowView(Object item, int position) {
        return item instanceof HeadUploadState;
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {

    }

    public void updateUploadState(HeadUploadState upState) {

    }

    public void setClickCallback(OratorOlderMainActivity oratorOlderMainActivity) {

    }
}
