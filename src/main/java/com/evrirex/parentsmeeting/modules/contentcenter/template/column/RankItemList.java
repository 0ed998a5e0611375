package com.evrirex.parentsmeeting.modules.contentcenter.template.column;

import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;

import java.util.List;

/**
 * A ranking or regular-course card: its list of content cards, the title of its group and the
 * avatars of students taking part.
 */
public class RankItemList extends TemplateEntity {
    private List<NormalItemList> itemList;
    private TitleContainMoreEntity titleEntity;
    private List<NormalEntity.StuAvatarItem> stuList;

    public List<NormalItemList> getItemList() {
        return itemList;
    }

    public TitleContainMoreEntity getTitleEntity() {
        return titleEntity;
    }

    public List<NormalEntity.StuAvatarItem> getStuList() {
        return stuList;
    }
}
