/*
 * Chapter-entry loading overlay: a PAG animation with the chapter name, a progress bar, a back
 * button and optional chapter sounds. The usual order is setSubjectId, then setInfo, then
 * startLoad, then finish. startLoad plays from 0 and lets LooperPagView loop the animation between
 * 0.25 and radio until finish sets the shared flag. After that the animation runs past radio,
 * hides the bar and back button, and may play the open voice. The view is hidden at the
 * animation's end, or by finish's 5-second fallback.
 */
package com.evrirex.parentsmeeting.modules.liverecord.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.unifylog.UnifyLog;
import com.evrirex.parentsmeeting.libpag.XesPAGFile;
import com.evrirex.parentsmeeting.libpag.XesPAGView;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.sections.SectionsBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.programencourage.view.SimplePagViewListener;
import com.evrirex.parentsmeeting.modules.livebusiness.util.LiveSoundPool;
import com.evrirex.parentsmeeting.modules.liverecord.R;
import com.evrirex.parentsmeeting.modules.liverecord.skin.SkinChapterInfo;
import com.evrirex.parentsmeeting.modules.liverecord.skin.SkinInfo;
import com.evrirex.parentsmeeting.modules.liverecord.skin.SkinManage;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.libpag.PAGFile;
import org.libpag.PAGText;
import org.libpag.PAGView;

public class LoadView extends RelativeLayout {
    private final String TAG = "LoadView";

    private XesPAGView loadView;

    /**
     * Shared with the LooperPagView listener: false keeps the loop running, true lets the
     * animation play through. startLoad clears it and finish sets it.
     */
    private final AtomicBoolean finish = new AtomicBoolean();
    private long startTime;
    /**
     * Progress seen on the previous flush, used to detect crossing radio; reset to 0 on animation
     * start and repeat.
     */
    private double lastprogress;
    /**
     * End of the loop window and the point at which the open voice may start.
     */
    private final float radio = 0.75f;
    static String eventtype = "record_load_log";
    private ProgressBar pbRecordEnerchapter;
    private ImageView mBack;

    public LoadView(Context context) {
        super(context);
        init();
    }

    public LoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Adds the PAG view first, then inflates the progress layout into this layout, so the bar and
     * back button sit above the animation. The whole overlay starts GONE.
     */
    private void init() {
        setClickable(true);
        loadView = new XesPAGView(getContext());
        setVisibility(GONE);
        addView(loadView);
        LayoutInflater.from(getContext()).inflate(R.layout.live_record_enterchapter_prog, this);
        pbRecordEnerchapter    = this.findViewById(R.id.pb_record_enerchapter);
        mBack = this.findViewById(R.id.iv_course_video_back);
    }

    private String name;
    private SkinInfo skinInfo;
    private SkinChapterInfo skinChapterInfo;

    /**
     * Must run before setInfo, which reads the chapters from skinInfo.
     */
    public void setSubjectId(String type, int subjectId) {
        skinInfo = SkinManage.getSkinInfo(type, subjectId, "");
    }


    /**
     * Looks up the chapter by pagPath and falls back to the "chapter_0.pag" entry. For example, a
     * missing key with a chapter_0 entry uses chapter_0's file. If that file is missing or fails
     * to load, the bundled asset animation is used instead.
     */
    public void setInfo(String name, String pagPath) {
        this.name = name;
        skinChapterInfo = null;
        HashMap<String, SkinChapterInfo> chapters = skinInfo.getChapters();
        skinChapterInfo = chapters.get(pagPath);
        if (skinChapterInfo == null) {
            skinChapterInfo = chapters.get("chapter_0.pag");
        }
        String path = null;
        if (skinChapterInfo != null) {
            path = skinChapterInfo.getPagPath();
        }
        PAGFile load = null;
        if (path != null && new File(path).exists()) {
            load = XesPAGFile.Load(path);
            if (load == null) {
                load = XesPAGFile.Load(getContext().getAssets(), "openchapter/turn_on_off_fail.pag");
            }
        } else {
            load = XesPAGFile.Load(getContext().getAssets(), "openchapter/turn_on_off_fail.pag");
        }
        // If even the asset fails to load, the previous composition and chapter text stay in
        // place.
        if (load == null) {
            return;
        }
        // Writes the chapter name into the first text layer, if the file has one.
        PAGText pagText = load.getTextData(0);
        if (pagText != null) {
            pagText.text = name;
            load.replaceText(0, pagText);
        }
        loadView.setComposition(load);
    }

    public void setProgress(int progress) {
        pbRecordEnerchapter.setProgress(progress);
    }

    public void startLoad(boolean showProgress) {
        if (showProgress) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(VISIBLE);
        }
        // showProgress only decides below whether the bar's top margin is adjusted; both branches
        // make the view visible.
        XesLog.dt(TAG, "startLoad: first=" + showProgress);
        if (skinChapterInfo != null) {
            String voicePath = skinChapterInfo.getVoicePath();
            XesLog.dt(TAG, "startLoad:voicePath=" + voicePath);
            if (voicePath != null && new File(voicePath).exists()) {
                XesLog.dt(TAG, "startLoad:startPlayVoicePath=" + voicePath);
                openSoundTask = new LiveSoundPool.SoundPlayTask(voicePath, 1f, false);
                playSound(openSoundTask);
            }
        }

        mBack.setVisibility(VISIBLE);
        pbRecordEnerchapter.setProgress(0);
        pbRecordEnerchapter.setVisibility(VISIBLE);
        // Resets per-load state so a new load can loop and end again.
        finish.set(false);
        pagState1 = false;
        // Bumped on each start so a fallback posted by an earlier finish sees a different value
        // and does nothing.
        loadGeneration++;
        loadView.setProgress(0);
        loadView.play();
        SectionsBridge.chaptersPagState(LoadView.class, 0);
        // Listeners from the previous start are removed before new ones are added, so each start
        // leaves one of each on the PAG view.
        if (pagViewListener != null) {
            loadView.removeListener(pagViewListener);
        }
        pagViewListener = new SimplePagViewListener() {
            @Override
            public void onAnimationStart(PAGView pagView) {
                super.onAnimationStart(pagView);
                startTime = System.currentTimeMillis();
                lastprogress = 0;
                XesLog.dt(TAG, "onAnimationStart");
            }

            @Override
            public void onAnimationRepeat(PAGView pagView) {
                super.onAnimationRepeat(pagView);
                XesLog.dt(TAG, "onAnimationRepeat:lastprogress=" + lastprogress);
                lastprogress = 0;
            }

            // Because the looper keeps jumping back while finish is false, the end normally comes
            // only after finish. The first end after a start hides the view, reports state 1 and
            // stops the chapter sound. A later end with pagState1 already set only logs.
            @Override
            public void onAnimationEnd(PAGView pagView) {
                super.onAnimationEnd(pagView);
                XesLog.dt(TAG, "onAnimationEnd");
                if (pagState1) {
                    loadEnd("onAnimationEnd1", android.os.SystemClock.elapsedRealtime() - finishTime);
                } else {
                    pagState1 = true;
                    setVisibility(INVISIBLE);
                    SectionsBridge.chaptersPagState(LoadView.class, 1);
                    loadEnd("onAnimationEnd2", android.os.SystemClock.elapsedRealtime() - finishTime);
                    stopSound(openSoundTask);
                }
            }

            @Override
            public void onAnimationCancel(PAGView pagView) {

                super.onAnimationCancel(pagView);
                XesLog.dt(TAG, "onAnimationCancel");

            }
        };
        loadView.addListener(pagViewListener);
        if (looperFlushListener != null) {
            loadView.removePAGFlushListener(looperFlushListener);
        }
        looperFlushListener = LooperPagView.looperPagView(loadView, finish, 0.25f, radio, false);
        if (pagFlushListener != null) {
            loadView.removePAGFlushListener(pagFlushListener);
        }
        // Runs on each frame flush alongside the looper's listener.
        pagFlushListener = new PAGView.PAGFlushListener() {


            @Override
            public void onFlush() {
                double maxprogress = loadView.getProgress();
                // goneProgress is set by finish, so the bar and back button are hidden once, on
                // the first flush at or past 0.75 after finish.
                if (maxprogress >= 0.75 && goneProgress) {
                    goneProgress = false;
                    mBack.setVisibility(GONE);
                    pbRecordEnerchapter.setVisibility(GONE);
                }

                // Fires only when progress crosses radio upward, for example from lastprogress
                // 0.74 to 0.76, while visible, after finish, and with skin info loaded.
                if (maxprogress > radio && lastprogress <= radio && getVisibility() == VISIBLE && finish.get()
                        && skinInfo != null) {
                    String openVoicePath = skinInfo.getOpenVoicePath();
                    XesLog.dt(TAG, "startLoad:openVoicePath=" + openVoicePath);
                    if (openVoicePath != null && new File(openVoicePath).exists()) {
                        if (mAudioPlayerManager == null) {
                            mAudioPlayerManager = AudioPlayerManager.get(ContextManager.getContext());
                        }
                        // While the player reports state 4, the method returns before lastprogress
                        // is updated, so the next flush still sees the crossing and checks again.
                        if (mAudioPlayerManager.getState() == 4) {
                            return;
                        }
                        // Stops and clears any current source before starting the open voice file.
                        mAudioPlayerManager.stop();
                        mAudioPlayerManager.setDataSource(null);
                        mAudioPlayerManager.start(openVoicePath);
                    }
                }
                lastprogress = maxprogress;
            }
        };
        loadView.addPAGFlushListener(pagFlushListener);
        if (showProgress) {
            loadView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    loadView.getViewTreeObserver().removeOnPreDrawListener(this);
                    // Places the bar at 270/375 of the PAG view's height; a height of 750 px gives
                    // a top margin of 540.
                    int marginLines = (int) (loadView.getHeight() * 270f / 375f);
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) pbRecordEnerchapter.getLayoutParams();
                    if (marginLayoutParams.topMargin != marginLines) {
                        marginLayoutParams.topMargin = marginLines;
                        pbRecordEnerchapter.setLayoutParams(marginLayoutParams);
                    }
                    // Returning false cancels this one draw pass so the next one uses the new
                    // margin.
                    return false;
                }
            });
        }
    }

    /**
     * Stops playback and hides the overlay without changing the finish flag or the sounds.
     */
    public void stopLoad() {
        loadView.stop();
        setVisibility(GONE);
    }

    /**
     * True once the overlay has been hidden for the current load, so the end callback and the
     * fallback do not both do the hiding.
     */
    private boolean pagState1 = false;
    private long finishTime;
    private int loadGeneration;
    private SimplePagViewListener pagViewListener;
    private PAGView.PAGFlushListener pagFlushListener;
    private PAGView.PAGFlushListener looperFlushListener;

    /**
     * Ignored if already finished for this load. It fills the bar to 100 and records finishTime,
     * which loadEnd reports as elapsed milliseconds.
     */
    public void finish() {
        if (finish.get()) {
            return;
        }
        goneProgress = true;
        finish.set(true);
        finishTime = android.os.SystemClock.elapsedRealtime();
        XesLog.dt(TAG, "finish");
        pbRecordEnerchapter.setProgress(100);
        final int generation = loadGeneration;
        // Fallback after 5000 ms in case the animation has not ended. It does nothing if the
        // overlay is already hidden or startLoad has run again.
        LiveMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pagState1 || generation != loadGeneration) {
                    return;
                }
                pagState1 = true;
                loadView.stop();
                setVisibility(INVISIBLE);
                SectionsBridge.chaptersPagState(LoadView.class, 1);
                loadEnd("onFinish", android.os.SystemClock.elapsedRealtime() - finishTime);
            }
        }, 5000);
    }

    private boolean goneProgress = false;


    /**
     * Sends one unified log entry holding where the load ended, the elapsed time and this class's
     * event type.
     */
    public static void loadEnd(String name, long time) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("where", name);
        stringMap.put("time", "" + time);
        stringMap.put("type", "loadEnd");
        stringMap.put("eventtype", eventtype);
        UnifyLog.writeLiveBusLog(-1, stringMap, "1001829", true);
    }

    /**
     * True only while the overlay is VISIBLE and the PAG view is playing.
     */
    public boolean isLoadViewPagPlaying() {
        if (getVisibility() == VISIBLE) {
            if (loadView != null) {
                if (loadView.isPlaying()) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }


    private AudioPlayerManager mAudioPlayerManager;
    private LiveSoundPool.SoundPlayTask openSoundTask;
    private LiveSoundPool soundPool;

    /**
     * Created lazily; destory releases it, and the next playSound creates a new pool.
     */
    private void prepareSoundPool() {
        if (soundPool == null) {
            soundPool = LiveSoundPool.createSoundPool();
        }
    }

    private void playSound(LiveSoundPool.SoundPlayTask openSoundTask) {
        prepareSoundPool();
        if (openSoundTask != null && soundPool != null) {
            LiveSoundPool.play(BaseApplication.getContext(), soundPool, openSoundTask);
        }
    }

    private void stopSound(LiveSoundPool.SoundPlayTask openSoundTask) {
        if (soundPool != null && openSoundTask != null) {
            soundPool.stop(openSoundTask);
        }
    }

    private void releaseSoundPool() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

    /**
     * Stops and clears the open-voice player and releases the sound pool; the PAG view and
     * listeners are left as they are.
     */
    public void destory() {
        if (mAudioPlayerManager != null) {
            mAudioPlayerManager.stop();
            mAudioPlayerManager.setDataSource(null);
        }
        releaseSoundPool();
    }

    /**
     * Later visibility changes in startLoad and onFlush apply to the given view instead of the
     * inflated back button.
     */
    public void setmBack(ImageView mBack) {
        this.mBack = mBack;
    }
}
