package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garrora.publish.monkeybook.dictionary.ui.OnLineDictionaryActivity;
import com.garrora.publish.monkeybook.dictionary.ui.OnLineDictionaryDetailActivity;
import com.garrora.publish.monkeybook.dictionary.ui.WordBankActivity;
import com.garrora.publish.monkeybook.disney.activity.DisneyClassRoomActivity;
import com.garrora.publish.monkeybook.disney.activity.DisneyMapActivity;
import com.garrora.publish.monkeybook.disney.audio.activity.CustomThemeAudioActivity;
import com.garrora.publish.monkeybook.disney.audio.activity.DisneyAudioActivity;
import com.garrora.publish.monkeybook.leap.chapterlist.activity.LeapBookChapterListActivity;
import com.garrora.publish.monkeybook.leap.detail.LeapLectureDetailActivity;
import com.garrora.publish.monkeybook.leap.gift.BookLeapAnimActivity;
import com.garrora.publish.monkeybook.leap.gift.BookLeapGiftActivity;
import com.garrora.publish.monkeybook.likeread.activity.LikeReadDetailActivity;
import com.garrora.publish.monkeybook.main.activity.BookAttentionListActivity;
import com.garrora.publish.monkeybook.main.activity.BookListActivity;
import com.garrora.publish.monkeybook.main.activity.BookReadListActivity;
import com.garrora.publish.monkeybook.main.activity.CharCardActivity;
import com.garrora.publish.monkeybook.main.activity.ClassroomActivity;
import com.garrora.publish.monkeybook.main.activity.ClassroomRazActivity;
import com.garrora.publish.monkeybook.main.activity.ClassroomVerticalActivity;
import com.garrora.publish.monkeybook.main.activity.CourseScanActivity;
import com.garrora.publish.monkeybook.main.activity.CoursetTestActivity;
import com.garrora.publish.monkeybook.main.activity.RAZEvaluatingActivity;
import com.garrora.publish.monkeybook.main.activity.XtBookActivity;
import com.garrora.publish.monkeybook.mobiaids.activity.MobiAidsDetailActivity;
import com.garrora.publish.monkeybook.mobiread.activity.MobiReadDetailActivity;
import com.garrora.publish.monkeybook.mobiread.activity.MobiReadListActivity;
import com.garrora.publish.monkeybook.raz.chapterlist.activity.RazChapterListActivity;
import com.garrora.publish.monkeybook.raz.detail.activity.RazChapterDetailActivity;
import com.garrora.publish.monkeybook.readtree.ui.ReadingTreeDetailsActivity;
import com.garrora.publish.monkeybook.readtree.ui.ReadingTreeListActivity;

import java.util.Map;

/**
 * Route table for the "mk" group, as the router's annotation processor writes it from the group's
 * {@code @Route} classes: the publish book screens (monkeybook) that the shelf, the scan result and the book
 * screens open by "/mk/" and the screen name; each reads the extras (key_level_id, key_lecture_id, key_title, ...)
 * its callers put. "/mk/BookListActivity" is monkeybook's book list: its callers are the publish shelf and scan
 * result, which put key_level_id and key_title, the extras that screen reads (englishbook's BookListActivity reads
 * only "startPosition").
 */
public class ARouter$$Group$$mk implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/mk/BookAttentionListActivity", RouteMeta.build(RouteType.ACTIVITY, BookAttentionListActivity.class, "/mk/bookattentionlistactivity", "mk", null, -1, -2147483648));
    atlas.put("/mk/BookLeapAnimActivity", RouteMeta.build(RouteType.ACTIVITY, BookLeapAnimActivity.class, "/mk/bookleapanimactivity", "mk", null, -1, -2147483648));
    atlas.put("/mk/BookLeapGiftActivity", RouteMeta.build(RouteType.ACTIVITY, BookLeapGiftActivity.class, "/mk/bookleapgiftactivity", "mk", null, -1, -2147483648));
    atlas.put("/mk/BookListActivity", RouteMeta.build(RouteType.ACTIVITY, BookListActivity.class, "/mk/booklistactivity", "mk", null, -1, -2147483648));
    atlas.put("/mk/BookReadListActivity", RouteMeta.build(RouteType.ACTIVITY, BookReadListActivity.class, "/mk/bookreadlistactivity", "mk", null, -1, -2147483648));
    atlas.put("/mk/CharCardActivity", RouteMeta.build(RouteType.ACTIVITY, CharCardActivity.class, "/mk/charcardactivity", "mk", null, -1, -2147483648));
    atlas.put("/mk/ClassroomActivity", RouteMeta.build(RouteType.ACTIVITY, ClassroomActivity.class, "/mk/classroomactivity", "mk", null, -1, -2147483648));
    atlas.put("/mk/ClassroomRazActivity", RouteMeta.build(RouteType.ACTIVITY, ClassroomRazActivity.class, "/mk/classroomrazactivity", "mk", null, -1, -2147483648));
    atlas.put("/mk/ClassroomVerticalActivity", RouteMeta.build(RouteType.ACTIVITY, ClassroomVerticalActivity.class, "/mk/classroomverticalactivity", "mk", null, -1, -2147483648));
    atlas.put("/mk/CourseScanActivity", RouteMeta.build(RouteType.ACTIVITY, CourseScanActivity.class, "/mk/coursescanactivity", "mk", null, -1, -2147483648));
    atlas.put("/mk/CoursetTestActivity", RouteMeta.build(RouteType.ACTIVITY, CoursetTestActivity.class, "/mk/coursettestactivity", "mk", null, -1, -2147483648));
    atlas.put("/mk/CustomThemeAudioActivity", RouteMeta.build(RouteType.ACTIVITY, CustomThemeAudioActivity.class, "/mk/customthemeaudioactivity", "mk", null, -1, -2147483648));
    atlas.put("/mk/DisneyAudioActivity", RouteMeta.build(RouteType.ACTIVITY, DisneyAudioActivity.class, "/mk/disneyaudioactivity", "mk", null, -1, -2147483648));
    atlas.put("/mk/DisneyClassRoomActivity", RouteMeta.build(RouteType.ACTIVITY, DisneyClassRoomActivity.class, "/mk/disneyclassroomactivity", "mk", null, -1, -2147483648));
    atlas.put("/mk/DisneyMapActivity", RouteMeta.build(RouteType.ACTIVITY, DisneyMapActivity.class, "/mk/disneymapactivity", "mk", null, -1, -2147483648));
    atlas.put("/mk/LeapBookChapterListActivity", RouteMeta.build(RouteType.ACTIVITY, LeapBookChapterListActivity.class, "/mk/leapbookchapterlistactivity", "mk", null, -1, -2147483648));
    atlas.put("/mk/LeapLectureDetailActivity", RouteMeta.build(RouteType.ACTIVITY, LeapLectureDetailActivity.class, "/mk/leaplecturedetailactivity", "mk", null, -1, -2147483648));
    atlas.put("/mk/LikeReadDetailActivity", RouteMeta.build(RouteType.ACTIVITY, LikeReadDetailActivity.class, "/mk/likereaddetailactivity", "mk", null, -1, -2147483648));
    atlas.put("/mk/MobiAidsDetailActivity", RouteMeta.build(RouteType.ACTIVITY, MobiAidsDetailActivity.class, "/mk/mobiaidsdetailactivity", "mk", null, -1, -2147483648));
    atlas.put("/mk/MobiReadDetailActivity", RouteMeta.build(RouteType.ACTIVITY, MobiReadDetailActivity.class, "/mk/mobireaddetailactivity", "mk", null, -1, -2147483648));
    atlas.put("/mk/MobiReadListActivity", RouteMeta.build(RouteType.ACTIVITY, MobiReadListActivity.class, "/mk/mobireadlistactivity", "mk", null, -1, -2147483648));
    atlas.put("/mk/OnLineDictionaryActivity", RouteMeta.build(RouteType.ACTIVITY, OnLineDictionaryActivity.class, "/mk/onlinedictionaryactivity", "mk", null, -1, -2147483648));
    atlas.put("/mk/OnLineDictionaryDetailActivity", RouteMeta.build(RouteType.ACTIVITY, OnLineDictionaryDetailActivity.class, "/mk/onlinedictionarydetailactivity", "mk", null, -1, -2147483648));
    atlas.put("/mk/RAZEvaluatingActivity", RouteMeta.build(RouteType.ACTIVITY, RAZEvaluatingActivity.class, "/mk/razevaluatingactivity", "mk", null, -1, -2147483648));
    atlas.put("/mk/RazChapterDetailActivity", RouteMeta.build(RouteType.ACTIVITY, RazChapterDetailActivity.class, "/mk/razchapterdetailactivity", "mk", null, -1, -2147483648));
    atlas.put("/mk/RazChapterListActivity", RouteMeta.build(RouteType.ACTIVITY, RazChapterListActivity.class, "/mk/razchapterlistactivity", "mk", null, -1, -2147483648));
    atlas.put("/mk/ReadingTreeDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, ReadingTreeDetailsActivity.class, "/mk/readingtreedetailsactivity", "mk", null, -1, -2147483648));
    atlas.put("/mk/ReadingTreeListActivity", RouteMeta.build(RouteType.ACTIVITY, ReadingTreeListActivity.class, "/mk/readingtreelistactivity", "mk", null, -1, -2147483648));
    atlas.put("/mk/WordBankActivity", RouteMeta.build(RouteType.ACTIVITY, WordBankActivity.class, "/mk/wordbankactivity", "mk", null, -1, -2147483648));
    atlas.put("/mk/XtBookActivity", RouteMeta.build(RouteType.ACTIVITY, XtBookActivity.class, "/mk/xtbookactivity", "mk", null, -1, -2147483648));
  }
}
