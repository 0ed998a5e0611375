/*
 * Builds a vertical column of three centered text rows and, when there are more than three hot
 * words, rotates them. Every three seconds a background timer bumps the page index. On the UI
 * thread, each row then slides out to the right, takes its next word, and slides back in from the
 * left, with rows staggered by 150 ms. startSroll resets to the first page and restarts the timer,
 * and stopScroll cancels it. The context must be an Activity, because the timer posts through
 * runOnUiThread.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.speech.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.time.XesTimerUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.speech.entity.HotWordEntity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class VoiceSearchHotWordsView {
    private Context mContext;
    private TextView[] tvs;
    /**
     * Counts pages of three words; the timer task increments it before each round of animations
     * starts.
     */
    private int index = 0;
    private List<HotWordEntity> lstData;
    private LinearLayout llRoot;
    private TimerTask mTimerTask;
    private Timer mTimer;
    public VoiceSearchHotWordsView(Context context, List<HotWordEntity> lst) {
        lstData = lst;
        mContext = context;
        llRoot = new LinearLayout(context);
        // Exactly three rows are built, and startSroll fills them with the first three words.
        tvs = new TextView[3];
        llRoot.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        llRoot.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < 3; i++) {
            tvs[i] = new TextView(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tvs[i].setLayoutParams(layoutParams);
            tvs[i].setGravity(Gravity.CENTER_HORIZONTAL);
            tvs[i].setTextSize(14);
            tvs[i].setTextColor(Color.parseColor("#333333"));
            // Padding is in pixels, 20 above and 20 below each row.
            tvs[i].setPadding(0, 20, 0, 20);
            llRoot.addView(tvs[i]);
        }
    }

    public LinearLayout getLlRoot() {
        return llRoot;
    }

    public void startSroll(){
        // Cancelling the earlier timer stops two timers from driving the same rows when startSroll
        // is called again.
        if (mTimer != null) {
            mTimer.cancel();
        }
        index=0;
        // With fewer than three words, the rows past the list size stay empty.
        for (int i = 0; i < Math.min(lstData.size(), 3); i++) {
            tvs[i].setText(lstData.get(i).getName());
        }
        // Three or fewer words fit at once, so no timer is started, and any earlier one was
        // cancelled above.
        if (lstData.size() <= 3) {
            return;
        }
        AnimatorSet[] sets = new AnimatorSet[3];
        for (int i = 0; i < 3; i++) {
            // The slide-out moves the row a full screen width to the right; a2 then brings it in
            // from one screen width to the left.
            ObjectAnimator a1 = ObjectAnimator.ofFloat(tvs[i], "translationX", 0f, XesScreenUtils.getScreenWidth());
            final int position = i;
            a1.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Row position shows word (position + index*3) mod size. With 5 words, index 1
                    // shows words 3, 4 and 0, and index 2 shows 1, 2 and 3. The text changes while
                    // the row is off screen.
                    tvs[position].setText(lstData.get((position + index * 3) % lstData.size()).getName());
                }


                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            ObjectAnimator a2 = ObjectAnimator.ofFloat(tvs[i], "translationX", -XesScreenUtils.getScreenWidth(), 0f);
            a2.setInterpolator(new DecelerateInterpolator());
            a1.setInterpolator(new AccelerateInterpolator());
            a1.setDuration(200);
            a2.setDuration(200);
            sets[i] = new AnimatorSet();
            // a2 starts only after both a1 and a 500 ms delay have finished, so the row stays off
            // screen briefly before sliding back.
            sets[i].play(a2).after(500).after(a1);
            // The rows start 0, 150 and 300 ms after each tick.
            sets[i].setStartDelay(i * 150);
        }
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // This runs on the timer's thread, while onAnimationEnd reads index on the UI
                // thread.
                index++;
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (AnimatorSet set : sets) {
                            set.start();
                        }
                    }
                });
            }
        };
        mTimer = XesTimerUtils.createTimer("HotWords");
        // The first rotation comes 3 s after start, then one every 3 s.
        mTimer.schedule(mTimerTask, 3000, 3000);
    }

    public void stopScroll(){
        if (mTimer != null) {
            // Animations already started are not cancelled and finish their current slide.
            mTimer.cancel();
            mTimer = null;
        }
    }



}
