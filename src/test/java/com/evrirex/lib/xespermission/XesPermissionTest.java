package com.evrirex.lib.xespermission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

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
import org.robolectric.shadows.ShadowDialog;

/** Asking for runtime permissions by the app's item codes: the request screen, and the answers the caller gets back. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class XesPermissionTest {

    static class Answers extends PermissionCallback {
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
    public void missingPermissionsAreAskedForAndTheAnswersComeBack() throws Exception {
        Answers answers = new Answers();
        assertFalse(XesPermission.checkPermission(app, answers, 201, 202));

        Intent request = shadowOf(app).getNextStartedActivity();
        assertNotNull(request);
        assertEquals(PermissionFragmentActivity.class.getName(), request.getComponent().getClassName());
        List<?> items = (List<?>) request.getSerializableExtra("data_permissions");
        assertEquals(Manifest.permission.CAMERA, ((PermissionItem) items.get(0)).Permission);
        assertEquals(Manifest.permission.RECORD_AUDIO, ((PermissionItem) items.get(1)).Permission);

        PermissionFragmentActivity screen = Robolectric.buildActivity(PermissionFragmentActivity.class, request).setup().get();
        assertTrue(Ui.waitFor(() -> !ShadowDialog.getShownDialogs().isEmpty()));
        List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        View next = shown.get(shown.size() - 1).findViewById(R.id.btn_permission_goto_settings);
        next.performClick();

        Intent asked = shadowOf(screen).getNextStartedActivity();
        assertNotNull(asked);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.getAction());
        String[] names = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertEquals(Manifest.permission.CAMERA, names[0]);
        assertEquals(Manifest.permission.RECORD_AUDIO, names[1]);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        PermissionFragment fragment = (PermissionFragment) screen.getFragmentManager().findFragmentByTag("xes_permission");
        fragment.onRequestPermissionsResult(0x2712, names,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(answers.events.toString(), answers.events.contains("grant " + Manifest.permission.CAMERA + " 0"));
        assertTrue(answers.events.toString(), answers.events.contains("deny " + Manifest.permission.RECORD_AUDIO + " 1"));
        assertFalse(answers.events.toString(), answers.events.contains("deny " + Manifest.permission.CAMERA + " 0"));
        assertEquals(answers.events.toString(), "finish", answers.events.get(answers.events.size() - 1));
    }

    @Test
    public void theNotificationItemLeavesAMissingPermissionAskedFor() {
        Answers answers = new Answers();
        assertFalse("the camera permission is still missing", XesPermission.checkPermissionHave(app, 201, 207));
        assertFalse(XesPermission.checkPermission(app, answers, 201, 207));

        Intent request = shadowOf(app).getNextStartedActivity();
        assertNotNull(request);
        List<?> items = (List<?>) request.getSerializableExtra("data_permissions");
        assertEquals(1, items.size());
        assertEquals(Manifest.permission.CAMERA, ((PermissionItem) items.get(0)).Permission);
        assertEquals(answers.events.toString(), "[grant xes_type_notice 0]", answers.events.toString());

        app.sendBroadcast(new Intent(request.getStringExtra("callaction")).putExtra("type", 11));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantedOrUnknownItemsAskForNothing() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertFalse("one of the two location permissions is still missing", XesPermission.checkPermissionHave(app, 204));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        assertTrue(XesPermission.checkPermissionHave(app, 204));

        Answers answers = new Answers();
        assertTrue(XesPermission.checkPermission(app, answers, 204));
        assertFalse(XesPermission.checkPermission(app, answers, 999));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(answers.events.isEmpty());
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
        fragment.onRequestPermissionsResult(0x2712, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        screen.destroy();

        assertEquals("[grant " + Manifest.permission.CAMERA + " 0, finish]", answers.events.toString());
    }

    @Test
    public void allDeniedOnTheRequestScreenLeavesItOpenForTheSettingsDialog() {
        Answers answers = new Answers();
        PermissionActivity.setCallBack(answers);
        ArrayList<PermissionItem> items = new ArrayList<>();
        items.add(new PermissionItem(Manifest.permission.CAMERA, "相机", 0, ""));
        items.add(new PermissionItem(Manifest.permission.RECORD_AUDIO, "麦克风", 0, ""));
        Intent request = new Intent(app, PermissionActivity.class).putExtra("data_permissions", items);
        ActivityController<PermissionActivity> screen = Robolectric.buildActivity(PermissionActivity.class, request).setup();
        shadowOf(Looper.getMainLooper()).idle();

        screen.get().onRequestPermissionsResult(2, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(screen.get().isFinishing());
        assertFalse(answers.events.contains("finish"));
        screen.pause().stop().destroy();
    }
}
