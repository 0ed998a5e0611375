/*
 * Keeps a running gold total from plugin bus events and drives a Cocos achievement overlay that
 * shows that total and per-answer results. The overlay exists only while the current section is
 * flagged as Cocos; it is rebuilt on every section change and starts hidden. Result-update events
 * may show it, update the total and animate the gain, and each one restarts a 3200 ms timer that
 * hides it again. The total lives in the driver, not the overlay, so it survives overlay rebuilds.
 * The constructor subscribes to four bus keys, and onDestroy drops the same four before freeing
 * the timer and overlay.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.cocosahcievement;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.bean.LiveViewRegion;
import com.evrirex.base.live.framework.live.datastorage.ChaptersSectionsData;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.utils.RxUtil;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.common.util.ViewUtils;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.cocosahcievement.pager.CocosAchievementPager;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.cocosinteraction.entity.CocosCommitAnswerResultEntity;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class CocosAchievementDriver extends BaseLivePluginDriver implements Observer<PluginEventData> {

    private CocosAchievementPager cocosAchievementPager;
    private Disposable autoHideDisposable;
    private final RxUtil rxUtil = RxUtil.newInstance();
    /**
     * Running gold total; a new pager is seeded with it, so gold is not lost when the section
     * changes.
     */
    private int totalGoldNum;

    public CocosAchievementDriver(ILiveRoomProvider mLiveRoomProvider, Bundle arguments) {
        super(mLiveRoomProvider, arguments);
        // Each key registered here must be unregistered with the same key in onDestroy, or the bus
        // keeps calling a destroyed driver.
        PluginEventBus.register(this, "achieve", this);
        PluginEventBus.register(this, "event_cocos_achievement_visible", this);
        PluginEventBus.register(this, "event_cocos_achievement_result_update", this);
        PluginEventBus.register(this, "record_result_pager", this);

    }

    @Override
    public void changeSections(int oldSectionType, String oldSectionsId, int sectionType, String sectionId) {
        super.changeSections(oldSectionType, oldSectionsId, sectionType, sectionId);
        // Any section change rebuilds the pager from scratch; a non-Cocos section leaves no pager,
        // and later events then only update totalGoldNum.
        if (isCocosBusiness()) {
            initPager();
        } else {
            releasePager();
        }
    }

    private boolean isCocosBusiness() {
        ChaptersSectionsData data = mLiveRoomProvider.getDataStorage().getChaptersSectionsData();
        // Only the value 1 counts as Cocos; missing section data counts as non-Cocos.
        return data != null
                && data.getSectionsEntity() != null
                && data.getSectionsEntity().getIsExistCocos() == 1;
    }

    private void initPager() {
        // Releasing first keeps repeated section changes from stacking a second pager in the view
        // tree.
        releasePager();
        cocosAchievementPager = new CocosAchievementPager(mLiveRoomProvider.getWeakRefContext().get(),
                getLiveRoomProvider());
        mLiveRoomProvider.addView(this, cocosAchievementPager, "cocos_achievement_pager",
                new LiveViewRegion("live_video"));
        ViewUtils.refreshDecorView(cocosAchievementPager);
        // Seed the counter with the current total and start hidden; the pager becomes visible only
        // through a result update.
        cocosAchievementPager.updateGoldCoins(totalGoldNum);
        hideAchievement();
    }

    private void releasePager() {
        if (cocosAchievementPager != null) {
            mLiveRoomProvider.removeView(cocosAchievementPager);
            cocosAchievementPager.onDestroy();
            cocosAchievementPager = null;
        }
    }

    private void hideAchievement() {
        if (cocosAchievementPager != null) {
            cocosAchievementPager.setVisibility(View.INVISIBLE);
            // Hiding also stops the count animation and sound, so an invisible pager does not keep
            // ticking or playing.
            cocosAchievementPager.forceStop();
        }
    }

    private void showAchievement() {
        if (cocosAchievementPager != null) {
            cocosAchievementPager.setVisibility(View.VISIBLE);
        }
    }

    private void autoHide() {
        // Cancelling the earlier timer makes every result restart the full window: two results 2 s
        // apart hide 3.2 s after the second.
        if (autoHideDisposable != null && !autoHideDisposable.isDisposed()) {
            autoHideDisposable.dispose();
        }
        autoHideDisposable = rxUtil.timerOnMain(3200,
                TimeUnit.MILLISECONDS,
                () -> hideAchievement());
    }

    @Override
    public void onMessage(String ircTypeKey, String message) {

    }

    @Override
    public void onChanged(PluginEventData pluginEventData) {
        if ("achieve_data".equals(pluginEventData.getOperation())) {
            int updateType = pluginEventData.getInt("updateType");
            // Type 0 replaces the total even with 0; type 1 replaces it only with a positive
            // value; type 2 adds only a positive amount; any other type leaves the total as is and
            // just refreshes the counter.
            switch (updateType) {
                case 0:
                    totalGoldNum = pluginEventData.getInt("achieve_gold");
                    break;
                case 1:
                    int goldNum = pluginEventData.getInt("goldNum");
                    if (goldNum > 0) {
                        totalGoldNum = goldNum;
                    }
                    break;
                case 2:
                    int addGoldNum = pluginEventData.getInt("addGoldNum");
                    if (addGoldNum > 0) {
                        totalGoldNum += addGoldNum;
                    }
                    break;
            }

            if (cocosAchievementPager != null) {
                cocosAchievementPager.updateGoldCoins(totalGoldNum);
            }
        } else if ("event_cocos_achievement_visible".equals(pluginEventData.getOperation())) {
            boolean visible = pluginEventData.getBoolean("achievement_visible");
            // A true flag does nothing here; showing happens only in the result-update branch.
            if (!visible) {
                hideAchievement();
            }
        } else if ("event_cocos_achievement_result_update".equals(pluginEventData.getOperation())) {
            boolean visible = pluginEventData.getBoolean("achievement_visible");
            if (visible) {
                showAchievement();
            }
            String result = pluginEventData.getString("achievement_result_update");
            CocosCommitAnswerResultEntity achievementResult = GSONUtil.fromJson(result,
                    CocosCommitAnswerResultEntity.class);
            if (achievementResult != null && achievementResult.getPanel() != null) {
                CocosCommitAnswerResultEntity.PanelEntity panel = achievementResult.getPanel();
                if (panel.getGoldInfo() != null) {
                    // The old total is kept so the pager can count up from it: total 20 plus gold
                    // 5 gives 25, and the pager animates from 20.
                    int lastNum = totalGoldNum;
                    totalGoldNum += panel.getGoldInfo().getGold();
                    // The total grows even when the overlay stays hidden, so later counter
                    // refreshes include this gold.
                    if (visible && cocosAchievementPager != null) {
                        cocosAchievementPager.updateAchievement(achievementResult, lastNum);
                    }
                }
            }
            // The hide timer restarts even when the result JSON could not be parsed.
            autoHide();
        } else if ("record_result_data".equals(pluginEventData.getOperation())) {
            String result = pluginEventData.getString("new_result_data");
            CocosCommitAnswerResultEntity answerResult = GSONUtil.fromJson(result,
                    CocosCommitAnswerResultEntity.class);
            // Gold is added only for status 1 with page style 6; the counter is refreshed either
            // way.
            if (answerResult != null && answerResult.getStatus() == 1 && answerResult.getPanel() != null) {
                if (answerResult.getPanel().getPageStyle() == 6 && answerResult.getPanel().getGoldInfo() != null) {
                    totalGoldNum += answerResult.getPanel().getGoldInfo().getGold();
                }
            }
            if (cocosAchievementPager != null) {
                cocosAchievementPager.updateGoldCoins(totalGoldNum);
            }
        }
    }

    @Override
    public void onDestroy() {
        PluginEventBus.unregister("achieve", this);
        PluginEventBus.unregister("event_cocos_achievement_visible", this);
        PluginEventBus.unregister("event_cocos_achievement_result_update", this);
        PluginEventBus.unregister("record_result_pager", this);
        // The pending hide timer is disposed before the pager is released.
        if (autoHideDisposable != null && !autoHideDisposable.isDisposed()) {
            autoHideDisposable.dispose();
        }
        releasePager();
    }
}
