package com.garrora.publish.course.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Group$$shelf;
import com.evrirex.parentsmeeting.module.home.LaunchActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.garrora.publish.course.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

/**
 * The real-name check as the shelf opens it: the intro page's agree button opens the form through the router and
 * closes itself; the form submits nothing until the name and an 18-digit card number are valid, and a submit whose
 * request fails (the stand-in server has no document for the book host's card binding and answers nothing) ends the
 * loading and tells why, leaving the form open.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class UserRoleCheckTest {

    @Test
    public void theFormSubmitsOnlyAValidCardAndReportsAFailedSubmit() throws Exception {
        // the router keeps the context it was started with (an earlier test's application): it starts screens here
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext",
                RuntimeEnvironment.getApplication());
        // the launcher's consent to the privacy terms starts the book SDK (and its router)
        Robolectric.buildActivity(LaunchActivity.class).setup().get().youngerListener.onConfirm(0);
        Application app = RuntimeEnvironment.getApplication();
        Map<String, RouteMeta> atlas = new HashMap<>();
        new ARouter$$Group$$shelf().loadInto(atlas);
        UserRoleCheckFirstActivity intro = Robolectric.buildActivity(UserRoleCheckFirstActivity.class,
                new Intent(app, atlas.get("/shelf/UserRoleCheckFirstActivity").getDestination())).setup().get();
        shadowOf(app).clearNextStartedActivities();
        intro.findViewById(R.id.agreeBtn).performClick();
        assertTrue(intro.isFinishing());
        assertTrue(Ui.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent form = shadowOf(app).getNextStartedActivity();
        assertEquals(UserRoleCheckActivity.class.getName(), form.getComponent().getClassName());

        UserRoleCheckActivity check = Robolectric.buildActivity(UserRoleCheckActivity.class, form).setup().get();
        View loading = check.findViewById(R.id.lv_show_loading);
        ((EditText) check.findViewById(R.id.et_check_name)).setText("张三");
        ((EditText) check.findViewById(R.id.et_check_card)).setText("110105194912310021");
        ShadowToast.reset();
        check.findViewById(R.id.tv_submit).performClick();
        assertNull(ShadowToast.getLatestToast());

        ((EditText) check.findViewById(R.id.et_check_card)).setText("11010519491231002X");
        check.findViewById(R.id.tv_submit).performClick();
        assertTrue(loading.isShown());
        assertTrue(Ui.waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        assertFalse(loading.isShown());
        assertFalse(check.isFinishing());
    }
}
