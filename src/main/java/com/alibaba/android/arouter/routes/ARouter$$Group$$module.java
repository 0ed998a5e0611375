package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.module.browser.activity.BrowserActivity;

import java.util.Map;

/**
 * Route table for the "module" group: the app's browser, the screen BrowserModule.BROWSER_ROUTE_NAME
 * names (OtherProcessBrowserHandler: "/module/Browser" is the browser, its other-process copy the
 * exception), which reads the "url" extra the callers put in the bundle.
 */
public class ARouter$$Group$$module implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module/Browser", RouteMeta.build(RouteType.ACTIVITY, BrowserActivity.class, "/module/browser", "module", null, -1, -2147483648));
  }
}
