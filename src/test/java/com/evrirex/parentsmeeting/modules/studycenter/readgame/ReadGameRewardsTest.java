package com.evrirex.parentsmeeting.modules.studycenter.readgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.dispatcher.ReadGameDispatcher;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.activity.ReadGameActivity;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.RewardBean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.WeekTaskBean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.entity.RewardsViewModelEntity;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameMainViewModel;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.evrirex.unitybridge.dialog.FurnitureDialog;
import com.evrirex.unitybridge.dialog.FurnitureListDialog;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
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

    @Test
    public void backOnTheSeveralRewardsDialogGoesOnToTheFurnitureReward() throws Exception {
        Ui.useHandedOverApplication();
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<ReadGameActivity> game = openGame(host.get());

        RewardBean.RewardResp reward = new RewardBean.RewardResp();
        reward.reward = Arrays.asList(item("金币"));
        reward.extraList = Arrays.asList(item("书桌"), item("台灯"));
        reward.extraReward = Arrays.asList(item("沙发"));
        ViewModelProviders.of(game.get()).get(ReadGameMainViewModel.class).openSingleAwardLiveData.setValue(reward);
        assertTrue(Ui.waitFor(() -> ShadowDialog.getLatestDialog() instanceof FurnitureListDialog && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().onBackPressed();
        assertTrue(Ui.waitFor(() -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown instanceof FurnitureDialog && shown.isShowing();
        }));

        game.pause().stop().destroy();
        host.pause().stop().destroy();
    }

    @Test
    public void aJustFinishedWeekTaskWithoutRewardListShowsTheSuccessPanel() throws Exception {
        Ui.useHandedOverApplication();
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<ReadGameActivity> game = openGame(host.get());

        WeekTaskBean.WeekTaskResp week = new WeekTaskBean.WeekTaskResp();
        week.hasDone = 1;
        week.hasReceiveReward = 0;
        openWeekRewards(game.get(), week);
        View success = game.get().getDialogView().findViewById(R.id.cl_read_game_rewards_success);
        assertEquals(View.VISIBLE, success.getVisibility());

        game.pause().stop().destroy();
        host.pause().stop().destroy();
    }

    @Test
    public void aTwoDigitRemainingCountIsEnlargedWhole() throws Exception {
        Ui.useHandedOverApplication();
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<ReadGameActivity> game = openGame(host.get());

        WeekTaskBean.WeekTaskResp week = new WeekTaskBean.WeekTaskResp();
        week.totalNum = 12;
        week.hasDoneNum = 0;
        week.rule = Collections.emptyList();
        openWeekRewards(game.get(), week);
        Spanned text = (Spanned) ((TextView) game.get().getDialogView().findViewById(R.id.tv_dialog_award_progress_value)).getText();
        assertEquals("还差 12 个任务", text.toString());
        RelativeSizeSpan count = text.getSpans(0, text.length(), RelativeSizeSpan.class)[0];
        assertEquals(3, text.getSpanStart(count));
        assertEquals(5, text.getSpanEnd(count));

        game.pause().stop().destroy();
        host.pause().stop().destroy();
    }

    private static ActivityController<ReadGameActivity> openGame(Activity host) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("extrakey_jsonparam", "{\"stuCouId\":\"701\",\"code\":\"c701\"}");
        new ReadGameDispatcher().dispatch(host, bundle, 0);
        ActivityController<ReadGameActivity> game = Robolectric.buildActivity(ReadGameActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        assertTrue(Ui.waitFor(() -> game.get().getBindingView().flReadGameView.getChildCount() > 0));
        return game;
    }

    /** Opens the week-task reward dialog on the given week task, as the game does once the chest's reward is claimed. */
    private static void openWeekRewards(ReadGameActivity game, WeekTaskBean.WeekTaskResp week) {
        ReadGameMainViewModel model = ViewModelProviders.of(game).get(ReadGameMainViewModel.class);
        model.weekTaskRespLiveData.setValue(week);
        RewardsViewModelEntity open = new RewardsViewModelEntity();
        open.isOpen = true;
        model.openRewardsView.setValue(open);
    }

    private static WeekTaskBean.RewardItem item(String name) {
        WeekTaskBean.RewardItem item = new WeekTaskBean.RewardItem();
        item.rewardName = name;
        item.rewardNum = 1;
        return item;
    }
}
