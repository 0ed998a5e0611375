package com.evrirex.parentsmeeting.modules.happyexplore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.happyexplore.R;
import com.evrirex.parentsmeeting.modules.happyexplore.dialog.ExploreUpgradeAnimDialog;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.SubmitAnswerResultEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The reward animation as the upload page opens it after a submit whose result shows no report at once. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ExploreUpgradeAnimDialogTest {

    @Test
    public void theRewardShowsTheReportButtonOfTheTheme() {
        Ui.useHandedOverApplication();
        Activity upload = Robolectric.buildActivity(Activity.class).setup().get();
        SubmitAnswerResultEntity submitted = GSONUtil.fromJson("{\"showReward\":0,\"goldNum\":5,\"reportUrl\":\"\","
                + "\"saveThemeConf\":{\"bgm\":\"\",\"btnTitle\":\"查看报告\",\"showTitlesReward\":0,\"showGoldReward\":0},"
                + "\"titlesConf\":{\"star\":2}}", SubmitAnswerResultEntity.class);
        ExploreUpgradeAnimDialog.start(upload, submitted, "{\"planId\":\"p1\",\"courseId\":\"c1\"}");
        ActivityController<ExploreUpgradeAnimDialog> reward = Robolectric.buildActivity(ExploreUpgradeAnimDialog.class,
                shadowOf(upload).getNextStartedActivity()).setup();
        assertFalse(reward.get().isFinishing());
        assertEquals("查看报告", ((TextView) reward.get().findViewById(R.id.tv_read_report)).getText().toString());
        reward.pause().stop().destroy();
    }
}
