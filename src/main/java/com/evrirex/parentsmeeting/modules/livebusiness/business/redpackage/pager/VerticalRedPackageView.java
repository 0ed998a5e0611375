/*
 * Shows a portrait red-envelope popup in the live room and runs it from entry to payout. Two
 * Lottie animations start at once: a glow that loops and an envelope that plays its entry once.
 * After the first layout pass, a Bezier move is built and a 10-second timer is armed that shrinks
 * the envelope into the top-right corner. Tapping the envelope sends a receive request; its result
 * plays another Lottie animation, and 3 seconds later the pager either closes or flies the gold
 * toward an achievement anchor, where a burst plays. The flags `small` and `closed` are shared by
 * the timer, the close button and these delayed callbacks so that they do not undo or repeat each
 * other.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.redpackage.pager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.airbnb.lottie.AssertUtil;
import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieImageAsset;
import com.evrirex.lib.framework.utils.CloseUtils;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.bll.AchievementStateManager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.bll.IAchievementAction;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.AchievementEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.redpackage.bll.ReceiveGold;
import com.evrirex.parentsmeeting.modules.livebusiness.business.redpackage.log.RedPackageLog;
import com.evrirex.parentsmeeting.modules.livebusiness.business.redpackage.mvp.IRedPackageView;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.entity.AnchorViewInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.utils.VistorLoginAlertUtils;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LottieEffectInfo;
import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;
import com.evrirex.parentsmeeting.modules.livevideo.util.BezierEvaluator;
import com.evrirex.parentsmeeting.modules.livevideo.util.LayoutParamsUtil;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.parentsmeeting.modules.livevideo.util.Point;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

import java.io.InputStream;
import java.util.List;

/**
 * Description:直播间红包  竖屏
 */
public class VerticalRedPackageView extends LiveBasePager implements IRedPackageView {
    /**
     * Close button. It is hidden when the envelope shrinks and shown again with the result; after
     * the first layout it is re-anchored to the envelope's top-right corner.
     */
    private ImageView ivBusiRedPackClose;
    /**
     * Glow animation behind the envelope. It loops until it is hidden by the shrink, by the gold
     * fly, or by the view closing.
     */
    private LottieAnimationView lvBusiRedPackLight;
    /**
     * The envelope itself and the tap target. The Bezier animator moves and resizes it by
     * rewriting its layout params.
     */
    private LottieAnimationView lvBusiRedPackRed;
    /**
     * Result animation shown once a receive request answers; its alpha is faded out while the gold
     * flies.
     */
    private LottieAnimationView lvBusiRedPackRedResult;
    private String interactionId;
    private boolean isLive;
    private ReceiveGold receiveGold;
    private LiveViewAction liveViewAction;
    /**
     * Becomes true once the shrink timer has fired. initResult reads it to choose between
     * restoring the glow and cancelling the pending shrink.
     */
    private boolean small = false;
    /**
     * Null until the first pre-draw pass builds it, which is why cancleAnim checks it for null.
     */
    private ValueAnimator translateValueAnimator;
    /**
     * Main-thread handler that carries the shrink timer, so removeCallbacks on the same handler
     * can cancel it.
     */
    private Handler mHandler = LiveMainHandler.getMainHandler();
    /**
     * Set only by the close button. The 3-second result callback and the end of the gold fly read
     * it so they do not close the pager a second time.
     */
    private boolean closed = false;

    /**
     * Tap on the envelope. If the login alert is shown (the call returns true), the tap is dropped
     * and no request is sent.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (VistorLoginAlertUtils.loginAlertDialog(mContext, false)) {
                return;
            }
            RedPackageLog.sno3_1(isLive, getLiveAndBackDebug(), interactionId);
            // Detaching the listener stops repeated taps from sending duplicate requests while one
            // is pending. The fail and error callbacks reattach it so the user can try again.
            lvBusiRedPackRed.setOnClickListener(null);
            receiveGold.sendReceiveGold(interactionId, new ReceiveGold.OnRedPackageSend() {
                @Override
                public void onReceiveGold(int gold) {
                    // On success the asset folder prefix and the gold amount go to initResult,
                    // which appends "images" and "data.json" to the prefix.
                    initResult("vertical_red_packager_succ/", gold);
                }

                @Override
                public void onReceiveFail() {
                    lvBusiRedPackRed.setOnClickListener(onClickListener);
                }

                @Override
                public void onReceiveError(int code, String msg, int times) {
                    lvBusiRedPackRed.setOnClickListener(onClickListener);
                }

                @Override
                public void onHaveReceiveGold() {
                    // Already received: a gold value of -1 tells initResult to keep the stock
                    // image and to close, rather than fly gold, after 3 seconds.
                    initResult("vertical_red_packager_error/", -1);
                }
            });
        }
    };

    /**
     * Shrink timer body. It drops the dim background, the close button and the glow, and makes the
     * root non-clickable so touches reach the views beneath, then starts the move to the corner.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            ivBusiRedPackClose.setVisibility(View.GONE);
            mView.setBackgroundColor(0);
            mView.setOnClickListener(null);
            mView.setClickable(false);
            lvBusiRedPackLight.setVisibility(View.GONE);
            small = true;
            animBezier();
        }
    };

    /**
     * The order is required: initView must assign the view fields before initData and initListener
     * use them, and mView must be set before initData and initListener touch it.
     */
    public VerticalRedPackageView(Context context, LiveViewAction liveViewAction, String interactionId, boolean isLive) {
        super(context, false);
        this.liveViewAction = liveViewAction;
        this.interactionId = interactionId;
        this.isLive = isLive;
        this.mView = initView();
        this.initData();
        this.initListener();
    }

    @Override
    public View initView() {
        // Inflated through liveViewAction; this method only finds the child views and does not
        // attach anything.
        View view = liveViewAction.inflateView(R.layout.live_business_red_pkg_vertical_layout);
        ivBusiRedPackClose = view.findViewById(R.id.iv_live_busi_red_pack_close);
        lvBusiRedPackLight = view.findViewById(R.id.lv_live_busi_red_pack_light);
        lvBusiRedPackRed = view.findViewById(R.id.lv_live_busi_red_pack_red);
        lvBusiRedPackRedResult = view.findViewById(R.id.lv_live_busi_red_pack_red_res);
        // 拦截点击，避免穿透到下层
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return view;
    }

    @Override
    public void setReceiveGold(ReceiveGold receiveGold) {
        this.receiveGold = receiveGold;
    }

    /**
     * Loads the glow and entry animations from assets. Each one gets an ImageAssetDelegate that
     * resolves its frames through its own LottieEffectInfo, then starts playing. It also defers
     * the move setup until layout is done.
     */
    @Override
    public void initData() {
        super.initData();
        String imagePath = "vertical_red_packager_light/images";
        String dataPath = "vertical_red_packager_light/data.json";
        final LottieEffectInfo bubbleEffectInfo = new LottieEffectInfo(imagePath, dataPath);
        lvBusiRedPackLight.setAnimationFromJson(bubbleEffectInfo.getJsonStrFromAssets(mContext), "vertical_red_packager_light");
        lvBusiRedPackLight.useHardwareAcceleration(true);
        ImageAssetDelegate imageAssetDelegate = new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                String assetsPath = asset.getFileName();
                return bubbleEffectInfo.fetchBitmapFromAssets(lvBusiRedPackLight, assetsPath,
                        asset.getId(), asset.getWidth(), asset.getHeight(), mContext);
            }
        };
        lvBusiRedPackLight.setImageAssetDelegate(imageAssetDelegate);
        // REVERSE together with INFINITE makes the glow play forward, then backward, endlessly.
        lvBusiRedPackLight.setRepeatMode(ValueAnimator.REVERSE);
        lvBusiRedPackLight.setRepeatCount(ValueAnimator.INFINITE);
        int repeatMode = lvBusiRedPackLight.getRepeatMode();
        logger.d("initData:repeatMode=" + repeatMode);
        lvBusiRedPackLight.playAnimation();

        imagePath = "vertical_red_packager_enter/images";
        dataPath = "vertical_red_packager_enter/data.json";
        final LottieEffectInfo info = new LottieEffectInfo(imagePath, dataPath);
        // No repeat count is set for the entry animation, so it plays once.
        lvBusiRedPackRed.setAnimationFromJson(info.getJsonStrFromAssets(mContext), "vertical_red_packager_enter");
        lvBusiRedPackRed.useHardwareAcceleration(true);
        imageAssetDelegate = new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                String assetsPath = asset.getFileName();
                return info.fetchBitmapFromAssets(lvBusiRedPackRed, assetsPath,
                        asset.getId(), asset.getWidth(), asset.getHeight(), mContext);
            }
        };
        lvBusiRedPackRed.setImageAssetDelegate(imageAssetDelegate);
        repeatMode = lvBusiRedPackRed.getRepeatMode();
        logger.d("initData:repeatMode=" + repeatMode);
        lvBusiRedPackRed.playAnimation();

        // Waits for the first draw so that getX, getY and getWidth return laid-out values for the
        // Bezier start. The listener removes itself first so the setup runs only once, and
        // returning false skips this one frame.
        lvBusiRedPackRed.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                lvBusiRedPackRed.getViewTreeObserver().removeOnPreDrawListener(this);
                initRedPackageAnimation();
                // The shrink fires 10 000 ms after the first layout unless cancleAnim removes it
                // first.
                mHandler.postDelayed(runnable, 10 * 1000);
                // The cast assumes the close button sits in a RelativeLayout. Aligning its top and
                // right to the envelope pins it to the envelope's corner, and the top margin is
                // zeroed so it lines up exactly.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivBusiRedPackClose.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.lv_live_busi_red_pack_red);
                layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.lv_live_busi_red_pack_red);
                layoutParams.topMargin = 0;
                LayoutParamsUtil.setViewLayoutParams(ivBusiRedPackClose, layoutParams);
                return false;
            }
        });
    }


    @Override
    public void initListener() {
        super.initListener();
        lvBusiRedPackRed.setOnClickListener(onClickListener);
        // Closing stops both the timer and the move, makes the root click-through, and sets
        // `closed` before notifying the host so that the pending delayed callbacks see the flag.
        ivBusiRedPackClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancleAnim();
                mView.setOnClickListener(null);
                mView.setClickable(false);
                closed = true;
                onPagerClose.onClose(VerticalRedPackageView.this);
            }
        });
    }

    /**
     * Flies the received gold from mid-screen toward the achievement area. Each missing piece (no
     * provider, no anchor views, or no animator returned) closes the pager at once instead.
     */
    private void updateGold(final int gold) {
        IAchievementAction provide = ProxUtil.getProvide(mContext, IAchievementAction.class);
        if (provide != null) {
            // Only the first anchor is used, both for the fly position and for the burst.
            List<AnchorViewInfo> ViewInfos = provide.getAnchorViews();
            mLogtf.d("updateGold:gold=" + gold + ",ViewInfos=" + ViewInfos.size());
            if (!ViewInfos.isEmpty()) {
                final AnchorViewInfo anchorViewInfo = ViewInfos.get(0);
                View rootView = liveViewAction.inflateView(R.layout.layout_red_pack_gold_fly);
                float density = ScreenUtils.getScreenDensity();
                // 39 dp converted to pixels; at density 3 this is 117 px.
                int goldSize = (int) (39 * density);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(goldSize, goldSize);
                int top = anchorViewInfo.getHeight();
                // Centers the coin horizontally, then shifts it 2 dp right. With a 1080 px screen
                // and density 3 this gives (1080 − 117) / 2 + 6, about 487.
                layoutParams.leftMargin = (int) ((ScreenUtils.getScreenWidth() - goldSize) / 2 + 2 * density);
                // The vertical position uses the screen height minus the anchor's height, not the
                // anchor's y, halved, plus 33 dp.
                layoutParams.topMargin = (int) ((ScreenUtils.getScreenHeight() - top) / 2 + 33 * density);
                liveViewAction.addView(rootView, layoutParams);
                // Fades the result animation from 1 to 0 over 500 ms. It is handed to
                // AchievementStateManager.updateGold, and the animator that call returns is the
                // one listened on below.
                ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0);
                animator.setDuration(500);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        Float value = (Float) valueAnimator.getAnimatedValue();
                        lvBusiRedPackRedResult.setAlpha(value);
                    }
                });
                AchievementEntity money = new AchievementEntity();
                money.setGold(gold);
                ValueAnimator set = AchievementStateManager.updateGold(mContext, rootView, money, animator);
                if (set != null) {
                    set.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            mView.setBackgroundColor(0);
                            lvBusiRedPackLight.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mLogtf.d("updateGold:gold=" + gold + ",onClose1");
                            // If the user already closed the pager, only the host notification is
                            // skipped; the burst at the anchor still plays.
                            if (!closed) {
                                onPagerClose.onClose(VerticalRedPackageView.this);
                            }
                            addBlast(anchorViewInfo);
                        }
                    });
                } else {
                    mLogtf.d("updateGold:gold=" + gold + ",onClose2");
                    onPagerClose.onClose(this);
                }
            } else {
                mLogtf.d("updateGold:gold=" + gold + ",onClose3");
                onPagerClose.onClose(this);
            }
        } else {
            mLogtf.d("updateGold:gold=" + gold + ",onClose4");
            onPagerClose.onClose(this);
        }
    }

    /**
     * Plays a one-shot burst Lottie over the anchor view. The burst's own root view is added to
     * liveViewAction and removed again when the animation ends.
     */
    private void addBlast(AnchorViewInfo anchorViewInfo) {
        String imagePath = "vertical_red_package_blast/images";
        String dataPath = "vertical_red_package_blast/data.json";
        final View rootView = liveViewAction.inflateView(R.layout.layout_red_pack_blast_vertical);
        final LottieEffectInfo bubbleEffectInfo = new LottieEffectInfo(imagePath, dataPath);
        final LottieAnimationView lvBusiRedPackBlast = rootView.findViewById(R.id.lv_live_busi_red_pack_blast);
        lvBusiRedPackBlast.setAnimationFromJson(bubbleEffectInfo.getJsonStrFromAssets(mContext), "vertical_red_package_blast");
        lvBusiRedPackBlast.useHardwareAcceleration(true);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int left = anchorViewInfo.getX();
        int top = anchorViewInfo.getY();
        int width = anchorViewInfo.getWidth();
        int height = anchorViewInfo.getHeight();
        // 100 × density / 2, which is 50 dp in pixels; at density 3 this is 150 px.
        int size = (int) (100 * ScreenUtils.getScreenDensity() / 2);
        // Centers the square on the anchor. An anchor at x = 900 with width 60 gives 900 − (150 −
        // 60) / 2 = 855, and the top is computed the same way.
        layoutParams1.leftMargin = left - (size - width) / 2;
        layoutParams1.topMargin = top - (size - height) / 2;
        layoutParams1.width = size;
        layoutParams1.height = size;
        liveViewAction.addView(rootView, layoutParams1);
        ImageAssetDelegate imageAssetDelegate = new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                String assetsPath = asset.getFileName();
                return bubbleEffectInfo.fetchBitmapFromAssets(lvBusiRedPackBlast, assetsPath,
                        asset.getId(), asset.getWidth(), asset.getHeight(), mContext);
            }
        };
        lvBusiRedPackBlast.setImageAssetDelegate(imageAssetDelegate);
        lvBusiRedPackBlast.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                liveViewAction.removeView(rootView);
            }
        });
        lvBusiRedPackBlast.playAnimation();
    }

    /**
     * 取消倒计时和红包移动动画
     */
    private void cancleAnim() {
        mHandler.removeCallbacks(runnable);
        if (translateValueAnimator != null) {
            translateValueAnimator.cancel();
        }
    }

    /**
     * Expects translateValueAnimator to be built. The runnable that calls this is posted only
     * after initRedPackageAnimation has run in the same pre-draw callback.
     */
    private void animBezier() {
        //启动ValueAnimator
        translateValueAnimator.start();
    }

    /**
     * Builds a 600 ms move from the envelope's laid-out position to a 62×60 dp slot 90 dp from the
     * top and 10 dp from the right edge. The path bends through one control point, placed midway
     * horizontally and 30 px above the start.
     */
    private void initRedPackageAnimation() {
        final Point startPoint = new Point(lvBusiRedPackRed.getX(), lvBusiRedPackRed.getY());
        final int endWidth = SizeUtils.Dp2Px(mContext, 62);
        final int endHeight = SizeUtils.Dp2Px(mContext, 60);
        float endX = ScreenUtils.getScreenWidth() - getRightMargin() - endWidth;
        final float endY = SizeUtils.Dp2Px(mContext, 90);
        final Point endPoint = new Point(endX, endY);
        translateValueAnimator = ValueAnimator.ofFloat(0f, 1f);
        //         插值器，描绘动画效果的轨迹
        translateValueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        translateValueAnimator.setDuration(600);
        //the BezierEvaluator objects
        Point controlPoint = new Point(startPoint.x + (endPoint.x - startPoint.x) / 2, lvBusiRedPackRed.getY() - 30);
        // The start and end points are passed to evaluate on each frame; only the control point is
        // fixed at construction.
        final BezierEvaluator bezierEvaluator = new BezierEvaluator(controlPoint);
        // The start size is captured once, so width and height interpolate linearly from it to the
        // end size.
        final int statWidth = lvBusiRedPackRed.getWidth();
        final int statHeight = lvBusiRedPackRed.getHeight();
        logger.d("runnable:statWidth=" + statWidth);
        translateValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float fraction = valueAnimator.getAnimatedFraction();
                // getAnimatedFraction already has the accelerate-decelerate interpolator applied,
                // so both the position along the curve and the size follow the eased fraction.
                Point point = bezierEvaluator.evaluate(valueAnimator.getAnimatedFraction(), startPoint, endPoint);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lvBusiRedPackRed.getLayoutParams();
                // CENTER_IN_PARENT has to be removed, otherwise it would override the margins set
                // below.
                layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                layoutParams.topMargin = (int) point.getY();
                layoutParams.leftMargin = (int) point.getX();
                // For example, with a start width of 300 px and an end width of 186 px (62 dp at
                // density 3), fraction 0.5 gives 300 + (186 − 300) × 0.5 = 243.
                layoutParams.width = (int) (statWidth + (endWidth - statWidth) * fraction);
                layoutParams.height = (int) (statHeight + (endHeight - statHeight) * fraction);
                logger.d("onAnimationUpdate:fraction=" + fraction + ",leftMargin=" + layoutParams.leftMargin
                        + ",width=" + layoutParams.width);
                LayoutParamsUtil.setViewLayoutParams(lvBusiRedPackRed, layoutParams);
            }
        });
        translateValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Swaps the Lottie content for a static small drawable. This also runs when
                // cancleAnim cancels a move that has started, because cancelling a ValueAnimator
                // ends it.
                lvBusiRedPackRed.setImageDrawable(mContext.getDrawable(R.drawable.live_business_vertical_redpackage_small));
            }
        });
    }

    /**
     * Right margin of the shrunken envelope: 10 dp converted to pixels.
     */
    private int getRightMargin() {
        return SizeUtils.Dp2Px(mContext, 10);
    }

    /**
     * Shows the result over a dim background with the close button. If the envelope has already
     * shrunk, the glow is brought back; otherwise the pending shrink is cancelled so it cannot
     * move the envelope during the result.
     */
    private void initResult(final String imagePath, final int gold) {
        ivBusiRedPackClose.setVisibility(View.VISIBLE);
        mView.setBackgroundColor(mContext.getResources().getColor(R.color.COLOR_80000000));
        if (small) {
            lvBusiRedPackLight.setVisibility(View.VISIBLE);
            lvBusiRedPackLight.playAnimation();
        } else {
            cancleAnim();
        }
        // The envelope is hidden 40 ms later, while the result view is made visible straight away.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lvBusiRedPackRed.setVisibility(View.GONE);
            }
        }, 40);
        lvBusiRedPackRedResult.setVisibility(View.VISIBLE);
        String imagesPath = imagePath + "images";
        String dataPath = imagePath + "data.json";
        final LottieEffectInfo bubbleEffectInfo = new LottieEffectInfo(imagesPath, dataPath);
        // The prefix doubles as the asset folder: "vertical_red_packager_succ/" becomes
        // "vertical_red_packager_succ/images" and "vertical_red_packager_succ/data.json".
        lvBusiRedPackRedResult.setAnimationFromJson(bubbleEffectInfo.getJsonStrFromAssets(mContext), imagePath);
        lvBusiRedPackRedResult.useHardwareAcceleration(true);
        ImageAssetDelegate imageAssetDelegate = new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                String assetsPath = asset.getFileName();
                // When gold is 0 or more, the asset with id image_15 is replaced by a bitmap with
                // the amount drawn on it. When gold is -1, the stock image is used.
                if (gold >= 0) {
                    if (asset.getId().equals("image_15")) {
                        return creatGoldBitmap(imagePath, gold, asset.getFileName());
                    }
                }
                return bubbleEffectInfo.fetchBitmapFromAssets(lvBusiRedPackRedResult, assetsPath,
                        asset.getId(), asset.getWidth(), asset.getHeight(), mContext);
            }
        };
        lvBusiRedPackRedResult.setImageAssetDelegate(imageAssetDelegate);
        int repeatMode = lvBusiRedPackRedResult.getRepeatMode();
        logger.d("initSuccess:repeatMode=" + repeatMode + ",duration=" + lvBusiRedPackRedResult.getDuration());
        lvBusiRedPackRedResult.playAnimation();
        // After 3 s the outcome is chosen: nothing happens if the close button was used, the pager
        // closes for -1, and any other amount starts the gold fly.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (closed) {
                    return;
                }
                if (gold == -1) {
                    onPagerClose.onClose(VerticalRedPackageView.this);
                } else {
                    updateGold(gold);
                }
            }
        }, 3000);
    }

    /**
     * Digit drawables, indexed by the value of the digit, 0 to 9.
     */
    int[] numRes = {R.drawable.vertical_hongbao_0, R.drawable.vertical_hongbao_1, R.drawable.vertical_hongbao_2,
            R.drawable.vertical_hongbao_3, R.drawable.vertical_hongbao_4, R.drawable.vertical_hongbao_5,
            R.drawable.vertical_hongbao_6, R.drawable.vertical_hongbao_7, R.drawable.vertical_hongbao_8,
            R.drawable.vertical_hongbao_9};

    /**
     * Decodes the asset image only to learn its size, then draws a digit layout onto a blank ARGB
     * bitmap of that size. There is one ImageView per decimal digit, each 90 px tall with its
     * width scaled by aspect ratio. Any exception is logged and null is returned.
     */
    public Bitmap creatGoldBitmap(String imagePath, int gold, String fileName) {
        try {
            InputStream inputStream = AssertUtil.open(imagePath + "images/" + fileName);
            Bitmap cacheBitmap;
            try {
                cacheBitmap = BitmapFactory.decodeStream(inputStream);
            } finally {
                CloseUtils.closeIO(inputStream);
            }
            int width = cacheBitmap.getWidth();
            int height = cacheBitmap.getHeight();
            Bitmap newBitmap = Bitmap.createBitmap(cacheBitmap.getWidth(), cacheBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newBitmap);
            View rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_red_pack_gold_vertical, null);
            LinearLayout linearLayout = rootView.findViewById(R.id.ll_live_busi_red_pack_gold);
            // The amount is walked as a decimal string; for example, 25 yields the digits 2 and 5
            // in order.
            for (int i = 0; i < ("" + gold).length(); i++) {
                char numKey = ("" + gold).charAt(i);
                ImageView imageView = new ImageView(mContext);
                // Converts the character to its digit value; for '7' this is 7, which indexes
                // numRes.
                int k = numKey - '0';
                int numRe = -1;
                if (k < numRes.length) {
                    numRe = numRes[k];
                }
                if (numRe != -1) {
                    Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), numRe);
                    imageView.setImageResource(numRe);

                    // Each digit's width keeps the drawable's aspect ratio at a height of 90 px. A
                    // 60×80 drawable gives 90 × 60 / 80 = 67 px in integer math.
                    linearLayout.addView(imageView, 90 * bitmap.getWidth() / bitmap.getHeight(), 90);
                }
            }
            // Measuring with EXACTLY and then laying out at the asset's size makes the digit
            // layout fill the same frame the Lottie asset expects.
            rootView.measure(View.MeasureSpec.makeMeasureSpec(width,
                            View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height,
                            View.MeasureSpec.EXACTLY));
            rootView.layout(0, 0, width, height);
            rootView.draw(canvas);
            // The decoded source was needed only for its dimensions, so it is recycled before the
            // new bitmap is returned.
            cacheBitmap.recycle();
            return newBitmap;
        } catch (Exception e) {
            logger.e("creatGoldBitmap", e);
        }
        return null;
    }

    /**
     * Dismissal goes straight to the host's close callback and skips the timer and move
     * cancellation that the close button performs.
     */
    @Override
    public void onDismiss() {
        onPagerClose.onClose(this);
    }

}
