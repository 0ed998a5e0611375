package com.evrirex.parentsmeeting.start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.login.LogOutBroadcast;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.parentsmeeting.R;
import com.evrirex.parentsmeeting.module.fusionlogin.activity.LoginActivity;
import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.sdk.BookSdk;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.garrora.user.fusion.manager.TalAccSdk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** Signs an account of the stand-in account service in on the login screen, as the README's sign-in does, and out. */
public final class SignIn {

    private SignIn() {
    }

    /** Signs in on the login screen that LoginEnter.openLogin opens. */
    public static void as(String phone, String code) throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginEnter.openLogin(host, false, null);
        on(shadowOf(host).getNextStartedActivity(), phone, code);
    }

    /** Signs in on the login screen of the intent (one a screen started when it asked for a sign-in). */
    public static void on(Intent login, String phone, String code) throws InterruptedException {
        assertNotNull(login);
        // the account SDK is process-wide and bound to the application of the test that started it: as in a new
        // process it is not started, so the login starts it on this application
        ReflectionHelpers.setField(TalAccSdk.getInstance(), "inited", false);
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) screen.findViewById(R.id.et_login_phone)).setText(phone);
        TextView getCode = screen.findViewById(R.id.tv_login_get_code);
        getCode.performClick();
        assertTrue(Ui.waitFor(() -> !getCode.isEnabled()));
        ((EditText) screen.findViewById(R.id.et_login_code)).setText(code);
        Heard heard = new Heard();
        EventBus.getDefault().register(heard);
        try {
            screen.findViewById(R.id.tv_login).performClick();
            assertTrue(Ui.waitFor(screen::isFinishing));
            // the sign-in has reached the app once its login broadcast told the screens (LoginActionEvent)
            assertTrue(Ui.waitFor(() -> heard.signedIn));
        } finally {
            EventBus.getDefault().unregister(heard);
        }
        assertTrue(AppBll.getInstance().isAlreadyLogin());
    }

    /** Hears the app's login event. */
    public static final class Heard {
        private boolean signedIn;

        @Subscribe
        public void onLogin(LoginActionEvent event) {
            signedIn |= event.isAlreadyLogin();
        }
    }

    /** Signs out (the app's stores are static: later tests start signed out). */
    public static void out() {
        TalAccApiFactory.getTalAccSession().logout(LogOutBroadcast.TYPE_USER_EXIT);
        // the phone that the sign-in kept for the book part goes, and the book part's own sign-in, as the app's sign-out
        // (AppBll.loginOut) ends them
        ShareDataManager.getInstance().put("user_en_phone", "", 1);
        if (BookUserManager.getInstance().isLogin()) {
            BookSdk.INSTANCE.logout();
        }
        AppBll.getInstance().logOutUser();
    }
}
