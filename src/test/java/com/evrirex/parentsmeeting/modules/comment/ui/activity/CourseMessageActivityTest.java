package com.evrirex.parentsmeeting.modules.comment.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.evrirex.contentcommon.comment.dialog.entity.EvaluateSendConfig;
import com.evrirex.parentsmeeting.modules.comment.R;
import com.evrirex.parentsmeeting.modules.comment.vmode.CourseMessageViewModel;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The course message screens of the comment module and of contentcommon bind layouts of one name: each opens, as its
 * message list opens it, with its own module's binding.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class CourseMessageActivityTest {

    @Test
    public void eachModulesMessageScreenOpensWithItsOwnBinding() {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        CourseMessageActivity.start(host, "2001", "1", false);
        open(CourseMessageActivity.class, shadowOf(host).getNextStartedActivity());

        com.evrirex.contentcommon.comment.dialog.ui.CourseMessageActivity.start(host, "2001", "1", false);
        open(com.evrirex.contentcommon.comment.dialog.ui.CourseMessageActivity.class, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void aSecondSendConfigRebuildsTheTabs() {
        Ui.useHandedOverApplication();
        ActivityController<Activity> hostScreen = Robolectric.buildActivity(Activity.class).setup();
        Activity host = hostScreen.get();
        CourseMessageActivity.start(host, "2001", "1", false);
        ActivityController<CourseMessageActivity> controller =
                Robolectric.buildActivity(CourseMessageActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        CourseMessageViewModel model = new ViewModelProvider(controller.get()).get(CourseMessageViewModel.class);
        List<EvaluateSendConfig> configs = new Gson().fromJson("[{\"title\":\"全部\",\"value\":\"0\"},"
                + "{\"title\":\"精选\",\"value\":\"1\"}]", new TypeToken<List<EvaluateSendConfig>>() { }.getType());

        model.onConfigSuccess(configs);
        model.onConfigSuccess(configs);
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = controller.get().findViewById(R.id.tbl_title);
        assertEquals(2, tabs.getTabCount());
        assertNotNull(tabs.getTabAt(0).getCustomView());
        controller.pause().stop().destroy();
        hostScreen.pause().stop().destroy();
    }

    private static <T extends Activity> void open(Class<T> screen, Intent intent) {
        assertNotNull(intent);
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        assertFalse(controller.get().isFinishing());
        assertNotNull(controller.get().findViewById(R.id.vp_container));
        controller.pause().stop().destroy();
    }
}
