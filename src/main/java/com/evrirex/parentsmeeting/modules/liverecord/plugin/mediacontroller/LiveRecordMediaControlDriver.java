/*
 * Drives the media controller for recorded sections. It pairs a LiveRecordMediaControlView with a
 * LockGestureView and listens on the plugin event bus for section and player notices. Whenever
 * changeSections reports a new section, it switches the video controls, screen lock and danmu
 * input. Setup is deferred: init() does nothing until changeSections has loaded a SectionsEntity
 * from the room's data storage, and after that it runs once. The two observers registered in the
 * constructor stay active until onDestroy removes them.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.mediacontroller;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.bean.LiveViewRegion;
import com.evrirex.base.live.framework.live.datastorage.ChaptersSectionsData;
import com.evrirex.base.live.framework.live.entity.SectionsEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.sections.SectionsBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.mediacontroller.MediaControlLiveBackDriver;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.mediacontroller.base.BaseBusinessAction;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.mediacontroller.base.BaseGestureView;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.mediacontroller.event.MediaControllerEventBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.mediacontroller.view.BaseMediaControlView;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.videorate.log.LiveRoomLog;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.chapterssections.log.ChapterSectionLog;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.mediacontroller.view.LiveRecordMediaControlView;

public class LiveRecordMediaControlDriver extends MediaControlLiveBackDriver {

    /**
     * Guards init() so the base setup and the margin calculation run a single time, even though
     * changeSections calls init() on every section change.
     */
    private boolean hasInit = false;
    private ChangeSectionsEvent changeSectionsEvent;
    private PlayerEvent playerEvent;

    /**
     * Refreshed from the room's chapter data on each section change. Its isLockBars flag decides
     * whether a video section starts with the screen locked.
     */
    private SectionsEntity sectionsEntity;

    public LiveRecordMediaControlDriver(ILiveRoomProvider dataStorage, Bundle bundle) {
        super(dataStorage,bundle);
        changeSectionsEvent = new ChangeSectionsEvent();
        // Both subscriptions last for the driver's lifetime and are removed in onDestroy.
        PluginEventBus.register(this,"sections_event",changeSectionsEvent);
        playerEvent = new PlayerEvent();
        PluginEventBus.register(this,"player_notice",playerEvent);
    }

    @Override
    protected void init() {
        if(sectionsEntity == null || hasInit){
            //sectionsEntity == null return, wait for change section to init
            //hasInit true: already initialized
            return;
        }
        hasInit = true;
        super.init();
        Rect livePoint = mLiveRoomProvider.getAnchorPointViewRect("live_video");
        Rect all = mLiveRoomProvider.getAnchorPointViewRect("all");
        // Gap between the video area's right edge and the full room's right edge. For example,
        // all.right 1920 and live_video right 1600 give 320, which lines the lock container up
        // with the video's right side.
        int rightMargin = all.right - livePoint.right;
        if(gestureView instanceof LockGestureView){
            ((LockGestureView)gestureView).setRightMargin(rightMargin);
        }
    }

    @Override
    protected BaseGestureView createBaseGestureView() {
        // A LockGestureView is used so that init(), the view's hide() and the event observers can
        // drive its screen lock.
        return new LockGestureView(mContext,mLiveRoomProvider);
    }

    @Override
    protected BaseMediaControlView getMediaView() {
        // Built once and cached in mediaView; later calls return the same view.
        if (mediaView == null) {
            LiveRecordMediaControlView controlView = new LiveRecordMediaControlView(mContext,this,mLiveRoomProvider.getDataStorage()) {
                @Override
                public void hide() {
                    // Hiding the controls also hides the lock icon, so the two disappear together.
                    super.hide();
                    if(gestureView instanceof LockGestureView){
                        ((LockGestureView)gestureView).hideLock();
                    }
                }
            };
            controlView.setBusinessClickListener(new BaseBusinessAction() {
                @Override
                public void switchUrlOnClick() {
                    // Replaces the base action and only clears the inherited isInitPointView flag.
                    isInitPointView = false;
                }

                @Override
                public void markUnknowOnClick() {
                    super.markUnknowOnClick();
                    MediaControllerEventBridge.markUnknowClick(MediaControlLiveBackDriver.class);
                }

                @Override
                public void onRealSeekControl(long position, long duration) {
                    if (gestureView != null) {
                        // Mirrors the seek position on the gesture view's time display while
                        // dragging; onRealSeekEnd removes it.
                        gestureView.setPlayTimeShow(position, duration);
                    }
                }

                @Override
                public void onRealSeekEnd() {
                    if (gestureView != null) {
                        gestureView.hidePlayTimeShow();
                    }
                }

                @Override
                public void onNextSection() {
                    // Both section actions forward the request to the sections plugin and then
                    // hide the controls.
                    SectionsBridge.skipToNextOrPrevious(LiveRecordMediaControlDriver.class,2);
                    hide();
                }

                @Override
                public void showSection() {
                    SectionsBridge.showHideSectionsList(LiveRecordMediaControlDriver.class,true);
                    hide();
                }

                @Override
                public void screenShotOnClick(View v, Context mContext) {
                    super.screenShotOnClick(v, mContext);
                    ChapterSectionLog.recordScreenshot(mLiveRoomProvider.getDLLogger());

                    if(mLiveRoomProvider != null){
                        LiveRoomLog.clickCreenshot(mLiveRoomProvider.getDLLogger());
                    }
                }
            });
            // Starts with video controls off; changeSections turns them on for section type 1.
            controlView.showVideo(false);
            mediaView = controlView;
        }
        return mediaView;
    }

    @Override
    protected void onBackBtnClick() {
        // log leaving the room
        ChapterSectionLog.recordExitRoom(mLiveRoomProvider.getDLLogger());
    }

    @Override
    protected LiveViewRegion getMediaLiveViewRegion() {
        // The controller spans the whole room region, while init() measures the separate
        // live_video region only for the lock margin.
        return new LiveViewRegion("all");
    }

    private class ChangeSectionsEvent implements Observer<PluginEventData> {

        @Override
        public void onChanged(PluginEventData pluginEventData) {
            String key = pluginEventData.getOperation();
            switch (key) {
                // Passes the section name, next-button state, section count and current index to
                // the control view. This happens only once that view exists as a
                // LiveRecordMediaControlView.
                case "updata_sections_name_state":
                    String name = pluginEventData.getString("sections_name");
                    int state = pluginEventData.getInt("sections_next_button_state");
                    int maxSize = pluginEventData.getInt("total_sections");
                    int selectSection = pluginEventData.getInt("current_sections");
                    if(mediaView instanceof LiveRecordMediaControlView){
                        ((LiveRecordMediaControlView)mediaView).onSwitchSection(name,maxSize,selectSection,state);
                    }
                    break;

                // Accepted but ignored by this driver.
                case "show_hide_mediactr_sections":
                    break;
                default:
                    break;
            }
        }

    }

    private class PlayerEvent implements Observer<PluginEventData> {

        @Override
        public void onChanged(PluginEventData pluginEventData) {
            String key = pluginEventData.getOperation();
            switch (key) {
                case "player_notice_complete":
                    // playback finished: release the screen lock
                    if(gestureView instanceof LockGestureView){
                        ((LockGestureView)gestureView).reset();
                    }
                    break;

                default:
                    break;
            }
        }

    }

    @Override
    public void changeSections(int oldSectionsType, String oldSectionsId,int newSectionsType, String newSectionsId) {
        super.changeSections(oldSectionsType,oldSectionsId,newSectionsType,newSectionsId);
        // Loading the entity before calling init() is what lets the deferred init() run on the
        // first section change. Later changes only refresh sectionsEntity.
        ChaptersSectionsData data = mLiveRoomProvider.getDataStorage().getChaptersSectionsData();
        if(data != null){
            sectionsEntity = data.getSectionsEntity();
            init();
        }
        // A type 1 section with a built media view gets video controls, danmu input and, if the
        // entity sets isLockBars, an immediately locked screen. Otherwise, a
        // LiveRecordMediaControlView has all of these turned off and unlocked; a null mediaView is
        // left alone.
        if(newSectionsType == 1 && mediaView != null){
            onMetaDataRequestSuccess();
            // The cast relies on getMediaView having created a LiveRecordMediaControlView.
            LiveRecordMediaControlView controlView = (LiveRecordMediaControlView)mediaView;
            controlView.showVideo(true);
            if(gestureView instanceof LockGestureView){
                LockGestureView v = (LockGestureView)gestureView;
                v.showVideo(true,sectionsEntity != null?sectionsEntity.isLockBars():false);
            }
            controlView.showDanmuInputView(true);
        }else if(mediaView instanceof LiveRecordMediaControlView){
            LiveRecordMediaControlView controlView = (LiveRecordMediaControlView)mediaView;
            controlView.showVideo(false);
            controlView.showDanmuInputView(false);
            if(gestureView instanceof LockGestureView){
                LockGestureView v = (LockGestureView)gestureView;
                v.showVideo(false,false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks plus clearing the fields make a second onDestroy call skip
        // unregistering.
        if(changeSectionsEvent != null){
            PluginEventBus.unregister("sections_event",changeSectionsEvent);
            changeSectionsEvent = null;
        }
        if(playerEvent != null){
            PluginEventBus.unregister("player_notice",playerEvent);
            playerEvent = null;
        }
    }
}
