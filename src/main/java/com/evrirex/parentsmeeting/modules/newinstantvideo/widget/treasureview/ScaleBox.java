/*
 * Overlays an image on a Lottie animation and passes playback and visibility calls through to
 * them. The animation view is added first and fills the box. The image view is added second, so it
 * draws above the animation, anchored to the bottom edge and centred horizontally. Each animation
 * method forwards directly to the one LottieAnimationView. The image layout methods edit the image
 * view's existing RelativeLayout params and apply them again. Clipping is turned off so children
 * can draw outside the box.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.widget.treasureview;
import com.airbnb.lottie.compat.LottieCompat;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;

public class ScaleBox extends RelativeLayout {
    /**
     * 底图的尺寸
     */
    private int imageHeight = 0;
    /**
     * Together with imageHeight, this is the size given to the image view when it is created; at 0
     * the image takes no space until setImageSize runs.
     */
    private int imageWidth = 0;
    /**
     * Margins stored by setImageMargin; createView reads them while they are still 0.
     */
    private int imageMarginLeft = 0;
    private int imageMarginTop = 0;
    private int imageMarginRight = 0;
    private int imageMarginBottom = 0;

    private ImageView imageView;
    private RelativeLayout.LayoutParams imageViewLayoutParams, placeViewLayoutParams;
    private LottieAnimationView animationView;


    public ScaleBox(Context context) {
        this(context, null);
    }

    public ScaleBox(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public ScaleBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createView();
        // Turning off clipping on the children and the padding lets the animation or image draw
        // past this box's bounds.
        setClipChildren(false);
        setClipToPadding(false);
    }

    /**
     * Creation order matters: children added later draw on top, so the image sits over the
     * full-size animation.
     */
    private void createView(){
        animationView = new LottieAnimationView(getContext());
        animationView.setMaxProgress(80.0f);
        placeViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(animationView, placeViewLayoutParams);


        imageView = new ImageView(getContext());
        imageViewLayoutParams = new RelativeLayout.LayoutParams(imageWidth,imageHeight);
        imageViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        imageViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        placeViewLayoutParams.setMargins(imageMarginLeft,imageMarginTop,imageMarginRight,imageMarginBottom);
        addView(imageView, imageViewLayoutParams);
    }

    public void setImageResource(int res){
        imageView.setImageResource(res);
    }

    /**
     * Stores the margins and writes them into the image view's current RelativeLayout params.
     * Calling setLayoutParams again makes the change trigger a new layout pass.
     */
    public void setImageMargin(int left, int top, int right, int bottom){
        imageMarginLeft = left;
        imageMarginTop = top;
        imageMarginRight = right;
        imageMarginBottom = bottom;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.setMargins(imageMarginLeft,imageMarginTop,imageMarginRight,imageMarginBottom);
        imageView.setLayoutParams(layoutParams);
    }

    public void setAnimation(String res){
        LottieCompat.setCompatName(animationView, res);
    }

    /**
     * The listener is added, not swapped in, so each call registers one more listener on the same
     * animation view.
     */
    public void setAnimationListener(Animator.AnimatorListener listener){
        animationView.addAnimatorListener(listener);
    }

    public void playAnimation(){
        animationView.playAnimation();
    }

    public void resumeAnimation(){
        animationView.resumeAnimation();
    }

    public void pauseAnimation(){
        animationView.pauseAnimation();
    }

    public void cancelAnimation(){
        animationView.cancelAnimation();
    }

    public void repeat(boolean loop){
        animationView.loop(loop);
    }

    public void setImageVisible(boolean b){
        // GONE rather than INVISIBLE, so a hidden image also gives up its layout space; the same
        // holds for setAnimationVisible.
        imageView.setVisibility(b?View.VISIBLE:View.GONE);
    }

    public void setAnimationVisible(boolean b){
        animationView.setVisibility(b?View.VISIBLE:View.GONE);
    }

    /**
     * The first argument goes to the layout width and the second to the layout height. The params
     * are then applied again so the image is laid out with the new size.
     */
    public void setImageSize(int with, int height){
        imageHeight = with;
        imageWidth = height;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = with;
        layoutParams.height = height;
        imageView.setLayoutParams(layoutParams);
    }

    public void setAnimProgress(int progress){
        animationView.setProgress(progress);
    }
}
