package com.evrirex.lib.contentbase.antiaddiction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import com.evrirex.lib.contentbase.R;
import com.evrirex.lib.contentbase.antiaddiction.view.PsdInputView;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The parental supervision password screen as SwitchModeActivity opens it: setting a password takes two equal entries. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class PasswordActivityTest {

    @Before
    public void app() {
        Ui.useHandedOverApplication();
    }

    @Test
    public void newPasswordAsksForConfirmationAndRefusesAMismatch() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PasswordActivity.class).putExtra("PWD_STATUS", 1);
        PasswordActivity screen = Robolectric.buildActivity(PasswordActivity.class, intent).setup().get();
        TextView title = screen.findViewById(R.id.tv_title);
        PsdInputView box = screen.findViewById(R.id.piv_password);
        assertEquals("设置密码", ((TextView) screen.findViewById(R.id.tv_title_bar_content)).getText().toString());
        assertEquals("输入密码", title.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_forget_password).getVisibility());

        box.setText(entry(box, '1'));
        assertTrue(Ui.waitFor(() -> "确认密码".equals(title.getText().toString())));
        assertEquals("", box.getText().toString());

        Thread.sleep(2100); // the app drops a toast shown within 2 s of the last one
        box.setText(entry(box, '2'));
        assertTrue(Ui.waitFor(() -> ShadowToast.getLatestToast() != null
                && Ui.text(ShadowToast.getLatestToast().getView(), "两次密码不一致") != null));
        assertEquals("", box.getText().toString());
        assertEquals("确认密码", title.getText().toString());
    }

    @Test
    public void switchingModeAsksForThePasswordToTurnSupervisionOff() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PasswordActivity.class).putExtra("PWD_STATUS", 3);
        PasswordActivity screen = Robolectric.buildActivity(PasswordActivity.class, intent).setup().get();
        assertEquals("验证密码", ((TextView) screen.findViewById(R.id.tv_title_bar_content)).getText().toString());
        assertEquals("关闭家长监督模式", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_forget_password).getVisibility());

        screen.findViewById(R.id.tv_forget_password).performClick();
        Intent next = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(VerificationCodeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void changingThePasswordAsksForTheCurrentOneAgainAtTheNextOpening() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PasswordActivity.class).putExtra("PWD_STATUS", 2);
        PasswordActivity first = Robolectric.buildActivity(PasswordActivity.class, intent).setup().get();
        first.verifyPwd2ChangePwdCallBack.onDataSucess();
        assertEquals("请输入新密码", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        first.finish();

        PasswordActivity next = Robolectric.buildActivity(PasswordActivity.class, intent).setup().get();
        assertEquals("请输入当前密码", ((TextView) next.findViewById(R.id.tv_title)).getText().toString());
    }

    /** A full entry: as many digits as the box takes. */
    private static String entry(PsdInputView box, char digit) {
        int length = ((InputFilter.LengthFilter) box.getFilters()[0]).getMax();
        return new String(new char[length]).replace('\0', digit);
    }
}
