/*
 * Runs a speech assessment inside recorded playback when a type "221" message arrives. It parses
 * the interaction's timing and speech text from the JSON, builds a one-page courseware entity and
 * hands it to a LiveRecordSpeechAssessBll. While the assessment is up, gestures are locked and a
 * player time callback watches the playhead. Leaving the question's start second, seeking away
 * from the start time, or changing section tears the driver down. destroyDriver posts destroySelf
 * to the main handler, and onDestroy posts its own cleanup there, which resets the dedupe state,
 * resumes playback if needed, destroys the bll and releases the gesture lock and speech event.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.speechassess;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.evrirex.base.live.framework.callback.PlayerTimeCallBack;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.entity.CourseWarePageEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.entity.CourseWarePageResponseEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.player.PlayerActionBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.speech.SpeechBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.mediacontroller.GestureEventBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.speechassess.SpeechAssessLog;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.speechassess.driver.SpeechAssessBackDriver;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.speechassess.bll.LiveRecordSpeechAssessBll;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveRecordSpeechAssessDriver extends SpeechAssessBackDriver {
    /**
     * Id of the interaction now shown; a repeated 221 message with the same id is ignored, and
     * onDestroy clears it so the same interaction can start again later.
     */
    String interactId;
    /**
     * Set by the time callback once the playhead leaves the question window; if it is still false
     * at teardown, onDestroy asks the player to replay.
     */
    boolean isPlaying = false;
    /**
     * Question start in seconds, taken from the message's beginTime and compared against the
     * playhead in playerTimeCallBack.
     */
    int beginTime = 0;
    public LiveRecordSpeechAssessDriver(ILiveRoomProvider mLiveRoomProvider, Bundle bundle) {
        super(mLiveRoomProvider, bundle);
    }

    @Override
    public void onSeek(long currentPlayTime) {
        // With a start time set, any seek that does not land exactly on that start (converted to
        // milliseconds) closes the assessment; e.g. mStartTime 120 keeps the driver only for a
        // seek to 120000.
        if(mStartTime > 0 && mEndTime ==0){
            if(currentPlayTime!=mStartTime*1000) {
                onSeekRangeOut();
            }
        }else if(mStartTime >0 && mEndTime>0){
            if(currentPlayTime!=mStartTime*1000) {
                onSeekRangeOut();
            }
        }

    }

    @Override
    public void onSeekRangeOut() {
        destroyDriver();
    }


    @Override
    public void onMessage(String ircTypeKey, String message) {
        if (TextUtils.equals("221", ircTypeKey)) {
            String pageInteractType = "";
            String speechContent = "";
            String interactionId = "";
            try {
                JSONObject jsonObject = new JSONObject(message);
                long endTime = jsonObject.optLong("endTime");
                // A message whose endTime equals the current playhead second marks the question's
                // end, so the driver closes instead of starting; e.g. endTime 130 at playtime
                // 130400 ms gives 130 and closes.
                if (endTime > 0 && endTime == mLiveRoomProvider.getPlaybackProvider().getCurrentPlaytime() / 1000) {
                    destroyDriver();
                    return;
                }
                beginTime = jsonObject.optInt("beginTime",0);
                questionStartTime = jsonObject.optLong("beginTime");
                questionStopTime = jsonObject.optLong("endTime");
                JSONObject properties = jsonObject.optJSONObject("properties");
                if (properties != null) {
                    interactionId = properties.optString("interactionId");
                    speechContent = properties.optString("speechContent");
                    pageInteractType = properties.optString("pageInteractType", "0");
                    // Without timeLimit the limit falls back to the window length; e.g. beginTime
                    // 100 and endTime 130 give 30.
                    if (properties.has("timeLimit")) {
                        timeLimit = properties.optInt("timeLimit");
                    } else {
                        //没有的话默认为备课的时间
                        timeLimit = (int) (questionStopTime - questionStartTime);
                    }
                }
            } catch (JSONException e) {
                // If parsing fails part-way, fields not yet read stay empty, so an empty
                // speechContent sends the flow to the error toast below.
                e.printStackTrace();
            }
            // Blank or whitespace-only speech text cannot be assessed, so the else branch shows an
            // error toast and closes.
            if (!TextUtils.isEmpty(speechContent) && !TextUtils.isEmpty(speechContent.trim())) {
                if (TextUtils.equals(interactId, interactionId)) {
                    return;
                }
                interactId = interactionId;
                // Gestures stay locked until onDestroy unlocks them, and the time callback
                // registered next is likewise removed there.
                GestureEventBridge.lockGestureContrl(LiveRecordSpeechAssessDriver.class,true);
                mLiveRoomProvider.getPlaybackProvider().registerPlayerTimeCallback(playerTimeCallBack);
                isPlaying = false;
                // A single-page entity is built from the message alone; startRequestAssess reads
                // page 0, so the list must hold at least one page.
                CourseWarePageResponseEntity entity = new CourseWarePageResponseEntity();
                List<CourseWarePageEntity> pageList = new ArrayList<>();
                CourseWarePageEntity pageEntity = new CourseWarePageEntity();
                pageEntity.setPageInteractType(pageInteractType);
                pageEntity.setSpeechContent(speechContent);
                pageList.add(pageEntity);
                entity.setPageList(pageList);
                entity.setInteractIds(interactionId);
                entity.setIsAnswer(0);
                entity.setCourseWareId(0);
                entity.setPackageId(0);
                entity.setPageIds("0");
                startRequestAssess(interactionId, entity,ircTypeKey);
            } else {
                BigLiveToast.showTopToast("很抱歉，互动配置异常，暂无法参与", true);
                destroyDriver();
            }
        }
    }

    private PlayerTimeCallBack playerTimeCallBack = new PlayerTimeCallBack() {
        @Override
        public void onPlaying(long currentPosition, long duration) {

            // Closes once the playhead second is neither beginTime nor the second before it; e.g.
            // with beginTime 120, positions 119000 to 120999 ms keep it open and 121000 closes it.
            // Setting isPlaying first tells onDestroy the player is already moving, so no replay
            // is issued.
            if ((beginTime !=  currentPosition/1000)&&(currentPosition/1000!=beginTime-1)) {
                isPlaying = true;
                destroyDriver();
            }
        }

        @Override
        public void onSeiCurrent(long currentSei) {

        }
    };

    @Override
    public void showQuestion(VideoQuestionEntity videoQuestionEntity, String ircTypeKey) {
        super.showQuestion(videoQuestionEntity, ircTypeKey);
    }

    @Override
    protected void requestTestInfo(JSONObject jsonObject, String ircTypeKey) {
        super.requestTestInfo(jsonObject, ircTypeKey);
    }

    @Override
    protected void startRequestAssess(String interactId, CourseWarePageResponseEntity responseEntity,String ircTypeKey) {
        // Only one bll is active at a time; an earlier one is destroyed before the new one
        // replaces it.
        if (assessBll != null) {
            assessBll.onDestroy();
        }
        SpeechAssessLog.popup(mDLLogger, interactId, false, true, "");
        // Speech event 65 opened here is closed by endSpeechEvent in onDestroy.
        SpeechBridge.startSpeechEvent(getClass(), 65);
        assessBll = new LiveRecordSpeechAssessBll(this, mLiveRoomProvider, mInitModuleJsonStr, true, ircTypeKey);
        assessBll.setShowTvClose(false);
        // The ready-go intro plays unless the page's interact type is "1".
        assessBll.setPlayReadyGo(!responseEntity.getPageList().get(0).getPageInteractType().equals("1"));
        assessBll.startRequestAssess(responseEntity,timeLimit);
        isShowing = true;
    }

    @Override
    public void changeSections(int oldSectionsType, String oldSectionsId, int newSectionsType, String newSectionsId) {
        super.changeSections(oldSectionsType, oldSectionsId, newSectionsType, newSectionsId);
        // Any section change ends the assessment.
        destroyDriver();

    }

    @Override
    protected void onLifecycleResume(LifecycleOwner owner) {
        super.onLifecycleResume(owner);
    }

    public void destroyDriver() {
        // Destruction is posted to the main handler rather than run inline, so it can be called
        // from player callbacks and message parsing.
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                destroySelf();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleanup runs after super.onDestroy, posted to the main handler, and undoes the steps
        // taken in onMessage and startRequestAssess.
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                beginTime = 0;
                interactId = "";
                mLiveRoomProvider.getPlaybackProvider().unRegisterPlayerTimeCallback(playerTimeCallBack);
                // Resumes playback only if the time callback never saw the player move past the
                // question.
                if (!isPlaying) {
                    PlayerActionBridge.replay(LiveRecordSpeechAssessDriver.class);
                }
                if (assessBll != null) {
                    assessBll.onDestroy();
                    assessBll = null;
                }
                GestureEventBridge.lockGestureContrl(LiveRecordSpeechAssessDriver.class,false);
                SpeechBridge.endSpeechEvent(LiveRecordSpeechAssessDriver.this.getClass(),65);
            }
        });
    }
}
