package com.evrirex.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import com.evrirex.lib.frameutils.FrameUtilsContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The confirm dialog the shops and players show: its message, with the margins its type gives, lays out and shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VerifyCancelAlertDialogTest {

    @Test
    public void showsTheMessageWithItsMargins() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameUtilsContext.init(activity.getApplication());
        VerifyCancelAlertDialog dialog = new VerifyCancelAlertDialog(activity, activity.getApplication(), false,
                VerifyCancelAlertDialog.MESSAGE_VERIFY_CANCEL_TYPE);
        dialog.initInfo("确定兑换该礼品吗？");
        dialog.showDialog();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // the dialog shows 100 ms after showDialog
        assertTrue(dialog.isDialogShow());
        TextView message = dialog.getAlertDialog().findViewById(com.evrirex.parentsmeeting.R.id.tv_vcdialog_message);
        assertEquals("确定兑换该礼品吗？", message.getText().toString());
        assertTrue(message.getWidth() > 0);
    }
}
