package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.activity.MapActivity;

import java.util.Map;

/**
 * Route table for the "chinese" group, as the router's annotation processor writes it from the group's
 * {@code @Route} classes: the Chinese young-guide map, opened by its module dispatcher.
 */
public class ARouter$$Group$$chinese implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/chinese/map", RouteMeta.build(RouteType.ACTIVITY, MapActivity.class, "/chinese/map", "chinese", null, -1, -2147483648));
  }
}
