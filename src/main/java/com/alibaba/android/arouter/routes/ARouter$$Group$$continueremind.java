/*
 * Registers the single route of the continueremind group, mapping its path to RenewCenter4Activity
 * with no parameter map, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.modules.xesmall.biz.renew.RenewCenter4Activity;

import java.util.Map;

public class ARouter$$Group$$continueremind implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key is already all lowercase, so the key and the stored path are identical.
    atlas.put("/continueremind/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, RenewCenter4Activity.class, "/continueremind/xrsmodule", "continueremind", null, -1, -2147483648));
  }
}
