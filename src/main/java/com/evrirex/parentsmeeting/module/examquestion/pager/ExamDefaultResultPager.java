/*
 * Pager showing a score string in one TextView from its own layout.
 */
package com.evrirex.parentsmeeting.module.examquestion.pager;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrirex.common.base.BasePager;
import com.evrirex.parentsmeeting.module.examquestion.R;

public class ExamDefaultResultPager extends BasePager {
    private TextView tvScore;
    private String mScore;

    public ExamDefaultResultPager(Context context, String score) {
        super(context);
        this.mScore = score;
        // tvScore is assigned only in initView, so this line relies on initView having run inside
        // the super constructor.
        tvScore.setText(mScore);
    }

    @Override
    public void initData() {

    }

    @Override
    public View initView() {
        mView = View.inflate(mContext, R.layout.pager_exax_default_result, null);
        tvScore = (TextView) mView.findViewById(R.id.tv_pager_exam_default_result);
        return mView;
    }

    /**
     * Updates both the stored score and the shown text; the view must already be inflated.
     */
    public void setScore(String score) {
        this.mScore = score;
        tvScore.setText(mScore);
    }
}
