/*
 * Shows a static end-of-list row in the related-video list. It is chosen only for entities whose
 * view type is -1, and neither initView nor convert binds any data, so the row is exactly the
 * inflated layout.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.item;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.contentcenter.search.model.SearchVideoMoreEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class SearchVideoNoMoreItem implements RItemViewInterface<SearchVideoMoreEntity> {

    public SearchVideoNoMoreItem() {
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_renewal_course_no_more;
    }

    @Override
    public boolean isShowView(SearchVideoMoreEntity item, int position) {
        return item.getViewType() == -1;
    }

    @Override
    public void initView(ViewHolder holder, int position) {

    }

    @Override
    public void convert(ViewHolder holder, SearchVideoMoreEntity teacherInfoEntity, int position) {

    }
}
