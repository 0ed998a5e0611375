/*
 * Renders a question's correct answer and the user's answer as two wrapping rows in a flexbox,
 * coloring each part of the user's answer by whether it matches. add clears the box, joins the
 * item's detail list into the comma-separated questionRightAnswer and questionUserAnswer fields,
 * turns them into colored spans and re-adds the two reused child rows. The span builders read
 * those fields, so the strings must be built before them. getLineCount then merges the rows' text
 * line counts with the flexbox's own line count after layout.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.goldreward.paper;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livebasics.R;
import com.evrirex.parentsmeeting.modules.livebusiness.goldreward.entity.QuestionAnswerResultItem;
import com.evrirex.parentsmeeting.modules.livebusiness.goldreward.entity.QuestionResultDetailItemDetail;

import java.util.List;

public class QuestionAnswerLayout extends FlexboxLayout {
    protected Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());
    /**
     * Both rows are inflated once in init and re-added on each add call rather than recreated.
     */
    private AnswerContentLayout rightAnswerContentLayout;
    private AnswerContentLayout userAnswerContentLayout;
    /**
     * Shared between appendAnswerStringBuilder and the span builders; null until first built, then
     * replaced on every add.
     */
    private StringBuilder questionRightAnswer;
    private StringBuilder questionUserAnswer;

    public QuestionAnswerLayout(Context context) {
        this(context, null);
    }

    public QuestionAnswerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        rightAnswerContentLayout = (AnswerContentLayout) LayoutInflater.from(context).inflate(R.layout.live_business_question_answer_layout_view_new, null);
        userAnswerContentLayout = (AnswerContentLayout) LayoutInflater.from(context).inflate(R.layout.live_business_question_answer_layout_view_new, null);
        rightAnswerContentLayout.setOrientation(LinearLayout.HORIZONTAL);
        userAnswerContentLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Row direction with wrapping places the user row beside the correct row when both fit and
        // on a second flex line when not, which getLineCount depends on.
        setFlexDirection(FlexDirection.ROW);
        setFlexWrap(FlexWrap.WRAP);
        setShowDividerVertical(SHOW_DIVIDER_MIDDLE);
        setDividerDrawableVertical(ContextCompat.getDrawable(getContext(), R.drawable.live_business_question_answer_flexbox_divider1));
        setShowDividerHorizontal(SHOW_DIVIDER_MIDDLE);
        setDividerDrawableHorizontal(ContextCompat.getDrawable(getContext(), R.drawable.live_business_question_answer_flexbox_divider3));
    }

    public void add(QuestionAnswerResultItem questionAnswerResultItem) {
        // Clearing first is needed because the same two child views are added again below and
        // addView rejects a child that still has a parent; it also leaves the box empty for null
        // or empty input.
        removeAllViews();
        if(questionAnswerResultItem == null){
            return;
        }
        List<QuestionResultDetailItemDetail> questionResultDetailItemDetailList = questionAnswerResultItem.getDetail();
        if(questionResultDetailItemDetailList == null || questionResultDetailItemDetailList.isEmpty()){
            return;
        }
        // Rebuilding the strings here replaces those from an earlier item, so the span builders'
        // null checks never hand back stale text.
        appendAnswerStringBuilder(questionResultDetailItemDetailList);
        setQuestionAnswer(questionResultDetailItemDetailList);
    }

    private void setQuestionAnswer(List<QuestionResultDetailItemDetail> questionResultDetailItemDetailList){
        rightAnswerContentLayout.setQuestionAnswer("正确答案：", getRightSpannableStringBuilder(questionResultDetailItemDetailList));
        userAnswerContentLayout.setQuestionAnswer("你的答案：", getUserSpannableStringBuilder(questionResultDetailItemDetailList));
        addView(rightAnswerContentLayout);
        addView(userAnswerContentLayout);
    }

    /**
     * For details [{type 2, right "AB", user "AC"}, {type 0, right "D", user "D"}] this yields
     * right "A B,D" and user "A C,D".
     */
    private void appendAnswerStringBuilder(List<QuestionResultDetailItemDetail> questionResultDetailItemDetailList){
        questionRightAnswer = new StringBuilder();
        questionUserAnswer = new StringBuilder();
        for(QuestionResultDetailItemDetail questionResultDetailItemDetail : questionResultDetailItemDetailList){
            // An empty right answer adds no entry or comma to the right string, while every detail
            // adds a user entry, so the two strings can hold different entry counts.
            if(!TextUtils.isEmpty(questionResultDetailItemDetail.getRightAnswer())){
                if(questionRightAnswer.length() > 0){
                    questionRightAnswer.append(",");
                }
                if(questionResultDetailItemDetail.getChoiceType() == 2){
                    questionRightAnswer.append(addStringSpace(questionResultDetailItemDetail.getRightAnswer()));
                }else{
                    questionRightAnswer.append(questionResultDetailItemDetail.getRightAnswer());
                }
            }
            if(questionUserAnswer.length() > 0){
                questionUserAnswer.append(",");
            }
            if(questionResultDetailItemDetail.getChoiceType() == 2){
                questionUserAnswer.append(addStringSpace(questionResultDetailItemDetail.getUserAnswer()));
            }else{
                questionUserAnswer.append(questionResultDetailItemDetail.getUserAnswer());
            }
        }
    }

    public String addStringSpace(String detailAnswer) {
        // Puts a space after every character, then trims the final one: "ABC" becomes "A B C"; an
        // empty string stays empty.
        return detailAnswer.replaceAll("(.)", "$1 ").trim();
    }

    public SpannableStringBuilder getRightSpannableStringBuilder(List<QuestionResultDetailItemDetail> questionResultDetailItemDetailList) {
        // Lets the method be called on its own before add, building the strings from the given
        // list.
        if(questionRightAnswer == null){
            appendAnswerStringBuilder(questionResultDetailItemDetailList);
        }
        SpannableStringBuilder rightStringBuilder = new SpannableStringBuilder(questionRightAnswer.toString());
        rightStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.COLOR_0FC9A3)), 0, rightStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return rightStringBuilder;
    }

    public SpannableStringBuilder getUserSpannableStringBuilder(List<QuestionResultDetailItemDetail> questionResultDetailItemDetailList) {
        if(questionUserAnswer == null){
            appendAnswerStringBuilder(questionResultDetailItemDetailList);
        }

        // Search cursor into userText, so an answer text that repeats, as in "A,A", is matched at
        // its next occurrence instead of its first.
        int fromIndex = 0;
        String userText = questionUserAnswer.toString();
        SpannableStringBuilder userStringBuilder = new SpannableStringBuilder(userText);
        // The whole text first gets COLOR_5B4837; the spans set below over parts of it decide the
        // color those parts show.
        userStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.COLOR_5B4837)), 0, userStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Trace with user "A C,D" and right "A B": item one finds "A C" at 0, "A" is in "A B" so
        // 0..1 gets COLOR_0FC9A3, "C" is not so 2..3 gets COLOR_E02727 and the cursor moves to 3;
        // item two finds "D" at 4 and colors 4..5 by its isRight flag.
        for(int index = 0; index < questionResultDetailItemDetailList.size(); index++){
            QuestionResultDetailItemDetail questionResultDetailItemDetail = questionResultDetailItemDetailList.get(index);
            int type = questionResultDetailItemDetail.getChoiceType();
            if(type == 2){
                String userAnswer = addStringSpace(questionResultDetailItemDetail.getUserAnswer());
                String rightAnswer = addStringSpace(questionResultDetailItemDetail.getRightAnswer() == null ? "" : questionResultDetailItemDetail.getRightAnswer());
                String[] userArray = userAnswer.split(" ");
                // Start of this detail's spaced answer within the full joined text, used to shift
                // positions found inside userAnswer.
                int userStartIndex = userText.indexOf(userAnswer, fromIndex);
                for(int innerIndex = 0; innerIndex < userArray.length; innerIndex++){
                    String ch = userArray[innerIndex];
                    // A substring test against the spaced right answer, so each character is
                    // judged on its own, regardless of its position.
                    if(rightAnswer.contains(ch)){
                        int startIndex = userAnswer.indexOf(ch) + userStartIndex;
                        int endIndex = startIndex + ch.length();
                        fromIndex = endIndex;
                        userStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.COLOR_0FC9A3)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }else{
                        int startIndex = userAnswer.indexOf(ch) + userStartIndex;
                        int endIndex = startIndex + ch.length();
                        fromIndex = endIndex;
                        userStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.COLOR_E02727)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                }
            }else if(type == 0 || type == 1){
                String userAnswer = questionResultDetailItemDetail.getUserAnswer();
                // An isRight of 0 colors the whole answer COLOR_E02727; any other value colors it
                // COLOR_0FC9A3.
                if(questionResultDetailItemDetail.getIsRight() == 0){
                    int startIndex = userText.indexOf(userAnswer, fromIndex);
                    int endIndex = startIndex + userAnswer.length();
                    userStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.COLOR_E02727)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    fromIndex = endIndex;
                }else{
                    int startIndex = userText.indexOf(userAnswer, fromIndex);
                    int endIndex = startIndex + questionResultDetailItemDetail.getUserAnswer().length();
                    userStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.COLOR_0FC9A3)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    fromIndex = endIndex;
                }
            }else{
                // Other choice types get no color of their own and keep the base color; the cursor
                // only moves past the answer when it is found, so later matches start after it.
                String userAnswer = String.valueOf(questionResultDetailItemDetail.getUserAnswer());
                int startIndex = userText.indexOf(userAnswer, fromIndex);
                if(startIndex >= 0){
                    fromIndex = startIndex + userAnswer.length();
                }
            }
        }
        return userStringBuilder;
    }

    /**
     * Row text counts come from the content text views and are meaningful only after layout, as
     * are the flex lines.
     */
    public int getLineCount() {
        int rightLineCount = rightAnswerContentLayout.getLineCount();
        int userLineCount = userAnswerContentLayout.getLineCount();
        List<FlexLine> flexLineList = getFlexLines();
        int flexLineCount = flexLineList.size();
        // Right 1 line and user 1 line on one flex line means both sit side by side, giving 1;
        // with 2 flex lines the sum 2 matches and 2 is returned; right 2 and user 1 on 2 flex
        // lines gives 3.
        if (flexLineCount == 1 && rightLineCount+userLineCount == 2) {
            return flexLineCount;
        }
        if(rightLineCount+userLineCount == flexLineCount){
            return flexLineCount;
        }
        return rightLineCount+userLineCount;
    }
}
