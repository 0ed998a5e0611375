/*
 * Displays scrolling danmaku messages, each with a round avatar, over the live video. Construction
 * calls initData, which configures a DanmakuContext and prepares the DanmakuView with an empty
 * parser. The context uses a BackgroundCacheStuffer that paints a bubble behind each item, and the
 * view starts from its prepared callback. addDanmaku builds a right-to-left item, picks its text
 * colour, and adds it only after the avatar image loads or fails. onPause, onResume and onDestroy
 * pause, resume and release the view; after release, addDanmaku adds nothing.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.voicebarrage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;

import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.voicebarrage.entity.LiveDanmakuEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;
import com.evrirex.parentsmeeting.modules.livevideo.widget.VerticalImageSpan;

import java.util.HashMap;

import master.flame.danmaku.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.ui.widget.DanmakuView;

public class LiveDanmakuView extends LiveBasePager implements LiveDanmakuAction {

    /**
     * Pixel sizes converted from dp by field initializers, which run after super returns, so
     * mContext must already be set by the LiveBasePager constructor. The avatar is 34dp square and
     * the bubble is 40dp tall.
     */
    private int HEAD_IMAGE_WIDTH = SizeUtils.Dp2Px(mContext, 34);
    private int HEAD_IMAGE_HEIGHT = SizeUtils.Dp2Px(mContext, 34);
    private int DANMU_BACKGROUND_HEIGHT = SizeUtils.Dp2Px(mContext, 40);
    private int DANMU_PADDING_VERTICLE = SizeUtils.Dp2Px(mContext, 5);
    /**
     * Added to the view's current time, so a value of 0 schedules each new item to appear at once.
     */
    private static final long DANMU_TIME = 0;
    //文字大小
    private float DANMU_TEXT_SIZE = SizeUtils.Dp2Px(mContext, 15);
    //文字颜色
    private int DANMU_TEXT_COLOR_MINE = Color.parseColor("#FFD9953D");
    private int DANMU_TEXT_COLOR_OTHER = Color.parseColor("#FFFFFFFF");
    /**
     * Own messages use this colour when isPrimary is true and DANMU_TEXT_COLOR_MINE otherwise;
     * everyone else's messages use DANMU_TEXT_COLOR_OTHER.
     */
    private int DANMU_TEXT_COLOR_MINE_PRIMARY = Color.parseColor("#FFB92C");
    //气泡背景
    private Drawable DANMU_BACKGROUND = mContext.getResources().getDrawable(R.drawable.bg_livevideo_junior_danmaku);

    /**
     * These fields have no initializer, so a value assigned from the superclass constructor is not
     * overwritten. initDanmaku dereferences mDanmakuView, so initView must have run before
     * initData.
     */
    private DanmakuView mDanmakuView;
    private DanmakuContext mDanmakuContext;
    /**
     * Null when built with the one-argument constructor, which makes isPrimary return false.
     */
    private LiveGetInfo mGetInfo;

    public LiveDanmakuView(Context context) {
        super(context);
        initData();
    }

    public LiveDanmakuView(Context context, LiveGetInfo getInfo) {
        super(context);
        mGetInfo = getInfo;
        initData();
    }

    @Override
    public View initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.live_business_danmaku_layout, null);
        mDanmakuView = mView.findViewById(R.id.dv_live_business_danmaku);
        return mView;
    }

    @Override
    public void initData() {
        initDanmaku();
    }

    /**
     * 初始化弹幕属性
     */
    private void initDanmaku() {
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 3); // 滚动弹幕最大显示3行
        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);

        // Duplicate merging is off, so identical messages are each shown. Scroll speed and text
        // size are both scaled by 1.2, and the cache stuffer and proxy decide how items are drawn
        // and released.
        mDanmakuContext = DanmakuContext.create();
        // 2: 描边样式
        mDanmakuContext.setDanmakuStyle(2, 3)
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.2f)
                .setCacheStuffer(new BackgroundCacheStuffer(), mCacheStufferAdapter)
                //最大行数
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair);

        // Only prepared does any work here: start waits until the view reports that it is ready.
        mDanmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void updateTimer(DanmakuTimer timer) {
            }

            @Override
            public void drawingFinished() {
            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {
            }

            @Override
            public void prepared() {
                mDanmakuView.start();
            }
        });
        // The parser yields an empty Danmakus, so nothing is preloaded and every item comes from
        // addDanmaku.
        mDanmakuView.prepare(createParser(), mDanmakuContext);
        mDanmakuView.showFPS(false);
        mDanmakuView.enableDanmakuDrawingCache(false);
    }

    private BaseDanmakuParser createParser() {
        return new BaseDanmakuParser() {
            @Override
            protected Danmakus parse() {
                return new Danmakus();
            }
        };
    }

    @Override
    public void addDanmaku(LiveDanmakuEntity liveDanmakuEntity, boolean canCache) {
        // Only the scrolling type is created. The null check on mDanmakuView covers calls after
        // onDestroy. mDanmakuContext is used before that check, so initData must have run first.
        final BaseDanmaku danmaku = mDanmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null || mDanmakuView == null) {
            return;
        }
        // Plain message as a placeholder; the image callbacks below replace it with the spannable
        // before the item is added.
        danmaku.text = liveDanmakuEntity.getMessage();
        danmaku.padding = DANMU_PADDING_VERTICLE;
        danmaku.priority = 0;
        danmaku.isLive = canCache;
        danmaku.time = mDanmakuView.getCurrentTime() + DANMU_TIME;
        danmaku.textSize = DANMU_TEXT_SIZE;
        if (liveDanmakuEntity.isMine()) {
            if (isPrimary()) {
                danmaku.textColor = DANMU_TEXT_COLOR_MINE_PRIMARY;
            } else {
                danmaku.textColor = DANMU_TEXT_COLOR_MINE;
            }
        } else {
            danmaku.textColor = DANMU_TEXT_COLOR_OTHER;
        }
        // Colour value 0 is a fully transparent ARGB int.
        danmaku.textShadowColor = 0;
        danmaku.borderColor = 0;
        // danmaku is final so the asynchronous callbacks can finish setting it up. mDanmakuView is
        // checked again in each callback because onDestroy may have released it in the meantime.
        ImageLoader.with(mContext).load(liveDanmakuEntity.getImgPath()).asCircle().asBitmap(new SingleConfig.BitmapListener() {
            @Override
            public void onSuccess(Drawable drawable) {
                drawable.setBounds(0, 0, HEAD_IMAGE_WIDTH, HEAD_IMAGE_HEIGHT);
                danmaku.text = createSpannable(liveDanmakuEntity.getName(), liveDanmakuEntity.getMessage(), drawable);
                if (mDanmakuView != null) {
                    mDanmakuView.addDanmaku(danmaku);
                }
            }

            @Override
            public void onFail() {
                // The default head drawable gets the same 34dp bounds, so items without a loaded
                // avatar keep the same size.
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_live_business_default_head);
                drawable.setBounds(0, 0, HEAD_IMAGE_WIDTH, HEAD_IMAGE_HEIGHT);
                danmaku.text = createSpannable(liveDanmakuEntity.getName(), liveDanmakuEntity.getMessage(), drawable);
                if (mDanmakuView != null) {
                    mDanmakuView.addDanmaku(danmaku);
                }
            }
        });
    }


    /**
     * Pads name and message with two spaces on each side; for example, name A and message hi give
     * "  A: hi  " of length 9. The builder holds that text followed by a second copy. The
     * VerticalImageSpan is attached over [0, 9), the first copy only.
     */
    private SpannableStringBuilder createSpannable(String name, String msg, Drawable drawable) {
        String text = "  " + name + ": " + msg + "  ";
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        spannableString.append(text);
        VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
        spannableString.setSpan(imageSpan, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 头像绘制缓存类
     */
    private class BackgroundCacheStuffer extends SpannedCacheStuffer {
        // 通过扩展SimpleTextCacheStuffer或SpannedCacheStuffer个性化你的弹幕样式
        final Paint paint = new Paint();

        @Override
        public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
            super.measure(danmaku, paint, fromWorkerThread);
        }

        @Override
        public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
            paint.setAntiAlias(true);
            // This value is negative because the bubble is taller than the avatar: at density 2,
            // (68 - 80) / 2 = -6px. With padding 10px the bubble spans left+4 to left+paintWidth
            // and top+4 to top+84, which is 80px tall.
            float backgroundTopMargin = (HEAD_IMAGE_HEIGHT - DANMU_BACKGROUND_HEIGHT) / 2f;
            DANMU_BACKGROUND.setBounds((int) (left + danmaku.padding + backgroundTopMargin), (int) (top + danmaku.padding + backgroundTopMargin), (int) (left + danmaku.paintWidth), (int) (top + DANMU_BACKGROUND_HEIGHT + backgroundTopMargin + danmaku.padding));
            DANMU_BACKGROUND.draw(canvas);
        }

        /**
         * Left empty, so no text outline is painted.
         */
        @Override
        public void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas,
                               float left, float top, Paint paint) {

        }
    }

    private BaseCacheStuffer.Proxy mCacheStufferAdapter = new BaseCacheStuffer.Proxy() {

        @Override
        public void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread) {

        }

        /**
         * 每次弹幕View回收时去掉SpannedDrawable外部的引用
         * @param danmaku
         */
        @Override
        public void releaseResource(BaseDanmaku danmaku) {
            // Only spanned text, which holds the avatar drawable, is cleared; plain strings are
            // left as they are.
            if (danmaku.text instanceof Spanned) {
                danmaku.text = "";
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Pausing happens only once the view is prepared; resume below also requires the view to
        // be paused.
        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mDanmakuView != null && mDanmakuView.isPrepared() && mDanmakuView.isPaused()) {
            mDanmakuView.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the field makes later addDanmaku calls and pending image callbacks skip adding.
        if (mDanmakuView != null) {
            mDanmakuView.release();
            mDanmakuView = null;
        }
    }

    /**
     * Reads isBigLivePrimarySchool from the session info and defaults to false without it. The
     * result selects the own-message colour.
     */
    private boolean isPrimary() {
        if (mGetInfo != null) {
            return mGetInfo.isBigLivePrimarySchool();
        }
        return false;
    }
}
