package com.evrirex.parentsmeeting.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.login.LogInBroadcast;
import com.evrirex.common.login.LogOutBroadcast;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.parentsmeeting.R;
import com.evrirex.parentsmeeting.module.fusionlogin.activity.LoginActivity;
import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start with a sign-in: after the launcher's consent (whose start-up tasks start the account SDK) one sign-in
 * tells the app's screens once; a consented start of a user whose login process did not finish signs the user out
 * and opens the splash screen.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class SignedInStartTest {

    private final List<LoginActionEvent> logins = new ArrayList<>();

    @Before
    public void start() {
        Ui.useHandedOverApplication();
        EventBus.getDefault().register(this);
    }

    @After
    public void signOut() {
        EventBus.getDefault().unregister(this);
        // the app's stores are static: later tests start signed out
        TalAccApiFactory.getTalAccSession().logout(LogOutBroadcast.TYPE_USER_EXIT);
        AppBll.getInstance().logOutUser();
    }

    @Subscribe
    public void onLogin(LoginActionEvent event) {
        logins.add(event);
    }

    @Test
    public void oneSignInAfterTheConsentTellsTheScreensOnce() throws Exception {
        // as on a fresh install: the consent another test of this run gave started this application's tasks already
        ShareDataManager.getInstance().put("sp_has_privacy_show_click_2", 0, 2);
        Application app = RuntimeEnvironment.getApplication();
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.getIntentFilter().hasAction(LogInBroadcast.LOGIN_ACTION)) {
                app.unregisterReceiver(wrapper.getBroadcastReceiver());
            }
        }
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        launch.findViewById(R.id.rl_splash_privacy_verify).performClick();
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_splash_seconde_privacy_verify).performClick();
        assertTrue(Ui.waitFor(() -> shadowOf(launch).peekNextStartedActivity() != null));

        LoginActivity login = signIn("13800000001", "1234");
        assertTrue(Ui.waitFor(login::isFinishing));
        assertTrue(AppBll.getInstance().isAlreadyLogin());
        // every receiver of the login broadcast hears it in the same turn of the main looper
        assertTrue(Ui.waitFor(() -> !logins.isEmpty()));
        assertEquals(1, logins.size());
    }

    @Test
    public void unfinishedLoginProcessSignsOutAtTheStart() throws Exception {
        // the user has no grade: the login process stops at its grade page, and the app is left there
        LoginActivity login = signIn("13800000002", "5678");
        assertTrue(Ui.waitFor(login::isFinishing));
        assertTrue(AppBll.getInstance().isAlreadyLogin());

        ShareDataManager.getInstance().put("sp_has_privacy_show_click_2", 2, 2);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildActivity(LaunchActivity.class).setup();
        assertFalse(AppBll.getInstance().isAlreadyLogin());
        List<String> started = new ArrayList<>();
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            started.add(next.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(SplashActivity.class.getName()));
    }

    private static LoginActivity signIn(String phone, String code) throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginEnter.openLogin(host, false, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        TextView getCode = login.findViewById(R.id.tv_login_get_code);
        getCode.performClick();
        assertTrue(Ui.waitFor(() -> !getCode.isEnabled()));
        ((EditText) login.findViewById(R.id.et_login_code)).setText(code);
        login.findViewById(R.id.tv_login).performClick();
        return login;
    }
}
