/*
 * Adds the addressmanager group's two activity routes to the route map passed into loadInto. Each
 * entry maps a path key to a RouteMeta that holds the activity class, its lowercase path and the
 * group name, so a later lookup by key can find the screen to open.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.address.activity.AddressEditActivity;
import com.evrirex.parentsmeeting.address.activity.AddressManagerActivity;

import java.util.Map;

public class ARouter$$Group$$addressmanager implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key has a capital M but the stored path is lowercase; map lookups compare key strings
    // exactly, so callers must use the key as written here.
    atlas.put("/addressmanager/Manager/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, AddressManagerActivity.class, "/addressmanager/manager/xrsmodule", "addressmanager", null, -1, -2147483648));
    atlas.put("/addressmanager/edit/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, AddressEditActivity.class, "/addressmanager/edit/xrsmodule", "addressmanager", null, -1, -2147483648));
  }
}
