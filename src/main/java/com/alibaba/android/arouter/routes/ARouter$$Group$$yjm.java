package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garrora.publish.test.YjmTestActivity;

import java.util.Map;

/**
 * Route table for the "yjm" group, as the router's annotation processor writes it from the group's
 * {@code @Route} classes: the publish debug screen that the debug kit YjmTestKit opens.
 */
public class ARouter$$Group$$yjm implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/yjm/YjmTestActivity", RouteMeta.build(RouteType.ACTIVITY, YjmTestActivity.class, "/yjm/yjmtestactivity", "yjm", null, -1, -2147483648));
  }
}
