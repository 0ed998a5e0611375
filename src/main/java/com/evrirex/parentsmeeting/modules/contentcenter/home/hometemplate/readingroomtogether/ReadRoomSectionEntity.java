package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.readingroomtogether;

import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;

/**
 * 一起读 (reading room) section: a title and up to three content cards.
 */
public class ReadRoomSectionEntity extends BaseItemListTemplateEntity<ReadRoomSectionEntity.ItemListBean, ReadRoomTogetherContentItemMsg, BaseItemListTemplateEntity.HeaderMsg> {

    public static class ItemListBean extends BaseItemListTemplateEntity.ItemListBean<ReadRoomTogetherContentItemMsg> {

    }

}
