package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.newenjoy;

import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;

/**
 * 新享 (new enjoy box) section: a header whose title and second title are copied onto every card.
 */
public class NewEnjoyBoxSectionEntity extends BaseItemListTemplateEntity<NewEnjoyBoxSectionEntity.ItemListBean, NewEnjoyContentItemMsg, BaseItemListTemplateEntity.HeaderMsg> {

    public static class ItemListBean extends BaseItemListTemplateEntity.ItemListBean<NewEnjoyContentItemMsg> {

    }

}
