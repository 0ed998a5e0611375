package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.modules.goldshop.activity.GoldShopActivity;

import java.util.Map;

/**
 * Route table for the "goldShopIndex" group, as the router's annotation processor writes it from the group's
 * {@code @Route} classes: the gold shop, opened from the mine page.
 */
public class ARouter$$Group$$goldShopIndex implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/goldShopIndex/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, GoldShopActivity.class, "/goldshopindex/xrsmodule", "goldshopindex", null, -1, -2147483648));
  }
}
