package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garrora.publish.video.exo.player.PlayerServiceActivity;

import java.util.Map;

/**
 * Route table for the "exo" group, as the router's annotation processor writes it from the group's
 * {@code @Route} classes: the publish audio/video player screen that the scan result and the XtBook screens open.
 */
public class ARouter$$Group$$exo implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/exo/PlayerServiceActivity", RouteMeta.build(RouteType.ACTIVITY, PlayerServiceActivity.class, "/exo/playerserviceactivity", "exo", null, -1, -2147483648));
  }
}
