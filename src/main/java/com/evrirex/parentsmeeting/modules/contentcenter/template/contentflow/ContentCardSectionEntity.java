package com.evrirex.parentsmeeting.modules.contentcenter.template.contentflow;

import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import java.util.List;

/**
 * 内容流板块: the content cards of one section.
 */
public class ContentCardSectionEntity extends TemplateEntity {
    private List<ContentCardEntity> itemList;

    public List<ContentCardEntity> getItemList() {
        return itemList;
    }

    public void setItemList(List<ContentCardEntity> itemList) {
        this.itemList = itemList;
    }

}
