package com.evrirex.parentsmeeting.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.resources.download.AppInterceptor;
import com.evrirex.common.resources.download.DownloadService;
import com.evrirex.common.resources.download.ResourceValues;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.utils.InterceptFastClickSingleton;
import com.evrirex.parentsmeeting.R;
import com.evrirex.parentsmeeting.module.home.HomeV2Activity;
import com.evrirex.parentsmeeting.module.home.LaunchActivity;
import com.evrirex.parentsmeeting.module.home.SplashActivity;
import com.evrirex.parentsmeeting.module.videoplayer.media.AppAloneVideoActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.HomeFragment;
import com.evrirex.parentsmeeting.modules.contentcenter.home.grade.page.GradeProvinceActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.teacher.GoodTeacherActivity;
import com.evrirex.parentsmeeting.modules.exercise.activity.ActivityExerciseHome;
import com.evrirex.parentsmeeting.modules.exercise.activity.ActivityTeamRank;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.collect.MsgCollectActivity;
import com.evrirex.parentsmeeting.modules.reader.activity.RdBookDetailActivity;
import com.evrirex.parentsmeeting.modules.reader.activity.RdSearchBookActivity;
import com.evrirex.parentsmeeting.modules.reader.activity.ReaderMainActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.CourseSpecialFilterActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.CourseSyncFilterActivity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.CourseDetailMallActivity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.activity.CourseCartListActivity;
import com.garrora.publish.common.jump.JumpUtil;
import com.garrora.publish.course.activity.BookVideoPlayActivity;
import com.garrora.publish.course.activity.loose.LooseLeafActivity;
import com.garrora.publish.course.fragment.MainShelfFragment;
import com.garrora.publish.framework.base.ContextManager;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * From the first start, the home's entries and feed cards (a course's cart key too), its message icon and the book
 * tab's banners open the screens they stand for, through the links of the stand-in server's data (the home's jump
 * dispatch, the book SDK's jump), and each screen shows what the stand-in server answers it.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class HomeLinksTest {

    @After
    public void signOut() {
        SignIn.out();
    }

    @Test
    public void exerciseEntryOpensTheExerciseHomeWithItsBoxForASignedInUser() throws Exception {
        Activity screen = exerciseHome();
        // the box status: the next box in place of the all-opened row
        assertTrue(Ui.waitFor(() -> screen.findViewById(R.id.ll_exercise_home_treasure_all).getVisibility() == View.GONE
                && ((ImageView) screen.findViewById(R.id.iv_exercise_home_treasure_next_box)).getDrawable() != null));
    }

    @Test
    public void exerciseHomesTeamRankKeyOpensTheTeamRanking() throws Exception {
        Activity screen = exerciseHome();
        View key = screen.findViewById(R.id.iv_exercise_teamrank);
        assertTrue(key.isShown() && key.getWidth() > 0 && key.getHeight() > 0);
        // the module resources' download service, bound as on a device, by a new interceptor (the singleton of an
        // earlier test keeps that test's binding)
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<DownloadService> resources = Robolectric.buildService(DownloadService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, DownloadService.class),
                new ComponentName(app, DownloadService.class), resources.get().onBind(null));
        ReflectionHelpers.setStaticField(AppInterceptor.class, "instance", null);
        try {
            key.performClick();
            // the ranking opens once the exercise module's resources are downloaded
            assertEquals(ActivityTeamRank.class.getName(), started().getComponent().getClassName());
            assertTrue(ResourceValues.resourceReady("exercise"));
        } finally {
            resources.destroy();
            ReflectionHelpers.setStaticField(AppInterceptor.class, "instance", null);
            ReflectionHelpers.setStaticField(ResourceValues.class, "details", null);
        }
    }

    /** The exercise home from the home's 练习册, signed in, the camera and storage allowed. */
    private static Activity exerciseHome() throws Exception {
        HomeV2Activity home = home();
        SignIn.as("13800000001", "1234");
        // the sign-in makes the home's tabs again (their loading view gone, then the active tab selected 200 ms later):
        // the user taps the feed after that
        assertTrue(Ui.waitFor(() -> shown(home) instanceof HomeFragment && !home.findViewById(R.id.data_load_view).isShown()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // the user allows the camera and storage the exercise module asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return open(clickFeed(home, "练习册"), ActivityExerciseHome.class);
    }

    @Test
    public void messageIconOpensTheMessageCentreWithItsConversationsForASignedInUser() throws Exception {
        HomeV2Activity home = home();
        SignIn.as("13800000001", "1234");
        assertTrue(Ui.waitFor(() -> shown(home) instanceof HomeFragment && !home.findViewById(R.id.data_load_view).isShown()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // the router starts a screen without a context on the application it was first given: this test's
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext",
                RuntimeEnvironment.getApplication());
        home.findViewById(R.id.iv_home_msg_default_view).performClick();
        Activity messages = open(started(), MsgCollectActivity.class);
        // the conversations (their last messages follow what other tests send the stand-in server)
        assertTrue(Ui.waitFor(() -> Ui.text(messages.findViewById(R.id.rcy_msg_collect_list), "王老师") != null
                && Ui.text(messages.findViewById(R.id.rcy_msg_collect_list), "社区消息") != null));
    }

    @Test
    public void syncCourseEntryOpensTheSyncCourseFilterWithItsCourse() throws Exception {
        Activity screen = open(clickFeed(home(), "同步课"), CourseSyncFilterActivity.class);
        assertTrue(Ui.waitFor(() -> Ui.text(screen.getWindow().getDecorView(), "二年级数学同步秋季班") != null));
        // a tap on the course's row opens the course's detail
        View row = Ui.text(screen.getWindow().getDecorView(), "二年级数学同步秋季班");
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView list = (ListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), list.getItemIdAtPosition(list.getPositionForView(row)));
        Intent detail = started();
        assertEquals(CourseDetailMallActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5201", detail.getStringExtra("vCourseId"));
    }

    @Test
    public void pictureBookEntryOpensTheReaderHomeWithItsBooksAndItsSearchFindsABookThatOpensItsDetail() throws Exception {
        Activity screen = open(clickFeed(home(), "绘本馆"), ReaderMainActivity.class);
        View window = screen.getWindow().getDecorView();
        assertTrue(Ui.waitFor(() -> Ui.text(window, "小猪唏哩呼噜") != null));
        // each book's cover is drawn at its card's size, not as wide as the screen
        Ui.settle();
        View book = Ui.text(window, "小猪唏哩呼噜");
        while (book.findViewById(R.id.ivBookCover) == null) {
            book = (View) book.getParent();
        }
        int width = book.findViewById(R.id.ivBookCover).getWidth();
        assertTrue(width > 0 && width < window.getWidth() / 2);
        // the search bar above the list: a tap at its field opens the book search, where the keyboard's search key
        // searches the typed word
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext",
                RuntimeEnvironment.getApplication());
        View bar = screen.findViewById(R.id.etSearch);
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        tap(window, at[0] + bar.getWidth() / 2f, at[1] + bar.getHeight() / 2f);
        Activity search = open(started(), RdSearchBookActivity.class);
        EditText field = search.findViewById(R.id.tv_title_bar_content);
        field.setText("小猪");
        field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        assertTrue(Ui.waitFor(() -> Ui.text(search.findViewById(R.id.searchResultView), "小猪唏哩呼噜") != null));
        // the search bar spans the screen, its field taking the room before the cancel key
        assertEquals(search.getWindow().getDecorView().getWidth(), search.findViewById(R.id.searchView).getWidth());
        // the found book's row opens the book's detail
        firstTap();
        Ui.click(search.findViewById(R.id.searchResultView), "小猪唏哩呼噜");
        Activity detail = open(started(), RdBookDetailActivity.class);
        assertTrue(Ui.waitFor(() -> "小猪唏哩呼噜".contentEquals(((TextView) detail.findViewById(R.id.tvBookName)).getText())));
    }

    @Test
    public void courseCardOpensTheCourseDetailOfItsCourse() throws Exception {
        Intent detail = clickFeed(home(), "10天练熟20以内加减");
        assertEquals(CourseDetailMallActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("extrakey_jsonparam").contains("\"vCourseId\":\"5101\""));
    }

    @Test
    public void courseDetailsCartKeyOpensTheCartByTheCartsNewPath() throws Exception {
        HomeV2Activity home = home();
        SignIn.as("13800000001", "1234");
        Activity detail = open(clickFeed(home, "10天练熟20以内加减"), CourseDetailMallActivity.class);
        assertTrue(Ui.waitFor(() -> Ui.text(detail.getWindow().getDecorView(), "一年级数学思维秋季班") != null));
        // the key opens the cart's older path, which the router's path replace service sends to the cart's new one
        assertEquals("/shoppingCart/List/xrsmodule", ARouter.getInstance().build("/mall/shoppingCartList/xrsmodule").getPath());
        detail.findViewById(R.id.rl_course_shopping_cart).performClick();
        Activity cart = open(started(), CourseCartListActivity.class);
        assertEquals("1", cart.getIntent().getStringExtra("from"));
    }

    @Test
    public void courseSectionsMoreOpensTheSpecialCourseListWithItsCourse() throws Exception {
        HomeV2Activity home = home();
        RecyclerView feed = home.findViewById(R.id.recyclerView);
        View section = Ui.scrollTo(feed, "专题课");
        while (section.findViewById(R.id.iv_right_arrow) == null) {
            section = (View) section.getParent();
        }
        firstTap();
        section.findViewById(R.id.iv_right_arrow).performClick();
        Activity screen = open(started(), CourseSpecialFilterActivity.class);
        assertTrue(Ui.waitFor(() -> Ui.text(screen.getWindow().getDecorView(), "一年级数学思维专题课") != null));
    }

    @Test
    public void allTeachersCardOpensTheTeachersPageWithItsSubjectsTeachers() throws Exception {
        Activity screen = open(clickFeed(home(), "查看全部老师"), GoodTeacherActivity.class);
        View page = screen.getWindow().getDecorView();
        // the first subject's teachers on opening
        assertTrue(Ui.waitFor(() -> Ui.text(page, "李红老师") != null));
        Ui.click(screen.findViewById(R.id.filter_teacher_section), "数学");
        assertTrue(Ui.waitFor(() -> Ui.text(page, "王晓老师") != null));
        // a teacher's card and its course open the course's detail
        firstTap();
        Ui.click(page, "王晓老师");
        assertTrue(started().getStringExtra("extrakey_jsonparam").contains("\"vCourseId\":\"5101\""));
        firstTap();
        Ui.click(page, "一年级数学思维专题课");
        Intent course = started();
        assertEquals(CourseDetailMallActivity.class.getName(), course.getComponent().getClassName());
        assertTrue(course.getStringExtra("extrakey_jsonparam").contains("\"vCourseId\":\"5101\""));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-port")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void gradeChooserShowsEachStagesGradesAndPickingOneReloadsTheHome() throws Exception {
        HomeV2Activity home = home();
        home.findViewById(R.id.tv_home_grade_text).performClick();
        assertTrue(Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        View chooser = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Ui.waitFor(() -> Ui.text(chooser, "高三") != null));
        // the last stage's grades inside the list, each on one line, and 全国 above the list
        View list = chooser.findViewById(R.id.rv_pager_recycler_view);
        View province = chooser.findViewById(R.id.tv_grade_province_btn);
        int[] listAt = new int[2];
        int[] gradeAt = new int[2];
        int[] provinceAt = new int[2];
        list.getLocationInWindow(listAt);
        Ui.text(chooser, "高三").getLocationInWindow(gradeAt);
        province.getLocationInWindow(provinceAt);
        assertTrue(gradeAt[1] + Ui.text(chooser, "高三").getHeight() <= listAt[1] + list.getHeight());
        assertTrue(province.isShown() && provinceAt[1] + province.getHeight() <= listAt[1]);
        assertEquals(1, Ui.text(chooser, "三年级").getLineCount());
        Ui.click(chooser, "高一");
        TextView grade = home.findViewById(R.id.tv_home_grade_text);
        assertTrue(Ui.waitFor(() -> "高一".equals(String.valueOf(grade.getText())) && XesGradeUtils.getSelectGradeId().equals("11")));
    }

    @Test
    public void videoCardOpensThePlayerOnItsVideo() throws Exception {
        Intent video = clickFeed(home(), "拼音小课堂");
        assertEquals(AppAloneVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("拼音小课堂：声母b p m f", video.getStringExtra("videoName"));
    }

    @Test
    public void bookBannerOpensTheBooksLooseLeafPageDownToAResource() throws Exception {
        HomeV2Activity home = home();
        Ui.click(home.findViewById(R.id.ll_home_bottom), "图书");
        assertTrue(Ui.waitFor(() -> shown(home) instanceof MainShelfFragment
                && clickableInside(shown(home).getView().findViewById(R.id.sdk_banner)) != null));
        // the router keeps the context it was started with (an earlier test's application): it starts screens here
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext",
                RuntimeEnvironment.getApplication());
        // the book part keeps its stack of screens on the application it was first set up with (an earlier test's): it
        // follows this test's screens, as the player makes its questions on the top one (ActivityUtils.getTopActivity)
        ContextManager.initContext(RuntimeEnvironment.getApplication());
        firstTap();
        clickableInside(shown(home).getView().findViewById(R.id.sdk_banner)).performClick();
        Intent book = started();
        // the banner shows one of its two books first, as its loop has turned; the page shows its title and its
        // chapters' rows, the second too (each row as high as its content)
        boolean first = book.getStringExtra("bookId").equals("u9101");
        String title = first ? "一年级语文课堂笔记" : "一年级数学口算本";
        String chapter = first ? "第二单元 拼音" : "第二单元 10以内的减法";
        String firstChapter = first ? "第一单元 识字" : "第一单元 10以内的加法";
        String unit = first ? "第1课 天地人" : "第1课 5以内的加法";
        String resource = first ? "《天地人》课文朗读" : "5以内的加法讲解";
        assertEquals(LooseLeafActivity.class.getName(), book.getComponent().getClassName());
        ActivityController<LooseLeafActivity> page = Robolectric.buildActivity(LooseLeafActivity.class, book).setup();
        try {
            View screen = page.get().getWindow().getDecorView();
            assertTrue(Ui.waitFor(() -> Ui.text(screen, title) != null && Ui.text(screen, chapter) != null));
            // the title bar above the list
            int[] titleAt = new int[2];
            int[] chapterAt = new int[2];
            Ui.text(screen, title).getLocationInWindow(titleAt);
            Ui.text(screen, firstChapter).getLocationInWindow(chapterAt);
            assertTrue(titleAt[1] + Ui.text(screen, title).getHeight() <= chapterAt[1]);
            // a chapter opens its units, a unit its resources, and a video resource the book's video player
            Ui.click(screen, firstChapter);
            assertTrue(Ui.waitFor(() -> Ui.text(screen, unit) != null));
            Ui.click(screen, unit);
            assertTrue(Ui.waitFor(() -> Ui.text(screen, resource) != null));
            Ui.click(screen, resource);
            Intent video = started();
            assertEquals(BookVideoPlayActivity.class.getName(), video.getComponent().getClassName());
            // the player's playlist of the chapter's videos, under their units
            ActivityController<BookVideoPlayActivity> player = Robolectric.buildActivity(BookVideoPlayActivity.class, video).setup();
            try {
                View playlist = player.get().findViewById(R.id.video_play_list);
                assertTrue(Ui.waitFor(() -> Ui.text(playlist, unit) != null));
                // its end panel, marks tip and question panels wait for their moment
                for (int panel : new int[] {R.id.video_play_end, R.id.video_play_tip_interaction, R.id.video_play_questions,
                        R.id.video_play_semi_closed_questions}) {
                    assertFalse(player.get().findViewById(panel).isShown());
                }
                // its question whether to play over mobile data (the dialog its tips view keeps): a panel as high as
                // its content, its message above its keys
                View tips = player.get().findViewById(R.id.tipsview);
                assertTrue(Ui.waitFor(() -> ReflectionHelpers.getField(tips, "netChangeDialog") != null
                        && ((Dialog) ReflectionHelpers.getField(tips, "netChangeDialog")).isShowing()));
                View panel = ((Dialog) ReflectionHelpers.getField(tips, "netChangeDialog")).getWindow().getDecorView();
                assertTrue(panel.getHeight() > 0 && panel.getHeight() < player.get().getWindow().getDecorView().getHeight() / 2);
                View message = panel.findViewById(R.id.common_alert_dialog_single_content);
                View keys = panel.findViewById(R.id.common_alert_dialog_button_area);
                int[] messageAt = new int[2];
                int[] keysAt = new int[2];
                message.getLocationInWindow(messageAt);
                keys.getLocationInWindow(keysAt);
                assertTrue(message.isShown() && keys.isShown() && messageAt[1] + message.getHeight() <= keysAt[1]);
            } finally {
                // its question whether to play over mobile data
                if (ShadowDialog.getLatestDialog() != null) {
                    ShadowDialog.getLatestDialog().dismiss();
                }
                player.pause().stop().destroy();
            }
            // the title bar's back key, a tap at its place, leaves the page
            View back = screen.findViewById(R.id.study_content_back);
            assertTrue(back.isShown() && back.getWidth() > 0 && back.getHeight() > 0);
            int[] at = new int[2];
            back.getLocationInWindow(at);
            tap(screen, at[0] + back.getWidth() / 2f, at[1] + back.getHeight() / 2f);
            assertTrue(page.get().isFinishing());
        } finally {
            page.pause().stop().destroy();
        }
    }

    /** The first start as StartTest takes it: consent, the tourist's grade 一年级, the home with its feed and tabs. */
    private static HomeV2Activity home() throws Exception {
        Ui.useHandedOverApplication();
        // as on a fresh install (the app's stores are static)
        XesGradeUtils.saveTouristGradeId("");
        ShareDataManager.getInstance().put("sp_has_privacy_show_click_2", 0, 2);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        launch.findViewById(R.id.rl_splash_privacy_verify).performClick();
        assertTrue(Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_splash_seconde_privacy_verify).performClick();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, started()).setup().get();
        splash.findViewById(R.id.rl_splash_tourist).performClick();
        GradeProvinceActivity grade = Robolectric.buildActivity(GradeProvinceActivity.class, started()).setup().get();
        RecyclerView grades = grade.findViewById(R.id.rv_grade);
        assertTrue(Ui.waitFor(() -> grades.getAdapter().getItemCount() > 0));
        Ui.click(grades, "一年级");
        grade.findViewById(R.id.btn_confirm).performClick();
        HomeV2Activity home = Robolectric.buildActivity(HomeV2Activity.class, started()).setup().get();
        assertTrue(Ui.waitFor(() -> Ui.text(home.findViewById(R.id.recyclerView), "同步课") != null
                && !home.findViewById(R.id.data_load_view).isShown()));
        // the home selects the server's active tab 200 ms after it rebuilt its tab bar (HomeNavigationHelper)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return home;
    }

    /** Scrolls the home feed to the card or entry with the text, taps it and returns the screen it starts. */
    private static Intent clickFeed(HomeV2Activity home, String text) throws InterruptedException {
        RecyclerView feed = home.findViewById(R.id.recyclerView);
        assertNotNull(text, Ui.scrollTo(feed, text));
        firstTap();
        Ui.click(feed, text);
        return started();
    }

    /**
     * The jumps' double-tap guards keep the last tap's time in static fields, on Robolectric's clock, which each test
     * starts anew: an earlier test's tap would look later than this one.
     */
    private static void firstTap() {
        ReflectionHelpers.setField(InterceptFastClickSingleton.getInstance(), "mLastClickTime", Long.MIN_VALUE / 2);
        ReflectionHelpers.setStaticField(JumpUtil.class, "lastClickTime", Long.MIN_VALUE / 2);
        ReflectionHelpers.setField(JumpBll.getInstance(RuntimeEnvironment.getApplication()), "preScheme", "");
    }

    /** The next screen the app starts, once the jump's background work has posted back. */
    private static Intent started() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(Ui.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        return shadowOf(app).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Intent intent, Class<T> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Fragment shown(HomeV2Activity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible() && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }

    /** A finger's tap at the point of the window. */
    private static void tap(View window, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        window.dispatchTouchEvent(down);
        window.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The banner's picture: the first clickable view inside it. */
    private static View clickableInside(View view) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            View found = !child.isShown() ? null : child.isClickable() ? child : clickableInside(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
