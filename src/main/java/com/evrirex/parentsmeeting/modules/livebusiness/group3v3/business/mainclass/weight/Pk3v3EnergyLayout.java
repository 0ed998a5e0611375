/*
 * Shows a two-sided energy bar for a team contest. setEnergy displays both scores and turns the
 * left share into a percentage; setProg then resizes the left and right bar images so the boundary
 * between them follows that percentage. The first setProg call sets the widths directly and slides
 * the panel open, and later calls animate both widths over 200 ms. A fold button toggles its
 * selected state and animates the container's top margin between 0 and minus 56 dp. The button's
 * icon is refreshed from that state when the animation ends.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.weight;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.modules.livebusiness.R;

public class Pk3v3EnergyLayout extends RelativeLayout {
    private static final String TAG = "Pk3v3EnergyView";
    private ImageView leftImageView;
    private ImageView rightImageView;

    private ImageView ivNameLeft;
    private ImageView ivNameRight;

    private TextView tvEnergyLeft;
    private TextView tvEnergyRight;

    private ImageView ivEnergy;
    private ImageView ivFold;

    private ConstraintLayout container;

    private ValueAnimator centerValueAnimator;

    private int mid = 120;

    /**
     * Last percentage given to setProg; 50 means both sides are even.
     */
    private int prog = 50;
    private int leftImgWidth;
    private int rightImgWidth;

    /**
     * Stays false until the first setProg call, which picks the instant resize path and then sets
     * it to true.
     */
    private boolean toCenter = false;

    private int ftranx = 800;

    public Pk3v3EnergyLayout(Context context) {
        super(context);
        init();
    }

    public Pk3v3EnergyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The layout is inflated into this view, so the lookups below find its children. Both bar
     * images use 90 dp as their default width.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_group1v6_pk_mid, this);
        leftImageView = findViewById(R.id.iv_live_1v6_pk_energy_bg_left);
        rightImageView = findViewById(R.id.iv_live_1v6_pk_energy_bg_right);

        ivNameLeft = findViewById(R.id.iv_live_1v6_pk_energy_name_left);
        ivNameRight = findViewById(R.id.iv_live_1v6_pk_energy_name_right);

        tvEnergyLeft = findViewById(R.id.tv_live_1v6_pk_energy_left);
        tvEnergyRight = findViewById(R.id.tv_live_1v6_pk_energy_right);

        ivEnergy = findViewById(R.id.iv_live_1v6_pk_energy);
        ivFold = findViewById(R.id.tv_live_1v6_pk_energy_fold);
        container = findViewById(R.id.iv_live_1v6_pk_energy_bg);

        leftImgWidth = XesDensityUtils.dp2px(90);
        rightImgWidth = XesDensityUtils.dp2px(90);

        initListener();

    }

    private void initListener() {
        ivFold.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state flips before the animation starts, so onAnimationEnd reads
                // the new state.
                boolean selected = !ivFold.isSelected();
                ivFold.setSelected(selected);
                performFoldAnimation(selected);
            }
        });
    }

    /**
     * The container's layout params must be LinearLayout.LayoutParams, or the cast throws. The
     * animation starts from the current top margin, so a reversal mid-slide continues from where
     * the panel is.
     */
    void performFoldAnimation(boolean fold) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
        int startMarinTop;
        int endMarginTop;
        if (fold) {
            startMarinTop = layoutParams.topMargin;
            endMarginTop = -XesDensityUtils.dp2px(56);
        } else {
            startMarinTop = layoutParams.topMargin;
            endMarginTop = 0;
        }
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(startMarinTop, endMarginTop);
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) valueAnimator.getAnimatedValue();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
                // Skips setLayoutParams, and the layout pass it triggers, when the margin has not
                // changed.
                if (layoutParams.topMargin != value) {
                    layoutParams.topMargin = value;
                    container.setLayoutParams(layoutParams);
                }
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The icon follows ivFold's selected state, not the fold argument, so setProg's
                // unfold call does not change the icon.
                if (ivFold.isSelected()) {
                    ivFold.setImageResource(R.drawable.icon_livevideo_energy3v3_fold);
                } else {
                    ivFold.setImageResource(R.drawable.icon_livevideo_energy3v3_unfold);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();
    }


    public void setEnergy(int leftEnergy, int rightEnergy) {
        tvEnergyLeft.setText("" + leftEnergy);
        tvEnergyRight.setText("" + rightEnergy);
        int progress;
        int all = leftEnergy + rightEnergy;
        // Both scores at zero would divide by zero, so the bar is shown even. Otherwise integer
        // division applies: 30 against 10 gives 75.
        if (all == 0) {
            progress = 50;
        } else {
            progress = leftEnergy * 100 / all;
        }
        setProg(progress);
    }

    private void setProg(int prog) {
        this.prog = prog;
        // tranx is twice (50 − prog) in raw pixels. prog 50 gives 0, and prog 75 gives −50, which
        // widens the left bar by 50 px and narrows the right by 50. prog 0 gives 100.
        int tranx = (50 - prog) * 100 / 50;
        int width = leftImgWidth - tranx;
        int width2 = rightImgWidth + tranx;
        // The first call resizes immediately and opens the panel; only later calls animate.
        if (!toCenter) {
            toCenter = true;
            performFoldAnimation(false);
            ViewGroup.LayoutParams layoutParams = leftImageView.getLayoutParams();
            if (layoutParams.width != width) {
                layoutParams.width = width;
                leftImageView.setLayoutParams(layoutParams);
            }
            ViewGroup.LayoutParams layoutParams2 = rightImageView.getLayoutParams();
            if (layoutParams2.width != width2) {
                layoutParams2.width = width2;
                rightImageView.setLayoutParams(layoutParams2);
            }
            return;
        }
        ViewGroup.LayoutParams layoutParams = leftImageView.getLayoutParams();
        int start;
        // A width of 0 is treated as not yet set, so the animation starts from the default width;
        // the right bar below does the same.
        if (layoutParams.width == 0) {
            start = leftImgWidth;
        } else {
            start = layoutParams.width;
        }
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(start, width);
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = leftImageView.getLayoutParams();
                if (layoutParams.width != value) {
                    layoutParams.width = value;
                    leftImageView.setLayoutParams(layoutParams);
                }
            }
        });
        valueAnimator.start();

        start = rightImgWidth;
        ViewGroup.LayoutParams layoutParams2 = rightImageView.getLayoutParams();
        if (layoutParams2.width != 0) {
            start = layoutParams2.width;
        }
        final ValueAnimator valueAnimator2 = ValueAnimator.ofInt(start, width2);
        valueAnimator2.setDuration(200);
        valueAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) valueAnimator2.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = rightImageView.getLayoutParams();
                if (layoutParams.width != value) {
                    layoutParams.width = value;
                    rightImageView.setLayoutParams(layoutParams);
                }
            }
        });
        valueAnimator2.start();
        XesLog.dt(TAG, "setProg:prog=" + prog + ",tranx=" + tranx + ",width=" + width + ",2=" + width2);
    }

    /**
     * Pulses both name images from scale 1 up to 1.2 and back over 400 ms.
     */
    private void startScale() {
        final ValueAnimator valueAnimator2 = ValueAnimator.ofFloat(1f, 1.2f, 1f);
        valueAnimator2.setDuration(400);
        valueAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) valueAnimator2.getAnimatedValue();
                ivNameLeft.setScaleX(value);
                ivNameLeft.setScaleY(value);
                ivNameRight.setScaleX(value);
                ivNameRight.setScaleY(value);
            }
        });
        valueAnimator2.start();
    }
}
