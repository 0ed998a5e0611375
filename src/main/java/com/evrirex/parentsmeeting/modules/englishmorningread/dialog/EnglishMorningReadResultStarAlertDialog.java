/*
 * Shows a dismissible result dialog with a row of five stars lit according to a score and a label
 * giving the check-in day count. initDialogLayout inflates the layout and keeps references to the
 * close area, the star grid and the count text. initInfo then fills those views, so it relies on
 * the references having been set by the layout step. Tapping the close area cancels the dialog.
 */
package com.evrirex.parentsmeeting.modules.englishmorningread.dialog;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.englishmorningread.R;
import com.evrirex.parentsmeeting.modules.englishmorningread.activity.adapter.EngMorningReadStarAdapter;
import com.evrirex.ui.dialog.BaseAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class EnglishMorningReadResultStarAlertDialog  extends BaseAlertDialog {
    private GridView gvScoreStar;
    /**
     * Fixed number of star slots; the boolean list always has exactly this many entries whatever
     * the score.
     */
    private final int mStarNum = 5;
    /**
     * Rebuilt on each initInfo call and handed to the adapter; entry i is true when star i is lit.
     */
    List<Boolean> mEvaluationStarLst;
    private EngMorningReadStarAdapter engMorningReadStarAdapter;
    private RelativeLayout rlDeleteLayout;
    private TextView tvSignCount;

    public EnglishMorningReadResultStarAlertDialog(Context context, Application application, boolean isDefaultDismiss) {
        super(context, application, isDefaultDismiss);
    }

    @Override
    protected View initDialogLayout(int rotation) {
        View view = mInflater.inflate(R.layout.dialog_english_morningread_result_star, null);
        rlDeleteLayout = (RelativeLayout) view.findViewById(R.id.rl_dialog_english_morningread_result_delete);
        gvScoreStar = (GridView) view.findViewById(R.id.gv_dialog_english_morningread_result_star);
        tvSignCount = (TextView) view.findViewById(R.id.tv_dialog_english_morningread_result_hit_card);
        return view;
    }

    /**
     * Returns this so calls can be chained after filling the dialog; hitcardTime 7 makes the label
     * read check-in day 7.
     */
    public EnglishMorningReadResultStarAlertDialog initInfo(int score,int hitcardTime) {
        tvSignCount.setText("打卡第" + hitcardTime + "天");
        setSpeechScoreStar(score);
        engMorningReadStarAdapter = new EngMorningReadStarAdapter(mContext, mEvaluationStarLst, true);
        gvScoreStar.setAdapter(engMorningReadStarAdapter);
        engMorningReadStarAdapter.notifyDataSetChanged();
        rlDeleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               cancelDialog();
            }
        });

        return this;
    }
    /**
     * Marks the first score slots true and the rest false, capped by the five slots: score 3 gives
     * true, true, true, false, false; zero or negative gives all false; 8 gives all true.
     */
    private void setSpeechScoreStar(int score) {
        mEvaluationStarLst = new ArrayList<Boolean>(mStarNum);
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
