package com.evrirex.parentsmeeting.modules.englishmorningread.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.adapter.EnglishWordStarScoreAdapter;

import java.util.List;

/**
 * Score stars of the morning read result: one star a list entry, lit when the entry is true (the
 * homework word-score star grid). With fillCell the star is scaled to the width of its grid cell.
 */
public class EngMorningReadStarAdapter extends EnglishWordStarScoreAdapter {
    private final boolean mFillCell;

    public EngMorningReadStarAdapter(Context context, List<Boolean> starList, boolean fillCell) {
        super(context, starList);
        this.mFillCell = fillCell;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        if (mFillCell && view instanceof ImageView) {
            ((ImageView) view).setAdjustViewBounds(true);
            ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        return view;
    }
}
