package com.evrirex.parentsmeeting.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.R;
import com.evrirex.parentsmeeting.module.home.HomeV2Activity;
import com.evrirex.parentsmeeting.module.home.LaunchActivity;
import com.evrirex.parentsmeeting.module.home.SplashActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.HomeFragment;
import com.evrirex.parentsmeeting.modules.contentcenter.home.grade.page.GradeProvinceActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.ServiceFragment;
import com.evrirex.parentsmeeting.modules.contentcenter.topic.TopicListActivity;
import com.evrirex.parentsmeeting.modules.personals.mine.MineV2Fragment;
import com.evrirex.parentsmeeting.modules.studycenter.main.StudyCenterFragmentV2;
import com.garrora.publish.course.fragment.MainShelfFragment;
import com.youth.banner.Banner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start as the manifest sets it up: the application (through the hot-fix stand-in) and its start-up tasks, the
 * launcher's privacy consent, the under-14 question, the splash screen, whose tourist button opens the grade list
 * that the stand-in server answers, whose confirm opens the home screen on the chosen grade with the server's feed,
 * hot words and its tab bar at the bottom, whose tabs open their pages by their titles, and a card of whose feed opens
 * its screen.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class StartTest {

    @Test
    public void consentLeadsToHome() throws Exception {
        // as on a fresh install: the app's stores are static, so a grade another test of this run chose is still there
        XesGradeUtils.saveTouristGradeId("");
        // and the consent another test gave (the launcher asks again only while it is 0)
        ShareDataManager.getInstance().put("sp_has_privacy_show_click_2", 0, 2);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Ui.settle();
        launch.findViewById(R.id.rl_splash_privacy_verify).performClick();
        assertTrue(Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        Dialog younger = ShadowDialog.getLatestDialog();
        assertTrue(younger.isShowing());
        // a panel of its content's height, its question above its keys
        View question = younger.findViewById(R.id.tv_privacy_younger_message);
        View yes = younger.findViewById(R.id.rl_splash_seconde_privacy_verify);
        assertTrue(Ui.waitFor(() -> question.getHeight() > 0));
        assertTrue(younger.getWindow().getDecorView().getHeight() < launch.getWindow().getDecorView().getHeight()
                && question.getBottom() <= yes.getTop());
        yes.performClick();
        settle(launch);
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        splash.findViewById(R.id.rl_splash_tourist).performClick();
        settle(splash);
        Intent grade = shadowOf(splash).getNextStartedActivity();
        assertNotNull(grade);
        assertEquals(GradeProvinceActivity.class.getName(), grade.getComponent().getClassName());
        GradeProvinceActivity gradeScreen = Robolectric.buildActivity(GradeProvinceActivity.class, grade).setup().get();
        RecyclerView grades = gradeScreen.findViewById(R.id.rv_grade);
        assertTrue(Ui.waitFor(() -> grades.getAdapter().getItemCount() > 0));

        Ui.click(grades, "一年级");
        gradeScreen.findViewById(R.id.btn_confirm).performClick();
        settle(gradeScreen);
        Intent home = shadowOf(gradeScreen).getNextStartedActivity();
        assertNotNull(home);
        assertEquals(HomeV2Activity.class.getName(), home.getComponent().getClassName());
        HomeV2Activity homeScreen = Robolectric.buildActivity(HomeV2Activity.class, home).setup().get();
        assertTrue(Ui.waitFor(() -> homeScreen.findViewById(R.id.tv_home_grade_text) instanceof TextView
                && "一年级".contentEquals(((TextView) homeScreen.findViewById(R.id.tv_home_grade_text)).getText())));
        // a tourist has no unread messages: the top bar's message badge stays hidden
        assertFalse(homeScreen.findViewById(R.id.msgDigitPointView).isShown());

        // the home feed shows the stand-in server's sections, and the tab bar sits at the bottom with the server's tab
        // names (the server gives no tab icon, so each item keeps its title)
        assertTrue(Ui.waitFor(() -> Ui.text(homeScreen.findViewById(R.id.recyclerView), "春日读诗") != null));
        // the home loads its tabs from the server behind a loading view, rebuilds the bar and 200 ms later selects the
        // server's active tab (HomeNavigationHelper): the tab clicks come after that, or it switches them back
        assertTrue(Ui.waitFor(() -> !homeScreen.findViewById(R.id.data_load_view).isShown()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ViewGroup tabs = homeScreen.findViewById(R.id.ll_home_bottom);
        View screen = homeScreen.getWindow().getDecorView();
        assertEquals(screen.getHeight(), bottomOf(tabs));
        for (String title : new String[] {"首页", "学习", "图书", "社区", "我的"}) {
            assertTrue(title, Ui.text(tabs, title).isShown());
        }

        // the search bar shows the server's hot words and opens the search page on the word it shows
        assertTrue(Ui.waitFor(() -> Ui.text(homeScreen.findViewById(R.id.ts_home_search_banner), "数学思维") != null));
        homeScreen.findViewById(R.id.iv_home_search_word_background).performClick();
        Intent search = shadowOf(homeScreen).getNextStartedActivity();
        assertTrue(search.getStringExtra("extrakey_jsonparam").contains("\"homeSearchWord\":\"数学思维\""));

        // each title opens its page with the stand-in server's items: the study centre asks a tourist to sign in, the
        // book shelf shows a tourist its SDK banners across the page, the community its first channel's works, the mine
        // tab its tiles (the route names the support-library page, so the home falls back to the page it names by class)
        Ui.click(tabs, "学习");
        assertTrue(Ui.waitFor(() -> shown(homeScreen) instanceof StudyCenterFragmentV2
                && Ui.text(shown(homeScreen).getView(), "登录后查看课程") != null
                && Ui.text(shown(homeScreen).getView(), "登录后查看课程").isShown()));
        // its key to sign in writes 登录 in its white (COLOR_FFFFFF), readable on the key's colour
        TextView signIn = ((View) Ui.text(shown(homeScreen).getView(), "登录后查看课程").getParent())
                .findViewById(R.id.tv_general_button);
        assertEquals("登录", signIn.getText().toString());
        assertEquals(Color.WHITE, signIn.getCurrentTextColor());
        Ui.click(tabs, "图书");
        assertTrue(Ui.waitFor(() -> shown(homeScreen) instanceof MainShelfFragment
                && shown(homeScreen).getView().findViewById(R.id.sdk_banner) instanceof Banner
                && ((Banner<?, ?>) shown(homeScreen).getView().findViewById(R.id.sdk_banner)).getRealCount() == 2
                && shown(homeScreen).getView().findViewById(R.id.sdk_banner).getWidth() == shown(homeScreen).getView().getWidth()));
        Ui.click(tabs, "社区");
        assertTrue(Ui.waitFor(() -> shown(homeScreen) instanceof ServiceFragment
                && Ui.text(shown(homeScreen).getView(), "我画的春天") != null));
        Ui.click(tabs, "我的");
        assertTrue(Ui.waitFor(() -> shown(homeScreen) instanceof MineV2Fragment
                && Ui.text(shown(homeScreen).getView(), "我的课程") != null));

        // back on the home tab, a card of the feed opens the screen its jump names (the topic page)
        Ui.click(tabs, "首页");
        assertTrue(Ui.waitFor(() -> shown(homeScreen) instanceof HomeFragment));
        Ui.click(homeScreen.findViewById(R.id.recyclerView), "春日读诗");
        settle(homeScreen);
        Intent card = shadowOf(homeScreen).getNextStartedActivity();
        assertNotNull(card);
        assertEquals(TopicListActivity.class.getName(), card.getComponent().getClassName());
    }

    private static int bottomOf(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[1] + view.getHeight();
    }

    private static Fragment shown(HomeV2Activity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible() && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }

    /** Waits until the screen starts its next one (after the start-up tasks and the stand-in server's answers). */
    private static void settle(Activity launch) throws InterruptedException {
        Ui.waitFor(() -> shadowOf(launch).peekNextStartedActivity() != null);
    }
}
