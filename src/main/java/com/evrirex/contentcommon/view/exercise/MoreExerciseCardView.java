/*
 * A card view that inflates a layout holding an exercise card and an answers list, binds exercise
 * data to the card, loads the answers list over HTTP and reports show and click tracking events
 * for both. fileData is the entry point: it stores the item id, creator id, joined question ids
 * and content type, schedules an answer-list load and wires listeners on the card. Through those
 * listeners, a state "1" answer reloads the list, and dialog visibility, a stored bubble and
 * reward alerts are passed on to the OnMoreExerciseListener. Card tracking reads exerciseBuryBean,
 * so events are skipped until setExerciseBuryBean has supplied one. Answer-list tracking reads the
 * fields that fileData stored last.
 */
package com.evrirex.contentcommon.view.exercise;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.contentcommon.R;
import com.evrirex.contentcommon.comment.entity.BubbleInfoBean;
import com.evrirex.contentcommon.entity.AnswerResultEntity;
import com.evrirex.contentcommon.http.AnswserHttpManager;
import com.evrirex.contentcommon.view.AnswersContainer;
import com.evrirex.contentcommon.view.exercise.bean.ExerciseBuryBean;
import com.evrirex.contentcommon.view.exercise.bean.ExerciseCardBean;
import com.evrirex.contentcommon.view.exercise.bury.ExerciseDetailStrLog;
import com.evrirex.contentcommon.view.exercise.listener.OnDialogOperactionListener;
import com.evrirex.contentcommon.view.exercise.listener.OnMoreBuryListener;
import com.evrirex.contentcommon.view.exercise.listener.OnMoreExerciseListener;
import com.evrirex.lib.framework.utils.AppMainHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no data until fileData is called, so getters and tracking params return null before then.
 */
public class MoreExerciseCardView extends ConstraintLayout {
    /** 视频 */
    public static final String CON_TYPE_VIDEO = "1";
    /** 好友 */
    public static final String CON_TYPE_FRIENT = "5";

    private MomentDetailMoreExerciseCard browserCommonMommentsMoreExersice;
    private AnswersContainer answersContainer;
    /**
     * mTempId also acts as the guard that drops answer-list responses for an item no longer shown.
     */
    private String mTempId;
    private String creatorId;
    private String questionId;
    private String con_type;
    private OnMoreExerciseListener onMoreExerciseListener;
    /**
     * Elapsed-realtime mark set by showExercise. Zero means no exercise is open, which lets
     * closeExercise log at most once per show.
     */
    private long showTime = 0;
    private ExerciseBuryBean exerciseBuryBean;
    /**
     * The last bubble handed up by the card. It is never cleared here, so every later dialog hide
     * forwards the same bubble again.
     */
    private BubbleInfoBean bubbleInfoBean = null;

    public MoreExerciseCardView(Context context) {
        this(context, null);
    }

    public MoreExerciseCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoreExerciseCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout to this view, and initView needs those
        // children to exist.
        View view = LayoutInflater.from(context).inflate(R.layout.detail_more_exersice, this);
        initView(view);
    }

    private void initView(View view) {
        browserCommonMommentsMoreExersice = (MomentDetailMoreExerciseCard) view.findViewById(R.id.browser_common_momments_more_exersice);
        answersContainer = (AnswersContainer) view.findViewById(R.id.answers_container);
        // Registered once at construction. The params are read when each event fires, so they
        // reflect the latest fileData call, or null values before any call.
        setBuryListener(new AnswersContainer.OnBuryListener() {
            @Override
            public void onAnswerItemShow(String con_type) {
                Map<String, String> map = getAnswersParams();
                map.put("con_type", con_type);
                BuryUtil.show4("show_12_05_019", map);
            }

            @Override
            public void onAnswerItemClick(String con_type) {
                Map<String, String> map = getAnswersParams();
                map.put("con_type", con_type);
                BuryUtil.click4("click_12_05_019", map);
            }

            @Override
            public void onAnswerListShow() {
                BuryUtil.show4("show_12_05_020", getAnswersParams());
            }
        });
    }

    public void fileData(ExerciseCardBean exersiceCardData, String mTempId, String creatorId,
                         final String con_type) {

        // A null bean or empty id returns early and keeps the previous item's state and listeners.
        if (exersiceCardData == null || TextUtils.isEmpty(mTempId)) {

            return;
        }
        this.mTempId = mTempId;
        this.creatorId = creatorId;
        // When the bean has no ids, questionId keeps its old value rather than being cleared.
        getQuestionId(exersiceCardData);
        this.con_type = con_type;
        // Scheduled before the card is bound, but the request itself runs 500 ms later.
        getAnswerList(mTempId, con_type);

        browserCommonMommentsMoreExersice.setVisibility(View.VISIBLE);
        browserCommonMommentsMoreExersice.setItemId(mTempId);
        browserCommonMommentsMoreExersice.setExersiceCardData(exersiceCardData, con_type);
        // Replaced on each fileData call. The mTempId and con_type used inside are this call's
        // parameters, which shadow the fields, so each listener keeps the values it was created
        // with.
        browserCommonMommentsMoreExersice.setOnDialogOperactionListener(new OnDialogOperactionListener() {
            @Override
            public void answer(String state) {
                // Only state "1" triggers a reload; every other state is ignored.
                if (TextUtils.equals("1", state)) {
                    getAnswerList(mTempId, con_type);
                }
            }

            @Override
            public void show(boolean isShow) {
                if (onMoreExerciseListener != null) {
                    onMoreExerciseListener.show(isShow);
                }
                // The stored bubble is forwarded only when the dialog hides, after show(false) has
                // already been delivered.
                if (onMoreExerciseListener != null && !isShow && bubbleInfoBean != null) {
                    onMoreExerciseListener.showBubble(bubbleInfoBean);
                }
            }

            @Override
            public void showBubble(BubbleInfoBean bubbleInfoBean) {
                MoreExerciseCardView.this.bubbleInfoBean = bubbleInfoBean;
            }

            @Override
            public void exercisesRewardAlert() {
                // The literal "2" is sent as the trigger_type of the reward event.
                if (exerciseBuryBean != null) {
                    ExerciseDetailStrLog.show1203027(exerciseBuryBean.getCourse_id(), questionId,
                            exerciseBuryBean.getBroadcast_sheet_id(), mTempId, con_type, "2");
                }
                if (onMoreExerciseListener != null) {
                    onMoreExerciseListener.exercisesRewardAlert();
                }
            }
        });
        browserCommonMommentsMoreExersice.setOnMoreBuryListener(new OnMoreBuryListener() {
            @Override
            public void showCard() {
                if (exerciseBuryBean != null) {
                    ExerciseDetailStrLog.show_12_03_021(mTempId, exerciseBuryBean.getBroadcast_sheet_id(),
                            exerciseBuryBean.getClose_type(), con_type, questionId,
                            exerciseBuryBean.getQuestion_video_type());
                }
            }

            @Override
            public void clickCard() {
                if (exerciseBuryBean != null) {
                    ExerciseDetailStrLog.click_12_03_028(exerciseBuryBean.getCourse_id(), questionId,
                            exerciseBuryBean
                            .getBroadcast_sheet_id(), mTempId, con_type, exerciseBuryBean.getQuestion_video_type());
                }
            }

            @Override
            public void showExercise() {
                // Recording the start time before the null check means timing still works if
                // exerciseBuryBean is set later.
                showTime = SystemClock.elapsedRealtime();
                if (exerciseBuryBean != null) {
                    ExerciseDetailStrLog.show_12_03_020(mTempId, exerciseBuryBean.getBroadcast_sheet_id(),
                            exerciseBuryBean
                            .getCourse_id(), con_type, exerciseBuryBean.getTrigger_type(), questionId,
                            exerciseBuryBean.getQuestion_video_type());
                }
            }

            @Override
            public void closeExercise() {
                // Requiring showTime > 0 skips a close with no matching show. Resetting it to 0
                // stops a repeated close from logging twice.
                if (exerciseBuryBean != null && showTime > 0) {
                    // Stay time example: shown at 10000 ms and closed at 13500 ms gives "3500".
                    long time = SystemClock.elapsedRealtime() - showTime;
                    showTime = 0L;
                    ExerciseDetailStrLog.click_12_03_023(mTempId, exerciseBuryBean.getBroadcast_sheet_id(),
                            exerciseBuryBean.getCourse_id(), questionId, con_type, exerciseBuryBean.getClose_type(),
                            time + "", exerciseBuryBean.getQuestion_video_type());
                }
            }
        });
    }

    private void getAnswerList(final String tempId, final String con_type) {
        // The request runs 500 ms later on the main handler. The tempId and con_type captured here
        // are sent, and a response for a tempId that is no longer mTempId is dropped.
        AppMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                new AnswserHttpManager(BaseApplication.getContext()).getAnswerList(tempId, 1, new HttpCallBack() {

                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {
                        // Example: fileData for item "a" and then item "b" before a's response
                        // arrives sets mTempId to "b", so a's response is discarded.
                        if (!TextUtils.equals(tempId, mTempId)) {
                            return;
                        }
                        // The whole response JSON object is parsed into AnswerResultEntity.
                        AnswerResultEntity answerResultEntity = GSONUtil.GsonToBean(responseEntity.getJsonObject().toString(), AnswerResultEntity.class);
                        onAnswerListLoaded(answerResultEntity, con_type);
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        // On error the answers list is left as it was, and the listener's
                        // onAnswerLoad is not called.
                        super.onPmError(responseEntity);

                    }
                });
            }
        }, 500);

    }

    private void onAnswerListLoaded(AnswerResultEntity data, String con_type) {
        answersContainer.setCon_type(con_type);
        // mTempId equals tempId here, because the success callback returned early on any mismatch.
        answersContainer.setAnswerInfo(mTempId, data);

        if (onMoreExerciseListener != null) {
            onMoreExerciseListener.onAnswerLoad();
        }
    }

    /**
     * Replaces the listener installed in initView, so a caller that sets its own listener loses
     * the default answer tracking.
     */
    public void setBuryListener(AnswersContainer.OnBuryListener buryListener) {
        answersContainer.setBuryListener(buryListener);
    }

    public void dismissExerciseDialog() {
        if (browserCommonMommentsMoreExersice != null) {
            browserCommonMommentsMoreExersice.dismissExerciseDialog();
        }
    }

    public void onDestroy() {
    }

    public void setOnMoreExerciseListener(OnMoreExerciseListener onMoreExerciseListener) {
        this.onMoreExerciseListener = onMoreExerciseListener;
    }

    public ExerciseDialogView getDialogView() {
        if (browserCommonMommentsMoreExersice == null) {
            return null;
        }
        // Null when the card child is missing from the layout.
        return browserCommonMommentsMoreExersice.getExerciseDialogView();
    }

    public MomentDetailMoreExerciseCard getMomentDetailMoreExerciseCard() {
        return browserCommonMommentsMoreExersice;
    }

    private Map<String, String> getAnswersParams() {
        // A new map is built on each call, so callers can add con_type without affecting other
        // events.
        Map<String, String> map = new HashMap<>();
        map.put("item_id", mTempId);
        map.put("creator_id", creatorId);
        map.put("question_id", questionId);
        return map;
    }

    /**
     * Joins ids with commas, for example ["7", "9"] becomes "7,9". It is public, so callers can
     * reset questionId outside fileData.
     */
    public void getQuestionId(ExerciseCardBean exerciseCardBean) {
        StringBuilder questionId = new StringBuilder();
        for (String s : exerciseCardBean.getIds()) {
            questionId.append(s + ",");
        }
        if (TextUtils.isEmpty(questionId)) {
            return;
        }
        // Drops the trailing comma left by the loop; the empty check above guarantees there is a
        // character to remove.
        questionId.deleteCharAt(questionId.length() - 1);
        this.questionId = questionId.toString();
    }

    public ExerciseBuryBean getExerciseBuryBean() {
        return exerciseBuryBean;
    }

    public void setExerciseBuryBean(ExerciseBuryBean exerciseBuryBean) {
        this.exerciseBuryBean = exerciseBuryBean;
    }
}
