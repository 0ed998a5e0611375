/*
 * Shows the result card for a fill-in-the-blank question once the student has answered. It reads
 * the student's answers and the question entity from the ArgumentSet, compares them blank by
 * blank, and picks a right, partly right or wrong banner with the gold reward. BlankResultAdapter
 * renders the answer rows in a vertical RecyclerView. Shortly after setup a coin flies from the
 * banner to the first achievement anchor, and the gold total is updated through
 * IAchievementAction. The page closes through PageManager on the close button, on a question start
 * or stop action, or 3 seconds after creation when stopQuestion is set.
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
import com.evrirex.parentsmeeting.modules.livebusiness.basepager.CommenFunction;
import com.evrirex.parentsmeeting.modules.livebusiness.business.question.QuestionActions;
import com.evrirex.parentsmeeting.modules.livebusiness.business.question.adapter.BlankResultAdapter;
import com.evrirex.parentsmeeting.modules.livebusiness.business.question.entity.QuestionEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.AbsPageView;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.ArgumentSet;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.PageManager;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.entity.AnchorViewInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.CrossAnimateView;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

import java.util.List;

public class BlankResultPager extends AbsPageView implements View.OnClickListener {


    /**
     * Banner image; its center on screen is where the coin animation starts.
     */
    private ImageView ivAnswerTitle;
    private TextView tvAnswerGold;
    private ImageView ivAnswerClose;
    private RecyclerView rvAnswerView;
    /**
     * When true, the page closes itself 3000 ms after onCreate.
     */
    private boolean stopQuestion;
    /**
     * Parallel to rightAnswer: index i of both arrays refers to the same blank, which is why
     * onCreate rejects arrays of different lengths.
     */
    private String[] userAnswer;
    private String[] rightAnswer;
    /**
     * Supplies the right answers and the gold amount used in the banner text and in the
     * achievement update.
     */
    private QuestionEntity entity;

    private BlankResultAdapter resultAdapter;
    private CrossAnimateView animateView;

    /**
     * The length check runs before the layout is added. A mismatched pair therefore closes the
     * page with no views inflated and the view fields left unset.
     */
    @Override
    public void onCreate(ArgumentSet argument) {
        super.onCreate(argument);
        Loger.i("big_four_ui", "BlankResultPager init");
        stopQuestion = argument.getBoolean("stopQuestion");
        userAnswer = (String[]) argument.getObject("userAnswer");
        entity = (QuestionEntity) argument.getObject("entity");
        rightAnswer = entity.getRightAnswer();
        // arrayLength counts null as 0, so a null array only matches an empty or null one.
        if (arrayLength(rightAnswer) != arrayLength(userAnswer)) {
            XESToastUtils.showToast("Error 正确答案和用户答案不一致");
            finishSelf();
            return;
        }
        addContentView(R.layout.live_business_question_blankanswer, LiveVideoLevel.LEVEL_QUES);
        ivAnswerTitle = findViewById(R.id.ivAnswerTitle);
        tvAnswerGold = findViewById(R.id.tvAnswerGold);
        ivAnswerClose = findViewById(R.id.ivAnswerClose);
        rvAnswerView = findViewById(R.id.rvAnswerView);
        animateView = findViewById(R.id.animateView);

        TextView tvRightLable = findViewById(R.id.tvRightLable);
        TextView tvYoursLable = findViewById(R.id.tvYoursLable);
        TextView tvAnswerLable = findViewById(R.id.tvAnswerLable);
        // Natural widths of the three header labels, measured before layout, are handed to the
        // adapter.
        int w1 = testViewWidth(tvRightLable);
        int w2 = testViewWidth(tvYoursLable);
        int w3 = testViewWidth(tvAnswerLable);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rvAnswerView.setLayoutManager(layoutManager);
        rvAnswerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Adds a 10 dp gap above every row except the first, which gets no top offset.
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.top = SizeUtils.Dp2Px(mContext, 10);
                } else {
                    outRect.top = 0;
                }
            }
        });

        resultAdapter = new BlankResultAdapter(w1, w2, w3, rightAnswer, userAnswer);
        rvAnswerView.setAdapter(resultAdapter);
        boolean isRight = false;
        boolean isWrong = false;

        // Each blank is compared after both sides pass through CommenFunction.getFilterAnswer. Any
        // match sets isRight and any mismatch sets isWrong. For right {"3","5"} and user
        // {"3","4"}, both flags end true and the partly right banner is shown. All matches give
        // the full right banner. No matches, or zero blanks, give the wrong banner with no gold
        // amount.
        for (int i = 0; i < rightAnswer.length; i++) {
            if (CommenFunction.getFilterAnswer(userAnswer[i]).equals(CommenFunction.getFilterAnswer(rightAnswer[i]))) {
                isRight = true;
                continue;
            }
            isWrong = true;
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

        // Delayed 300 ms because the animation's start point comes from the banner's position and
        // measured size, which stay zero until the new layout has been laid out.
        postRunnable(new Runnable() {
            @Override
            public void run() {
                showGoldAnimation();
            }
        }, 300);

        if (stopQuestion) {
            finishSelf(3000);
        }

    }

    /**
     * Measures with an UNSPECIFIED spec in both directions, so the result is the width the view
     * wants for its own content, free of parent limits. Integer.MAX_VALUE >> 2 keeps the size
     * inside the bits a MeasureSpec can carry; under UNSPECIFIED the size is only a hint.
     */
    private int testViewWidth(View view) {
        //测量宽度
        int w = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.UNSPECIFIED);
        //测量高度
        int h = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.UNSPECIFIED);

        view.measure(w, h);
        //返回宽度值
        return view.getMeasuredWidth();
    }

    public void finishSelf() {
        PageManager.get().finishPage(this);
    }

    /**
     * Posts finishSelf() to run after the given delay in milliseconds.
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
     * A stop action leaves the result up for 3 seconds before closing. A start action closes it at
     * once so it does not stay over the next question.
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
     * Null-tolerant length: a null array counts as 0.
     */
    public int arrayLength(Object[] array) {
        return array != null ? array.length : 0;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The analytics click is recorded for every view routed here, not only the close button.
        if (v.getId() == R.id.ivAnswerClose) {
            finishSelf();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 金币加金币动画
     */
    private void showGoldAnimation() {
        // Returns quietly when no achievement provider is registered for this context, so no coin
        // flies and no gold is added.
        IAchievementAction iAchievementAction = ProxUtil.getProvide(mContext, IAchievementAction.class);
        if (iAchievementAction == null) {
            return;
        }

        List<AnchorViewInfo> anchorViewInfos = iAchievementAction.getAnchorViews();

        // Also skipped when there is no anchor or the question awards no gold.
        if (anchorViewInfos == null || anchorViewInfos.size() <= 0 || entity.getAnswerGold() <= 0) {
            return;
        }

        final AnchorViewInfo goldAnchor = anchorViewInfos.get(0);
        // The flight ends at the center of the first anchor: an anchor at x=100 with width 40
        // gives endX=120.
        int endX = goldAnchor.getX() + goldAnchor.getWidth() / 2;
        int endY = goldAnchor.getY() + goldAnchor.getHeight() / 2;

        // Starts at the banner's center, using its x/y within its parent plus half its measured
        // size.
        int startX = (int) (ivAnswerTitle.getX() + ivAnswerTitle.getMeasuredWidth() / 2);
        int startY = (int) (ivAnswerTitle.getY() + ivAnswerTitle.getMeasuredHeight() / 2);

        Drawable drawable = getResources().getDrawable(R.drawable.live_business_gold_small_icon);
        animateView.becilAnimate(drawable, startX, startY, endX, endY);

        //延迟600ms加金币
        postRunnable(new Runnable() {
            @Override
            public void run() {
                // Runs after the animation starts and sends update type 2 with the question's gold
                // amount; the amount is checked again because this runs later.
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
