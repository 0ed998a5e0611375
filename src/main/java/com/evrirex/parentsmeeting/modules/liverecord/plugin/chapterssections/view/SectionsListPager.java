/*
 * Builds the recorded-lesson side panel: a section list that slides in from the right, a
 * skip-section button, and a chapter-finish overlay that plays a PAG animation, a voice clip and a
 * countdown. User actions flow out through two listeners. dataStatesListener gets skip, back,
 * replay and next-chapter events and also answers unlock queries while rows are bound.
 * sectionsListListener gets row clicks. The row binders read the pager's curSectionId and
 * skinInfo, so a new current section only shows after notifySectionsListChanged. fillData must run
 * before the list can be refreshed, and after onDestroy releases the sound pool, no further voice
 * plays.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.chapterssections.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.entity.SectionsEntity;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.plugin.pluginview.BaseLivePluginView;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.base.live.framework.utils.LiveSizeUtil;
import com.evrirex.common.util.ViewUtils;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.libpag.XesPAGFile;
import com.evrirex.parentsmeeting.libpag.XesPAGView;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.sections.SectionsBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.orderspeech.view.CircleCountDownView;
import com.evrirex.parentsmeeting.modules.livebusiness.util.LiveSoundPool;
import com.evrirex.parentsmeeting.modules.liverecord.R;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.chapterssections.Listener.SectionsDataStatesListener;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.chapterssections.Listener.SectionsListListener;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.chapterssections.log.ChapterSectionLog;
import com.evrirex.parentsmeeting.modules.liverecord.skin.SkinInfo;
import com.evrirex.parentsmeeting.modules.liverecord.skin.SkinManage;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.dataload.DataLoadView;

import java.util.List;

import org.libpag.PAGFile;
import org.libpag.PAGView;

public class SectionsListPager extends BaseLivePluginView {
    protected ImageView ivSkipNext;
    protected TouchView touchView;
    protected ConstraintLayout sectionsParentLayout;
    protected RecyclerView sectionsRecyclerView;
    /**
     * Holds the list's open state. showSectionsListLayout compares against it, so a repeated call
     * with the same value neither re-logs nor restarts the slide animation.
     */
    protected boolean sectionsListShow = false;
    protected ILiveRoomProvider liveRoomProvider;
    protected RCommonAdapter contentAdapter;
    protected DLLoggerToDebug mLogtf;
    protected BaseLivePluginDriver pluginDriver;
    protected String mInitModuleJsonStr;
    protected SectionsDataStatesListener dataStatesListener;
    private final SkinInfo skinInfo;
    protected ImageView ivBack, ivReplayBack, ivSkipToNext;
    protected TextView tvNextTip;
    protected PAGView pagChapterFinish;
    protected ConstraintLayout chapterFinishLayout;
    /**
     * Loaded lazily by the first showFinishTipsLayout and reused afterwards; it stays null if both
     * load attempts fail, so the next call tries again.
     */
    PAGFile finishPagFile;
    private LiveSoundPool soundPool;
    /**
     * The single voice task that may be playing. stopSoundPool stops it and clears it, and null
     * means there is nothing to stop.
     */
    private LiveSoundPool.SoundPlayTask soundChapterFinishTask;
    private DataLoadView reportSectionsLoading;
    private CircleCountDownView cdvCircleCountDown;
    protected ConstraintLayout rootView;
    /**
     * Compared with TextUtils.equals against each row's section id in SectionsRemmondItem.convert
     * to choose the highlighted row; a null value matches only rows whose id is also null.
     */
    protected String curSectionId;
    SectionsListListener sectionsListListener;

    /**
     * Only stores the id. Rows keep their old highlight until notifySectionsListChanged rebinds
     * them.
     */
    public void setCurSectionsId(String curId) {
        this.curSectionId = curId;
    }

    public SectionsListPager(Context context,
                             ILiveRoomProvider liveRoomProvider,
                             DLLoggerToDebug logToFile,
                             BaseLivePluginDriver pluginDriver,
                             String initModuleJsonStr,
                             SectionsDataStatesListener dataStatesListener) {
        super(context);
        this.liveRoomProvider = liveRoomProvider;
        this.mLogtf = logToFile;
        this.pluginDriver = pluginDriver;
        this.mInitModuleJsonStr = initModuleJsonStr;
        this.dataStatesListener = dataStatesListener;
        int subjectId = liveRoomProvider.getLiveRoomData().getSubjectId();
        skinInfo = SkinManage.getSkinInfo(liveRoomProvider.getLiveRoomData().getSkinType(), subjectId, "");
        // Each pager owns its own pool, and only releaseSoundPool, via onDestroy, frees it.
        soundPool = LiveSoundPool.createSoundPool();
        // Runs last because initView reads skinInfo and liveRoomProvider, which must already be
        // assigned.
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_business_record_sections_list_right_layout;
    }

    private void initView() {
        rootView = findViewById(R.id.live_business_sections_root);
        touchView = findViewById(R.id.touch_view);
        touchView.setClickable(true);
        ivSkipNext = findViewById(R.id.iv_skip_next);
        sectionsParentLayout = findViewById(R.id.cl_sections_parent_layout);
        SkinManage.setImageBitmap(sectionsParentLayout, skinInfo.getSectionsListLayoutBg());
        sectionsRecyclerView = findViewById(R.id.sections_recyclerView);
        sectionsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        reportSectionsLoading = findViewById(R.id.report_sections_loading);
        reportSectionsLoading.setShowLoadingBackground(false);
        chapterFinishLayout = findViewById(R.id.cl_chapter_finish_layout);
        pagChapterFinish = findViewById(R.id.pag_chapter_finish);
        ivBack = findViewById(R.id.iv_back);
        ivReplayBack = findViewById(R.id.iv_replay_back);
        tvNextTip = findViewById(R.id.tv_next_tip);
        ivSkipToNext = findViewById(R.id.iv_skip_to_next);
        cdvCircleCountDown = findViewById(R.id.cdv_circle_count_down);

        //适配
        float adaptedScale = LiveSizeUtil.getAdaptedScale(liveRoomProvider);
        // Scales the XML margins by the adapted scale, truncating to int. For example, a left
        // margin of 41 at scale 1.5 becomes (int) 61.5 = 61. Each call multiplies the current
        // margin again, so this must run only once per view.
        ViewGroup.MarginLayoutParams replayLayoutParams = (ViewGroup.MarginLayoutParams) ivReplayBack.getLayoutParams();
        if (replayLayoutParams != null) {
            replayLayoutParams.leftMargin = (int) (replayLayoutParams.leftMargin * adaptedScale);
            ivReplayBack.setLayoutParams(replayLayoutParams);
        }
        ViewGroup.MarginLayoutParams skipNextLayoutParams = (ViewGroup.MarginLayoutParams) ivSkipToNext.getLayoutParams();
        if (skipNextLayoutParams != null) {
            skipNextLayoutParams.rightMargin = (int) (skipNextLayoutParams.rightMargin * adaptedScale);
            ivSkipToNext.setLayoutParams(skipNextLayoutParams);
        }

        // When the countdown runs out, the result is the same as pressing next chapter: the
        // countdown is reset, the animation stopped, and the listener told. The overlay itself is
        // not hidden here.
        cdvCircleCountDown.setAddCountDownListener(new CircleCountDownView.OnCountDownFinishListener() {
            @Override
            public void countDownFinished() {
                cdvCircleCountDown.stopAndResetCountDown();
                pagChapterFinish.stop();
                if (dataStatesListener != null) {
                    dataStatesListener.onSkipToNextChapters();
                }
            }
        });
        ivSkipNext.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View view) {
                // The broadcast and the log happen even when no listener is set; only the skip
                // request depends on dataStatesListener.
                SectionsBridge.broadClickSkipNextIcon(SectionsListPager.class);
                ChapterSectionLog.recordSkipSection(liveRoomProvider.getDLLogger());
                if (dataStatesListener != null) {
                    dataStatesListener.onSkipToNextSections();
                }
            }
        });
        touchView.setTouchListener(new TouchView.TouchListener() {
            @Override
            public void onTouchClick() {
                // The touch view is shown only while the list is open, so a tap outside the panel
                // closes the list.
                showSectionsListLayout(false);
            }
        });
        ivBack.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (dataStatesListener != null) {
                    // The back action is logged only when a listener exists to handle it.
                    ChapterSectionLog.recordBack(liveRoomProvider.getDLLogger());
                    dataStatesListener.onFinishBack();
                }
            }
        });
        ivReplayBack.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The countdown and animation are stopped before replaying so the countdown cannot
                // also fire onSkipToNextChapters afterwards.
                cdvCircleCountDown.stopAndResetCountDown();
                pagChapterFinish.stop();
                if (dataStatesListener != null) {
                    ChapterSectionLog.recordLearnAgain(liveRoomProvider.getDLLogger());
                    dataStatesListener.onReplayBack();
                }
            }
        });
        ivSkipToNext.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                cdvCircleCountDown.stopAndResetCountDown();
                pagChapterFinish.stop();
                if (dataStatesListener != null) {
                    ChapterSectionLog.recordNextChapter(liveRoomProvider.getDLLogger());
                    dataStatesListener.onSkipToNextChapters();
                }
            }
        });

        // Insets the finish overlay so its horizontal span matches the live_video anchor. With
        // "all" spanning 0 to 1920 and live_video spanning 240 to 1680, both margins become 240.
        Rect allAnchonPointRect = liveRoomProvider.getAnchorPointViewRect("all");
        Rect liveVideoAnchonPointRect = liveRoomProvider.getAnchorPointViewRect("live_video");
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) chapterFinishLayout.getLayoutParams();
        layoutParams.leftMargin = liveVideoAnchonPointRect.left - allAnchonPointRect.left;
        layoutParams.rightMargin = allAnchonPointRect.right - liveVideoAnchonPointRect.right;
        chapterFinishLayout.setLayoutParams(layoutParams);

        // Adds to the XML margins rather than replacing them, so the icon keeps its offset
        // relative to the video corner. An XML top margin of 20 with the video top 100 below the
        // "all" top gives 120.
        ConstraintLayout.LayoutParams skipNextIconLayoutParams = (ConstraintLayout.LayoutParams) ivSkipNext.getLayoutParams();
        skipNextIconLayoutParams.topMargin += liveVideoAnchonPointRect.top - allAnchonPointRect.top;
        skipNextIconLayoutParams.rightMargin += allAnchonPointRect.right - liveVideoAnchonPointRect.right;
        ivSkipNext.setLayoutParams(skipNextIconLayoutParams);
    }

    /**
     * Posting to the main handler lets callers on any thread use this; posts run in call order, so
     * the last show/hide request wins.
     */
    public void showHideLoading(final boolean show) {
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (show) {
                    reportSectionsLoading.setVisibility(View.VISIBLE);
                    reportSectionsLoading.showLoadingView();
                } else {
                    reportSectionsLoading.setVisibility(View.GONE);
                    reportSectionsLoading.hideLoadingView();
                }
            }
        });
    }

    public void showHideSkipNextSectionIcon(final boolean show) {
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                ivSkipNext.setVisibility(show ? VISIBLE : GONE);
            }
        });
    }

    /**
     * Closes an open list first (the touch view is visible only while it is open), then sets the
     * tip text, rewinds and plays the finish animation, plays the skin's finish voice, shows the
     * overlay and starts the countdown whose end triggers onSkipToNextChapters.
     */
    public void showFinishTipsLayout(final int currentSectionsIndex, final String nextTipsMsg) {
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {

                if (touchView.getVisibility() == VISIBLE) {
                    showSectionsListLayout(false);
                }
                tvNextTip.setText(nextTipsMsg);
                if (finishPagFile == null) {
                    // Tries the skin's finish animation first and falls back to the bundled asset
                    // when that returns null; if both fail, play runs without a new composition.
                    finishPagFile = XesPAGFile.Load(skinInfo.getChapterFinishPag());
                    if (finishPagFile == null) {
                        finishPagFile = XesPAGFile.Load(mContext.getAssets(), "live_business_chapters_sections/chapter_finish/chapter_finish.pag");
                    }
                    if (finishPagFile != null) {
                        pagChapterFinish.setComposition(finishPagFile);
                    }
                }
                // Rewinding to 0 makes each chapter end play the animation from its start instead
                // of resuming where a stopped run left off.
                pagChapterFinish.setProgress(0);
                pagChapterFinish.play();
                String voice = skinInfo.getFinishVoicePath();
                playVoice(voice);
                chapterFinishLayout.setVisibility(View.VISIBLE);
                cdvCircleCountDown.startCountDown();
                ChapterSectionLog.recordChapterEnd(liveRoomProvider.getDLLogger());
                if (mLogtf != null) {
                    mLogtf.d(nextTipsMsg);
                }
                // Passes the touch view to ViewUtils.refreshDecorView after the overlay becomes
                // visible.
                ViewUtils.refreshDecorView(touchView);
            }
        });
    }

    /**
     * Runs on the caller's thread, unlike the show methods. It only hides the overlay and stops
     * the voice; the countdown and animation are stopped by the overlay buttons and the countdown
     * callback.
     */
    public void hideFinishTipsLayout() {
        if (chapterFinishLayout != null) {
            chapterFinishLayout.setVisibility(GONE);
        }
        stopSoundPool();
    }

    /**
     * Showing makes the panel and the touch view visible before the slide. Hiding hides only the
     * touch view and leaves the panel visible, so it is moved off-screen by the slide rather than
     * removed.
     */
    public void showSectionsListLayout(boolean show) {
        if (sectionsListShow == show) {
            return;
        }
        sectionsListShow = show;
        if (show) {
            sectionsParentLayout.setVisibility(View.VISIBLE);
            touchView.setVisibility(View.VISIBLE);
            ChapterSectionLog.recordSectionShow(liveRoomProvider.getDLLogger());
        } else {
            touchView.setVisibility(View.GONE);
        }
        startShowHideAnim(show);
    }

    private void startShowHideAnim(boolean isShow) {
        if (sectionsParentLayout != null) {
            sectionsParentLayout.clearAnimation();
            // The slide uses the panel's own width. At a width of 400, opening moves translationX
            // from 400 to 0 and closing moves it from 0 to 400.
            float startTranslationX = isShow ? sectionsParentLayout.getWidth() : 0;
            float endTranslationX = isShow ? 0 : sectionsParentLayout.getWidth();
            ObjectAnimator animSlide = ObjectAnimator.ofFloat(sectionsParentLayout,
                    "translationX", startTranslationX, endTranslationX);
            animSlide.setDuration(300);
            animSlide.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                }
            });
            animSlide.start();
        }
    }


    public void setSectionsListListener(SectionsListListener l) {
        this.sectionsListListener = l;
    }

    /**
     * Does nothing before the first fillData. Use it after setCurSectionsId, or after unlock state
     * changes, to rebind every row.
     */
    public void notifySectionsListChanged() {
        if (contentAdapter != null) {
            contentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The position counts every row given to fillData, task title rows included.
     */
    public void scrollToPosition(int pos) {
        if (sectionsRecyclerView != null) {
            sectionsRecyclerView.scrollToPosition(pos);
        }
    }

    /**
     * The first call creates the adapter and registers the title and section row delegates under
     * keys 4 and 2. Later calls hand the new list to updateData and keep the same adapter.
     */
    public void fillData(List<SectionsEntity> sectionsEntities) {
        if (contentAdapter == null) {
            contentAdapter = new RCommonAdapter<>(mContext, sectionsEntities);
            contentAdapter.addItemViewDelegate(4, new TaskTitleRemmondItem(mContext));
            contentAdapter.addItemViewDelegate(2, new SectionsRemmondItem(mContext));
            sectionsRecyclerView.setAdapter(contentAdapter);
            // INVISIBLE keeps the panel in layout so it gets measured, and with it the width the
            // slide animation reads, before it is switched to GONE 500 ms later.
            sectionsParentLayout.setVisibility(View.INVISIBLE);
            sectionsParentLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sectionsParentLayout.setVisibility(View.GONE);
                }
            }, 500);
        } else {
            contentAdapter.updateData(sectionsEntities);
        }
    }

    /**
     * Binds one section row. Its view fields are filled by initView and then used by convert. It
     * reads the outer pager's skinInfo, curSectionId and both listeners, so those must be set
     * before rows bind.
     */
    public class SectionsRemmondItem implements RItemViewInterface<SectionsEntity> {
        ImageView ivTopLine;
        ImageView ivBottomLine;
        ImageView ivSectionsItemBg;
        ImageView ivSectionsIcon;
        TextView tvSectionsName;
        XesPAGView pagSectionsStudying;
        Context context;

        public SectionsRemmondItem(Context context) {
            this.context = context;
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.live_business_record_sections_list_sections_item;
        }

        @Override
        public boolean isShowView(SectionsEntity sectionsEntity, int position) {
            // The exact complement of TaskTitleRemmondItem.isShowView, so every entity matches
            // exactly one delegate.
            return sectionsEntity.getSectionMode() != 4;
        }

        @Override
        public void initView(ViewHolder holder, int position) {
            ivTopLine = (ImageView) holder.getView(R.id.iv_top_line);
            ivBottomLine = (ImageView) holder.getView(R.id.iv_bottom_line);
            ivSectionsItemBg = (ImageView) holder.getView(R.id.iv_sections_item_bg);
            ivSectionsIcon = (ImageView) holder.getView(R.id.iv_sections_icon);
            tvSectionsName = (TextView) holder.getView(R.id.tv_sections_name);
            pagSectionsStudying = (XesPAGView) holder.getView(R.id.pag_sections_studying);
        }

        @Override
        public void convert(ViewHolder holder, SectionsEntity sectionsEntity, int position) {
            tvSectionsName.setText(sectionsEntity.getSectionName());
            // Text color follows the lock state; the current row overrides it further down.
            tvSectionsName.setTextColor(sectionsEntity.isUnlock() ? Color.parseColor("#FF333333") : Color.parseColor("#CCFFFFFF"));
            // Mode 1 takes the skin's video icons, mode 5 the interaction icons, and every other
            // mode the fallback icons, each in its locked or unlocked form.
            if (sectionsEntity.getSectionMode() == 1) {
                SkinManage.setImageBitmap(ivSectionsIcon, sectionsEntity.isUnlock() ? skinInfo.getSectionsVideoUnlockIcon() : skinInfo.getSectionsVideoLockIcon());
            } else if (sectionsEntity.getSectionMode() == 5) {
                SkinManage.setImageBitmap(ivSectionsIcon, sectionsEntity.isUnlock() ? skinInfo.getSectionsInteractionUnlockIcon() : skinInfo.getSectionsInteractionLockIcon());
            } else {
                SkinManage.setImageBitmap(ivSectionsIcon, sectionsEntity.isUnlock() ? skinInfo.getSectionsOtherUnlockIcon() : skinInfo.getSectionsOtherLockIcon());
            }

            // The current row gets the studying background and a looping PAG indicator. A repeat
            // count of -1 makes PAGView loop without end. The composition is loaded only once per
            // view and reused when the view is recycled.
            if (TextUtils.equals(sectionsEntity.getSectionId(), curSectionId)) {
                tvSectionsName.setTextColor(Color.parseColor("#FF333333"));
                ImageLoader.with(context).load(R.drawable.live_business_record_sections_unlock_studying_item_bg).into(ivSectionsItemBg);

                pagSectionsStudying.setVisibility(View.VISIBLE);
                if (pagSectionsStudying.getComposition() == null) {
                    PAGFile pagFile = XesPAGFile.Load(context.getAssets(), "live_business_chapters_sections/sound_line/sound_line.pag");
                    if (pagFile != null) {
                        pagSectionsStudying.setComposition(pagFile);
                    }
                }
                pagSectionsStudying.setRepeatCount(-1);
                pagSectionsStudying.play();
            } else {
                // Non-current rows take the skin background for their lock state, and any
                // indicator left playing from a recycled current row is stopped.
                SkinManage.setImageBitmap(ivSectionsItemBg, sectionsEntity.isUnlock() ? skinInfo.getSectionsUnlockItemBg() : skinInfo.getSectionsLockItemBg());
                if (pagSectionsStudying.isPlaying()) {
                    pagSectionsStudying.stop();
                }
                pagSectionsStudying.setVisibility(View.GONE);
            }
            //是第一个
            if (sectionsEntity.isTaskFirist()) {
                ivTopLine.setVisibility(View.GONE);
            } else {
                ivTopLine.setVisibility(View.VISIBLE);
                ivTopLine.setImageResource(sectionsEntity.isUnlock() ? R.drawable.live_business_record_sections_line_unlock_icon : R.drawable.live_business_record_sections_line_lock_icon);
            }
            //是最后一个
            if (sectionsEntity.isTaskEnd()) {
                ivBottomLine.setVisibility(View.GONE);
            } else {
                ivBottomLine.setVisibility(View.VISIBLE);
                //下一个知识点是否解锁
                boolean nextIsUnlock = dataStatesListener.nextSectionsIsUnlock(sectionsEntity.getSectionId());
                ivBottomLine.setImageResource(nextIsUnlock ? R.drawable.live_business_record_sections_line_unlock_icon : R.drawable.live_business_record_sections_line_lock_icon);
            }
            // The listener is rebuilt on every bind so it captures this entity and position rather
            // than those of a recycled row.
            ivSectionsItemBg.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View view) {
                    if (sectionsListListener != null) {
                        sectionsListListener.onSectionsItemClick(sectionsEntity, position);
                    }
                }
            });
        }
    }

    /**
     * Binds task title rows, that is, entities whose mode is 4, showing only their name.
     */
    public class TaskTitleRemmondItem implements RItemViewInterface<SectionsEntity> {
        TextView tvTaskTitle;

        public TaskTitleRemmondItem(Context ctx) {
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.live_business_record_sections_list_task_title_item;
        }

        @Override
        public boolean isShowView(SectionsEntity sectionsEntity, int position) {
            return sectionsEntity.getSectionMode() == 4;
        }

        @Override
        public void initView(ViewHolder holder, int position) {
            tvTaskTitle = (TextView) holder.getView(R.id.tv_task_title);
        }

        @Override
        public void convert(ViewHolder holder, SectionsEntity sectionsEntity, int position) {
            tvTaskTitle.setText(sectionsEntity.getSectionName());
        }
    }


    /**
     * Skips empty paths and stops any earlier voice before starting the new one. After
     * releaseSoundPool has nulled the pool, nothing plays. Exceptions from the play call are
     * logged and swallowed, so a failed voice never blocks the overlay.
     */
    private void playVoice(String voiceUrl) {
        if (TextUtils.isEmpty(voiceUrl)) {
            return;
        }
        if (soundPool != null) {
            stopSoundPool();
            soundChapterFinishTask = new LiveSoundPool.SoundPlayTask(voiceUrl, 1f, false);
            try {
                LiveSoundPool.play(ContextManager.getContext(), soundPool, soundChapterFinishTask);
            } catch (Exception e) {
                Loger.e("播放音频失败：", e.getMessage());
            }
        }
    }

    private void stopSoundPool() {
        if (soundPool != null && soundChapterFinishTask != null) {
            soundPool.stop(soundChapterFinishTask);
            soundChapterFinishTask = null;
        }
    }

    /**
     * Stops the current task before releasing the pool, then nulls the pool so playVoice and
     * stopSoundPool become no-ops.
     */
    private void releaseSoundPool() {
        stopSoundPool();
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }


    /**
     * Frees only the sound pool; views, animations and the countdown are left to the view's normal
     * teardown.
     */
    public void onDestroy() {
        releaseSoundPool();
    }
}
