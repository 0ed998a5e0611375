package com.evrirex.parentsmeeting.modules.exercise.dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.permission.PermissionFragmentActivity;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.exercise.activity.ActivityExerciseHome;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.garrora.user.fusion.manager.TalAccSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The exercise module's entry as the study centre dispatches a class's exercise: a logged-in user with camera and
 * storage gets the exercise home of the class; logged out, without the permissions or with broken parameters, no
 * exercise screen opens.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class DispatcherTest {

    @Test
    public void opensTheExerciseHomeOfTheClass() {
        Intent home = dispatched(true, "{\"stuCouId\":\"s1\",\"courseId\":\"c1\",\"classId\":\"k1\"}");
        assertEquals(ActivityExerciseHome.class.getName(), home.getComponent().getClassName());
        assertEquals("s1", home.getStringExtra("stuCourseId"));
        assertEquals("k1", home.getStringExtra("classId"));
        assertEquals(0, home.getIntExtra("from", -1));
    }

    @Test
    public void noExerciseScreenWhenLoggedOutUnpermittedOrBroken() {
        String good = "{\"stuCouId\":\"s1\"}";
        Intent login = dispatched(false, good);
        assertNotEquals(ActivityExerciseHome.class.getName(), login == null ? null : login.getComponent().getClassName());

        logIn(true);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        // only the system's permission request opens
        assertEquals(PermissionFragmentActivity.class.getName(), run(good).getComponent().getClassName());
        assertEquals("请检查摄像头及存储权限", ShadowToast.getTextOfLatestToast());

        for (String broken : new String[]{"", "{not json"}) {
            assertNull(dispatched(true, broken));
            assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
        }
    }

    private static Intent dispatched(boolean loggedIn, String json) {
        Ui.useHandedOverApplication();
        logIn(loggedIn);
        assertEquals(loggedIn, AppBll.getInstance().isAlreadyLogin());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return run(json);
    }

    /** The account SDK keeps the session the dispatcher asks about (bound to the first application it is given). */
    private static void logIn(boolean loggedIn) {
        TalAccSdk.getInstance().init(null, RuntimeEnvironment.getApplication(), null);
        TalAccSdk.getInstance().getApplication().getSharedPreferences("tal_acc_session", Context.MODE_PRIVATE).edit()
                .putInt("login_status", loggedIn ? 1 : 0).commit();
    }

    @After
    public void forgetTheSession() {
        logIn(false);
        ReflectionHelpers.setField(TalAccSdk.getInstance(), "inited", false);
        ReflectionHelpers.setField(TalAccSdk.getInstance(), "application", null);
    }

    private static Intent run(String json) {
        // a toast repeating the last one within a second is not shown again
        ReflectionHelpers.setStaticField(XESToastUtils.class, "showlast", null);
        ShadowToast.reset();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("extrakey_jsonparam", json);
        new Dispatcher().dispatch(host, bundle, 0);
        return shadowOf(host).getNextStartedActivity();
    }
}
