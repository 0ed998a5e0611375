package com.evrirex.common.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The common module's permission request: the answers its caller gets back by broadcast. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class XesPermissionTest {

    static class Answers implements PermissionCallback {
        final List<String> events = new ArrayList<>();

        @Override
        public void onFinish() {
            events.add("finish");
        }

        @Override
        public void onDeny(String permission, int position) {
            events.add("deny " + permission + " " + position);
        }

        @Override
        public void onGuarantee(String permission, int position) {
            events.add("grant " + permission + " " + position);
        }
    }

    private Application app;

    @Before
    public void app() {
        Ui.useHandedOverApplication();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void aSecondRequestPartlyGrantedReportsOnlyTheStillDeniedPermission() {
        Answers answers = new Answers();
        assertFalse(XesPermission.checkPermission(app, answers, 201, 202));

        Intent request = shadowOf(app).getNextStartedActivity();
        assertNotNull(request);
        assertEquals(PermissionFragmentActivity.class.getName(), request.getComponent().getClassName());
        PermissionFragmentActivity screen = Robolectric.buildActivity(PermissionFragmentActivity.class, request).setup().get();
        PermissionFragment fragment = (PermissionFragment) screen.getFragmentManager().findFragmentByTag("xes_permission");
        assertNotNull(fragment);

        String[] names = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        fragment.onRequestPermissionsResult(PermissionFragment.REQUEST_CODE_MUTI_SINGLE, names,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        String audioDenied = "deny " + Manifest.permission.RECORD_AUDIO + " 1";
        assertEquals(answers.events.toString(), "grant " + Manifest.permission.CAMERA + " 0", answers.events.get(0));
        assertFalse(answers.events.toString(), answers.events.contains("deny " + Manifest.permission.CAMERA + " 0"));
        assertEquals("the settings dialog reports the permission still missing",
                audioDenied, answers.events.get(answers.events.size() - 1));
        assertEquals(answers.events.toString(), 3, answers.events.size());
    }

    @Test
    public void aRotationWhileAskingKeepsTheAnswersComing() {
        Answers answers = new Answers();
        assertFalse(XesPermission.checkPermission(app, answers, 201));
        Intent request = shadowOf(app).getNextStartedActivity();
        ActivityController<PermissionFragmentActivity> screen = Robolectric.buildActivity(PermissionFragmentActivity.class, request).setup();
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        PermissionFragment fragment = (PermissionFragment) screen.get().getFragmentManager().findFragmentByTag("xes_permission");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        fragment.onRequestPermissionsResult(PermissionFragment.REQUEST_CODE_MUTI_SINGLE,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        screen.destroy();

        assertEquals("[grant " + Manifest.permission.CAMERA + " 0, finish]", answers.events.toString());
    }
}
