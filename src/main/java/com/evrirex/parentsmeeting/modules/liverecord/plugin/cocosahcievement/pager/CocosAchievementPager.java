/*
 * Renders the achievement overlay: a flipping gold counter, a PAG burst that shows the gained
 * amount as digit images, a coin sound, an "already got gold" label and a streak tip with an
 * inline label image. The constructor calls prepare, which binds every view and sets up the sound
 * pool, so the other methods rely on it having run. updateAchievement is the main entry. It passes
 * the gain to updateGoldCoinsWithAnim, which loads and fills the PAG file on an io thread, plays
 * it on the main thread, waits 1314 ms and then ticks the counter once per gained coin over about
 * 720 ms. forceStop cancels the running chain and sound, and onDestroy disposes every chain and
 * frees the sound pool.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.cocosahcievement.pager;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.plugin.pluginview.BaseLivePluginView;
import com.evrirex.base.live.framework.utils.LiveSizeUtil;
import com.evrirex.base.live.framework.utils.RxUtil;
import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.libpag.XesPAGFile;
import com.evrirex.parentsmeeting.libpag.XesPAGImage;
import com.evrirex.parentsmeeting.libpag.XesPAGView;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.achievement.AchieveLabelUtil;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.programencourage.view.SimplePagViewListener;
import com.evrirex.parentsmeeting.modules.livebusiness.util.LiveSoundPool;
import com.evrirex.parentsmeeting.modules.livebusiness.view.NumberFlipView;
import com.evrirex.parentsmeeting.modules.livebusiness.widgets.AlignImageSpan;
import com.evrirex.parentsmeeting.modules.liverecord.R;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.cocosinteraction.entity.CocosCommitAnswerResultEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.libpag.PAGFile;
import org.libpag.PAGView;

public class CocosAchievementPager extends BaseLivePluginView {

    private final RxUtil rxUtil = RxUtil.newInstance();
    private NumberFlipView tvGold;
    private XesPAGView pagGod;
    private LiveSoundPool soundPool;
    private View goldLayout;
    private LiveSoundPool.SoundPlayTask soundGoldPlayTask;
    private TextView tvTips;
    private Disposable goldCoinsAnimDisposable;
    private TextView tvHasGotGold;
    private final ILiveRoomProvider liveRoomProvider;

    /**
     * The index equals the digit drawn, so an index must lie between 0 and 9.
     */
    private final int goldIcons[] = new int[]{
            R.drawable.ic_cocos_gold_num_plus0,
            R.drawable.ic_cocos_gold_num_plus1,
            R.drawable.ic_cocos_gold_num_plus2,
            R.drawable.ic_cocos_gold_num_plus3,
            R.drawable.ic_cocos_gold_num_plus4,
            R.drawable.ic_cocos_gold_num_plus5,
            R.drawable.ic_cocos_gold_num_plus6,
            R.drawable.ic_cocos_gold_num_plus7,
            R.drawable.ic_cocos_gold_num_plus8,
            R.drawable.ic_cocos_gold_num_plus9,
    };

    public CocosAchievementPager(Context context, ILiveRoomProvider liveRoomProvider) {
        super(context, R.layout.live_business_cocos_achievement_layout, true);
        this.liveRoomProvider = liveRoomProvider;
        prepare();
    }

    public void prepare() {
        soundPool = LiveSoundPool.createSoundPool();
        tvGold = getInflateView().findViewById(R.id.text_gold);
        goldLayout = getInflateView().findViewById(R.id.gold);
        // The same adapted scale sizes the font and the flip height, so the counter keeps its
        // proportions at any room size.
        float scale = LiveSizeUtil.getAdaptedScale(liveRoomProvider);
        tvGold.setFontSize(XesDensityUtils.dp2px(15) * scale);
        tvGold.setMaxMoveHeight(scale * XesDensityUtils.dp2px(10));
        tvTips = getInflateView().findViewById(R.id.tv_continuer_tips);
        tvHasGotGold = getInflateView().findViewById(R.id.tv_has_got_gold);
        // Debug builds only: clicking the counter replays the animation from 100 with a random
        // gain of 0 to 99; the 200 only has to pass the positive check.
        if (AppConfig.DEBUG) {
            tvGold.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    updateGoldCoinsWithAnim(100, 200, new Random().nextInt(100));
                }
            });
        }
        pagGod = getInflateView().findViewById(R.id.pag_gold);
        // Hides the burst view when it ends or is cancelled, so its last frame does not stay on
        // screen.
        pagGod.addListener(new SimplePagViewListener() {

            @Override
            public void onAnimationEnd(PAGView pagView) {
                super.onAnimationEnd(pagView);
                pagGod.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(PAGView pagView) {
                super.onAnimationCancel(pagView);
                pagGod.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_business_cocos_achievement_layout;
    }

    private void cancelGoldCoinsAnim() {
        if (goldCoinsAnimDisposable != null && !goldCoinsAnimDisposable.isDisposed()) {
            goldCoinsAnimDisposable.dispose();
        }
    }

    /**
     * Sets the value at once, with no flip animation.
     */
    public void updateGoldCoins(int coins) {
        tvGold.setNumber(coins);
    }

    public void updateGoldCoinsWithAnim(int lastNum,
                                        int deservedNum,
                                        int deltaNum) {
        // Cancelling first stops two chains from ticking the counter together; resetting to
        // lastNum makes the ticks start from the old total.
        cancelGoldCoinsAnim();
        updateGoldCoins(lastNum);
        // deservedNum is only checked for being positive; if either value is zero or negative, the
        // counter just shows lastNum.
        if (deservedNum > 0 && deltaNum > 0) {
            Observable<PAGFile> pagObservable = Observable.<PAGFile>create(
                    emitter -> {
                        PAGFile pagFile = XesPAGFile.Load(mContext.getAssets(),
                                "interaction/gold_coin_add.pag");
                        // A single digit goes into image layer 1. With two digits, 37 puts 3 into
                        // layer 0 and 7 into layer 1.
                        // The burst has only two digit layers, so larger amounts show as 99.
                        int shownNum = Math.min(deltaNum, 99);
                        // Values below 10 need one digit; layer 0 keeps the image that the PAG
                        // file already holds.
                        if (Math.max(deltaNum, 0) < 10) {
                            pagFile.replaceImage(1, XesPAGImage.FromBitmap(
                                    BitmapFactory.decodeResource(getResources(),
                                            goldIcons[deltaNum])));
                        } else {
                            // For 45, num1 is 4 and num0 is 5; 137 is capped to 99, so both layers
                            // show 9.
                            int num0 = shownNum % 10;
                            int num1 = shownNum / 10;
                            pagFile.replaceImage(0, XesPAGImage.FromBitmap(
                                    BitmapFactory.decodeResource(getResources(),
                                            goldIcons[num1])));
                            pagFile.replaceImage(1, XesPAGImage.FromBitmap(
                                    BitmapFactory.decodeResource(getResources(),
                                            goldIcons[num0])));
                        }
                        emitter.onNext(pagFile);
                        emitter.onComplete();
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(file -> {
                        pagGod.setComposition(file);
                        pagGod.setVisibility(View.VISIBLE);
                        pagGod.play();
                        playGoldVoice(R.raw.coocos_gold_coin_add_pag);
                    });
            // The counter starts ticking 1314 ms after the burst starts playing.
            int animStartDelay = 1314;
            Observable<Long> animWaitObservable = Observable.timer(animStartDelay, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io());
            AtomicInteger count = new AtomicInteger();
            // Integer division spreads the ticks over about 720 ms: a gain of 7 gives a 102 ms
            // period and 7 ticks, about 714 ms in total.
            Observable<Long> flipLabelObservable = Observable.interval(720 / Math.max(deltaNum, 1),
                    TimeUnit.MILLISECONDS)
                    .take(Math.max(deltaNum, 0))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(aLong1 -> {
                        if (deltaNum > 0) {
                            // Exactly deltaNum ticks arrive because of take, so the counter
                            // advances once per gained coin.
                            tvGold.jumpNumber();
                            count.getAndIncrement();
                        }
                    });
            // Each stage starts only after the one before emits: burst, then delay, then ticks.
            // The stored disposable lets the next call or forceStop cancel the chain, and rxUtil
            // disposes it on destroy. Errors end the chain silently, leaving the counter wherever
            // it had got to.
            goldCoinsAnimDisposable = rxUtil.addToDisposables(pagObservable
                    .flatMap((Function<PAGFile, ObservableSource<Long>>) o -> animWaitObservable)
                    .flatMap((Function<Long, ObservableSource<Long>>) o -> flipLabelObservable)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> {
                            },
                            throwable -> {
                            },
                            () -> {
                            }));
        }
    }

    private void updateContinueTips(CocosCommitAnswerResultEntity.PanelEntity panel) {
        // The tip shows only when the text is non-empty and the answer is not a repeat; INVISIBLE
        // keeps its layout space.
        if (panel != null
                && !TextUtils.isEmpty(panel.getContinueTip())
                && panel.getIsRepeat() != 1) {
            Drawable drawable = AchieveLabelUtil.getPsRightLabelDrawable(mContext,
                    panel.getNextContinueLevel());
            if (drawable != null) {
                SpannableString spanString = new SpannableString(panel.getContinueTip());
                int dp2;
                drawable.setBounds(0, 0,
                        drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());
                AlignImageSpan span = new AlignImageSpan(drawable, 4);
                if (liveRoomProvider != null) {
                    float scale = LiveSizeUtil.getAdaptedScale(liveRoomProvider);
                    dp2 = (int) (scale * XesDensityUtils.dp2px(2));
                    span.setMargins(dp2, dp2);
                }
                // The image replaces the bracketed part, brackets included: in "Get [x] next", the
                // span covers "[x]". With no brackets, or with "]" before "[", the text is shown
                // plain.
                int spanStart = panel.getContinueTip().indexOf("[");
                int spanEnd = panel.getContinueTip().indexOf("]") + 1;
                if (spanStart >= 0 && spanEnd > spanStart) {
                    spanString.setSpan(span,
                            spanStart,
                            spanEnd,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                tvTips.setText(spanString);
                tvTips.setVisibility(View.VISIBLE);
            } else {
                tvTips.setVisibility(View.INVISIBLE);
            }
        } else {
            tvTips.setVisibility(View.INVISIBLE);
        }
    }

    private void playGoldVoice(int resId) {
        // Nothing plays after onDestroy, because that nulls the pool.
        if (resId == 0 || soundPool == null) {
            return;
        }
        // Stopping the earlier task keeps coin sounds from overlapping.
        if (soundPool != null && soundGoldPlayTask != null) {
            soundPool.stop(soundGoldPlayTask);
        }
        soundGoldPlayTask = new LiveSoundPool.SoundPlayTask(resId,
                1.0f,
                false);
        // A playback failure is logged and not passed to the caller.
        try {
            LiveSoundPool.play(ContextManager.getContext(),
                    soundPool,
                    soundGoldPlayTask);
        } catch (Exception e) {
            Loger.e("播放音频失败：", e.getMessage());
        }
    }

    private void setHasGotGoldVisible(boolean visible) {
        tvHasGotGold.setText("已获得金币");
        tvHasGotGold.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void updateAchievement(CocosCommitAnswerResultEntity achievementResult,
                                  int lastNum) {
        if (achievementResult != null && achievementResult.getPanel() != null) {
            CocosCommitAnswerResultEntity.PanelEntity panelEntity = achievementResult.getPanel();
            if (panelEntity.getGoldInfo() != null) {
                // The gold row shows only for a positive gain; with a gain of 0,
                // updateGoldCoinsWithAnim just sets the counter to lastNum.
                goldLayout.setVisibility(panelEntity.getGoldInfo().getGold() > 0 ? View.VISIBLE : View.GONE);
                updateGoldCoinsWithAnim(lastNum,
                        panelEntity.getGoldInfo().getCutOffGold(),
                        panelEntity.getGoldInfo().getGold());
                // A repeat answer shows the "already got gold" label and, through
                // updateContinueTips, hides the streak tip.
                setHasGotGoldVisible(panelEntity.getIsRepeat() == 1);
                updateContinueTips(panelEntity);
            }
        }
    }

    /**
     * The counter keeps whatever value it had reached, and the burst view is not hidden here.
     */
    public void forceStop() {
        if (goldCoinsAnimDisposable != null && !goldCoinsAnimDisposable.isDisposed()) {
            goldCoinsAnimDisposable.dispose();
        }
        if (soundPool != null && soundGoldPlayTask != null) {
            soundPool.stop(soundGoldPlayTask);
        }
    }

    public void onDestroy() {
        // After this, playGoldVoice returns early because the pool is null.
        rxUtil.onDestroy();
        if (soundPool != null) {
            soundPool.release();
        }
        soundPool = null;
    }
}
