/*
 * Adds the single alonevideo route to the route map passed into loadInto, mapping its key to a
 * RouteMeta for the video activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.module.videoplayer.media.AppAloneVideoActivity;

import java.util.Map;

public class ARouter$$Group$$alonevideo implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Map.put replaces any earlier entry with this key, so another group that puts the same path
    // would overwrite it.
    atlas.put("/alonevideo/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, AppAloneVideoActivity.class, "/alonevideo/xrsmodule", "alonevideo", null, -1, -2147483648));
  }
}
