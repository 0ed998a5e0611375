package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.module.home.HomeV2Activity;
import com.evrirex.parentsmeeting.module.home.SplashActivity;

import java.util.Map;

/**
 * Route table for the "home" group (HomeRoute): "/home/Home" is the home screen the start opens
 * (MainEnter, order and course-plan pages pass "tabTip" / "isFirstRegister", which it reads), and
 * "/home/splash" the splash that a logout with TYPE_USER_EXIT_SPLASH returns to.
 */
public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/home/Home", RouteMeta.build(RouteType.ACTIVITY, HomeV2Activity.class, "/home/home", "home", null, -1, -2147483648));
    atlas.put("/home/splash", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/home/splash", "home", null, -1, -2147483648));
  }
}
