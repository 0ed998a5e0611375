/*
 * Shows a red-packet overlay: a looping light effect, an entry animation, and a close button
 * placed by screen width. A 10-second timer shrinks the packet along a curved path toward the
 * right edge if it has not been claimed. Tapping the packet (after a login check) asks ReceiveGold
 * to claim it. A success plays a result animation with the gold amount drawn into one of its
 * images; an already-claimed reply plays an error animation. Three seconds later the pager either
 * closes, or the gold flies to the first achievement anchor and a blast plays there. The closed
 * flag, set by the close button, is checked by the delayed result callback and the fly-end
 * listener before they close.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.redpackage.pager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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

public class RedPackageView extends LiveBasePager implements IRedPackageView {
    private ImageView ivBusiRedPackClose;
    private LottieAnimationView lvBusiRedPackLight;
    private LottieAnimationView lvBusiRedPackRed;
    private LottieAnimationView lvBusiRedPackRedResult;

    private LiveViewAction liveViewAction;
    private String interactionId;
    private boolean isLive;
    private ReceiveGold receiveGold;

    private ValueAnimator translateValueAnimator;
    /**
     * Becomes true once the collapse runnable has run; initResult reads it to decide between
     * restoring the light effect and cancelling the pending collapse.
     */
    private boolean small = false;
    private boolean isHalfBodyLiveState;

    private Handler mHandler;
    /**
     * Set only by the close button. Later callbacks read it to skip a second onClose.
     */
    private boolean closed = false;

    /**
     * setReceiveGold must be called before the first tap, because the packet click listener
     * dereferences receiveGold without a null check.
     */
    public RedPackageView(Context context, LiveViewAction liveViewAction, String interactionId, boolean isLive, boolean isHalfBodyLiveState) {
        super(context, false);
        this.liveViewAction = liveViewAction;
        this.interactionId = interactionId;
        this.isLive = isLive;
        this.isHalfBodyLiveState = isHalfBodyLiveState;
        mHandler = LiveMainHandler.getMainHandler();
        // initView must run first, because initData and initListener use the views it looks up.
        this.mView = initView();
        initData();
        initListener();
    }

    @Override
    public View initView() {
        View view = liveViewAction.inflateView(R.layout.live_business_red_pkg_layout);
        ivBusiRedPackClose = (ImageView) view.findViewById(R.id.iv_live_busi_red_pack_close);
        lvBusiRedPackLight = (LottieAnimationView) view.findViewById(R.id.lv_live_busi_red_pack_light);
        lvBusiRedPackRed = (LottieAnimationView) view.findViewById(R.id.lv_live_busi_red_pack_red);
        lvBusiRedPackRedResult = (LottieAnimationView) view.findViewById(R.id.lv_live_busi_red_pack_red_res);

        // 拦截点击，防止穿透到下层
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return view;
    }

    @Override
    public void setReceiveGold(ReceiveGold receiveGold) {
        this.receiveGold = receiveGold;
    }

    @Override
    public void initData() {
        super.initData();
        // The light effect runs forever and reverses at each end (REVERSE with INFINITE), so it
        // pulses back and forth rather than jumping to frame zero.
        final String lightAssetsPath = "red_packager_light";
        String imagesFolder = lightAssetsPath + "/" + "images";
        String dataJsonName = lightAssetsPath + "/" + "data.json";
        final LottieEffectInfo bubbleEffectInfo = new LottieEffectInfo(imagesFolder, dataJsonName);
        lvBusiRedPackLight.setAnimationFromJson(bubbleEffectInfo.getJsonStrFromAssets(mContext), lightAssetsPath);
        lvBusiRedPackLight.useHardwareAcceleration(true);
        // Images named in the JSON are loaded through LottieEffectInfo for this view, using the
        // asset's file name, id and size.
        ImageAssetDelegate lightImageAssetDelegate = new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                String fileName = asset.getFileName();
                return bubbleEffectInfo.fetchBitmapFromAssets(lvBusiRedPackLight, fileName, asset.getId(), asset.getWidth(), asset.getHeight(), mContext);
            }
        };
        lvBusiRedPackLight.setImageAssetDelegate(lightImageAssetDelegate);
        lvBusiRedPackLight.setRepeatMode(ValueAnimator.REVERSE);
        lvBusiRedPackLight.setRepeatCount(ValueAnimator.INFINITE);
        int repeatMode = lvBusiRedPackLight.getRepeatMode();
        logger.d("initData:repeatMode=" + repeatMode);
        lvBusiRedPackLight.playAnimation();

        final String enterAssetsPath = "red_packager_enter";
        String enterImagesFolder = enterAssetsPath + "/" + "images";
        String enterDataJsonName = enterAssetsPath + "/" + "data.json";
        final LottieEffectInfo enterEffectInfo = new LottieEffectInfo(enterImagesFolder, enterDataJsonName);
        lvBusiRedPackRed.setAnimationFromJson(enterEffectInfo.getJsonStrFromAssets(mContext), enterAssetsPath);
        lvBusiRedPackRed.useHardwareAcceleration(true);
        ImageAssetDelegate enterImageAssetDelegate = new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                String fileName = asset.getFileName();
                return enterEffectInfo.fetchBitmapFromAssets(lvBusiRedPackRed, fileName, asset.getId(), asset.getWidth(), asset.getHeight(), mContext);
            }
        };
        lvBusiRedPackRed.setImageAssetDelegate(enterImageAssetDelegate);
        int enterRepeatMode = lvBusiRedPackRed.getRepeatMode();
        logger.d("initData:repeatMode=" + enterRepeatMode);
        lvBusiRedPackRed.playAnimation();

        // 1、设置点击事件进入动画 2、显示关闭按钮，并设置位置
        lvBusiRedPackRed.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes this block run only on the first pre-draw. At
                // that point the packet has its laid-out position and size, which
                // initRedPackageAnimation reads through getX and getWidth.
                lvBusiRedPackRed.getViewTreeObserver().removeOnPreDrawListener(this);
                initRedPackageAnimation();
                // Starts the 10-second collapse countdown. cancleAnim removes it from the same
                // handler when the user closes or a result arrives first.
                mHandler.postDelayed(runnable, 10000);

                // The multiply runs before the division, so closeLeft scales with the width.
                // For example, width 1920 gives 315 * 1920 / 759 = 796, so leftMargin
                // is (1920 + 796) / 2 = 1358.
                int closeLeft = 315 * ScreenUtils.getScreenWidth() / 759;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivBusiRedPackClose.getLayoutParams();
                layoutParams.leftMargin = (ScreenUtils.getScreenWidth() + closeLeft) / 2;
                LayoutParamsUtil.setViewLayoutParams(ivBusiRedPackClose, layoutParams);
                // Returning false cancels this draw pass, so the next frame is drawn with the
                // close button's new margin.
                return false;
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        // The claim listener is a field so the failure callbacks can attach the same instance
        // again.
        lvBusiRedPackRed.setOnClickListener(onClickListener);
        // Closing cancels the collapse timer and movement, stops the root from swallowing clicks,
        // and marks closed so pending result callbacks do not call onClose again.
        ivBusiRedPackClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                cancleAnim();
                mView.setOnClickListener(null);
                mView.setClickable(false);
                closed = true;
                onPagerClose.onClose(RedPackageView.this);
            }
        });
    }

    /**
     * 点击
     */
    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // When the login alert check returns true, the tap is dropped and the listener stays
            // attached, so the user can tap again later.
            if (VistorLoginAlertUtils.loginAlertDialog(mContext, true)) {
                return;
            }
            RedPackageLog.sno3_1(isLive, getLiveAndBackDebug(), interactionId);
            // Detaching the listener stops repeated taps from sending duplicate claims while the
            // request is in flight. onReceiveFail and onReceiveError attach it again so the user
            // can retry.
            lvBusiRedPackRed.setOnClickListener(null);
            receiveGold.sendReceiveGold(interactionId, new ReceiveGold.OnRedPackageSend() {
                @Override
                public void onReceiveGold(int gold) {
                    // The trailing slash matters because initResult appends "images" and
                    // "data.json" directly to this path.
                    initResult("red_packager_succ/", gold);
                }

                @Override
                public void onReceiveFail() {
                    lvBusiRedPackRed.setOnClickListener(onClickListener);
                }

                @Override
                public void onReceiveError(int responseState, String responseMsg, int errStatus) {
                    lvBusiRedPackRed.setOnClickListener(onClickListener);
                }

                @Override
                public void onHaveReceiveGold() {
                    // 下面的金币不显示
                    initResult("red_packager_error/", -1);
                }
            });
        }
    };

    /**
     * 更新金币
     */
    private void updateGold(final int gold) {
        // Each missing piece closes the pager at once: no provider, no anchor views, or no
        // animator from AchievementStateManager. The onClose2 to onClose4 log tags tell these
        // cases apart.
        IAchievementAction achievementAction = ProxUtil.getProvide(mContext, IAchievementAction.class);
        if (achievementAction != null) {
            final List<AnchorViewInfo> viewInfos = achievementAction.getAnchorViews();
            mLogtf.d("updateGold:gold=" + gold + ",ViewInfos=" + viewInfos.size());
            if (!viewInfos.isEmpty()) {
                // Only the first anchor is used as the fly target and, later, the blast position.
                final AnchorViewInfo anchorViewInfo = viewInfos.get(0);
                View layoutGold = liveViewAction.inflateView(R.layout.layout_red_pack_gold_fly);
                float dimensionDensity = ScreenUtils.getScreenDensity();
                int imageSize = (int) (39 * dimensionDensity);
                RelativeLayout.LayoutParams goldLayoutParam = new RelativeLayout.LayoutParams(imageSize, imageSize);
                int imageHeight = anchorViewInfo.getHeight();
                int leftRedMargin = 2;
                int topMargin = 33;
                // The gold image is a 39 dp square, centred horizontally and shifted 2 dp right.
                // Vertically it is centred using the anchor's height, not the image size, then
                // moved 33 dp down. For example, density 2, a 1920x1080 screen and anchor height
                // 60 give size 78, left (1920-78)/2+4 = 925 and top (1080-60)/2+66 = 576.
                goldLayoutParam.leftMargin = (int) ((ScreenUtils.getScreenWidth() - imageSize) / 2 + leftRedMargin * dimensionDensity);
                goldLayoutParam.topMargin = (int) ((ScreenUtils.getScreenHeight() - imageHeight) / 2 + topMargin * dimensionDensity);
                liveViewAction.addView(layoutGold, goldLayoutParam);

                // This 500 ms fade takes the result animation from fully opaque to invisible. It
                // is handed to AchievementStateManager together with the flying view and the gold
                // amount.
                ValueAnimator alphaAnim = ValueAnimator.ofFloat(1, 0);
                alphaAnim.setDuration(500);
                alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Float alpha = (Float) animation.getAnimatedValue();
                        lvBusiRedPackRedResult.setAlpha(alpha);
                    }
                });
                AchievementEntity achievementEntity = new AchievementEntity();
                achievementEntity.setGold(gold);
                ValueAnimator animator = AchievementStateManager.updateGold(mContext, layoutGold, achievementEntity, alphaAnim);
                if (animator != null) {
                    // When the fly starts, the dim background and light effect are removed. When
                    // it ends, the pager closes unless the user already closed it, and the blast
                    // then plays at the anchor either way.
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            mView.setBackgroundColor(Color.TRANSPARENT);
                            lvBusiRedPackLight.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mLogtf.d("updateGold:gold=" + gold + ",onClose1");
                            if (!closed) {
                                onPagerClose.onClose(RedPackageView.this);
                            }
                            // 成就系统执行完后才执行放烟花的动画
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
     * 在锚点位置放烟花
     *
     * @param anchorViewInfo 锚点视图信息
     */
    private void addBlast(final AnchorViewInfo anchorViewInfo) {
        String blastAssetsPath = "red_package_blast";
        String imagesFolder = blastAssetsPath + "/" + "images";
        String dataJsonName = blastAssetsPath + "/" + "data.json";
        // 放烟花
        final View view = liveViewAction.inflateView(R.layout.layout_red_pack_blast);
        final LottieEffectInfo bubbleEffectInfo = new LottieEffectInfo(imagesFolder, dataJsonName);
        final LottieAnimationView lvBusiRedPackBlast = (LottieAnimationView) view.findViewById(R.id.lv_live_busi_red_pack_blast);
        lvBusiRedPackBlast.setAnimationFromJson(bubbleEffectInfo.getJsonStrFromAssets(mContext), blastAssetsPath);
        lvBusiRedPackBlast.useHardwareAcceleration(true);
        // The wrap_content size set here is replaced by the explicit square size set below.
        RelativeLayout.LayoutParams blastParams = new RelativeLayout.LayoutParams(-2, -2);

        // The blast is a square whose side is density/2 × 100 px, and the margins centre it on the
        // anchor. For example, density 3 gives 150 px, so an anchor at x 1000 with width 50 gets
        // leftMargin 1000 - (150-50)/2 = 950.
        int blastimage = 100;
        int left = anchorViewInfo.getX();
        int top = anchorViewInfo.getY();
        int width = anchorViewInfo.getWidth();
        int height = anchorViewInfo.getHeight();
        int atomWidth = (int) (ScreenUtils.getScreenDensity() / 2 * blastimage);
        blastParams.leftMargin = left - (atomWidth - width) / 2;
        blastParams.topMargin = top - (atomWidth - height) / 2;

        blastParams.width = atomWidth;
        blastParams.height = atomWidth;
        liveViewAction.addView(view, blastParams);

        lvBusiRedPackBlast.setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                String fileName = asset.getFileName();
                return bubbleEffectInfo.fetchBitmapFromAssets(lvBusiRedPackBlast, fileName, asset.getId(), asset.getWidth(), asset.getHeight(), mContext);
            }
        });
        // Each blast removes its own view when its animation ends, so repeated blasts do not pile
        // up in the layout.
        lvBusiRedPackBlast.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                liveViewAction.removeView(view);
            }
        });
        lvBusiRedPackBlast.playAnimation();
    }

    /**
     * 未领取时收起红包，移到右侧变小
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Collapsing hides the close button, clears the dim background and lets touches reach
            // the views below. The packet's own claim listener stays attached, so the small packet
            // can still be tapped.
            ivBusiRedPackClose.setVisibility(View.GONE);
            mView.setBackgroundColor(Color.TRANSPARENT);
            mView.setOnClickListener(null);
            mView.setClickable(false);
            lvBusiRedPackLight.setVisibility(View.GONE);
            small = true;
            animBezier();
        }
    };

    /**
     * 取消动画
     */
    private void cancleAnim() {
        // The null check is needed because the animator is only built on the first pre-draw, and
        // closing may happen before that.
        mHandler.removeCallbacks(runnable);
        if (translateValueAnimator != null) {
            translateValueAnimator.cancel();
        }
    }

    private void animBezier() {
        // The animator is never null here, because the collapse runnable is posted in the same
        // pre-draw callback, right after initRedPackageAnimation builds it.
        translateValueAnimator.start();
    }

    /**
     * 实现红包的动画效果
     */
    private void initRedPackageAnimation() {
        // The path starts at the packet's laid-out position and ends at a 90 dp square. That
        // square sits against the right edge, inset by getRightMargin, and is vertically centred.
        final Point startPoint = new Point(lvBusiRedPackRed.getX(), lvBusiRedPackRed.getY());
        final int endWidth = SizeUtils.Dp2Px(mContext, 90);
        final int endHeight = SizeUtils.Dp2Px(mContext, 90);
        final float endX = ScreenUtils.getScreenWidth() - getRightMargin() - endWidth;
        final float endY = (ScreenUtils.getScreenHeight() - endWidth) / 2;
        final Point endPoint = new Point(endX, endY);
        translateValueAnimator = ValueAnimator.ofFloat(0, 1);
        translateValueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        translateValueAnimator.setDuration(600);
        // The middle point given to BezierEvaluator lies halfway between start and end
        // horizontally, and 30 px above the start vertically, which bends the path away from a
        // straight line.
        final Point midPoint = new Point(startPoint.x + (endPoint.x - startPoint.x) / 2f, (lvBusiRedPackRed.getY()) - 30);
        final BezierEvaluator bezierEvaluator = new BezierEvaluator(midPoint);
        final int statWidth = lvBusiRedPackRed.getWidth();
        final int statHeight = lvBusiRedPackRed.getHeight();
        logger.d("runnable:statWidth=" + statWidth);

        translateValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                Point point = bezierEvaluator.evaluate(animation.getAnimatedFraction(), startPoint, endPoint);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lvBusiRedPackRed.getLayoutParams();
                // The centring rule has to be removed, otherwise it would override the margins and
                // the packet would not move.
                layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                layoutParams.topMargin = (int) point.getY();
                layoutParams.leftMargin = (int) point.getX();
                // Size is interpolated linearly with the same eased fraction as the path. For
                // example, a 300 px start and a 270 px end (90 dp at density 3) give 300 +
                // (270-300)×0.5 = 285 at fraction 0.5.
                layoutParams.width = (int) (statWidth + (endWidth - statWidth) * fraction);
                layoutParams.height = (int) (statHeight + (endHeight - statHeight) * fraction);
                logger.d("onAnimationUpdate:fraction=" + fraction + ",leftMargin=" + layoutParams.leftMargin + ",width=" + layoutParams.width);
                LayoutParamsUtil.setViewLayoutParams(lvBusiRedPackRed, layoutParams);
            }
        });
    }

    /**
     * 视频右侧的空白
     */
    private int getRightMargin() {
        // In the half-body state the packet collapses flush to the screen edge. Otherwise it stops
        // short of the blank strip that LiveVideoPoint reports to the right of the video.
        if (!isHalfBodyLiveState) {
            return LiveVideoPoint.getInstance().getRightMargin();
        } else {
            return 0;
        }
    }

    /**
     * 领取结果
     */
    private void initResult(String asset, final int gold) {
        // Each result shows the close button again and dims the screen, even if the collapse had
        // removed them.
        ivBusiRedPackClose.setVisibility(View.VISIBLE);
        mView.setBackgroundColor(mContext.getResources().getColor(R.color.COLOR_80000000));

        // A packet that already collapsed gets its light effect back. One that has not collapsed
        // yet has its pending collapse cancelled, so it does not shrink while the result plays.
        if (small) {
            lvBusiRedPackLight.setVisibility(View.VISIBLE);
            lvBusiRedPackLight.playAnimation();
        } else {
            cancleAnim();
        }
        // The result view is made visible now, and the packet is hidden 40 ms later through
        // mainHandler rather than at once.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lvBusiRedPackRed.setVisibility(View.GONE);
            }
        }, 40);
        lvBusiRedPackRedResult.setVisibility(View.VISIBLE);
        final String finalAsset = asset;
        // The asset argument must end with "/". For example, "red_packager_succ/" gives the folder
        // "red_packager_succ/images".
        String imagesFolder = finalAsset + "images";
        String dataJsonName = finalAsset + "data.json";
        final LottieEffectInfo resultEffectInfo = new LottieEffectInfo(imagesFolder, dataJsonName);
        lvBusiRedPackRedResult.setAnimationFromJson(resultEffectInfo.getJsonStrFromAssets(mContext), asset);
        lvBusiRedPackRedResult.useHardwareAcceleration(true);
        ImageAssetDelegate imageAssetDelegate = new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                String fileName = asset.getFileName();
                // For any non-negative gold, the image with id image_15 is replaced by a bitmap
                // showing the amount. Every other image, and every image when gold is -1, comes
                // from the asset folder.
                if (gold >= 0 && asset.getId().equals("image_15")) {
                    return creatGoldBitmap(finalAsset, gold, asset.getFileName());
                } else {
                    return resultEffectInfo.fetchBitmapFromAssets(lvBusiRedPackRedResult, fileName, asset.getId(), asset.getWidth(), asset.getHeight(), mContext);
                }
            }
        };
        lvBusiRedPackRedResult.setImageAssetDelegate(imageAssetDelegate);
        int repeatMode = lvBusiRedPackRedResult.getRepeatMode();
        logger.d("initSuccess:repeatMode=" + repeatMode + ",duration=" + lvBusiRedPackRedResult.getDuration());
        lvBusiRedPackRedResult.playAnimation();

        // After 3 s nothing happens if the user has closed the pager. A gold of -1 closes it
        // directly. Any other value, including 0, goes to updateGold.
        int delayTime = 3000;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (closed) {
                    return;
                }
                if (gold == -1) {
                    // 有问题
                    onPagerClose.onClose(RedPackageView.this);
                } else {
                    updateGold(gold);
                }
            }
        }, delayTime);
    }

    /**
     * 金币数字图片，下标对应数字
     */
    int[] numRes = {R.drawable.liveideo_hongbao_0, R.drawable.liveideo_hongbao_1, R.drawable.liveideo_hongbao_2, R.drawable.liveideo_hongbao_3, R.drawable.liveideo_hongbao_4, R.drawable.liveideo_hongbao_5, R.drawable.liveideo_hongbao_6, R.drawable.liveideo_hongbao_7, R.drawable.liveideo_hongbao_8, R.drawable.liveideo_hongbao_9};


    /**
     * 在底图上绘制金币数字，失败时返回 null
     */
    public Bitmap creatGoldBitmap(String assetPath, int gold, String fileName) {
        Bitmap baseBitmap = null;
        try {
            // The base image is read from the same images folder as the Lottie assets. It only
            // supplies the width and height; its pixels are not drawn into the result.
            InputStream ims = AssertUtil.open(assetPath + "images/" + fileName);
            try {
                baseBitmap = BitmapFactory.decodeStream(ims);
            } finally {
                CloseUtils.closeIO(ims);
            }
            int width = baseBitmap.getWidth();
            int height = baseBitmap.getHeight();

            // The digits are drawn onto a fresh ARGB_8888 bitmap of the base size.
            Bitmap temBitmap = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas cv = new Canvas(temBitmap);

            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_red_pack_gold, null);
            LinearLayout llGold = (LinearLayout) view.findViewById(R.id.ll_live_busi_red_pack_gold);
            // Each decimal character of the amount becomes one ImageView in the row. For a
            // non-negative gold every character is a digit from 0 to 9, so each one finds an
            // image.
            String goldStr = gold + "";
            for (int i = 0; i < goldStr.length(); i++) {
                char c = goldStr.charAt(i);
                ImageView imageView = new ImageView(mContext);
                int num = -1;
                if (c - '0' < numRes.length) {
                    num = numRes[c - '0'];
                }
                if (num != -1) {
                    Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), num);
                    imageView.setImageResource(num);
                    // Each digit is scaled to 90 px high and keeps its aspect ratio. For example,
                    // a 60x120 drawable becomes 45x90.
                    llGold.addView(imageView, bitmap.getWidth() * 90 / bitmap.getHeight(), 90);
                }
            }

            // The inflated view is never attached to a window, so it is measured and laid out by
            // hand at exactly the base size before it draws onto the canvas.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
            view.measure(widthSpec, heightSpec);
            view.layout(0, 0, width, height);
            view.draw(cv);
            baseBitmap.recycle();
            baseBitmap = temBitmap;
        } catch (Exception e) {
            logger.e("creatGoldBitmap", e);
            baseBitmap = null;
        }
        return baseBitmap;
    }

    @Override
    public void onDismiss() {
        // Dismissal closes the pager directly. Unlike the close button, it does not cancel the
        // timer or set closed.
        onPagerClose.onClose(this);
    }
}
