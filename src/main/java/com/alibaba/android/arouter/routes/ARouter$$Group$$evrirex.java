package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.lib.xesrouter.path.XesPathReplaceService;

import java.util.Map;

/**
 * Route table for the "evrirex" group, as the router's annotation processor writes it from the group's
 * {@code @Route} classes: the router's path replace service (a provider; ARouter asks for it by type, through a providers table).
 */
public class ARouter$$Group$$evrirex implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/evrirex/xesrouter", RouteMeta.build(RouteType.PROVIDER, XesPathReplaceService.class, "/evrirex/xesrouter", "evrirex", null, -1, -2147483648));
  }
}
