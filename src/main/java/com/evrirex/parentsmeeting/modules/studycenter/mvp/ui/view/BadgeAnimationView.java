/*
 * Plays a badge-unlock celebration as a full overlay: a looping background Lottie, a badge Lottie
 * that shows each badge icon in turn, and three captions that fade in and out. setData checks the
 * list and starts loading icons one at a time through bitmapListener. Each load success queues the
 * next icon, and the drawables list fills up in that order. Once every icon is loaded, the view
 * becomes visible and playback starts. The badge animator listeners then advance playPosition
 * through the drawables and fade everything out on the last badge. Call reset before reusing the
 * view for a new list.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieImageAsset;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.BadgeListEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;
import com.evrirex.ui.util.InterpolatorProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 勋章动画
 */
public class BadgeAnimationView extends RelativeLayout {
    private Context context;
    private LottieAnimationView lavBadge, lavBackground;
    private TextView tvTop, tvBottom, tvSubBottom;
    private ImageView ivClose;
    /**
     * Built once in initView and restarted on each run, so their targets and durations are fixed
     * for the life of the view.
     */
    private ObjectAnimator topDisplayAnimatorAlpha, topDisplayAnimatorTranslationY, topDisAppearAnimatorAlpha,
            bottomDisplayAnimatorAlpha, bottomDisAppearAnimatorAlpha,
            subBottomDisplayAnimatorAlpha, subBottomDisAppearAnimatorAlpha, allDisappear;
    private BadgeListEntity badgeList;
    /**
     * Holds one drawable per badge, appended in the order loads succeed; the badge Lottie reads
     * the entry at playPosition.
     */
    private List<Drawable> drawables = new ArrayList<>();
    /**
     * count is the list index of the icon being loaded, playPosition the badge being shown, and
     * failedTime counts failures over the whole batch; only reset clears them.
     */
    private int count = 0, playPosition = 0, failedTime = 0;
    private SingleConfig.BitmapListener bitmapListener;
    /**
     * A retry budget shared by all icons, not a per-icon limit.
     */
    private final int MAX_FAILED_TIME = 10;

    /**
     * Asset paths handed to LottieAnimationView.setAnimation.
     */
    private static String BADGE_LOTTIE_FILE = "badge_lottie/data.json";
    private static String BACKGROUND_LOTTIE_FILE = "badge_background_lottie/data.json";

    public BadgeAnimationView(Context context) {
        this(context, null);
    }

    public BadgeAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every constructor ends here, so layout and listeners exist before setData is called; nothing
     * plays until icons are loaded.
     */
    public BadgeAnimationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
        initEvent();
    }

    private void initView() {
        View view = inflate(context, R.layout.view_badge_animation, this);
        lavBackground = view.findViewById(R.id.lav_background);
        lavBadge = view.findViewById(R.id.lav_badge);
        tvTop = view.findViewById(R.id.tv_top);
        tvBottom = view.findViewById(R.id.tv_bottom);
        tvSubBottom = view.findViewById(R.id.tv_sub_bottom);
        ivClose = view.findViewById(R.id.iv_close);
        // The badge is a square scaled from a 1125-wide design to 750: a suggested width of 1080
        // gives 1080 * 750 / 1125 = 720 px each side. It is centred horizontally and sits 65dp
        // above the bottom of lav_background.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(-1, -1);
        layoutParams.width = XesScreenUtils.getSuggestWidth(context, true) * 750 / 1125;
        layoutParams.height = layoutParams.width;
        layoutParams.setMargins(0, 0, 0, UIUtil.dp2px(context, 65));
        layoutParams.leftToLeft = 0;
        layoutParams.rightToRight = 0;
        layoutParams.bottomToBottom = R.id.lav_background;
        lavBadge.setLayoutParams(layoutParams);
        lavBackground.setAnimation(BACKGROUND_LOTTIE_FILE);
        // Supplies the background Lottie's images from local drawables by asset id, rendered at
        // the size the asset declares.
        lavBackground.setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                Bitmap bitmap;
                Drawable drawable = null;
                String id = asset.getId();
                switch (id) {
                    case "image_0":
                        drawable = context.getDrawable(R.drawable.lottie_light_up);
                        break;
                    case "image_1":
                        drawable = context.getDrawable(R.drawable.lottie_particula);
                        break;
                    case "image_2":
                        drawable = context.getDrawable(R.drawable.lottie_light_circle);
                        break;
                    case "image_3":
                        drawable = context.getDrawable(R.drawable.lottie_medal_back_light);
                        break;
                }
                // Any id other than image_0 to image_3 yields null, so Lottie gets no bitmap for
                // it.
                if (drawable != null) {
                    bitmap = drawableToBitMap(drawable, asset.getWidth(), asset.getHeight());
                    return bitmap;
                } else {
                    return null;
                }
            }
        });
        lavBadge.setAnimation(BADGE_LOTTIE_FILE);
        topDisplayAnimatorAlpha = getDisplayAnimation(tvTop, 500);
        // No duration is set, so this uses the ObjectAnimator default of 300 ms while the alpha
        // runs 500 ms; the caption slides up 20 px as it fades in.
        topDisplayAnimatorTranslationY = ObjectAnimator.ofFloat(tvTop, "translationY", new float[]{20f, 0f});
        topDisAppearAnimatorAlpha = getDisappearAnimation(tvTop, 250);
        bottomDisplayAnimatorAlpha = getDisplayAnimation(tvBottom, 167);
        bottomDisAppearAnimatorAlpha = getDisappearAnimation(tvBottom, 250);
        subBottomDisplayAnimatorAlpha = getDisplayAnimation(tvSubBottom, 167);
        subBottomDisAppearAnimatorAlpha = getDisappearAnimation(tvSubBottom, 250);
        allDisappear = getDisappearAnimation(this, 250);
    }

    private void initEvent() {
        setClickable(true);
        bitmapListener = new SingleConfig.BitmapListener() {
            @Override
            public void onSuccess(Drawable drawable) {
                // Starts the next download before recording this one, so loading stays sequential:
                // with 3 badges, success at count 0 loads 1, success at 1 loads 2, and success at
                // 2 loads nothing.
                if (count < badgeList.getTotalNum() - 1 && count < badgeList.getList().size() - 1) {
                    count++;
                    loadImage();
                }
                drawables.add(drawable);
                // Playback waits until the count of drawables equals totalNum, which setData has
                // checked matches the list size.
                if (drawables.size() == badgeList.getTotalNum()) {
                    //全部图片下载完成进行播放
                    setVisibility(VISIBLE);
                    lavBackground.playAnimation();
                    // The delegate reads playPosition whenever Lottie asks for an image, so the
                    // same delegate style is re-installed when advancing to the next badge.
                    lavBadge.setImageAssetDelegate(new ImageAssetDelegate() {
                        @Override
                        public Bitmap fetchBitmap(LottieImageAsset asset) {
                            return drawableToBitMap(drawables.get(playPosition), asset.getWidth(), asset.getHeight());
                        }
                    });
                    lavBadge.playAnimation();
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(topDisplayAnimatorAlpha).with(topDisplayAnimatorTranslationY);
                    animatorSet.start();
                    bottomDisplayAnimatorAlpha.start();
                    subBottomDisplayAnimatorAlpha.start();
                }
            }

            @Override
            public void onFail() {
                // Retries the same index, because count is not advanced on failure; after 10
                // failures in total, loading stops and the view stays hidden.
                if (failedTime < MAX_FAILED_TIME) {
                    failedTime++;
                    loadImage();
                }
            }
        };
        lavBadge.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Captions are refreshed at the start of each badge cycle from the entry at
                // playPosition.
                BadgeListEntity.BadgeEntity badgeEntity = badgeList.getList().get(playPosition);
                // With totalNum 3 the heading reads 恭喜解锁3枚勋章; with a single badge it is just 恭喜解锁.
                String totalStr = (badgeList.getTotalNum() > 1 ? badgeList.getTotalNum() + "枚勋章" : "");
                tvTop.setText("恭喜解锁" + totalStr);
                // The gradient spans the measured text width so the colour runs across the whole
                // heading; it is recomputed because the text length changes with the count.
                Shader shader = new LinearGradient(0, 0, tvTop.getPaint().measureText(String.valueOf(tvTop.getText())),
                        0, Color.parseColor("#FFFFF2B0"), Color.parseColor("#FFFFE876"), Shader.TileMode.REPEAT);
                //设置画笔渲染效果
                tvTop.getPaint().setShader(shader);
                tvBottom.setText(badgeEntity.getName());
                tvSubBottom.setText(badgeEntity.getCompleteTip());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Rewinds to frame 0 and replays for each further badge; after the last one the
                // Lottie simply stays at its end.
                if (playPosition < badgeList.getTotalNum() - 1) {
                    lavBadge.setProgress(0f);
                    playPosition++;
                    lavBadge.setImageAssetDelegate(new ImageAssetDelegate() {
                        @Override
                        public Bitmap fetchBitmap(LottieImageAsset asset) {
                            return drawableToBitMap(drawables.get(playPosition), asset.getWidth(), asset.getHeight());
                        }
                    });
                    lavBadge.playAnimation();
                }
            }
        });
        lavBadge.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Frame 185 of the badge animation is the cue to fade out, and it is acted on only
                // during the final badge.
                if (lavBadge.getFrame() == 185) {
                    if (playPosition == badgeList.getTotalNum() - 1) {
                        //全部勋章播放完成
                        topDisAppearAnimatorAlpha.start();
                        bottomDisAppearAnimatorAlpha.start();
                        subBottomDisAppearAnimatorAlpha.start();
                        allDisappear.start();
                    }
                }
            }
        });
        lavBackground.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Listeners are removed first, so this end handler runs once and the infinite loop
                // below never re-enters it.
                lavBackground.removeAllAnimatorListeners();
                //初始动画播放完成后播放第二段
                lavBackground.setMinAndMaxFrame(80, 200);
                //启动循环动画
                lavBackground.setRepeatCount(ValueAnimator.INFINITE);
                lavBackground.playAnimation();
            }
        });
        ivClose.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Hides the view immediately instead of fading, then stops all running animations.
                setVisibility(GONE);
                finish();
            }
        });
    }

    public void setData(BadgeListEntity badgeList) {
        // Rejects null, zero totalNum, an empty list, or a totalNum differing from the list size;
        // in that case nothing loads and the view stays as it was.
        if (badgeList == null || badgeList.getTotalNum() == 0 || XesEmptyUtils.isEmpty(badgeList.getList())
                || badgeList.getTotalNum() != badgeList.getList().size()) {
            return;
        }
        this.badgeList = badgeList;
        loadImage();
    }

    /**
     * 将drawable对象转化为bitmap
     */
    public static Bitmap drawableToBitMap(Drawable drawable, int width, int height) {
        // Uses ARGB_8888 unless the drawable reports itself opaque, where RGB_565 is enough; the
        // drawable is stretched to exactly width by height.
        Bitmap bitmap = Bitmap.createBitmap(width, height
                , drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public void loadImage() {
        // Requires badgeList to be set and count to be a valid index; each result arrives at
        // bitmapListener.
        ImageLoader.with(context).load(badgeList.getList().get(count).getIconUrl()).asBitmap(bitmapListener);
    }

    private ObjectAnimator getDisplayAnimation(View view, long duration) {
        // Makes the view VISIBLE as the fade starts, so views hidden by an earlier fade-out
        // reappear.
        ObjectAnimator appear = ObjectAnimator.ofFloat(view, "alpha", new float[]{0f, 1f});
        appear.setDuration(duration);
        appear.setInterpolator(InterpolatorProvider.getEasingLinear());
        appear.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                view.setVisibility(VISIBLE);
            }
        });
        return appear;
    }

    private ObjectAnimator getDisappearAnimation(View view, long duration) {
        // Sets the view GONE after the fade ends; applied to this view, allDisappear removes the
        // whole overlay.
        ObjectAnimator disappear = ObjectAnimator.ofFloat(view, "alpha", new float[]{1f, 0f});
        disappear.setDuration(duration);
        disappear.setInterpolator(InterpolatorProvider.getEasingLinear());
        disappear.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(GONE);
            }
        });
        return disappear;
    }

    public void finish() {
        lavBackground.cancelAnimation();
        lavBadge.cancelAnimation();
        topDisplayAnimatorAlpha.cancel();
        topDisplayAnimatorTranslationY.cancel();
        topDisAppearAnimatorAlpha.cancel();
        bottomDisplayAnimatorAlpha.cancel();
        bottomDisAppearAnimatorAlpha.cancel();
        subBottomDisplayAnimatorAlpha.cancel();
        subBottomDisAppearAnimatorAlpha.cancel();
        // Clears the loaded icons but not the counters or badgeList; reset does that.
        drawables.clear();
    }

    /**
     * Returns the loading and playback state to its initial values so setData can start a fresh
     * run.
     */
    public void reset() {
        drawables.clear();
        count = 0;
        playPosition = 0;
        badgeList = null;
        failedTime = 0;
    }
}
