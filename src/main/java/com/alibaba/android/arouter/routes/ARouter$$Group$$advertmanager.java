/*
 * Adds the advertmanager group's two activity routes to the route map passed into loadInto,
 * mapping each mixed-case key to a RouteMeta for its activity class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.module.advertmanager.AppAskActivity;
import com.evrirex.parentsmeeting.module.advertmanager.AppAskResultActivity;

import java.util.Map;

public class ARouter$$Group$$advertmanager implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // After the group name, null means no parameter-type map, -1 is the priority and -2147483648
    // is Integer.MIN_VALUE passed as the extra int; every entry in these groups uses the same
    // three values.
    atlas.put("/advertmanager/AppAskActivity/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, AppAskActivity.class, "/advertmanager/appaskactivity/xrsmodule", "advertmanager", null, -1, -2147483648));
    atlas.put("/advertmanager/AppAskResultActivity/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, AppAskResultActivity.class, "/advertmanager/appaskresultactivity/xrsmodule", "advertmanager", null, -1, -2147483648));
  }
}
