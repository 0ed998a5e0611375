package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.modules.xesmall.activity.CourseSyncFilterActivity;

import java.util.Map;

/**
 * Route table for the "xesmallSyncFilter" group, as the router's annotation processor writes it from the group's
 * {@code @Route} classes: the course shop's sync filter.
 */
public class ARouter$$Group$$xesmallSyncFilter implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/xesmallSyncFilter/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, CourseSyncFilterActivity.class, "/xesmallsyncfilter/xrsmodule", "xesmallsyncfilter", null, -1, -2147483648));
  }
}
