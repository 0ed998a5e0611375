package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.modules.personals.activity.HelpCenterActivity;

import java.util.Map;

/**
 * Route table for the "personal" group: the customer service centre (HelpCenterActivity, titled 客户服务) at the
 * path the code's route names give it (PersonalsRoute.HELP_CENTER_ACTIVITY), which the mine page's customer
 * service tile opens.
 */
public class ARouter$$Group$$personal implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/personal/CustomerServiceCenter/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, HelpCenterActivity.class, "/personal/customerservicecenter/xrsmodule", "personal", null, -1, -2147483648));
  }
}
