package com.evrirex.parentsmeeting.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.R;
import com.evrirex.parentsmeeting.module.home.HomeV2Activity;
import com.evrirex.parentsmeeting.module.home.LaunchActivity;
import com.evrirex.parentsmeeting.module.home.SplashActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.grade.page.GradeProvinceActivity;
import com.evrirex.parentsmeeting.modules.personals.mine.MineV2Fragment;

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
 * that the stand-in server answers, whose confirm opens the home screen on the chosen grade, whose last tab shows
 * the mine page.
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
        settle(launch);
        launch.findViewById(R.id.rl_splash_privacy_verify).performClick();
        settle(launch);
        Dialog younger = ShadowDialog.getLatestDialog();
        assertTrue(younger.isShowing());
        younger.findViewById(R.id.rl_splash_seconde_privacy_verify).performClick();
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
        for (int round = 0; round < 20 && grades.getAdapter().getItemCount() == 0; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
        assertTrue(grades.getAdapter().getItemCount() > 0);

        Ui.click(grades, "一年级");
        gradeScreen.findViewById(R.id.btn_confirm).performClick();
        settle(gradeScreen);
        Intent home = shadowOf(gradeScreen).getNextStartedActivity();
        assertNotNull(home);
        assertEquals(HomeV2Activity.class.getName(), home.getComponent().getClassName());
        HomeV2Activity homeScreen = Robolectric.buildActivity(HomeV2Activity.class, home).setup().get();
        assertTrue(Ui.waitFor(() -> homeScreen.findViewById(R.id.tv_home_grade_text) instanceof TextView
                && "一年级".contentEquals(((TextView) homeScreen.findViewById(R.id.tv_home_grade_text)).getText())));

        // the stand-in server's tab list ends with the mine tab ("我的", itemId 3): the route names the support-library
        // page, so the home falls back to the page it names by class
        ViewGroup tabs = homeScreen.findViewById(R.id.ll_home_bottom);
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        assertTrue(Ui.waitFor(() -> shown(homeScreen) instanceof MineV2Fragment));
    }

    private static Fragment shown(HomeV2Activity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible() && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }

    /** Lets the start-up tasks and the stand-in server's answers post back to the main thread. */
    private static void settle(Activity launch) throws InterruptedException {
        for (int round = 0; round < 20 && shadowOf(launch).peekNextStartedActivity() == null; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
    }
}
