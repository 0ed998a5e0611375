package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode;

import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.ui.entity.SearchCardEntity;

import java.util.List;

/**
 * The channel card at the top of the search result ("channel" in the answer): a subject, a
 * knowledge entry or creators (type 3, one page per entry of list), or brand templates (type 4).
 * templateEntities is rebuilt by the parser from the same JSON.
 */
public class SearchResultChannelEntity extends SearchCardEntity {
    public String id;
    public int type;
    public String name;
    public String description;
    public String img;
    public String backgroundImg;
    public String jumpUrl;
    public String tip;
    public String creatorId;
    public List<SearchResultChannelEntity> list;
    public List<TemplateEntity> templateEntities;
}
