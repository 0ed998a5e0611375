package com.evrirex.parentsmeeting.modules.personals.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A system dialog built with an image message layout shows its image.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ScreenOrientationDialogTest {

    @Test
    public void systemDialogWithImageMessageShowsTheImage() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        try {
            Activity activity = controller.get();
            ScreenOrientationDialog dialog = new ScreenOrientationDialog(activity, activity.getApplication(), true,
                    ScreenOrientationDialog.TITLE_IMGMESSAGE_VERIFY_TYPE);
            ViewGroup content = dialog.getAlertDialog().findViewById(R.id.rl_vcdialog_content);
            View image = content.getChildAt(content.getChildCount() - 1);
            assertTrue(image instanceof ImageView);
            assertEquals(View.VISIBLE, image.getVisibility());
            dialog.cancelDialog();
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
