/*
 * Shows a full-screen red-packet popup over the live video, lets the user tap the packet to claim
 * gold, and then plays a result animation and a gold-fly effect. The constructor inflates the
 * layout, loads the Lottie assets and attaches listeners. After the packet's first layout, a
 * Bezier shrink-and-move animation is built and scheduled for 10 seconds later. A tap sends the
 * claim through the injected ReceiveGold; a win or an already-claimed reply plays a result
 * animation, and three seconds later the popup either closes or flies gold to the achievement
 * anchor. The small and closed flags are shared by these callbacks so the timers do not cancel a
 * shrink that has already run or close the pager again.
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
import android.view.ViewGroup;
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
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;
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
 * Pager for the main-screen red packet; setReceiveGold must be called before the user can tap the
 * packet, because the click handler calls it directly.
 */
public class RedPackagePrimaryView extends LiveBasePager implements IRedPackageView {

    /**
     * Built in initRedPackageAnimation once the packet has been laid out, so it stays null until
     * the first pre-draw; cancleAnim checks for that.
     */
    private ValueAnimator translateValueAnimator;
    private ImageView ivBusiRedPackClose;
    private LottieAnimationView lvBusiRedPackLight;
    /**
     * The looping packet the user taps; the same view is later shrunk and moved by
     * translateValueAnimator.
     */
    private LottieAnimationView lvBusiRedPackRed;
    /**
     * Plays either the won-gold or the already-claimed animation after a reply, and is faded out
     * by the gold-fly animator.
     */
    private LottieAnimationView lvBusiRedPackRedResult;
    private String interactionId;
    private boolean isLive;
    /**
     * Set to true when the 10-second timer starts the shrink; initResult then leaves the running
     * or finished shrink alone instead of cancelling it.
     */
    private boolean small = false;
    /**
     * Main-thread handler that carries the delayed shrink runnable; cancleAnim removes that
     * runnable from it.
     */
    private Handler mHandler = LiveMainHandler.getMainHandler();
    private LiveViewAction liveViewAction;
    /**
     * When true, the shrink target ignores the LiveVideoPoint right margin (see getRightMargin).
     */
    private boolean isHalfBodyLiveState;
    /**
     * Set by the close button; the delayed result runnable and the end of the gold-fly animation
     * both check it, so onClose is not sent a second time.
     */
    private boolean closed = false;

    /**
     * Fields are assigned before initView because inflation uses liveViewAction, and initData and
     * initListener both need the views that initView finds.
     */
    public RedPackagePrimaryView(Context context, LiveViewAction liveViewAction, String interactionId, boolean isLive, boolean isHalfBodyLiveState) {
        super(context, false);
        this.liveViewAction = liveViewAction;
        this.interactionId = interactionId;
        this.isLive = isLive;
        this.isHalfBodyLiveState = isHalfBodyLiveState;
        mView = initView();
        initData();
        initListener();
    }

    @Override

    public View initView() {
        View view = liveViewAction.inflateView(R.layout.live_business_red_pkg_primary_layout);
        ivBusiRedPackClose = view.findViewById(R.id.iv_live_busi_red_pack_close);
        lvBusiRedPackLight = view.findViewById(R.id.lv_live_busi_red_pack_light);
        lvBusiRedPackRed = view.findViewById(R.id.lv_live_busi_red_pack_red);
        lvBusiRedPackRedResult = view.findViewById(R.id.lv_live_busi_red_pack_red_res);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // consumes clicks so they do not reach the views underneath
            }
        });
        return view;
    }

    /**
     * Injected claim sender; onClickListener dereferences it on every tap.
     */
    private ReceiveGold receiveGold;


    @Override
    public void setReceiveGold(ReceiveGold receiveGold) {
        this.receiveGold = receiveGold;
    }

    /**
     * Loads two Lottie animations from assets, the entrance light and the looping packet, and
     * starts both. When the method returns, the light view is GONE and the packet is visible and
     * playing.
     */
    @Override
    public void initData() {
        super.initData();
        String rootPath = "live_business_hongbao_primary_show/";
        String dicDir = rootPath + "images";
        String dicJson = rootPath + "data.json";
        final LottieEffectInfo bubbleEffectInfo = new LottieEffectInfo(dicDir, dicJson);
        lvBusiRedPackLight.setAnimationFromJson(bubbleEffectInfo.getJsonStrFromAssets(mContext), dicJson);
        lvBusiRedPackLight.useHardwareAcceleration(true);
        // Resolves each Lottie image by its file name from the images folder named in
        // bubbleEffectInfo.
        ImageAssetDelegate imageAssetDelegate = new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                String imgName = asset.getFileName();
                return bubbleEffectInfo.fetchBitmapFromAssets(lvBusiRedPackLight, imgName, asset.getId(), asset.getWidth(), asset.getHeight(), mContext);
            }
        };
        lvBusiRedPackLight.setImageAssetDelegate(imageAssetDelegate);
        int repeatMode = lvBusiRedPackLight.getRepeatMode();
        logger.d("initData:repeatMode=" + repeatMode);
        lvBusiRedPackLight.setVisibility(View.VISIBLE);
        lvBusiRedPackRed.setVisibility(View.INVISIBLE);
        lvBusiRedPackLight.playAnimation();

        String rootPath2 = "live_business_hongbao_primary_show_recycle/";
        String dicDir2 = rootPath2 + "images";
        String dicJson2 = rootPath2 + "data.json";
        final LottieEffectInfo bubbleEffectInfo2 = new LottieEffectInfo(dicDir2, dicJson2);
        lvBusiRedPackRed.setAnimationFromJson(bubbleEffectInfo2.getJsonStrFromAssets(mContext), dicJson2);
        lvBusiRedPackRed.useHardwareAcceleration(true);
        ImageAssetDelegate imageAssetDelegate2 = new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                String imgName = asset.getFileName();
                return bubbleEffectInfo2.fetchBitmapFromAssets(lvBusiRedPackRed, imgName, asset.getId(), asset.getWidth(), asset.getHeight(), mContext);
            }
        };
        lvBusiRedPackRed.setImageAssetDelegate(imageAssetDelegate2);
        int repeatMode2 = lvBusiRedPackRed.getRepeatMode();
        logger.d("initData:repeatMode=" + repeatMode2);
        lvBusiRedPackRed.setVisibility(View.VISIBLE);
        lvBusiRedPackRed.playAnimation();
        lvBusiRedPackLight.setVisibility(View.GONE);
        // Waits for the packet's first pre-draw, because initRedPackageAnimation reads the
        // packet's measured width, height, x and y. The listener removes itself so it runs once,
        // and returning false skips only this one frame.
        lvBusiRedPackRed.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                lvBusiRedPackRed.getViewTreeObserver().removeOnPreDrawListener(this);
                initRedPackageAnimation();
                // Starts the 10-second countdown to the shrink only after the animator exists,
                // because the runnable starts it without a null check.
                mHandler.postDelayed(runnable, 10000);
                //计算 X 坐标
                float x = ScreenUtils.getScreenWidth() / (750f + 9);
                // The screen width is scaled against a 759-unit design width. On a 1080 px screen
                // the scale is about 1.423, so offsetX = (int)(315 × 1.423) = 448 and the close
                // button's left margin is (1080 + 448) / 2 = 764.
                int offsetX = (int) (315 * x);
                RelativeLayout.LayoutParams ivCloseLP = (RelativeLayout.LayoutParams) ivBusiRedPackClose.getLayoutParams();
                ivCloseLP.leftMargin = (ScreenUtils.getScreenWidth() + offsetX) / 2;
                LayoutParamsUtil.setViewLayoutParams(ivBusiRedPackClose, ivCloseLP);
                return false;
            }
        });
    }

    /**
     * Turns the popup into a small, non-blocking packet. It hides the close button, clears the dim
     * background and stops the root from consuming clicks so touches reach the video, then starts
     * the shrink. The packet keeps its own click listener, so it can still be tapped after it
     * shrinks.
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
     * The close button cancels the pending shrink and any running animator, lets clicks pass
     * through, marks the pager closed and notifies onPagerClose.
     */
    @Override
    public void initListener() {
        super.initListener();
        lvBusiRedPackRed.setOnClickListener(onClickListener);
        ivBusiRedPackClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancleAnim();
                mView.setOnClickListener(null);
                mView.setClickable(false);
                closed = true;
                onPagerClose.onClose(RedPackagePrimaryView.this);
            }
        });
    }


    /**
     * Removes itself before sending the claim, so repeated taps cannot send duplicates while a
     * request is in flight. The failure and error callbacks restore it so the user can retry. A
     * win passes the gold amount to initResult; an already-claimed reply passes -1, which
     * initResult treats as "no number, just close".
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //主屏利是抢红包 开启
            RedPackageLog.sno3_1(isLive, getLiveAndBackDebug(), interactionId);
            lvBusiRedPackRed.setOnClickListener(null);
            receiveGold.sendReceiveGold(interactionId, new ReceiveGold.OnRedPackageSend() {
                @Override
                public void onReceiveGold(int gold) {
                    initResult("live_business_hongbao_primary_suc/", gold);
                }

                @Override
                public void onReceiveFail() {
                    lvBusiRedPackRed.setOnClickListener(onClickListener);
                }

                @Override
                public void onReceiveError(int errCode, String message, int event) {
                    lvBusiRedPackRed.setOnClickListener(onClickListener);
                }

                @Override
                public void onHaveReceiveGold() {
                    initResult("live_business_hongbao_primary_picked/", -1);
                }
            });
        }
    };

    /**
     * Flies the won gold toward the first anchor view from the achievement provider. With no
     * provider, no anchor views, or a null animator from AchievementStateManager, the pager closes
     * at once with no fly or blast.
     */
    private void updateGold(int gold) {
        IAchievementAction achievementAction = ProxUtil.getProvide(mContext, IAchievementAction.class);
        if (achievementAction != null) {
            List<AnchorViewInfo> viewInfos = achievementAction.getAnchorViews();
            mLogtf.d("updateGold:gold=" + gold + ",ViewInfos=" + viewInfos.size());
            if (!viewInfos.isEmpty()) {
                final AnchorViewInfo anchorViewInfo = viewInfos.get(0);
                final View goldAnim = liveViewAction.inflateView(R.layout.layout_red_pack_gold_fly);
                float density = ScreenUtils.getScreenDensity();
                int anchorSize = (int) (39 * density);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(anchorSize, anchorSize);
                int height = anchorViewInfo.getHeight();
                // The view is centred horizontally and shifted 2 dp right, then placed below the
                // vertical centre by the anchor height. At density 3 on a 1080 px screen,
                // anchorSize is 117 and leftMargin is (1080 − 117) / 2 + 6 ≈ 487.
                layoutParams.leftMargin = (int) ((ScreenUtils.getScreenWidth() - anchorSize) / 2 + density * 2);
                layoutParams.topMargin = (int) ((ScreenUtils.getScreenHeight() - height) / 2 + density * 33);
                liveViewAction.addView(goldAnim, layoutParams);
                // Fades the result animation from 1 to 0 over 500 ms. It is handed to
                // AchievementStateManager.updateGold, whose returned animator is the one listened
                // to below.
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 0);
                valueAnimator.setDuration(500);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override

                    public void onAnimationUpdate(ValueAnimator animation) {

                        Float alpha = (Float) animation.getAnimatedValue();

                        lvBusiRedPackRedResult.setAlpha(alpha);

                    }
                });
                AchievementEntity achievementEntity = new AchievementEntity();
                achievementEntity.setGold(gold);
                ValueAnimator valueAnimator1 = AchievementStateManager.updateGold(mContext,
                        goldAnim, achievementEntity, valueAnimator);
                if (valueAnimator1 != null) {
                    // The listener clears the dim background when the fly starts. When it ends, it
                    // closes the pager unless the close button already did, and plays the blast at
                    // the anchor in either case.
                    valueAnimator1.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            mView.setBackgroundColor(0);
                            lvBusiRedPackLight.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mLogtf.d("updateGold:gold=" + gold + ",onClose1");
                            if (!closed) {
                                onPagerClose.onClose(RedPackagePrimaryView.this);
                            }
                            addBlast(anchorViewInfo);
                        }
                    });
                } else {
                    //直接关闭，待优化
                    mLogtf.d("updateGold:gold=" + gold + ",onClose2");
                    onPagerClose.onClose(this);
                }
            } else {
                //直接关闭，待优化
                mLogtf.d("updateGold:gold=" + gold + ",onClose3");
                onPagerClose.onClose(this);
            }
        } else {
            //直接关闭，待优化
            mLogtf.d("updateGold:gold=" + gold + ",onClose4");
            onPagerClose.onClose(this);
        }
    }

    /**
     * Plays a one-shot blast animation centred on the anchor view and removes it when it ends. The
     * blast is square, with side density / 2 × 100 px. At density 3 that is 150 px, so an anchor
     * at x = 900 with w = 100 gets leftMargin 900 − (150 − 100) / 2 = 875.
     */
    private void addBlast(AnchorViewInfo anchorViewInfo) {
        String rootPath = "red_package_blast/";
        String dicDir = rootPath + "images";
        String dicJson = rootPath + "data.json";
        final View blast = liveViewAction.inflateView(R.layout.layout_red_pack_blast);
        final LottieEffectInfo bubbleEffectInfo = new LottieEffectInfo(dicDir, dicJson);
        final LottieAnimationView lvBusiRedPackBlast = blast.findViewById(R.id.lv_live_busi_red_pack_blast);
        lvBusiRedPackBlast.setAnimationFromJson(bubbleEffectInfo.getJsonStrFromAssets(mContext),
                "red_package_blast");
        lvBusiRedPackBlast.useHardwareAcceleration(true);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int x = anchorViewInfo.getX();
        final int y = anchorViewInfo.getY();
        final int w = anchorViewInfo.getWidth();
        final int h = anchorViewInfo.getHeight();
        float density = ScreenUtils.getScreenDensity();
        final int blastSize = (int) (density / 2 * 100);
        layoutParams.leftMargin = x - (blastSize - w) / 2;
        layoutParams.topMargin = y - (blastSize - h) / 2;
        layoutParams.width = blastSize;
        layoutParams.height = blastSize;
        liveViewAction.addView(blast, layoutParams);
        ImageAssetDelegate imageAssetDelegate = new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                String imgName = asset.getFileName();
                return bubbleEffectInfo.fetchBitmapFromAssets(lvBusiRedPackBlast, imgName,
                        asset.getId(), asset.getWidth(), asset.getHeight(), mContext);
            }
        };
        lvBusiRedPackBlast.setImageAssetDelegate(imageAssetDelegate);
        lvBusiRedPackBlast.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                liveViewAction.removeView(blast);
            }
        });
        lvBusiRedPackBlast.playAnimation();
    }

    /**
     * Removes the pending 10-second runnable and cancels the shrink if it has been built. It can
     * be called before the first pre-draw.
     */
    private void cancleAnim() {
        mHandler.removeCallbacks(runnable);
        if (translateValueAnimator != null) {
            translateValueAnimator.cancel();
        }
    }

    /**
     * translateValueAnimator is set here, because the only caller is the runnable, which is posted
     * in the same onPreDraw right after the animator is built.
     */
    private void animBezier() {
        translateValueAnimator.start();
    }

    /**
     * Builds a 600 ms accelerate-decelerate animation that moves the packet along a quadratic
     * Bezier from its current spot to a 128 dp square at the right edge, vertically centred. The
     * end is 16 dp past the right margin. At density 3 on a 1080 × 1920 screen with no margin, the
     * end is (1080 − 384 + 48, (1920 − 384) / 2) = (744, 768).
     */
    private void initRedPackageAnimation() {
        int width = lvBusiRedPackRed.getWidth();
        int height = lvBusiRedPackRed.getHeight();
        final Point startPoint = new Point(lvBusiRedPackRed.getX(), lvBusiRedPackRed.getY());
        final int endWidth = SizeUtils.Dp2Px(mContext, 128), endHeight = SizeUtils.Dp2Px(mContext, 128);
        Point endPoint = new Point(ScreenUtils.getScreenWidth() - getRightMargin() - endWidth + SizeUtils.Dp2Px(mContext, 16),
                (ScreenUtils.getScreenHeight() - endWidth) / 2);

        translateValueAnimator = ValueAnimator.ofFloat(0, 1);
        translateValueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        translateValueAnimator.setDuration(600);
        // Control point: halfway between start and end horizontally, and 30 px above the start, so
        // the path arcs upward.
        Point point2 = new Point((endPoint.x - startPoint.x) / 2.0f + startPoint.x, lvBusiRedPackRed.getY() - 30);
        final BezierEvaluator bezierEvaluator = new BezierEvaluator(point2);
        final int statWidth = width;
        final int statHeight = height;
        logger.d("runnable:statWidth=" + statWidth);
        translateValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The same fraction drives both the position on the curve and a linear size
                // change. A 600 px wide packet shrinking to 384 px is 492 px wide at fraction 0.5.
                float fraction = animation.getAnimatedFraction();
                Point fractionPoint = bezierEvaluator.evaluate(animation.getAnimatedFraction(),
                        startPoint, endPoint);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lvBusiRedPackRed.getLayoutParams();
                // CENTER_IN_PARENT is removed so that the margins set on each frame, rather than
                // centring, decide the position.
                layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                layoutParams.topMargin = (int) fractionPoint.getY();
                layoutParams.leftMargin = (int) fractionPoint.getX();
                layoutParams.width = (int) (statWidth + (endWidth - statWidth) * fraction);
                layoutParams.height = (int) (statHeight + (endHeight - statHeight) * fraction);
                logger.d("onAnimationUpdate:fraction=" + fraction + ",leftMargin=" + layoutParams.leftMargin + ",width=" + layoutParams.width);
                LayoutParamsUtil.setViewLayoutParams(lvBusiRedPackRed, layoutParams);
            }
        });
    }

    /**
     * Returns 0 in half-body live state; otherwise returns the video area's right margin from
     * LiveVideoPoint.
     */
    private int getRightMargin() {
        int rightMargin = 0;
        if (!isHalfBodyLiveState) {
            LiveVideoPoint liveVideoPoint = LiveVideoPoint.getInstance();
            rightMargin = liveVideoPoint.getRightMargin();
        }
        return rightMargin;
    }

    /**
     * Digit drawables for the gold amount, indexed by digit value 0–9.
     */
    int[] numRes = new int[]{R.drawable.live_business_hongbao_primary_0, R.drawable.live_business_hongbao_primary_1, R.drawable.live_business_hongbao_primary_2, R.drawable.live_business_hongbao_primary_3, R.drawable.live_business_hongbao_primary_4
            , R.drawable.live_business_hongbao_primary_5, R.drawable.live_business_hongbao_primary_6, R.drawable.live_business_hongbao_primary_7, R.drawable.live_business_hongbao_primary_8, R.drawable.live_business_hongbao_primary_9};

    /**
     * Shows the reply animation from rootPath. It restores the close button and a dim background,
     * cancels the shrink only if it has not started yet, and hides the packet 40 ms later. Three
     * seconds later, unless the pager was closed, -1 closes the pager and any other value starts
     * updateGold.
     */
    private void initResult(final String rootPath, final int gold) {
        ivBusiRedPackClose.setVisibility(View.VISIBLE);
        mView.setBackgroundColor(mContext.getResources().getColor(R.color.COLOR_80000000));
        if (!small) {
            cancleAnim();
        }
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lvBusiRedPackRed.setVisibility(View.GONE);
            }
        }, 40);
        lvBusiRedPackRedResult.setVisibility(View.VISIBLE);
        String dicDir = rootPath + "images";
        String json = rootPath + "data.json";
        final LottieEffectInfo bubbleEffectInfo = new LottieEffectInfo(dicDir, json);
        lvBusiRedPackRedResult.setAnimationFromJson(bubbleEffectInfo.getJsonStrFromAssets(mContext),
                rootPath);
        lvBusiRedPackRedResult.useHardwareAcceleration(true);
        ImageAssetDelegate imageAssetDelegate = new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                String imgName = asset.getFileName();
                // For a real amount, the asset with id image_24 is replaced by a bitmap showing
                // the gold number. Every other asset, and every asset when gold is -1, loads
                // normally from assets.
                if (gold >= 0) {
                    if (asset.getId().equals("image_24")) {
                        return creatGoldBitmap(rootPath, gold, asset.getFileName());
                    }
                }
                return bubbleEffectInfo.fetchBitmapFromAssets(lvBusiRedPackRedResult,
                        imgName, asset.getId(), asset.getWidth(), asset.getHeight(), mContext);
            }
        };
        lvBusiRedPackRedResult.setImageAssetDelegate(imageAssetDelegate);
        int repeatMode = lvBusiRedPackRedResult.getRepeatMode();
        logger.d("initSuccess:repeatMode=" + repeatMode + ",duration=" +
                lvBusiRedPackRedResult.getDuration());
        lvBusiRedPackRedResult.playAnimation();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (closed) {
                    return;
                }
                if (gold == -1) {
                    onPagerClose.onClose(RedPackagePrimaryView.this);
                } else {
                    updateGold(gold);
                }
            }
        }, 3000);
    }

    /**
     * Renders the gold amount as a row of digit images on a transparent bitmap the size of the
     * asset image. The third argument is the asset file name, as passed from the delegate. Only
     * the base image's width and height are used, and the base image is recycled before returning.
     * Any exception is logged and null is returned.
     */
    public Bitmap creatGoldBitmap(String rootPath, int gold, String dicDir) {
        try {
            InputStream inputStream = AssertUtil.open(rootPath + "images/" + dicDir);
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(inputStream);
            } finally {
                CloseUtils.closeIO(inputStream);
            }
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            Bitmap goldBimtmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(goldBimtmap);
            View goldView = LayoutInflater.from(mContext).inflate(R.layout.layout_red_pack_gold_primary, null);
            LinearLayout goldLayout = (LinearLayout) goldView.findViewById(R.id.ll_live_busi_red_pack_gold);
            for (int i = 0; i < ("" + gold).length(); i++) {
                char c = ("" + gold).charAt(i);
                ImageView imageView = new ImageView(mContext);
                int res = -1;
                // Subtracting 48 turns an ASCII digit character into its value, so '7' gives index
                // 7.
                int position = c - 48;
                if (position < numRes.length) {
                    res = numRes[c - 48];
                }
                if (res != -1) {
                    Bitmap resImg = BitmapFactory.decodeResource(mContext.getResources(), res);
                    imageView.setImageResource(res);
                    // Each digit is 57 px high, with its width scaled to keep the drawable's
                    // aspect ratio; a 40 × 60 image is added 38 px wide.
                    goldLayout.addView(imageView, 57 * resImg.getWidth() / resImg.getHeight(), 57);
                }
            }
            // The layout is measured and laid out at exactly the base image size before drawing,
            // because it is never attached to a window.
            int measuredWidth = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY);
            int measuredHeight = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY);
            goldView.measure(measuredWidth, measuredHeight);
            goldView.layout(0, 0, w, h);
            goldView.draw(canvas);
            bitmap.recycle();
            return goldBimtmap;
        } catch (Exception e) {
            logger.e("creatGoldBitmap", e);
        }
        return null;
    }

    /**
     * Dismissal is forwarded to onPagerClose like the other close paths, without checking or
     * setting closed.
     */
    @Override
    public void onDismiss() {
        onPagerClose.onClose(RedPackagePrimaryView.this);
    }
}
