/*
 * A view delegate for a multi-type list of MyLikeEntity items. It claims items whose isEmpty() is
 * true and shows the empty-state layout for them; convert and initView leave the inflated layout
 * unchanged.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.adpter;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.MyLikeEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class EmptyItemViewDelegate implements RItemViewInterface<MyLikeEntity> {

    @Override
    public int getItemLayoutId() {
        return R.layout.item_mylike_empty;
    }

    @Override
    public boolean isShowView(MyLikeEntity item, int position) {
        return item.isEmpty();
    }

    @Override
    public void convert(ViewHolder holder, MyLikeEntity myLikeEntity, int position) {

    }

    @Override
    public void initView(ViewHolder holder, int position) {

    }


}
