package com.evrirex.parentsmeeting.modules.contentcenter.subject.model.mostpopu;

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;

import java.util.List;

/**
 * One page of the most popular speaker list: the speakers and the list-level bury parameters
 * ("public", "click", "show") that MostPopularSpeakerPresenter merges into every item.
 */
public class MostPopularSpeakerEntity extends BuryParameterBean {
    private List<MostPopularSpeakerItem> list;

    public List<MostPopularSpeakerItem> getList() {
        return list;
    }

    public void setList(List<MostPopularSpeakerItem> list) {
        this.list = list;
    }
}
