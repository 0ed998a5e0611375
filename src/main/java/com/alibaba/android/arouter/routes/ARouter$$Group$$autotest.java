package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.module.home.AutoTestHomeActivity;

import java.util.Map;

/**
 * Route table for the "autotest" group, as the router's annotation processor writes it from the group's
 * {@code @Route} classes: the automated-test home screen.
 */
public class ARouter$$Group$$autotest implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/autotest/AutoHome", RouteMeta.build(RouteType.ACTIVITY, AutoTestHomeActivity.class, "/autotest/autohome", "autotest", null, -1, -2147483648));
  }
}
