package com.evrirex.parentsmeeting.modules.personals.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;

import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.UserInfoEdit;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * "My info" as the mine page opens it: the nickname row opens the one-field editor for the nickname; the English
 * name row opens the English name list, but asks for the sex first while none is set (sex 3).
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class MineInfoActivityTest {

    @Test
    public void nicknameRowOpensTheNicknameEditor() {
        Ui.useHandedOverApplication();
        MineInfoActivity info = Robolectric.buildActivity(MineInfoActivity.class, new Intent()).setup().get();
        info.findViewById(R.id.rl_mine_info_child_name).performClick();
        Intent intent = shadowOf(info).getNextStartedActivity();
        assertEquals(SettingMineInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("nickName", intent.getStringExtra("editType"));
    }

    @Test
    public void englishNameRowAsksForTheSexFirst() {
        Ui.useHandedOverApplication();
        int sex = UserBll.getInstance().getMyUserInfoEntity().getSex();
        UserInfoEdit.edit(UserBll.getInstance().getMyUserInfoEntity()).setSex(3).commit();
        MineInfoActivity info = Robolectric.buildActivity(MineInfoActivity.class, new Intent()).setup().get();
        info.findViewById(R.id.rl_mine_info_child_english_name).performClick();
        assertNull(shadowOf(info).getNextStartedActivity());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(Ui.text(popup.getContentView(), "请先设置性别"));

        UserInfoEdit.edit(UserBll.getInstance().getMyUserInfoEntity()).setSex(1).commit();
        info.findViewById(R.id.rl_mine_info_child_english_name).performClick();
        Intent intent = shadowOf(info).getNextStartedActivity();
        assertEquals(SettingEnglishNameActivity.class.getName(), intent.getComponent().getClassName());
        UserInfoEdit.edit(UserBll.getInstance().getMyUserInfoEntity()).setSex(sex).commit();
    }
}
