/*
 * RecyclerView adapter that lists the correct answer and the user's answer to each choice item
 * side by side, with a right or wrong image. Unlike BlankResultAdapter, it compares the raw
 * strings and sets no margins.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.question.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.parentsmeeting.modules.livebusiness.R;

public class SelectResultAdapter extends RecyclerView.Adapter<SelectResultHolder> {

    private String[] rightAnswer;
    private String[] userAnswer;

    public SelectResultAdapter(String[] rightAnswer, String[] userAnswer) {

        this.rightAnswer = rightAnswer;
        this.userAnswer = userAnswer;
    }

    @Override
    public SelectResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.live_business_question_itemanswer, parent, false);
        return new SelectResultHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectResultHolder holder, final int position) {
        String r = rightAnswer[position];
        holder.tvRight.setText(r);

        String y = userAnswer[position];
        holder.tvYours.setText(y);
        // The comparison is a plain equals on the raw strings, so any difference in case or
        // spacing counts as wrong; userAnswer must be at least as long as rightAnswer.
        boolean answerEq = rightAnswer[position].equals(userAnswer[position]);
        holder.tvYours.setTextColor(answerEq ? 0xffffffff : 0xffff4d45);
        holder.tvImage.setImageResource(answerEq ? R.drawable.live_business_question_right_logo : R.drawable.live_business_question_wrong_logo);
    }

    @Override
    public int getItemCount() {
        // A null rightAnswer gives an empty list.
        return rightAnswer != null ? rightAnswer.length : 0;
    }

}
