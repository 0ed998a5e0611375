package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.modules.practice.mvp.ui.PracticeActivity;
import com.evrirex.parentsmeeting.modules.practice.mvp.ui.QuestionResultActivity;

import java.util.Map;

/**
 * Route table for the "homeworkpapertest" group, as the router's annotation processor writes it from the group's
 * {@code @Route} classes: the practice screen and its question result.
 */
public class ARouter$$Group$$homeworkpapertest implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/homeworkpapertest/PracticeActivity", RouteMeta.build(RouteType.ACTIVITY, PracticeActivity.class, "/homeworkpapertest/practiceactivity", "homeworkpapertest", null, -1, -2147483648));
    atlas.put("/homeworkpapertest/QuestionResultActivity", RouteMeta.build(RouteType.ACTIVITY, QuestionResultActivity.class, "/homeworkpapertest/questionresultactivity", "homeworkpapertest", null, -1, -2147483648));
  }
}
