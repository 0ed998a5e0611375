package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.modules.exercise.activity.ActivityExerciseHome;

import java.util.Map;

/**
 * Route table for the "exercise" group, as the router's annotation processor writes it from the group's
 * {@code @Route} classes: the exercise home screen.
 */
public class ARouter$$Group$$exercise implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/exercise/Home", RouteMeta.build(RouteType.ACTIVITY, ActivityExerciseHome.class, "/exercise/home", "exercise", null, -1, -2147483648));
  }
}
