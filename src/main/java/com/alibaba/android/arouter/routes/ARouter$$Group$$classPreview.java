/*
 * Adds the classPreview group's one activity route to the route map passed into loadInto, pointing
 * its key at the preview main activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.activity.ChiPreviewMainActivity;

import java.util.Map;

public class ARouter$$Group$$classPreview implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key and class name use classPreview, but the stored path and the group name are all
    // lowercase classpreview, so only the key keeps the capital P.
    atlas.put("/classPreview/preparation/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, ChiPreviewMainActivity.class, "/classpreview/preparation/xrsmodule", "classpreview", null, -1, -2147483648));
  }
}
