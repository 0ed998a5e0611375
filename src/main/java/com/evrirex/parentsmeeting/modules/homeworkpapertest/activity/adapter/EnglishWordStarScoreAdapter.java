package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;

import java.util.List;

/**
 * Stars of a spoken word's score in a grid: one star a list entry, gold when the entry is true.
 * The list is the caller's; it changes it in place and calls notifyDataSetChanged.
 */
public class EnglishWordStarScoreAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<Boolean> mStarList;

    public EnglishWordStarScoreAdapter(Context context, List<Boolean> starList) {
        this.mContext = context;
        this.mStarList = starList;
    }

    @Override
    public int getCount() {
        return mStarList == null ? 0 : mStarList.size();
    }

    @Override
    public Boolean getItem(int position) {
        return mStarList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView ivStar = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mContext);
        Boolean lit = getItem(position);
        ivStar.setImageResource(lit != null && lit ? R.drawable.ic_score_star_gold : R.drawable.ic_score_star_normal);
        return ivStar;
    }
}
