/*
 * Registers the navigation routes of the contentcenter group by filling a map supplied by the
 * caller, where each key is a route path and each value is a RouteMeta. Each RouteMeta built here
 * holds five things: the target class, its route type (ACTIVITY or FRAGMENT), a lowercased copy of
 * the path, the group name "contentcenter", and an optional parameter-type map. Every entry also
 * passes a priority of -1 and an extra value of Integer.MIN_VALUE. The class keeps no state of its
 * own and only writes into the map it is given, so loading it twice into the same map just
 * replaces each entry with an equal one.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.modules.contentcenter.Literacy.LiteracyHomeActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.antiaddiction.SwitchListActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.anytime.mvp.activity.AnytimeAskCorrectionNotebookActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.anytime.mvp.activity.AnytimeAskHomeActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.community.activity.CommentDetailActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.community.activity.VideoDetailActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.activity.CreatorDetailNewActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.activity.FollowListActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.activity.MomentsDetailActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.fragment.FollowRecommendationFragment;
import com.evrirex.parentsmeeting.modules.contentcenter.gallery.ImageGalleryActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.HomeFragment;
import com.evrirex.parentsmeeting.modules.contentcenter.home.activity.AntiAddictionActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.activity.MainExtBaulkActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.cut.HomeCutToActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.grade.page.GradeProvinceActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.popup.TTPGuideFragment;
import com.evrirex.parentsmeeting.modules.contentcenter.home.popup.TaskCenterLoadingFragment;
import com.evrirex.parentsmeeting.modules.contentcenter.ranking.RankingListContentActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.ranking.RankingListCreatorActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.reader.ReaderAddressAddActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.SearchIndexActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.SearchResultMoreActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.ServiceFragment;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.activity.CommunityTopicAggActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.FreeZoneActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.activity.AudioPlayerActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.activity.CourseDifficultyListActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.activity.MostPopularSpeakerActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.activity.PopularTeacherActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.activity.SubjectHomeActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.tabs.ConfigureFragment;
import com.evrirex.parentsmeeting.modules.contentcenter.teacher.GoodTeacherActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.topic.TopicListActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements ARouter's IRouteGroup, whose loadInto method registers a whole group at once. Three
 * things all carry the name "contentcenter": the class-name suffix, the group argument of every
 * entry, and the first path segment of every key. If the group is renamed, all three must change
 * together.
 */
public class ARouter$$Group$$contentcenter implements IRouteGroup {
  /**
   * Adds entries and returns nothing. Map.put overwrites on an equal key, so if two puts used the
   * same path, only the later one would remain. Entries already in the atlas under other paths are
   * left untouched. Every key in this method is distinct.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys keep their mixed case, while the third argument is the same path in lower case. For
    // example, "/contentcenter/SwitchListActivity/xrsmodule" is stored with path
    // "/contentcenter/switchlistactivity/xrsmodule". A Map lookup is case-sensitive, so any code
    // that reads the atlas by key must use the key exactly as written here. The trailing -1 and
    // Integer.MIN_VALUE are the priority and extra arguments, and they are the same on every entry
    // in this file.
    atlas.put("/contentcenter/SwitchListActivity/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, SwitchListActivity.class, "/contentcenter/switchlistactivity/xrsmodule", "contentcenter", null, -1, -2147483648));
    // FRAGMENT entries register a Fragment class rather than an Activity, so the route type tells
    // the router that navigating here yields a fragment instance instead of starting a screen.
    atlas.put("/contentcenter/TaskCenterLoadingFragment", RouteMeta.build(RouteType.FRAGMENT, TaskCenterLoadingFragment.class, "/contentcenter/taskcenterloadingfragment", "contentcenter", null, -1, -2147483648));
    atlas.put("/contentcenter/antiAddiction/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, AntiAddictionActivity.class, "/contentcenter/antiaddiction/xrsmodule", "contentcenter", null, -1, -2147483648));
    atlas.put("/contentcenter/anytimeAskCorrection/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, AnytimeAskCorrectionNotebookActivity.class, "/contentcenter/anytimeaskcorrection/xrsmodule", "contentcenter", null, -1, -2147483648));
    atlas.put("/contentcenter/anytimeAskHome/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, AnytimeAskHomeActivity.class, "/contentcenter/anytimeaskhome/xrsmodule", "contentcenter", null, -1, -2147483648));
    // The middle segment of a key need not match the class name: channelAggregate opens
    // FreeZoneActivity. The same holds for logisticsAddress, nianYuanCourse_fragment and
    // topicdetail further down. When tracing a path, go by the class named in the put, not by the
    // key.
    atlas.put("/contentcenter/channelAggregate/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, FreeZoneActivity.class, "/contentcenter/channelaggregate/xrsmodule", "contentcenter", null, -1, -2147483648));
    atlas.put("/contentcenter/communityCommentDetail/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, CommentDetailActivity.class, "/contentcenter/communitycommentdetail/xrsmodule", "contentcenter", null, -1, -2147483648));
    atlas.put("/contentcenter/communityTopic/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, CommunityTopicAggActivity.class, "/contentcenter/communitytopic/xrsmodule", "contentcenter", null, -1, -2147483648));
    atlas.put("/contentcenter/communityVideoDetail/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, VideoDetailActivity.class, "/contentcenter/communityvideodetail/xrsmodule", "contentcenter", null, -1, -2147483648));
    // Some keys use snake_case and have no /xrsmodule suffix. Lowercasing leaves such a key
    // unchanged, so here the key and the stored path are identical strings.
    atlas.put("/contentcenter/configure_fragment", RouteMeta.build(RouteType.FRAGMENT, ConfigureFragment.class, "/contentcenter/configure_fragment", "contentcenter", null, -1, -2147483648));
    atlas.put("/contentcenter/contentList/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, RankingListContentActivity.class, "/contentcenter/contentlist/xrsmodule", "contentcenter", null, -1, -2147483648));
    // This key has no /xrsmodule suffix but does contain capitals, so the key and the stored path
    // "/contentcenter/creatordetail" differ only in case.
    atlas.put("/contentcenter/creatorDetail", RouteMeta.build(RouteType.ACTIVITY, CreatorDetailNewActivity.class, "/contentcenter/creatordetail", "contentcenter", null, -1, -2147483648));
    atlas.put("/contentcenter/cutto/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, HomeCutToActivity.class, "/contentcenter/cutto/xrsmodule", "contentcenter", null, -1, -2147483648));
    atlas.put("/contentcenter/follow_fragment", RouteMeta.build(RouteType.FRAGMENT, FollowRecommendationFragment.class, "/contentcenter/follow_fragment", "contentcenter", null, -1, -2147483648));
    atlas.put("/contentcenter/freeAudioPlayer/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, AudioPlayerActivity.class, "/contentcenter/freeaudioplayer/xrsmodule", "contentcenter", null, -1, -2147483648));
    atlas.put("/contentcenter/goodteacher/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, GoodTeacherActivity.class, "/contentcenter/goodteacher/xrsmodule", "contentcenter", null, -1, -2147483648));
    atlas.put("/contentcenter/gradeSwitch", RouteMeta.build(RouteType.ACTIVITY, GradeProvinceActivity.class, "/contentcenter/gradeswitch", "contentcenter", null, -1, -2147483648));
    atlas.put("/contentcenter/homeBaulkExt/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, MainExtBaulkActivity.class, "/contentcenter/homebaulkext/xrsmodule", "contentcenter", null, -1, -2147483648));
    atlas.put("/contentcenter/home_fragment", RouteMeta.build(RouteType.FRAGMENT, HomeFragment.class, "/contentcenter/home_fragment", "contentcenter", null, -1, -2147483648));
    atlas.put("/contentcenter/literacyCourseHome/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, LiteracyHomeActivity.class, "/contentcenter/literacycoursehome/xrsmodule", "contentcenter", null, -1, -2147483648));
    atlas.put("/contentcenter/logisticsAddress/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, ReaderAddressAddActivity.class, "/contentcenter/logisticsaddress/xrsmodule", "contentcenter", null, -1, -2147483648));
    atlas.put("/contentcenter/momentsDetail/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, MomentsDetailActivity.class, "/contentcenter/momentsdetail/xrsmodule", "contentcenter", null, -1, -2147483648));
    atlas.put("/contentcenter/mostpopularspeaker/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, MostPopularSpeakerActivity.class, "/contentcenter/mostpopularspeaker/xrsmodule", "contentcenter", null, -1, -2147483648));
    atlas.put("/contentcenter/myAttentionList", RouteMeta.build(RouteType.ACTIVITY, FollowListActivity.class, "/contentcenter/myattentionlist", "contentcenter", null, -1, -2147483648));
    atlas.put("/contentcenter/nianYuanCourse_fragment", RouteMeta.build(RouteType.FRAGMENT, TTPGuideFragment.class, "/contentcenter/nianyuancourse_fragment", "contentcenter", null, -1, -2147483648));
    atlas.put("/contentcenter/popularteacher/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, PopularTeacherActivity.class, "/contentcenter/popularteacher/xrsmodule", "contentcenter", null, -1, -2147483648));
    // This is the only route in this group with a parameter map. The double-brace HashMap is an
    // anonymous subclass whose initializer adds one entry: a parameter named "entity" with type
    // code 10. Every other entry passes null here instead.
    atlas.put("/contentcenter/pre_image", RouteMeta.build(RouteType.ACTIVITY, ImageGalleryActivity.class, "/contentcenter/pre_image", "contentcenter", new HashMap<String, Integer>(){{put("entity", 10); }}, -1, -2147483648));
    atlas.put("/contentcenter/rankList/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, RankingListCreatorActivity.class, "/contentcenter/ranklist/xrsmodule", "contentcenter", null, -1, -2147483648));
    atlas.put("/contentcenter/searchList/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, SearchIndexActivity.class, "/contentcenter/searchlist/xrsmodule", "contentcenter", null, -1, -2147483648));
    atlas.put("/contentcenter/searchResultList/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, SearchResultMoreActivity.class, "/contentcenter/searchresultlist/xrsmodule", "contentcenter", null, -1, -2147483648));
    atlas.put("/contentcenter/service_fragment", RouteMeta.build(RouteType.FRAGMENT, ServiceFragment.class, "/contentcenter/service_fragment", "contentcenter", null, -1, -2147483648));
    atlas.put("/contentcenter/subjectHome/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, SubjectHomeActivity.class, "/contentcenter/subjecthome/xrsmodule", "contentcenter", null, -1, -2147483648));
    atlas.put("/contentcenter/sysCourseDifficultyClassList", RouteMeta.build(RouteType.ACTIVITY, CourseDifficultyListActivity.class, "/contentcenter/syscoursedifficultyclasslist", "contentcenter", null, -1, -2147483648));
    // Keys are written in ASCII order, which puts uppercase before lowercase; that is why
    // SwitchListActivity and TaskCenterLoadingFragment come first. Because every key is different,
    // the order of the puts does not change which entries the map ends with. Keeping the order
    // only makes routes easier to find when adding or editing one.
    atlas.put("/contentcenter/topicdetail/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, TopicListActivity.class, "/contentcenter/topicdetail/xrsmodule", "contentcenter", null, -1, -2147483648));
  }
}
