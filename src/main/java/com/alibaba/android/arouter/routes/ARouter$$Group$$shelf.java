package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garrora.publish.course.activity.UserRoleCheckActivity;
import com.garrora.publish.course.activity.UserRoleCheckFirstActivity;

import java.util.Map;

/**
 * Route table for the "shelf" group, as the router's annotation processor writes it from the group's
 * {@code @Route} classes: the publish role check screens the shelf and the book screens open before a book's
 * content.
 */
public class ARouter$$Group$$shelf implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/shelf/UserRoleCheckActivity", RouteMeta.build(RouteType.ACTIVITY, UserRoleCheckActivity.class, "/shelf/userrolecheckactivity", "shelf", null, -1, -2147483648));
    atlas.put("/shelf/UserRoleCheckFirstActivity", RouteMeta.build(RouteType.ACTIVITY, UserRoleCheckFirstActivity.class, "/shelf/userrolecheckfirstactivity", "shelf", null, -1, -2147483648));
  }
}
