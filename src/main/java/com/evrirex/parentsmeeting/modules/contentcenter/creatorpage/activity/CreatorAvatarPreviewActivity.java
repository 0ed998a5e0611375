/*
 * Shows a creator avatar full screen as a circle, growing it from the thumbnail's screen rectangle
 * and shrinking it back on exit. startPreviewActivity passes the image URL and that rectangle;
 * onCreate turns off the system window animation, fades the background in and calls initGallery.
 * initGallery rejects an empty URL, plays the enter animation once layout is done, loads the image
 * and sets up a gesture detector. A single tap or back press runs exitAnim, which mirrors the
 * enter animation using the same bound, fades the background out and then finishes with no system
 * animation.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.common.base.XrsBaseFragmentActivity;
import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.UIData;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

/**
 * 创作者头像预览
 */
public class CreatorAvatarPreviewActivity extends XrsBaseFragmentActivity {

    private String imgUrl;
    private ConstraintLayout clContainer;
    private Rect bound;
    private GestureDetector mGesture;
    private Logger logger =
            LoggerFactory.getLogger(CreatorAvatarPreviewActivity.class.getSimpleName());

    public static final String KEY_IMAGE_URL = "KEY_IMAGE_URL";
    public static final String KEY_IMAGE_RECT = "KEY_IMAGE_RECT";
    private static final String TAG = "CreatorAvatarPreview";
    private ImageView ivPreview;

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Turns off the default open animation so only the custom fade and zoom are seen.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creator_avatar_preview);
        ivPreview = findViewById(R.id.iv_creator_avatar);
        clContainer = findViewById(R.id.cl_creator_preview_container);
        // Fades the container background from transparent to opaque over 300 ms; exitAnim runs the
        // reverse.
        ObjectAnimator background = ObjectAnimator.ofInt(clContainer.getBackground(), "alpha", 0, 255);
        background.setDuration(300);
        background.start();
        initGallery();
    }

    private void initGallery() {
        imgUrl = getIntent().getStringExtra(KEY_IMAGE_URL);
        bound = getIntent().getParcelableExtra(KEY_IMAGE_RECT);
        // With no URL there is nothing to show, so the screen closes right away; the return skips
        // the animation and gesture setup.
        if (TextUtils.isEmpty(imgUrl)) {
            XesToastUtils.showToast("图片地址为空");
            finish();
            return;
        }
        if (bound != null) {
            // INVISIBLE keeps the view in layout, so the posted runnable reads its final laid-out
            // position without the image flashing at full size first.
            ivPreview.setVisibility(View.INVISIBLE);
            ivPreview.post(new Runnable() {
                @Override
                public void run() {
                    ivPreview.setVisibility(View.VISIBLE);
                    AnimatorSet set = new AnimatorSet();
                    Rect bound = CreatorAvatarPreviewActivity.this.bound;
                    Rect rect = new Rect();
                    Point point = new Point();
                    ivPreview.getGlobalVisibleRect(rect, point);
                    // Start scale is thumbnail width over screen width, e.g. 108 / 1080 = 0.1;
                    // with the pivot at the top-left corner, scaling and the X/Y start values both
                    // line up with the thumbnail's top-left at bound.
                    float kScale = (float) (bound.width()) / (float) (XesScreenUtils.getScreenWidth());
                    ivPreview.setPivotX(0);
                    ivPreview.setPivotY(0);
                    // X and Y move from the thumbnail's corner to the view's laid-out spot, x 0
                    // and the on-screen top, while scale reaches 1 and alpha rises through 0.8 to
                    // 1.
                    set
                            .play(ObjectAnimator.ofFloat(ivPreview, View.X, bound.left, 0))
                            .with(ObjectAnimator.ofFloat(ivPreview, View.Y, bound.top, rect.top))
                            .with(ObjectAnimator.ofFloat(ivPreview, View.SCALE_X, kScale, 1f))
                            .with(ObjectAnimator.ofFloat(ivPreview, View.SCALE_Y, kScale, 1f))
                            .with(ObjectAnimator.ofFloat(ivPreview, "alpha", 0, 0.8f, 1f))
                    ;
                    set.setInterpolator(new DecelerateInterpolator());
                    set.setDuration(300);
                    set.start();
                }
            });
        }
        // Loading starts whether or not a bound was given; without one the image simply appears
        // with no zoom.
        ImageLoader.with(mContext).load(imgUrl).asCircle().into(ivPreview);
        mGesture = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Loger.d(TAG, "onDoubleTap");
                // A double tap is consumed and only logged, so it never closes the preview.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only when no second tap follows, so a double tap does not close the
                // preview.
                Loger.d(TAG, "onSingleTapConfirmed");
                CreatorAvatarPreviewActivity.this.onBackPressed();
                return super.onSingleTapConfirmed(e);
            }
        });
    }

    @Override
    protected XrsUiManagerInterface initUi() {
        return null;
    }

    @Override
    protected UIData initUIData() {
        return null;
    }

    @Override
    protected void initView() {

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector only sees touches that no child view consumed.
        mGesture.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public void finish() {
        super.finish();
        // Suppresses the system close animation, since exitAnim has already played its own.
        overridePendingTransition(0, 0);
    }

    /**
     * super is not called; exitAnim calls finish when it is done, so the back press waits for the
     * animation.
     */
    @Override
    public void onBackPressed() {
        //点击返回键退出全屏页面
        exitAnim(ivPreview);
    }

    public static void startPreviewActivity(Context c, String imgUrl, Rect bound) {
        Intent i = new Intent(c, CreatorAvatarPreviewActivity.class);
        i.putExtra(KEY_IMAGE_URL, imgUrl);
        i.putExtra(KEY_IMAGE_RECT, bound);
        c.startActivity(i);

    }

    /**
     * With no view or no start rectangle there is nothing to animate back to, so the screen closes
     * at once.
     */
    public void exitAnim(final ImageView view) {
        if (view == null) {
            finish();
            return;
        }
        if (bound == null) {
            finish();
            return;
        }
        Rect bound = this.bound;
        Rect rect = new Rect();
        Point point = new Point();
        // rect.top is where the view currently sits on screen, which becomes the start Y for the
        // shrink.
        view.getGlobalVisibleRect(rect, point);
        float kScale = (float) (bound.width()) / (float) (XesScreenUtils.getScreenWidth());
        view.setPivotX(0);
        view.setPivotY(0);
        // One animator drives x, y, a scale shared by both axes, and alpha; alpha keyframes 1, 1,
        // 1, 0 are evenly spaced, so the image stays opaque for two thirds of the time and fades
        // in the last third.
        final ValueAnimator va = new ValueAnimator();
        va.setValues(
                PropertyValuesHolder.ofFloat("x", 0, bound.left),
                PropertyValuesHolder.ofFloat("y", rect.top, bound.top),
                PropertyValuesHolder.ofFloat("scale", 1, kScale),
                PropertyValuesHolder.ofFloat("alpha", 1, 1, 1, 0));
        va.setDuration(300);
        va.setInterpolator(new DecelerateInterpolator());
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setX((Float) animation.getAnimatedValue("x"));
                view.setY((Float) animation.getAnimatedValue("y"));
                view.setScaleX((Float) animation.getAnimatedValue("scale"));
                view.setScaleY((Float) animation.getAnimatedValue("scale"));
                view.setAlpha((Float) animation.getAnimatedValue("alpha"));
            }
        });
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Both end and cancel finish the screen; removing the listener first keeps the end
                // callback that follows a cancel from calling finish again.
                va.removeListener(this);
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                va.removeListener(this);
                finish();
            }
        });
        va.start();
        // The background fades out in parallel over the same 300 ms as the image.
        ObjectAnimator background = ObjectAnimator.ofInt(clContainer.getBackground(), "alpha", 255, 0);
        background.setDuration(300);
        background.start();

    }
}
