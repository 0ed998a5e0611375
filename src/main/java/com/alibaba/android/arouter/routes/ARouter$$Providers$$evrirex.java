package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.evrirex.lib.xesrouter.path.XesPathReplaceService;

import java.util.Map;

/**
 * Providers index for the "evrirex" group, as the router's annotation processor writes it from the group's
 * {@code @Route} providers: each is keyed by the provider interface's name, so ARouter finds the path replace
 * service when it asks for a {@code PathReplaceService} before every path lookup.
 */
public class ARouter$$Providers$$evrirex implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.alibaba.android.arouter.facade.service.PathReplaceService", RouteMeta.build(RouteType.PROVIDER, XesPathReplaceService.class, "/evrirex/xesrouter", "evrirex", null, -1, -2147483648));
  }
}
