package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.modules.personals.activity.mine2.MineV2Fragment;

import java.util.Map;

/**
 * Route table for the "personals" group, as the router's annotation processor writes it from the group's
 * {@code @Route} classes: the home's mine tab.
 */
public class ARouter$$Group$$personals implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/personals/mine_fragment", RouteMeta.build(RouteType.FRAGMENT, MineV2Fragment.class, "/personals/mine_fragment", "personals", null, -1, -2147483648));
  }
}
