package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.modules.personals.activity.VoiceRecognizeActivity;
import com.evrirex.parentsmeeting.modules.personals.activity.VoiceRecognizeLandActivity;
import com.evrirex.parentsmeeting.modules.personals.activity.card.GiftCardListActivity;

import java.util.Map;

/**
 * Route table for the "pager_personals" group, as the router's annotation processor writes it from the group's
 * {@code @Route} classes: personals' gift card list and voice recognition screens.
 */
public class ARouter$$Group$$pager_personals implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/pager_personals/GiftCardListActivity", RouteMeta.build(RouteType.ACTIVITY, GiftCardListActivity.class, "/pager_personals/giftcardlistactivity", "pager_personals", null, -1, -2147483648));
    atlas.put("/pager_personals/voicerecognize", RouteMeta.build(RouteType.ACTIVITY, VoiceRecognizeActivity.class, "/pager_personals/voicerecognize", "pager_personals", null, -1, -2147483648));
    atlas.put("/pager_personals/voicerecognize_land", RouteMeta.build(RouteType.ACTIVITY, VoiceRecognizeLandActivity.class, "/pager_personals/voicerecognize_land", "pager_personals", null, -1, -2147483648));
  }
}
