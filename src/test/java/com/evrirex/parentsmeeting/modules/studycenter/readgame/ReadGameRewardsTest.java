package com.evrirex.parentsmeeting.modules.studycenter.readgame;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.evrirex.parentsmeeting.modules.studycenter.dispatcher.ReadGameDispatcher;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.activity.ReadGameActivity;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.RewardBean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.WeekTaskBean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameMainViewModel;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.evrirex.unitybridge.dialog.FurnitureListDialog;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The read game opened by its dispatcher: a reward with extra items shows the single reward, which closes by itself,
 * then the several-rewards dialog with the extra items (both play their bundled .pag animation).
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ReadGameRewardsTest {

    @Test
    public void aRewardWithExtrasShowsTheSeveralRewardsDialog() throws Exception {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("extrakey_jsonparam", "{\"stuCouId\":\"701\",\"code\":\"c701\"}");
        new ReadGameDispatcher().dispatch(host, bundle, 0);
        ReadGameActivity game = Robolectric.buildActivity(ReadGameActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue(Ui.waitFor(() -> game.getBindingView().flReadGameView.getChildCount() > 0));

        RewardBean.RewardResp reward = new RewardBean.RewardResp();
        reward.reward = Arrays.asList(item("金币"));
        reward.extraList = Arrays.asList(item("书桌"), item("台灯"));
        ViewModelProviders.of(game).get(ReadGameMainViewModel.class).openSingleAwardLiveData.setValue(reward);
        assertTrue(Ui.waitFor(() -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown instanceof FurnitureListDialog && shown.isShowing();
        }));
    }

    private static WeekTaskBean.RewardItem item(String name) {
        WeekTaskBean.RewardItem item = new WeekTaskBean.RewardItem();
        item.rewardName = name;
        item.rewardNum = 1;
        return item;
    }
}
