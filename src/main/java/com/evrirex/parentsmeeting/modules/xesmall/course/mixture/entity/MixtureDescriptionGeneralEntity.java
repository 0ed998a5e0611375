package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity;

import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateEntity;

/**
 * 组合课详情页“课程描述”章节（814）：标题和描述图片地址列表；有图片时才算有描述
 */
public class MixtureDescriptionGeneralEntity extends TemplateEntity<String> {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isHaveDescription() {
        return XesEmptyUtils.isNotEmpty(itemList);
    }
}
