/*
 * Shows a star count with a pop-in animation. Counts of one to four use three star images and
 * larger counts a numeric label. setUpdateStarNumber first draws the previous count (number - 1)
 * at once through showOldStar, then after 500 ms reveals the new one. Reaching four cross-fades
 * from the image row to the number row. Each scale animation tells the optional BgmCallback when
 * it starts.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.happyexplore.R;

import java.util.ArrayList;
import java.util.List;

public class ExploreStarView extends LinearLayout {

    private List<ImageView> imageViews;
    private LinearLayout llLessFour,llMoreFour,llStarNumber;
    private TextView tvStarNumber;
    private BgmCallback bgmCallback;
    private Context mContext;

    public ExploreStarView(Context context) {
        this(context,null);
    }

    public ExploreStarView(Context context, AttributeSet attributeSet) {
        this(context,attributeSet,0);
    }

    public ExploreStarView(Context context, AttributeSet attributeSet, int defStyle){
        super(context, attributeSet, defStyle);
        initView();
    }

    /**
     * The order of imageViews matters: index i is star i + 1, and both showOldStar and the delayed
     * runnable index into it by count.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.happyexplore_layout_stars_view, this);
        imageViews = new ArrayList<>();
        imageViews.add((ImageView) findViewById(R.id.first_star));
        imageViews.add((ImageView) findViewById(R.id.second_star));
        imageViews.add((ImageView) findViewById(R.id.third_star));

        llLessFour = findViewById(R.id.ll_star_number_less_four);
        llMoreFour = findViewById(R.id.ll_star_number_more_four);
        llStarNumber = findViewById(R.id.ll_star_number);
        tvStarNumber = findViewById(R.id.tv_star_number);
    }

    public void setUpdateStarNumber(final int number){
        // A count of zero or less does nothing, which also keeps imageViews.get(number - 1) from
        // being called with index -1.
        if(number <=0){
            return;
        }
        showOldStar(number);
        // Each call posts its own runnable holding its own number, so two calls within 500 ms each
        // play their reveal.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if(number<=3){
                    // For example, number 2 lights index 1, the second star, after showOldStar has
                    // already lit index 0 and darkened indices 1 and 2.
                    ImageView lightImg = imageViews.get(number-1);
                    lightImg.setImageResource(R.drawable.happyexplore_icon_happy_explore_star_light);
                    playScaleAnim(lightImg);
                }else if(number == 4){
                    // At four, showOldStar has lit all three stars. Over 150 ms the image row
                    // fades out and is made INVISIBLE when that ends, while the number row is made
                    // VISIBLE as its fade-in starts, so the two overlap.
                    ObjectAnimator hideAnim = ObjectAnimator.ofFloat(llLessFour, "alpha", 1, 0);
                    hideAnim.setDuration(150);
                    hideAnim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            llLessFour.setVisibility(View.INVISIBLE);
                        }
                    });
                    ObjectAnimator showAnim = ObjectAnimator.ofFloat(llMoreFour, "alpha", 0, 1);
                    showAnim.setDuration(150);
                    showAnim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            llMoreFour.setVisibility(View.VISIBLE);
                        }
                    });
                    tvStarNumber.setText(String.valueOf(number));
                    hideAnim.start();
                    showAnim.start();

                    playScaleAnim(llStarNumber);
                }else if(number >4){
                    // Above four, showOldStar has already shown the number row with number - 1, so
                    // only the text changes and pops.
                    tvStarNumber.setText(String.valueOf(number));
                    playScaleAnim(llStarNumber);
                }
            }
        },500);
    }

    private void showOldStar(int number) {
        // For number 3 the first loop lights indices 0 and 1 and the second darkens index 2. For
        // number 4 all three are lit and the second loop does nothing.
        if(number<=4){
            llLessFour.setVisibility(VISIBLE);
            int i = 0;
            while (i<number-1){
                imageViews.get(i).setImageResource(R.drawable.happyexplore_icon_happy_explore_star_light);
                i++;
            }

            while (i<3){
                imageViews.get(i).setImageResource(R.drawable.happyexplore_icon_happy_explore_star_dark);
                i++;
            }
        }else {
            llMoreFour.setVisibility(VISIBLE);
            tvStarNumber.setText(String.valueOf(number-1));
        }
    }

    public void setBgmCallback(BgmCallback bgmCallback) {
        this.bgmCallback = bgmCallback;
    }

    private void playScaleAnim(View target){
        // The target shrinks from three times its size to normal on both axes over 300 ms, with a
        // cubic Bezier curve that moves fast early and settles slowly.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(target, "scaleX", 3,1);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(target, "scaleY", 3,1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnim,scaleYAnim);
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new PathInterpolator(0.34f,0.69f,0.1f,1));
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The callback is read when the animation starts, so one set after
                // setUpdateStarNumber but before its 500 ms delay ends still fires.
                if(bgmCallback != null){
                    bgmCallback.playBgm();
                }
            }
        });
        animatorSet.start();
    }

    /**
     * Subclasses supply playBgm, which runs once at the start of every scale animation.
     */
    public abstract static class BgmCallback{
        public abstract void playBgm();
    }
}
