package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.modules.iwriter.activity.WriterCameraActivity;
import com.evrirex.parentsmeeting.modules.iwriter.activity.WriterViewerActivity;

import java.util.Map;

/**
 * Route table for the "iwriter" group, as the router's annotation processor writes it from the group's
 * {@code @Route} classes: the writing camera and viewer.
 */
public class ARouter$$Group$$iwriter implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/iwriter/Camera", RouteMeta.build(RouteType.ACTIVITY, WriterCameraActivity.class, "/iwriter/camera", "iwriter", null, -1, -2147483648));
    atlas.put("/iwriter/Viewer", RouteMeta.build(RouteType.ACTIVITY, WriterViewerActivity.class, "/iwriter/viewer", "iwriter", null, -1, -2147483648));
  }
}
