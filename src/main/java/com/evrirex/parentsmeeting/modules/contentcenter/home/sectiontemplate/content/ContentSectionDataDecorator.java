/*
 * Walks a list of template entities and, for each teacher section whose template id is 501, moves
 * every item with business type "16" out of its item list into the section's teacherFooter field.
 * The list is edited in place and the same instance is returned; a list that XesEmptyUtils counts
 * as empty comes back as is. A private helper builds a content card from one list item. It uses
 * the two static lookups to reject unsupported business types and to pick a template id, and it
 * sets a span size.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.content;

import android.text.TextUtils;

import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.data.IDataDecorator;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.content.TeacherSectionEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;

import java.util.List;

/**
 * 集合卡片数据装饰器
 */
public class ContentSectionDataDecorator implements IDataDecorator<List<TemplateEntity>> {

    @Override
    public List<TemplateEntity> decorate(List<TemplateEntity> dataList) throws IllegalArgumentException {
        if (XesEmptyUtils.isEmpty(dataList)) {
            return dataList;
        }
        for (TemplateEntity source : dataList) {
            if (source instanceof TeacherSectionEntity && source.getTemplateId() == 501) {
                TeacherSectionEntity teacherSectionEntity = (TeacherSectionEntity) source;
                List<TeacherSectionEntity.ItemListBean> items = teacherSectionEntity.getItemList();
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        // If several items have type "16", each is removed and the footer ends up
                        // holding the last one found.
                        if (items.get(i).getItemMsg() != null && "16".equals(items.get(i).getItemMsg().getBusinessType())) {
                            teacherSectionEntity.teacherFooter = items.get(i);
                            items.remove(i);
                            // Step back after removing so the item that slid into index i is
                            // tested too; e.g. [A16, B16, C1]: A is removed at 0, i goes to -1
                            // then 0, and B is checked next.
                            i--;
                        }
                    }
                }
            }
        }
        return dataList;
    }

    /**
     * 根据列表项创建内容卡片实体，不支持的业务类型返回null
     *
     * @param itemsBeans
     * @return
     */
    private ContentCardEntity createContentCardEntityByItemList(BaseItemListTemplateEntity.ItemListBean<ContentItemMsg> itemsBeans) {
        // Returns null for a missing item or item message, as it does for unsupported types, so
        // callers can skip the entry.
        if (itemsBeans == null || itemsBeans.getItemMsg() == null) {
            return null;
        }
        String businessType = itemsBeans.getItemMsg().getBusinessType();
        if (!isBussinessTypeSupported(businessType)) {
            return null;
        }
        int templateId = parseBussinessTypeToTemplateId(businessType);
        ContentCardEntity entity = new ContentCardEntity();
        entity.setContentItemMsg(itemsBeans.getItemMsg());
        entity.setJumpMsg(itemsBeans.getJumpMsg());
        entity.setClickId(itemsBeans.getClickId());
        entity.setShowId(itemsBeans.getShowId());
        entity.setClickParameter(itemsBeans.getClickParameter());
        entity.setShowParameter(itemsBeans.getShowParameter());
        entity.setPublicParameter(itemsBeans.getPublicParameter());
        entity.setTemplateId(templateId);
        // Type "16" cards span two columns and every other supported type spans one.
        if (TextUtils.equals("16", businessType)) {
            entity.setSpanSize(2);
        } else {
            entity.setSpanSize(1);
        }
        return entity;
    }

    /**
     * Type "16" and the nine types listed below return true, and any other string returns false.
     * columnType must not be null, since a switch on a null String throws NullPointerException.
     */
    public static boolean isBussinessTypeSupported(String columnType) {
        switch (columnType) {
            case "16":
                return true;
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "11":
            case "12":
            case "14":
            case "15":
                return true;
            default:
                return false;
        }
    }

    /**
     * Only "16" maps to 40003. Every other string, listed or not, falls through to the shared
     * default and gets 40002, so support should be checked first.
     */
    public static int parseBussinessTypeToTemplateId(String columnType) {
        switch (columnType) {
            case "16":
                return 40003;
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "11":
            case "12":
            case "14":
            case "15":
            default:
                return 40002;
        }
    }
}
