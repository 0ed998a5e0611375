package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.modules.studycenter.activity.CrossDifficultyAdjustCourseActivity;

import java.util.Map;

/**
 * Route table for the "studycenter" group, as the router's annotation processor writes it from the group's
 * {@code @Route} classes: the study centre's cross-difficulty course change.
 */
public class ARouter$$Group$$studycenter implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/studycenter/changeCourse/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, CrossDifficultyAdjustCourseActivity.class, "/studycenter/changecourse/xrsmodule", "studycenter", null, -1, -2147483648));
  }
}
