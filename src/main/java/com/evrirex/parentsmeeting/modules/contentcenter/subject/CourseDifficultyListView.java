package com.evrirex.parentsmeeting.modules.contentcenter.subject;

import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;

import java.util.List;

/**
 * What CourseDifficultyListPresenter tells the course difficulty list page.
 */
public interface CourseDifficultyListView {
    void showLoading();

    void hideLoading();

    void onLoadDataSucceed(List<TemplateEntity> result);

    void onLoadDataFailure(String message);
}
