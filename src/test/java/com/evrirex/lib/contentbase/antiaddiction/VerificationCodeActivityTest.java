package com.evrirex.lib.contentbase.antiaddiction;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The screen that sends the guardian's SMS code before the password is changed. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class VerificationCodeActivityTest {

    @Test
    public void aFailedSendLetsTheUserAskForTheCodeAgain() throws Exception {
        Ui.useHandedOverApplication();
        VerificationCodeActivity screen = Robolectric.buildActivity(VerificationCodeActivity.class).setup().get();
        TextView send = Ui.text(screen.getWindow().getDecorView(), "获取验证码");
        send.performClick();
        assertFalse(send.isEnabled());
        // the stand-in server sends no code: its answer to the send is empty
        assertTrue(Ui.waitFor(send::isEnabled));
    }
}
