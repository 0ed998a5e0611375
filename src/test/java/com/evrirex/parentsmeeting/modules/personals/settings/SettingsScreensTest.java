package com.evrirex.parentsmeeting.modules.personals.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.DeleteAccountEntryActivity;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.set.MsgSettingActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.SignIn;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The settings screen as the personal centre opens it, its account page (the delete-account switch the stand-in
 * server turns on), the message settings page (a server row switched off through the server) and the eye-protect
 * switch, whose broadcast puts the filter on the screen and takes it off.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class SettingsScreensTest {

    @Test
    public void accountPageTakesTheNewDeleteEntryWhenTheServerSwitchesItOn() throws Exception {
        SettingActivity settings = showing(SettingActivity.class, settingsIntent(), R.id.rv_settings_list, "帐号与安全");
        Ui.click(settings.getWindow().getDecorView(), "帐号与安全");
        Intent account = shadowOf(settings).getNextStartedActivity();
        assertEquals(4, account.getIntExtra("setting_type", 0));
        SettingActivity accountPage = Robolectric.buildActivity(SettingActivity.class, account).setup().get();
        assertTrue(Ui.waitFor(() -> ReflectionHelpers.<Boolean>getField(accountPage, "isNewDelete")));
        Ui.scrollTo(accountPage.findViewById(R.id.rv_settings_list), "注销帐号");
        Ui.click(accountPage.getWindow().getDecorView(), "注销帐号");
        Intent next = shadowOf(accountPage).getNextStartedActivity();
        assertEquals(DeleteAccountEntryActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void messageSettingsSwitchesAServerRowOff() throws Exception {
        SettingActivity settings = showing(SettingActivity.class, settingsIntent(), R.id.rv_settings_list, "消息与电话通知");
        Ui.click(settings.getWindow().getDecorView(), "消息与电话通知");
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(MsgSettingActivity.class.getName(), intent.getComponent().getClassName());
        MsgSettingActivity messages = showing(MsgSettingActivity.class, intent, R.id.rv_msg_setting_content, "直播提醒");
        View screen = messages.getWindow().getDecorView();
        Supplier<View> toggle = () -> ((View) Ui.text(screen, "直播提醒").getParent()).findViewById(R.id.iv_msg_setting_resident_switch);
        assertEquals(1, toggle.get().getTag());
        toggle.get().performClick();
        assertTrue(Ui.waitFor(() -> Integer.valueOf(0).equals(toggle.get().getTag())));
    }

    @Test
    public void eyeProtectSwitchPutsTheFilterOnTheScreenAndTakesItOff() throws Exception {
        Ui.useHandedOverApplication();
        SignIn.as("13800000001", "1234");
        try {
            SettingActivity settings = showing(SettingActivity.class, settingsIntent(), R.id.rv_settings_list, "护眼模式");
            View screen = settings.getWindow().getDecorView();
            Supplier<View> toggle = () -> {
                View row = Ui.scrollTo(settings.findViewById(R.id.rv_settings_list), "护眼模式");
                while (!(row.getParent() instanceof RecyclerView)) {
                    row = (View) row.getParent();
                }
                return row.findViewById(R.id.iv_setting_right_sw);
            };
            toggle.get().performClick();
            assertTrue(Ui.waitFor(() -> screen.getForeground() != null));
            toggle.get().performClick();
            assertTrue(Ui.waitFor(() -> screen.getForeground() == null));
        } finally {
            SignIn.out();
        }
    }

    private static Intent settingsIntent() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SettingActivity.start(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** Opens the screen and waits until its list shows a row with the text. */
    private static <T extends Activity> T showing(Class<T> screen, Intent intent, int list, String text) throws Exception {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        assertTrue(Ui.waitFor(() -> Ui.scrollTo(activity.findViewById(list), text) != null));
        return activity;
    }
}
