package com.evrirex.parentsmeeting.modules.studycenter.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.login.LogOutBroadcast;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.SignIn;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The study centre's own screen for a signed-in user: its course and lecture tabs over a pager whose course page and
 * lecture page both load into their containers.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class StudyCenterMainActivityTest {

    @After
    public void signOut() {
        // the app's stores are static: later tests start signed out
        TalAccApiFactory.getTalAccSession().logout(LogOutBroadcast.TYPE_USER_EXIT);
        AppBll.getInstance().logOutUser();
    }

    @Test
    public void signedInUserSeesTheCourseAndLectureTabs() throws Exception {
        Ui.useHandedOverApplication();
        // the screen opens once the sign-in has reached the app (SignIn waits for its login event), as a user's can
        SignIn.as("13800000001", "1234");

        ActivityController<StudyCenterMainActivity> screen = Robolectric.buildActivity(StudyCenterMainActivity.class).setup();
        StudyCenterMainActivity main = screen.get();
        // the pages are made 300 ms after the screen opens, and each sends its first request
        assertTrue(Ui.waitFor(() -> ((ViewPager) main.findViewById(R.id.study_center_course_pager)).getAdapter() != null));
        Ui.settle();
        assertFalse(main.isFinishing());
        assertTrue(main.findViewById(R.id.study_center_course_page_indicator).isShown());
        assertNotNull(Ui.text(main.findViewById(R.id.study_center_course_page_indicator), "讲座"));
        assertNotNull(main.findViewById(R.id.rl_sc_main_course_root));
        assertNotNull(main.findViewById(com.evrirex.parentsmeeting.publiclive.R.id.ptrlv_public_livecourse));
        screen.pause().stop().destroy();
    }
}
