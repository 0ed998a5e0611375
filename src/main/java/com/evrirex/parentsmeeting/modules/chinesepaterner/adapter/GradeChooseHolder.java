/*
 * Holds the grade label TextView, found once in each inflated item_chvs_choose_grade row, so
 * GradeChooseAdapter can rebind it without repeating the lookup.
 */
package com.evrirex.parentsmeeting.modules.chinesepaterner.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.chinesepaterner.R;

public class GradeChooseHolder extends RecyclerView.ViewHolder {

    public final TextView gradeLabel;

    public GradeChooseHolder(View view) {
        super(view);
        gradeLabel = view.findViewById(R.id.bt_chvs_grade_label);
    }
}
