/*
 * Shows a card that summarizes an exercise set: a tagged title, a question count, a reward number
 * and an action button. A tap on the card opens an ExerciseDialogView that loads the questions.
 * setExersiceCardData fills the texts and builds the dialog once from the bean's tips, URL and
 * ids. It also wires the dialog's callbacks so they update the bean's answered status and forward
 * to OnDialogOperactionListener, reports an exposure and installs the click handler.
 * showExerciseDialog sets the dialog's top offset from the screen height and shows it. The
 * exposure report reads itemId and onMoreBuryListener at once, so both should be set before
 * setExersiceCardData.
 */
package com.evrirex.contentcommon.view.exercise;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.entity.MomentEntity;
import com.evrirex.common.pad.PadAdaptionGlobalConfig;
import com.evrirex.common.widget.textView.TagTextView;
import com.evrirex.contentcommon.R;
import com.evrirex.contentcommon.comment.entity.BubbleInfoBean;
import com.evrirex.contentcommon.view.exercise.bean.ExerciseCardBean;
import com.evrirex.contentcommon.view.exercise.bean.ExercisesEntity;
import com.evrirex.contentcommon.view.exercise.listener.OnDialogOperactionListener;
import com.evrirex.contentcommon.view.exercise.listener.OnH5OperactionListener;
import com.evrirex.contentcommon.view.exercise.listener.OnMoreBuryListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.thread.XesMainHandlerUtils;
import com.evrirex.lib.framework.utils.DeviceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MomentDetailMoreExerciseCard extends FrameLayout {

    private TagTextView tv_challenge_name;
    private TextView tv_challenge_title;
    private TextView tv_exersice_num;
    private TextView tv_exersice_tip;
    private LinearLayout ll_exersice_xsl;
    private TextView tv_exersice_xsl_num;
    private TextView tv_do_exersice;
    private ExerciseDialogView exerciseDialogView;
    /**
     * Offset used by the card's own tap. It goes through setExerciseTop, which replaces any
     * non-zero value, so there only its being non-zero matters.
     */
    private int topHeight = XesDensityUtils.dp2px(256);
    private OnDialogOperactionListener onDialogOperactionListener;
    private OnMoreBuryListener onMoreBuryListener;
    /**
     * Fraction of screen height used as the dialog's top offset: 0.2 of a 2000 px screen gives 400
     * px.
     */
    private float rate = (float) 0.2;


    /**
     * Context given to the constructor. It is used to build the dialog and to resolve colors and
     * drawables.
     */
    private Context context;

    public MomentDetailMoreExerciseCard(Context context) {
        super(context);
        init(context);
    }

    public MomentDetailMoreExerciseCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MomentDetailMoreExerciseCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        inflate(getContext(), R.layout.content_moments_detail_exersice_card, this);
        tv_challenge_name = findViewById(R.id.tv_challenge_name);
        tv_challenge_title = findViewById(R.id.tv_challenge_title);
        tv_exersice_num = findViewById(R.id.tv_exersice_num);
        tv_exersice_tip = findViewById(R.id.tv_exersice_tip);
        ll_exersice_xsl = findViewById(R.id.ll_exersice_xsl);
        tv_exersice_xsl_num = findViewById(R.id.tv_exersice_xsl_num);
        tv_do_exersice = findViewById(R.id.tv_do_exersice);
    }

    private static final String SHOW_BURY = "show_12_05_016";
    private static final String CLICK_BURY = "click_12_05_016";

    /**
     * Comma-joined question ids. covertData sets this value, and both tracking events send it.
     */
    private String questionIds;
    private String itemId;


    /**
     * Null data leaves the card untouched. Each call refills the texts and replaces the listeners,
     * but the dialog is built only on the first call that has ids, so later data does not change
     * its URL.
     */
    public void setExersiceCardData(ExerciseCardBean exersiceCardData, String con_type) {
        if (exersiceCardData == null) {
            return;
        }
        //设置标题
        MomentEntity.ExtraMsgBean bean = new MomentEntity.ExtraMsgBean();
        bean.setTips(exersiceCardData.getTips());
        bean.setText(exersiceCardData.getText());
        setTagTextView(tv_challenge_name, bean.getTips(), bean.getText());
        // A non-zero random count takes precedence over the id count: randNum 5 with 20 ids shows
        // 共 5 题.
        if (exersiceCardData.getRandNum() != 0) {
            tv_exersice_num.setText("共 " + exersiceCardData.getRandNum() + " 题");
        } else {
            tv_exersice_num.setText("共 " + exersiceCardData.getIds().size() + " 题");
        }
        tv_exersice_xsl_num.setText("+" + exersiceCardData.getAvailableXslNumber());
        tv_do_exersice.setText(exersiceCardData.getPracticeMsg());
        setDoExersiceTv(tv_do_exersice, exersiceCardData);
        // With no ids the card shows its texts but gets no dialog, no exposure report and no click
        // handler. This check also keeps covertData from running on an empty list.
        if (exersiceCardData.getIds().size() <= 0) {
            return;
        }
        if (exerciseDialogView == null) {
            exerciseDialogView = new ExerciseDialogView(context,
                    covertData(exersiceCardData.getTips(), exersiceCardData.getUrl(), exersiceCardData.getIds()));
        }
        // This listener is replaced on every call, and its callbacks read and update the bean from
        // that call.
        exerciseDialogView.setOnH5OperactionListener(new OnH5OperactionListener() {
            @Override
            public void answer(String id) {
                // Status 1 means answered and is final here, and a non-numeric id is ignored. Id
                // "0" sets status 3 only for random sets and is ignored once the status is 3; any
                // other numeric id sets status 1. For example, randNum 5 with id "0" gives status
                // 3, a red button with the again message. Id "42" gives status 1, a grey button
                // with the practice message.
                if (exersiceCardData.getAnsweredStatus() == 1) {
                    return;
                }
                if (!XesStringUtils.isNumeric(id)) {
                    return;
                }
                if (id.equals("0") && exersiceCardData.getAnsweredStatus() == 3) {
                    return;
                }
                if (id.equals("0") && exersiceCardData.getRandNum() != 0) {
                    exersiceCardData.setAnsweredStatus(3);
                } else {
                    exersiceCardData.setAnsweredStatus(1);
                }
                // The button refresh is posted to the main handler rather than run inline.
                XesMainHandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        setDoExersiceTv(tv_do_exersice, exersiceCardData);
                    }
                });
                if (onDialogOperactionListener != null) {
                    onDialogOperactionListener.answer(id);
                }
            }

            @Override
            public void show(boolean isShow) {
                if (onDialogOperactionListener != null) {
                    onDialogOperactionListener.show(isShow);
                }
                // Only a close reports closeExercise; opening is reported in showExerciseDialog.
                if (!isShow && onMoreBuryListener!=null){
                    onMoreBuryListener.closeExercise();
                }
            }

            @Override
            public void showBubbleView(BubbleInfoBean bubbleInfoBean) {
                if (onDialogOperactionListener != null) {
                    onDialogOperactionListener.showBubble(bubbleInfoBean);
                }
            }

            @Override
            public void exercisesRewardAlert() {
                if (onDialogOperactionListener != null) {
                    onDialogOperactionListener.exercisesRewardAlert();
                }
            }
        });
        // Type strings that contain 5 send the exposure event directly with itemId and
        // questionIds; any other type leaves it to onMoreBuryListener.
        if (con_type.contains("5")) {
            sendBuryMap(SHOW_BURY, getItemId(), questionIds);
        } else {
            if (onMoreBuryListener != null) {
                onMoreBuryListener.showCard();
            }
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (con_type.contains("5")) {
                    sendBuryMap(CLICK_BURY, getItemId(), questionIds);
                }
                // Opens with the field offset, which setExerciseTop turns into a fifth of the
                // screen height.
                showExerciseDialog(topHeight, false);
            }
        });
    }


    /**
     * Does nothing if no dialog was built. A top of 0 stays 0, and any other value becomes screen
     * height times rate. After showing, the dialog listener gets show(true) and the bury listener
     * gets showExercise.
     */
    public void showExerciseDialog(int top, boolean isLandSpace) {
        if (exerciseDialogView == null) {
            return;
        }
        exerciseDialogView.setTopHeight(setExerciseTop(top));
        exerciseDialogView.show();
        if (onDialogOperactionListener != null) {
            onDialogOperactionListener.show(true);
        }
        if (onMoreBuryListener != null) {
            onMoreBuryListener.showExercise();
        }
    }

    public void dismissExerciseDialog() {
        if (exerciseDialogView == null) {
            return;
        }
        // Only dismisses the dialog. No listener is told here, unlike the web close path, which
        // also reports show(false).
        exerciseDialogView.dismiss();
    }

    public boolean isShowing() {
        return exerciseDialogView.isShowing();
    }

    public boolean isUserClick() {
        return exerciseDialogView.isUserClick();
    }

    public void autoShow(boolean auto, boolean isLandSpace) {
        exerciseDialogView.autoShow(auto, isLandSpace);
    }

    public void reload() {
        exerciseDialogView.reload();
    }

    /**
     * Status 1 gives a grey button with the practice message, and status 2 gives a red one with
     * the to-practice message. Any other value, such as 3, gives a red button with the again
     * message.
     */
    private void setDoExersiceTv(TextView tv_do_exersice, ExerciseCardBean exerciseCardBean) {
        if (exerciseCardBean.getAnsweredStatus() == 1) {//已作答
            tv_do_exersice.setText(exerciseCardBean.getPracticeMsg());
            tv_do_exersice.setTextColor(context.getResources().getColor(R.color.COLOR_999999));
            tv_do_exersice.setBackground(context.getResources().getDrawable(R.drawable.shape_corners_ff999999_17dp));
        } else if (exerciseCardBean.getAnsweredStatus() == 2) {//未作答
            tv_do_exersice.setText(exerciseCardBean.getToPracticeMsg());
            tv_do_exersice.setTextColor(context.getResources().getColor(R.color.COLOR_E02727));
            tv_do_exersice.setBackground(context.getResources().getDrawable(R.drawable.shape_corners_17dp_e02727));
        } else {//完成本题
            tv_do_exersice.setText(exerciseCardBean.getAgainMsg());
            tv_do_exersice.setTextColor(context.getResources().getColor(R.color.COLOR_E02727));
            tv_do_exersice.setBackground(context.getResources().getDrawable(R.drawable.shape_corners_17dp_e02727));
        }
    }

    /**
     * Expects a non-empty list, since the trailing comma is removed with deleteCharAt;
     * setExersiceCardData checks this first. Ids ["3","7"] give id and questionIds "3,7" and the
     * URL url + "3,7", with the ids appended to the URL and nothing between them. It also sets the
     * questionIds field as a side effect.
     */
    private ExercisesEntity covertData(String title, String url, List<String> ids) {
        ExercisesEntity exercisesEntity = new ExercisesEntity();
        exercisesEntity.setTitle(title);
        StringBuilder leixinBuilder = new StringBuilder();
        for (String id : ids) {
            leixinBuilder.append(id + ",");
        }
        leixinBuilder.deleteCharAt(leixinBuilder.length() - 1);
        exercisesEntity.setId(leixinBuilder.toString());
        questionIds = leixinBuilder.toString();
        exercisesEntity.setUrl(url + questionIds);
        return exercisesEntity;
    }

    /**
     * Sends one tracking event through XrsBury.clickBury4id under buryId, with the item and
     * question ids as its only parameters. A null itemId is put in the map as null.
     */
    private void sendBuryMap(String buryId, String item_id, String question_id) {
        Map<String, String> map = new HashMap<>();
        map.put("item_id", item_id);
        map.put("question_id", question_id);
        XrsBury.clickBury4id(buryId, map);
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setOnDialogOperactionListener(OnDialogOperactionListener onDialogOperactionListener) {
        this.onDialogOperactionListener = onDialogOperactionListener;
    }

    public void setOnMoreBuryListener(OnMoreBuryListener onMoreBuryListener) {
        this.onMoreBuryListener = onMoreBuryListener;
    }

    public ExerciseDialogView getExerciseDialogView() {
        return exerciseDialogView;
    }

    /**
     * Styles the title as one blue tag of text size 11 followed by the content text, with no
     * gravity.
     */
    private void setTagTextView(TagTextView tagTextView, String tagText, String contentText) {
        tagTextView.setTagTextSize(11);
        tagTextView.setTagTextColor(getResources().getColor(R.color.COLOR_FF2D86FE));
        tagTextView.setTagsBackgroundStyle(R.drawable.shape_corners_2dp_2d86fe);
        tagTextView.setSingleTagAndContent(tagText, contentText);
        tagTextView.setGravity(Gravity.NO_GRAVITY);
    }

    private int setExerciseTop(int height) {
        boolean isPad = true;
        // Returns 0 for 0. Any other input is replaced by screen height times rate on tablets and
        // phones alike, so 0.2 × 1920 gives 384.
        if (height==0){
            return 0;
        }
        if (DeviceUtils.isTablet(context)) {
            isPad = PadAdaptionGlobalConfig.isDefaultSupportPad();
        }
        if (isPad) {
            height = (int) (XesScreenUtils.getScreenHeight() * rate);
        } else {
            height = (int) (XesScreenUtils.getScreenHeight() * rate);
        }
        return height;
    }
}
