package com.evrirex.parentsmeeting.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.login.LogOutBroadcast;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.R;
import com.evrirex.parentsmeeting.module.home.HomeV2Activity;
import com.evrirex.parentsmeeting.module.home.LaunchActivity;
import com.evrirex.parentsmeeting.module.home.SplashActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.HomeFragment;
import com.evrirex.parentsmeeting.modules.contentcenter.home.grade.page.GradeProvinceActivity;
import com.garrora.publish.business.main.activity.BookRewakeActivity;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.course.activity.BookVideoPlayActivity;
import com.garrora.publish.course.activity.camera.BookCameraActivity;
import com.garrora.publish.course.activity.studycontent.StudyContentDetailActivity;
import com.garrora.publish.course.fragment.MainShelfFragment;
import com.garrora.publish.framework.base.ContextManager;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * From the first start, the book tab before and after a sign-in from the mine tab: a tourist gets the book part's
 * tourist page; after the sign-in the book part signs the user in with the phone the app info gives, the shelf lists
 * the user's books from the book server, and a book's row opens its page with the book's chapters.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class BookShelfTest {

    @After
    public void signOut() {
        // as the app signs out (the kept phone cleared, the book part signed out), then the helper's static stores
        AppBll.getInstance().loginOut(LogOutBroadcast.TYPE_USER_EXIT);
        SignIn.out();
    }

    @Test
    public void signedInUsersShelfListsTheirBooksAndABookOpensItsPage() throws Exception {
        HomeV2Activity home = home();
        View bottom = home.findViewById(R.id.ll_home_bottom);
        Ui.click(bottom, "图书");
        assertTrue(Ui.waitFor(() -> shelf(home) != null
                && shelf(home).findViewById(R.id.main_shelf_tourist_default).isShown()));

        signInFromMineTab(home);
        RecyclerView shelf = signedInShelf(home);
        // a book row's words one under another: its title below its subject, its study state below its title
        View title = Ui.text(shelf, "一年级语文课堂笔记");
        View row = (View) title.getParent();
        assertTrue(below(row.findViewById(R.id.item_subject), title)
                && below(title, row.findViewById(R.id.study_book_status)));
        assertNotNull(Ui.scrollTo(shelf, "一年级数学口算本"));
        Intent book = openBook(shelf);
        assertEquals(StudyContentDetailActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("u9101", book.getStringExtra("bookId"));
    }

    /**
     * The shelf's book opens its page: the title bar, the book's top cards and its chapters one under another; a
     * chapter shows its units, a unit its resources, and a video resource opens the book's video player.
     */
    @Test
    public void aShelfBooksPageShowsItsChaptersUnitsAndResources() throws Exception {
        HomeV2Activity home = home();
        signInFromMineTab(home);
        Activity page = Robolectric.buildActivity(StudyContentDetailActivity.class, openBook(signedInShelf(home)))
                .setup().get();
        View screen = page.getWindow().getDecorView();
        assertTrue(Ui.waitFor(() -> Ui.text(screen, "第二单元 拼音") != null));
        assertTrue(below(Ui.text(screen, "一年级语文课堂笔记"), Ui.text(screen, "学习报告")));
        assertTrue(below(Ui.text(screen, "学习报告"), Ui.text(screen, "第一单元 识字")));
        assertTrue(below(Ui.text(screen, "第一单元 识字"), Ui.text(screen, "第二单元 拼音")));

        Ui.click(screen, "第一单元 识字");
        assertTrue(Ui.waitFor(() -> Ui.text(screen, "第2课 金木水火土") != null
                && !page.findViewById(R.id.study_content_float_multipleStatusView).isShown()));
        assertTrue(below(Ui.text(screen, "第1课 天地人"), Ui.text(screen, "第2课 金木水火土")));
        Ui.click(screen, "第1课 天地人");
        assertTrue(Ui.waitFor(() -> Ui.text(screen, "《天地人》知识清单") != null));
        assertTrue(below(Ui.text(screen, "《天地人》课文朗读"), Ui.text(screen, "第2课 金木水火土")));
        Ui.click(screen, "《天地人》课文朗读");
        assertEquals(BookVideoPlayActivity.class.getName(), started().getComponent().getClassName());
    }

    /**
     * The book page's search: its panel over the page, the field beside its cancel key; the keyboard's key lists the
     * units' resources the word finds below the field, and a resource opens what its row opens.
     */
    @Test
    public void aShelfBooksSearchListsTheResourcesItFinds() throws Exception {
        HomeV2Activity home = home();
        signInFromMineTab(home);
        Activity page = Robolectric.buildActivity(StudyContentDetailActivity.class, openBook(signedInShelf(home)))
                .setup().get();
        View screen = page.getWindow().getDecorView();
        assertTrue(Ui.waitFor(() -> Ui.text(screen, "第二单元 拼音") != null));
        page.findViewById(R.id.searchIcon).performClick();
        View panel = page.findViewById(R.id.searchLayout);
        EditText field = panel.findViewById(R.id.search_edit);
        View cancel = panel.findViewById(R.id.cancel_text);
        assertTrue(Ui.waitFor(() -> field.isShown() && field.getWidth() > 0));
        int[] fieldAt = new int[2];
        int[] cancelAt = new int[2];
        field.getLocationInWindow(fieldAt);
        cancel.getLocationInWindow(cancelAt);
        assertTrue(field.isShown() && cancel.isShown() && panel.getBackground() != null
                && fieldAt[0] + field.getWidth() <= cancelAt[0] && cancelAt[1] < fieldAt[1] + field.getHeight());
        field.setText("天地人");
        field.requestFocus();
        field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        View result = page.findViewById(R.id.searchResultLayout);
        assertTrue(Ui.waitFor(() -> Ui.text(result, "《天地人》知识清单") != null));
        assertTrue(below(result.findViewById(R.id.search_edit), Ui.text(result, "《天地人》课文朗读")));
        Ui.click(result, "《天地人》课文朗读");
        assertEquals(BookVideoPlayActivity.class.getName(), started().getComponent().getClassName());
    }

    /** The shelf's feature card 激活商品 opens the book part's camera on it, the camera allowed. */
    @Test
    public void aShelfFeatureCardOpensItsCamera() throws Exception {
        HomeV2Activity home = home();
        signInFromMineTab(home);
        RecyclerView shelf = signedInShelf(home);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertNotNull(Ui.scrollTo(shelf, "激活商品"));
        Ui.click(shelf, "激活商品");
        Intent camera = started();
        assertEquals(BookCameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals("激活商品", camera.getStringExtra("key_camera_name"));
    }

    /**
     * 手动输入 on the camera opens the activation screen: a card with another password is refused with the server's
     * message, its password activates its product (the dialog with its book, whose key opens the product's page from
     * the activation), and the card used once is refused on the screen opened again.
     */
    @Test
    public void aCardActivatesItsProductOnce() throws Exception {
        HomeV2Activity home = home();
        signInFromMineTab(home);
        RecyclerView shelf = signedInShelf(home);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertNotNull(Ui.scrollTo(shelf, "激活商品"));
        Ui.click(shelf, "激活商品");
        Activity camera = Robolectric.buildActivity(BookCameraActivity.class, started()).setup().get();
        Activity screen = activation(camera);
        activate(screen, "000000");
        assertTrue(Ui.waitFor(() -> "卡号或密码错误，请核对后重新输入".equals(ShadowToast.getTextOfLatestToast())));
        activate(screen, "318054");
        assertTrue(Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.activate_self_support_btn_dialog) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.activate_self_support_btn_dialog).performClick();
        Intent product = started();
        assertEquals(StudyContentDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("u9101", product.getStringExtra("bookId"));
        assertEquals("bookReWakeActivity", product.getStringExtra("studycontent_intent_from_key"));
        assertTrue(screen.isFinishing());

        Activity again = activation(camera);
        activate(again, "318054");
        assertTrue(Ui.waitFor(() -> "该卡已被使用".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(again.isFinishing());
    }

    /** Taps 手动输入 on the camera and returns the activation screen it opens. */
    private static Activity activation(Activity camera) throws Exception {
        camera.findViewById(R.id.sub_cl).performClick();
        return Robolectric.buildActivity(BookRewakeActivity.class, started()).setup().get();
    }

    /** Types the test's card number and the password and taps 激活. */
    private static void activate(Activity screen, String password) {
        ((EditText) screen.findViewById(R.id.input_card_number)).setText("8800123456780002");
        ((EditText) screen.findViewById(R.id.input_password_number)).setText(password);
        screen.findViewById(R.id.rewake_button).performClick();
    }

    /** Signs in from the mine tab's sign-in key, as a user does, and waits for the home and the book part after it. */
    private static void signInFromMineTab(HomeV2Activity home) throws Exception {
        Ui.click(home.findViewById(R.id.ll_home_bottom), "我的");
        assertTrue(Ui.waitFor(() -> shown(home) != null && Ui.text(shown(home).getView(), "登录/注册") != null));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Ui.click(shown(home).getView(), "登录/注册");
        SignIn.on(started(), "13800000001", "1234");
        // the sign-in brings the home back on its first tab, with its tabs made again (their loading view gone), and the
        // book part signs the user in in the background: the user opens the book tab after both
        assertTrue(Ui.waitFor(() -> shown(home) instanceof HomeFragment && BookUserManager.getInstance().isLogin()
                && !home.findViewById(R.id.data_load_view).isShown()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Opens the book tab of the signed-in user and returns its shelf once it lists the user's books. */
    private static RecyclerView signedInShelf(HomeV2Activity home) throws Exception {
        Ui.click(home.findViewById(R.id.ll_home_bottom), "图书");
        assertTrue(Ui.waitFor(() -> shelf(home) != null
                && !shelf(home).findViewById(R.id.main_shelf_tourist_default).isShown()
                && Ui.scrollTo(shelf(home).findViewById(R.id.main_shelf_rcy), "一年级语文课堂笔记") != null));
        return shelf(home).findViewById(R.id.main_shelf_rcy);
    }

    /** Taps the shelf's row of 一年级语文课堂笔记 and returns the screen it starts. */
    private static Intent openBook(RecyclerView shelf) throws Exception {
        assertNotNull(Ui.scrollTo(shelf, "一年级语文课堂笔记"));
        Ui.click(shelf, "一年级语文课堂笔记");
        return started();
    }

    /** Whether the second view is shown wholly below the first. */
    private static boolean below(View upper, View lower) {
        int[] upperAt = new int[2];
        int[] lowerAt = new int[2];
        upper.getLocationInWindow(upperAt);
        lower.getLocationInWindow(lowerAt);
        return upper.getHeight() > 0 && upperAt[1] + upper.getHeight() <= lowerAt[1];
    }

    /** The first start as StartTest takes it: consent, the tourist's grade 一年级, the home with its feed and tabs. */
    private static HomeV2Activity home() throws Exception {
        Ui.useHandedOverApplication();
        // the router and the book part's screen list keep the application they were started with, once a process (an
        // earlier test's): they start screens on this test's application and follow its screens, as in a new process
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext",
                RuntimeEnvironment.getApplication());
        ContextManager.initContext(RuntimeEnvironment.getApplication());
        // as on a fresh install (the app's stores are static; a sign-out of SignIn.out leaves the book part's user)
        XesGradeUtils.saveTouristGradeId("");
        BookUserManager.getInstance().getUserCacheDataProvider().clearUserCache();
        ShareDataManager.getInstance().put("user_en_phone", "", 1);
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

    /** The next screen the app starts, once the jump's background work has posted back. */
    private static Intent started() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(Ui.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        return shadowOf(app).getNextStartedActivity();
    }

    /** The book tab's page while it shows. */
    private static View shelf(HomeV2Activity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainShelfFragment && fragment.isVisible()) {
                return fragment.getView();
            }
        }
        return null;
    }

    private static Fragment shown(HomeV2Activity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible() && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }
}
