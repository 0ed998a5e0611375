/*
 * Shows a short-lived popup with a star score out of five. It holds a sentence with the star count
 * highlighted, an encouraging tip chosen by score, and a grid of five stars filled up to the
 * score. initInfo does all of this and schedules the dialog to close itself two seconds later.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.adapter.EnglishWordStarScoreAdapter;
import com.evrirex.ui.dialog.BaseAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class VoiceTopStarScoreAlertDialog extends BaseAlertDialog {
    private TextView tvScoreStar;
    private GridView gvScoreStar;
    private TextView tvScoreStarTip;
    private EnglishWordStarScoreAdapter mEnglishWordStarScoreAdapter;
    List<Boolean> mEvaluationStarLst;

    /**
     * Fixed length of the star list that is handed to the grid adapter.
     */
    private final int mStarNum = 5;

    public VoiceTopStarScoreAlertDialog(Context context, BaseApplication application, boolean animate) {
        super(context, null, animate);
    }

    @Override
    protected View initDialogLayout(int maxWidth) {
        View view = mInflater.inflate(R.layout.dialog_voice_top_score_star, null);
        tvScoreStar = (TextView) view.findViewById(R.id.tv_dialog_voice_top_score_star_num);
        tvScoreStarTip = (TextView) view.findViewById(R.id.tv_dialog_voice_top_score_star_tip);
        gvScoreStar = (GridView) view.findViewById(R.id.gv_activity_english_word_voice_top_score_star);
        return view;
    }

    /**
     * Must run after initDialogLayout, since it writes to views bound there.
     */
    public VoiceTopStarScoreAlertDialog initInfo(int score) {
        String str = "您本次得" + score + "星";
        SpannableString spannableString = new SpannableString(str);
        //突出显示星数
        ForegroundColorSpan span1 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_FF903D));
        // Index 4 is the first character after the four-character prefix, so for score 3 the
        // string 您本次得3星 styles just the 3. Only one character is styled.
        spannableString.setSpan(span1, 4, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A size of 30 with dip set to true means 30 density-independent pixels.
        AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(30, true);
        spannableString.setSpan(span2, 4, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvScoreStar.setText(spannableString);

        // Scores above 5 match no branch and leave the tip text unchanged.
        if (score < 3) {
            tvScoreStarTip.setText("加油，再来一次呦！");
        } else if (score == 3 || score == 4) {
            tvScoreStarTip.setText("读的真棒，赞一个");
        } else if (score == 5) {
            tvScoreStarTip.setText("太赞了，播音员水平啦！");
        }
        setSpeechScoreStar(score);
        mEnglishWordStarScoreAdapter = new EnglishWordStarScoreAdapter(mContext, mEvaluationStarLst);
        gvScoreStar.setAdapter(mEnglishWordStarScoreAdapter);
        mEnglishWordStarScoreAdapter.notifyDataSetChanged();

        // new Handler() binds to the calling thread's Looper, so initInfo must run on a thread
        // that has one, such as the main thread. cancelDialog is called 2000 ms later whether or
        // not the dialog was already closed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cancelDialog();
            }
        }, 2000);
        return this;
    }

    /**
     * 设置mEvaluationStarLst对应位置的boolean值
     *
     * @param score
     */
    private void setSpeechScoreStar(int score) {
        // Builds a fresh list on each call; the first loop fills it with false so the second can
        // use set by index. For score 3 the result is true, true, true, false, false. Zero or a
        // negative score gives all false, and anything above 5 gives all true.
        mEvaluationStarLst = new ArrayList<>(mStarNum);
        //初始化mEvaluationStarLst
        for (int i = 0; i < mStarNum; i++) {
            mEvaluationStarLst.add(false);
        }

        for (int i = 0; i < mStarNum; i++) {
            if (i < score) {
                mEvaluationStarLst.set(i, true);
            } else {
                mEvaluationStarLst.set(i, false);
            }
        }
    }
}
