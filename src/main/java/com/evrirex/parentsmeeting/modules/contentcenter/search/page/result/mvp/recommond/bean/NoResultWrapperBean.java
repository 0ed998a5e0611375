package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.recommond.bean;

import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchBlackTag;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultChannelEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.searchbrand.SearchBrandEntity;

import java.util.List;

/**
 * One row of the no-result page; type picks the row: 1 a recommended course (itemListBean, with
 * courseLeftType the parity whose positions sit flush), 2 the recommend title, 3 the no-result
 * view, 5 hot word tags, 6 a brand card (channel and brandEntity), 7 related word tags.
 */
public class NoResultWrapperBean {
    public int type;
    public List<SearchBlackTag> tags;
    public SearchResultChannelEntity channel;
    public SearchBrandEntity brandEntity;
    public BaseItemListTemplateEntity.ItemListBean itemListBean;
    public int courseLeftType;
}
