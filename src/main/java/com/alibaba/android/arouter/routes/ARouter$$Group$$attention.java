/*
 * Adds the attention group's one activity route to the route map passed into loadInto, so the key
 * can resolve to the recommendation-list activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.activity.AllRecommendListActivity;

import java.util.Map;

public class ARouter$$Group$$attention implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps the capital R of allRecList while the stored path is all lowercase; lookups
    // must match the key exactly.
    atlas.put("/attention/allRecList/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, AllRecommendListActivity.class, "/attention/allreclist/xrsmodule", "attention", null, -1, -2147483648));
  }
}
