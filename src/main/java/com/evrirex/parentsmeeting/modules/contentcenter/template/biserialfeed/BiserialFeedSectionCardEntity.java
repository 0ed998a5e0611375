package com.evrirex.parentsmeeting.modules.contentcenter.template.biserialfeed;

import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;

/**
 * 双列 feed section: its items carry a child card type (0: image only).
 */
public class BiserialFeedSectionCardEntity extends BaseItemListTemplateEntity<BaseItemListTemplateEntity.ItemListBean<BiserialFeedSectionCardEntity.ItemMsg>, BiserialFeedSectionCardEntity.ItemMsg, BaseItemListTemplateEntity.HeaderMsg> {

    public static class ItemMsg extends BuryParameterBean {
        private int childCardType;

        public int getChildCardType() {
            return childCardType;
        }

        public void setChildCardType(int childCardType) {
            this.childCardType = childCardType;
        }
    }
}
