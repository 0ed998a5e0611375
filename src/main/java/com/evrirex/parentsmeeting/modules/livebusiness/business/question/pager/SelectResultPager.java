/*
 * Shows the result card for a multiple-choice question. It takes the student's answers and the
 * question entity from the ArgumentSet, compares each answer to the right one, and sets a right,
 * partly right or wrong banner with the gold reward. SelectResultAdapter lists both answer sets in
 * a vertical RecyclerView. After a short delay a coin flies from the banner to the first
 * achievement anchor, and the gold is credited through IAchievementAction. PageManager removes the
 * page on the close button, on question start or stop actions, or 3 seconds after creation when
 * stopQuestion is set.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.question.pager;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.bll.IAchievementAction;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.UpdateRequest;
import com.evrirex.parentsmeeting.modules.livebusiness.business.question.QuestionActions;
import com.evrirex.parentsmeeting.modules.livebusiness.business.question.adapter.SelectResultAdapter;
import com.evrirex.parentsmeeting.modules.livebusiness.business.question.entity.QuestionEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.AbsPageView;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.ArgumentSet;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.PageManager;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.entity.AnchorViewInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.CrossAnimateView;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

import java.util.List;

public class SelectResultPager extends AbsPageView implements View.OnClickListener {

    /**
     * Banner image whose center is the coin's starting point.
     */
    private ImageView ivAnswerTitle;
    private TextView tvAnswerGold;
    private ImageView ivAnswerClose;
    private RecyclerView rvAnswerView;
    /**
     * When true, the page schedules its own close 3000 ms after onCreate.
     */
    private boolean stopQuestion;
    /**
     * Indexed together with rightAnswer, one entry per choice slot; onCreate requires equal
     * lengths.
     */
    private String[] userAnswer;
    private String[] rightAnswer;
    private QuestionEntity entity;

    private SelectResultAdapter resultAdapter;
    private CrossAnimateView animateView;

    /**
     * The length check comes first, so a mismatch closes the page before any layout is inflated or
     * view field assigned.
     */
    @Override
    public void onCreate(ArgumentSet argument) {
        super.onCreate(argument);
        Loger.i("big_four_ui", "SelectResultPager init");
        stopQuestion = argument.getBoolean("stopQuestion");
        userAnswer = (String[]) argument.getObject("userAnswer");
        entity = (QuestionEntity) argument.getObject("entity");
        rightAnswer = entity.getRightAnswer();
        // arrayLength maps null to 0, so a null array passes only against a null or empty one.
        if (arrayLength(rightAnswer) != arrayLength(userAnswer)) {
            XESToastUtils.showToast("Error 正确答案和用户答案不一致");
            finishSelf();
            return;
        }

        addContentView(R.layout.live_business_question_selectanswer, LiveVideoLevel.LEVEL_QUES);
        ivAnswerTitle = findViewById(R.id.ivAnswerTitle);
        tvAnswerGold = findViewById(R.id.tvAnswerGold);
        ivAnswerClose = findViewById(R.id.ivAnswerClose);
        rvAnswerView = findViewById(R.id.rvAnswerView);
        animateView = findViewById(R.id.animateView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rvAnswerView.setLayoutManager(layoutManager);
        rvAnswerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Puts a 10 dp gap above each row after the first.
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.top = SizeUtils.Dp2Px(mContext, 10);
                }
            }
        });

        // The adapter receives both arrays as they are, in the same slot order used for grading
        // below.
        resultAdapter = new SelectResultAdapter(rightAnswer, userAnswer);
        rvAnswerView.setAdapter(resultAdapter);

        boolean isRight = false;
        boolean isWrong = false;

        // Answers are compared with plain String.equals, with no filtering. Right {"A","C"}
        // against user {"A","B"} sets both flags, giving the partly right banner. All equal gives
        // the right banner. None equal, or zero slots, gives the wrong banner with no gold amount.
        for (int i = 0; i < arrayLength(rightAnswer); i++) {
            if (rightAnswer[i].equals(userAnswer[i])) {
                isRight = true;
            } else {
                isWrong = true;
            }
        }

        if (isRight) {
            if (isWrong) {
                ivAnswerTitle.setImageResource(R.drawable.live_business_partright_title);
                tvAnswerGold.setText("部分正确 金币+" + entity.getAnswerGold());
            } else {
                ivAnswerTitle.setImageResource(R.drawable.live_business_resultright_title);
                tvAnswerGold.setText("恭喜你答对 金币+" + entity.getAnswerGold());
            }
        } else {
            ivAnswerTitle.setImageResource(R.drawable.live_business_resultwrong_title);
            tvAnswerGold.setText("很遗憾答错了");
        }

        ivAnswerClose.setOnClickListener(this);
        // Waits 400 ms so the banner has been laid out; its position and measured size feed the
        // animation start point.
        postRunnable(new Runnable() {
            @Override
            public void run() {
                showGoldAnimation();
            }
        }, 400);
        if (stopQuestion) {
            finishSelf(3000);
        }

    }

    public void finishSelf() {
        PageManager.get().finishPage(this);
    }

    /**
     * Posts finishSelf() to run after the delay in milliseconds.
     */
    public void finishSelf(long delay) {
        postRunnable(new Runnable() {
            @Override
            public void run() {
                finishSelf();
            }
        }, delay);
    }

    /**
     * A stop action keeps the result visible for 3 more seconds. A start action removes it
     * immediately, before the next question shows.
     */
    @Override
    public void onAction(String action, ArgumentSet argument) {
        super.onAction(action, argument);
        if (QuestionActions.question_stop.equals(action)) {
            finishSelf(3000);
        } else if (QuestionActions.question_start.equals(action)) {
            finishSelf();
        }
    }

    @Override
    public String getModuleTag() {
        return "question_tag";
    }

    /**
     * Treats a null array as length 0.
     */
    public int arrayLength(Object[] array) {
        return array != null ? array.length : 0;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The analytics tracking call runs for any clicked view, not just the close button.
        if (v.getId() == R.id.ivAnswerClose) {
            finishSelf();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 金币加金币动画
     */
    private void showGoldAnimation() {
        // No registered achievement provider means no animation and no gold update.
        IAchievementAction iAchievementAction = ProxUtil.getProvide(mContext, IAchievementAction.class);
        if (iAchievementAction == null) {
            return;
        }

        List<AnchorViewInfo> anchorViewInfos = iAchievementAction.getAnchorViews();

        // Skips the coin when there is no anchor to fly to or no gold to award.
        if (anchorViewInfos == null || anchorViewInfos.size() <= 0 || entity.getAnswerGold() <= 0) {
            return;
        }

        final AnchorViewInfo goldAnchor = anchorViewInfos.get(0);
        // Targets the center of the first anchor; an anchor at y=20 with height 30 gives endY=35.
        int endX = goldAnchor.getX() + goldAnchor.getWidth() / 2;
        int endY = goldAnchor.getY() + goldAnchor.getHeight() / 2;

        // Starts at the banner's center: its x/y within its parent plus half its measured width
        // and height.
        int startX = (int) (ivAnswerTitle.getX() + ivAnswerTitle.getMeasuredWidth() / 2);
        int startY = (int) (ivAnswerTitle.getY() + ivAnswerTitle.getMeasuredHeight() / 2);

        Drawable drawable = getResources().getDrawable(R.drawable.live_business_gold_small_icon);
        animateView.becilAnimate(drawable, startX, startY, endX, endY, 500);


        //延迟600ms加金币
        postRunnable(new Runnable() {
            @Override
            public void run() {
                // Runs after the animation starts; it sends update type 2 carrying the gold
                // amount, which is re-checked since it is read again here.
                if (entity.getAnswerGold() > 0) {
                    UpdateRequest updateRequest = new UpdateRequest();
                    updateRequest.setGoldNum(entity.getAnswerGold());
                    updateRequest.setUpdateType(2);
                    iAchievementAction.update(updateRequest);
                }
            }
        }, 600);
    }
}
