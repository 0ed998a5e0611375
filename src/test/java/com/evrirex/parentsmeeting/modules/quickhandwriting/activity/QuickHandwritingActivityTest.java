package com.evrirex.parentsmeeting.modules.quickhandwriting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.UserInfoEdit;
import com.evrirex.common.resources.download.ResourceValues;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.quickhandwriting.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Quick handwriting as the mall's tool grid opens it (the route /handwriting/quickHandwriting with the screen size):
 * it preselects the user's grade from the server's grade list, shows the server's record in its two mode panels,
 * and, with the module's and the handwriting's resources in place, the training panel opens the training for that
 * grade.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class QuickHandwritingActivityTest {

    @Test
    public void showsTheRecordOfTheUsersGradeAndOpensItsTraining() throws Exception {
        Ui.useHandedOverApplication();
        String grade = UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
        UserInfoEdit.edit(UserBll.getInstance().getMyUserInfoEntity()).setGradeCode("3").commit();
        ShareDataManager share = ShareDataManager.getInstance();
        share.put("sp_quick_handwriting_resource_pd", File.createTempFile("hand", ".pd").getPath(), ShareDataManager.SHAREDATA_NOT_CLEAR);
        share.put("sp_quick_handwriting_resource_so", File.createTempFile("hand", ".so").getPath(), ShareDataManager.SHAREDATA_NOT_CLEAR);
        // the module's downloaded resources, which the screen's start of another screen waits for (AppInterceptor)
        File module = new File(ResourceValues.getModuleDir(ResourceValues.getAppVersion(), "quickhandwriting"));
        assertTrue(module.mkdirs() || module.isDirectory());
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            Bundle bundle = new Bundle();
            bundle.putInt("screenHeight", 640);
            bundle.putInt("screenWidth", 360);
            EvriRexRouter.startModule(host, "/handwriting/quickHandwriting", bundle);
            Intent intent = shadowOf(host).getNextStartedActivity();
            assertNotNull(intent);
            assertEquals(QuickHandwritingActivity.class.getName(), intent.getComponent().getClassName());
            ActivityController<QuickHandwritingActivity> screen = Robolectric.buildActivity(QuickHandwritingActivity.class, intent).setup();
            QuickHandwritingActivity hand = screen.get();
            TextView risk = hand.findViewById(R.id.tv_quick_handwriting_risk_tip);
            assertTrue(Ui.waitFor(() -> "今日最高 37".contentEquals(risk.getText())));
            assertEquals("第 4 关", ((TextView) hand.findViewById(R.id.tv_quick_handwriting_smart_tip)).getText().toString());
            assertEquals("二年级", ((TextView) hand.findViewById(R.id.tv_quick_handwriting_right_title)).getText().toString());

            shadowOf(hand).clearNextStartedActivities();
            hand.findViewById(R.id.rl_quick_handwriting_risk).performClick();
            assertTrue(Ui.waitFor(() -> shadowOf(hand).peekNextStartedActivity() != null));
            Intent train = shadowOf(hand).getNextStartedActivity();
            assertEquals(QuickAnswerActivity.class.getName(), train.getComponent().getClassName());
            assertEquals("3", train.getStringExtra("gradeId"));
            screen.pause().stop().destroy();
        } finally {
            module.delete();
            share.put("sp_quick_handwriting_resource_pd", "", ShareDataManager.SHAREDATA_NOT_CLEAR);
            share.put("sp_quick_handwriting_resource_so", "", ShareDataManager.SHAREDATA_NOT_CLEAR);
            UserBll.getInstance().getMyUserInfoEntity().setGradeCode(grade);
        }
    }
}
