/*
 * Runs a staged "go on stage" animation for a left and a right video tile, each with its own
 * Lottie spaceship and volume view. A show-start call plays the spaceship and registers a one-shot
 * pre-draw listener, which docks the ship on the tile and raises it. After a delay, StartOnRun
 * moves the tile, ship and volume view to a goal point. After a further delay, GoOnEndRun flies
 * the ship off the top and hides it. Subclasses supply the views and goal points through the
 * setters, and the shared category field gates most steps. Saved start positions let the cancel
 * methods put views back.
 */
package com.evrirex.parentsmeeting.modules.groupclass.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieImageAsset;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LottieEffectInfo;
import com.evrirex.parentsmeeting.modules.livevideo.util.Point;

public abstract class IGroupVideoUp {

    protected Logger logger = LoggerFactory.getLogger(this.getClass().getSimpleName());

    /**
     * Timings in milliseconds: 500 for each move and fly-out, 350 for the ship rising, 1000
     * between the move ending and the fly-out, and 500 between the rise ending and the move.
     */
    public static final int GO_ON_STATE_ANIM_TIME = 500;
    public static final int GO_ON_STATE_MIDDLE_TIME = 350;
    public static final int GO_ON_STATE_START_WAIT_TIME = 1000;
    public static final int SHOW_START_WAIT_TIME = 500;
    /**
     * Constant true, so every view-property branch guarded by it always runs.
     */
    public static final boolean useViewPro = true;
    private Context mContext;
    public static final String TranslationX ="translationX";
    public static final String TranslationY ="translationY";

    public IGroupVideoUp(Context context) {
        this.mContext = context;
    }

    public abstract void setLeftPoint(Point goalLeftPoint, Animator.AnimatorListener animatorListener);

    public abstract void setRightPoint(Point goalRightPoint, Animator.AnimatorListener animatorListener);

    public abstract void cancenAnim();

    public abstract void showGoDownAnim();

    //0：都隐藏，1：显示左，2：显示右，3，左右都显示
    public abstract void showGoOnStateAnim(int cate);

    /**
     * Bit flags: LEFT_RIGHT_UP is LEFT_UP | RIGHT_UP, so both sides can be tested separately.
     */
    public static final int INIT = 0;
    public static final int LEFT_UP = 1;
    public static final int RIGHT_UP = 2;
    public static final int LEFT_RIGHT_UP = 3;

    /**
     * Tests bit 1, so 1 and 3 select the left side and 0 and 2 do not; showRight tests bit 2 the
     * same way.
     */
    protected boolean showLeft(int cate){
        return (cate & LEFT_UP) != 0;
    }

    protected boolean showRight(int cate){
        return (cate & RIGHT_UP) != 0;
    }

    /** 在主线程延时执行动画步骤 */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The most recently posted runnables; each post overwrites the field.
     */
    StartOnRun startOnRun;

    GoOnEndRun goOnEndRun;

    private Animator.AnimatorListener leftAnimatorListener;

    private Animator.AnimatorListener rightAnimatorListener;

    /** 左边飞船动画 */
    private LottieAnimationView leftLottie;

    private View leftVideoView;

    /**
     * Goal top-left for the left video tile, filled by setLeftLottiePos; handleGoOnStateAnim reads
     * it without a null check.
     */
    private Point goalLeftPoint;

    private View leftVolumeView;

    /**
     * While this is INIT, the rise, move and fly-out animations are skipped and cancel leaves
     * views where they are.
     */
    int category = INIT;

    private LottieAnimationView rightLottie;

    private View rightVideoView;

    private Point goalRightPoint;

    private View rightVolumeView;

    /**
     * Kept so cancelListener can unregister them if the first draw has not happened yet.
     */
    VTOnPreDrawListener leftLottieOnDrawListener;
    VTOnPreDrawListener rightLottieOnDrawListener;

    /**
     * Positions captured just before the move, used by cancenAllAnim to put views back.
     */
    Point oldLeftVideoPoint;

    Point oldRightVideoPoint;

    Point oldLeftLottiePoint;

    Point oldRightLottiePoint;

    Point oldLeftVolume;

    Point oldRightVolume;

    public void setLeftLottieView(LottieAnimationView leftLottie) {
        this.leftLottie = leftLottie;
    }

    public void setRightLottieView(LottieAnimationView rightLottie) {
        this.rightLottie = rightLottie;
    }

    public void setLeftVideoView(View leftVideoView) {
        this.leftVideoView = leftVideoView;
    }

    public void setRightVideoView(View rightVideoView) {
        this.rightVideoView = rightVideoView;
    }

    public void setLeftVolumeView(View leftVolumeView) {
        this.leftVolumeView = leftVolumeView;
    }

    public void setRightVolumeView(View rightVolumeView) {
        this.rightVolumeView = rightVolumeView;
    }

    /**
     * Reuses the existing Point rather than replacing it, so the reference stays stable once it
     * has been created.
     */
    protected void setLeftLottiePos(float x, float y) {
        logger.i("left x=" + x + " y=" + y);
        if (goalLeftPoint == null) {
            goalLeftPoint = new Point(x, y);
        } else {
            goalLeftPoint.x = x;
            goalLeftPoint.y = y;
        }
    }

    protected void setRightLottiePos(float x, float y) {
        logger.i("right x=" + x + " y=" + y);
        if (goalRightPoint == null) {
            goalRightPoint = new Point(x, y);
        } else {
            goalRightPoint.x = x;
            goalRightPoint.y = y;
        }
    }

    protected void setLeftAnimatorListener(Animator.AnimatorListener animatorListener) {
        this.leftAnimatorListener = animatorListener;
    }

    protected void setRightAnimatorListener(Animator.AnimatorListener animatorListener) {
        this.rightAnimatorListener = animatorListener;
    }

    /**
     * Saves each non-null view's current position first, so a later cancel can restore it.
     */
    protected void doLeftAnim() {
        if (leftVideoView != null){
            oldLeftVideoPoint = new Point(leftVideoView.getX(),leftVideoView.getY());
        }
        if (leftLottie != null){
            oldLeftLottiePoint = new Point(leftLottie.getX(),leftLottie.getY());
        }
        if (leftVolumeView != null){
            oldLeftVolume = new Point(leftVolumeView.getX(),leftVolumeView.getY());
        }
        handleGoOnStateAnim(LEFT_UP,leftVolumeView, leftLottie, leftVideoView, goalLeftPoint, leftAnimatorListener);
    }

    protected void doRightAnim() {
        if (rightVideoView != null){
            oldRightVideoPoint = new Point(rightVideoView.getX(),rightVideoView.getY());
        }
        if (rightLottie != null){
            oldRightLottiePoint = new Point(rightLottie.getX(),rightLottie.getY());
        }
        if (rightVolumeView != null){
            oldRightVolume = new Point(rightVolumeView.getX(),rightVolumeView.getY());
        }
        handleGoOnStateAnim(RIGHT_UP,rightVolumeView, rightLottie, rightVideoView, goalRightPoint, rightAnimatorListener);
    }

    /**
     * Here volumeView, lottieView, videoView and point must be non-null, because the log and the
     * animations dereference them without checks.
     */
    private void handleGoOnStateAnim(final int _cate,View volumeView, final LottieAnimationView lottieView,
            View videoView, final Point point, final Animator.AnimatorListener animatorListener) {
        logger.i("上台中动画 video.(x,y)=" +   point.x + " " + point.y
                + " lottie.x-y=" + ((point.x) - (videoView.getX() - lottieView.getX())) + " " +
                (point.y - (videoView.getY() - lottieView.getY())));

        if (category != INIT) {
            if (useViewPro) {

                videoView.animate().y(point.y)
                        .x(point.x).setDuration(GO_ON_STATE_ANIM_TIME);
                // The volume view moves to the bottom-right corner of the tile's destination,
                // animated over the same 500 ms.
                Point pp = caculateVolumePoint(volumeView,videoView,point);
                volumeView.animate().y(pp.y).x(pp.x).setDuration(GO_ON_STATE_ANIM_TIME);
            }

            // The ship keeps its offset from the tile: with the tile at x=50 and the ship at x=80,
            // a goal of x=100 sends the ship to 100-(50-80)=130.
            if (useViewPro) {
                /** 与videoView的宽和高之差即为：lottieView相对于videoView的坐标 */
                lottieView.animate().y(
                        (point.y - (videoView.getY() - lottieView.getY())))
                        .x((point.x - (videoView.getX() - lottieView.getX())))
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (animatorListener != null) {
                                    animatorListener.onAnimationEnd(animation);
                                }
                                // Only the ship's animation end chains onward, so the fly-out for
                                // this one side starts 1000 ms after the move.
                                handler.postDelayed(goOnEndRun = new GoOnEndRun(_cate, null), GO_ON_STATE_START_WAIT_TIME);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        }).setDuration(GO_ON_STATE_ANIM_TIME);
            }
        }
    }

    /**
     * Example: goal (100,200), tile 320x180, volume 40x20 and 4dp = 8px give (100+320-40-8,
     * 200+180-20-8) = (372, 352). The old volume and tile coordinates read here do not take part
     * in the result.
     */
    private Point caculateVolumePoint(View volumeView,View videoView,Point point){
        int volumeViewW = volumeView.getWidth();
        int volumeViewH = volumeView.getHeight();
        float oldVX = volumeView.getX();
        float oldVY = volumeView.getY();
        float videoX = videoView.getX();
        float videoY = videoView.getY();
        /** 音量条放在视频右下角，留出 4dp 边距 */
        Point newPoint = new Point();
        newPoint.x = point.x + videoView.getWidth() - volumeViewW - SizeUtils.Dp2Px(mContext, 4);
        newPoint.y = point.y + videoView.getHeight() - volumeViewH - SizeUtils.Dp2Px(mContext, 4);
        return newPoint;
    }

    /**
     * 带动画效果 移动前的和移动后的y值
     */
    private void performGoOnStateAnim(View view, float translationY,String whichAnim) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, whichAnim, view.getTranslationY(), translationY);

        objectAnimator.setDuration(GO_ON_STATE_ANIM_TIME);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                logger.i("animation Start");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                logger.i("animator end");
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                logger.i("Animation Cancel");
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                logger.i("Animation Repeat");
            }
        });
        objectAnimator.start();
    }

    /**
     * Runs only for a visible ship while category is not INIT; each animator callback is forwarded
     * to listener when it is non-null.
     */
    void handleGoOnStateEndAnim(final LottieAnimationView lottieViewUp, final Animator.AnimatorListener listener) {
        if (lottieViewUp != null && lottieViewUp.getVisibility() == View.VISIBLE && category != INIT) {
            // Moving the top to minus the ship's height places it fully above the parent's top
            // edge.
            lottieViewUp.animate().y(-lottieViewUp.getHeight())
                    .setDuration(GO_ON_STATE_ANIM_TIME).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (listener != null){
                        listener.onAnimationStart(animation);
                    }
                    logger.i("上台动画开始");
                }

                @SuppressLint("WrongConstant")
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (listener != null){
                        listener.onAnimationEnd(animation);
                    }
                    logger.i("上台动画结束");
                    // Stopping playback before hiding keeps the Lottie animation from running
                    // while the ship is invisible.
                    lottieViewUp.cancelAnimation();
                    lottieViewUp.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (listener != null){
                        listener.onAnimationCancel(animation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    if (listener != null){
                        listener.onAnimationRepeat(animation);
                    }
                }
            });
        }
    }

    protected void doGoDownLeftAnim() {
        performGoDownStateAnim(leftLottie, leftVideoView);
    }

    protected void doGoDownRightAnim() {
        performGoDownStateAnim(rightLottie, rightVideoView);
    }

    /**
     * Both sides are handled even if only one was animated; null views and null saved points are
     * skipped.
     */
    protected void cancenAllAnim(){
        cancelLottieView(leftLottie,oldLeftLottiePoint);
        cancelLottieView(rightLottie,oldRightLottiePoint);

        cancelVideoView(leftVideoView,oldLeftVideoPoint);
        cancelVideoView(rightVideoView,oldRightVideoPoint);

        cancelVolumeView(leftVolumeView,oldLeftVolume);
        cancelVolumeView(rightVolumeView,oldRightVolume);
    }

    void cancelVolumeView(View volumeView,Point oldPoint){
        commonCancelView(volumeView,oldPoint);
    }

    /**
     * Position is restored only when a point was saved and category is not INIT. A non-null ship
     * is always cancelled and hidden.
     */
    void cancelLottieView(View lottieView,Point oldLottiePoint){
        if (lottieView != null) {
            if (oldLottiePoint != null && category != INIT) {
                lottieView.setX(oldLottiePoint.x);
                lottieView.setY(oldLottiePoint.y);
            }
            lottieView.animate().cancel();
            lottieView.setVisibility(View.INVISIBLE);
        }
    }

    void cancelVideoView(View videoView,Point oldPoint){
        commonCancelView(videoView,oldPoint);
    }

    /**
     * Like cancelLottieView but leaves visibility unchanged; shared by the tile and volume views.
     */
    void commonCancelView(View view,Point oldPoint){
        if (view != null) {
            if (oldPoint != null && category != INIT) {
                view.setX(oldPoint.x);
                view.setY(oldPoint.y);
            }
            view.animate().cancel();
        }
    }

    /**
     * Only the video view is touched: its running property animation is cancelled and it is
     * hidden. A null view does nothing.
     */
    private void performGoDownStateAnim(View lottieView, View videoView) {
        if (videoView != null) {
            videoView.animate().cancel();
            videoView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * One-shot hook that runs once the ship has been laid out, so its width and height are real
     * when the rise is computed.
     */
    private class VTOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
        View viewDown;
        View viewUp;
        int _category;

        public VTOnPreDrawListener(View viewDown, View viewUp,int category) {
            this.viewDown = viewDown;
            this.viewUp = viewUp;
            _category = category;
        }

        @Override
        public boolean onPreDraw() {
            // The layout params are applied before the rise target is computed, so the ship is
            // centred over the tile first.
            setLayoutParams(viewDown, viewUp);
            logger.i("动画开始播放前videoView.height = " + viewDown.getHeight() + " videoView.width = " + viewDown
                    .getWidth()
                    + " videoView.y="
                    + viewDown.getY() + " videoView.x=" + viewDown.getX() + " lottie.x=" + viewUp.getX()
                    + " lottie.y="
                    + viewUp.getY() + " lottie.wid = " + viewUp.getWidth() + " lottie.height=" + viewUp.getHeight());
            // The target leaves the ship's bottom 45dp below the tile's top. With tile y=400, ship
            // height 200 and 45dp = 90px, the ship's top goes to 400-(200-90)=290.
            showAnim( viewDown.getY() - (viewUp.getHeight() - SizeUtils.Dp2Px(mContext, 45)) - 0,   viewUp,new
                    AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Passes the side flag given to this listener, so only that side moves on.
                    handler.postDelayed(startOnRun = new StartOnRun(_category), SHOW_START_WAIT_TIME);
                }
            });
            // Removing itself keeps this to one run. Returning false cancels the current draw pass
            // so the next frame uses the new layout params.
            viewUp.getViewTreeObserver().removeOnPreDrawListener(this);
            return false;
        }

        /**
         * Requires mContext to be an Activity and the ship's parent params to be
         * FrameLayout.LayoutParams, because both casts are unchecked.
         */
        private void setLayoutParams(View videoView, View lottieView1) {
            FrameLayout.LayoutParams layoutParams = null;

            /* 获取屏幕宽和高 */
            android.graphics.Point point = new android.graphics.Point();
            ((Activity) mContext).getWindowManager().getDefaultDisplay().getSize(point);
            // Centres the ship on the tile: tile x=100 and width 300 with a ship width of 120 give
            // (300-120)/2+100 = 190. The width difference is integer-divided.
            float x1 = (videoView.getWidth() - lottieView1.getWidth()) / 2 + (videoView.getX());
            logger.i("飞船初始位置x = " + x1 + " y =" + lottieView1.getY());
            layoutParams = (FrameLayout.LayoutParams) lottieView1.getLayoutParams();
            layoutParams.leftMargin = ((int) x1);
            layoutParams.gravity = Gravity.BOTTOM;
            lottieView1.setLayoutParams(layoutParams);
        }

        /**
         * y: 移动到多少的y值
         */
        private void showAnim(float y, View view, Animator.AnimatorListener listener){
            // With category INIT the rise never starts, so its listener, and therefore the move
            // and fly-out, never run.
            if (IGroupVideoUp.this.category != INIT) {
                logger.i("飞船动画:宽=" + view.getWidth() + " 高=" + view.getHeight() + "执行的起始位置(x,y)=(" + view
                        .getX() + "," + view.getY() + ")" +
                        " 执行中间的位置:y=" + y);
                view.animate().y(y).setDuration(GO_ON_STATE_MIDDLE_TIME).setListener(listener);
            }
        }
    }

    /** 飞船升起后，执行上台移动的动画 */
    class StartOnRun implements Runnable {
        /** 分类 0：都直接隐藏,1,2,3 */
        private int _cate;

        public StartOnRun(int cate) {
            _cate = cate;
        }

        /**
         * Each side moves independently; with cate 3 both doLeftAnim and doRightAnim run, left
         * first.
         */
        @Override
        public void run() {
            if (showLeft(_cate)){
                doLeftAnim();
            }

            if (showRight(_cate)){
                doRightAnim();
            }
        }

    }

    /** 处理的小飞机飞起来动画 */
    private class GoOnEndRun implements Runnable {
        /** 分类 0：都直接隐藏,1,2,3 */
        private int _cate;
        /** 监听动画的开始和结束 */
        private Animator.AnimatorListener listener;

        public GoOnEndRun(int cate,Animator.AnimatorListener listener){
            _cate = cate;
            this.listener = listener;
        }

        /**
         * Called with a single side flag from handleGoOnStateAnim and a null listener, so only
         * that side's ship flies off.
         */
        @Override
        public void run() {
            if (showLeft(_cate)) {
                handleGoOnStateEndAnim(leftLottie,listener);
            }

            if (showRight(_cate)) {
                handleGoOnStateEndAnim(rightLottie,listener);
            }
        }
    }

    /**
     * Starts the left sequence. Nothing happens beyond an error log unless both the ship and the
     * tile view are set.
     */
    protected void leftShowAnimStart(){
        /** 空值判断 */
        if (leftLottie != null && leftVideoView != null) {

            final LottieEffectInfo bubbleEffectInfo = new LottieEffectInfo("shangtai/spaceship/images", "shangtai/spaceship/data.json");
            // The second argument keys the cached composition, and it differs between the left and
            // right sides.
            leftLottie.setAnimation(bubbleEffectInfo.getJsonReader(mContext), "shangtai_spaceship_left");
            ImageAssetDelegate imageAssetDelegate = new ImageAssetDelegate() {
                @Override
                public Bitmap fetchBitmap(LottieImageAsset asset) {
                    // Each image asset is loaded from the images folder through the effect info,
                    // at the size the composition declares.
                    return bubbleEffectInfo.fetchBitmapFromAssets(leftLottie, asset.getFileName(), asset.getId(),
                            asset.getWidth(), asset.getHeight(), mContext);
                }
            };
            leftLottie.setImageAssetDelegate(imageAssetDelegate);
            /** 开始控制飞机动画的显示和隐藏 */
            leftLottie.setVisibility(View.VISIBLE);
            // The ship is shown and playing before its pre-draw listener is added, so the rise
            // starts on its next drawn frame.
            leftLottie.useHardwareAcceleration();
            leftLottie.playAnimation();
            /**
             * 处理左边飞机起飞的动画
             */
            leftLottie.getViewTreeObserver().addOnPreDrawListener(leftLottieOnDrawListener =
                    new VTOnPreDrawListener(leftVideoView,leftLottie,LEFT_UP));
        } else {
            logger.e("leftLottie or leftVideoView is null");
        }
    }

    /**
     * Mirror of leftShowAnimStart for the right side, with its own cache key and pre-draw
     * listener.
     */
    protected void rightShowAnimStart(){
        if (rightLottie != null && rightVideoView != null) {
            final LottieEffectInfo bubbleEffectInfo = new LottieEffectInfo("shangtai/spaceship/images", "shangtai/spaceship/data.json");
            rightLottie.setAnimation(bubbleEffectInfo.getJsonReader(mContext), "shangtai_spaceship_right");
            ImageAssetDelegate imageAssetDelegate = new ImageAssetDelegate() {
                @Override
                public Bitmap fetchBitmap(LottieImageAsset asset) {
                    return bubbleEffectInfo.fetchBitmapFromAssets(rightLottie, asset.getFileName(), asset.getId(),
                            asset.getWidth(), asset.getHeight(), mContext);
                }
            };
            rightLottie.setImageAssetDelegate(imageAssetDelegate);
            rightLottie.setVisibility(View.VISIBLE);
            rightLottie.useHardwareAcceleration();
            rightLottie.playAnimation();
            rightLottie.getViewTreeObserver().addOnPreDrawListener(rightLottieOnDrawListener = new VTOnPreDrawListener
                    (rightVideoView,rightLottie,RIGHT_UP));
        } else {
            logger.e("rightLottie or rightVideoView is null");
        }
    }

    private void performGoDownStateAnim(View view, final String whichAnim, float translationY, final int durationTime) {
        if (category != INIT) {
            if(useViewPro) {
                view.animate().y(translationY).setDuration(durationTime);
            }
        }
    }

    /**
     * Sets margins only, truncating the point to int; the view must sit in a FrameLayout, because
     * the cast is unchecked.
     */
    void setLayoutParams(View view, Point point) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.leftMargin = (int) point.x;
        params.topMargin = (int) point.y;
        view.setLayoutParams(params);
    }

    /**
     * Unregisters any pre-draw listener still pending; if the first draw has not run yet, the rise
     * and later steps never start.
     */
    protected void cancelListener(){
        if (leftLottieOnDrawListener != null) {
            if (leftLottie != null) {
                leftLottie.getViewTreeObserver().removeOnPreDrawListener(leftLottieOnDrawListener);
            }
        }

        if (rightLottieOnDrawListener != null) {
            if (rightLottie != null) {
                rightLottie.getViewTreeObserver().removeOnPreDrawListener(rightLottieOnDrawListener);
            }
        }
    }
}
