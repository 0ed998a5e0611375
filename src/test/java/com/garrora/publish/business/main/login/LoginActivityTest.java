package com.garrora.publish.business.main.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.routes.ARouter$$Group$$user;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.module.home.LaunchActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.garrora.publish.business.main.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The book login page as its route opens it (a kicked-out user is sent there): it shows the agreement text, and
 * its login button is enabled only while both the phone number and the code are filled in.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class LoginActivityTest {

    @Test
    public void theLoginButtonNeedsPhoneAndCode() {
        Ui.useHandedOverApplication();
        // the launcher asks for consent only while none is stored, and its consent starts the book SDK
        ShareDataManager.getInstance().put("sp_has_privacy_show_click_2", 0, 2);
        Robolectric.buildActivity(LaunchActivity.class).setup().get().youngerListener.onConfirm(0);
        Map<String, RouteMeta> atlas = new HashMap<>();
        new ARouter$$Group$$user().loadInto(atlas);
        Class<?> dest = atlas.get("/user/LoginActivity").getDestination();
        assertEquals(LoginActivity.class, dest);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), dest)).setup().get();

        assertFalse(((TextView) login.findViewById(R.id.tvAgreementText)).getText().toString().isEmpty());
        TextView button = login.findViewById(R.id.login_button);
        ((EditText) login.findViewById(R.id.input_phone_number)).setText("13800138000");
        assertFalse(button.isEnabled());
        ((EditText) login.findViewById(R.id.input_verification)).setText("1234");
        assertTrue(button.isEnabled());
        ((EditText) login.findViewById(R.id.input_phone_number)).setText("");
        assertFalse(button.isEnabled());
    }
}
