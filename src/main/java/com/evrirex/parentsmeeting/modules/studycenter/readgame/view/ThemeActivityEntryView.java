/*
 * A pop-up entry for a theme activity challenge, shown inside a container taken from
 * ReadGameActivity. The full constructor stores the toast window data and calls initData. initData
 * downloads the window image, swaps it into a bundled PAG animation, plays it on loop, fades in
 * the start button, records a per-student flag and only then adds this view to the container. The
 * exit button shrinks the container toward the main view's theme activity icon and removes this
 * view when that animation ends. The start button removes it at once and notifies the optional
 * listener.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.evrirex.common.business.UserBll;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.contentbase.viewmodel.BaseViewModel;
import com.evrirex.lib.frameutils.image.XesImageUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.libpag.XesPAGFile;
import com.evrirex.parentsmeeting.libpag.XesPAGImage;
import com.evrirex.parentsmeeting.modules.livebusiness.utils.ViewScaleUtil;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemReadGameThemeActivityEntryLayoutBinding;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.activity.ReadGameActivity;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.entity.ThemeActivityEntryEntity;

import org.libpag.PAGFile;
import org.libpag.PAGImage;
import org.libpag.PAGView;

public class ThemeActivityEntryView extends BaseReadGameView<BaseViewModel, ItemReadGameThemeActivityEntryLayoutBinding> {

    private ThemeActivityEntryEntity.ToastWindowEntity toastWindow;

    private PAGFile labaPagFile;

    private ReadGameMainView readGameMainView;

    /**
     * A self reference used from the anonymous listener classes, where this names the listener, to
     * add this view to the container and remove it.
     */
    private ThemeActivityEntryView themeActivityEntryView;

    /**
     * Set only when the context is a ReadGameActivity; it hosts this view while the pop-up is
     * shown.
     */
    private FrameLayout presentView;

    private String taskUniqId;

    public ThemeActivityEntryView(Context context) {
        super(context);
    }

    public ThemeActivityEntryView(Context context, ReadGameMainView readGameMainView, ThemeActivityEntryEntity.ToastWindowEntity toastWindow, String taskUniqId) {
        super(context);
        this.toastWindow = toastWindow;
        this.readGameMainView = readGameMainView;
        this.themeActivityEntryView = this;
        this.taskUniqId = taskUniqId;
        if (mContext instanceof ReadGameActivity) {
            presentView = ((ReadGameActivity) mContext).getThemeActivityDialog();
        }
        // Runs after the fields above are assigned, since initData returns early while toastWindow
        // is null.
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_read_game_theme_activity_entry_layout;
    }

    @Override
    protected void initView() {
        ViewScaleUtil.adaptHeight(mContext, bindingView.title);
        ViewScaleUtil.adaptHeight(mContext, bindingView.top);
        ViewScaleUtil.adaptHeight(mContext, bindingView.startChallengeButton);
        ViewScaleUtil.adaptHeight(mContext, bindingView.exitImageView);

        // The button starts transparent; initData fades it in half a second after the animation
        // starts.
        bindingView.startChallengeButton.setAlpha(0F);
        // Loaded from the app assets once per view; initData replaces one of its images before it
        // is played.
        labaPagFile = XesPAGFile.Load(mContext.getAssets(), "readgame/challenge_begin_pag.pag");
    }

    @Override
    protected void initData() {
        if (toastWindow == null) {
            return;
        }
        String content = toastWindow.getContent();
        String image = toastWindow.getImage();
        // Without both text and an image, the view is never filled or added to the container.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(image)) {
            return;
        }
        bindingView.top.setText(content);

        ImageLoader.with(mContext).load(image).asBitmap(new SingleConfig.BitmapListener() {
            @Override
            public void onSuccess(Drawable drawable) {
                // Nothing is shown if the drawable cannot be turned into a bitmap, or if the load
                // fails, since onFail is empty.
                Bitmap bitmap = XesImageUtils.drawable2Bitmap(drawable);
                if (bitmap != null) {
                    PAGImage pagImage = XesPAGImage.FromBitmap(bitmap);
                    // Puts the downloaded picture in place of the image at index 1 of the PAG
                    // file, so the composition must be set only after this step.
                    labaPagFile.replaceImage(1, pagImage);
                    bindingView.pagView.addListener(new PAGView.PAGViewListener() {

                        @Override
                        public void onAnimationStart(PAGView pagView) {

                        }

                        @Override
                        public void onAnimationEnd(PAGView pagView) {

                        }

                        @Override
                        public void onAnimationCancel(PAGView pagView) {

                        }

                        @Override
                        public void onAnimationRepeat(PAGView pagView) {
                            // Each loop restarts a quarter of the way through instead of at the
                            // beginning, so the opening part plays only once.
                            bindingView.pagView.setProgress(0.25);
                        }

                        @Override
                        public void onAnimationUpdate(PAGView pagView) {

                        }
                    });
                    bindingView.pagView.setComposition(labaPagFile);
                    // repeat infinity times
                    bindingView.pagView.setRepeatCount(-1);
                    bindingView.pagView.play();

                    // After 500 ms the start button fades from transparent to opaque over 300 ms.
                    AppMainHandler.postDelayed(() -> {
                        ObjectAnimator animatorX = ObjectAnimator.ofFloat(bindingView.startChallengeButton, View.ALPHA, 0, 1);
                        animatorX.setDuration(300);
                        animatorX.start();
                    }, 500);

                    // Example: student id 123 and task id abc give the key "123_abc", which is
                    // saved as true at the moment the view is displayed.
                    String cacheKey = UserBll.getInstance().getMyUserInfoEntity().getStuId() + "_" + taskUniqId;
                    ShareDataManager.getInstance().put(cacheKey, true, 1);

                    // The view is attached only after the image is ready.
                    presentView.addView(themeActivityEntryView);
                    presentView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    @Override
    protected void initListener() {
        clicks(bindingView.exitImageView, view -> {
            // Animates the whole container, not just this view, toward the theme activity icon of
            // readGameMainView.
            playAnimation(presentView, readGameMainView.bindingView.themeActivityIcon);
        });
        clicks(bindingView.startChallengeButton, v -> {
            // Removes and hides the pop-up immediately, with no animation, before handing off to
            // the listener.
            presentView.removeView(themeActivityEntryView);
            presentView.setVisibility(View.GONE);
            if (onStartChallengeClickListener != null) {
                onStartChallengeClickListener.onStartChallengeClick();
            }
        });

    }

    /**
     * Optional; a start click without a listener still closes the pop-up.
     */
    private OnStartChallengeClickListener onStartChallengeClickListener;

    public void setOnStartChallengeClickListener(OnStartChallengeClickListener onStartChallengeClickListener) {
        this.onStartChallengeClickListener = onStartChallengeClickListener;
    }

    public interface OnStartChallengeClickListener {
        void onStartChallengeClick();
    }

    /**
     * Computes the offset from the container's center to the target's center and moves the
     * container there while scaling it to zero, over 500 ms. Example: a target at left 900 and top
     * 100, sized 80 by 80, has its center at (940, 140). A container 1000 by 600 has its center at
     * (500, 300), so it moves by (440, -160). The target's left and top are relative to its own
     * parent.
     */
    private void playAnimation(View prentView, View targetView) {
        int left = targetView.getLeft();
        int top = targetView.getTop();
        int targetViewWidth = targetView.getWidth();
        int targetViewHeight = targetView.getHeight();
        int targetViewHalfWidth = targetViewWidth / 2;
        int targetViewHalfHeight = targetViewHeight / 2;

        int targetViewAllWidth = left + targetViewHalfWidth;
        int targetViewAllHeight = top + targetViewHalfHeight;

        int presentViewWidth = prentView.getWidth();
        int presentViewHeight = prentView.getHeight();
        int presentViewXCenter = presentViewWidth / 2;
        int presentViewYCenter = presentViewHeight / 2;

        int translationX = targetViewAllWidth - presentViewXCenter;
        int translationY = targetViewAllHeight - presentViewYCenter;

        ObjectAnimator animatorX = ObjectAnimator.ofFloat(prentView, View.SCALE_X, 1, 0);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(prentView, View.SCALE_Y, 1, 0);
        ObjectAnimator animatorTX = ObjectAnimator.ofFloat(prentView, View.TRANSLATION_X, translationX);
        ObjectAnimator animatorTY = ObjectAnimator.ofFloat(prentView, View.TRANSLATION_Y, translationY);

        AnimatorSet animatorSet = getAnimatorSet(prentView);
        animatorSet.play(animatorX).with(animatorY).with(animatorTX).with(animatorTY);
        animatorSet.setDuration(500);
        animatorSet.start();
    }

    /**
     * The end listener detaches and hides this view, then resets the scale to 1 and the
     * translation to 0 so the container is back in its normal state for the next pop-up.
     */
    private AnimatorSet getAnimatorSet(View prentView) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                presentView.removeView(themeActivityEntryView);
                presentView.setVisibility(View.GONE);
                prentView.setScaleX(1);
                prentView.setScaleY(1);

                prentView.setTranslationX(0);
                prentView.setTranslationY(0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        return animatorSet;
    }
}
