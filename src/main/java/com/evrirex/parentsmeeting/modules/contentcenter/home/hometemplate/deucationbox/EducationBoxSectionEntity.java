package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.deucationbox;

import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;

/**
 * 教育盒子 (education box) section: a title and the box cards.
 */
public class EducationBoxSectionEntity extends BaseItemListTemplateEntity<EducationBoxSectionEntity.ItemListBean, EducationBoxContentItemMsg, BaseItemListTemplateEntity.HeaderMsg> {

    public static class ItemListBean extends BaseItemListTemplateEntity.ItemListBean<EducationBoxContentItemMsg> {

    }

}
