package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.content;

import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.content.ContentItemMsg;

/**
 * Content section (template 501). The item of business type "16" is taken out of the list by
 * ContentSectionDataDecorator and kept as the footer.
 */
public class TeacherSectionEntity extends BaseItemListTemplateEntity<TeacherSectionEntity.ItemListBean, ContentItemMsg, BaseItemListTemplateEntity.HeaderMsg> {

    public ItemListBean teacherFooter;

    public static class ItemListBean extends BaseItemListTemplateEntity.ItemListBean<ContentItemMsg> {
    }
}
