package com.garrora.publish.common.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrora.publish.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resource path end to end: aapt's R and resource APK, read by a first-commit binding under Robolectric. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonDialogRemindBindingTest {

    @Test
    public void inflatesTheLayoutAndBindsItsViewsThroughR() {
        CommonDialogRemindBinding binding =
                CommonDialogRemindBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));

        ConstraintLayout root = binding.getRoot();
        assertSame(binding.remindText, root.findViewById(R.id.remind_text));
        assertSame(binding.remindConfirm, root.findViewById(R.id.remind_confirm));
    }

    @Test
    public void bindingARootWithoutTheViewsNamesTheMissingId() {
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> CommonDialogRemindBinding.bind(new FrameLayout(RuntimeEnvironment.getApplication())));

        assertEquals("Missing required view with ID: com.evrirex.parentsmeeting:id/remind_confirm", e.getMessage());
    }
}
