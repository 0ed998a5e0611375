package com.evrirex.parentsmeeting.modules.contentcenter.subject;

import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;

import java.util.List;

/**
 * What the subject home presenters (subject home, literacy home, free zone) tell their page.
 */
public interface SubjectHomeView {
    void showLoading(boolean isFirst);

    void hideLoading();

    void onLoadDataSucceed(List<TemplateEntity> result);

    void onLoadEditionSucceed(EditionBean edition);

    void onLoadTitleSucceed(String title);

    void onDataIsEmpty();

    void onLoadDataFailure(String message);

    /** Called when the data of the item at this adapter position has changed. */
    void onDataUpdate(int position);

    /** Called when the page's data has been shown, to close the page-time measurement. */
    void endTimeBury();
}
