package com.evrirex.parentsmeeting.modules.contentcenter.template.adapter;

import com.evrirex.parentsmeeting.modules.contentcenter.home.feed.IFooterStatusBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;

/**
 * The footer row of a MultiTemplateRefreshAdapter list; it sits in the data list after the
 * sections and carries the load-more state.
 */
public class FooterStatusBean extends TemplateEntity implements IFooterStatusBean {
    private int status;

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }
}
