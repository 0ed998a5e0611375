/*
 * Shows vote options as rows, each a LinearLayout whose children 0, 1 and 2 are the percentage
 * text, a progress bar and the option text. updateVote either rebuilds the rows from a map (first
 * time, or after initState) or animates existing rows toward new percentages, matching rows by
 * their option text. startDynamicEffect runs a Timer that every 800 ms posts to the main thread,
 * refills the shared map with random percentages summing to 100 and calls updateVote;
 * stopDynamicEffect cancels it. Small percentages are raised to a minimum bar length so every
 * non-zero option stays visible.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.livevote.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livevote.entity.VoteArray;
import com.evrirex.parentsmeeting.widget.FangZhengCuYuanTextView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class VoteBarView extends LinearLayout {
    public VoteBarView(Context context) {
        super(context);
    }

    public VoteBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    Random random;

    /**
     * Milliseconds between random updates while the counting effect runs.
     */
    int interval = 800;
    Timer timer;
    TimerTask timerTask;
    Handler handler;

    /**
     * Map shared with the caller; changeDatas writes into it, so the caller sees the random
     * values, and the caller's later in-place refill is what the next update reads.
     */
    LinkedHashMap<String, Integer> mMap;

    /**
     * True means the next updateVote rebuilds rows from scratch instead of animating existing
     * ones.
     */
    boolean isNew = true;

    /**
     * Adds rows until there is one per entry, or hides the extra ones, then binds entries to rows
     * in map insertion order, each bar animating from 0.
     */
    public void initVew(LinkedHashMap<String, Integer> map, String correctKey) {
        this.mMap = map;
        if (map != null && map.size() > 0) {
            if (map.size() > getChildCount()) {
                for (int i = getChildCount(); i < map.size(); i++) {
                    LinearLayout childAt = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.live_business_vote_progressbar, null);
                    addView(childAt);
                }
            } else if (map.size() < getChildCount()) {
                for (int m = map.size(); m < getChildCount(); m++) {
                    final LinearLayout childAt = (LinearLayout) getChildAt(m);
                    childAt.setVisibility(GONE);
                }
            }
        }


        int i = 0;
        // A null map would fail here, since only the resizing above is guarded.
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            LinearLayout childAt = (LinearLayout) getChildAt(i);
            childAt.setVisibility(VISIBLE);
            /* 迭代子对象 */
            FangZhengCuYuanTextView tv_value = (FangZhengCuYuanTextView) childAt.getChildAt(0);
            tv_value.setText(entry.getValue() + "%");
            FangZhengCuYuanTextView tv_option = (FangZhengCuYuanTextView) childAt.getChildAt(2);
            tv_option.setText(entry.getKey());

            final ProgressBar progressBar = (ProgressBar) childAt.getChildAt(1);
            // The correct option's texts get the highlight colour; every other row is reset to
            // white, since rows are reused.
            if (TextUtils.equals(correctKey, entry.getKey())) {
                tv_value.setTextColor(getResources().getColor(R.color.COLOR_FF5E50));
                tv_option.setTextColor(getResources().getColor(R.color.COLOR_FF5E50));
            } else {
                tv_value.setTextColor(getResources().getColor(R.color.white));
                tv_option.setTextColor(getResources().getColor(R.color.white));
            }
            // Bar length is stretched for small values: 1–5 → 10, 6–7 → 11, 8–9 → 12, 10–11 → 13,
            // 12–13 → 14, 14 → 15; 0 and 15+ are unchanged, so the order of options is kept, and
            // e.g. 3% draws as 10.
            int pgress = entry.getValue();
            if (0 < pgress && pgress <= 5) {
                pgress = 10;
            } else if (pgress == 6 || pgress == 7) {
                pgress = 11;
            } else if (pgress == 8 || pgress == 9) {
                pgress = 12;
            } else if (pgress == 10 || pgress == 11) {
                pgress = 13;
            } else if (pgress == 12 || pgress == 13) {
                pgress = 14;
            } else if (pgress == 14) {
                pgress = 15;
            }
            ValueAnimator alphAnimation = ValueAnimator.ofInt(0, pgress);
            alphAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // value是有ValueValueAnimator产生的
                    Integer value = (Integer) animation.getAnimatedValue();

                    progressBar.setProgress(value);
                }
            });
            alphAnimation.setDuration(500);
            alphAnimation.start();


            i++;

        }

    }

    /**
     * Forces the next updateVote to rebuild rows and recolour the correct option.
     */
    public void initState() {
        isNew = true;
    }

    public void updateVote(LinkedHashMap<String, Integer> map, String correctKey) {

        // The in-place path never changes colours or row count, so a different correct key or
        // option count only takes effect after initState.
        if (getChildCount() != 0 && !isNew) {

            for (int i = 0; i < getChildCount(); i++) {
                LinearLayout childAt = (LinearLayout) getChildAt(i);
                FangZhengCuYuanTextView tv_value = (FangZhengCuYuanTextView) childAt.getChildAt(0);
                final ProgressBar progressBar = (ProgressBar) childAt.getChildAt(1);
                FangZhengCuYuanTextView tv_option = (FangZhengCuYuanTextView) childAt.getChildAt(2);

                // Rows are matched by their displayed option text, so hidden rows left from a
                // larger vote are still checked; options absent from the map keep their old
                // values.
                if (map.containsKey(tv_option.getText())) {
                    tv_value.setText(map.get(tv_option.getText()) + "%");

                    int pgress = map.get(tv_option.getText());
                    if (0 < pgress && pgress <= 5) {
                        pgress = 10;
                    } else if (pgress == 6 || pgress == 7) {
                        pgress = 11;
                    } else if (pgress == 8 || pgress == 9) {
                        pgress = 12;
                    } else if (pgress == 10 || pgress == 11) {
                        pgress = 13;
                    } else if (pgress == 12 || pgress == 13) {
                        pgress = 14;
                    } else if (pgress == 14) {
                        pgress = 15;
                    }

                    // Animates from the bar's current progress, so successive updates glide rather
                    // than restart from 0.
                    ValueAnimator alphAnimation = ValueAnimator.ofInt(progressBar.getProgress(), pgress);
                    alphAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // value是有ValueValueAnimator产生的
                            Integer value = (Integer) animation.getAnimatedValue();

                            progressBar.setProgress(value);
                        }
                    });
                    alphAnimation.setDuration(500);
                    alphAnimation.start();

                }

            }
        } else {
            initVew(map, correctKey);
            isNew = false;
        }

    }

    /**
     * Does nothing while a timer already exists, so repeated calls do not stack timers; the map is
     * replaced even then.
     */
    public void startDynamicEffect(VoteArray mVoteEntity, String correctKey, LinkedHashMap<String, Integer> map) {
        this.mMap = map;

        if (timer == null) {
            timer = new Timer();

            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // The Handler is created lazily on the timer thread but bound to the main
                    // looper, so view updates run on the UI thread.
                    if (handler == null) {
                        handler = new Handler(Looper.getMainLooper());
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            changeDatas(mVoteEntity);

                            updateVote(mMap, correctKey);
                        }
                    });

                }
            };

            if (timerTask != null) {

                // First tick runs immediately, then every interval ms until stopDynamicEffect.
                timer.schedule(timerTask, 0, interval);
            }
        }
    }

    public void stopDynamicEffect() {
        if (timer != null) {
            timer.cancel();
            // 已取消的Timer不能再调度，下次开始时重新创建
            timer = null;
            timerTask = null;
        }

    }


    /**
     * Options are read by keys "1" to "n"; each gets 5 plus a random share, and the last takes all
     * that is left, so the values always sum to 100.
     */
    private void changeDatas(VoteArray mVoteEntity) {
        if (random == null) {
            random = new Random();
        }

        // The 5-per-option floor is set aside first; nextInt needs a positive bound, which holds
        // for fewer than 20 options.
        int slice = 100 - 5 * (mVoteEntity.getOptions().size());

        for (int j = 1; j < mVoteEntity.getOptions().size() + 1; j++) {
            Map<String, String> options = mVoteEntity.getOptions().get(String.valueOf(j));

            if (j == mVoteEntity.getOptions().size()) {
                mMap.put(options.get("option"), slice + 5);
            } else {
                // With 3 options: slice 85, a draw of 40 gives 45 and slice 45; a draw of 10 gives
                // 15 and slice 35; the last gets 35 + 5 = 40, total 100.
                int nextInt = random.nextInt(slice);

                mMap.put(options.get("option"), nextInt + 5);

                // Because nextInt returns less than slice, slice stays at least 1 for the next
                // draw.
                slice -= nextInt;
            }

        }

    }
}
