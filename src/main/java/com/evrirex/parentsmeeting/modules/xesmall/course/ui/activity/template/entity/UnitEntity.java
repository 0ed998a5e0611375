package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity;

import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.bean.OutLinePagerEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateEntity;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;

/**
 * The unit outline section of a literacy course detail page: one row per unit (its outline page).
 * The page puts the course id in suYangCourseId so the outline screen can be opened for it.
 */
public class UnitEntity extends TemplateEntity<UnitEntity.ItemListBean> {

    public String suYangCourseId;

    public boolean isHaveOutline() {
        return XesEmptyUtils.isNotEmpty(itemList);
    }

    /** One unit row: its outline page (name, subtitle, knowledge points). */
    public static class ItemListBean {
        private OutLinePagerEntity itemMsg;

        public OutLinePagerEntity getItemMsg() {
            return itemMsg;
        }
    }
}
