package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.modules.answer.activity.AnswerQuestionActivity;

import java.util.Map;

/**
 * Route table for the "answer" group, as the router's annotation processor writes it from the group's
 * {@code @Route} classes: the answer-question screen.
 */
public class ARouter$$Group$$answer implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/answer/Home", RouteMeta.build(RouteType.ACTIVITY, AnswerQuestionActivity.class, "/answer/home", "answer", null, -1, -2147483648));
  }
}
