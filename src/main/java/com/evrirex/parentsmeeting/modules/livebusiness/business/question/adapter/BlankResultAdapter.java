/*
 * RecyclerView adapter that lists, row by row, the correct answer and the user's answer to
 * fill-in-the-blank items, each with a right or wrong image. A row counts as right when both
 * strings are equal after CommenFunction.getFilterAnswer. After setting the text it measures each
 * view with testViewWidth and sets its margin from one of the three label sizes passed to the
 * constructor.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.question.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.basepager.CommenFunction;

public class BlankResultAdapter extends RecyclerView.Adapter<BlankResultHolder> {

    /**
     * Label widths that the row's three views are positioned against; they are used directly as
     * margin values.
     */
    private int rightLableSize;
    private int yoursLableSize;
    private int answerLableSize;
    private String[] rightAnswer;
    /**
     * Read at the same position as rightAnswer, while getItemCount counts only rightAnswer, so
     * this array must be at least as long.
     */
    private String[] userAnswer;

    public BlankResultAdapter(int rightLableSize, int yoursLableSize, int answerLableSize, String[] rightAnswer, String[] userAnswer) {

        this.rightLableSize = rightLableSize;
        this.yoursLableSize = yoursLableSize;
        this.answerLableSize = answerLableSize;
        this.rightAnswer = rightAnswer;
        this.userAnswer = userAnswer;
    }

    @Override
    public BlankResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.live_business_question_item_blankanswer, parent, false);
        return new BlankResultHolder(view);
    }

    @Override
    public void onBindViewHolder(BlankResultHolder holder, final int position) {
        String r = rightAnswer[position];
        holder.tvRight.setText(r);

        String y = userAnswer[position];
        holder.tvYours.setText(y);
        // Both strings go through getFilterAnswer before equals, so the match uses the filtered
        // text; the user's text becomes 0xffffffff on a match and 0xffff4d45 otherwise.
        boolean filterAnswerEq = CommenFunction.getFilterAnswer(userAnswer[position]).equals(CommenFunction.getFilterAnswer(rightAnswer[position]));
        holder.tvYours.setTextColor(filterAnswerEq ? 0xffffffff : 0xffff4d45);
        holder.tvImage.setImageResource(filterAnswerEq ? R.drawable.live_business_question_right_logo : R.drawable.live_business_question_wrong_logo);

        int rightTextWidth = testViewWidth(holder.tvRight);
        int rightLeftMargin = 0;
        // Centres a narrower correct-answer text within its label width: a label of 200 and a text
        // of 80 give 100 - 40 = 60, and a text at least as wide as the label gets 0.
        if (rightTextWidth < rightLableSize) {
            rightLeftMargin = rightLableSize / 2 - rightTextWidth / 2;
        }
        ViewGroup.MarginLayoutParams rightlayoutParams = (ViewGroup.MarginLayoutParams) holder.tvRight.getLayoutParams();
        rightlayoutParams.leftMargin = rightLeftMargin;
        holder.tvRight.setLayoutParams(rightlayoutParams);


        int yoursTextWidth = testViewWidth(holder.tvYours);
        int yoursLeftMargin = 0;
        // The user's text follows the reverse rule and shifts only when wider than its label: a
        // text of 300 and a label of 200 give 150 - 100 = 50.
        if (yoursTextWidth > yoursLableSize) {
            yoursLeftMargin = yoursTextWidth / 2 - yoursLableSize / 2;
        }
        ViewGroup.MarginLayoutParams yourslayoutParams = (ViewGroup.MarginLayoutParams) holder.tvYours.getLayoutParams();
        yourslayoutParams.leftMargin = yoursLeftMargin;
        holder.tvYours.setLayoutParams(yourslayoutParams);

        int imageTextWidth = testViewWidth(holder.tvImage);
        ViewGroup.MarginLayoutParams imagelayoutParams = (ViewGroup.MarginLayoutParams) holder.tvImage.getLayoutParams();
        // The right margin is half the answer label minus half the image width: a label of 120 and
        // an image of 40 give 60 - 20 = 40.
        imagelayoutParams.rightMargin = answerLableSize / 2 - imageTextWidth / 2;
        holder.tvImage.setLayoutParams(imagelayoutParams);

    }

    @Override
    public int getItemCount() {
        return rightAnswer.length;
    }

    // 以不限制的尺寸测量控件，得到其实际宽度
    private int testViewWidth(View view) {
        // UNSPECIFIED mode lets the view report the width its current content wants, which is the
        // text just set in onBindViewHolder.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 29) - 1,
                View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 29) - 1,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        return view.getMeasuredWidth();
    }

}
