/*
 * End-of-list row for a materials list, chosen for entities whose no-more-data flag is set; the
 * layout is static, so nothing is bound.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.item;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.MaterialsFileEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class MaterialNoMoreItem implements RItemViewInterface<MaterialsFileEntity> {

    @Override
    public int getItemLayoutId() {
        return R.layout.item_study_center_no_more_view;
    }

    @Override
    public boolean isShowView(MaterialsFileEntity item, int position) {
        // Exact complement of MaterialsFileItem.isShowView, so each entity matches one of the two
        // row types.
        return item.getNoMoreData();
    }

    @Override
    public void initView(ViewHolder holder, int position) {

    }

    @Override
    public void convert(ViewHolder holder, MaterialsFileEntity entity, int position) {

    }
}
