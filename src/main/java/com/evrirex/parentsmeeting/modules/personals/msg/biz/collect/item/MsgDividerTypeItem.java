package com.evrirex.parentsmeeting.modules.personals.msg.biz.collect.item;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgConversationEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * 会话列表中置顶会话与其余会话之间的分隔行（itemType 16，由 MsgCollectActivity.fixDivider 插入）
 */
public class MsgDividerTypeItem implements RItemViewInterface<MsgConversationEntity> {

    @Override
    public int getItemLayoutId() {
        return R.layout.item_setting_gap_line;
    }

    @Override
    public boolean isShowView(MsgConversationEntity item, int position) {
        return item.getItemType() == 16;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
    }

    @Override
    public void convert(ViewHolder holder, MsgConversationEntity item, int position) {
    }
}
