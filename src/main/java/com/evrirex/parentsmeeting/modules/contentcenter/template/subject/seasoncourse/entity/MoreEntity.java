package com.evrirex.parentsmeeting.modules.contentcenter.template.subject.seasoncourse.entity;

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;

/**
 * "More" footer of the season course list: whether it shows and how many courses show before it.
 */
public class MoreEntity extends BuryParameterBean {
    private boolean showMore;
    private String showMoreCount;

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public String getShowMoreCount() {
        return showMoreCount;
    }

    public void setShowMoreCount(String showMoreCount) {
        this.showMoreCount = showMoreCount;
    }
}
