package com.evrirex.parentsmeeting.modules.personals.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.UserInfoEdit;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.event.PersonalsEvent;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The nickname editor as "my info"'s nickname row opens it: it shows the current nickname under the title "昵称";
 * saving a new one asks the account service (the stand-in refuses a user who has not signed in, and the screen
 * stays), and when the service takes it the user info keeps the new nickname and the caller gets it back; an
 * empty nickname is refused without asking.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class SettingMineInfoActivityTest {

    @Test
    public void savesTheNicknameOpenedFromMyInfo() throws Exception {
        String old = UserBll.getInstance().getMyUserInfoEntity().getNickName();
        SettingMineInfoActivity editor = openedFromNicknameRow();
        assertNotNull(Ui.text(editor.getWindow().getDecorView(), "昵称"));
        EditText input = editor.findViewById(R.id.setting_nikcname_edittext);
        assertEquals(old == null ? "" : old, input.getText().toString());

        input.setText("  小明同学 ");
        ReflectionHelpers.setStaticField(XesToastUtils.class, "lastShowToastTime", 0L);
        editor.findViewById(R.id.setting_save_bt).performClick();
        assertTrue(Ui.waitFor(() -> ShadowToast.getLatestToast() != null
                && Ui.text(ShadowToast.getLatestToast().getView(), "登录已失效") != null));
        assertFalse(editor.isFinishing());

        // as PersonalBll posts it when the account service takes the edit
        EventBus.getDefault().post(new PersonalsEvent.OnEditUserInfoSuccessEvent());
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals("小明同学", shadowOf(editor).getResultIntent().getStringExtra("nickName"));
        assertEquals("小明同学", UserBll.getInstance().getMyUserInfoEntity().getNickName());
        UserInfoEdit.edit(UserBll.getInstance().getMyUserInfoEntity()).setNickName(old).commit();
    }

    @Test
    public void anEmptyNicknameIsRefused() throws Exception {
        SettingMineInfoActivity editor = openedFromNicknameRow();
        ((EditText) editor.findViewById(R.id.setting_nikcname_edittext)).setText("   ");
        ReflectionHelpers.setStaticField(XesToastUtils.class, "lastShowToastTime", 0L);
        editor.findViewById(R.id.setting_save_bt).performClick();
        String tip = editor.getString(R.string.setting_nickname_tip);
        assertTrue(Ui.waitFor(() -> ShadowToast.getLatestToast() != null
                && Ui.text(ShadowToast.getLatestToast().getView(), tip) != null));
        assertFalse(editor.isFinishing());
    }

    private static SettingMineInfoActivity openedFromNicknameRow() throws InterruptedException {
        Ui.useHandedOverApplication();
        MineInfoActivity info = Robolectric.buildActivity(MineInfoActivity.class, new Intent()).setup().get();
        // the info screen's own requests are answered (a tourist's refusal shows its tip) before the row is tapped: a
        // later tip would hold back or cover the editor's
        Ui.settle();
        info.findViewById(R.id.rl_mine_info_child_name).performClick();
        Intent intent = shadowOf(info).getNextStartedActivity();
        return Robolectric.buildActivity(SettingMineInfoActivity.class, intent).setup().get();
    }
}
