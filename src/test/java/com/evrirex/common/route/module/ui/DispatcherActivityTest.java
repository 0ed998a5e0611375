package com.evrirex.common.route.module.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.evrirex.common.route.module.moduleInterface.IModuleDispatcher;
import com.evrirex.common.route.module.startParam.DispatcherActivityParam;
import com.evrirex.lib.framework.UIData;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The transparent screen module starts go through: it runs the named dispatcher and hands the target's result back. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class DispatcherActivityTest {

    /** A module dispatcher as the router names one: opens its screen for a result from the dispatcher screen. */
    public static class OpenForResult implements IModuleDispatcher {
        static Bundle param;
        static int code;

        @Override
        public void dispatch(Activity dispatcherActivity, Bundle startModuleParam, int requestCode) {
            param = startModuleParam;
            code = requestCode;
            dispatcherActivity.startActivityForResult(new Intent(dispatcherActivity, Activity.class), requestCode);
        }
    }

    @Before
    public void reset() {
        Ui.useHandedOverApplication();
        OpenForResult.param = null;
        OpenForResult.code = 0;
    }

    @Test
    public void runsTheDispatcherAndForwardsTheTargetsResult() {
        Bundle bundle = new Bundle();
        bundle.putString("courseId", "42");
        DispatcherActivity screen = Robolectric.buildActivity(DispatcherActivity.class, start(bundle, 7)).setup().get();

        assertEquals("42", OpenForResult.param.getString("courseId"));
        assertEquals(7, OpenForResult.code);
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        assertFalse(screen.isFinishing());

        Intent data = new Intent().putExtra("answer", "ok");
        shadow.receiveResult(started.intent, Activity.RESULT_OK, data);

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertSame(data, shadow.getResultIntent());
    }

    @Test
    public void restoredScreenDoesNotDispatchAgain() {
        ActivityController<DispatcherActivity> first = Robolectric.buildActivity(DispatcherActivity.class, start(new Bundle(), 3)).setup();
        Bundle saved = new Bundle();
        first.saveInstanceState(saved);
        reset();

        Robolectric.buildActivity(DispatcherActivity.class, start(new Bundle(), 3)).setup(saved);

        assertNull(OpenForResult.param);
    }

    /** UI data a screen holds, as a page keeps it across recreation. */
    public static class PageState implements UIData {
        String tab;
    }

    @Test
    public void restoredScreenKeepsItsUiData() {
        ActivityController<DispatcherActivity> first = Robolectric.buildActivity(DispatcherActivity.class, start(new Bundle(), 3)).setup();
        PageState state = new PageState();
        state.tab = "math";
        first.get().mUIData = state;
        Bundle saved = new Bundle();
        first.saveInstanceState(saved);

        DispatcherActivity restored = Robolectric.buildActivity(DispatcherActivity.class, start(new Bundle(), 3)).setup(saved).get();

        assertEquals("math", ((PageState) restored.mUIData).tab);
    }

    @Test
    public void finishesOnceEveryAttachedObjectHasDetached() {
        Intent intent = start(new Bundle(), 5);
        DispatcherActivity screen = Robolectric.buildActivity(DispatcherActivity.class, intent).setup().get();
        Object first = new Object();
        Object second = new Object();
        screen.attach(first);
        screen.attach(second);

        screen.detach(first);
        shadowOf(Looper.getMainLooper()).idle();
        screen.detach(second);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the target opened for a result is still pending", screen.isFinishing());

        screen.detach(intent);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    private static Intent start(Bundle bundle, int requestCode) {
        DispatcherActivityParam param = new DispatcherActivityParam();
        param.dispatcherClassName = OpenForResult.class.getName();
        param.requestCode = requestCode;
        Intent intent = new Intent();
        intent.putExtra(DispatcherActivity.EXTRA_BUNDLE, bundle);
        intent.putExtra(DispatcherActivity.EXTRA_STARTPARAM, param);
        return intent;
    }
}
