/*
 * Pauses playback and shows a speaking page when a live message of type "213" arrives with a new
 * interaction id. The speakVersion setting picks the page implementation: AutoOpenRecordBll for
 * automatic start, OpenRecordBll for manual. While the page is up, gestures stay locked and a
 * player time callback watches the position. The page is torn down through destroySelf if playback
 * moves away from beginTime, a play notice arrives, a seek leaves the start time, or the section
 * changes. onDestroy then resets openRecordBll, isPlaying, beginTime and interactId on the main
 * handler, so the next message starts fresh.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.openrecord;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.evrirex.base.live.framework.callback.PlayerTimeCallBack;
import com.evrirex.base.live.framework.event.PluginEventData;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.base.live.framework.utils.LivePluginConfigUtil;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.module.browser.afterclass.option.courseware.ExamUtil;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.newrecordresultview.NewRecordResultViewBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.player.PlayerActionBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.speech.SpeechBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.mediacontroller.GestureEventBridge;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.openrecord.bll.AutoOpenRecordBll;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.openrecord.bll.OpenRecordAction;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.openrecord.bll.OpenRecordBll;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.openrecord.log.OpenRecordLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenRecordDriver extends BaseLivePluginDriver {
    /**
     * Built lazily by the first handled message and set back to null in onDestroy, so each new
     * interaction after a teardown gets a fresh instance.
     */
    OpenRecordAction openRecordBll = null;
    PlayerEvent playerEvent = null;
    /**
     * Set true when the player resumes by itself, either from the time callback or a play notice,
     * so onDestroy does not call replay a second time; reset to false each time the page is shown.
     */
    boolean isPlaying = false;
    /**
     * Start of the interaction in seconds, taken from the message; onPlaying compares the
     * whole-second player position against it.
     */
    int beginTime = 0;
    /**
     * Last handled interaction id, used to drop repeated messages; it starts as null and onDestroy
     * sets it to "", so after a teardown a message with no interactionId (which yields "") is
     * ignored.
     */
    String interactId;
    /***
     * 配置 speakVersion 为 "1" 时自动开始，否则手动
     */
    boolean speakVersion = false;

    public OpenRecordDriver(ILiveRoomProvider provider, Bundle initBundle) {
        super(provider, initBundle);
        // TextUtils.equals accepts null, so a missing speakVersion entry simply means manual mode.
        String version = LivePluginConfigUtil.getStringValue(mInitModuleJsonStr, "speakVersion");
        speakVersion = TextUtils.equals(version, "1");
    }

    /**
     * 测试按钮
     */
    private void testView() {
        Button button = new Button(mLiveRoomProvider.getWeakRefContext().get());
        button.setText("开口发言结果页");
        button.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                NewRecordResultViewBridge.onResultData(AutoOpenRecordBll.class,
                        testResultView(), "", 9522);
            }
        });
        mLiveRoomProvider.addTestButton(button);
        Button openSpeak = new Button(mLiveRoomProvider.getWeakRefContext().get());
        openSpeak.setText("开口发言");
        openSpeak.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View view) {
                PlayerActionBridge.pause(OpenRecordDriver.class);
                if (openRecordBll == null) {
                    openRecordBll = new OpenRecordBll(mLiveRoomProvider, OpenRecordDriver.this);
                }
                openRecordBll.showRecordPager("1111", 30, 30);
                GestureEventBridge.lockGestureContrl(OpenRecordDriver.class, true);
                isPlaying = false;
            }
        });
        Button stopSpeak = new Button(mLiveRoomProvider.getWeakRefContext().get());
        stopSpeak.setText("结束开口发言");
        stopSpeak.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View view) {
                onDestroy();
            }
        });
    }

    /**
     * Reads pageStyle7.txt from the "ResultCacheData" cache directory and appends "\n" after every
     * line, including the last; returns "" when the file is absent or an IOException is thrown.
     */
    private String testResultView() {
        File testFile = ExamUtil.geCacheFile(BaseApplication.getContext(), "ResultCacheData");
        File file = new File(testFile.getAbsolutePath(), "pageStyle7.txt");
        String readline = "";
        if (file.exists()) {
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    sb.append(line);
                    sb.append("\n");
                }
                bufferedReader.close();
                inputStreamReader.close();
                fileInputStream.close();
                return sb.toString();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return readline;
    }

    @Override
    public void onSeek(long seekTime) {
        // Only applies when the inherited mStartTime is set and mEndTime is 0; seekTime is in
        // milliseconds, so with mStartTime 120 a seek to exactly 120000 keeps the page and any
        // other seek tears it down.
        if (mStartTime > 0 && mEndTime == 0) {
            if (seekTime != mStartTime * 1000) {
                onSeekRangeOut();
            }
        }
    }

    @Override
    public void onSeekRangeOut() {
        destroySelf();
    }

    @Override
    public void onMessage(String type, String message) {
        if (TextUtils.equals(type, String.valueOf(213))) {
            String interactionId = "";
            try {
                JSONObject jsonObject = new JSONObject(message);
                // beginTime is assigned only if parsing gets this far; on a JSONException it keeps
                // its previous value and interactionId stays "".
                beginTime = jsonObject.optInt("beginTime", 0);
                JSONObject properties = jsonObject.optJSONObject("properties");
                if (properties != null) {
                    interactionId = properties.optString("interactionId");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A repeated message for the same interaction is ignored so the page is not shown
            // twice.
            if (TextUtils.equals(interactId, interactionId)) {
                return;
            } else {
                interactId = interactionId;
            }
            // The implementation is fixed by speakVersion, which is read once in the constructor;
            // the matching OpenRecordLog call records which mode was created.
            if (openRecordBll == null) {
                if (speakVersion) {
                    openRecordBll = new AutoOpenRecordBll(mLiveRoomProvider, OpenRecordDriver.this);
                    OpenRecordLog.sno101(mLiveRoomProvider.getDLLogger());
                } else {
                    openRecordBll = new OpenRecordBll(mLiveRoomProvider, OpenRecordDriver.this);
                    OpenRecordLog.sno100_1(mLiveRoomProvider.getDLLogger());
                }
            }
            // Values that are zero or negative, including the "0" used when a key is absent, fall
            // back to defaults below; for example, in auto mode with no speakTimeV2 the record
            // time becomes 8, and in manual mode with no recordTime it becomes 60.
            int str = Integer.valueOf(LivePluginConfigUtil.getStringValue(getInitModuleJsonStr(), "skipTime", "0"));
            int recordStr = Integer.valueOf(LivePluginConfigUtil.getStringValue(getInitModuleJsonStr(), speakVersion ? "speakTimeV2" : "recordTime", "0"));
            if (str <= 0) {
                str = 30;
            }
            if (recordStr <= 0) {
                recordStr = speakVersion ? 8 : 60;
            }
            // The player is paused and the speech event started before the page appears. The time
            // callback is registered only after gestures are locked, and onDestroy undoes each of
            // these steps.
            PlayerActionBridge.pause(OpenRecordDriver.class);
            SpeechBridge.startSpeechEvent(getClass(), 9522);
            openRecordBll.showRecordPager(interactionId, str, recordStr);
            GestureEventBridge.lockGestureContrl(OpenRecordDriver.class, true);
            mLiveRoomProvider.getPlaybackProvider().registerPlayerTimeCallback(playerTimeCallBack);
            isPlaying = false;
        }
    }

    @Override
    protected void onLifecycleResume(LifecycleOwner owner) {
        super.onLifecycleResume(owner);
        // Resume is forwarded only while a page is active, since openRecordBll is null before the
        // first message and after teardown.
        if (openRecordBll != null) {
            openRecordBll.onResume();
        }
    }

    private class PlayerEvent implements Observer<PluginEventData> {

        @Override
        public void onChanged(PluginEventData pluginEventData) {
            // A play notice means the player is already running, so isPlaying is set before
            // destroySelf and onDestroy skips its replay.
            if (TextUtils.equals(pluginEventData.getOperation(), "player_notice_play")) {
                isPlaying = true;
                destroySelf();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cleanup runs later on the main handler, so isPlaying is read when the Runnable executes,
        // not when onDestroy is called.
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                beginTime = 0;
                interactId = "";
                mLiveRoomProvider.getPlaybackProvider().unRegisterPlayerTimeCallback(playerTimeCallBack);
                // Playback is resumed here only if it did not already restart by itself.
                if (!isPlaying) {
                    PlayerActionBridge.replay(OpenRecordDriver.class);
                }
                if (openRecordBll != null) {
                    openRecordBll.onDestroy();
                    openRecordBll = null;
                }
                GestureEventBridge.lockGestureContrl(OpenRecordDriver.class, false);
                // Pairs with the startSpeechEvent call in onMessage, which uses the same 9522
                // value.
                SpeechBridge.endSpeechEvent(OpenRecordDriver.class, 9522);
            }
        });
    }

    @Override
    public void changeSections(int pastSectionsType, String oldSectionsId, int currentSectionsType, String sectionsId) {
        super.changeSections(pastSectionsType, oldSectionsId, currentSectionsType, sectionsId);
        // Any section change removes the speaking page, since destroySelf follows the base
        // handling.
        destroySelf();
    }

    private PlayerTimeCallBack playerTimeCallBack = new PlayerTimeCallBack() {
        @Override
        public void onPlaying(final long currentPosition, long duration) {
            // A whole-second position equal to beginTime or beginTime - 1 counts as still paused
            // at the interaction. With beginTime 50, positions from 49000 to 50999 ms are
            // tolerated, while 51000 ms marks playing and posts destroySelf to the main handler.
            if (beginTime != currentPosition / 1000 && currentPosition / 1000 != beginTime - 1) {
                isPlaying = true;
                LiveMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        destroySelf();
                    }
                });
            }
        }

        @Override
        public void onSeiCurrent(long currentSei) {

        }
    };
}
