/*
 * Adds the common group's two activity routes to the route map passed into loadInto: one for image
 * preview and one for the role warning screen.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.common.business.role.RoleWarningActivity;
import com.evrirex.parentsmeeting.widget.imagepreview.ImagePreviewActivity;

import java.util.Map;

public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This key has no xrsmodule suffix and is already lowercase, so it matches its stored path
    // exactly, unlike the role warning key below it.
    atlas.put("/common/imagepreview", RouteMeta.build(RouteType.ACTIVITY, ImagePreviewActivity.class, "/common/imagepreview", "common", null, -1, -2147483648));
    atlas.put("/common/rolewarning/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, RoleWarningActivity.class, "/common/rolewarning/xrsmodule", "common", null, -1, -2147483648));
  }
}
