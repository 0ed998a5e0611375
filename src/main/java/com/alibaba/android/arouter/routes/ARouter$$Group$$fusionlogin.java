package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.module.fusionlogin.activity.ProvinceListActivity;
import com.evrirex.parentsmeeting.module.fusionlogin.activity.SelectAreaActivity;
import com.evrirex.parentsmeeting.module.fusionlogin.activity.SelectGradeActivity;

import java.util.Map;

/**
 * Route table for the "fusionlogin" group: the login process's grade and area pages
 * (LoginProcessController opens them with "isLastPage") and the province and city list the area page opens.
 */
public class ARouter$$Group$$fusionlogin implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/fusionlogin/setgrade", RouteMeta.build(RouteType.ACTIVITY, SelectGradeActivity.class, "/fusionlogin/setgrade", "fusionlogin", null, -1, -2147483648));
    atlas.put("/fusionlogin/provincelist", RouteMeta.build(RouteType.ACTIVITY, ProvinceListActivity.class, "/fusionlogin/provincelist", "fusionlogin", null, -1, -2147483648));
    atlas.put("/fusionlogin/setprovince", RouteMeta.build(RouteType.ACTIVITY, SelectAreaActivity.class, "/fusionlogin/setprovince", "fusionlogin", null, -1, -2147483648));
  }
}
