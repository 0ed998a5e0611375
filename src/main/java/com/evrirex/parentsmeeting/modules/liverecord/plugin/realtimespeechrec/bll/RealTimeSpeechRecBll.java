/*
 * Runs voice commands that pause and resume recorded playback. It listens on the plugin event bus
 * for load, player, speech and section events and keeps a local speech-to-text provider running.
 * The last recognized characters are turned into pinyin and matched against configured pause and
 * continue keywords, and a match pauses or replays the player through PlayerActionBridge. An
 * initial guide tip and a click-pause tip are each shown once, remembered through ShareDataManager
 * flags; while a tip is pending, playback is held paused and recognition is stopped. A set of
 * AtomicBoolean flags gates startRecSpeech, and the host is expected to forward changeSection,
 * onPause, onResume and onDestroy.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.realtimespeechrec.bll;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.github.promeg.pinyinhelper.Pinyin;
import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.bean.LiveViewRegion;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.pluginaction.PluginActionData;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.base.live.framework.utils.LivePluginConfigUtil;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.xespermission.PermissionItem;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.PlayerCallback;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.player.PlayerActionBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.mediacontroller.event.MediaControllerEventBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.util.LiveActivityPermissionCallback;
import com.evrirex.parentsmeeting.modules.livebusiness.utils.XesLocalSpeechToTextProvider;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.realtimespeechrec.log.RealTimeSpeechLog;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.realtimespeechrec.view.SpeechClickPauseTipPager;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.realtimespeechrec.view.SpeechTipPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 实时语音识别
 */
public class RealTimeSpeechRecBll {
    private static final String TAG = "RealTimeSpeech";
    private DLLoggerToDebug mLogtf;
    private Context mContext;
    private ILiveRoomProvider mLiveRoomProvider;

    private BaseLivePluginDriver mDriver;

    private SpeechTipPager mSpeechTipPager;

    private SpeechClickPauseTipPager mSpeechClickPauseTipPager;

    private AudioPlayerManager mAudioPlayerManager;

    /**
     * The PY and HZ lists are filled in step, so index i of a pinyin list and index i of its HZ
     * list belong to the same keyword; checkKeyWords relies on this to log the original keyword
     * for a pinyin match.
     */
    private List<String> pausePreTextPY = new ArrayList<>();
    private List<String> playPreTextPY = new ArrayList<>();
    private List<String> pausePreTextHZ = new ArrayList<>();
    private List<String> playPreTextHZ = new ArrayList<>();
    /**
     * Lets startRecSpeech show the permission request only once. It is cleared just before
     * checkPermission and set again only when the click-pause tip closes.
     */
    private AtomicBoolean firshShowPermission = new AtomicBoolean(true);
    /**
     * Set in the permission callback's onFinish; it is read only for the log line in onResume.
     */
    private AtomicBoolean hasDonePermission = new AtomicBoolean(false);
    /**
     * Set first in onDestroy. Delayed runnables that call startRecSpeech after that tear the
     * provider down and never start it, and no permission prompt is shown.
     */
    private AtomicBoolean isDestroy = new AtomicBoolean(false);
    /**
     * False between onPause and onResume. It blocks both starting recognition and acting on
     * recognized keywords.
     */
    private AtomicBoolean isOnResume = new AtomicBoolean(true);
    /**
     * True while a recognition session is running, so repeated start calls return early. It is
     * cleared by stopRecSpeech and when a session ends with a status other than 1.
     */
    private AtomicBoolean startSpeechRec = new AtomicBoolean(false);
    /**
     * False while a guide tip is pending or on screen. During that time startRecSpeech refuses to
     * start and every play notice is answered with a pause.
     */
    private AtomicBoolean speechTipFinish = new AtomicBoolean(true);
    /**
     * Keeps repeated load_end events from running the start logic more than once. It is reset when
     * the initial tip closes or when the delayed start runs.
     */
    private AtomicBoolean loadEndEvent = new AtomicBoolean(false);
    /**
     * Set by the player's complete notice and cleared by the next load_end. While it is set,
     * recognition cannot restart.
     */
    private AtomicBoolean playerComplete = new AtomicBoolean(false);

    /**
     * When the first-time tip is deferred behind the chapter animation, load_end sets both flags
     * to false. The chapter events set them back to true, and the tip is shown once the required
     * ones are true.
     */
    private AtomicBoolean chapterPagFinish = new AtomicBoolean(true);
    private AtomicBoolean chapterSignFinish = new AtomicBoolean(true);

    /**
     * 0 means playback is treated as running, so results are matched against pause keywords; 1
     * means paused, so results are matched against continue keywords. It is updated both by player
     * notices and by keyword matches.
     */
    private int playPauseState = 0;
    /**
     * True between another plugin's start_speech and end_speech, and reset on completion. While it
     * is true this class leaves the recognizer stopped.
     */
    private boolean otherBllSpeech = false;
    /**
     * Stays -1 until changeSection is called. Only type 1 enables load handling and recognition.
     */
    private int currentSectionsType = -1;
    private XesLocalSpeechToTextProvider mSpeechProvider;
    /**
     * Time of the last keyword-triggered pause or replay. Starting at 0 means the first match is
     * never debounced.
     */
    private long onCheckedTime = 0;

    /**
     * Observers registered here are removed in onDestroy. The keyword lists are built only here,
     * so later config changes are not picked up.
     */
    public RealTimeSpeechRecBll(BaseLivePluginDriver driver, ILiveRoomProvider provider) {
        mDriver = driver;
        mLiveRoomProvider = provider;
        mContext = provider.getWeakRefContext().get();
        mLogtf = new DLLoggerToDebug(provider.getDLLogger(), TAG);
        PluginEventBus.register(driver, "load_event", loadEventObserver);
        PluginEventBus.register(driver, "player_notice", playerObserver);
        PluginEventBus.register(driver, "speech_reg", speechObserver);
        PluginEventBus.register(driver, "sections_event", chaptersSectionsObserver);
        initPreTextPY();
    }

    /**
     * Reads the comma-separated pauseKeywords and continueKeywords from the module's init JSON and
     * stores each keyword together with its pinyin, joined with an empty separator. No trimming is
     * done, so spaces around commas stay in the stored keyword.
     */
    private void initPreTextPY() {
        StringBuffer sbP_PY = new StringBuffer();
        StringBuffer sbP_HZ = new StringBuffer();
        String pause_keywords = LivePluginConfigUtil.getStringValue(mDriver.getInitModuleJsonStr(), "pauseKeywords");
        if (!TextUtils.isEmpty(pause_keywords)) {
            String[] split = pause_keywords.split(",");
            if (split != null && split.length > 0) {
                for (String strHZ : split) {
                    pausePreTextPY.add(Pinyin.toPinyin(strHZ, ""));
                    pausePreTextHZ.add(strHZ);
                    // sbP_PY exists only to build the log line below.
                    sbP_PY.append(Pinyin.toPinyin(strHZ, "")).append(",");
                }
            }
        }

        String play_keywords = LivePluginConfigUtil.getStringValue(mDriver.getInitModuleJsonStr(), "continueKeywords");
        if (!TextUtils.isEmpty(play_keywords)) {
            String[] split2 = play_keywords.split(",");
            if (split2 != null && split2.length > 0) {
                for (String strHZ : split2) {
                    playPreTextPY.add(Pinyin.toPinyin(strHZ, ""));
                    playPreTextHZ.add(strHZ);
                    // Despite its name, sbP_HZ collects the pinyin of the continue keywords and is
                    // used only for logging.
                    sbP_HZ.append(Pinyin.toPinyin(strHZ, "")).append(",");
                }
            }
        }
        addLogToFile("pausePreTextPY:" + sbP_PY.toString());
        addLogToFile("playPreTextPY:" + sbP_HZ.toString());
    }

    /**
     * 展示初始的提示的语音提示框
     */
    private void initTipsView() {
        // The tip is recorded as shown before it is displayed, so later load_end and chapter
        // events skip the first-time path even if this tip is closed early.
        ShareDataManager.getInstance().put("real_time_speech_tip", true, 1);
        final String guideAudio = LivePluginConfigUtil.getStringValue(mDriver.getInitModuleJsonStr(), "guideAudio");
        if (!TextUtils.isEmpty(guideAudio)) {
            if (mAudioPlayerManager == null) {
                mAudioPlayerManager = AudioPlayerManager.get(ContextManager.getContext());
            }
            // Any clip already playing is stopped and the data source cleared before the guide
            // audio starts, so the shared player is not left running an older source.
            mAudioPlayerManager.stop();
            mAudioPlayerManager.setDataSource(null);
            mAudioPlayerManager.start(guideAudio, new PlayerCallback() {
                @Override
                public void onCompletion(Object dataSource, AudioPlayerManager manager) {
                    // On completion or error the tip gets a 5-second close countdown and the
                    // player is released. onStop only starts the countdown; release then happens
                    // in the close listener or in onDestroy.
                    if (mSpeechTipPager != null) {
                        mSpeechTipPager.setCloseCountDown(5);
                    }
                    if (mAudioPlayerManager != null) {
                        mAudioPlayerManager.release();
                        mAudioPlayerManager = null;
                    }
                }

                @Override
                public void onError(String msg, Object dataSource, AudioPlayerManager manager) {
                    if (mSpeechTipPager != null) {
                        mSpeechTipPager.setCloseCountDown(5);
                    }
                    if (mAudioPlayerManager != null) {
                        mAudioPlayerManager.release();
                        mAudioPlayerManager = null;
                    }
                }

                @Override
                public void onStop(Object dataSource, AudioPlayerManager manager) {
                    if (mSpeechTipPager != null) {
                        mSpeechTipPager.setCloseCountDown(5);
                    }
                }
            });
        }
        // Detaches any earlier tip first, so at most one initial tip is attached.
        if (mSpeechTipPager != null && mSpeechTipPager.getParent() != null) {
            mLiveRoomProvider.removeView(mSpeechTipPager);
            mSpeechTipPager = null;
        }
        String guideWords = LivePluginConfigUtil.getStringValue(mDriver.getInitModuleJsonStr(), "guideWords");
        mSpeechTipPager = new SpeechTipPager(mContext);
        // The order matters here. speechTipFinish must be true before startRecSpeech runs, or the
        // call returns at its gate. Replay resumes the playback that showInitTipsView paused.
        mSpeechTipPager.setOnSpeechTipCloseListener(new SpeechTipPager.OnSpeechTipCloseListener() {
            @Override
            public void onSpeechTipClose() {
                if (mSpeechTipPager != null && mSpeechTipPager.getParent() != null) {
                    mLiveRoomProvider.removeView(mSpeechTipPager);
                    mSpeechTipPager = null;
                }
                if (mAudioPlayerManager != null) {
                    mAudioPlayerManager.release();
                    mAudioPlayerManager = null;
                }
                loadEndEvent.set(false);
                speechTipFinish.set(true);
                PlayerActionBridge.replay(getClass());
                startRecSpeech();
            }
        });
        mLiveRoomProvider.addView(mDriver, mSpeechTipPager, "tip_view", new LiveViewRegion("all"));
        // Without guide audio the tip counts down 5 seconds on its own. With audio it is given 0,
        // and the countdown comes from the audio callbacks above.
        mSpeechTipPager.setData(guideWords, TextUtils.isEmpty(guideAudio) ? 5 : 0);
    }

    /**
     * 展示点击暂停状态的提示框
     */
    private void showClickTipsView() {
        // Marks a tip as open and stops the recognizer without destroying it, so startRecSpeech
        // can reuse the same provider when the tip closes.
        speechTipFinish.set(false);
        stopRecSpeech(false);
        // Recorded here so that speech_click_pause shows this tip only once.
        ShareDataManager.getInstance().put("real_time_speech_click_tip", true, 1);
        final String guideAudio = LivePluginConfigUtil.getStringValue(mDriver.getInitModuleJsonStr(), "guideAudio");
        if (!TextUtils.isEmpty(guideAudio)) {
            if (mAudioPlayerManager == null) {
                mAudioPlayerManager = AudioPlayerManager.get(ContextManager.getContext());
            }
            mAudioPlayerManager.stop();
            mAudioPlayerManager.setDataSource(null);
            mAudioPlayerManager.start(guideAudio, new PlayerCallback() {
                @Override
                public void onCompletion(Object dataSource, AudioPlayerManager manager) {
                    if (mSpeechClickPauseTipPager != null) {
                        mSpeechClickPauseTipPager.setCloseCountDown(3);
                    }
                    if (mAudioPlayerManager != null) {
                        mAudioPlayerManager.release();
                        mAudioPlayerManager = null;
                    }
                }

                @Override
                public void onError(String msg, Object dataSource, AudioPlayerManager manager) {
                    if (mSpeechClickPauseTipPager != null) {
                        mSpeechClickPauseTipPager.setCloseCountDown(3);
                    }
                    if (mAudioPlayerManager != null) {
                        mAudioPlayerManager.release();
                        mAudioPlayerManager = null;
                    }
                }

                @Override
                public void onStop(Object dataSource, AudioPlayerManager manager) {
                    if (mSpeechClickPauseTipPager != null) {
                        mSpeechClickPauseTipPager.setCloseCountDown(3);
                    }
                }
            });
        }
        if (mSpeechClickPauseTipPager != null && mSpeechClickPauseTipPager.getParent() != null) {
            mLiveRoomProvider.removeView(mSpeechClickPauseTipPager);
            mSpeechClickPauseTipPager = null;
        }
        String guideWords = LivePluginConfigUtil.getStringValue(mDriver.getInitModuleJsonStr(), "guideWords");
        mSpeechClickPauseTipPager = new SpeechClickPauseTipPager(mContext, mLiveRoomProvider);
        mSpeechClickPauseTipPager.setOnSpeechTipCloseListener(new SpeechClickPauseTipPager.OnSpeechTipCloseListener() {
            @Override
            public void onSpeechTipClose() {
                if (mSpeechClickPauseTipPager != null && mSpeechClickPauseTipPager.getParent() != null) {
                    mLiveRoomProvider.removeView(mSpeechClickPauseTipPager);
                    mSpeechClickPauseTipPager = null;
                }
                if (mAudioPlayerManager != null) {
                    mAudioPlayerManager.release();
                    mAudioPlayerManager = null;
                }
                speechTipFinish.set(true);
                // Re-arms the permission request so the following startRecSpeech may prompt again.
                firshShowPermission.set(true);
                startRecSpeech();
            }
        });
        mLiveRoomProvider.addView(mDriver, mSpeechClickPauseTipPager, "tip_view", new LiveViewRegion("all"));
        // Uses the same countdown rule as the initial tip, but with 3 seconds instead of 5.
        mSpeechClickPauseTipPager.setData(guideWords, TextUtils.isEmpty(guideAudio) ? 3 : 0);
        // Hides the media controller while the click tip covers the view.
        MediaControllerEventBridge.mediaControlShow(getClass(),false);
    }

    /**
     * Acts only in section type 1. load_fail is only logged.
     */
    private Observer loadEventObserver = new Observer<PluginEventData>() {
        @Override
        public void onChanged(PluginEventData event) {
            String operation = event.getOperation();
            switch (operation) {
                case "load_fail":
                   if (currentSectionsType == 1) {
                       addLogToFile("IRecordFrameReg.LOAD_FAIL");
                   }
                    break;
                case "load_end":
                    if (currentSectionsType == 1) {
                        if (!loadEndEvent.get()) {
                            loadEndEvent.set(true);
                            // A fresh load clears the completion flag, so recognition can start
                            // again after a previous playback finished.
                            playerComplete.set(false);
                            PluginActionData obtainData = PluginActionData.obtainData("sections_action");
                            obtainData.setParamName("sections_change_count_state");
                            // Asks the sections plugin how many section changes have occurred. A
                            // count below 2 means the chapter PAG animation plays, so the delay
                            // becomes 3000 ms; for example, a count of 0 gives 3000 and a count of
                            // 2 gives 0. A null result leaves the delay at 0.
                            PluginActionData resultData = mLiveRoomProvider.doPluginAction(obtainData);
                            int delaytime = 0;
                            if (resultData != null) {
                                int sections_change_count = resultData.getInt("sections_change_count");
                                if (sections_change_count < 2) {
                                    delaytime = 3000;//3秒钟,PAG动画时间
                                }
                            }
                            boolean real_time_speech = ShareDataManager.getInstance().getBoolean("real_time_speech_tip", false, 1);
                            // First time: with a delay, the tip waits for the chapter events to
                            // clear both flags; without one, it is shown at once. When the tip has
                            // been seen before, recognition starts after the delay.
                            if (!real_time_speech) {
                                speechTipFinish.set(false);
                                if (delaytime > 0) {
                                    chapterPagFinish.set(false);
                                    chapterSignFinish.set(false);
                                } else {
                                    showInitTipsView();
                                }
                            } else {
                                LiveMainHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        startRecSpeech();
                                        // loadEndEvent is cleared only after the delayed start, so
                                        // load_end events that arrive in between are ignored.
                                        loadEndEvent.set(false);
                                    }
                                }, delaytime);
                            }
                            addLogToFile("IRecordFrameReg.LOAD_END");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Handles the two chapter events that can release the deferred first-time tip. Each checks the
     * shared tip flag and speechTipFinish, so nothing happens once the tip has been shown.
     */
    private Observer chaptersSectionsObserver = new Observer<PluginEventData>() {
        @Override
        public void onChanged(PluginEventData event) {
            String operation = event.getOperation();
            switch (operation) {
                case "chapters_pag_state"://PAG动效状态
                    int pag_state = event.optInt("pag_state", 0);
                    boolean real_time_speech = ShareDataManager.getInstance().getBoolean("real_time_speech_tip", false, 1);
                    // pag_state 1 marks the animation as done. The sections plugin is queried
                    // again: if fewer than 2 changes occurred and its signing is not finished, the
                    // tip waits for chapters_sign_finish, unless chapterSignFinish is already true
                    // locally.
                    if (!real_time_speech && !speechTipFinish.get() && pag_state == 1) {
                        chapterPagFinish.set(true);
                        PluginActionData obtainData = PluginActionData.obtainData("sections_action");
                        obtainData.setParamName("sections_change_count_state");
                        PluginActionData resultData = mLiveRoomProvider.doPluginAction(obtainData);
                        boolean delaytime = false;
                        if (resultData != null) {
                            int sections_change_count = resultData.getInt("sections_change_count");
                            boolean chapter_sign_finish = resultData.getBoolean("chapter_sign_finish");
                            if (sections_change_count < 2 && !chapter_sign_finish) {
                                delaytime = true;
                            }
                        }
                        if (!delaytime || chapterSignFinish.get()) {
                            showInitTipsView();
                        }
                    }
                    break;
                case "chapters_sign_finish"://章节插件签字状态
                    // Set whatever the event's state is, so a later pag_state 1 event will not
                    // wait for signing.
                    chapterSignFinish.set(true);
                    boolean chapters_sign_finish_state = event.optBoolean("chapters_sign_finish_state", false);
                    boolean real_time_speech_chapters_sign = ShareDataManager.getInstance().getBoolean("real_time_speech_tip", false, 1);
                    // The tip is shown only when signing reports success and the animation flag is
                    // already set; otherwise the pag_state branch shows it.
                    if (!real_time_speech_chapters_sign && !speechTipFinish.get() && chapters_sign_finish_state && chapterPagFinish.get()) {
                        showInitTipsView();//PAG动画完成后才展示
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private Observer playerObserver = new Observer<PluginEventData>() {
        @Override
        public void onChanged(PluginEventData event) {
            String operation = event.getOperation();
            switch (operation) {
                case "player_notice_play":
                    playPauseState = 0;
                    // While a tip is pending, any play notice is countered with a pause, which
                    // keeps playback held until the tip closes.
                    if (!speechTipFinish.get()) {//语音识别提示框显示,暂停播放
                        PlayerActionBridge.pause(getClass());
                    }
                    addLogToFile("player_notice_play");
                    break;
                case "player_notice_pause":
                    playPauseState = 1;
                    addLogToFile("player_notice_pause");
                    break;
                case "player_notice_complete":
                    // Completion destroys the recognizer and sets playerComplete, which blocks
                    // restarts until the next load_end.
                    playerComplete.set(true);
                    playPauseState = 0;
                    otherBllSpeech = false;
                    stopRecSpeech(true);
                    addLogToFile("player_notice_complete");
                    break;
                default:
                    break;
            }
        }
    };

    private Observer speechObserver = new Observer<PluginEventData>() {
        @Override
        public void onChanged(PluginEventData event) {
            String operation = event.getOperation();
            switch (operation) {
                case "start_speech":
                    // Another plugin's speech session takes over. The recognizer is stopped but
                    // kept, and end_speech restarts it through the usual gates in startRecSpeech.
                    otherBllSpeech = true;
                    stopRecSpeech(false);
                    addLogToFile("ISpeechReg.START_SPEECH pluginId = " + event.optInt("plugin_id", 0));
                    break;
                case "end_speech":
                    otherBllSpeech = false;
                    startRecSpeech();
                    addLogToFile("ISpeechReg.END_SPEECH pluginId = " + event.optInt("plugin_id", 0));
                    break;
                case "speech_click_pause":
                    // The click tip appears only when playback is known to be paused and the tip
                    // has never been shown.
                    if (playPauseState == 1) {
                        boolean real_time_speech = ShareDataManager.getInstance().getBoolean("real_time_speech_click_tip", false, 1);
                        if (!real_time_speech) {
                            showClickTipsView();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Only the new section type is stored. The recognizer is destroyed, and the next load_end in a
     * type 1 section starts a new one.
     */
    public void changeSection(int oldSectionsType, String oldSectionsId, int newSectionsType, String newSectionsId) {
        currentSectionsType = newSectionsType;
        playPauseState = 0;
        stopRecSpeech(true);
    }

    /**
     * Writes to the plugin logger, and in debug builds also to Logcat at error level.
     */
    private void addLogToFile(String log) {
        if (mLogtf != null) {
            mLogtf.d(log);
        }
        if (AppConfig.DEBUG) {
            Log.e("aaaa", log);
        }
    }

    /**
     * The player pause runs 300 ms later on the main handler, while recognition is stopped at once
     * and the tip is built synchronously.
     */
    private void showInitTipsView() {
        //300毫秒后暂停播放
        LiveMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PlayerActionBridge.pause(getClass());
            }
        }, 300);
        stopRecSpeech(false);
        initTipsView();
    }

    /**
     * 停止语音识别
     *
     * @param destroy 是否释放识别器
     */
    private void stopRecSpeech(boolean destroy) {
        // With destroy false the provider stays for reuse; with true it is cancelled, released and
        // nulled, so startRecSpeech creates and wires a new one. startSpeechRec is cleared in both
        // cases, including when no provider exists.
        if (mSpeechProvider != null) {
            mSpeechProvider.stop();
            if (destroy) {
                mSpeechProvider.cancel();
                mSpeechProvider.release();
                mSpeechProvider = null;
            }
        }
        startSpeechRec.set(false);
    }

    /**
     * Checks run in this order: permission 202, then the state gates, then destruction. Without
     * the permission it asks at most once, while firshShowPermission is set and the object is not
     * destroyed, and then returns without starting.
     */
    private void startRecSpeech() {
        if (!XesPermission.checkPermissionHave(mContext, 202)) {
            if (firshShowPermission.get() && !isDestroy.get()) {
                firshShowPermission.set(false);
                checkPermission();
            }
            addLogToFile("startRecSpeech" + " firshShowPermission = " + firshShowPermission.get());
            return;
        }
        // Any one of these conditions blocks the start. The full state is logged so the blocking
        // condition can be seen.
        if (otherBllSpeech || startSpeechRec.get() || !speechTipFinish.get() || !isOnResume.get() || playerComplete.get() || currentSectionsType != 1) {
            addLogToFile("startRecSpeech" +
                    " otherBllSpeech = " + otherBllSpeech +
                    " ,startSpeechRec = " + startSpeechRec.get() +
                    " ,speechTipFinish = " + speechTipFinish.get() +
                    " ,isOnResume = " + isOnResume.get() +
                    " ,playerComplete = " + playerComplete.get() +
                    " ,currentSectionsType = " + currentSectionsType);
            return;
        }
        // Reached, for example, by a delayed runnable after onDestroy: the provider is torn down
        // instead of started.
        if (isDestroy.get()) {
            if (mSpeechProvider != null) {
                mSpeechProvider.cancel();
                mSpeechProvider.release();
                mSpeechProvider = null;
            }
            return;
        }
        // Set before the provider is created and started, so a call made during startup returns at
        // the gate above.
        startSpeechRec.set(true);
        if (mSpeechProvider == null) {
            mSpeechProvider = new XesLocalSpeechToTextProvider(mContext);
            // The listener is attached only when the provider is created, so a reused provider
            // keeps its first listener.
            mSpeechProvider.setOnSpeechToTextListener(new XesLocalSpeechToTextProvider.OnSpeechToTextListener() {
                @Override
                public void onBeginOfSpeech() {
                    addLogToFile("onBeginOfSpeech");
                }

                @Override
                public void onVolumeUpdate(int volume) {

                }

                @Override
                public void onSpeechToText(int status, String text) {
                    // status 不为 1 时重新开始识别
                    if (!TextUtils.isEmpty(text)) {
                        recKeyWords(status, text);
                    }
                    // Any status other than 1 ends the session here: the flag is cleared and
                    // startRecSpeech starts the next one, which keeps listening continuously as
                    // long as the gates allow it.
                    if (status != 1) {
                        startSpeechRec.set(false);
                        startRecSpeech();
                    }
                }
            });
        }
        mSpeechProvider.startRecogSpeech();
        addLogToFile("startRecogSpeech");
    }

    /**
     * Results are ignored for 1500 ms after an action. For example, a pause at t=10000 makes a
     * result at t=11200 (difference 1200) ignored, while one at t=11500 is handled. The state
     * flips at once, without waiting for the player's notice.
     */
    private void recKeyWords(int status, String text) {
        if (status == 0) {
            addLogToFile("recKeyWords" + " - " + status + " status = " + status + " ,text = " + text);
        }
        long isMoreTimes = System.currentTimeMillis() - onCheckedTime;
        if (isOnResume.get() && isMoreTimes >= 1500) {
            if (playPauseState == 0) {//暂停操作
                boolean isPause = checkKeyWords(text, true);
                if (isPause) {
                    playPauseState = 1;
                    onCheckedTime = System.currentTimeMillis();
                    PlayerActionBridge.pause(getClass());
                    addLogToFile("recKeyWords" + " pause" + " status = " + status + " ,text = " + text);
                    // With status 1 the session is still running and would not restart by itself,
                    // so it is stopped and restarted after 1500 ms. Other statuses already restart
                    // from the listener.
                    if (status == 1) {
                        stopRecSpeech(false);//停止后延时重启识别
                        LiveMainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startRecSpeech();
                            }
                        }, 1500);
                    }
                }
            } else {//播放操作
                boolean isPlay = checkKeyWords(text, false);
                if (isPlay) {
                    playPauseState = 0;
                    onCheckedTime = System.currentTimeMillis();
                    PlayerActionBridge.replay(getClass());
                    addLogToFile("recKeyWords" + " play" + " status = " + status + " ,text = " + text);
                    if (status == 1) {
                        stopRecSpeech(false);//停止后延时重启识别
                        LiveMainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startRecSpeech();
                            }
                        }, 1500);
                    }
                }
            }
        } else {
            addLogToFile("recKeyWords" + " isOnResume = " + isOnResume.get() + " ,Times = " + isMoreTimes);
        }
    }

    /**
     * These buffers are shared across calls and emptied at the start of each checkKeyWords call.
     */
    StringBuffer checkText = new StringBuffer();
    StringBuffer checkPinYinText = new StringBuffer();

    /**
     * Only the last 10 characters are examined; for example, a 14-character text uses substring(4,
     * 14). The window is converted to pinyin and searched for each keyword's pinyin in list order,
     * so homophones also match. The first hit is logged with its original keyword.
     */
    private boolean checkKeyWords(String text, boolean checkPause) {
        checkText.setLength(0);
        checkPinYinText.setLength(0);
        int length = text.length();
        if (length <= 10) {
            checkText.append(text);
        } else {
            checkText.append(text.substring(length - 10, length));
        }
        String toPinyin = Pinyin.toPinyin(checkText.toString(), "");
        checkPinYinText.append(toPinyin);
        if (checkPause) {//暂停
            for (int i = 0; i < pausePreTextPY.size(); i++) {
                String prePinyin = pausePreTextPY.get(i);
                boolean contains = checkPinYinText.toString().contains(prePinyin);
                if (contains) {
                    RealTimeSpeechLog.sno100(mLiveRoomProvider.getDLLogger(), text, pausePreTextHZ.get(i));
                    return true;
                }
            }
        } else {//播放
            for (int i = 0; i < playPreTextPY.size(); i++) {
                String prePinyin = playPreTextPY.get(i);
                boolean contains = checkPinYinText.toString().contains(prePinyin);
                if (contains) {
                    RealTimeSpeechLog.sno101(mLiveRoomProvider.getDLLogger(), text, playPreTextHZ.get(i));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The callbacks only log, and onFinish sets hasDonePermission. startRecSpeech is called here
     * only when the returned list of items still needing a grant is empty; otherwise a start
     * happens later, for example through onResume.
     */
    private void checkPermission() {
        List<PermissionItem> notGrantedPermissions = new ArrayList<>();
        List<PermissionItem> permissionItems = XesPermission.checkPermissionUnPerList(mContext, new LiveActivityPermissionCallback() {
            @Override
            public void onFinish() {
                hasDonePermission.set(true);
                boolean audio = XesPermission.checkPermissionHave(mContext, 202);
                addLogToFile("onFinish audio = " + audio);
            }

            @Override
            public void onDeny(String permission, int position) {
                boolean audio = XesPermission.checkPermissionHave(mContext, 202);
                addLogToFile("onDeny audio = " + audio);
            }

            @Override
            public void onGuarantee(String permission, int position) {
                boolean audio = XesPermission.checkPermissionHave(mContext, 202);
                addLogToFile("onGuarantee audio = " + audio);
            }
        }, new int[]{202});
        notGrantedPermissions.addAll(permissionItems);
        if (permissionItems.isEmpty()) {
            startRecSpeech();
        }
    }

    /**
     * Stops recognition but keeps the provider, so onResume can restart it cheaply.
     */
    public void onPause() {
        isOnResume.set(false);
        addLogToFile("onPause");
        stopRecSpeech(false);
    }

    /**
     * Restarts only if permission 202 is already held, so resuming never triggers a permission
     * prompt.
     */
    public void onResume() {
        isOnResume.set(true);
        addLogToFile("onResume");
        boolean audio = XesPermission.checkPermissionHave(mContext, 202);
        addLogToFile("onResume" + " firshShowPermission = " + firshShowPermission.get() + " ,hasDonePermission = " + hasDonePermission.get() + " ,audio = " + audio);
        if (audio) {
            startRecSpeech();
        }
    }

    /**
     * isDestroy is set before anything else, so pending delayed starts tear the provider down
     * instead of starting it. After that the observers are removed, the provider and audio player
     * are released, and any attached tips are detached.
     */
    public void onDestroy() {
        addLogToFile("Bll onDestroy");
        isDestroy.set(true);
        PluginEventBus.unregister("load_event", loadEventObserver);
        PluginEventBus.unregister("player_notice", playerObserver);
        PluginEventBus.unregister("speech_reg", speechObserver);
        PluginEventBus.unregister("sections_event", chaptersSectionsObserver);
        if (mSpeechProvider != null) {
            mSpeechProvider.cancel();
            mSpeechProvider.release();
            addLogToFile("mSpeechProvider release");
            mSpeechProvider = null;
        }
        if (mAudioPlayerManager != null) {
            mAudioPlayerManager.release();
            mAudioPlayerManager = null;
        }
        if (mSpeechClickPauseTipPager != null && mSpeechClickPauseTipPager.getParent() != null) {
            mLiveRoomProvider.removeView(mSpeechClickPauseTipPager);
            mSpeechClickPauseTipPager = null;
        }
        if (mSpeechTipPager != null && mSpeechTipPager.getParent() != null) {
            mLiveRoomProvider.removeView(mSpeechTipPager);
            mSpeechTipPager = null;
        }
    }
}
