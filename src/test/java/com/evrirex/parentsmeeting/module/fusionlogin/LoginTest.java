package com.evrirex.parentsmeeting.module.fusionlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.garrora.user.fusion.manager.TalAccSdk;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.login.LogOutBroadcast;
import com.evrirex.common.business.LoginRegistersConfig;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.parentsmeeting.module.fusionlogin.activity.LoginActivity;
import com.evrirex.parentsmeeting.module.fusionlogin.activity.ProvinceListActivity;
import com.evrirex.parentsmeeting.module.fusionlogin.activity.SelectAreaActivity;
import com.evrirex.parentsmeeting.module.fusionlogin.activity.SelectGradeActivity;
import com.evrirex.parentsmeeting.module.home.HomeV2Activity;
import com.evrirex.parentsmeeting.module.home.LaunchActivity;
import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent;
import com.evrirex.parentsmeeting.share.business.login.LoginProcessFinishEvent;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The login as LoginEnter.openLogin opens it, against the stand-in account service (stubs/local-server's
 * "accounts"): a code asked for an account's number and that code sign in and hand the user to the app, and a
 * sign-out forgets the user; a wrong code is refused with the service's message; a user with no grade and no area
 * goes through the login process's grade page and area page before the process ends, with the located city or one
 * picked from the province list, and the home then shows the grade picked.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class LoginTest {

    private final List<Object> events = new ArrayList<>();

    @Before
    public void listen() {
        Ui.useHandedOverApplication();
        // the account SDK is process-wide and stays bound to the application of the test that started it: as in a new
        // process it is not started, so the login starts it on this application with its login broadcast
        ReflectionHelpers.setField(TalAccSdk.getInstance(), "inited", false);
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
        // the app's stores are static: later tests start signed out
        TalAccApiFactory.getTalAccSession().logout(LogOutBroadcast.TYPE_USER_EXIT);
        AppBll.getInstance().logOutUser();
    }

    @Subscribe
    public void onLogin(LoginActionEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onProcessFinish(LoginProcessFinishEvent event) {
        events.add(event);
    }

    @Test
    public void codeSignsInAndHandsTheUserToTheApp() throws Exception {
        ShareDataManager.getInstance().put(LoginRegistersConfig.PROCESS_FINISH_TAG_KEY, false, 2);
        LoginActivity login = openLogin();
        signIn(login, "13800000001", "1234");

        assertTrue(Ui.waitFor(login::isFinishing));
        assertTrue(AppBll.getInstance().isAlreadyLogin());
        assertEquals("10001", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        assertEquals("小明", UserBll.getInstance().getMyUserInfoEntity().getNickName());
        // the user has a grade and an area: the process ends at once, after the screens heard of the login
        assertTrue(Ui.waitFor(() -> indexOf(LoginProcessFinishEvent.class) >= 0));
        assertTrue(ShareDataManager.getInstance().getBoolean(LoginRegistersConfig.PROCESS_FINISH_TAG_KEY, false, 2));
        assertTrue(signedInEventHeard());
    }

    @Test
    public void signOutForgetsTheUser() throws Exception {
        LoginActivity login = openLogin();
        signIn(login, "13800000001", "1234");
        assertTrue(Ui.waitFor(login::isFinishing));
        // the user signs out once the sign-in has reached the app: the screens heard of it and the process ended
        assertTrue(Ui.waitFor(() -> signedInEventHeard() && indexOf(LoginProcessFinishEvent.class) >= 0));
        assertEquals("10001", UserBll.getInstance().getMyUserInfoEntity().getStuId());

        // the account SDK's sign-out, whose broadcast signs the app out
        TalAccApiFactory.getTalAccSession().logout(LogOutBroadcast.TYPE_USER_EXIT);
        assertTrue(Ui.waitFor(() -> !AppBll.getInstance().isAlreadyLogin()
                && TextUtils.isEmpty(UserBll.getInstance().getMyUserInfoEntity().getStuId())));
        assertTrue(TextUtils.isEmpty(UserBll.getInstance().getMyUserInfoEntity().getNickName()));
    }

    @Test
    public void wrongCodeShowsTheRefusal() throws Exception {
        LoginActivity login = openLogin();
        signIn(login, "13800000001", "9999");

        TextView tip = login.findViewById(R.id.tv_login_tip);
        assertTrue(Ui.waitFor(() -> tip.getText().length() > 0));
        assertEquals("手机号或验证码错误", tip.getText().toString());
        assertFalse(login.isFinishing());
        assertFalse(AppBll.getInstance().isAlreadyLogin());
        assertFalse(signedInEventHeard());
    }

    @Test
    public void userWithoutGradeAndAreaGoesThroughTheProcessPages() throws Exception {
        boolean[] queuedRan = {false};
        LoginEnter.getTaskList().add(() -> queuedRan[0] = true);
        // the home is open behind the login, as when the sign-in starts from its mine tab (after the launcher's
        // consent, whose start-up tasks the home's pages need)
        ShareDataManager.getInstance().put("sp_has_privacy_show_click_2", 0, 2);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        launch.findViewById(R.id.rl_splash_privacy_verify).performClick();
        assertTrue(Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_splash_seconde_privacy_verify).performClick();
        assertTrue(Ui.waitFor(() -> shadowOf(launch).peekNextStartedActivity() != null));
        HomeV2Activity home = Robolectric.buildActivity(HomeV2Activity.class).setup().get();
        assertTrue(Ui.waitFor(() -> !home.findViewById(R.id.data_load_view).isShown()));
        LoginActivity login = openLogin();
        signIn(login, "13800000002", "5678");
        assertTrue(Ui.waitFor(login::isFinishing));

        // the grade page first, not the last one: its button goes on to the area page
        Intent gradePage = started(SelectGradeActivity.class);
        SelectGradeActivity grade = Robolectric.buildActivity(SelectGradeActivity.class, gradePage).setup().get();
        TextView next = grade.findViewById(R.id.tv_next_setp);
        assertEquals("下一步", next.getText().toString());
        RecyclerView grades = grade.findViewById(R.id.rcl_grade);
        assertTrue(Ui.waitFor(() -> grades.getAdapter() != null && grades.getAdapter().getItemCount() > 0));
        grades.measure(0, 0);
        grades.layout(0, 0, 1080, 1920);
        Ui.click(grades, "二年级");
        assertTrue(next.isEnabled());
        next.performClick();
        assertTrue(Ui.waitFor(grade::isFinishing));
        assertEquals("3", UserBll.getInstance().getMyUserInfoEntity().getGradeCode());
        assertEquals(-1, indexOf(LoginProcessFinishEvent.class));

        // then the area page, the last one: the located city is saved and the process ends
        Intent areaPage = started(SelectAreaActivity.class);
        assertTrue(areaPage.getBooleanExtra("isLastPage", false));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9);
        here.setLongitude(116.4);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
        SelectAreaActivity area = Robolectric.buildActivity(SelectAreaActivity.class, areaPage).setup().get();
        TextView finish = area.findViewById(R.id.select_city_finish_btn);
        assertTrue(Ui.waitFor(finish::isEnabled));
        assertEquals("北京", ((TextView) area.findViewById(R.id.select_city_location_content_tv)).getText().toString());
        finish.performClick();
        assertTrue(Ui.waitFor(area::isFinishing));
        assertEquals("1", UserBll.getInstance().getMyUserInfoEntity().getAreaCode());
        assertTrue(Ui.waitFor(() -> indexOf(LoginProcessFinishEvent.class) >= 0));
        assertTrue(queuedRan[0]);
        // the home shows the grade the user picked
        TextView homeGrade = home.findViewById(R.id.tv_home_grade_text);
        assertTrue(Ui.waitFor(() -> "二年级".contentEquals(homeGrade.getText())));
    }

    @Test
    public void newUserPicksTheCityFromTheProvinceList() throws Exception {
        LoginActivity login = openLogin();
        signIn(login, "13800000002", "5678");
        assertTrue(Ui.waitFor(login::isFinishing));
        SelectGradeActivity grade = Robolectric.buildActivity(SelectGradeActivity.class, started(SelectGradeActivity.class)).setup().get();
        RecyclerView grades = grade.findViewById(R.id.rcl_grade);
        assertTrue(Ui.waitFor(() -> grades.getAdapter() != null && grades.getAdapter().getItemCount() > 0));
        grades.measure(0, 0);
        grades.layout(0, 0, 1080, 1920);
        Ui.click(grades, "二年级");
        grade.findViewById(R.id.tv_next_setp).performClick();
        assertTrue(Ui.waitFor(grade::isFinishing));

        // no location: the area page's city is chosen by hand, from the province list
        SelectAreaActivity area = Robolectric.buildActivity(SelectAreaActivity.class, started(SelectAreaActivity.class)).setup().get();
        TextView finish = area.findViewById(R.id.select_city_finish_btn);
        assertFalse(finish.isEnabled());
        area.findViewById(R.id.rl_select_city_wrapper).performClick();
        Intent listed = started(ProvinceListActivity.class);
        ProvinceListActivity provinces = Robolectric.buildActivity(ProvinceListActivity.class, listed).setup().get();
        assertTrue(Ui.waitFor(() -> Ui.text(provinces.getWindow().getDecorView(), "广东") != null));
        Ui.click(provinces.getWindow().getDecorView(), "广东");
        Ui.click(provinces.getWindow().getDecorView(), "深圳");
        assertTrue(provinces.isFinishing());
        shadowOf(area).receiveResult(listed, shadowOf(provinces).getResultCode(), shadowOf(provinces).getResultIntent());
        assertEquals("深圳", ((TextView) area.findViewById(R.id.select_city_location_content_tv)).getText().toString());
        assertTrue(finish.isEnabled());
        finish.performClick();
        assertTrue(Ui.waitFor(area::isFinishing));
        assertEquals("19", UserBll.getInstance().getMyUserInfoEntity().getAreaCode());
        assertEquals("深圳", UserBll.getInstance().getMyUserInfoEntity().getCityName());
        assertTrue(Ui.waitFor(() -> indexOf(LoginProcessFinishEvent.class) >= 0));
    }

    private static LoginActivity openLogin() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginEnter.openLogin(host, false, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static void signIn(LoginActivity login, String phone, String code) throws InterruptedException {
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        TextView getCode = login.findViewById(R.id.tv_login_get_code);
        getCode.performClick();
        // the code is sent: the control counts down
        assertTrue(Ui.waitFor(() -> !getCode.isEnabled()));
        ((EditText) login.findViewById(R.id.et_login_code)).setText(code);
        login.findViewById(R.id.tv_login).performClick();
    }

    /** The next screen of that class started on the application (the process opens its pages there). */
    private static Intent started(Class<? extends Activity> page) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = {null};
        assertTrue(Ui.waitFor(() -> {
            for (Intent next = shadowOf(app).getNextStartedActivity(); next != null && found[0] == null;
                    next = shadowOf(app).getNextStartedActivity()) {
                if (next.getComponent() != null && page.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        }));
        return found[0];
    }

    private boolean signedInEventHeard() {
        for (Object event : events) {
            if (event instanceof LoginActionEvent && ((LoginActionEvent) event).isAlreadyLogin()) {
                return true;
            }
        }
        return false;
    }

    private int indexOf(Class<?> type) {
        for (int i = 0; i < events.size(); i++) {
            if (type.isInstance(events.get(i))) {
                return i;
            }
        }
        return -1;
    }
}
