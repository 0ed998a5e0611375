/*
 * A help centre question row for the shared adapter: it accepts every entity and shows only the
 * entity's name in its text view.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.item;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.HelpCenterItemEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * <p/>
 * 帮助中心问题Item
 */

public class HelpCenterQuestionItem implements RItemViewInterface<HelpCenterItemEntity> {


    @Override
    public int getItemLayoutId() {
        return R.layout.item_help_center_question;
    }

    @Override
    public boolean isShowView(HelpCenterItemEntity item, int position) {
        return true;
    }


    /**
     * No per-view setup is needed; all binding happens in convert.
     */
    @Override
    public void initView(ViewHolder helper, int position) {
    }

    @Override
    public void convert(ViewHolder helper, HelpCenterItemEntity itemEntity, int position) {
        helper.setText(R.id.tv_item_help_center_question_text, itemEntity.getName());
    }

}
