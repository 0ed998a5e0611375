/*
 * Plays recorded lesson sections. Whenever the current section has mode 1, it reads a stream id
 * and protocol from the section's resource JSON, tears down the old player and builds a new one on
 * that stream. Otherwise it stops and destroys the player. An event-bus observer, registered in
 * the constructor, starts section preloading and restarts a held-back player once the chapters
 * animation reports state 1 after video is showing. With cut views enabled, each successful open
 * binds a fresh texture callback to the native player pointer, and removeView undoes that binding.
 * When a section ends, the driver either shows a replay/continue overlay or reports the section
 * finished.
 */
package com.evrirex.parentsmeeting.modules.liverecord.player.driver;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.TextureView;
import android.view.View;

import androidx.lifecycle.Observer;

import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.bean.LiveViewRegion;
import com.evrirex.base.live.framework.live.datastorage.ChaptersSectionsData;
import com.evrirex.base.live.framework.live.entity.SectionsEntity;
import com.evrirex.base.live.framework.playback.bean.MetaDataEvent;
import com.evrirex.base.live.framework.pluginaction.PluginActionData;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.module.videoplayer.media.SurfaceTextureView;
import com.evrirex.parentsmeeting.module.videoplayer.ps.MediaErrorInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.recordframe.RecordFrameBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.sections.SectionsBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.player.RtmpCutView;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.player.driver.BaseLiveBackPlayDriver;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.player.rtcplaybase.LiveRtmpTextureCall;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.player.view.RtcLivePlayView;
import com.evrirex.parentsmeeting.modules.liverecord.eventkeys.sections.RecordVideoPerLoad;
import com.evrirex.parentsmeeting.modules.liverecord.player.listener.PlayerReplayContinueListener;
import com.evrirex.parentsmeeting.modules.liverecord.player.view.RecordHalfLoadingView;
import com.evrirex.parentsmeeting.modules.liverecord.player.view.ReplayAndContinueView;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.chapterssections.log.ChapterSectionLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveRecordDriver extends BaseLiveBackPlayDriver {

    /**
     * Overlay shown at completion when the section's replay flag is 1; set back to null after
     * either button so the next completion builds a new one.
     */
    private ReplayAndContinueView replayAndContinueView;

    /**
     * True once resetAndInitPlayer has started a section player; changeSections uses it to record
     * the play position once before tearing down.
     */
    private boolean lastPlay = false;
    /**
     * Speed carried across player rebuilds: read from the old controller before it stops, then
     * applied to the new one after initPlayer.
     */
    private float mSpeed = 1;
    /**
     * Last section whose mode was 1; initPlayer does nothing while this is null.
     */
    SectionsEntity curSectionsEntity;
    /**
     * When true, video is drawn into RtmpCutView texture views and the controller's own root view
     * is hidden.
     */
    boolean isUseCutView = false;
    RtmpCutView[] mRtmpCutViews;
    /**
     * -1 means no section protocol yet, so getProtocol falls back to the enter config's protocol.
     */
    int mProtocol = -1;
    /**
     * When false, getStartPosition returns 0 instead of the base class's saved position; each
     * section change sets it back to true.
     */
    boolean recordPosition = true;
    /**
     * Set when a section player is prepared without auto start; the bus observer clears it and
     * restarts playback once.
     */
    boolean needReplayVideo = false;
    /**
     * Cleared on every section change and set by the first rendered frame or a successful open;
     * the observer ignores animation states until then.
     */
    boolean isVideoRendering = false;
    private ChangeSectionsEvent changeSectionsEvent = new ChangeSectionsEvent();

    /**
     * The observer is registered for the driver's whole life and is only removed in onDestroy.
     */
    public LiveRecordDriver(ILiveRoomProvider liveRoomProvider, Bundle savedInstanceState) {
        super(liveRoomProvider, savedInstanceState);
        PluginEventBus.registerForEver("sections_event", changeSectionsEvent);
        RecordVideoPerLoad.setCacheConfig(mContext, mEnterConfig, mUserInfo);
    }


    /**
     * Builds the controller for the current section; stream id, start behaviour and speed are
     * prepared beforehand by resetAndInitPlayer.
     */
    @Override
    protected void initPlayer() {
        if (curSectionsEntity == null) {
            return;
        }
        initIJKPlayer("live_video");
        // Completion is handled in onPlaybackComplete with its own overlay, so the controller's
        // built-in complete view stays off.
        mIJKController.setShowCompleteView(false);
        // A single cut view at the "video" level is created and attached right away; onOpenSuccess
        // attaches it again if it was detached in the meantime.
        if (isUseCutView) {
            RtmpCutView rtmpCutView = new RtmpCutView("live_video", new RtcLivePlayView(mContext));
            rtmpCutView.setViewLevelKey("video");
            mRtmpCutViews = new RtmpCutView[]{rtmpCutView};
            for (int i = 0; i < mRtmpCutViews.length; i++) {
                RtmpCutView rtmpCutView2 = mRtmpCutViews[i];
                mLiveRoomProvider.addView(this, rtmpCutView2.getmRootView(), rtmpCutView2.getViewLevelKey()
                        , new LiveViewRegion(rtmpCutView2.getRegionType()));
            }
        }
    }

    /**
     * The section's protocol wins only after a section is chosen; changeSections turns a missing
     * protocol into 6, so the config value is used only before that.
     */
    @Override
    protected int getProtocol() {
        int porotcol;
        if (curSectionsEntity != null && mProtocol != -1) {
            porotcol = mProtocol;
        } else {
            porotcol = mEnterConfig.getProtocol();
        }
        return porotcol;
    }

    /**
     * Reacts to two operations on "sections_event" and ignores all others.
     */
    private class ChangeSectionsEvent implements Observer<PluginEventData> {

        @Override
        public void onChanged(PluginEventData pluginEventData) {
            String operation = pluginEventData.getOperation();
            switch (operation) {
                case "section_succ":
                    // 开始预加载
                    int liveTypeId = XesConvertUtils.tryParseInt(mPlanInfo.getLiveTypeId(), 68);
                    RecordVideoPerLoad.preload(mLiveRoomProvider.getDataStorage().getChaptersSectionsData()
                            , liveTypeId, mEnterConfig.getStrategyType());
                    break;
                case "chapters_pag_state":
                    int pagState = pluginEventData.optInt("pag_state", 0);
                    XesLog.dt("BaseLivePlayDriver", "CHAPTERS_PAG_STATE: "
                            + "needReplayVideo=" + needReplayVideo
                            + " ,isVideoRendering=" + isVideoRendering
                            + " ,state=" + pagState);
                    // Returning here leaves needReplayVideo set, so a later state event can still
                    // trigger the restart once video is showing.
                    if (!isVideoRendering){
                        return;
                    }
                    // Clearing the flag before restarting means repeated state-1 events restart
                    // the player only once per section.
                    if (needReplayVideo && pagState == 1) {
                        needReplayVideo = false;
                        if (mIJKController != null) {
                            mIJKController.reStartPlay();
                        }
                    }
                    break;
                default:
            }
        }
    }

    /**
     * Collects the begin time of every metadata event whose interactType is 2 as a pause point,
     * multiplied by 1000, so a begin time of 12 becomes 12000 ms. If there are no such events,
     * null is passed, which leaves no pause points for the new player.
     */
    private void setPausePosition() {
        try {
            if (curSectionsEntity != null) {
                long[] pausePositionMs = null;
                List<Long> pausePositionList = null;
                List<MetaDataEvent> metadata = null;
                if (curSectionsEntity.getResourceEntity() != null) {
                    metadata = curSectionsEntity.getResourceEntity().getMetadata();
                }
                if (metadata != null && metadata.size() > 0) {
                    pausePositionList = new ArrayList<>();
                    for (MetaDataEvent metaDataEvent : metadata) {
                        if (metaDataEvent != null) {
                            JSONObject jsonObject = metaDataEvent.getJSONObject();
                            if (jsonObject != null) {
                                int interactType = jsonObject.optInt("interactType");
                                // interactType 为 2 的事件起点作为暂停点（毫秒）
                                if (interactType == 2) {
                                    pausePositionList.add(metaDataEvent.getBeginTime() * 1000L);
                                }
                            }
                        }
                    }
                }
                // The List<Long> is copied into a primitive array in the same order as the
                // metadata events.
                if (pausePositionList != null && pausePositionList.size() > 0) {
                    pausePositionMs = new long[pausePositionList.size()];
                    for (int i = 0; i < pausePositionList.size(); i++) {
                        pausePositionMs[i] = pausePositionList.get(i);
                    }
                }
                setAccuratePausePosition(pausePositionMs);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the per-section flags first, so state from the previous section never carries over,
     * whichever branch follows.
     */
    @Override
    public void changeSections(int oldSectionMode, String oldSectionId, int sectionMode, String sectionId) {
        super.changeSections(oldSectionMode, oldSectionId, sectionMode, sectionId);
        recordPosition = true;
        needReplayVideo = false;
        isVideoRendering = false;
        boolean changePlayer = false;
        String fid = "";
        ChaptersSectionsData chaptersSectionsData = mLiveRoomProvider.getDataStorage().getChaptersSectionsData();
        if (chaptersSectionsData != null) {
            SectionsEntity sectionsEntity = chaptersSectionsData.getSectionsEntity();
            if (sectionsEntity != null) {
                int secMode = sectionsEntity.getSectionMode();
                XesLog.dt("BaseLivePlayDriver", "changeSections:id=" + sectionsEntity.getSectionId() + ",sectionMode=" + secMode);
                // Only mode 1 sections get a player; every other mode ends in the teardown below.
                changePlayer = secMode == 1;
                if (changePlayer) {
                    this.curSectionsEntity = sectionsEntity;
                    try {
                        JSONObject jsonObject = new JSONObject(curSectionsEntity.getSectionResource());
                        fid = jsonObject.getString("fid");
                        this.mProtocol = jsonObject.optInt("protocol", -1);
                        XesLog.dt("BaseLivePlayDriver", "changeSections:fid=" + fid + ",protocol=" + mProtocol);
                        // A resource without a protocol defaults to 6, so getProtocol never falls
                        // back to the config for a loaded section.
                        if (mProtocol == -1) {
                            mProtocol = 6;
                        }
                        PluginActionData actionData = SectionsBridge.getChaptersSectionsActionData(mLiveRoomProvider, "sections_change_count_state");
                        boolean isStartImmediate = true;
                        if (actionData != null) {
                            int sectionsChangeCount = actionData.getInt("sections_change_count");
                            // With a change count of 0 or 1, the player is prepared but not
                            // started, and needReplayVideo lets the bus observer start it on
                            // pag_state 1.
                            if (sectionsChangeCount < 2) {
                                needReplayVideo = true;
                                isStartImmediate = false;
                            }
                        }
                        // An empty fid gives no player and falls through to the teardown path, as
                        // does a JSON parse error.
                        changePlayer = !XesStringUtils.isEmpty(fid);
                        if (changePlayer) {
                            resetAndInitPlayer(fid, true, isStartImmediate);
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Teardown for a section that cannot be played: the position is recorded only if a section
        // player was running, and the speed is kept for the next rebuild.
        removeAllView();
        if (lastPlay) {
            lastPlay = false;
            recordCurPlayPos();
        }
        if (mIJKController != null) {
            mSpeed = mIJKController.getSpeed();
            mIJKController.stopPlay();
            mIJKController.onDestroy();
        }
        removeView("changeSections");

    }

    /**
     * Order matters: pause points are cleared and the position and speed saved while the old
     * controller still exists. The old controller is then stopped, its views removed and it is
     * destroyed before the new player is built.
     */
    private void resetAndInitPlayer(String fid, boolean keepSpeed, boolean isStartImmediate) {
        if (mIJKController != null) {
            setAccuratePausePosition(null);
            recordCurPlayPos();
            mSpeed = mIJKController.getSpeed();
            mIJKController.stopPlay();
            removeAllView();
            mIJKController.onDestroy();
            removeView("changeSections video");
        }
        // Every call in the shown code passes true, so speed survives section changes; false would
        // reset it to 1.
        if (!keepSpeed) {
            mSpeed = 1;
        }
        // Pause points for the new section are set before initPlayer builds the controller.
        setPausePosition();
        setStartOnPrepared(isStartImmediate);
        // Position and completion state are reset so the new stream starts clean instead of
        // inheriting the old section's progress.
        mCurrentStreamId = fid;
        mCurPos = 0;
        isComplete = false;
        hashSavePos = false;
        lastPlay = true;
        initPlayer();
        // Speed is applied after initPlayer because the controller is new; it stays null if
        // curSectionsEntity is null.
        if (mIJKController != null) {
            mIJKController.setSpeed(mSpeed);
        }
    }

    @Override
    protected long getStartPosition(String url) {
        return recordPosition ? super.getStartPosition(url) : 0;
    }

    /**
     * Marks video as visible so a pending animation-driven restart can go ahead.
     */
    @Override
    public void onRenderingStart() {
        super.onRenderingStart();
        XesLog.dt("BaseLivePlayDriver", "onRenderingStart needReplayVideo = " + needReplayVideo);
        isVideoRendering = true;
        RecordFrameBridge.onLoadEnd(getClass());
    }

    @Override
    public void onOpenSuccess() {
        super.onOpenSuccess();
        XesLog.dt("BaseLivePlayDriver", "onOpenSuccess needReplayVideo = " + needReplayVideo );
        // Uses the native media player pointer, so mIJKController must exist here.
        if (isUseCutView) {
            long mediaptr = mIJKController.getPlayer().getNativeMediaPlayer();
            for (int i = 0; i < mRtmpCutViews.length; i++) {
                RtmpCutView rtmpCutView = mRtmpCutViews[i];
                if (rtmpCutView.getmRootView().getParent() == null) {
                    mLiveRoomProvider.addView(this, rtmpCutView.getmRootView(), rtmpCutView.getViewLevelKey()
                            , new LiveViewRegion(rtmpCutView.getRegionType()));
                }
                TextureView textureView;
                // An existing texture view is taken out and reused; otherwise a new
                // SurfaceTextureView is made.
                if ((textureView = rtmpCutView.getCurrentView()) != null) {
                    rtmpCutView.removeView(textureView);
                } else {
                    textureView = new SurfaceTextureView(mContext);
                }
                rtmpCutView.setCurrentView(textureView);
                LiveRtmpTextureCall old = rtmpCutView.getCallback();
                // The previous callback is unhooked and stopped before the new one is set, so each
                // view has only one live callback on the player.
                if (old != null) {
                    textureView.setSurfaceTextureListener(null);
                    old.stop();
                }
                // The normalized rectangle 0 to 1 on both axes uses the whole video frame.
                RectF rectF = new RectF();
                rectF.left = 0;
                rectF.right = 1f;
                rectF.top = 0;
                rectF.bottom = 1f;
                LiveRtmpTextureCall callback = new LiveRtmpTextureCall(rectF);
                callback.setPtr(mediaptr);
                rtmpCutView.setCallback(callback);
                textureView.setSurfaceTextureListener(callback);
                textureView.setVisibility(View.VISIBLE);
                rtmpCutView.addView(textureView);
                // The controller's own view is hidden so the video appears only in the cut view;
                // onModeChange makes it visible again.
                mIJKController.getRootView().setVisibility(View.INVISIBLE);
            }
        }
        isVideoRendering = true;
        RecordFrameBridge.onLoadEnd(getClass());
    }

    @Override
    public void onOpenFailed(MediaErrorInfo mediaErrorInfo) {
        super.onOpenFailed(mediaErrorInfo);

        // The teacher area is covered only when the failing stream is not the main stream.
        if (!mMainStreamId.equals(mCurrentStreamId) && mLoadingView != null) {
            mLoadingView.showTeacherAreaCover(true);
        }
        RecordFrameBridge.onLoadFail(getClass(), true);
        removeView("onOpenFailed");
    }

    @Override
    public void onPlaybackComplete() {
        super.onPlaybackComplete();
        // Sections with replay flag 1 get the replay/continue overlay; all others report finished
        // at once, differing only in the boolean passed.
        if ((curSectionsEntity != null) && (curSectionsEntity.getReplay() == 1)) {
            SectionsBridge.uploadSectionsFinish(getClass(), -2, false);
            // While an overlay is already showing, another completion does not add a second one.
            if (replayAndContinueView == null) {
                PlayerReplayContinueListener playerReplayContinueListener = new PlayerReplayContinueListener() {
                    @Override
                    public void onReplay() {
                        // 重新播放
                        mIJKController.setmStartPos(0);
                        mIJKController.reTryPlay();
                        mLiveRoomProvider.removeView(replayAndContinueView);
                        replayAndContinueView = null;
                        ChapterSectionLog.recordReplay(mLiveRoomProvider.getDLLogger(), "replay");
                    }

                    @Override
                    public void onContinue() {
                        // 继续学习
                        mLiveRoomProvider.removeView(replayAndContinueView);
                        replayAndContinueView = null;
                        ChapterSectionLog.recordReplay(mLiveRoomProvider.getDLLogger(), "continue");
                        // Continue removes the overlay and asks the sections bridge to move on,
                        // passing 2.
                        SectionsBridge.skipToNextOrPrevious(LiveRecordDriver.class, 2);
                    }
                };
                replayAndContinueView = new ReplayAndContinueView(mContext, playerReplayContinueListener);
                mLiveRoomProvider.addView(LiveRecordDriver.this, replayAndContinueView, "complete", new LiveViewRegion("all"));
            }
        } else {
            SectionsBridge.uploadSectionsFinish(getClass(), -2, true);
        }
    }


    /**
     * Replaces any existing loading view, together with its courseware and teacher areas, by a
     * RecordHalfLoadingView. It gives that view to the controller if one exists and starts with
     * both covers hidden.
     */
    @Override
    protected void initLoadingView() {
        if (mLoadingView != null) {
            if (mLoadingView.getCourseWareArea() != null) {
                mLiveRoomProvider.removeView(mLoadingView.getCourseWareArea());
            }
            if (mLoadingView.getTeacherArea() != null) {
                mLiveRoomProvider.removeView(mLoadingView.getTeacherArea());
            }
            mLiveRoomProvider.removeView(mLoadingView);
            mLoadingView = null;
        }
        // 不使用父类
        mLoadingView = new RecordHalfLoadingView(mContext, skinType);
        addLoadingView();

        if (mIJKController != null) {
            mIJKController.setLoadingView(mLoadingView);
        }
        mLoadingView.showTeacherAreaCover(false);
        mLoadingView.showCoursewareAreaCover(false);
    }

    /**
     * Detaches cut-view textures and stops their callbacks. Only stopped callbacks are counted,
     * and a debug line is logged only when the count is above zero, tagged with the calling
     * method's name.
     */
    private void removeView(String from) {
        int removeTimes = 0;
        if(mRtmpCutViews != null){
            for (int i = 0; i < mRtmpCutViews.length; i++) {
                RtmpCutView rtmpCutView = mRtmpCutViews[i];
                if (rtmpCutView != null) {
                    TextureView textureView;
                    if ((textureView = rtmpCutView.getCurrentView()) != null) {
                        rtmpCutView.removeView(textureView);
                        rtmpCutView.setCurrentView(null);
                        LiveRtmpTextureCall callback = rtmpCutView.getCallback();
                        if (callback != null) {
                            rtmpCutView.setCallback(null);
                            callback.stop();
                            removeTimes++;
                        }
                    }
                    // The root view is removed from the room only when it is still attached, so
                    // repeated calls do nothing.
                    if (rtmpCutView.getmRootView().getParent() != null) {
                        mLiveRoomProvider.removeView(rtmpCutView.getmRootView());
                    }
                }
            }
        }
        if (removeTimes > 0) {
            mDLLoggerToDebug.d("removeView:method=" + from + ",times=" + removeTimes);
        }
    }

    /**
     * Cut-view callbacks are removed and the controller's view made visible again before
     * changeMode, so the new mode does not keep drawing through the old cut view.
     */
    @Override
    protected void onModeChange(String streamId, int protocol, long startPos) {
        startTransAnim();
        initLoadingView();
        mIJKController.getRootView().setVisibility(View.VISIBLE);
        removeView("onModeChange");
        mIJKController.changeMode(streamId, protocol, startPos);
    }

    @Override
    public void onStopPlay() {
        super.onStopPlay();
        removeView("onStopPlay");
    }

    /**
     * Unregisters the observer added in the constructor, then releases cut-view callbacks.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        PluginEventBus.unregister("sections_event", changeSectionsEvent);
        removeView("onDestroy");
    }
}
