package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garrora.publish.business.main.activity.BookAboutActivity;
import com.garrora.publish.business.main.activity.BookAlreadyRewakeListActivity;
import com.garrora.publish.business.main.activity.BookFixToolsActivity;
import com.garrora.publish.business.main.activity.BookRewakeActivity;
import com.garrora.publish.business.main.activity.BookRewakeCameraActivity;
import com.garrora.publish.business.main.activity.PerfectPersonalInformationDialogActivity;
import com.garrora.publish.business.main.activity.address.FlutterAddressActivity;
import com.garrora.publish.business.main.activity.msg.MsgSubListActivity;
import com.garrora.publish.business.main.activity.site.BookSiteFirstActivity;
import com.garrora.publish.business.main.activity.site.BookSiteSecondActivity;
import com.garrora.publish.business.main.activity.userinfo.BookUserInfoAvatarCameraActivity;
import com.garrora.publish.business.main.activity.userinfo.BookUserInfoEditActivity;
import com.garrora.publish.business.main.login.LoginActivity;
import com.garrora.publish.business.main.login.SwitchEnvActivity;

import java.util.Map;

/**
 * Route table for the "user" group, as the router's annotation processor writes it from the group's
 * {@code @Route} classes: the publish user screens (login, the profile dialog after login, settings, about,
 * address, user info, fix tools, a channel's message list, the debug kit's environment switch, the product
 * activation by card number and password, by the card's picture, and the activated list) that the
 * publish jumps, interceptor and settings open by "/user/" and the screen name; each reads the extras its
 * callers put.
 */
public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/user/BookAboutActivity", RouteMeta.build(RouteType.ACTIVITY, BookAboutActivity.class, "/user/bookaboutactivity", "user", null, -1, -2147483648));
    atlas.put("/user/BookAlreadyRewakeActivity", RouteMeta.build(RouteType.ACTIVITY, BookAlreadyRewakeListActivity.class, "/user/bookalreadyrewakeactivity", "user", null, -1, -2147483648));
    atlas.put("/user/BookFixToolsActivity", RouteMeta.build(RouteType.ACTIVITY, BookFixToolsActivity.class, "/user/bookfixtoolsactivity", "user", null, -1, -2147483648));
    atlas.put("/user/BookRewakeActivity", RouteMeta.build(RouteType.ACTIVITY, BookRewakeActivity.class, "/user/bookrewakeactivity", "user", null, -1, -2147483648));
    atlas.put("/user/BookRewakeCameraActivity", RouteMeta.build(RouteType.ACTIVITY, BookRewakeCameraActivity.class, "/user/bookrewakecameraactivity", "user", null, -1, -2147483648));
    atlas.put("/user/BookSiteFirstActivity", RouteMeta.build(RouteType.ACTIVITY, BookSiteFirstActivity.class, "/user/booksitefirstactivity", "user", null, -1, -2147483648));
    atlas.put("/user/BookSiteSecondActivity", RouteMeta.build(RouteType.ACTIVITY, BookSiteSecondActivity.class, "/user/booksitesecondactivity", "user", null, -1, -2147483648));
    atlas.put("/user/BookUserInfoAvatarCameraActivity", RouteMeta.build(RouteType.ACTIVITY, BookUserInfoAvatarCameraActivity.class, "/user/bookuserinfoavatarcameraactivity", "user", null, -1, -2147483648));
    atlas.put("/user/BookUserInfoEditActivity", RouteMeta.build(RouteType.ACTIVITY, BookUserInfoEditActivity.class, "/user/bookuserinfoeditactivity", "user", null, -1, -2147483648));
    atlas.put("/user/ChangeEnvActivity", RouteMeta.build(RouteType.ACTIVITY, SwitchEnvActivity.class, "/user/changeenvactivity", "user", null, -1, -2147483648));
    atlas.put("/user/FlutterAddressActivity", RouteMeta.build(RouteType.ACTIVITY, FlutterAddressActivity.class, "/user/flutteraddressactivity", "user", null, -1, -2147483648));
    atlas.put("/user/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/user/loginactivity", "user", null, -1, -2147483648));
    atlas.put("/user/MsgSubActivity", RouteMeta.build(RouteType.ACTIVITY, MsgSubListActivity.class, "/user/msgsubactivity", "user", null, -1, -2147483648));
    atlas.put("/user/PerfectPersonalInformationDialogActivity", RouteMeta.build(RouteType.ACTIVITY, PerfectPersonalInformationDialogActivity.class, "/user/perfectpersonalinformationdialogactivity", "user", null, -1, -2147483648));
  }
}
