/*
 * Callbacks through which the home screen's data loading reports its progress, results and failure
 * message to the view.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home;

import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;

import java.util.List;

public interface HomeView {
  void showLoading();

  void hideLoading();

  void onLoadDataSucceed(boolean isHavePrevious);

  void onLoadDataSucceed(List<TemplateEntity> templateEntities);

  void onLoadDataFailure(String message);

}
