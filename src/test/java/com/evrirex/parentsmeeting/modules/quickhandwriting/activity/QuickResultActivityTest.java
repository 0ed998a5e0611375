package com.evrirex.parentsmeeting.modules.quickhandwriting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.quickhandwriting.R;
import com.evrirex.parentsmeeting.modules.quickhandwriting.entity.SubmitInfoEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The two result pages as the answer page opens them after a submit: a level game's and a training's. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class QuickResultActivityTest {

    @Test
    public void gameAndTrainResultsShowTheSubmit() {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SubmitInfoEntity submit = new SubmitInfoEntity();
        submit.setNowGameId(2);
        submit.setCheckpointId(2);
        submit.setResultTitle(1);
        submit.setScaleMsg("超过了80%的同学");

        QuickGameResultActivity.openQuickGameResultActivity(host, submit, "第 2 关", 8, 2, 9, "3", "1");
        QuickGameResultActivity game = Robolectric.buildActivity(QuickGameResultActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertFalse(game.isFinishing());
        assertEquals("第 2 关", ((TextView) game.findViewById(R.id.tv_quick_game_model_name)).getText().toString());

        QuickTrainResultActivity.openQuickTrainResultActivity(host, submit, 8, "3", "1");
        QuickTrainResultActivity train = Robolectric.buildActivity(QuickTrainResultActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertFalse(train.isFinishing());
        assertEquals("超过了80%的同学", ((TextView) train.findViewById(R.id.tv_quick_train_result)).getText().toString());
    }
}
