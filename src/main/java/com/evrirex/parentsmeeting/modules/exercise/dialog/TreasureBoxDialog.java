/*
 * Runs a treasure-box reward. The dialog opens on a start panel with a label and a Lottie
 * animation chosen by level. Tapping the animation plays a sound, starts the animation and
 * requests the reward through ExerciseRequest.getGold. On success, the listener is told the level
 * and the number image is picked from goldNum; when the animation ends, the end panel replaces the
 * start panel and the next tap dismisses. On failure, requestFailed blocks that swap and initView
 * restores the start state so the box can be tapped again.
 */
package com.evrirex.parentsmeeting.modules.exercise.dialog;
import com.airbnb.lottie.compat.LottieCompat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.exercise.R;
import com.evrirex.parentsmeeting.modules.exercise.http.ExerciseRequest;

import org.json.JSONObject;

public class TreasureBoxDialog extends Dialog {

    /**
     * Levels 1 to 3 pick the label image and form part of the animation name. Any other value
     * leaves the label as the layout has it.
     */
    static final int BOX_LEVEL_1 = 1;
    static final int BOX_LEVEL_2 = 2;
    static final int BOX_LEVEL_3 = 3;

    private LottieAnimationView animationView;
    private ExerciseRequest request;
    private SoundPool soundPool;
    private int level;
    private ImageView ivNum;
    private ImageView ivText;
    private String stuCourseId;
    private BoxOpenListener boxOpenListener;
    private String stationId;
    private FrameLayout flStart;
    private FrameLayout flEnd;
    /**
     * Set when a request fails and cleared on each new tap. It is read when the animation ends, to
     * keep the start panel visible.
     */
    private boolean requestFailed;

    public interface BoxOpenListener {
        void boxOpen(int level);
    }

    public TreasureBoxDialog(@NonNull Context context, int level, String stuCourseId, String stationId) {
        // The course and station ids are assigned after the delegated constructor has run
        // initView. This works because they are only read when the box is tapped.
        this(context, level, R.style.transluteDialog);
        this.stuCourseId = stuCourseId;
        this.stationId = stationId;
    }

    public TreasureBoxDialog(@NonNull Context context, int level, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_treasurebox);
        this.level = level;
        initView();
        // Created after initView; the click handler that uses it only runs later.
        request = new ExerciseRequest(getContext());
    }

    private void initView() {
        flStart = findViewById(R.id.fl_dialog_open_box_start);
        flEnd = findViewById(R.id.fl_dialog_open_box_end);
        ivNum = findViewById(R.id.iv_dialog_open_box_end_num);
        ivText = findViewById(R.id.iv_dialog_open_box_start_text);
        // Resets to the start panel, which matters when a failed request calls initView again.
        flStart.setVisibility(View.VISIBLE);
        flEnd.setVisibility(View.GONE);
        findViewById(R.id.iv_dialog_open_box_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        animationView = findViewById(R.id.lottie_dialog_open_box);
        // Builds the pool only when none exists, so a repeated initView keeps the pool already
        // loaded.
        if (soundPool == null) {
            soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
            soundPool.load(getContext(), R.raw.box_open, 3);
        }
        switch (level) {
            case BOX_LEVEL_1:
                ivText.setImageResource(R.drawable.correport__pop_up_huodewords_coper);
                break;
            case BOX_LEVEL_2:
                ivText.setImageResource(R.drawable.correport__pop_up_huodewords_silve);
                break;
            case BOX_LEVEL_3:
                ivText.setImageResource(R.drawable.correport__pop_up_huodewords_gold);
                break;
            default:
                break;
        }
        startAnim();
        animationView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // onStop releases the pool and sets it to null, so a tap after the dialog was
                // stopped rebuilds it first.
                if (soundPool == null) {
                    soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
                    soundPool.load(getContext(), R.raw.box_open, 3);
                }
                if (soundPool != null) {
                    soundPool.play(1, 1, 1, 10, 0, 1);
                }
                animationView.playAnimation();
                // Detaches the tap handler so one tap sends one request. initView reattaches it
                // after a failure; otherwise the end of the animation installs a dismiss handler.
                animationView.setOnClickListener(null);
                requestFailed = false;

                request.getGold(stuCourseId, level, 0, stationId, new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                        // optInt returns 0 when goldNum is missing. Like any value outside 1 to
                        // 10, 0 falls to the default image.
                        int i = jsonObject.optInt("goldNum");
                        if (boxOpenListener != null) {
                            // The listener receives the box level, not the gold amount, and only
                            // on success.
                            boxOpenListener.boxOpen(level);
                        }
                        switch (i) {
                            case 1:
                                ivNum.setImageResource(R.drawable.correport__pop_up_dakaiwords_1);
                                break;
                            case 2:
                                ivNum.setImageResource(R.drawable.correport__pop_up_dakaiwords_2);
                                break;
                            case 3:
                                ivNum.setImageResource(R.drawable.correport__pop_up_dakaiwords_3);
                                break;
                            case 4:
                                ivNum.setImageResource(R.drawable.correport__pop_up_dakaiwords_4);
                                break;
                            case 5:
                                ivNum.setImageResource(R.drawable.correport__pop_up_dakaiwords_5);
                                break;
                            case 6:
                                ivNum.setImageResource(R.drawable.correport__pop_up_dakaiwords_6);
                                break;
                            case 7:
                                ivNum.setImageResource(R.drawable.correport__pop_up_dakaiwords_7);
                                break;
                            case 8:
                                ivNum.setImageResource(R.drawable.correport__pop_up_dakaiwords_8);
                                break;
                            case 9:
                                ivNum.setImageResource(R.drawable.correport__pop_up_dakaiwords_9);
                                break;
                            case 10:
                                ivNum.setImageResource(R.drawable.correport__pop_up_dakaiwords_10);
                                break;
                            default:
                                // Fallback for values outside 1 to 10: for example, 0 or 12 shows
                                // the same image as 2.
                                ivNum.setImageResource(R.drawable.correport__pop_up_dakaiwords_2);
                                break;
                        }
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        super.onPmFailure(error, msg);
                        requestFailed = true;
                        // Restores the start panel, the level label and the tap handler so the
                        // user can try again.
                        initView();
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        super.onPmError(responseEntity);
                        requestFailed = true;
                        initView();
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setLevel(int level) {
        // Only the later request reads this value. The label image and the animation name were
        // already chosen from the constructor's level.
        this.level = level;

    }

    public void setBoxOpenListener(BoxOpenListener boxOpenListener) {
        this.boxOpenListener = boxOpenListener;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing frees the pool's sounds. Setting the field to null tells the tap handler to
        // rebuild the pool.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

    public void startAnim() {
        if (animationView != null) {
            // For level 2 the name is "exercise_box_2_open".
            String name = "exercise_box_" + level + "_open";
            LottieCompat.setCompatName(animationView, name);
            animationView.setScale(1.4f);
            animationView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // After a failed request, the panels stay as initView set them and no dismiss
                    // handler is installed.
                    if (requestFailed) {
                        return;
                    }
                    flStart.setVisibility(View.GONE);
                    flEnd.setVisibility(View.VISIBLE);
                    // Replaces the open handler, so a tap after the reward appears closes the
                    // dialog.
                    animationView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            dismiss();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            });
        }
    }
}
