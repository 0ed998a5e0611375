package com.garrora.tiku.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.garrora.tiku.widget.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Tapping the cancel button runs the caller's cancel action once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommonBottomDialogTest {

    @Test
    public void cancelButtonCancelsOnce() {
        ActivityController<FragmentActivity> controller =
                Robolectric.buildActivity(FragmentActivity.class).setup();
        try {
            int[] cancels = new int[1];
            CommonBottomDialog dialog = CommonBottomDialog.create()
                    .setData(Arrays.asList("a", "b"))
                    .setOnCancelClick(view -> cancels[0]++);
            dialog.show(controller.get().getSupportFragmentManager());
            shadowOf(Looper.getMainLooper()).idle();

            dialog.getDialog().findViewById(R.id.tv_cancel).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(1, cancels[0]);
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
