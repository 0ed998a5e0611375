package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.module.xesprivacy.PrivacyActivity;

import java.util.Map;

/**
 * Route table for the "xescommon" group: the updated privacy policy at CommonRoute.PRIVACY_ACTIVITY, which
 * XesPrivacyUtils.checkPrivacyAlert opens for a signed-in user when the configured policy version is newer than the
 * one the user agreed to.
 */
public class ARouter$$Group$$xescommon implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/xescommon/privacy", RouteMeta.build(RouteType.ACTIVITY, PrivacyActivity.class, "/xescommon/privacy", "xescommon", null, -1, -2147483648));
  }
}
