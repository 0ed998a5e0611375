package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.modules.quickhandwriting.activity.QuickHandwritingActivity;

import java.util.Map;

/**
 * Route table for the "handwriting" group, as the router's annotation processor writes it from the group's
 * {@code @Route} classes: the quick handwriting screen.
 */
public class ARouter$$Group$$handwriting implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/handwriting/quickHandwriting", RouteMeta.build(RouteType.ACTIVITY, QuickHandwritingActivity.class, "/handwriting/quickhandwriting", "handwriting", null, -1, -2147483648));
  }
}
